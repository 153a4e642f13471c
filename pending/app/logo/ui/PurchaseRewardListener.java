package app.logo.ui;

import android.net.Uri;
import android.os.Bundle;

import com.google.android.gms.internal.ads.xw;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.galnotor.logomaker.LogoMakerHomeActivity;
import com.galnotor.logomaker.R;
import base.ShowImageRunnable;
import app.logo.UriCallback;
import rewards.RewardCallback;
import kotlinsupport.KotlinIntrinsics;

/**
 * In mode 1 a ready URI is shown as an image on the UI thread. Other modes ignore the URI and run
 * the home action with mode 2.
 */
public final class PurchaseRewardListener implements UriCallback, RewardCallback {
    public final int mode;
    public final LogoMakerHomeActivity activity;

    public PurchaseRewardListener(LogoMakerHomeActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onUriReady(Uri uri) {
        switch (mode) {
            case 1:
                int screenUnit = LogoMakerHomeActivity.screenUnit;
                KotlinIntrinsics.checkNotNullParameter(activity, "this$0");
                activity.runOnUiThread(new ShowImageRunnable(uri, 12, activity));
                break;
            default:
                activity.runOnUiThread(new HomeActionRunnable(activity, 2));
                break;
        }
    }

    @Override
    public final void onRewardEarned(xw reward) {
        // The reward quantity is both logged and granted. Credits are granted even when analytics
        // is null.
        KotlinIntrinsics.checkNotNullParameter(activity, "this$0");
        FirebaseAnalytics mAnalytics = activity.analytics;
        if (mAnalytics != null) {
            Bundle params = new Bundle();
            params.putInt("quantity", reward.d());
            mAnalytics.a(params, "earn_virtual_currency");
        }
        activity.grantCredits(reward.d(), R.string.credits_added);
    }
}
