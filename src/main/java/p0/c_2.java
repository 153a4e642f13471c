package p0;

import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;

import com.galnotor.logomaker.CreateTextActivity;
import com.galnotor.logomaker.CropActivity;

/**
 * App result callback merged into this package, switched on kind. 18: the picture picked from the
 * gallery goes to the crop screen, whose result comes back through the editor's crop launcher.
 */
public final class c_2 implements ActivityResultCallback<Uri> {
    public final int T;
    public final Object U;

    public c_2(int kind, Object target) {
        this.T = kind;
        this.U = target;
    }

    @Override
    public final void onActivityResult(Uri uri) {
        switch (this.T) {
            default:
                CreateTextActivity activity = (CreateTextActivity) this.U;
                // A cancelled pick returns null and opens nothing.
                if (uri != null) {
                    Intent intent = new Intent(activity.getApplicationContext(), CropActivity.class);
                    intent.putExtra("image_uri", uri);
                    activity.permissionLauncher.launch(intent);
                }
                return;
        }
    }
}
