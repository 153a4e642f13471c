// Stand-in for Firebase Cloud Messaging's FirebaseMessagingService (not served by Maven Central):
// a plain Service whose message and token callbacks do nothing by default.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    public void onNewToken(String token) {
    }
}
