/*
 * Turns the end of a full-screen ad shown from the home activity into navigation to whatever
 * screen the activity has queued.
 */
package app.logo.ui;

import com.galnotor.logomaker.LogoMakerHomeActivity;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Only kind 0 does anything. A failed show behaves the same way as a dismiss. Both drop
 * the adManager reference and open the pending activity, so navigation continues either way.
 */
public final class HomeAdLoadListener extends FullScreenContentCallback {
    public final int kind;
    public final LogoMakerHomeActivity activity;

    public HomeAdLoadListener(LogoMakerHomeActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    /**
     * Click, impression and showed events carry no action for any kind.
     */
    @Override
    public void onAdClicked() {
        switch (this.kind) {
            case 0:
                return;
            default:
                return;
        }
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        switch (this.kind) {
            case 0:
                LogoMakerHomeActivity logoMakerHomeActivity = this.activity;
                // Cleared before openPendingActivity runs, so the activity no longer holds the
                // finished ad when the next screen opens.
                logoMakerHomeActivity.adManager = null;
                logoMakerHomeActivity.openPendingActivity();
                return;
            default:
                return;
        }
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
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
    public void onAdImpression() {
        switch (this.kind) {
            case 0:
                return;
            default:
                return;
        }
    }

    @Override
    public void onAdShowedFullScreenContent() {
        switch (this.kind) {
            case 0:
                return;
            default:
                return;
        }
    }
}
