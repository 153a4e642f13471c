/*
 * Sets up Firebase Remote Config when constructed. It loads key/value defaults from the
 * remote_config_defaults XML resource, registers them, applies default fetch settings and attaches
 * a ConfigUpdateListener. It also opens the private remote_config_store SharedPreferences, which
 * AdAssetSaver reads through this object to store the custom ad JSON and its version.
 */
package app.exitdialog;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.util.Log;

import com.galnotor.logomaker.R;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import java.io.IOException;
import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class RemoteConfigSetup {

    public final Context context;
    public final FirebaseRemoteConfig remoteConfig;
    /**
     * Private preference file remote_config_store, opened once here and shared with whoever holds
     * this setup.
     */
    public final SharedPreferences prefs;

    public RemoteConfigSetup(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        FirebaseRemoteConfig config = FirebaseRemoteConfig.getInstance();
        Intrinsics.checkNotNullExpressionValue(config, "getInstance()");
        this.remoteConfig = config;

        // Read the key/value defaults from the bundled XML resource
        HashMap defaults = new HashMap();
        try {
            Resources resources = this.context.getResources();
            if (resources != null) {
                XmlPullParser xml = resources.getXml(R.xml.remote_config_defaults);
                int eventType = xml.getEventType();
                String tagName = null;
                String key = null;
                String value = null;
                // Walks parser events, expecting each entry element to hold one key and one value
                // element. For <entry><key>a</key><value>1</value></entry>, text under key sets
                // key to a, text under value sets value to 1, and the closing entry tag adds a
                // mapped to 1.
                while (eventType != XmlPullParser.END_DOCUMENT) {
                    if (eventType == XmlPullParser.START_TAG) {
                        tagName = xml.getName();
                    } else if (eventType == XmlPullParser.END_TAG) {
                        // Every closing entry resets key and value, so a half-filled entry never
                        // carries into the next one. A duplicate key later in the file replaces
                        // the earlier value in the map.
                        if (xml.getName().equals("entry")) {
                            if (key != null && value != null) {
                                defaults.put(key, value);
                            } else {
                                Log.w("FirebaseRemoteConfig", "An entry in the defaults XML has an invalid key and/or value tag.");
                            }
                            key = null;
                            value = null;
                        }
                        // Clearing the tag on every closing tag means text between elements is
                        // never taken as a key or value.
                        tagName = null;
                    } else if (eventType == XmlPullParser.TEXT && tagName != null) {
                        if (tagName.equals("key")) {
                            key = xml.getText();
                        } else if (tagName.equals("value")) {
                            value = xml.getText();
                        } else {
                            Log.w("FirebaseRemoteConfig", "Encountered an unexpected tag while parsing the defaults XML.");
                        }
                    }
                    eventType = xml.next();
                }
            } else {
                Log.e("FirebaseRemoteConfig", "Could not find the resources of the current context while trying to set defaults from an XML.");
            }
        } catch (IOException | XmlPullParserException e) {
            Log.e("FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file.", e);
        }

        this.remoteConfig.setDefaultsAsync(defaults);

        SharedPreferences sharedPreferences = context.getSharedPreferences("remote_config_store", Context.MODE_PRIVATE);
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "context.getSharedPrefere\u2026ME, Context.MODE_PRIVATE)");
        this.prefs = sharedPreferences;

        // A builder with no options set, so the default fetch settings apply.
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder().build();
        this.remoteConfig.setConfigSettingsAsync(configSettings);

        ConfigUpdateListener listener = new ConfigUpdateListener();
        this.remoteConfig.addOnConfigUpdateListener(listener);
    }
}
