/*
 * Receives listener events as integer codes in Q3 and forwards each one to the matching AdListener
 * method, which a subclass implements. Codes 2 and 8 first read their argument from the incoming
 * parcel: an int, or an AdError built with AdError.CREATOR. Every handled code then writes a
 * no-exception reply and returns true. The codes match the ones AdListenerProxy sends.
 */
package app.ads;

import android.os.Parcel;

import com.google.android.gms.internal.ads.da_2;
import com.google.android.gms.internal.ads.ea_2;

public abstract class AdListenerStub extends da_2 implements AdListener {
    public AdListenerStub() {
        super("com.google.android.gms.ads.internal.client.IAdListener");
    }

    @Override // com.google.android.gms.internal.ads.da_2
    public final boolean Q3(int i, Parcel parcel, Parcel parcel2) {
        // An unknown code returns false and writes no reply.
        switch (i) {
            case 1:
                onAdLoaded();
                break;
            case 2:
                int readInt = parcel.readInt();
                // ea_2.b is called on the parcel after the argument is read and before the
                // listener runs, here and in case 8.
                ea_2.b(parcel);
                onAdFailedToLoad(readInt);
                break;
            case 3:
                onAdWillOpen();
                break;
            case 4:
                onAdClosed();
                break;
            case 5:
                onAdImpression();
                break;
            case 6:
                onAdOpened();
                break;
            case 7:
                onAdOpenedCompat();
                break;
            case 8:
                AdError adError = (AdError) ea_2.a(parcel, AdError.CREATOR);
                ea_2.b(parcel);
                onAdFailedToShowFullScreenContent(adError);
                break;
            case 9:
                onAdClicked();
                break;
            default:
                return false;
        }
        parcel2.writeNoException();
        return true;
    }
}
