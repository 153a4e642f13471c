// Stand-in for Google Mobile Ads' AdListener (banner, native loader and the old interstitial API).
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(LoadAdError adError) {
    }

    /** Old (play-services-ads 19) form, kept for the old-API screens. */
    @Deprecated
    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }
}
