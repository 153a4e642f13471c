/*
 * Runnable whose run method switches on kind and treats the three operand fields as whatever that
 * branch needs. Kind 0 resolves the advertising ID into an IdentityState and opens its adIdGate.
 * Kind 1 assembles a signals payload, reading that gate and the app-set gate to choose between
 * immediate and timed values, then posts the encoded result. Kinds 2 and 3 tear down or prepare an
 * AdSession, kind 4 delivers an event to registered listeners, kind 5 creates and registers a
 * content view handler, and any other kind writes ContentValues to a held database.
 */
package app.messaging;

import android.content.ContentValues;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.util.Base64;
import android.util.Log;

import androidx.appcompat.widget.n4_2;

import adid.AdIdInfo;
import adid.AdIdProvider;
import core.AppController;
import json.JsonHelper;
import logging.AppLogger;
import signals.SignalsCallback;
import tracking.ExtraInfo;
import util.KotlinIntrinsics;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadPoolExecutor;

import org.json.JSONArray;
import org.json.JSONObject;

public final class SignalTask implements Runnable {
    /**
     * The two typed constructors fix this at 3 and 1; the generic constructor accepts any value,
     * and anything outside 0 to 5 reaches the database-write branch.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object target;

    /**
     * Argument order differs from field order: the first argument becomes target, the second
     * first, and the third second, so callers must pass operands in that order.
     */
    public SignalTask(Object obj, Object obj2, Object obj3, int i) {
        this.kind = i;
        this.target = obj;
        this.first = obj2;
        this.second = obj3;
    }

    public SignalTask(ColorSwatchHost color, AdSession session, com.google.android.gms.internal.measurement.q3_2 q3_2Var) {
        this.kind = 3;
        this.first = color;
        this.second = session;
        this.target = q3_2Var;
    }

    /**
     * Sets first to the settings, second to the counter and target to the callback, matching what
     * the kind 1 branch casts them to.
     */
    public SignalTask(AppSettings2 appSettings2, SignalCounter processId, SignalsCallback callback) {
        this.kind = 1;
        this.first = appSettings2;
        this.second = processId;
        this.target = callback;
    }

