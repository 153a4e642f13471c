/*
 * Checks that the app's manifest routes the Firebase Cloud Messaging event action to
 * MyMessagingService alone, then creates that service and hands it a data-only message. The test
 * passes if onMessageReceived and onDestroy throw nothing.
 */
package com.galnotor.logomaker;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Cloud Messaging's event reaches MyMessagingService, which gives a message the default handling. */
@RunWith(RobolectricTestRunner.class)
public class MessagingServiceTest {

    @Test
    public void messagingEventReachesTheServiceWhichHandlesAMessage() {
        Context ctx = RuntimeEnvironment.getApplication();
        Intent event = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(ctx.getPackageName());
        // Robolectric resolves the Intent against the app's merged manifest, limited to this
        // package by setPackage.
        List<ResolveInfo> services = ctx.getPackageManager().queryIntentServices(event, 0);
        assertEquals(1, services.size());
        assertEquals(MyMessagingService.class.getName(), services.get(0).serviceInfo.name);

        // create() runs the service's onCreate before it gets a message.
        MyMessagingService service = Robolectric.buildService(MyMessagingService.class, event).create().get();
        Bundle message = new Bundle();
        message.putString("from", "/topics/news");
        message.putString("title", "New templates");
        // The Bundle holds only a sender and a data key, with no notification part.
        service.onMessageReceived(new RemoteMessage(message));
        service.onDestroy();
    }
}
