/*
 * Receives the outcome of loading a rewarded ad for SettingsActivity, with index choosing between
 * two behaviours. With index 0 the loaded ad is only stored in activity.rewardedAd for a later
 * tap. With any other index it is stored, shown at once with a reward listener, and the loading
 * overlay is hidden. On failure both modes clear rewardedAd, and the non-zero mode also hides the
 * overlay and shows an "ad not available" toast.
 */
package app.exitdialog;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import app.databinding.SettingsBinding;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.galnotor.logomaker.R;
import com.galnotor.logomaker.store.SettingsActivity;
import kotlin.jvm.internal.Intrinsics;

public final class AdLoadCallback extends RewardedAdLoadCallback {

    /**
     * 0 means preload only; any other value means load and show immediately.
     */
    public final int index;
    public final SettingsActivity activity;

    public AdLoadCallback(SettingsActivity settingsActivity, int index) {
        super();
        this.index = index;
        this.activity = settingsActivity;
    }

    public final void onRewardedAdLoaded(RewardedAd ad) {
        SettingsActivity activity = this.activity;
        switch (this.index) {
            case 0:
                Intrinsics.checkNotNullParameter(ad, "p0");
                Log.d("LOGO_Art", "onAdLoaded: ");
                activity.rewardedAd = ad;
                return;
            default:
                Intrinsics.checkNotNullParameter(ad, "p0");
                activity.rewardedAd = ad;
                // The ad is shown before the overlay is hidden. RewardEarnedListener gets index 1,
                // so it grants the reward without writing the debug log.
                ad.show(activity, new RewardEarnedListener(activity, 1));
                SettingsBinding binding = activity.binding;
                if (binding != null) {
                    binding.loadingLayout.setVisibility(View.GONE);
                    return;
                } else {
                    // binding not yet set throws UninitializedPropertyAccessException naming
                    // binding, after the ad has already been shown.
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
        }
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError adError) {
        SettingsActivity activity = this.activity;
        switch (this.index) {
            case 0:
                Log.d("LOGO_Art", "onAdFailedToLoad: ");
                // Clearing the field makes a later settings tap take the "ad not available" branch
                // instead of showing an old ad.
                activity.rewardedAd = null;
                return;
            default:
                activity.rewardedAd = null;
                SettingsBinding binding = activity.binding;
                if (binding != null) {
                    binding.loadingLayout.setVisibility(View.GONE);
                    Toast.makeText(activity, R.string.ad_not_available, Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    // With binding unset the overlay stays untouched, no toast appears and
                    // UninitializedPropertyAccessException is thrown.
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
        }
    }

    @Override
    public final void onAdLoaded(RewardedAd ad) {
        // Both branches delegate to onRewardedAdLoaded, which performs the index split itself.
        switch (this.index) {
            case 0:
                onRewardedAdLoaded(ad);
                return;
            default:
                onRewardedAdLoaded(ad);
                return;
        }
    }
}
