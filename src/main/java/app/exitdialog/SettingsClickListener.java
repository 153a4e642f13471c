/*
 * Click listener for SettingsActivity whose index selects the action. 0 closes the screen, and 1
 * to 3 start purchases of premium_small, premium_medium and premium_big. Any other value shows the
 * rewarded ad if one is loaded.
 */
package app.exitdialog;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.ads.rewarded.RewardedAd;
import com.galnotor.logomaker.R;
import com.galnotor.logomaker.store.SettingsActivity;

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
                activity.finish();
                return;
            case 1:
                activity.purchase("premium_small");
                return;
            case 2:
                activity.purchase("premium_medium");
                return;
            case 3:
                activity.purchase("premium_big");
                return;
            // Covers every index outside 0 to 3, negative values included.
            default:
                RewardedAd rewardedAd = activity.rewardedAd;
                // The ad shows only if one has already loaded. Otherwise a short "ad not
                // available" toast appears.
                if (rewardedAd != null) {
                    // Index 0 on the reward listener keeps the debug log of amount and type.
                    rewardedAd.show(activity, new RewardEarnedListener(activity, 0));
                    return;
                } else {
                    Log.d("LOGO_Art", "userRequestedForRewardedAd: Rewarded ad is not initialized");
                    Toast.makeText(activity, R.string.ad_not_available, Toast.LENGTH_SHORT).show();
                    return;
                }
        }
    }
}
