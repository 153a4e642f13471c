/*
 * Wraps a credit-related action as a no-argument Kotlin function so it can be passed to
 * AdDialogs.showCreditsDialog. Kind 2 shows the credits dialog's loading layout and delivers a
 * rewarded ad to a RewardedAdCallback of kind 1.
 */
package app.logo.ui;

import android.content.Intent;
import android.view.View;

import app.exitdialog.CreditsAddedDialog;
import app.exitdialog.RemoteConfigSetup;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.galnotor.logomaker.LogoMakerHomeActivity;
import com.galnotor.logomaker.store.SettingsActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * invoke() runs performAction() for every kind and returns the unit value. Kinds 0, 1, 3, 4 and every
 * other value except 2 open SettingsActivity. Only kind 2 loads a rewarded ad.
 */
public final class ShowCreditsAction extends Lambda implements Function0 {
    /**
     * Fixed at construction. HomeActionRunnable passes 5 and 4, and both open SettingsActivity.
     */
    public final int kind;
    public final LogoMakerHomeActivity activity;

    public ShowCreditsAction(LogoMakerHomeActivity activity, int kind) {
        // Arity 0, matching the Function0 interface.
        super(0);
        this.kind = kind;
        this.activity = activity;
    }

    public final void performAction() {
        switch (this.kind) {
            case 0:
                activity.startActivity(new Intent(activity, SettingsActivity.class));
                break;
            case 1:
                activity.startActivity(new Intent(activity, SettingsActivity.class));
                break;
            case 2:
                // The creditsDialog check comes first, so an unset dialog throws before any ad
                // work starts. Otherwise the loading layout shows before an ad arrives.
                CreditsAddedDialog creditsAddedDialog = this.activity.creditsDialog;
                if (creditsAddedDialog == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("creditDialog");
                    throw null;
                } else {
                    creditsAddedDialog.getBinding().loadingLayout.setVisibility(View.VISIBLE);
                    RewardedAdCallback rewardedAdCallback = new RewardedAdCallback(this.activity, 1);
                    RemoteConfigSetup remoteConfigSetup = this.activity.remoteConfigStore;
                    if (remoteConfigSetup == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("rCStore");
                        throw null;
                    }
                    String adUnitId = remoteConfigSetup.remoteConfig.getString("ad_rewarded");
                    // The ad kept from the home start-up is used first; a used ad is dropped.
                    RewardedAd keptAd = this.activity.rewardedAd;
                    if (keptAd != null) {
                        // The kept ad is cleared before being handed on, so a second kind-2 action
                        // cannot deliver it again and loads a new ad instead. Calling onAdLoaded
                        // directly sends the kept ad down the same callback path a fresh load
                        // would take.
                        this.activity.rewardedAd = null;
                        rewardedAdCallback.onAdLoaded(keptAd);
                        break;
                    }
                    // Without a kept ad, a fresh request is made with the same callback, so the
                    // result arrives later.
                    RewardedAd.load(this.activity, adUnitId, new AdRequest.Builder().build(), rewardedAdCallback);
                    break;
                }
            case 3:
                activity.startActivity(new Intent(activity, SettingsActivity.class));
                break;
            case 4:
                activity.startActivity(new Intent(activity, SettingsActivity.class));
                break;
            default:
                activity.startActivity(new Intent(activity, SettingsActivity.class));
                break;
        }
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                performAction();
                return unit;
            case 1:
                performAction();
                return unit;
            case 2:
                performAction();
                return unit;
            case 3:
                performAction();
                return unit;
            case 4:
                performAction();
                return unit;
            default:
                performAction();
                return unit;
        }
    }
}
