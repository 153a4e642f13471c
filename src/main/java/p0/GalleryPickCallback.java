package p0;

import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;

import com.galnotor.logomaker.CreateTextActivity;
import com.galnotor.logomaker.CropActivity;

/**
 * Gallery pick result callback, switched on kind. 18: the picture picked from the
 * gallery goes to the crop screen, whose result comes back through the editor's crop launcher.
 */
public final class GalleryPickCallback implements ActivityResultCallback<Uri> {
    public final int kind;
    public final Object target;

    public GalleryPickCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onActivityResult(Uri uri) {
        switch (this.kind) {
            default:
                CreateTextActivity activity = (CreateTextActivity) this.target;
                // A cancelled pick returns null and opens nothing.
                if (uri != null) {
                    Intent intent = new Intent(activity.getApplicationContext(), CropActivity.class);
                    intent.putExtra("image_uri", uri);
                    activity.cropLauncher.launch(intent);
                }
                return;
        }
    }
}
