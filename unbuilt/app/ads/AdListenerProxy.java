/*
 * Sends each AdListener callback as a fixed integer code through N1, using a parcel from W(). Only
 * onAdFailedToLoad and onAdFailedToShowFullScreenContent add an argument to that parcel: an int,
 * or an AdError written with ea_2.c. The codes 1–9 are the same ones AdListenerStub.Q3 switches
 * on, so a code changed here must change there too.
 */
package app.ads;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.internal.ads.ca_2;
import com.google.android.gms.internal.ads.ea_2;

public final class AdListenerProxy extends ca_2 implements AdListener {
    public AdListenerProxy(IBinder iBinder) {
        // The IAdListener descriptor passed to the superclass is the same string AdListenerStub
        // registers under.
        super(iBinder, "com.google.android.gms.ads.internal.client.IAdListener", 0);
    }

    @Override // app.ads.AdListener
    public final void onAdClicked() {
        N1(W(), 9);
    }

    @Override // app.ads.AdListener
    public final void onAdClosed() {
        N1(W(), 4);
    }

    @Override // app.ads.AdListener
    public final void onAdFailedToLoad(int i) {
        Parcel data = W();
        data.writeInt(i);
        N1(data, 2);
    }

    @Override // app.ads.AdListener
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        Parcel data = W();
        ea_2.c(data, adError);
        N1(data, 8);
    }

    @Override // app.ads.AdListener
    public final void onAdImpression() {
        N1(W(), 5);
    }

    @Override // app.ads.AdListener
    public final void onAdLoaded() {
        // Code 1 is onAdLoaded while onAdClicked uses 9, so the numbering does not follow the
        // method order.
        N1(W(), 1);
    }

    @Override // app.ads.AdListener
    public final void onAdOpened() {
        N1(W(), 6);
    }

    @Override // app.ads.AdListener
    public final void onAdOpenedCompat() {
        N1(W(), 7);
    }

    @Override // app.ads.AdListener
    public final void onAdWillOpen() {
        N1(W(), 3);
    }
}
