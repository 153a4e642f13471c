/*
 * Answers paid-event calls by code in Q3. Code 1 reads an AdValueParcel and replies with no
 * exception; code 2 replies with no exception and the int 1, matching isActive() returning true.
 * Any other code returns false as unhandled. asInterface returns null for a null binder, the local
 * OnPaidEventListener when one exists in this process, and otherwise wraps the binder in
 * OnPaidEventListenerProxy.
 */
package app.ads;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.google.android.gms.internal.ads.da_2;
import com.google.android.gms.internal.ads.ea_2;

public final class PaidEventListenerStub extends da_2 implements OnPaidEventListener {
    public PaidEventListenerStub() {
        super("com.google.android.gms.ads.internal.client.IOnPaidEventListener");
    }

    public static OnPaidEventListener asInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.ads.internal.client.IOnPaidEventListener");
        if (queryLocalInterface instanceof OnPaidEventListener) {
            return (OnPaidEventListener) queryLocalInterface;
        }
        return new OnPaidEventListenerProxy(iBinder);
    }

    @Override // com.google.android.gms.internal.ads.da_2
    public final boolean Q3(int i, Parcel parcel, Parcel parcel2) {
        boolean handled;
        if (i != 1) {
            handled = false;
            if (i == 2) {
                parcel2.writeNoException();
                ClassLoader classLoader = ea_2.a;
                // The no-exception marker is written before the int, so the reader sees the status
                // first.
                parcel2.writeInt(1);
                handled = true;
            }
        } else {
            AdValueParcel adValue = (AdValueParcel) ea_2.a(parcel, AdValueParcel.CREATOR);
            // ea_2.b is called on the incoming parcel after the AdValueParcel is read and before
            // the reply is written.
            ea_2.b(parcel);
            parcel2.writeNoException();
            handled = true;
        }
        return handled;
    }

    @Override // app.ads.OnPaidEventListener
    public final boolean isActive() {
        return true;
    }

    @Override // app.ads.OnPaidEventListener
    public final void onPaidEvent(AdValueParcel adValue) {
    }
}
