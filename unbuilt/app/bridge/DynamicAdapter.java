/*
 * Backs many unrelated callback interfaces with one class: the int kind picks a role, and the
 * untyped value field holds whatever that role needs, which each method casts to its own expected
 * type. The roles include copying an InputStream to a file through a pooled buffer, a bounded
 * object pool on a queue, building a scheduler with per-priority delays, rewinding a ByteBuffer,
 * checking billing product lists, a binder call that requests an app set ID, writing view geometry
 * into a JSON message, and handling a launch-server response that decides whether to fetch a new
 * controller. An instance must come from the constructor matching its role, or the first cast of
 * value throws ClassCastException.
 */
package app.bridge;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Parcel;
import android.util.Log;
import android.widget.TextView;

import androidx.appcompat.widget.ActionViewCallback;
import androidx.appcompat.widget.MenuItemCallback;
import androidx.recyclerview.widget.AdListenerImpl;

import b6.ConfigSource;

import c3.ProductInfo;

import com.bumptech.glide.load.data.DataRewinder;
import com.google.android.gms.internal.ads.AdsWriter;
import com.google.android.gms.internal.ads.AdsListener;
import com.google.android.gms.internal.ads.AdsRequest;
import com.google.android.gms.internal.measurement.ServiceConfig;
import com.google.android.gms.internal.play_billing.BillingHelper;

import e.ContextViewWrapper;
import e.SchedulerBuilder;

import e0.TextStyleAdapter;

import i3.CustomAdData;

import i4.Constraint;
import i4.SchedulerConfig;
import i4.SchedulerImpl;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;

import k5.ScheduleListener;

import l3.LoaderFactory;
import l3.LoaderRegistry;
import l3.ModelLoader;
import l3.ResourceUriLoader;

import l5.ConnectionClient;
import l5.ConnectionHandle;

import app.messaging.JsonMessage;
import app.messaging.ViewStateHandler;
import app.messaging.DebugFlags;
import app.messaging.ColorSwatchHost;
import app.messaging.EventQueue;
import app.messaging.MessageHandler;
import app.messaging.ServiceRequest;
import app.messaging.AdSession;
import app.messaging.ViewUtils;
import app.messaging.ModuleHolder;
import app.messaging.DisplayUtils;
import app.messaging.AppSettings2;
import app.messaging.ModuleManager;

import app.libversion.AppLibCallback;

import q5.JsonHelper;

import s5.AppController;

import a4.Priority;
import ha.Provider;
import l4.Clock;
import p3.MapBuilder;
import j3.PoolEntry;
import na.Preconditions;
import u5.AppSetClientProxy;
import u5.AppSetBinder;
import u5.AppSetCallbackStub;
import u5.AppSetConstants;
import x7.ParcelUtils;
import z0.TextViewHelper;

