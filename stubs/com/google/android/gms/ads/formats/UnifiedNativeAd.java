// Stand-in for the old Google Mobile Ads native ad (play-services-ads 19 and earlier, used by
// MyCollectionActivity and ShowDifferentArt): a placeholder ad with plain texts.
package com.google.android.gms.ads.formats;

@Deprecated
public class UnifiedNativeAd {
    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd);
    }

    public String getHeadline() {
        return "Ad headline";
    }

    public String getBody() {
        return "Ad body";
    }

    public String getCallToAction() {
        return "Open";
    }

    public void destroy() {
    }
}
