/*
 * Passes the content URI from a finished media scan on to a UriCallback; the scanned path is
 * ignored.
 */
package app.logo;

import android.media.MediaScannerConnection;
import android.net.Uri;

public final class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
    public final UriCallback callback;

    public MediaScanListener(UriCallback uriCallback) {
        this.callback = uriCallback;
    }

    @Override
    public final void onScanCompleted(String path, Uri uri) {
        // A null callback is allowed, and then the result is simply dropped.
        if (callback != null) {
            callback.onUriReady(uri);
        }
    }
}