public class DynamicAdapter
implements MenuItemCallback,
ActionViewCallback,
TextStyleAdapter,
MessageHandler,
l3.FetchListener,
LoaderFactory,
f3.Encoder,
DataRewinder,
f4.Callback,
AdsListener,
ScheduleListener,
f6.TaskFunction,
f6.TaskPredicate {
    /**
     * Its runtime type is set by the constructor or by setProducts, and every method that reads it
     * casts without checking.
     */
    public Object value;
    /**
     * After construction only toString reads this, and only kind 29 changes its output.
     */
    public int kind;

    /**
     * Kind 14 gets an ArrayDeque for obtain/release, kind 19 an ArrayList that buildResults can
     * copy, and every other kind a StringBuilder.
     */
    public DynamicAdapter(int kind) {
        this.kind = kind;
        // the stored value depends on which role this instance plays
        if (kind != 14) {
            if (kind != 19) {
                value = new StringBuilder();
                return;
            }
            value = new ArrayList<>();
            return;
        }
        value = new ArrayDeque<>();
    }

    /**
     * Nothing is checked here, so the caller must pass a value of the type the chosen role casts
     * to.
     */
    public DynamicAdapter(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }

    public DynamicAdapter(Context context, AdListenerImpl adListenerImpl) {
        kind = 4;
        value = new ContextViewWrapper(context, adListenerImpl);
    }

    /**
     * The int is ignored, so the result is the same kind-4 wrapper as the two-argument
     * constructor.
     */
    public DynamicAdapter(Context context, AdListenerImpl adListenerImpl, int n) {
        this(context, adListenerImpl);
    }

    public DynamicAdapter(TextView textView) {
        kind = 6;
        if (textView == null) {
            throw new NullPointerException("textView cannot be null");
        }
        value = new TextViewHelper(textView);
    }

    public DynamicAdapter(ConfigSource configSource) {
        kind = 23;
        Preconditions.checkNotNull(configSource);
        value = configSource;
    }

    /**
     * Copying into a new HashMap before wrapping it means later changes to requestOptions.values
     * do not show through this read-only view.
     */
    public DynamicAdapter(com.bumptech.glide.RequestOptions requestOptions) {
        kind = 13;
        value = Collections.unmodifiableMap(new HashMap<>(requestOptions.values));
    }

    public DynamicAdapter(ServiceConfig serviceConfig) {
        kind = 12;
    }

    /**
     * value must be a pool that lends byte arrays; a 64 KiB array is borrowed and returned in
     * finally. The result is true only when every chunk was written and the stream closed without
     * IOException. The input stream is left open.
     */
    @Override
    public final boolean encode(Object object, File file, f3.ColorAdapter colorAdapter) {
        InputStream inputStream = (InputStream) object;
        byte[] buffer = (byte[]) ((CustomAdData) this.value).get(65536, byte[].class);
        boolean bl = false;
        OutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(file);
            int read;
            // Only the bytes actually read are written, so a 70000-byte stream becomes one
            // 65536-byte write and then one 4464-byte write.
            while ((read = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, read);
            }
            // Closing inside the try lets a failing close count as a failed encode; the second
            // close in finally then has no effect on FileOutputStream.
            outputStream.close();
            bl = true;
        } catch (IOException e) {
            // Level 3 is Log.DEBUG, so the failure is logged only when debug logging is on for
            // this tag.
            if (Log.isLoggable("StreamEncoder", 3)) {
                Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e);
            }
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException ignored) {
                    // already closed or failing; nothing left to do
                }
            }
            ((CustomAdData) this.value).put(buffer);
        }
        return bl;
    }

    @Override
    public final Object buildResults(f6.ResultSource resultSource) {
        // value must be a Collection; copying it here means later changes to value are not seen by
        // the result.
        ArrayList arrayList = new ArrayList();
        arrayList.addAll((Collection) this.value);
        return p9.KotlinIntrinsics.immutable(arrayList);
    }

    @Override
    public final ModelLoader buildLoader(LoaderRegistry loaderRegistry) {
        // value must be Resources; the returned loader is built with the factory registered for
        // Uri to AssetFileDescriptor.
        return new ResourceUriLoader((Resources) this.value, loaderRegistry.getFactory(Uri.class, AssetFileDescriptor.class));
    }

    @Override
    public final void onRequest(AdsRequest adsRequest) {
        ((AdsWriter) this.value).write(adsRequest);
    }

    public final void release(PoolEntry poolEntry) {
        // Locks the queue itself, the same monitor obtain uses, so concurrent calls cannot push
        // the size past the bound.
        synchronized ((Queue) this.value) {
            // the pool keeps at most ten entries
            if (((Queue) this.value).size() < 10) {
                ((Queue) this.value).offer(poolEntry);
            }
        }
    }

    public final PoolEntry obtain() {
        PoolEntry poolEntry;
        synchronized ((Queue) this.value) {
            poolEntry = (PoolEntry) ((Queue) this.value).poll();
        }
        // poll gives null on an empty queue, so callers always receive an entry and never wait.
        return poolEntry == null ? new PoolEntry() : poolEntry;
    }

    @Override
    public final int getWeight(Object object) {
        return ((d0.Snapshot) object).weight;
    }

    @Override
    public final boolean isEnabled(Object object) {
        return ((d0.Snapshot) object).enabled;
    }

    @Override
    public final Object get() {
        // value must be a Provider of the Clock. Three priorities are configured: DEFAULT waits
        // 30000 ms (30 s), HIGHEST 1000 ms (1 s), and VERY_LOW 86400000 ms (one day), each with
        // the same one-day maximum.
        Clock clock = (Clock) ((Provider) this.value).get();
        MapBuilder mapBuilder = new MapBuilder(13);
        Priority priority = Priority.DEFAULT;
        SchedulerBuilder defaultBuilder = new SchedulerBuilder(20);
        Set set = Collections.emptySet();
        if (set == null) throw new NullPointerException("Null flags");
        defaultBuilder.flags = set;
        defaultBuilder.delay = 30000L;
        defaultBuilder.maxDelay = 86400000L;
        SchedulerConfig defaultConfig = defaultBuilder.build();
        ((Map) mapBuilder.map).put(priority, defaultConfig);
        Priority highestPriority = Priority.HIGHEST;
        SchedulerBuilder highestBuilder = new SchedulerBuilder(20);
        set = Collections.emptySet();
        if (set == null) throw new NullPointerException("Null flags");
        highestBuilder.flags = set;
        highestBuilder.delay = 1000L;
        highestBuilder.maxDelay = 86400000L;
        SchedulerConfig highestConfig = highestBuilder.build();
        ((Map) mapBuilder.map).put(highestPriority, highestConfig);
        Priority veryLowPriority = Priority.VERY_LOW;
        SchedulerBuilder veryLowBuilder = new SchedulerBuilder(20);
        set = Collections.emptySet();
        if (set == null) throw new NullPointerException("Null flags");
        veryLowBuilder.flags = set;
        veryLowBuilder.delay = 86400000L;
        veryLowBuilder.maxDelay = 86400000L;
        Constraint[] constraintArray = new Constraint[]{Constraint.DEVICE_IDLE};
        set = Collections.unmodifiableSet(new HashSet(Arrays.asList(constraintArray)));
        if (set == null) throw new NullPointerException("Null flags");
        // This second assignment replaces VERY_LOW's empty flag set with one holding only
        // DEVICE_IDLE.
        veryLowBuilder.flags = set;
        SchedulerConfig veryLowConfig = veryLowBuilder.build();
        ((Map) mapBuilder.map).put(veryLowPriority, veryLowConfig);
        mapBuilder.clock = clock;
        // The clock is stored before the null check, but a null clock still throws before any
        // scheduler is built.
        if (clock == null) throw new NullPointerException("missing required property: clock");
        // Three keys were put, so this passes only if Priority has at most three constants;
        // otherwise it throws IllegalStateException.
        if (((Map) mapBuilder.map).keySet().size() >= Priority.values().length) {
            Map map = (Map) mapBuilder.map;
            // The builder gets a fresh map, so the scheduler keeps sole use of the configured one.
            mapBuilder.map = new HashMap();
            Clock builtClock = (Clock) mapBuilder.clock;
            return new SchedulerImpl(builtClock, map);
        }
        throw new IllegalStateException("Not all priorities have been configured");
    }

    @Override
    public final Class getType() {
        return ByteBuffer.class;
    }

    @Override
    public final Object rewindAndGet() {
        ((ByteBuffer) this.value).position(0);
        ByteBuffer byteBuffer = (ByteBuffer) this.value;
        return byteBuffer;
    }

    @Override
    public final void cleanup() {
    }

    @Override
    public void setState(int n) {
    }

    @Override
    public final Object wrapBytes(byte[] byArray) {
        // ByteBuffer.wrap shares the array, so later changes to byArray are visible through the
        // buffer.
        return ByteBuffer.wrap(byArray);
    }

    @Override
    public final f6.Task wrapResult(Object object) {
        // The input is discarded, and every call returns a result built from Boolean.TRUE.
        object = (Void) object;
        return p9.KotlinIntrinsics.immutable(Boolean.TRUE);
    }

    @Override
    public void setLevel(int n) {
    }

    public final void setProducts(List<ProductInfo> list) {
        // Null and empty lists are both rejected before any conversion.
        if (list == null || list.isEmpty()) {
            throw new IllegalArgumentException("Product list cannot be empty.");
        }
        HashSet hashSet = new HashSet();
        for (ProductInfo productInfo : list) {
            // Products of type play_pass_subs are left out of the same-type check, so subs plus
            // play_pass_subs passes while subs plus inapp throws.
            if ("play_pass_subs".equals(productInfo.productType)) continue;
            hashSet.add(productInfo.productType);
        }
        if (hashSet.size() > 1) {
            throw new IllegalArgumentException("All products should be of the same product type.");
        }
        // value is replaced only after both checks pass, so a rejected list leaves the earlier
        // value in place.
        this.value = BillingHelper.toBillingList(list);
    }

    @Override
    public final void sendAppSetRequest(ConnectionHandle connectionHandle, Object object) {
        // Marshals one request carrying a callback binder and sends it synchronously on
        // transaction code 1. Any Throwable, checked or not, is rethrown unchanged through
        // sneakyThrow.
        try {
            ConnectionClient connectionClient = (AppSetClientProxy) connectionHandle;
            f6.AppSetIdCallback callback = (f6.AppSetIdCallback) object;
            AppSetBinder appSetBinder = (AppSetBinder) connectionClient.getService();
            AppSetCallbackStub appSetCallbackStub = new AppSetCallbackStub(callback);
            Parcel data = Parcel.obtain();
            data.writeInterfaceToken("com.google.android.gms.appset.internal.IAppSetService");
            int constant = AppSetConstants.value;
            data.writeInt(1);
            ParcelUtils.finishObjectHeader(data, ParcelUtils.beginObjectHeader(data, 20293));
            // The remote side replies through this stub, which wraps the caller's callback.
            data.writeStrongBinder(appSetCallbackStub);
            Parcel reply = Parcel.obtain();
            try {
                // Flags 0 make this a two-way call that blocks until the remote side replies;
                // readException then rethrows any exception reported in the reply.
                appSetBinder.remote.transact(1, data, reply, 0);
                reply.readException();
            } finally {
                // Both parcels are recycled in finally, so they return to the pool even when the
                // transaction throws.
                data.recycle();
                reply.recycle();
            }
        } catch (Throwable thrown) {
            // E is inferred as RuntimeException here, so the compiler accepts the throw, but the
            // thrown object is the original Throwable.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final String toString() {
        switch (this.kind) {
            case 29:
                // Kind 29 holds a reflected Field, and its description stands in for the object's.
                return ((Field) this.value).toString();
            default:
                return super.toString();
        }
    }

    public final void reportSessionInfo() {
        // Once the module is initialized the info message is left unchanged.
        if (((ViewStateHandler) this.value).getModuleInitialized()) return;
        AppController.getInstance().getDeviceInfo().getClass();
        float f = DisplayUtils.getDensity();
        JsonMessage jsonMessage = ((ViewStateHandler) this.value).getInfo();
        AdSession adSession = (ViewStateHandler) this.value;
        JsonHelper.putInt(ViewUtils.toOrientation(ViewUtils.getRotation()), jsonMessage, "app_orientation");
        JsonHelper.putInt(ViewUtils.getX(adSession), jsonMessage, "x");
        JsonHelper.putInt(ViewUtils.getY(adSession), jsonMessage, "y");
        // Sizes are divided by display density and truncated, so 1080 px at density 3.0 becomes
        // 360 and 1081 px also becomes 360.
        JsonHelper.putInt((int) (adSession.getCurrentWidth() / f), jsonMessage, "width");
        JsonHelper.putInt((int) (adSession.getCurrentHeight() / f), jsonMessage, "height");
        JsonHelper.putString(jsonMessage, "ad_session_id", adSession.getAdSessionId());
    }

    @Override
    public final void onLaunchResponse(ServiceRequest request, ColorSwatchHost host, Map headers) {
        // value must be a ModuleHolder. A failed request only calls onLaunchFailed. Otherwise the
        // parsed response sets the controller URL, SHA-1 and status, and then decides whether to
        // shut down, keep the running controller or queue a download of a new one.
        AppSettings2 settings = ((ModuleHolder) this.value).appSettings;
        settings.getClass();
        if (!request.success) {
            settings.onLaunchFailed();
            return;
        }
        JsonMessage response = JsonHelper.parse(request.response, "Parsing launch response");
        settings.getDeviceInfo().getClass();
        JsonHelper.putString(response, "sdkVersion", "4.8.0");
        // The response is handed to appendString along with a path under the settings storage
        // directory; that same path is deleted below if reading the response fails.
        JsonHelper.appendString(response, (String) settings.storage.path + "026ae9c9824b3e483fa6c71fa88f57ae27816141");
        try {
            JsonMessage controller = response.getObject("controller");
            settings.controllerUrl = controller.getString("url");
            settings.controllerSha1 = controller.getString("sha1");
            // status is set only when both controller fields were read, so an exception partway
            // leaves it, and anything set later in this block, as it was.
            settings.status = response.getString("status");
            settings.applyConfig(response);
            if (EventQueue.hasPending()) {
                EventQueue.flushPending();
            }
        } catch (Exception e) {
            try {
                new File((String) settings.storage.path + "026ae9c9824b3e483fa6c71fa88f57ae27816141").delete();
            } catch (Exception ignored) {
                // the cached response could not be removed
            }
        }
        boolean disabled = settings.status.equals("disable");
        boolean download = true;
        boolean valid;
        // A disable status shuts everything down and deletes the stored controller file unless the
        // debug flag tells it to ignore launch status.
        if (disabled && !DebugFlags.ignoreLaunchStatus) {
            try {
                new File((String) settings.storage.path + "7bf3a1e7bbd31e612eda3310c2cdb8075c43c6b5").delete();
            } catch (Exception ignored) {
                // the cached controller could not be removed
            }
            AppController.getInstance().getLogger().log(0, 1, "Launch server response with disabled status. Disabling AdColony until next launch.", true);
            ModuleManager.shutdown();
            valid = false;
        } else if (!settings.controllerUrl.equals("") && !settings.status.equals("") || DebugFlags.ignoreLaunchStatus) {
            valid = true;
        } else {
            a2.Logger.log(0, 0, "Missing controller status or URL. Disabling AdColony until next launch.", true);
            valid = false;
        }
        if (!valid) {
            // If a controller is already running, an invalid response leaves it in place and only
            // returns.
            if (!settings.controllerReady) {
                AppController.getInstance().getLogger().log(0, 0, "Incomplete or disabled launch server response. Disabling AdColony until next launch.", false);
                settings.reset();
            }
            return;
        }
        // With no controller running, download stays true and the new controller is always
        // fetched.
        if (settings.controllerReady) {
            JsonMessage previous = settings.currentController;
            // a running controller is only replaced when its sha1 differs
            if (previous != null && previous.getObject("controller").getString("sha1").equals(response.getObject("controller").getString("sha1"))) {
                download = false;
            } else {
                a2.Logger.log(0, 1, "Controller sha1 does not match, downloading new controller.", true);
            }
        }
        if (download) {
            JsonMessage downloadInfo = new JsonMessage();
            JsonHelper.putString(downloadInfo, "url", settings.controllerUrl);
            JsonHelper.putString(downloadInfo, "filepath", (String) settings.storage.path + "7bf3a1e7bbd31e612eda3310c2cdb8075c43c6b5");
            // The download target is the same controller path the disable branch deletes.
            settings.downloader.enqueue(new ServiceRequest(new ColorSwatchHost(0, downloadInfo, "WebServices.download"), new AppLibCallback(11, settings)));
        }
        // Stored even when nothing is downloaded, so the next response's SHA-1 is compared against
        // this one.
        settings.currentController = response;
    }

    // rethrows a checked exception without declaring it
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
        throw (E) thrown;
    }

}
