/*
 * Receives Firebase Cloud Messaging messages and hands each one to the base service unchanged,
 * with no app-specific handling.
 */
package com.galnotor.logomaker;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class MyMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
    }

}
