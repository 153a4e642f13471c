package app.exitdialog;

import android.os.Bundle;
import android.util.Log;

import adsapi.RewardCallback;
import com.google.android.gms.internal.ads.xw;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.galnotor.logomaker.store.SettingsActivity;
import intrinsics.KotlinIntrinsics;

/**
 * Rewarded-ad callback for SettingsActivity. Both indexes record earn_virtual_currency with the
 * amount when analytics exists and grant the amount; index 0 also logs amount and type.
 */
public final class RewardEarnedListener implements RewardCallback {

    public final int index;
    public final SettingsActivity activity;

    public RewardEarnedListener(SettingsActivity settingsActivity, int index) {
        this.index = index;
        this.activity = settingsActivity;
    }

    @Override
    public final void onUserEarnedReward(xw rewardItem) {
        SettingsActivity activity = this.activity;
        switch (this.index) {
            case 0:
                int i = SettingsActivity.classFlag;
                KotlinIntrinsics.checkNotNullParameter(activity, "this$0");
                int amount = rewardItem.d();
                String type = rewardItem.e();
                KotlinIntrinsics.checkNotNullExpressionValue(type, "rewardItem.type");
                Log.d("LOGO_Art", "User earned the reward. " + amount + " of type : " + type);
                FirebaseAnalytics firebaseAnalytics = PurchaseActivity.analytics;
                // Analytics is optional; the reward is granted even when it is null.
                if (firebaseAnalytics != null) {
                    Bundle params = new Bundle();
                    params.putInt("quantity", rewardItem.d());
                    firebaseAnalytics.a(params, "earn_virtual_currency");
                }
                SettingsActivity.rewardUser(activity, amount);
                return;
            default:
                KotlinIntrinsics.checkNotNullParameter(activity, "this$0");
                FirebaseAnalytics firebaseAnalytics2 = PurchaseActivity.analytics;
                if (firebaseAnalytics2 != null) {
                    Bundle params = new Bundle();
                    params.putInt("quantity", rewardItem.d());
                    firebaseAnalytics2.a(params, "earn_virtual_currency");
                }
                SettingsActivity.rewardUser(activity, rewardItem.d());
                return;
        }
    }
}
