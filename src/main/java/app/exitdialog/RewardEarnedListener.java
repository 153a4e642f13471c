/*
 * Grants a rewarded-ad reward in SettingsActivity. It reports an earn_virtual_currency analytics
 * event with the reward amount as quantity, then calls rewardUser with that amount. Index 0 also
 * writes a debug log of the amount and type; other indices skip it.
 */
package app.exitdialog;

import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.galnotor.logomaker.store.SettingsActivity;
import kotlin.jvm.internal.Intrinsics;

public final class RewardEarnedListener implements OnUserEarnedRewardListener {

    /**
     * 0 is used for an ad shown from a settings tap, 1 for an ad shown as soon as it loads.
     */
    public final int index;
    public final SettingsActivity activity;

    public RewardEarnedListener(SettingsActivity settingsActivity, int index) {
        this.index = index;
        this.activity = settingsActivity;
    }

    @Override
    public final void onUserEarnedReward(RewardItem rewardItem) {
        SettingsActivity activity = this.activity;
        switch (this.index) {
            case 0:
                int amount = rewardItem.getAmount();
                String type = rewardItem.getType();
                Intrinsics.checkNotNullExpressionValue(type, "rewardItem.type");
                Log.d("LOGO_Art", "User earned the reward. " + amount + " of type : " + type);
                // The analytics instance is a static field on PurchaseActivity and may be null. In
                // that case the event is skipped but the reward is still granted.
                FirebaseAnalytics firebaseAnalytics = PurchaseActivity.analytics;
                if (firebaseAnalytics != null) {
                    Bundle params = new Bundle();
                    params.putInt("quantity", rewardItem.getAmount());
                    firebaseAnalytics.logEvent("earn_virtual_currency", params);
                }
                // Uses the amount read before logging, the same value reported to analytics.
                SettingsActivity.rewardUser(activity, amount);
                return;
            default:
                // Same null rule as above: a missing analytics instance skips only the event,
                // never the reward.
                FirebaseAnalytics firebaseAnalytics2 = PurchaseActivity.analytics;
                if (firebaseAnalytics2 != null) {
                    Bundle params = new Bundle();
                    params.putInt("quantity", rewardItem.getAmount());
                    firebaseAnalytics2.logEvent("earn_virtual_currency", params);
                }
                SettingsActivity.rewardUser(activity, rewardItem.getAmount());
                return;
        }
    }
}