    @Override
    public final void run() {
        String amazon_ad_id;
        // Each case casts these operands to its own types, so a task built with a kind that does
        // not match its operands fails with ClassCastException.
        int i = this.kind;
        Object obj = this.first;
        Object obj2 = this.second;
        Object obj3 = this.target;
        switch (i) {
            case 0:
                boolean limitAdTracking;
                // Test mode skips the provider lookup entirely and reports tracking as limited.
                if (AppController.testMode) {
                    limitAdTracking = true;
                    amazon_ad_id = "00000000-0000-0000-0000-000000000000";
                } else {
                    amazon_ad_id = null;
                    try {
                        AdIdInfo adIdInfo = AdIdProvider.fetch((Context) obj);
                        amazon_ad_id = adIdInfo.id;
                        limitAdTracking = adIdInfo.limitAdTracking;
                    } catch (NoClassDefFoundError unused) {
                        AppLogger.log(0, 1, "Google Play Services Ads dependencies are missing.", false);
                        limitAdTracking = false;
                    } catch (NoSuchMethodError unused2) {
                        AppLogger.log(0, 1, "Google Play Services is out of date, please update to GPS 4.0+.", false);
                        limitAdTracking = false;
                    } catch (Exception exc) {
                        AppLogger.log(0, 1, "Query Advertising ID failed with: " + Log.getStackTraceString(exc), true);
                        limitAdTracking = false;
                    }
                }
                // Amazon devices expose the advertising ID through secure settings
                if (amazon_ad_id == null && Build.MANUFACTURER.equals("Amazon")) {
                    IdentityState identityState = (IdentityState) obj3;
                    identityState.getClass();
                    Context context = AppController.context;
                    // Without an application context no secure-settings lookup happens and the ID
                    // stays null.
                    amazon_ad_id = context != null ? Settings.Secure.getString(context.getContentResolver(), "advertising_id") : null;
                    limitAdTracking = false;
                    Context context2 = AppController.context;
                    if (context2 != null) {
                        try {
                            // A missing setting throws SettingNotFoundException, which leaves
                            // limitAdTracking false.
                            limitAdTracking = Settings.Secure.getInt(context2.getContentResolver(), "limit_ad_tracking") != 0;
                        } catch (Settings.SettingNotFoundException unused3) {
                        }
                    }
                }
                // No source produced an ID, so the callback gets a failure and the identity's
                // stored advertisingId is left untouched.
                if (amazon_ad_id == null) {
                    AppLogger.log(0, 1, "Advertising ID is not available. Collecting Android ID instead of Advertising ID.", false);
                    if (((IdCallback) obj2) != null) {
                        ((IdCallback) obj2).onFailure(new Throwable("Advertising ID is not available."));
                    }
                } else {
                    IdentityState identityState2 = (IdentityState) obj3;
                    identityState2.advertisingId = amazon_ad_id;
                    // The ID is also copied into the tracker's extras map when that map exists.
                    ExtraInfo extraInfo = AppController.services().getTracker().extra;
                    if (extraInfo != null) {
                        ((HashMap) extraInfo.extras).put("advertisingId", identityState2.advertisingId);
                    }
                    identityState2.limitAdTracking = limitAdTracking;
                    IdCallback callback = (IdCallback) obj2;
                    if (callback != null) {
                        callback.onSuccess(identityState2.advertisingId);
                    }
                }
                ((IdentityState) obj3).adIdGate.setReady(true);
                // The adIdGate set just before this return opens on every path, so kind 1 tasks
                // stop deferring the advertising signal even after a failure.
                return;
            case 1:
                AppSettings2 appSettings2 = (AppSettings2) obj;
                SignalCounter count = (SignalCounter) obj2;
                // A positive window turns unready identity signals, and the timestamp when
                // deferTimestamp is set, into timed fetches bounded by this value; zero or less
                // reads every signal immediately.
                long time = appSettings2.windowMs;
                ExecutorService executor2 = TaskUtils.executor;
                IdentityState identity = appSettings2.getIdentity();
                JsonMessage app = appSettings2.getStore().data;
                ThreadPoolExecutor pool = ThreadUtils.pool;
                app.addKeys(new String[]{"ads_to_restore"});
                JsonMessage device = identity.deviceSignal();
                device.addKeys(new String[]{"data_path", "media_path", "temp_storage_path", "device_api", "display_dpi", "mac_address", "memory_class", "memory_used_mb", "model", "arch", "timezone_ietf", "timezone_gmt_m", "timezone_dst_m", "density", "dark_mode", "launch_metadata"});
                List<JsonMessage> messages = Arrays.asList(app, device);
                // Copied into an ArrayList because Arrays.asList is fixed-size and the adds below
                // would throw UnsupportedOperationException.
                ArrayList<JsonMessage> processed = new ArrayList<>(messages);
                // Example: window 500 with only adIdGate ready and deferTimestamp false gives app,
                // device, adIdSignal, a timestamp, then the app-set TimedFetch from the batch, and
                // finally extra.
                if (time > 0) {
                    DeferredBatch batch = new DeferredBatch(0);
                    if (identity.adIdGate.ready) processed.add(identity.adIdSignal());
                    else batch.add(new TimedFetch(identity, time, 0));

                    if (identity.appSetGate.ready) processed.add(identity.appSetSignal());
                    else batch.add(new TimedFetch(identity, time, 1));

                    if (appSettings2.deferTimestamp) batch.add(new DeferredFetch(time));
                    else processed.add(TaskUtils.createTimestamp(-1L));

                    if (!batch.isEmpty()) processed.addAll(batch.getAll());
                } else {
                    processed.add(identity.adIdSignal());
                    processed.add(identity.appSetSignal());
                    processed.add(TaskUtils.createTimestamp(-1L));
                }
                processed.add(appSettings2.extra);
                JsonMessage deferredJson = JsonHelper.merge(processed.toArray(new JsonMessage[0]));
                // Pre-increment: the shared counter is advanced first, so the payload carries the
                // new value.
                JsonHelper.putInt(++count.value, deferredJson, "signals_count");
                Context context3 = AppController.context;
                // Reported as false whenever no application context is available.
                JsonHelper.putBoolean(deferredJson, "device_audio", context3 != null && ThreadUtils.isAudioActive(ThreadUtils.getAudioManager(context3)));
                // drop null and empty values before sending
                synchronized (deferredJson.json) {
                    // Keys are removed through the iterator while holding the JSON object's
                    // monitor; values dropped are null, empty arrays, empty objects and empty
                    // strings, and anything else is kept.
                    Iterator<String> keys = deferredJson.json.keys();
                    while (keys.hasNext()) {
                        Object obj6 = deferredJson.opt(keys.next());
                        if (obj6 == null) {
                            keys.remove();
                        } else if ((obj6 instanceof JSONArray) && ((JSONArray) obj6).length() == 0) {
                            keys.remove();
                        } else if ((obj6 instanceof JSONObject) && ((JSONObject) obj6).length() == 0) {
                            keys.remove();
                        } else if (obj6.equals("")) {
                            keys.remove();
                        }
                    }
                }
                byte[] messageBytes = deferredJson.toString().getBytes(TextConstants.charset);
                // Encryption uses TaskUtils.encode; otherwise Base64 flag 0 is the default
                // alphabet with line breaks. The result is posted with this task and kind 1.
                ThreadUtils.post(new MessageTask(this, 1, appSettings2.encrypt ? TaskUtils.encode(messageBytes) : Base64.encodeToString(messageBytes, 0)));
                return;
            case 2:
                Context context4 = AppController.context;
                // When the current context is an AdActivity only the event call runs; otherwise
                // the session is torn down and its entry removed from the ad manager's active ads.
                if (context4 instanceof AdActivity) {
                    n4_2 activity = (n4_2) obj;
                    JsonMessage data = new JsonMessage();
                    String eventName = (String) obj2;
                    activity.getClass();
                    n4_2.g(context4, data, eventName);
                } else {
                    // The tracker is cleared right after its call so a later teardown cannot
                    // invoke it again.
                    AdSession session = (AdSession) obj3;
                    com.google.android.gms.internal.measurement.q3_2 q3_2Var = session.tracker;
                    if (q3_2Var != null) {
                        q3_2Var.f(session);
                        session.tracker = null;
                    }
                    session.release();
                    ((ConcurrentHashMap) AppController.services().getAdManager().activeAds).remove(session.key);
                    // Runs after the session has been released and removed from the active ads.
                    AppController.services().ready = false;
                }
                // Runs after either branch; clearing toast afterwards stops the same toast being
                // passed twice.
                AdSession session2 = (AdSession) obj3;
                ShowToastAction toast = session2.toast;
                if (toast != null) {
                    ((n4_2) obj).j(toast);
                    session2.toast = null;
                    return;
                }
                return;
            case 3:
                JsonMessage message = ((ColorSwatchHost) obj).message;
                AdSession session = (AdSession) obj2;
                com.google.android.gms.internal.measurement.q3_2 q3_2Var = (com.google.android.gms.internal.measurement.q3_2) obj3;
                // An OMID session is created at most once per AdSession, and only when the message
                // has a non-empty "iab" object.
                if (session.omidSession == null) {
                    JsonMessage iab = message.object("iab");
                    if (!iab.isEmpty()) {
                        session.omidSession = new OmidSession(iab, session.key);
                    }
                }
                session.adId = message.string("ad_id");
                message.string("creative_id");
                session.networkFilter = message.string("view_network_pass_filter");
                OmidSession omidSession = session.omidSession;
                // Sessions in state 2 are not started again; an IllegalArgumentException from
                // start is only logged, so the final call on the third operand still runs.
                if (omidSession != null && omidSession.state != 2) {
                    try {
                        omidSession.start(null);
                    } catch (IllegalArgumentException unused4) {
                        AppLogger.log(0, 0, "IllegalArgumentException when creating omid session", true);
                    }
                }
                q3_2Var.m(session);
                return;
            case 4:
                // Here target is the ListenerRegistry, first is the event name and second is the
                // event payload.
                HashMap<String, ArrayList<SignalListener>> map = ((ListenerRegistry) obj3).listeners;
                ArrayList<SignalListener> clone;
                synchronized (map) {
                    ArrayList<SignalListener> list = map.get((String) obj);
                    if (list == null) {
                        // No listeners registered under this name means nothing is delivered.
                        return;
                    }
                    // Snapshot taken under the lock so handlers run without holding it and may
                    // change registrations without disturbing this loop.
                    clone = new ArrayList<>(list);
                }
                ColorSwatchHost event = new ColorSwatchHost((JsonMessage) obj2);
                for (SignalListener listener2 : clone) {
                    try {
                        listener2.handle(event);
                    } catch (RuntimeException e) {
                        StringBuilder sb = new StringBuilder();
                        sb.append(e.toString());
                        String message2 = sb.toString();
                        AppController.services().getTracker().record(0, 0, message2, true);
                        e.printStackTrace();
                        continue;
                    }
                }
                return;
            case 5:
                Context appContext = ((Context) obj).getApplicationContext();
                ColorSwatchHost color = (ColorSwatchHost) obj2;
                int dialogId2 = ContentViewHandler.CONTENT_TYPE;
                ListenerRegistry registry = AppController.services().getRegistry();
                // Post-increment: if nextId is 7 the handler gets 7 and the registry moves to 8.
                int i2 = registry.nextId;
                registry.nextId = i2 + 1;
                // Only a message type of exactly "aurora" selects the Aurora handler; any other or
                // missing type gets the base handler.
                ContentViewHandler contentViewHandler = KotlinIntrinsics.areEqual(color.message.string("type"), "aurora") ? new AuroraContentViewHandler(appContext, i2, color) : new ContentViewHandler(appContext, i2, color);
                // The handler is started before it is stored in the settings' modules under its
                // module ID.
                contentViewHandler.start();
                ((AppSettings2) obj3).modules.put(contentViewHandler.getModuleId(), contentViewHandler);
                return;
            default:
                // Here target is the DatabaseHolder, first the database name and second the values
                // to write.
                DatabaseHolder store = (DatabaseHolder) obj3;
                String databaseName = (String) obj;
                ContentValues values = (ContentValues) obj2;
                // Holding the store's monitor serializes writes to the same holder's database
                // across tasks.
                synchronized (store) {
                    com.bumptech.glide.c_2.c(databaseName, values, store.database);
                }
                return;
        }
    }
}
