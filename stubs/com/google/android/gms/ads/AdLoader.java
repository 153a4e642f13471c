// Stand-in for Google Mobile Ads' AdLoader (not served by Maven Central): each requested native ad
// loads as a placeholder ad, delivered on the main looper.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

public class AdLoader {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Builder builder;
    private int pending;

    AdLoader(Builder builder) {
        this.builder = builder;
    }

    public void loadAd(AdRequest adRequest) {
        loadAds(adRequest, 1);
    }

    public void loadAds(AdRequest adRequest, int maxNumberOfAds) {
        // Unlike the SDK, every requested ad succeeds: each one posts a placeholder ad to each
        // registered listener, and the AdListener is never called.
        for (int i = 0; i < maxNumberOfAds; i++) {
            pending++;
            handler.post(() -> {
                pending--;
                if (builder.nativeAdListener != null) {
                    builder.nativeAdListener.onNativeAdLoaded(new NativeAd());
                }
                if (builder.unifiedNativeAdListener != null) {
                    builder.unifiedNativeAdListener.onUnifiedNativeAdLoaded(new UnifiedNativeAd());
                }
            });
        }
    }

    /** True while requested ads are still to be delivered. */
    public boolean isLoading() {
        return pending > 0;
    }

    public static class Builder {
        NativeAd.OnNativeAdLoadedListener nativeAdListener;
        UnifiedNativeAd.OnUnifiedNativeAdLoadedListener unifiedNativeAdListener;
        AdListener adListener;

        /**
         * The context and ad unit id are ignored in this stub.
         */
        public Builder(Context context, String adUnitId) {
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            this.nativeAdListener = listener;
            return this;
        }

        /** Old (play-services-ads 19) form, kept for the old-API screens. */
        @Deprecated
        public Builder forUnifiedNativeAd(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) {
            this.unifiedNativeAdListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            this.adListener = listener;
            return this;
        }

        /**
         * The options are ignored in this stub.
         */
        public Builder withNativeAdOptions(NativeAdOptions options) {
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
