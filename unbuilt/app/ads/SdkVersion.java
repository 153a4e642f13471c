/*
 * Holds a major and minor version pair, set directly or copied from a VersionInfo, and writes it
 * to a Parcel as two numbered int fields.
 */
package app.ads;

import android.os.Parcel;
import android.os.Parcelable;

import m5.SafeParcelableBase;
import n4.VersionInfo;
import x7.ParcelWriter;

public final class SdkVersion extends SafeParcelableBase {
    public static final Parcelable.Creator<SdkVersion> CREATOR = new androidx.activity.result.a_2(19);
    public final int major;
    public final int minor;

    public SdkVersion(int i, int i2) {
        this.major = i;
        this.minor = i2;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        // endObject is given the start that beginObject returned, so fields 1 and 2 must be
        // written between those two calls.
        int start = ParcelWriter.beginObject(parcel, 20293);
        ParcelWriter.writeInt(parcel, 1, this.major);
        ParcelWriter.writeInt(parcel, 2, this.minor);
        ParcelWriter.endObject(parcel, start);
    }

    public SdkVersion(VersionInfo versionInfo) {
        this.major = versionInfo.major;
        this.minor = versionInfo.minor;
    }
}
