/*
 * Gathers many unrelated callback roles behind one class, where the integer type picks behaviour
 * in the ViewModel factory, construct() and register(). The companion helpers serve an ad
 * messaging layer: they look up an ad session in the ad manager's interstitial and ad-view maps,
 * notify listeners, post MRAID events and queue custom-message tasks. openStore chains these after
 * launching a VIEW intent. Other members parse crash-reporting settings JSON into Settings, log
 * profile installer results, render an art class to a bitmap through stacked views, and install
 * the lifecycle ReportFragment.
 */
package l8

import a2.LogHelper

import aa.DiagnosticsCallback

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.AssetManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Path
import android.net.Uri
import android.os.Build
import android.text.Spannable
import android.text.method.KeyListener
import android.util.Log
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.widget.RelativeLayout

import androidx.activity.TaskRunnable
import androidx.fragment.app.FragmentManagerViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ReportFragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.bumptech.glide.Checks

import d1.CreationExtras

import d8.Settings
import d8.SettingsJsonTransform

import d9.ResourceIds
import d9.TextStyleAdapter

import e1.LoaderViewModel

import app.brush.ArtLayerView
import app.brush.PaintView

import h3.FeatureFlags

import ib.ViewFinder

import j.MenuBuilder
import j.MenuPresenterCallback

import j7.ArtClassUtils

import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.util.ArrayDeque
import java.util.TreeMap
import java.util.TreeSet
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentSkipListMap
import java.util.concurrent.RejectedExecutionException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import m0.SessionData

import m1.TextHelper

import app.messaging.AdInterstitial
import app.messaging.AdMessage
import app.messaging.AdUtils
import app.messaging.AdView
import app.messaging.AppStateMonitor
import app.messaging.JsonWrapper
import app.messaging.SystemMessageHandler

import org.json.JSONException
import org.json.JSONObject

import q5.JsonUtils

import r1.SavedStateRegistryController
import r1.SavedStateRegistryOwner

import s5.AdRuntime

import x2.HttpConnectionResponse

import y5.HandlerHolder
import y5.Provider

/**
 * type is public and mutable, so changing it after construction changes which branch later calls
 * to create, construct and register take.
 */
