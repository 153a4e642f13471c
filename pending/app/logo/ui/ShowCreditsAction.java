package app.logo.ui;

import android.content.Intent;
import android.widget.LinearLayout;

import app.exitdialog.CreditsAddedDialog;
import app.exitdialog.RemoteConfigSetup;
import com.google.android.gms.internal.ads.aq;
import com.galnotor.logomaker.LogoMakerHomeActivity;
import com.galnotor.logomaker.store.SettingsActivity;

/**
 * c() runs performAction() for every kind and returns the unit value. Kinds 0, 1, 3, 4 and every
 * other value except 2 open SettingsActivity. Only kind 2 loads a rewarded ad.
 */
public final class ShowCreditsAction extends ra.f_2 implements qa.a_2 {
    public final int kind;
    public final LogoMakerHomeActivity activity;

    public ShowCreditsAction(LogoMakerHomeActivity logoMakerHomeActivity, int i2) {
        super(0);
        this.kind = i2;
        this.activity = logoMakerHomeActivity;
    }

    public final void performAction() {
        switch (this.kind) {
            case 0:
                LogoMakerHomeActivity logoMakerHomeActivity = this.activity;
                logoMakerHomeActivity.startActivity(new Intent(logoMakerHomeActivity, SettingsActivity.class));
                break;
            case 1:
                LogoMakerHomeActivity logoMakerHomeActivity2 = this.activity;
                logoMakerHomeActivity2.startActivity(new Intent(logoMakerHomeActivity2, SettingsActivity.class));
                break;
            case 2:
                CreditsAddedDialog creditsAddedDialog = this.activity.creditsDialog;
                if (creditsAddedDialog == null) {
                    p9.b_2.C("creditDialog");
                    throw null;
                } else {
                    ((LinearLayout) creditsAddedDialog.getBinding().loadingLayout).setVisibility(0);
                    RewardedAdCallback rewardedAdCallback = new RewardedAdCallback(this.activity, 1);
                    RemoteConfigSetup remoteConfigSetup = this.activity.remoteConfigStore;
                    if (remoteConfigSetup == null) {
                        p9.b_2.C("rCStore");
                        throw null;
                    }
                    // This path takes its rewarded unit id from remote config key "ad_rewarded".
                    // The home init path uses a string resource instead.
                    String adUnitId = remoteConfigSetup.remoteConfig.c("ad_rewarded");
                    k2.f_2 requestBuilder = new k2.f_2(13);
                    aq.a(this.activity, adUnitId, new n4.f_2(requestBuilder), rewardedAdCallback);
                    break;
                }
            case 3:
                LogoMakerHomeActivity logoMakerHomeActivity3 = this.activity;
                logoMakerHomeActivity3.startActivity(new Intent(logoMakerHomeActivity3, SettingsActivity.class));
                break;
            case 4:
                LogoMakerHomeActivity logoMakerHomeActivity4 = this.activity;
                logoMakerHomeActivity4.startActivity(new Intent(logoMakerHomeActivity4, SettingsActivity.class));
                break;
            default:
                LogoMakerHomeActivity logoMakerHomeActivity5 = this.activity;
                logoMakerHomeActivity5.startActivity(new Intent(logoMakerHomeActivity5, SettingsActivity.class));
                break;
        }
    }

    @Override
    public final Object c() {
        ia.f_2 unit = ia.f_2.a;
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
