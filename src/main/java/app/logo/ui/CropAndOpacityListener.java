/*
 * Serves two inputs of the text editor. As an activity result callback it sends a picked image Uri
 * on to CropActivity through cropLauncher. As a position listener it turns slider moves into the
 * selected sticker's opacity.
 */
package app.logo.ui;

import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;

import app.logo.DensityUtils;
import app.logo.listener.PositionListener;

import com.galnotor.logomaker.CreateTextActivity;
import com.galnotor.logomaker.CropActivity;

public final class CropAndOpacityListener implements PositionListener, ActivityResultCallback {
    public final CreateTextActivity activity;

    public CropAndOpacityListener(CreateTextActivity createTextActivity) {
        this.activity = createTextActivity;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object obj) {
        Uri uri = (Uri) obj;
        // A null result, when no image came back, launches nothing.
        if (uri != null) {
            Intent intent = new Intent(activity.getApplicationContext(), CropActivity.class);
            intent.putExtra("image_uri", uri);
            activity.cropLauncher.launch(intent);
        }
    }

    @Override // app.logo.listener.PositionListener
    public final void onPositionChanged(float percent) {
        // With no sticker selected the slider move is dropped; postInvalidate then asks the editor
        // view to redraw with the new alpha.
        if (activity.editorView.getSelectedSticker() != null) {
            float mapped = DensityUtils.mapProgress(0.0f, 255.0f, percent);
            // The mapped value is inverted: slider 0 gives opacity 255, and 100 gives 0.
            activity.editorView.getSelectedSticker().alpha = 255 - ((int) mapped);
            activity.editorView.postInvalidate();
        }
    }
}
