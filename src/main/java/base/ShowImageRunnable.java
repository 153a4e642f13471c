package base;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.galnotor.logomaker.R;

/**
 * Runnable switched on kind, run on the UI thread with an image that was just saved. Kind 12: share
 * the image (a PNG) through the system chooser.
 */
public final class ShowImageRunnable implements Runnable {
    public final Object value;
    public final int kind;
    public final Object owner;

    public ShowImageRunnable(Object value, int kind, Object owner) {
        this.value = value;
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            default:
                Uri uri = (Uri) this.value;
                Activity activity = (Activity) this.owner;
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("image/png");
                intent.putExtra(Intent.EXTRA_STREAM, uri);
                intent.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.share_text));
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share_app)));
                return;
        }
    }
}
