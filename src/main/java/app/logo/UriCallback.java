/*
 * Receives the URI produced once a media scan completes.
 */
package app.logo;

import android.net.Uri;

public interface UriCallback {
    void onUriReady(Uri uri);
}
