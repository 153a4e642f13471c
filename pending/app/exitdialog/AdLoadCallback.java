package app.exitdialog;

import android.util.Log;
import android.widget.LinearLayout;
import android.widget.Toast;

import adcallbacks.AdLoadHandler;
import adsapi.AdError;
import com.google.android.gms.internal.ads.aq;
import com.google.android.gms.internal.ads.yn;
import com.galnotor.logomaker.R;
import com.galnotor.logomaker.store.SettingsActivity;
import intrinsics.KotlinIntrinsics;

/**
 * Rewarded-ad load callback for SettingsActivity. Index 0 only caches the ad for a later button
 * press. Any other index caches it, shows it at once and hides the loading view.
 */
public final class AdLoadCallback extends AdLoadHandler {

    public final int index;
    public final SettingsActivity activity;

    public AdLoadCallback(SettingsActivity settingsActivity, int index) {
        super();
        this.index = index;
        this.activity = settingsActivity;
    }

    public final void onRewardedAdLoaded(aq ad) {
        SettingsActivity activity = this.activity;
        switch (this.index) {
            case 0:
                KotlinIntrinsics.checkNotNullParameter(ad, "p0");
                Log.d("LOGO_Art", "onAdLoaded: ");
                activity.rewardedAd = ad;
                return;
            default:
                KotlinIntrinsics.checkNotNullParameter(ad, "p0");
                activity.rewardedAd = ad;
                // Shown immediately with reward listener index 1, which grants the reward without
                // the extra log line.
                ad.b(activity, new RewardEarnedListener(activity, 1));
                yn binding = activity.binding;
                if (binding != null) {
                    ((LinearLayout) binding.u).setVisibility(8);
                    return;
                } else {
                    KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
        }
    }

    @Override
    public final void onAdFailedToLoad(AdError adError) {
        SettingsActivity activity = this.activity;
        switch (this.index) {
            case 0:
                Log.d("LOGO_Art", "onAdFailedToLoad: ");
                // Clearing the ad makes the next button press show the not-available toast instead
                // of using a stale ad.
                activity.rewardedAd = null;
                return;
            default:
                activity.rewardedAd = null;
                yn binding = activity.binding;
                if (binding != null) {
                    ((LinearLayout) binding.u).setVisibility(8);
                    int flag = AdsHelper.classFlag;
                    Toast.makeText(activity, R.string.ad_not_available, 0).show();
                    return;
                } else {
                    KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
        }
    }

    @Override
    public final void onAdLoaded(Object obj) {
        switch (this.index) {
            case 0:
                onRewardedAdLoaded((aq) obj);
                return;
            default:
                onRewardedAdLoaded((aq) obj);
                return;
        }
    }
}
