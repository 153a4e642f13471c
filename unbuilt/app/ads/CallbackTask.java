/*
 * Runs one deferred action chosen by taskId on the object held in payload; run() casts payload to
 * the type its case expects, so an id paired with the wrong payload fails with ClassCastException.
 * The cases cover ad callbacks, consent form loading and asset setup, app set ID expiry,
 * measurement backgrounding, wake lock timeout, bottom sheet settling, remote config connection
 * and several UI refreshes. Any id outside 0–19 falls to the default branch and is treated as a
 * NameArtView redraw. LiteSdkFallbackListener posts id 0, and the one-argument constructor fixes
 * id 5.
 */
package app.ads;

import android.app.Application;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Base64;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.widget.n4_2;

import b6.AppMeasurementRunner;
import b6.FeatureFlags;
import b6.MeasurementLogger;
import b6.MeasurementPrefs;
import b6.ScheduledRunnable;
import b6.ServiceHelper;
import b6.SessionState;
import b6.StateTracker;

import com.google.android.gms.internal.ads.yp;
import com.google.android.gms.internal.measurement.o3_2;
import com.google.android.gms.internal.measurement.q9;
import com.google.android.gms.internal.measurement.r9_2;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.galnotor.logomaker.CreateTextActivity;
import com.galnotor.logomaker.LogoMakerHomeActivity;
import com.galnotor.logomaker.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Date;
import java.util.concurrent.ScheduledExecutorService;

import org.json.JSONException;
import org.json.JSONObject;

import e6.ManagedWakeLock;
import f6.PendingItem;
import f6.PendingQueue;
import f6.ResponseHandler;
import f6.TaskHandle;
import h1.CompletionCallback;
import h4.ContinuationTask;
import k5.SettlingTracker;
import o8.InstallationsClient;
import p9.KotlinIntrinsics;
import s9.ViewRefresher;
import t0.DragHelper;
import t8.ExitDialogBinding;
import u5.AppSetIdProvider;
import v4.TaskRunner;
import app.libversion.ErrorReporter;
import app.logo.ui.CreateTextLayoutCallback;
import app.logo.ui.FontListAdapter;
import app.logo.ui.GdprConsentHandler;
import app.logo.ui.PurchaseRewardListener;
import app.logo.ui.StickerItem;
import w4.AdLog;
import w4.Refresher;
import w4.Worker;
import app.ui.gallery.ColorAdapter;
import app.storage.BackoffMetadata;
import app.storage.RealtimeConfigClient;
import app.view.NameArtView;
import y5.ConsentForm;
import y5.ConsentFormData;
import y5.ConsentManager;
import y5.FormError;
import y5.FormLoadCallback;
import y5.FormLoader;
import y5.FormRequester;
import y5.Provider;
import y5.StoredInfoStore;
import y5.ThreadGuard;
import y5.WebViewController;

// Runs one of several unrelated callbacks; taskId selects which one and payload is its target.
public final class CallbackTask implements Runnable {
    /**
     * Selects the branch in run(); it is final, so one instance always performs the same action
     * however often it runs.
     */
    public final int taskId;
    /**
     * Typed only as Object. Each branch casts it, so it must be the type that taskId's branch
     * expects.
     */
    public final Object payload;

    public CallbackTask(int taskId, Object payload) {
        this.taskId = taskId;
        this.payload = payload;
    }

    /**
     * Used by case 11. Holding queue.lock keeps the pending item from changing while it is read
     * and dispatched; when queue.pending is null nothing happens.
     */
    private final void flushPending() {
        PendingQueue queue = (PendingQueue) this.payload;
        synchronized (queue.lock) {
            PendingItem pending = (PendingItem) queue.pending;
            if (pending != null) {
                pending.dispatch();
            }
        }
    }

