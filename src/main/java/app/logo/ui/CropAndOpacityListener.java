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
        if (uri != null) {
            CreateTextActivity createTextActivity = activity;
            Intent intent = new Intent(createTextActivity.getApplicationContext(), CropActivity.class);
            intent.putExtra("image_uri", uri);
            createTextActivity.cropLauncher.launch(intent);
        }
    }

    @Override // app.logo.listener.PositionListener
    public final void onPositionChanged(float f) {
        CreateTextActivity createTextActivity = activity;
        // Nothing happens when no sticker is selected.
        if (createTextActivity.editorView.getSeletectedSticker() != null) {
            float clamp = DensityUtils.mapProgress(0.0f, 255.0f, f);
            // The mapped value is inverted: slider 0 gives opacity 255, and 100 gives 0.
            int i = 255 - ((int) clamp);
            activity.editorView.getSeletectedSticker().alpha = i;
            activity.editorView.postInvalidate();
        }
    }
}
