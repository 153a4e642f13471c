package app.logo.ui;

import android.app.Dialog;
import android.widget.Toast;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.galnotor.logomaker.LogoMakerHomeActivity;
import com.galnotor.logomaker.R;

import kotlin.jvm.internal.Intrinsics;

/**
 * Mode 0 only attaches a full-screen content listener to the loaded ad and keeps it. Other modes show the ad at
 * once and close the credits dialog; on a load failure they close the dialog and show a toast.
 */
public final class RewardedAdCallback extends RewardedAdLoadCallback {
    public final int mode;

    public final LogoMakerHomeActivity activity;

    public RewardedAdCallback(LogoMakerHomeActivity activity, int mode) {
        super();
        this.mode = mode;
        this.activity = activity;
    }

    public final void handleAd(RewardedAd rewardedAd) {
        switch (mode) {
            // In mode 0 the ad is not shown here, only given its listener and kept for the credits
            // dialog.
            case 0:
                Intrinsics.checkNotNullParameter(rewardedAd, "rewardedAd");
                HomeAdLoadListener fullScreenContentCallback = new HomeAdLoadListener(activity, 1);
                rewardedAd.setFullScreenContentCallback(fullScreenContentCallback);
                activity.rewardedAd = rewardedAd;
                return;
            default:
                Intrinsics.checkNotNullParameter(rewardedAd, "p0");
                // The ad is shown with its reward listener before the credits dialog is closed.
                rewardedAd.show(activity, new PurchaseRewardListener(activity, 2));
                Dialog dialog = activity.creditsDialog;
                if (dialog != null) {
                    dialog.dismiss();
                } else {
                    // A creditsDialog that was never set is raised as an error, not skipped.
                    Intrinsics.throwUninitializedPropertyAccessException("creditDialog");
                    throw null;
                }
        }
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        switch (mode) {
            // Load failures in mode 0 produce no feedback.
            case 0:
                return;
            default:
                Dialog dialog = activity.creditsDialog;
                if (dialog != null) {
                    dialog.dismiss();
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("creditDialog");
                    throw null;
                }
                Toast.makeText(activity, R.string.ad_not_available, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onAdLoaded(RewardedAd rewardedAd) {
        // Both modes go through handleAd, which branches on mode itself.
        switch (mode) {
            case 0:
                handleAd(rewardedAd);
                return;
            default:
                handleAd(rewardedAd);
        }
    }
}
