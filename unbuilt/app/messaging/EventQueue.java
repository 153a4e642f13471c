/*
 * Sends event messages when an API key is set and the session is active, and otherwise holds them
 * in a shared synchronized list. flushPending checks the same condition as submit, so queued
 * messages go out only once it holds.
 */
package app.messaging;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import app.core.AppController;
import app.json.JsonHelper;

public abstract class EventQueue {
    /**
     * Raw list of JsonMessage objects waiting to be sent; size checks and iteration lock on it.
     */
    public static final List pending;

    static {
        pending = Collections.synchronizedList(new ArrayList());
    }

    public static boolean hasPending() {
        synchronized (pending) {
            return EventQueue.pending.size() != 0;
        }
    }

    public static void flushPending() {
        AppSettings2 settings = AppController.getSettings();
        if (!AppSettings2.apiKey.equals("") && settings.session.active) {
            synchronized (pending) {
                for (JsonMessage m : (List<JsonMessage>) pending) {
                    submit(m);
                }
                // Cleared only after every queued message is submitted, all under the list's lock.
                pending.clear();
            }
        }
    }

    public static void submit(JsonMessage m) {
        AppSettings2 settings = AppController.getSettings();
        if (!AppSettings2.apiKey.equals("") && settings.session.active) {
            JsonMessage payload = m.getObject("payload");
            String api_key;
            // Debug builds send a placeholder key instead of the configured one.
            if (DebugFlags.debug) {
                api_key = "YOUR_API_KEY";
            } else {
                AppController.getSettings();
                api_key = AppSettings2.apiKey;
            }
            JsonHelper.putString(payload, "api_key", api_key);
            try {
                // The payload with the key added is stored back under the same name.
                m.remove("payload");
                m.putObject(payload, "payload");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            new ColorSwatchHost(1, m, "AdColony.log_event").send();
        } else {
            // Queue events until logging is possible, keeping at most 200.
            synchronized (pending) {
                // Once 200 messages wait, further ones are dropped.
                if (200 > pending.size())
                    pending.add(m);
            }
        }
    }

}
