/*
 * Binds an IBinder to the ICorrelationIdProvider descriptor and declares no methods of its own.
 */
package app.ads;

import android.os.IBinder;

import com.google.android.gms.internal.ads.ca_2;

public final class CorrelationIdProviderProxy extends ca_2 {
    public CorrelationIdProviderProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.client.ICorrelationIdProvider", 0);
    }
}
