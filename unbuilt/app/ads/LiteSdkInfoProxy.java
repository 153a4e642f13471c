/*
 * Reads two values through G1 using a W() parcel. Code 1 returns a LiteSdkVersion built from the
 * reply with its CREATOR, and code 2 returns a strong binder that fl.R3 turns into a gl.
 */
package app.ads;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.internal.ads.ca_2;
import com.google.android.gms.internal.ads.ea_2;
import com.google.android.gms.internal.ads.fl;
import com.google.android.gms.internal.ads.gl;

public final class LiteSdkInfoProxy extends ca_2 implements LiteSdkInfo {
    public LiteSdkInfoProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.client.ILiteSdkInfo", 0);
    }

    @Override // app.ads.LiteSdkInfo
    public final gl getAdapterCreator() {
        Parcel reply = G1(W(), 2);
        gl adapterCreator = fl.R3(reply.readStrongBinder());
        // The reply is recycled only after the binder has been read from it, so the value is taken
        // before the Parcel is released.
        reply.recycle();
        return adapterCreator;
    }

    @Override // app.ads.LiteSdkInfo
    public final LiteSdkVersion getLiteSdkVersion() {
        Parcel reply = G1(W(), 1);
        LiteSdkVersion liteSdkVersion = (LiteSdkVersion) ea_2.a(reply, LiteSdkVersion.CREATOR);
        reply.recycle();
        return liteSdkVersion;
    }
}
