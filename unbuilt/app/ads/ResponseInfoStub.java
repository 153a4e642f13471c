/*
 * Serves ResponseInfo reads in Q3 by integer code and takes every value from this object cast to
 * n10. Codes 1, 2 and 6 reply with a string from S, T or U. Code 3 replies with the typed list W,
 * and codes 4 and 5 reply with a parcelable from c() or a0, written by ea_2.d. asInterface returns
 * null for null, a local ResponseInfo when there is one, and otherwise wraps the binder in
 * ResponseInfoProxy.
 */
package app.ads;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.ads.da_2;
import com.google.android.gms.internal.ads.ea_2;
import com.google.android.gms.internal.ads.n10;

public abstract class ResponseInfoStub extends da_2 implements ResponseInfo {
    public ResponseInfoStub() {
        super("com.google.android.gms.ads.internal.client.IResponseInfo");
    }

    public static ResponseInfo asInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.ads.internal.client.IResponseInfo");
        if (queryLocalInterface instanceof ResponseInfo) {
            return (ResponseInfo) queryLocalInterface;
        }
        return new ResponseInfoProxy(iBinder);
    }

    @Override // com.google.android.gms.internal.ads.da_2
    public final boolean Q3(int i, Parcel parcel, Parcel parcel2) {
        String str;
        Parcelable parcelable;
        // Each handled code writes the no-exception marker before its value. The string cases
        // break to the shared writeString below, while the list and parcelable cases return
        // directly.
        switch (i) {
            case 1: {
                // Every handled case casts this stub to n10, so any other subclass would fail with
                // ClassCastException.
                n10 response = (n10) this;
                parcel2.writeNoException();
                str = response.S;
                break;
            }
            case 2: {
                n10 response = (n10) this;
                parcel2.writeNoException();
                str = response.T;
                break;
            }
            case 3: {
                n10 response = (n10) this;
                parcel2.writeNoException();
                parcel2.writeTypedList(response.W);
                return true;
            }
            case 4:
                // Here c() is evaluated before anything is written to the reply, unlike case 5,
                // which reads a0 after the marker.
                parcelable = ((n10) this).c();
                parcel2.writeNoException();
                ea_2.d(parcel2, parcelable);
                return true;
            case 5: {
                n10 response = (n10) this;
                parcel2.writeNoException();
                parcelable = response.a0;
                ea_2.d(parcel2, parcelable);
                return true;
            }
            case 6: {
                n10 response = (n10) this;
                parcel2.writeNoException();
                str = response.U;
                break;
            }
            default:
                return false;
        }
        parcel2.writeString(str);
        return true;
    }
}
