/*
 * Handles the end of a full-screen ad for one of two owners, chosen by kind. Kind 0 serves an
 * AppOpenManager: when the ad shows it sets the shared static isShowingAd flag, and when the ad is
 * dismissed it clears the stored ad and the flag and loads a new ad. Any other kind reads owner as
 * an ActivityResultBinder whose target is the text editor. Dismissing the ad or failing to show it
 * clears the editor's interstitialAd. After a dismissal the editor may then start its pending
 * launch intent and finish.
 */
package app.logo.ui;

import android.content.Intent;

import com.galnotor.logomaker.AppOpenManager;
import com.galnotor.logomaker.CreateTextActivity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import modes.SizeModeResolver;

public final class AdLifecycleCallback extends FullScreenContentCallback {

    public final int kind;

    public final Object owner;

    public AdLifecycleCallback(int kind, Object owner) {
        super();
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        switch (this.kind) {
            case 0:
                AppOpenManager manager = (AppOpenManager) this.owner;
                // The stored ad and the flag are cleared before loadAd, so the next request starts
                // from an empty slot and isShowingAd no longer reports a visible ad.
                manager.appOpenAd = null;
                AppOpenManager.isShowingAd = false;
                manager.loadAd();
                return;
            default:
                CreateTextActivity host = (CreateTextActivity) ((ActivityResultBinder) this.owner).target;
                // The interstitial is dropped on every dismissal path, even when the switch below
                // returns without finishing the activity.
                host.interstitialAd = null;
                // 0: just finish, 1: launch the pending intent first, anything else: stay
                switch (SizeModeResolver.ordinalOf(host.pendingCode)) {
                    case 0:
                        break;
                    case 1:
                        Intent intent = host.launchIntent;
                        if (intent != null) {
                            host.startActivity(intent);
                        }
                        break;
                    default:
                        return;
                }
                host.finish();
                return;
        }
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        switch (this.kind) {
            case 0:
                // Kind 0 ignores show failures and leaves the manager's ad and flag as they are.
                return;
            default:
                ((CreateTextActivity) ((ActivityResultBinder) this.owner).target).interstitialAd = null;
        }
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        if (this.kind != 0) {
            return;
        }
        AppOpenManager.isShowingAd = true;
    }
}
