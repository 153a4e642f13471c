// Stand-in for Firebase Remote Config's update notice (see FirebaseRemoteConfig).
package com.google.firebase.remoteconfig;

public interface ConfigUpdate {
}
