package app.logo.ui;

import android.net.Uri;
import android.os.Bundle;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.ump.ConsentInformation;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.galnotor.logomaker.LogoMakerHomeActivity;
import com.galnotor.logomaker.R;
import base.ShowImageRunnable;
import app.ads.CallbackTask;
import app.logo.UriCallback;
import kotlin.jvm.internal.Intrinsics;

/**
 * In mode 1 a ready URI is shared as an image on the UI thread. Other modes ignore the URI and run
 * the home action with mode 2.
 */
public final class PurchaseRewardListener implements UriCallback, OnUserEarnedRewardListener, ConsentInformation.OnConsentInfoUpdateSuccessListener {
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
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.runOnUiThread(new ShowImageRunnable(uri, 12, activity));
                break;
            default:
                activity.runOnUiThread(new HomeActionRunnable(activity, 2));
                break;
        }
    }

    @Override
    public final void onUserEarnedReward(RewardItem reward) {
        // The reward quantity is both logged and granted. Credits are granted even when analytics
        // is null.
        Intrinsics.checkNotNullParameter(activity, "this$0");
        FirebaseAnalytics mAnalytics = activity.analytics;
        if (mAnalytics != null) {
            Bundle params = new Bundle();
            params.putInt("quantity", reward.getAmount());
            mAnalytics.logEvent("earn_virtual_currency", params);
        }
        activity.grantCredits(reward.getAmount(), R.string.credits_added);
    }

    /**
     * Consent information is up to date: show the consent form if one is required (CallbackTask 8).
     */
    @Override
    public final void onConsentInfoUpdateSuccess() {
        new CallbackTask(8, this).run();
    }
}
