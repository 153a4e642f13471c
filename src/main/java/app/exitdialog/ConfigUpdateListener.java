package app.exitdialog;

import com.google.firebase.remoteconfig.ConfigUpdate;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

/**
 * Realtime Remote Config listener: activates the values of each update so that later reads see them.
 */
public final class ConfigUpdateListener implements com.google.firebase.remoteconfig.ConfigUpdateListener {
    @Override
    public void onUpdate(ConfigUpdate configUpdate) {
        FirebaseRemoteConfig.getInstance().activate();
    }

    @Override
    public void onError(Exception error) {
    }
}
