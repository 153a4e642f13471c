/*
 * On the first global layout pass of the preview screen, computes a banner width and height in dp
 * and gives them to setAdSize. It then sets the ad unit id through rCStore's remoteConfig with the
 * key "ad_after_save". adShown stops later passes from repeating this.
 */
package app.logo.ui;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.ViewTreeObserver;

import app.exitdialog.RemoteConfigSetup;
import app.logo.DensityUtils;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.internal.ads.ht0;
import com.google.android.gms.internal.ads.yr;
import com.galnotor.logomaker.FinalImagePreviewActivity;

public final class AdSizeLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final FinalImagePreviewActivity activity;
    public final AdView adView;

    public AdSizeLayoutListener(FinalImagePreviewActivity finalImagePreviewActivity, AdView adView) {
        this.activity = finalImagePreviewActivity;
        this.adView = adView;
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public final void onGlobalLayout() {
        int i = FinalImagePreviewActivity.defaultIndex;
        FinalImagePreviewActivity activity = this.activity;
        p9.b_2.j(activity, "this$0");
        final AdView adView = this.adView;
        p9.b_2.j(adView, "$adView");
        if (activity.adShown) {
            return;
        }
        activity.adShown = true;
        float f = activity.getResources().getDisplayMetrics().density;
        int screenWidth = (int) (DensityUtils.screenWidth() / f);
        n4.g_2 adSize = n4.g_2.i;
        ht0 adUtil = yr.b;
        Context applicationContext = activity.getApplicationContext();
        // Screen height comes from the application context when there is one, else from the
        // activity. Missing resources, metrics or configuration give -1, and the fixed value q is
        // passed on instead.
        Context context = applicationContext == null ? activity : applicationContext;
        Resources resources = context.getResources();
        DisplayMetrics displayMetrics;
        int screenHeight;
        if (resources == null || (displayMetrics = resources.getDisplayMetrics()) == null || resources.getConfiguration() == null) {
            screenHeight = -1;
        } else {
            screenHeight = Math.round(displayMetrics.heightPixels / displayMetrics.density);
        }
        if (screenHeight == -1) {
            adSize = n4.g_2.q;
        } else {
            // Height is picked by width band, capped at 15 percent of the screen height and at 90,
            // then raised to at least 50. The floor wins on short screens: a screen 300 dp tall
            // gives a cap of 45, yet 50 is used.
            int min = Math.min(90, Math.round(0.15f * screenHeight));
            int adHeight;
            if (screenWidth > 655) {
                adHeight = Math.round((screenWidth / 728.0f) * 90.0f);
            } else if (screenWidth > 632) {
                adHeight = 81;
            } else if (screenWidth > 526) {
                adHeight = Math.round((screenWidth / 468.0f) * 60.0f);
            } else if (screenWidth > 432) {
                adHeight = 68;
            } else {
                // Example: a screen 411 dp wide and 866 dp tall falls in this band, giving
                // round(411 / 320 × 50) = 64. That is under the cap of min(90, 130) = 90, so the
                // result is 411 by 64.
                adHeight = Math.round((screenWidth / 320.0f) * 50.0f);
            }
            adSize = new n4.g_2(screenWidth, Math.max(Math.min(adHeight, min), 50));
        }
        adSize.d = true;
        adView.setAdSize(adSize);
        // Without rCStore the ad unit stays unset and adView.b is not reached; the method ends by
        // throwing.
        RemoteConfigSetup remoteConfigSetup = activity.rCStore;
        if (remoteConfigSetup != null) {
            adView.setAdUnitId(remoteConfigSetup.remoteConfig.c("ad_after_save"));
            adView.b(y5.b0_2.h());
            return;
        }
        p9.b_2.C("rCStore");
        throw null;
    }
}
