// Stand-in for Firebase Analytics (not served by Maven Central): events are logged with
// android.util.Log and kept in a list that tests can read; nothing is sent.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    private final List<Pair<String, Bundle>> loggedEvents = new ArrayList<>();
    private boolean collectionEnabled = true;

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public synchronized void logEvent(String name, Bundle params) {
        Log.i("FirebaseAnalytics", "logEvent " + name + " " + params);
        if (collectionEnabled) {
            loggedEvents.add(new Pair<>(name, params));
        }
    }

    public synchronized void setAnalyticsCollectionEnabled(boolean enabled) {
        this.collectionEnabled = enabled;
    }

    /** For tests: the events logged so far (name, parameters), oldest first; the list is live. */
    public synchronized List<Pair<String, Bundle>> getLoggedEvents() {
        return loggedEvents;
    }
}
