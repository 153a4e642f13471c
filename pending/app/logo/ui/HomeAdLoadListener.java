package app.logo.ui;

import com.galnotor.logomaker.LogoMakerHomeActivity;

/**
 * Only kind 0 does anything. n receives an ad error, and m behaves the same way as n. Both drop
 * the adManager reference and open the pending activity, so navigation continues either way.
 */
public final class HomeAdLoadListener extends y5.x_2 {
    public final int kind;
    public final LogoMakerHomeActivity activity;

    public HomeAdLoadListener(LogoMakerHomeActivity logoMakerHomeActivity, int i2) {
        this.kind = i2;
        this.activity = logoMakerHomeActivity;
    }

    @Override
    public void l() {
        switch (this.kind) {
            case 0:
                return;
            default:
                return;
        }
    }

    @Override
    public void m() {
        switch (this.kind) {
            case 0:
                LogoMakerHomeActivity logoMakerHomeActivity = this.activity;
                logoMakerHomeActivity.adManager = null;
                logoMakerHomeActivity.openPendingActivity();
                return;
            default:
                return;
        }
    }

    @Override
    public void n(n4.a_2 adError) {
        switch (this.kind) {
            case 0:
                LogoMakerHomeActivity logoMakerHomeActivity = this.activity;
                logoMakerHomeActivity.adManager = null;
                logoMakerHomeActivity.openPendingActivity();
                return;
            default:
                return;
        }
    }

    @Override
    public void o() {
        switch (this.kind) {
            case 0:
                return;
            default:
                return;
        }
    }

    @Override
    public void p() {
        switch (this.kind) {
            case 0:
                return;
            default:
                return;
        }
    }
}
