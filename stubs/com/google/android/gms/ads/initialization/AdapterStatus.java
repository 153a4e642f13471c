// Stand-in for Google Mobile Ads' mediation adapter status (see MobileAds).
package com.google.android.gms.ads.initialization;

public interface AdapterStatus {
    String getDescription();

    int getLatency();
}
