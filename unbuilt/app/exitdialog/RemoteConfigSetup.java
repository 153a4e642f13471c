/*
 * Builds the remote config setup by working directly on the config object's parts. It takes the
 * default RemoteConfig from the FirebaseApp component registry and parses key/value defaults from
 * the remote_config_defaults XML. It then wraps the defaults in a ConfigContainer and puts it into
 * the config's defaults cache. Settings prepared by SettingsInitializer are run as a TaskCallable
 * with the config's executor, and a ConfigUpdateListener is registered. It also opens the private
 * remote_config_store SharedPreferences exposed as prefs.
 */
package app.exitdialog;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.util.Log;

import androidx.emoji2.text.w_2;
import com.google.android.gms.internal.ads.qq;
import com.galnotor.logomaker.R;

import java.io.IOException;
import java.util.Date;
import java.util.HashMap;
import java.util.Set;

import concurrent.TaskCallable;
import configstore.ConfigContainer;
import executors.DirectExecutor;
import firebase.FirebaseApp;
import intrinsics.KotlinIntrinsics;
import listeners.DefaultsSuccessListener;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import remoteconfig.ConfigSettingsBuilder;
import remoteconfig.RemoteConfig;
import remoteconfig.RemoteConfigComponent;
import settings.SettingsInitializer;

public final class RemoteConfigSetup {

    public final Context context;
    public final RemoteConfig remoteConfig;
    public final SharedPreferences prefs;

    public RemoteConfigSetup(Context context) {
        KotlinIntrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        FirebaseApp app = FirebaseApp.getInstance();
        // checkNotDeleted runs before any component is read from the app.
        app.checkNotDeleted();
        RemoteConfig config = ((RemoteConfigComponent) app.components.get(RemoteConfigComponent.class)).getDefault();
        KotlinIntrinsics.checkNotNullExpressionValue(config, "getInstance()");
        this.remoteConfig = config;

        // Read the key/value defaults from the bundled XML resource
        HashMap hashMap = new HashMap();
        // Resources come from the config object's own context, not from the constructor's context
        // argument.
        Context configContext = this.remoteConfig.context;
        try {
            Resources resources = configContext.getResources();
            if (resources != null) {
                XmlPullParser xml = resources.getXml(R.xml.remote_config_defaults);
                int eventType = xml.getEventType();
                String tagName = null;
                String key = null;
                String value = null;
                // 1, 2, 3 and 4 are XmlPullParser.END_DOCUMENT, START_TAG, END_TAG and TEXT, so
                // the loop reads until the document ends.
                while (eventType != 1) {
                    if (eventType == 2) {
                        tagName = xml.getName();
                    } else if (eventType == 3) {
                        // A closing entry commits key and value when both were seen and otherwise
                        // warns. For <entry><key>a</key><value>1</value></entry> the map gains a
                        // mapped to 1, while an entry with only one of them is dropped. Both are
                        // reset so nothing carries into the next entry, and a repeated key
                        // replaces the earlier value.
                        if (xml.getName().equals("entry")) {
                            if (key != null && value != null) {
                                hashMap.put(key, value);
                            } else {
                                Log.w("FirebaseRemoteConfig", "An entry in the defaults XML has an invalid key and/or value tag.");
                            }
                            key = null;
                            value = null;
                        }
                        // Any closing tag clears tagName, so text between elements is never read
                        // as a key or value.
                        tagName = null;
                    } else if (eventType == 4 && tagName != null) {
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
        } catch (IOException | XmlPullParserException e2) {
            Log.e("FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file.", e2);
        }

        ConfigContainer defaults = null;
        try {
            Date date = ConfigContainer.defaultFetchTime;
            // The container holds the defaults as a JSONObject together with defaultFetchTime, an
            // empty JSONArray, an empty JSONObject and 0L. A JSONException leaves defaults null.
            defaults = new ConfigContainer(new JSONObject(hashMap), date, new JSONArray(), new JSONObject(), 0L);
        } catch (JSONException e3) {
            Log.e("FirebaseRemoteConfig", "The provided defaults map could not be processed.", e3);
            KotlinIntrinsics.forResult(null);
        }
        // With defaults null the cache is left untouched and no success listener is attached.
        if (defaults != null) {
            this.remoteConfig.defaultsCache.put(defaults).onSuccessTask(DirectExecutor.INSTANCE, new DefaultsSuccessListener());
        }

        // Mode 0 is Context.MODE_PRIVATE, so the file is readable only by this app.
        SharedPreferences sharedPreferences = context.getSharedPreferences("remote_config_store", 0);
        KotlinIntrinsics.checkNotNullExpressionValue(sharedPreferences, "context.getSharedPrefere\u2026ME, Context.MODE_PRIVATE)");
        this.prefs = sharedPreferences;

        SettingsInitializer initializer = SettingsInitializer.INSTANCE;
        ConfigSettingsBuilder settingsBuilder = new ConfigSettingsBuilder();
        // SettingsInitializer fills the builder before it is wrapped and handed to the settings
        // task below.
        initializer.invoke(settingsBuilder);
        w_2 configSettings = new w_2(settingsBuilder, 0);
        RemoteConfig remoteConfigRef = this.remoteConfig;
        remoteConfigRef.getClass();
        // The wrapped settings are passed to the config's executor inside a TaskCallable along
        // with the config itself.
        KotlinIntrinsics.callAsync(new TaskCallable(remoteConfigRef, 3, configSettings), remoteConfigRef.executor);

        ConfigUpdateListener listener = new ConfigUpdateListener();
        qq lock = this.remoteConfig.configRealtime;
        // Adding the listener and the call that follows both happen while holding the
        // configRealtime object's monitor, so other code synchronising on it sees both or neither.
        synchronized (lock) {
            ((Set) lock.S).add(listener);
            lock.a();
        }
    }
}
