package app.exitdialog;

import android.util.Log;

import com.google.android.gms.ads.nativead.NativeAd;

import kotlin.jvm.internal.Intrinsics;

/**
 * Keeps the native ad loaded for the exit dialog, which shows it when it is created.
 */
public final class NativeAdCallback implements NativeAd.OnNativeAdLoadedListener {
    public final ExitAdDialog dialog;

    public NativeAdCallback(ExitAdDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        Intrinsics.checkNotNullParameter(nativeAd, "nativeAd");
        Log.d("LOGO_Art", "onNativeAdLoaded: Native Ad loaded for Exit Dialog");
        this.dialog.setNativeAd(nativeAd);
    }
}
