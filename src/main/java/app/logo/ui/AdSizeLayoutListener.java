/*
 * Sets up the after-save banner once, on the first global layout pass of the preview screen. It
 * sizes an anchored adaptive banner to the screen width, takes the ad unit id from remote config
 * and starts the load. The activity's adShown flag keeps later layout passes from repeating this.
 */
package app.logo.ui;

import android.view.ViewTreeObserver;

import app.exitdialog.RemoteConfigSetup;
import app.logo.DensityUtils;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.galnotor.logomaker.FinalImagePreviewActivity;

import kotlin.jvm.internal.Intrinsics;

public final class AdSizeLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final FinalImagePreviewActivity activity;
    public final AdView adView;

    public AdSizeLayoutListener(FinalImagePreviewActivity activity, AdView adView) {
        this.activity = activity;
        this.adView = adView;
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public final void onGlobalLayout() {
        FinalImagePreviewActivity activity = this.activity;
        final AdView adView = this.adView;
        if (activity.adShown) {
            return;
        }
        // The flag is set before any work, so a pass that ends in the rCStore exception is not
        // retried on the next layout.
        activity.adShown = true;
        float density = activity.getResources().getDisplayMetrics().density;
        // Converts pixels to dp, the unit the adaptive size call takes; for example, 1080 px at
        // density 2.625 gives 411.
        int screenWidth = (int) (DensityUtils.getScreenWidth() / density);
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, screenWidth);
        adView.setAdSize(adSize);
        RemoteConfigSetup remoteConfigSetup = activity.rCStore;
        if (remoteConfigSetup != null) {
            adView.setAdUnitId(remoteConfigSetup.remoteConfig.getString("ad_after_save"));
            adView.loadAd(new AdRequest.Builder().build());
            return;
        }
        // A null rCStore is not recovered from: the call throws.
        Intrinsics.throwUninitializedPropertyAccessException("rCStore");
        throw null;
    }
}
