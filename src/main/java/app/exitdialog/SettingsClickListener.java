package app.exitdialog;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.ads.rewarded.RewardedAd;
import com.galnotor.logomaker.R;
import com.galnotor.logomaker.store.SettingsActivity;
import kotlin.jvm.internal.Intrinsics;

/**
 * One listener class for several settings buttons. index 0 closes the screen, 1 to 3 buy small,
 * medium and big premium, and any other value shows a rewarded ad.
 */
public final class SettingsClickListener implements View.OnClickListener {

    public final int index;
    public final SettingsActivity activity;

    public SettingsClickListener(SettingsActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        SettingsActivity activity = this.activity;
        switch (index) {
            case 0:
                int i = SettingsActivity.classFlag;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.finish();
                return;
            case 1:
                int i2 = SettingsActivity.classFlag;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.purchase("premium_small");
                return;
            case 2:
                int i3 = SettingsActivity.classFlag;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.purchase("premium_medium");
                return;
            case 3:
                int i4 = SettingsActivity.classFlag;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.purchase("premium_big");
                return;
            default:
                int i5 = SettingsActivity.classFlag;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                RewardedAd rewardedAd = activity.rewardedAd;
                // The ad shows only if one has already loaded. Otherwise a short "ad not
                // available" toast appears (0 is LENGTH_SHORT).
                if (rewardedAd != null) {
                    // Reward listener index 0 logs the reward, records it and grants the amount.
                    rewardedAd.show(activity, new RewardEarnedListener(activity, 0));
                    return;
                } else {
                    Log.d("LOGO_Art", "userRequestedForRewardedAd: Rewarded ad is not initialized");
                    Toast.makeText(activity, R.string.ad_not_available, 0).show();
                    return;
                }
        }
    }
}
