/*
 * Builds one of each shared service object when the class is initialized and exposes them as
 * public final fields through the static instance. The constructor creates every object into a
 * local first and assigns all the fields together at the end. The instance field therefore
 * receives the object only once it is fully built. Nothing here is lazy: every service exists from
 * the first access to the class onward, and callers read them directly from
 * ServiceLocator.instance.
 */
package app.logo.ads;

import android.os.Build;

import com.bumptech.glide.manager.s;
import com.google.android.gms.internal.ads.pd0;
import com.google.android.gms.internal.ads.q8_2;
import com.google.android.gms.internal.ads.qi0;
import com.google.android.gms.internal.ads.rr;
import com.google.android.gms.internal.ads.sk;
import com.google.android.gms.internal.ads.vt;
import com.google.android.gms.internal.ads.xn;
import com.google.android.gms.internal.ads.yq;

import support.DeviceSupport;
import support.ClientSupport;

import adsutil.AdRequestQueue;
import adsutil.AnalyticsTracker;
import adsutil.CanvasElement;
import adsutil.DeviceSupportApi24;
import adsutil.DeviceSupportApi26;
import adsutil.BaseWebViewClient;
import adsutil.ShareCallback;

import cache.FontCache;
import cache.MediaCache;
import dispatch.Dispatcher;
import imaging.ImageResizer;
import resources.ResourceLoader;
import storage.StorageHelper;

// Eagerly created singleton that holds shared service instances.
public final class ServiceLocator
{
    /**
     * Created during class initialization, so the first access to ServiceLocator builds every
     * service below. An exception thrown by any of those constructors would surface as
     * ExceptionInInitializerError.
     */
    public static final ServiceLocator instance = new ServiceLocator();

    public final DeviceSupport ioExecutor;
    public final ClientSupport queueClient;
    public final AdRequestQueue requestQueue;
    public final sk adSettings;
    // Implementation chosen by the running API level
    public final DeviceSupport networkInfo;
    public final s imageManager;
    public final rr ratingStore;
    public final AnalyticsTracker analyticsTracker;
    public final qi0 sessionStore;
    public final Dispatcher dispatcher;
    public final androidx.recyclerview.widget.c_2 layoutManager;
    public final com.google.android.gms.internal.ads.e_2 userStore;
    public final MediaCache mediaCache;
    public final q8_2 clientConfig;
    public final sk authSettings;
    public final xn pageLoader;
    public final ImageResizer imageResizer;
    public final FontCache fontCache;
    public final ClientSupport bitmapPool;
    public final sk prefsStore;
    public final StorageHelper storageHelper;
    public final pd0 imageLoader;
    public final yq clockProvider;
    public final ResourceLoader resourceLoader;
    public final vt jsonParser;
    public final sk eventBus;

    /**
     * The constructor is public, so any further call builds a separate set of services that share
     * nothing with instance.
     */
    public ServiceLocator() {
        final DeviceSupport ioExecutor = new DeviceSupport(21);
        final ClientSupport queueClient = new ClientSupport(23);
        final AdRequestQueue requestQueue = new AdRequestQueue();
        // adSettings, authSettings, prefsStore and eventBus are four separate sk objects built the
        // same way, so this constructor gives them no shared state.
        final sk adSettings = new sk(null);
        final int sdkInt = Build.VERSION.SDK_INT;
        // The checks run from the newest API level down, and the first match wins. For example,
        // API 29 fails the 30 test and gets BaseWebViewClient, API 24 or 25 gets
        // DeviceSupportApi24, and anything below 21 gets a plain DeviceSupport.
        final DeviceSupport networkInfo = sdkInt >= 30 ? new ShareCallback()
                : sdkInt >= 28 ? new BaseWebViewClient()
                : sdkInt >= 26 ? new DeviceSupportApi26() : sdkInt >= 24 ? new DeviceSupportApi24() : sdkInt >= 21 ? new CanvasElement() : new DeviceSupport(23);
        final s imageManager = new s(3);
        final rr ratingStore = new rr();
        final AnalyticsTracker analyticsTracker = new AnalyticsTracker();
        final qi0 sessionStore = new qi0();
        // Unlike the other services, dispatcher is not created here. It refers to
        // Dispatcher.INSTANCE, so its state is shared with any other code that uses that object.
        final Dispatcher dispatcher = Dispatcher.INSTANCE;
        final androidx.recyclerview.widget.c_2 layoutManager = new androidx.recyclerview.widget.c_2(3);
        final com.google.android.gms.internal.ads.e_2 userStore = new com.google.android.gms.internal.ads.e_2(23);
        final MediaCache mediaCache = new MediaCache();
        final q8_2 clientConfig = new q8_2();
        final sk authSettings = new sk(null);
        final xn pageLoader = new xn(6);
        final FontCache fontCache = new FontCache();
        final ImageResizer imageResizer = new ImageResizer();
        final ClientSupport bitmapPool = new ClientSupport(22);
        new DeviceSupport(22);
        final sk prefsStore = new sk(null);
        final StorageHelper storageHelper = new StorageHelper(17);
        final pd0 imageLoader = new pd0(2);
        new com.google.android.gms.internal.ads.e_2(13);
        final yq clockProvider = new yq();
        final ResourceLoader resourceLoader = new ResourceLoader();
        final vt jsonParser = new vt();
        final sk eventBus = new sk(null);
        // Every field is final, so each must be assigned exactly once here. A new service needs a
        // field, a construction step above and an assignment below, or the class will not compile.
        this.ioExecutor = ioExecutor;
        this.queueClient = queueClient;
        this.requestQueue = requestQueue;
        this.adSettings = adSettings;
        this.networkInfo = networkInfo;
        this.imageManager = imageManager;
        this.ratingStore = ratingStore;
        this.analyticsTracker = analyticsTracker;
        this.sessionStore = sessionStore;
        this.dispatcher = dispatcher;
        this.layoutManager = layoutManager;
        this.userStore = userStore;
        this.mediaCache = mediaCache;
        this.clientConfig = clientConfig;
        this.authSettings = authSettings;
        this.pageLoader = pageLoader;
        this.imageResizer = imageResizer;
        this.fontCache = fontCache;
        this.bitmapPool = bitmapPool;
        this.prefsStore = prefsStore;
        this.storageHelper = storageHelper;
        this.imageLoader = imageLoader;
        this.clockProvider = clockProvider;
        this.resourceLoader = resourceLoader;
        this.jsonParser = jsonParser;
        this.eventBus = eventBus;
    }
}