class CallbacksModule(@JvmField var type: Int) : MenuPresenterCallback, TextHelper, ViewModelProvider.Factory,
    Provider, SettingsJsonTransform, TextStyleAdapter, DiagnosticsCallback {

    /**
     * With the default type 4, create returns LoaderViewModel, construct returns ResourceIds(true)
     * and register installs the System handlers.
     */
    constructor() : this(4)

    // Types outside the supported set fall back to 9.
    constructor(type: Int, variant: Int) : this(
        when (type) {
            // The variant argument is ignored. For example, (23, x) becomes type 9, while (24, x)
            // keeps 24.
            10, 11, 12, 20, 21, 22, 24, 25, 26, 27, 28, 29 -> type
            else -> 9
        }
    )

    constructor(type: Int, extra: Any?) : this(type)

    /**
     * The argument is ignored. Type 22 makes register() only mark AppStateMonitor inactive instead
     * of installing handlers.
     */
    constructor(extra: Any?) : this(22)

    companion object {
        @JvmStatic
        fun notifyMraidEvent(adSessionId: String) {
            // Only the ad-view map is checked, so a session that exists only as an interstitial
            // sends no event.
            if ((AdRuntime.controller().adManager().adViews as Map<*, *>)[adSessionId] as AdView? == null) {
                return
            }
            val payload = JsonWrapper()
            JsonUtils.putString(payload, "ad_session_id", adSessionId)
            AdMessage(1, payload, "MRAID.on_event").send()
        }

        @JvmStatic
        fun buildSessionData(json: JSONObject): SessionData {
            // A missing key gives 8, and the second SessionData value is fixed at 4.
            val maxCustomExceptionEvents = json.optInt("max_custom_exception_events", 8)
            return SessionData(maxCustomExceptionEvents, 4)
        }

        @JvmStatic
        fun notifyLeftApplication(adSessionId: String) {
            val manager = AdRuntime.controller().adManager()
            // An interstitial listener takes priority, and the early return keeps the ad-view
            // listener from also being told. An interstitial without a listener falls through to
            // the ad view.
            val interstitial = (manager.interstitials as ConcurrentHashMap<*, *>)[adSessionId] as AdInterstitial?
            if (interstitial != null) {
                val interstitialListener = interstitial.listener
                if (interstitialListener != null) {
                    interstitialListener.onLeftApplication(interstitial)
                    return
                }
            }
            val adView = (manager.adViews as Map<*, *>)[adSessionId] as AdView?
            val listener = adView?.listener
            if (adView != null && listener != null) {
                listener.onLeftApplication()
            }
        }

        @JvmStatic
        fun createSavedStateController(owner: SavedStateRegistryOwner): SavedStateRegistryController {
            return SavedStateRegistryController(owner)
        }

        @JvmStatic
        fun sendOpenCustomMessage(url: String) {
            val task = TaskRunnable(22, url, 0)
            val executor = AdUtils.executor
            var submitted = false
            // A rejected task is caught and only logged, so callers such as openStore carry on.
            try {
                executor.execute(task)
                submitted = true
            } catch (e: RejectedExecutionException) {
            }
            if (!submitted) {
                LogHelper.log(0, 0, "Executing ADCSystem.sendOpenCustomMessage failed", true)
            }
        }

        @JvmStatic
        fun dispatchLifecycleEvent(activity: Activity, event: Lifecycle.Event) {
            // Only activities whose lifecycle is a LifecycleRegistry are driven; any other
            // activity is ignored without error.
            if (activity is LifecycleOwner) {
                val lifecycle = activity.lifecycle
                if (lifecycle is LifecycleRegistry) {
                    lifecycle.handleLifecycleEvent(event)
                }
            }
        }

        @JvmStatic
        @Throws(IOException::class)
        fun openGetConnection(url: String): HttpConnectionResponse {
            // The cast fails with ClassCastException for URLs that do not open an
            // HttpURLConnection. The connection is handed back still open and is not closed here.
            val connection = URL(url).openConnection() as HttpURLConnection
            connection.requestMethod = "GET"
            connection.connect()
            return HttpConnectionResponse(connection)
        }

        @JvmStatic
        fun buildPurchaseJson(title: String, detail: String, price: String): String {
            // Only double quotes are escaped, by prefixing a backslash: a title of 5" Pack becomes
            // 5\" Pack. The newlines and indentation around the fields are part of the returned
            // string.
            return "\n                {\n                    \"purchase_tile\" : \"" + title.replace("\"", "\\\"") +
                "\",\n                    \"purchase_detail\" : \"" + detail.replace("\"", "\\\"") +
                "\",\n                    \"purchase_item_price\" : \"" + price.replace("\"", "\\\"") +
                "\"\n                }\n            "
        }

        @JvmStatic
        fun linePath(startX: Float, startY: Float, endX: Float, endY: Float): Path {
            val path = Path()
            path.moveTo(startX, startY)
            path.lineTo(endX, endY)
            return path
        }

        @JvmStatic
        fun injectReportFragment(activity: Activity) {
            // On API 29 and above, lifecycle callbacks are registered in addition to the fragment;
            // the fragment itself is added on every version.
            if (Build.VERSION.SDK_INT >= 29) {
                activity.registerActivityLifecycleCallbacks(ReportFragment.LifecycleCallbacks())
            }
            val fragmentManager = activity.fragmentManager
            // The tag lookup stops the fragment from being added twice. executePendingTransactions
            // applies the commit immediately, so the fragment is attached before this returns.
            if (fragmentManager.findFragmentByTag("androidx.lifecycle.LifecycleDispatcher.report_fragment_tag") == null) {
                fragmentManager.beginTransaction()
                    .add(ReportFragment(), "androidx.lifecycle.LifecycleDispatcher.report_fragment_tag").commit()
                fragmentManager.executePendingTransactions()
            }
        }
    }

    /**
     * Returns the connection unchanged; info is not used.
     */
    fun wrapInputConnection(connection: InputConnection?, info: EditorInfo?): InputConnection? {
        return connection
    }

    fun setEnabled(enabled: Boolean) {}

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Type 0 yields FragmentManagerViewModel(true) and every other type yields
        // LoaderViewModel. The cast to T is unchecked, so a mismatched modelClass only fails where
        // the caller uses the result.
        when (type) {
            0 -> return FragmentManagerViewModel(true) as T
            else -> return LoaderViewModel() as T
        }
    }

    @Throws(JSONException::class)
    override fun buildFromJson(timeProvider: CallbacksModule, json: JSONObject): Settings {
        json.optInt("settings_version", 0)
        val cacheDuration = json.optInt("cache_duration", 3600)
        val onDemandUploadRatePerMinute = json.optDouble("on_demand_upload_rate_per_minute", 10.0)
        val onDemandBackoffBase = json.optDouble("on_demand_backoff_base", 1.2)
        val onDemandBackoffStepDurationSeconds = json.optInt("on_demand_backoff_step_duration_seconds", 60)
        // A missing "session" object is replaced by an empty one, so buildSessionData falls back
        // to its default.
        val sessionData = buildSessionData(if (json.has("session")) json.getJSONObject("session") else JSONObject())
        // Unlike the other keys, "features" has no default: getJSONObject throws JSONException
        // when it is absent.
        val features = json.getJSONObject("features")
        val collectReports = features.optBoolean("collect_reports", true)
        val collectAnrs = features.optBoolean("collect_anrs", false)
        val collectBuildIds = features.optBoolean("collect_build_ids", false)
        val featureFlags = FeatureFlags(collectReports, collectAnrs, collectBuildIds)
        val cacheDurationSeconds = cacheDuration.toLong()
        val expiresAt: Long
        if (json.has("expires_at")) {
            // optLong gives 0 when the value is not numeric.
            expiresAt = json.optLong("expires_at")
        } else {
            // Without expires_at, expiry is now plus cache_duration seconds; the default 3600
            // gives now + 3,600,000 ms.
            expiresAt = cacheDurationSeconds * 1000L + System.currentTimeMillis()
        }
        return Settings(
            expiresAt, sessionData, featureFlags, onDemandUploadRatePerMinute, onDemandBackoffBase,
            onDemandBackoffStepDurationSeconds
        )
    }

    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        when (type) {
            // Both branches delegate to the one-argument create, so extras are never consulted.
            0 -> return create(modelClass)
            else -> return create(modelClass)
        }
    }

    override fun get(): Any {
        val handler = HandlerHolder.handler
        // Throws if the shared handler has not been set yet, rather than returning null.
        Checks.checkNotNull(handler)
        return handler
    }

    override fun onCloseMenu(menu: MenuBuilder, allMenusAreClosing: Boolean) {}

    fun register() {
        // Type 22 only clears the active flag. Any other type registers 15 System message
        // handlers, each wrapping this module with a distinct index from 0 to 14.
        when (type) {
            22 -> {
                AppStateMonitor.instance().isActive = false
                return
            }
            else -> {
                AdRuntime.addHandler("System.open_store", SystemMessageHandler(this, 6))
                AdRuntime.addHandler("System.telephone", SystemMessageHandler(this, 7))
                AdRuntime.addHandler("System.sms", SystemMessageHandler(this, 8))
                AdRuntime.addHandler("System.vibrate", SystemMessageHandler(this, 9))
                AdRuntime.addHandler("System.open_browser", SystemMessageHandler(this, 10))
                AdRuntime.addHandler("System.mail", SystemMessageHandler(this, 11))
                AdRuntime.addHandler("System.launch_app", SystemMessageHandler(this, 12))
                AdRuntime.addHandler("System.create_calendar_event", SystemMessageHandler(this, 13))
                AdRuntime.addHandler("System.social_post", SystemMessageHandler(this, 14))
                AdRuntime.addHandler("System.make_in_app_purchase", SystemMessageHandler(this, 0))
                AdRuntime.addHandler("System.close", SystemMessageHandler(this, 1))
                AdRuntime.addHandler("System.expand", SystemMessageHandler(this, 2))
                AdRuntime.addHandler("System.use_custom_close", SystemMessageHandler(this, 3))
                AdRuntime.addHandler("System.set_orientation_properties", SystemMessageHandler(this, 4))
                AdRuntime.addHandler("System.click_override", SystemMessageHandler(this, 5))
                return
            }
        }
    }

    fun notifyClicked(adSessionId: String) {
        val manager = AdRuntime.controller().adManager()
        // Follows the same lookup order as notifyLeftApplication, but also requires isActive; an
        // inactive interstitial falls through to the ad view.
        val interstitial = (manager.interstitials as ConcurrentHashMap<*, *>)[adSessionId] as AdInterstitial?
        if (interstitial != null) {
            val interstitialListener = interstitial.listener
            if (interstitialListener != null && interstitial.isActive) {
                interstitialListener.onClicked(interstitial)
                return
            }
        }
        val adView = (manager.adViews as Map<*, *>)[adSessionId] as AdView?
        val listener = adView?.listener
        if (adView != null && listener != null && adView.isActive) {
            listener.onClicked()
        }
    }

    override fun onProfileCompressed() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    suspend fun artClassToBitmap(context: Context, name: String, assets: AssetManager, size: Float): Bitmap {
        Log.d("LOGO_Art", "artClassToBitmap: $name")
        // Rendering never uses fewer than 800 px: size 300 renders at 800 and is scaled down at
        // the end, while size 1200 renders at 1200 and is returned as is.
        var renderSize = 800.0f
        if (!(size < 800.0f)) {
            renderSize = size
        }
        // These are assigned inside the main-thread block and only read after it completes.
        lateinit var foregroundView: ArtLayerView
        lateinit var paintView: PaintView
        lateinit var backgroundView: ArtLayerView
        lateinit var container: RelativeLayout
        // The layer views are created and laid out on the main thread.
        withContext(Dispatchers.Main) {
            foregroundView = ArtLayerView(context)
            paintView = PaintView(context)
            backgroundView = ArtLayerView(context)
            container = RelativeLayout(context)
            val side = renderSize.toInt()
            container.addView(backgroundView, RelativeLayout.LayoutParams(side, side))
            container.addView(paintView, RelativeLayout.LayoutParams(side, side))
            container.addView(foregroundView, RelativeLayout.LayoutParams(side, side))
            val spec = View.MeasureSpec.makeMeasureSpec(side, View.MeasureSpec.EXACTLY)
            container.measure(spec, spec)
            container.layout(0, 0, side, side)
        }
        val side = renderSize.toInt()
        val bitmap = Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // -1 is opaque white as an ARGB colour int, so areas that nothing draws stay white.
        canvas.drawColor(-1)
        // Runs on the caller's dispatcher. When it returns null, the white bitmap is still
        // returned, scaled if needed.
        val artClass = ViewFinder.loadArtClass(context, name, assets)
        if (artClass == null) {
            Log.e("LOGO_Art", "onPostExecute: nameArtClass not initialized ....... ")
        } else {
            foregroundView.setEditMode(false)
            backgroundView.setBackgroundClass(true)
            val frame = artClass.frame
            // The art is scaled to fit the render size, e.g. a frame 1048 wide rendered at 800
            // gives a factor of about 0.763; without a frame, 1048 is used as the width.
            ArtClassUtils.scale(artClass, renderSize / (frame?.width ?: 1048.0f))
            // Binds the art class to the layers on the main thread.
            withContext(Dispatchers.Main) {
                backgroundView.applyArtClass(artClass, renderSize)
                foregroundView.applyArtClass(artClass, renderSize)
            }
            val paints = artClass.paints
            if (paints != null) {
                paintView.setPaintDataFromJSON(paints)
            }
            // All layers are set to software before drawing into the bitmap-backed canvas;
            // afterwards the container is switched to a hardware layer.
            backgroundView.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
            paintView.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
            foregroundView.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
            container.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
            container.draw(canvas)
            container.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        }
        // The two are equal only when size is at least 800, since a smaller size was rendered at
        // 800.
        if (size == renderSize) {
            return bitmap
        }
        return withContext(Dispatchers.Main) {
            Bitmap.createScaledBitmap(bitmap, size.toInt(), size.toInt(), true)
        }
    }

    override fun construct(): Any {
        // Types 13 to 16 choose an empty collection; every other type, including the default 4,
        // gets ResourceIds(true).
        return when (type) {
            13 -> TreeSet<Any>()
            14 -> ArrayDeque<Any>()
            15 -> ConcurrentSkipListMap<Any, Any>()
            16 -> TreeMap<Any, Any>()
            else -> ResourceIds(true)
        }
    }

    override fun onOpenSubMenu(subMenu: MenuBuilder): Boolean {
        return false
    }

    override fun onResultReceived(code: Int, data: Any?) {
        // Codes 9 and any unlisted codes map to an empty message.
        val result = when (code) {
            1 -> "RESULT_INSTALL_SUCCESS"
            2 -> "RESULT_ALREADY_INSTALLED"
            3 -> "RESULT_UNSUPPORTED_ART_VERSION"
            4 -> "RESULT_NOT_WRITABLE"
            5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
            7 -> "RESULT_IO_EXCEPTION"
            8 -> "RESULT_PARSE_EXCEPTION"
            10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
            else -> ""
        }
        // For codes 6, 7 and 8, data must be a Throwable or null, otherwise the cast throws
        // ClassCastException.
        if (code != 6 && code != 7 && code != 8) {
            Log.d("ProfileInstaller", result)
        } else {
            Log.e("ProfileInstaller", result, data as Throwable?)
        }
    }

    override fun onDiagnosticReceived(code: Int) {}

    fun wrapKeyListener(listener: KeyListener?): KeyListener? {
        return listener
    }

    fun openStore(message: AdMessage): Boolean {
        val reply = JsonWrapper()
        val data = message.data
        // optString returns an empty string for a missing key, so an absent or empty product_id
        // falls back to handle.
        var url = data.optString("product_id")
        val adSessionId = data.optString("ad_session_id")
        if (url == "") {
            url = data.optString("handle")
        }
        val intent = Intent("android.intent.action.VIEW", Uri.parse(url))
        // The custom message is queued before the intent is tried, so it goes out whether or not
        // opening succeeds.
        sendOpenCustomMessage(url)
        // On success the reply is sent first, then left-application, click and MRAID notifications
        // follow in that order. On failure an error is reported and the reply carries success
        // false.
        if (AdUtils.startIntent(intent, false)) {
            JsonUtils.putBoolean(reply, "success", true)
            message.reply(reply).send()
            notifyLeftApplication(adSessionId)
            notifyClicked(adSessionId)
            notifyMraidEvent(adSessionId)
            return true
        }
        AdUtils.reportError("Unable to open.")
        JsonUtils.putBoolean(reply, "success", false)
        message.reply(reply).send()
        return false
    }

    fun updateSpannable(spannable: Spannable?): Boolean {
        return false
    }
}
