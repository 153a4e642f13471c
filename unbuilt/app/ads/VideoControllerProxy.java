/*
 * Reaches a remote video controller through N1 and G1 under the IVideoController descriptor.
 * Setting callbacks writes them into a W() parcel with ea_2.e and sends code 8. Reading them sends
 * code 11 and rebuilds a VideoLifecycleCallbacks from the binder in the reply.
 */
package app.ads;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.google.android.gms.internal.ads.ca_2;
import com.google.android.gms.internal.ads.ea_2;

public final class VideoControllerProxy extends ca_2 implements VideoController {
    public VideoControllerProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.client.IVideoController", 0);
    }

    @Override // app.ads.VideoController
    public final void setVideoLifecycleCallbacks(VideoLifecycleCallbacks videoLifecycleCallbacks) {
        Parcel data = W();
        ea_2.e(data, videoLifecycleCallbacks);
        N1(data, 8);
    }

    @Override // app.ads.VideoController
    public final float getAspectRatio() {
        throw null;
    }

    @Override // app.ads.VideoController
    public final float getCurrentTime() {
        throw null;
    }

    @Override // app.ads.VideoController
    public final float getDuration() {
        throw null;
    }

    @Override // app.ads.VideoController
    public final VideoLifecycleCallbacks getVideoLifecycleCallbacks() {
        VideoLifecycleCallbacks videoLifecycleCallbacks;
        // A null binder in the reply yields null. A binder whose local interface is already a
        // VideoLifecycleCallbacks is used directly, and any other binder is wrapped in
        // VideoLifecycleCallbacksProxy.
        Parcel reply = G1(W(), 11);
        IBinder readStrongBinder = reply.readStrongBinder();
        if (readStrongBinder == null) {
            videoLifecycleCallbacks = null;
        } else {
            IInterface queryLocalInterface = readStrongBinder.queryLocalInterface("com.google.android.gms.ads.internal.client.IVideoLifecycleCallbacks");
            if (queryLocalInterface instanceof VideoLifecycleCallbacks) {
                videoLifecycleCallbacks = (VideoLifecycleCallbacks) queryLocalInterface;
            } else {
                videoLifecycleCallbacks = new VideoLifecycleCallbacksProxy(readStrongBinder);
            }
        }
        // The reply is recycled only after the binder has been read and converted, so the result
        // no longer depends on the Parcel.
        reply.recycle();
        return videoLifecycleCallbacks;
    }
}
