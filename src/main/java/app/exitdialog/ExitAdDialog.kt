/*
 * Builds the app's exit confirmation dialog and, when the remote config entry "exit_dialog_ad"
 * asks for it, shows an ad above the exit and cancel buttons. Construction parses that JSON into
 * three fields. For the "native" type it also starts an asynchronous Mobile Ads request, and the
 * request's callback is handed this dialog. onCreate, which Dialog runs when the dialog is first
 * created or shown, inflates the layout and sizes the window. It then fills the ad container by
 * adType: from nativeAd, from the custom ad JSON kept in prefs, or from a new banner AdView. Last,
 * it wires both buttons to ExitDialogClickListener.
 */
package app.exitdialog

import android.app.Activity
import android.app.Dialog
import android.net.Uri
import android.os.Bundle
import android.os.RemoteException
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout

import app.binding.ExitDialogBinding
import app.logo.DensityUtils
import app.ui.gallery.ClickHandler

import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView
import com.galnotor.logomaker.R


import java.io.File

import org.json.JSONObject

/**
 * Takes the hosting Activity, which is used for inflation, resources and ad loading. It also takes
 * a RemoteConfigSetup, which supplies the remote config read in init and the prefs read for custom
 * ads.
 */
class ExitAdDialog(
    val activity: Activity,
    private val settings: RemoteConfigSetup,
) : Dialog(activity) {

    /**
     * Assigned only in onCreate. Reading it earlier throws UninitializedPropertyAccessException,
     * so any code that touches the buttons or the ad container must wait until the dialog has been
     * created.
     */
    lateinit var binding: ExitDialogBinding

    /**
     * Set once in init from the config JSON. When showExitAd is false the ad container is hidden,
     * whatever adType says. adType picks the branch in both loadAd and onCreate; any value other
     * than "native", "custom" or "banner" leaves the container visible with nothing added. adId is
     * declared nullable, but JSONObject.getString never returns null, so the !! reads on it below
     * hold.
     */
    private val showExitAd: Boolean
    private val adType: String
    private val adId: String?

    var nativeAd: NativeAd? = null

    /**
     * Throws JSONException, which aborts construction, when the config string is not valid JSON or
     * lacks any of the three keys. Example: {"showExitAd":false,"adType":"banner","adID":"x"}
     * sends no request here, because loadAd only acts on "native", and onCreate later hides the
     * container.
     */
    init {
        val exitDialogConfig = settings.remoteConfig.getString("exit_dialog_ad")
        val json = JSONObject(exitDialogConfig)
        showExitAd = json.getBoolean("showExitAd")
        adType = json.getString("adType")
        adId = json.getString("adID")
        // Called only after all three vals are assigned, because loadAd reads adType and adId and
        // they would still be unset if this call came first.
        loadAd()
    }

    /**
     * Only the "native" type does work here. Banner ads load in onCreate, and custom ads need no
     * network request. Each builder step sits in its own try, so a RemoteException while adding
     * the native callback, the AdListenerImpl or the options only logs a warning and skips that
     * step; the request is still built and sent.
     */
    fun loadAd() {
        when (adType) {
            "native" -> {
                Log.d("LOGO_Art", "loadNativeAds: Loading Native Ad for Exit Dialog...$adId")
                val builder = AdLoader.Builder(activity, adId!!)
                try {
                    // NativeAdCallback is handed this dialog, and that is the only link from the
                    // loader back to the dialog. Nothing in this class assigns nativeAd.
                    builder.forNativeAd(NativeAdCallback(this))
                } catch (e: RemoteException) {
                    Log.w("LOGO_Art", "Failed to add google native ad listener", e)
                }
                val listener = AdListenerImpl()
                try {
                    builder.withAdListener(listener)
                } catch (e: RemoteException) {
                    Log.w("LOGO_Art", "Failed to set AdListener.", e)
                }
                try {
                    // Options come from a bare builder with no setters called, so every option
                    // keeps its default.
                    builder.withNativeAdOptions(NativeAdOptions.Builder().build())
                } catch (e: RemoteException) {
                    Log.w("LOGO_Art", "Failed to specify native ad options", e)
                }
                val loader = builder.build()
                // The request is asynchronous. loadAd returns at once and the ad arrives later
                // through the callbacks, so nativeAd may or may not be set by the time onCreate
                // runs.
                loader.loadAd(AdRequest.Builder().build())
            }
            else -> {
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        Log.d(
            "LOGO_Art", "onCreate: HomeExitDialog   " +
                    "$showExitAd   $adType   $nativeAd"
        )

        // Inflated with a null parent, so the root's layout width and height are not applied. The
        // window size is set explicitly further down instead.
        val view =
            activity.layoutInflater.inflate(R.layout.home_exit_dialog, null, false)

        // Each required view is looked up, and a missing one fails at once with a
        // NullPointerException that names the resource, rather than failing later at first use.
        val cancelButton: Button = view.findViewById(R.id.btn_cancel)
            ?: throw NullPointerException(
                "Missing required view with ID: ${
                    view.resources.getResourceName(
                        R.id.btn_cancel
                    )
                }"
            )

        val exitButton: Button = view.findViewById(R.id.btn_exit)
            ?: throw NullPointerException(
                "Missing required view with ID: ${
                    view.resources.getResourceName(
                        R.id.btn_exit
                    )
                }"
            )

        val customAdLayout: LinearLayout = view.findViewById(R.id.custom_ad_layout)
            ?: throw NullPointerException(
                "Missing required view with ID: ${
                    view.resources.getResourceName(
                        R.id.custom_ad_layout
                    )
                }"
            )

        // The binding is assembled by hand from the inflated root and the three views found above.
        // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
        binding = ExitDialogBinding(
            view as ConstraintLayout,
            cancelButton,
            exitButton,
            customAdLayout
        )
        setContentView(binding.root)

        // screen width minus the large padding on both sides, transparent background
        val padding = activity.resources.getDimension(R.dimen.padding_large)
        // Example: a screen width of 1080 and a padding_large of 48.0 give (1080 - 96.0).toInt() =
        // 984. The height wraps the content, so the window grows with whatever ad is added.
        val width = (DensityUtils.getScreenWidth() - padding * 2).toInt()
        window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        window?.setBackgroundDrawableResource(android.R.color.transparent)

        // show the configured exit ad, or hide the ad container
        if (!showExitAd) {
            // GONE takes the container out of the layout entirely, so the dialog shrinks to just
            // the buttons.
            binding.customAdLayout.visibility = View.GONE
        } else {
            when (adType) {
                "native" -> {
                    // If nativeAd is still null because the request has not finished or has
                    // failed, this block is skipped and the container keeps its inflated content.
                    // An ad that arrives later is not drawn by this method, because Dialog runs it
                    // only on creation.
                    nativeAd?.let { ad ->
                        val adView =
                            layoutInflater.inflate(
                                R.layout.native_ad_unified_large,
                                null,
                                false
                            )

                        // All the native layout's views are looked up first under the same
                        // fail-fast rule, so a layout that lacks any of these ids throws before
                        // anything is bound.
                        val adAdvertiser: TextView =
                            adView.findViewById(R.id.ad_advertiser)
                                ?: throw NullPointerException(
                                    "Missing required view with ID: ${
                                        adView.resources.getResourceName(
                                            R.id.ad_advertiser
                                        )
                                    }"
                                )

                        val adAttribution: TextView =
                            adView.findViewById(R.id.ad_attribution)
                                ?: throw NullPointerException(
                                    "Missing required view with ID: ${
                                        adView.resources.getResourceName(
                                            R.id.ad_attribution
                                        )
                                    }"
                                )

                        val adBody: TextView =
                            adView.findViewById(R.id.ad_body)
                                ?: throw NullPointerException(
                                    "Missing required view with ID: ${
                                        adView.resources.getResourceName(
                                            R.id.ad_body
                                        )
                                    }"
                                )

                        val adCallToAction: Button =
                            adView.findViewById(R.id.ad_call_to_action)
                                ?: throw NullPointerException(
                                    "Missing required view with ID: ${
                                        adView.resources.getResourceName(
                                            R.id.ad_call_to_action
                                        )
                                    }"
                                )

                        val adHeadline: TextView =
                            adView.findViewById(R.id.ad_headline)
                                ?: throw NullPointerException(
                                    "Missing required view with ID: ${
                                        adView.resources.getResourceName(
                                            R.id.ad_headline
                                        )
                                    }"
                                )

                        val adIcon: ImageView =
                            adView.findViewById(R.id.ad_icon)
                                ?: throw NullPointerException(
                                    "Missing required view with ID: ${
                                        adView.resources.getResourceName(
                                            R.id.ad_icon
                                        )
                                    }"
                                )

                        val adMedia: MediaView =
                            adView.findViewById(R.id.ad_media)
                                ?: throw NullPointerException(
                                    "Missing required view with ID: ${
                                        adView.resources.getResourceName(
                                            R.id.ad_media
                                        )
                                    }"
                                )

                        val adPrice: TextView =
                            adView.findViewById(R.id.ad_price)
                                ?: throw NullPointerException(
                                    "Missing required view with ID: ${
                                        adView.resources.getResourceName(
                                            R.id.ad_price
                                        )
                                    }"
                                )

                        val adStars: RatingBar =
                            adView.findViewById(R.id.ad_stars)
                                ?: throw NullPointerException(
                                    "Missing required view with ID: ${
                                        adView.resources.getResourceName(
                                            R.id.ad_stars
                                        )
                                    }"
                                )

                        val adStore: TextView =
                            adView.findViewById(R.id.ad_store)
                                ?: throw NullPointerException(
                                    "Missing required view with ID: ${
                                        adView.resources.getResourceName(
                                            R.id.ad_store
                                        )
                                    }"
                                )

                        val nativeAdView: NativeAdView =
                            adView.findViewById(R.id.ad_view)
                                ?: throw NullPointerException(
                                    "Missing required view with ID: ${
                                        adView.resources.getResourceName(
                                            R.id.ad_view
                                        )
                                    }"
                                )

                        // The inflated root must be a CardView. This card, with the NativeAdView
                        // inside it, is what finally goes into the container.
                        val cardView = adView as CardView

                        // Headline, body and call to action follow one pattern. The asset is read
                        // once to test for null, then read again inside a second try to set the
                        // text. A null or failed read leaves the layout's own text in place. These
                        // three views are never hidden, unlike the icon, price, store, stars and
                        // advertiser below.
                        val headline = try {
                            ad.headline
                        } catch (e: RemoteException) {
                            Log.e("LOGO_Art", "", e)
                            null
                        }
                        if (headline != null) nativeAdView.findViewById<TextView>(R.id.ad_headline).text =
                            try {
                                ad.headline
                            } catch (e: RemoteException) {
                                Log.e("LOGO_Art", "", e)
                                null
                            }

                        val body = try {
                            ad.body
                        } catch (e: RemoteException) {
                            Log.e("LOGO_Art", "", e)
                            null
                        }
                        if (body != null) nativeAdView.findViewById<TextView>(R.id.ad_body).text =
                            try {
                                ad.body
                            } catch (e: RemoteException) {
                                Log.e("LOGO_Art", "", e)
                                null
                            }

                        val callToAction = try {
                            ad.callToAction
                        } catch (e: RemoteException) {
                            Log.e("LOGO_Art", "", e)
                            null
                        }
                        if (callToAction != null) nativeAdView.findViewById<Button>(R.id.ad_call_to_action).text =
                            try {
                                ad.callToAction
                            } catch (e: RemoteException) {
                                Log.e("LOGO_Art", "", e)
                                null
                            }

                        // The hierarchy listener is attached before setMediaView and setNativeAd,
                        // so it is already in place when children are added to the media view.
                        val mediaView = nativeAdView.findViewById<MediaView>(R.id.ad_media)
                        mediaView.setOnHierarchyChangeListener(ImageAdjustListener())
                        nativeAdView.setMediaView(mediaView)
                        // CENTER_CROP scales the media to fill the view in both directions and
                        // crops whatever overflows.
                        nativeAdView.mediaView?.setImageScaleType(ImageView.ScaleType.CENTER_CROP)

                        // A null icon removes the view with GONE. Otherwise the icon's drawable is
                        // set and the view made VISIBLE, which undoes any earlier hide of the same
                        // view.
                        val icon: NativeAd.Image? = ad.icon
                        if (icon == null) nativeAdView.findViewById<View>(R.id.ad_icon).visibility =
                            View.GONE
                        else {
                            nativeAdView.findViewById<ImageView>(R.id.ad_icon).setImageDrawable(
                                icon.drawable
                            )
                            nativeAdView.findViewById<View>(R.id.ad_icon).visibility = View.VISIBLE
                        }

                        val price = try {
                            ad.price
                        } catch (e: RemoteException) {
                            Log.e("LOGO_Art", "", e)
                            null
                        }
                        // A missing price uses INVISIBLE, which keeps the view's space in the
                        // layout. The store, stars and advertiser branches use GONE instead, which
                        // gives up that space.
                        if (price == null) nativeAdView.findViewById<View>(R.id.ad_price).visibility =
                            View.INVISIBLE
                        else {
                            nativeAdView.findViewById<View>(R.id.ad_price).visibility =
                                View.VISIBLE
                            nativeAdView.findViewById<TextView>(R.id.ad_price).text =
                                try {
                                    ad.price
                                } catch (e: RemoteException) {
                                    Log.e("LOGO_Art", "", e)
                                    null
                                }
                        }

                        val store = try {
                            ad.store
                        } catch (e: RemoteException) {
                            Log.e("LOGO_Art", "", e)
                            null
                        }
                        if (store == null) nativeAdView.findViewById<View>(R.id.ad_store).visibility =
                            View.GONE
                        else {
                            nativeAdView.findViewById<View>(R.id.ad_store).visibility =
                                View.VISIBLE
                            nativeAdView.findViewById<TextView>(R.id.ad_store).text =
                                try {
                                    ad.store
                                } catch (e: RemoteException) {
                                    Log.e("LOGO_Art", "", e)
                                    null
                                }
                        }

                        // a star rating of -1.0 means the ad has none
                        val starRating: Double? = try {
                            val rating = ad.starRating
                            if (rating != -1.0) rating else null
                        } catch (e: RemoteException) {
                            Log.e("LOGO_Art", "", e)
                            null
                        }
                        if (starRating == null) nativeAdView.findViewById<View>(R.id.ad_stars).visibility =
                            View.GONE
                        else {
                            // The rating is read a second time, and the !! relies on that read
                            // matching the first, non-null one. Example: a rating of 4.5 becomes
                            // 4.5f on the RatingBar, while -1.0 on the first read takes the GONE
                            // branch above.
                            nativeAdView.findViewById<RatingBar>(R.id.ad_stars).rating =
                                (try {
                                    val rating = ad.starRating
                                    if (rating != -1.0) rating else null
                                } catch (e: RemoteException) {
                                    Log.e("LOGO_Art", "", e)
                                    null
                                })!!.toFloat()
                            nativeAdView.findViewById<View>(R.id.ad_stars).visibility =
                                View.VISIBLE
                        }

                        // Same shape as the store branch: a null or failed read hides the
                        // advertiser view with GONE; otherwise the text is set and the view made
                        // VISIBLE.
                        val advertiser = try {
                            ad.advertiser
                        } catch (e: RemoteException) {
                            Log.e("LOGO_Art", "", e)
                            null
                        }
                        if (advertiser == null) nativeAdView.findViewById<View>(R.id.ad_advertiser).visibility =
                            View.GONE
                        else {
                            nativeAdView.findViewById<TextView>(R.id.ad_advertiser).text =
                                try {
                                    ad.advertiser
                                } catch (e: RemoteException) {
                                    Log.e("LOGO_Art", "", e)
                                    null
                                }
                            nativeAdView.findViewById<View>(R.id.ad_advertiser).visibility =
                                View.VISIBLE
                        }

                        // Registering each asset view tells the NativeAdView which view shows
                        // which asset. The attribution view is not registered, and the media view
                        // was registered earlier through setMediaView.
                        nativeAdView.setHeadlineView(adHeadline)
                        nativeAdView.setBodyView(adBody)
                        nativeAdView.setCallToActionView(adCallToAction)
                        nativeAdView.setIconView(adIcon)
                        nativeAdView.setPriceView(adPrice)
                        nativeAdView.setStarRatingView(adStars)
                        nativeAdView.setStoreView(adStore)
                        nativeAdView.setAdvertiserView(adAdvertiser)
                        // Called last, after the asset views are registered and filled, so the ad
                        // view binds to the finished layout.
                        nativeAdView.setNativeAd(ad)

                        // Clearing first leaves the new card as the container's only child.
                        // postInvalidate then asks for a redraw and may be called from any thread.
                        binding.customAdLayout.removeAllViews()
                        binding.customAdLayout.addView(cardView)
                        binding.customAdLayout.postInvalidate()
                    }
                }
                "custom" -> {
                    // The custom layout is inflated with the Activity's inflater. It must also
                    // have a CardView root, and its views are looked up under the same fail-fast
                    // rule.
                    val adView =
                        activity.layoutInflater.inflate(
                            R.layout.custom_ad_layout,
                            null,
                            false
                        )

                    val adAttribution: TextView =
                        adView.findViewById(R.id.ad_attribution)
                            ?: throw NullPointerException(
                                "Missing required view with ID: ${
                                    adView.resources.getResourceName(
                                        R.id.ad_attribution
                                    )
                                }"
                            )

                    val adBody: TextView =
                        adView.findViewById(R.id.ad_body)
                            ?: throw NullPointerException(
                                "Missing required view with ID: ${
                                    adView.resources.getResourceName(
                                        R.id.ad_body
                                    )
                                }"
                            )

                    val adCallToAction: Button =
                        adView.findViewById(R.id.ad_call_to_action)
                            ?: throw NullPointerException(
                                "Missing required view with ID: ${
                                    adView.resources.getResourceName(
                                        R.id.ad_call_to_action
                                    )
                                }"
                            )

                    val adHeadline: TextView =
                        adView.findViewById(R.id.ad_headline)
                            ?: throw NullPointerException(
                                "Missing required view with ID: ${
                                    adView.resources.getResourceName(
                                        R.id.ad_headline
                                    )
                                }"
                            )

                    val adIcon: ImageView =
                        adView.findViewById(R.id.ad_icon)
                            ?: throw NullPointerException(
                                "Missing required view with ID: ${
                                    adView.resources.getResourceName(
                                        R.id.ad_icon
                                    )
                                }"
                            )

                    val adImageView: ImageView =
                        adView.findViewById(R.id.ad_image_view)
                            ?: throw NullPointerException(
                                "Missing required view with ID: ${
                                    adView.resources.getResourceName(
                                        R.id.ad_image_view
                                    )
                                }"
                            )

                    val adPrice: TextView =
                        adView.findViewById(R.id.ad_price)
                            ?: throw NullPointerException(
                                "Missing required view with ID: ${
                                    adView.resources.getResourceName(
                                        R.id.ad_price
                                    )
                                }"
                            )

                    val adStars: RatingBar =
                        adView.findViewById(R.id.ad_stars)
                            ?: throw NullPointerException(
                                "Missing required view with ID: ${
                                    adView.resources.getResourceName(
                                        R.id.ad_stars
                                    )
                                }"
                            )

                    val adVideoView: WebView =
                        adView.findViewById(R.id.ad_video_view)
                            ?: throw NullPointerException(
                                "Missing required view with ID: ${
                                    adView.resources.getResourceName(
                                        R.id.ad_video_view
                                    )
                                }"
                            )

                    val ratingAndPriceLayout: LinearLayout =
                        adView.findViewById(R.id.rating_and_price_layout)
                            ?: throw NullPointerException(
                                "Missing required view with ID: ${
                                    adView.resources.getResourceName(
                                        R.id.rating_and_price_layout
                                    )
                                }"
                            )

                    val cardView = adView as CardView

                    // The card is attached before its views are filled. The views found above
                    // belong to this card, so the text and images set below appear in it.
                    binding.customAdLayout.removeAllViews()
                    binding.customAdLayout.addView(cardView)

                    // load content info for custom ads
                    val prefs = settings.prefs
                    // The custom ad's JSON is kept in prefs under "key_custom_ad_json" and parsed
                    // by NativeAdData, whose fields fill the views. getString is given a non-null
                    // default for when the key is missing.
                    val adData = NativeAdData(prefs.getString("key_custom_ad_json", "")!!)
                    adHeadline.text = adData.title
                    adBody.text = adData.description
                    adCallToAction.text = adData.actionTitle
                    adPrice.text = adData.price
                    adStars.rating = adData.rating
                    // iconUrl holds a local file path, turned into a file URI.
                    adIcon.setImageURI(Uri.fromFile(File(adData.iconUrl)))
                    // isImage picks which single media view is made VISIBLE, and the other keeps
                    // whatever visibility the layout gives it. The image is loaded from a parsed
                    // URI, unlike the icon, which comes from a file.
                    if (adData.isImage) {
                        adImageView.visibility = View.VISIBLE
                        adImageView.setImageURI(Uri.parse(adData.imageLink))
                    } else {
                        adVideoView.visibility = View.VISIBLE

                        val videoUri = Uri.parse(adData.videoLink)
                        // JavaScript and a WebChromeClient are set before loadData, so they apply
                        // to the page it loads. The parsed videoLink is written into the iframe's
                        // src, and the iframe fills the WebView at 100% width and height.
                        adVideoView.settings.javaScriptEnabled = true
                        adVideoView.webChromeClient = WebChromeClient()
                        adVideoView.loadData(
                            "<iframe " +
                                    "width=\"100%\" " +
                                    "height=\"100%\" " +
                                    "src=\"$videoUri\" " +
                                    "frameborder=\"0\" " +
                                    "allowfullscreen>" +
                                    "</iframe>",
                            "text/html",
                            "utf-8"
                        )
                    }
                    // Clicks on the call-to-action button go to ClickHandler, which is given the
                    // parsed ad data, the value 2 and this dialog.
                    adCallToAction.setOnClickListener(
                        ClickHandler(
                            adData,
                            2,
                            this
                        )
                    )
                }
                "banner" -> {
                    // A new AdView is built on each run of onCreate, and MEDIUM_RECTANGLE is the
                    // SDK's 300x250 dp size. The ad unit id has to be set before loadAd. The view
                    // is added to the container before the request, so the ad shows there once it
                    // loads.
                    val adView = AdView(context)
                    adView.setAdSize(AdSize.MEDIUM_RECTANGLE)
                    adView.setAdUnitId(adId!!)

                    binding.customAdLayout.removeAllViews()
                    binding.customAdLayout.addView(adView)

                    adView.loadAd(AdRequest.Builder().build())
                }
            }
        }

        // Both buttons share the ExitDialogClickListener class and each is given this dialog. Only
        // the second argument differs: 0 for exit and 1 for cancel.
        binding.btnExit.setOnClickListener(ExitDialogClickListener(this, 0))

        binding.btnCancel.setOnClickListener(ExitDialogClickListener(this, 1))
    }

    companion object {
        const val DEFAULT_FLAGS = 0
    }

}
