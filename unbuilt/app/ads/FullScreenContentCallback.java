/*
 * Declares the five full-screen ad events; FullScreenCallbackProxy maps each one to an integer
 * code.
 */
package app.ads;

import android.os.IInterface;

public interface FullScreenContentCallback extends IInterface {
    void onAdClicked();

    void onAdDismissedFullScreenContent();

    void onAdFailedToShowFullScreenContent(AdError adError);

    void onAdImpression();

    void onAdShowedFullScreenContent();
}
