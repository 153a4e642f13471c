/*
 * Shows a finished image with a row of action buttons. onCreate reads the file name, image URI and
 * preview_only flag from the intent, then gives each button its own PreviewClickListener, told
 * apart by an index. The edit button appears only when a matching .txt file exists under
 * Documents/LOGO_ART. For non-premium users an AdView goes into the ad container, and
 * AdSizeLayoutListener handles it once layout runs; onDestroy destroys that AdView.
 */
package com.galnotor.logomaker

import android.app.Activity
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.util.Log
import android.view.View
import app.databinding.SaveDialogBinding
import app.exitdialog.CreditStore
import app.exitdialog.RemoteConfigSetup
import app.logo.DensityUtils
import app.logo.ui.AdSizeLayoutListener
import app.logo.ui.PreviewClickListener
import com.google.android.gms.ads.AdView
import com.google.firebase.analytics.FirebaseAnalytics
import java.io.File

class FinalImagePreviewActivity() : Activity() {

    @JvmField var imageUri: Uri? = null
    var previewOnly = false
    lateinit var binding: SaveDialogBinding
    lateinit var analytics: FirebaseAnalytics
    lateinit var store: CreditStore
    lateinit var rCStore : RemoteConfigSetup
    @JvmField var adShown = false
    @JvmField var fileName: String? = null

    companion object {
        const val defaultIndex = 0
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate and before the binding inflates, so whatever it prepares is
        // in place when the layout is built.
        DensityUtils.prepareActivity(applicationContext, this)
        super.onCreate(savedInstanceState)
        binding = SaveDialogBinding.inflate(layoutInflater)

        setContentView(binding.root)

        // Both holders come from the application object, so this cast needs the app to run as
        // LogoMakerApplication.
        store = (application as LogoMakerApplication).creditStore
        rCStore = (application as LogoMakerApplication).remoteConfigHolder

        // Extras, listeners and the ad are set up on every creation, a recreated screen included.
        fileName = if (intent.getStringExtra("art_file_name") != null) {
            intent.getStringExtra("art_file_name")
        } else {
            // Example: "/a/b/logo.png" gives "logo"; the name ends at the last dot of the file name.
            intent.getStringExtra("extra_path")?.let { path ->
                path.substringAfterLast('/').substringBeforeLast('.')
            }
        }
        // From API 33 the typed getParcelableExtra overload is used; older releases only offer the
        // untyped one.
        imageUri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) intent.getParcelableExtra("extra_uri", Uri::class.java)
        else intent.getParcelableExtra<Uri>("extra_uri")
        previewOnly = intent.getBooleanExtra("preview_only", false)

        // The index tells the shared listener type which button fired: 0 to 4 here, and 5 for the
        // edit button below.
        binding.startSurveyBtn.setOnClickListener(PreviewClickListener(this, 0))
        binding.backToHome.setOnClickListener(PreviewClickListener(this, 1))
        binding.afterSaveMainImage.setImageURI(imageUri)
        binding.imageButtonShareCollage.setOnClickListener(PreviewClickListener(this, 2))
        binding.imageButtonRateApp.setOnClickListener(PreviewClickListener(this, 3))
        binding.imageButtonMoreApps.setOnClickListener(PreviewClickListener(this, 4))

        // Hidden first; only the file check below can show it again.
        binding.imageButtonEditNameArt.visibility = View.GONE

        if (!previewOnly) {
            // When not preview-only, a file name must have come from one of the two extras.
            // Example: "logo" becomes "logo.txt", and "logo.txt" stays as it is.
            val artName =
                if (!fileName!!.endsWith(".txt")) "$fileName.txt" else fileName
            val filePath =
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS).absolutePath + "/LOGO_ART/" + artName
            val file = File(filePath)


            if (file.exists()) {
                binding.imageButtonEditNameArt.visibility = View.VISIBLE
                binding.imageButtonEditNameArt.setOnClickListener(PreviewClickListener(this, 5))
            }
        }

        if (!CreditStore.isPremium()) {
            Log.d("LOGO_Art", "onCreate: Loading Square Banner Ad")
            val adView = AdView(this)
            // Clears earlier children so the container holds only this AdView, which onDestroy
            // looks for at child index 0.
            binding.saveDialogAdView.removeAllViews()
            binding.saveDialogAdView.addView(adView)
            binding.saveDialogAdView.viewTreeObserver.addOnGlobalLayoutListener(
                AdSizeLayoutListener(
                    this,
                    adView
                )
            )
        }
        analytics = FirebaseAnalytics.getInstance(this)
        Log.d("LOGO_ART", "onCreate: File name is : $fileName")
    }

    /**
     * The as? cast gives null when no AdView was added, so the premium path skips destroy.
     */
    override fun onDestroy() {
        (binding.saveDialogAdView.getChildAt(0) as? AdView)?.destroy()
        super.onDestroy()
    }


}
