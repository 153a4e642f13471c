/*
 * Stores a freshly loaded interstitial ad on the activity that requested it and attaches that
 * activity's full-screen callback. kind selects the pairing. A kind of 0 expects target to be a
 * CreateTextActivity, and any other value expects a LogoMakerHomeActivity. If kind and target
 * disagree, the cast fails with ClassCastException.
 */
package app.logo.ui;

import androidx.appcompat.app.AppCompatActivity;

import com.galnotor.logomaker.CreateTextActivity;
import com.galnotor.logomaker.LogoMakerHomeActivity;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public final class ActivityResultBinder extends InterstitialAdLoadCallback {
    public final int kind;
    public final AppCompatActivity target;

    public ActivityResultBinder(AppCompatActivity target, int kind) {
        super();
        this.kind = kind;
        this.target = target;
    }

    public final void bindResult(InterstitialAd ad) {
        switch (this.kind) {
            case 0:
                ((CreateTextActivity) this.target).interstitialAd = ad;
                // The callback is given this binder, so it can reach target and kind again later.
                ad.setFullScreenContentCallback(new AdLifecycleCallback(1, this));
                return;
            default:
                LogoMakerHomeActivity homeActivity = (LogoMakerHomeActivity) this.target;
                homeActivity.adManager = ad;
                ad.setFullScreenContentCallback(new HomeAdLoadListener(homeActivity, 0));
                return;
        }
    }

    /**
     * A failed load is ignored, so the activity's ad field keeps whatever it held before.
     */
    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
    }

    @Override
    public final void onAdLoaded(InterstitialAd ad) {
        switch (this.kind) {
            case 0:
                bindResult(ad);
                return;
            default:
                bindResult(ad);
                return;
        }
    }
}
