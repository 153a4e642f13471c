/*
 * Implements AdClickListener by calling N1 with a W() parcel and code 1, under the
 * IAdClickListener descriptor given to the superclass.
 */
package app.ads;

import android.os.IBinder;

import com.google.android.gms.internal.ads.ca_2;

public final class AdClickListenerProxy extends ca_2 implements AdClickListener {
    public AdClickListenerProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.client.IAdClickListener", 0);
    }

    @Override // app.ads.AdClickListener
    public final void onAdClicked() {
        N1(W(), 1);
    }
}
