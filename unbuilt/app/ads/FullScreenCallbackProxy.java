/*
 * Forwards FullScreenContentCallback events as integer codes through N1 under the
 * IFullScreenContentCallback descriptor. Code 1 is a failed show and also carries the AdError
 * written by ea_2.c; 2 is dismissed, 3 showed, 4 clicked and 5 impression.
 */
package app.ads;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.internal.ads.ca_2;
import com.google.android.gms.internal.ads.ea_2;

public final class FullScreenCallbackProxy extends ca_2 implements FullScreenContentCallback {
    public FullScreenCallbackProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.client.IFullScreenContentCallback", 0);
    }

    @Override // app.ads.FullScreenContentCallback
    public final void onAdClicked() {
        N1(W(), 4);
    }

    @Override // app.ads.FullScreenContentCallback
    public final void onAdDismissedFullScreenContent() {
        N1(W(), 2);
    }

    @Override // app.ads.FullScreenContentCallback
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        Parcel data = W();
        // The AdError must be written into the W() parcel before N1 is called with it.
        ea_2.c(data, adError);
        N1(data, 1);
    }

    @Override // app.ads.FullScreenContentCallback
    public final void onAdImpression() {
        N1(W(), 5);
    }

    @Override // app.ads.FullScreenContentCallback
    public final void onAdShowedFullScreenContent() {
        N1(W(), 3);
    }
}