    @Override
    public final void run() {
        int id = this.taskId;
        // Stays null unless case 7 manages to draw an application icon, in which case it becomes
        // the PNG data URI stored under app_icon.
        String str = null;
        switch (id) {
            case 0:
                yp adCallback = (yp) this.payload;
                // A null callback is skipped without error. A RemoteException from E(1) is logged
                // and swallowed, so the task ends normally either way.
                if (adCallback != null) {
                    try {
                        adCallback.E(1);
                        return;
                    } catch (RemoteException e1) {
                        AdLog.logException("#007 Could not call remote method.", e1);
                    }
                }
                return;
            case 1:
                ((TaskRunner) this.payload).runTask();
                return;
            case 2:
                Worker worker = (Worker) this.payload;
                Thread.currentThread();
                // getClass() throws NullPointerException on a null payload before doWork runs.
                worker.getClass();
                worker.doWork();
                return;
            case 3:
                ((Refresher) this.payload).refresh();
                return;
            case 4:
                // failWith is given a TIMEOUT IOException. The warning is logged only when it
                // returns true, and the task ends the same way in both cases.
                if (((ResponseHandler) this.payload).failWith(new IOException("TIMEOUT"))) {
                    Log.w("Rpc", "No response");
                    return;
                }
                return;
            case 5:
                AppSetIdProvider appSetIdProvider = (AppSetIdProvider) this.payload;
                // A missing timestamp reads as -1, which keeps expiryTime at -1 and skips the
                // clear entirely.
                long lastUsedTime = appSetIdProvider.context.getSharedPreferences("app_set_id_storage", 0).getLong("app_set_id_last_used_time", -1L);
                // Expiry is lastUsedTime plus 33,696,000,000 ms, which is 390 days. For example, a
                // last use at 1,000 ms gives an expiry at 33,696,001,000 ms, and the ID is cleared
                // only once the current time passes that.
                long expiryTime = lastUsedTime != -1 ? 33696000000L + lastUsedTime : -1L;
                if (expiryTime != -1 && System.currentTimeMillis() > expiryTime) {
                    Context context = appSetIdProvider.context;
                    // The ID and its timestamp are removed with two separate synchronous commit()
                    // calls. If the first commit fails, the error is logged and the second still
                    // runs.
                    if (!context.getSharedPreferences("app_set_id_storage", 0).edit().remove("app_set_id").commit()) {
                        String packageName = String.valueOf(context.getPackageName());
                        Log.e("AppSet", packageName.length() != 0 ? "Failed to clear app set ID generated for App ".concat(packageName) : new String("Failed to clear app set ID generated for App "));
                    }
                    if (!context.getSharedPreferences("app_set_id_storage", 0).edit().remove("app_set_id_last_used_time").commit()) {
                        String appPackage = String.valueOf(context.getPackageName());
                        Log.e("AppSet", appPackage.length() != 0 ? "Failed to clear app set ID last used time for App ".concat(appPackage) : new String("Failed to clear app set ID last used time for App "));
                        return;
                    }
                    return;
                }
                return;
            case 6:
                WebViewController webViewController = (WebViewController) this.payload;
                FormError formError = new FormError(4, "Web view timed out.");
                // getAndSet(null) takes the pending callback and clears the slot. When the slot is
                // already null the timeout reports nothing, so a form that already finished is not
                // failed afterwards.
                FormLoadCallback formLoadCallback = (FormLoadCallback) webViewController.pendingCallback.getAndSet(null);
                if (formLoadCallback != null) {
                    formLoadCallback.onFailure(formError.build());
                    return;
                }
                return;
            case 7:
                ResourceIds resourceIds = (ResourceIds) this.payload;
                Context applicationContext = (Application) resourceIds.application;
                // Collects the assets sent to the form: app_name, app_icon and stored_infos_map.
                JSONObject jSONObject = new JSONObject();
                // If any put throws JSONException, the remaining keys are skipped and the partly
                // filled object is still passed to UMP_configureFormWithAppAssets.
                try {
                    PackageManager packageManager = applicationContext.getPackageManager();
                    jSONObject.put("app_name", packageManager.getApplicationLabel(applicationContext.getApplicationInfo()).toString());
                    Drawable applicationIcon = packageManager.getApplicationIcon(applicationContext.getApplicationInfo());
                    if (applicationIcon != null) {
                        // The icon is drawn at its intrinsic size onto an ARGB_8888 bitmap and
                        // compressed as PNG; the quality of 100 has no effect because PNG is
                        // lossless.
                        Bitmap createBitmap = Bitmap.createBitmap(applicationIcon.getIntrinsicWidth(), applicationIcon.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                        Canvas canvas = new Canvas(createBitmap);
                        applicationIcon.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                        applicationIcon.draw(canvas);
                        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                        createBitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
                        // Base64 flag 2 is NO_WRAP, so the data URI contains no line breaks.
                        str = "data:image/png;base64,".concat(String.valueOf(Base64.encodeToString(byteArrayOutputStream.toByteArray(), 2)));
                    }
                    // When there is no icon, str is still null, and JSONObject.put with a null
                    // value removes the key, so app_icon is left out rather than sent as null.
                    jSONObject.put("app_icon", str);
                    jSONObject.put("stored_infos_map", ((StoredInfoStore) resourceIds.storedInfos).toJson());
                } catch (JSONException unused) {
                }
                ((WebViewController) resourceIds.controller).jsBridge.invoke("UMP_configureFormWithAppAssets", jSONObject.toString());
                return;
            case 8:
                PurchaseRewardListener purchaseRewardListener = (PurchaseRewardListener) this.payload;
                // getClass() throws NullPointerException on a null payload before anything else
                // runs.
                purchaseRewardListener.getClass();
                int i = LogoMakerHomeActivity.homeState;
                LogoMakerHomeActivity logoMakerHomeActivity = purchaseRewardListener.activity;
                KotlinIntrinsics.checkNotNull(logoMakerHomeActivity, "this$0");
                Log.d("LOGO_Art", "gdpr: Requesting to show the form if requred");
                GdprConsentHandler gdprConsentHandler = new GdprConsentHandler(logoMakerHomeActivity);
                // If consent is already given, the handler receives onResult(null) at once and no
                // form is loaded.
                if (((ConsentForm) ConsentManager.get(logoMakerHomeActivity).consentInfoProvider.get()).isConsentGiven()) {
                    gdprConsentHandler.onResult(null);
                    return;
                }
                FormRequester formRequester = (FormRequester) ConsentManager.get(logoMakerHomeActivity).formRequesterProvider.get();
                // Both checkMainThread calls require this branch to run on the main thread.
                ThreadGuard.checkMainThread();
                FormLoader formLoader = new FormLoader(logoMakerHomeActivity, gdprConsentHandler);
                // formLoader and errorReporter both wrap gdprConsentHandler, so success and
                // failure reach the same handler.
                ErrorReporter errorReporter = new ErrorReporter(25, gdprConsentHandler);
                formRequester.getClass();
                ThreadGuard.checkMainThread();
                // Only a form cached on formRequester can be shown. When there is none,
                // errorReporter receives FormError 3 and loading stops.
                ConsentFormData consentFormData = (ConsentFormData) formRequester.cachedForm.get();
                if (consentFormData == null) {
                    errorReporter.onFailure(new FormError(3, "No available form can be built.").build());
                    return;
                }
                FormLoader pendingLoader = (FormLoader) formRequester.loaderProvider.get();
                // The loader from loaderProvider receives the cached form data before the
                // WebViewController obtained for that data loads the form.
                pendingLoader.formData = consentFormData;
                ConsentManager consentManager = (ConsentManager) pendingLoader.manager;
                ((WebViewController) ((Provider) new n4_2(consentManager, consentFormData).W).get()).loadForm(formLoader, errorReporter);
                return;
            case 9:
                // elapsedRealtime is handed to the session timer, and timestampMillis is used for
                // the logged event or debug line.
                AppMeasurementRunner runner = (AppMeasurementRunner) this.payload;
                o3_2 owner = runner.lifecycle;
                long elapsed = runner.elapsedRealtime;
                long timestamp = runner.timestampMillis;
                SessionState session = (SessionState) owner.U;
                // checkThread is called on the session before it is read and again before
                // inBackground is set.
                session.checkThread();
                MeasurementLogger logger = ((StateTracker) session.service).logger;
                StateTracker.checkLogger(logger);
                logger.infoLog.log("Application going to the background");
                MeasurementPrefs prefs = ((StateTracker) ((SessionState) owner.U).service).prefs;
                StateTracker.checkPrefs(prefs);
                // The background flag is stored in prefs before the session itself is marked
                // inBackground.
                prefs.backgroundFlag.set(true);
                SessionState backgroundSession = (SessionState) owner.U;
                backgroundSession.checkThread();
                backgroundSession.inBackground = true;
                // Unless config disables the session timer, the running timer is cancelled and
                // then given the elapsedRealtime value through g.
                if (!((StateTracker) ((SessionState) owner.U).service).config.isSessionTimerDisabled()) {
                    ((ScheduledRunnable) ((SessionState) owner.U).sessionTimer.U).cancel();
                    ((SessionState) owner.U).sessionTimer.g(elapsed, false, false);
                }
                ((r9_2) q9.T.S.a()).getClass();
                // With LOG_BACKGROUND_TIMESTAMP off, an _ab event with origin auto is logged at
                // timestampMillis. With it on, only a debug line with the timestamp is written and
                // no event is logged.
                if (!((StateTracker) ((SessionState) owner.U).service).config.isFlagEnabled(null, FeatureFlags.LOG_BACKGROUND_TIMESTAMP)) {
                    ServiceHelper eventLogger = ((StateTracker) ((SessionState) owner.U).service).eventLogger;
                    StateTracker.checkEventLogger(eventLogger);
                    eventLogger.logEvent(timestamp, new Bundle(), "auto", "_ab");
                    return;
                }
                MeasurementLogger backgroundLogger = ((StateTracker) ((SessionState) owner.U).service).logger;
                StateTracker.checkLogger(backgroundLogger);
                backgroundLogger.debugLog.logValue(Long.valueOf(timestamp), "Application backgrounded at: timestamp_millis");
                return;
            case 10:
                ManagedWakeLock wakeLock = (ManagedWakeLock) this.payload;
                // Every check and release happens under wakeLock.lock, so no other thread can
                // acquire or release the lock between them.
                synchronized (wakeLock.lock) {
                    if (wakeLock.isHeld()) {
                        Log.e("WakeLock", String.valueOf(wakeLock.tag).concat(" ** IS FORCE-RELEASED ON TIMEOUT **"));
                        wakeLock.forceRelease();
                        // A second isHeld check after forceRelease decides whether the count is
                        // set to 1 and one more release() is made.
                        if (wakeLock.isHeld()) {
                            wakeLock.count = 1;
                            wakeLock.release();
                        }
                    }
                }
                return;
            case 11:
                flushPending();
                return;
            case 12:
                SettlingTracker tracker = (SettlingTracker) this.payload;
                // isPosted is cleared on entry, which marks this tracker as no longer queued.
                tracker.isPosted = false;
                DragHelper dragHelper = ((BottomSheetBehavior) tracker.behavior).M;
                // While the drag helper reports that it is still settling, settleTo is called
                // again with the same target. Once settling ends, E receives the target only if L
                // is 2.
                if (dragHelper != null && dragHelper.continueSettling()) {
                    tracker.settleTo(tracker.targetState);
                } else {
                    BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) tracker.behavior;
                    if (bottomSheetBehavior.L == 2) {
                        bottomSheetBehavior.E(tracker.targetState);
                    }
                }
                return;
            // The value lives in a ThreadLocal, so only the thread that runs this task sees the
            // flag set.
            case 13:
                ((ThreadLocal) ((ExitDialogBinding) this.payload).threadFlag).set(Boolean.TRUE);
                return;
            case 14:
                RealtimeConfigClient configClient = (RealtimeConfigClient) this.payload;
                // Nothing happens unless canConnect() returns true.
                if (configClient.canConnect()) {
                    BackoffMetadata metadata = configClient.metadataStore.getBackoffMetadata();
                    // getClass() throws NullPointerException if the clock is null.
                    configClient.clock.getClass();
                    // While the current time is before backoffEndTime, the connection attempt is
                    // replaced by scheduleRetry().
                    if (new Date(System.currentTimeMillis()).before(metadata.backoffEndTime)) {
                        configClient.scheduleRetry();
                        return;
                    }
                    InstallationsClient installations = (InstallationsClient) configClient.installations;
                    TaskHandle idTask = installations.getIdTask();
                    TaskHandle tokenTask = installations.getTokenTask();
                    // idTask and tokenTask are combined with whenAll. ContinuationTask receives
                    // configClient and both tasks, and its result is wrapped again with whenAll
                    // before CompletionCallback is attached. The continuation and the listener
                    // both run on configClient.executor.
                    TaskHandle allTasks = KotlinIntrinsics.whenAll(idTask, tokenTask);
                    ContinuationTask continuation = new ContinuationTask(configClient, idTask, tokenTask, 6);
                    ScheduledExecutorService scheduledExecutorService = configClient.executor;
                    TaskHandle resultTask = allTasks.continueWith(scheduledExecutorService, continuation);
                    KotlinIntrinsics.whenAll(resultTask).addOnCompleteListener(scheduledExecutorService, new CompletionCallback(configClient, 7, resultTask));
                    return;
                }
                return;
            case 15:
                ((ViewRefresher) this.payload).target.refresh();
                return;
            case 16:
                CreateTextLayoutCallback stickerView = ((CreateTextActivity) this.payload).textLayout;
                // When sourceBitmap is null, nothing changes.
                if (stickerView.sourceBitmap != null) {
                    // The new sticker starts at 0,0, is sized to the view's measured width and
                    // height and is marked selected. postInvalidate requests a redraw and may be
                    // called from a non-UI thread.
                    StickerItem stickerItem = new StickerItem(stickerView.getContext(), 0.0f, 0.0f, stickerView.sourceBitmap, false, 0);
                    stickerView.stickerItem = stickerItem;
                    stickerItem.setViewWidth(stickerView.getMeasuredWidth());
                    stickerView.stickerItem.setViewHeight(stickerView.getMeasuredHeight());
                    stickerView.stickerItem.selected = true;
                    stickerView.postInvalidate();
                    return;
                }
                return;
            case 17:
                o3_2 saveResult = (o3_2) this.payload;
                // The image_save_error text is shown for duration 0, which is LENGTH_SHORT, on the
                // activity; then the progress dialog held with it is dismissed.
                Toast.makeText((CreateTextActivity) ((androidx.lifecycle.k0_2) saveResult.T).V, ((CreateTextActivity) ((androidx.lifecycle.k0_2) saveResult.T).V).getString(R.string.image_save_error), 0).show();
                ProgressDialog progressDialog = (ProgressDialog) ((androidx.lifecycle.k0_2) saveResult.T).U;
                progressDialog.dismiss();
                return;
            // Tells the color adapter's selection listener that the selection changed. Case 19
            // does the same for the font list adapter.
            case 18:
                ((ColorAdapter) ((e.ActionClickListener) this.payload).target).selectionListener.onSelectionChanged();
                return;
            case 19:
                ((FontListAdapter) ((e.ActionClickListener) this.payload).target).selectionListener.onSelectionChanged();
                return;
            // Every taskId not matched above, including negative ones, lands here and must carry a
            // NameArtView.
            default:
                NameArtView nameArtView = (NameArtView) this.payload;
                int i2 = NameArtView.viewState;
                nameArtView.redraw();
                return;
        }
    }

    /**
     * Shortcut for task 5, the app set ID expiry check.
     */
    public CallbackTask(AppSetIdProvider appSetIdProvider) {
        this.taskId = 5;
        this.payload = appSetIdProvider;
    }
}
