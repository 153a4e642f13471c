/*
 * Gives pp an implementation in which almost every method does nothing or returns an empty value,
 * null or false. The two request methods, g1 and i2, are the exceptions. Both log that Google Play
 * services is missing or out of date, then post a CallbackTask with id 0 on yr.b. That task later
 * calls E(1) on the supplied callback and logs any RemoteException instead of throwing it.
 */
package app.ads;

import android.os.Bundle;

import com.google.android.gms.internal.ads.cq;
import com.google.android.gms.internal.ads.np;
import com.google.android.gms.internal.ads.pp;
import com.google.android.gms.internal.ads.tp;
import com.google.android.gms.internal.ads.yp;
import com.google.android.gms.internal.ads.yr;
import com.google.android.gms.internal.ads.zp;

import r5.ObjectWrapper;
import w4.AdLog;

public final class LiteSdkFallbackListener extends pp {
    @Override
    public final void I0(boolean value) {
    }

    @Override
    public final void J3(AdMetadataListener listener) {
    }

    @Override
    public final void V2(cq options) {
    }

    @Override
    public final void X2(tp callback) {
    }

    @Override
    public final String b() {
        return "";
    }

    @Override
    public final Bundle d() {
        return new Bundle();
    }

    @Override
    public final void d1(zp listener) {
    }

    @Override
    public final void d3(OnPaidEventListener listener) {
    }

    @Override
    public final ResponseInfo e() {
        return null;
    }

    @Override
    public final void f0(ObjectWrapper wrapper) {
    }

    @Override
    public final void g1(AdRequestParcel request, yp callback) {
        AdLog.logMessage("This app is using a lightweight version of the Google Mobile Ads SDK that requires the latest Google Play services to be installed, but Google Play services is either missing or out of date.");
        // The callback is not called here but only through the posted task; task 0 skips a null
        // callback.
        yr.b.post(new CallbackTask(0, callback));
    }

    @Override
    public final void i2(AdRequestParcel request, yp callback) {
        AdLog.logMessage("This app is using a lightweight version of the Google Mobile Ads SDK that requires the latest Google Play services to be installed, but Google Play services is either missing or out of date.");
        // Takes the same path as g1: log the message, then post task 0 for the callback.
        yr.b.post(new CallbackTask(0, callback));
    }

    @Override
    public final np k() {
        return null;
    }

    @Override
    public final boolean n() {
        return false;
    }

    @Override
    public final void q0(ObjectWrapper wrapper, boolean value) {
    }
}
