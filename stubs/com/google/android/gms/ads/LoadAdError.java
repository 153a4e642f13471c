// Stand-in for Google Mobile Ads' LoadAdError (not served by Maven Central). The stand-in's loads
// always succeed, so none is ever delivered.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
