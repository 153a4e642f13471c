package d9;

import android.graphics.Bitmap;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.logo.DensityUtils;
import app.logo.ui.StickerItem;

import com.galnotor.logomaker.CreateTextActivity;
import com.galnotor.logomaker.CropActivity;

/**
 * Result of the crop screen: the cropped picture is added to the editor as a new sticker.
 */
public final class CropResultCallback implements ActivityResultCallback<ActivityResult> {
    public final CreateTextActivity activity;

    public CropResultCallback(CreateTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        CreateTextActivity activity = this.activity;
        if (result.getResultCode() != -1) {
            return;
        }
        // The crop screen leaves the JPEG path, or at least the decoded bitmap, in its statics.
        Bitmap bitmap = CropActivity.imagePath != null
                ? DensityUtils.decodeBitmapFile(CropActivity.imagePath, activity.editorView.getWidth(), activity.editorView.getHeight())
                : CropActivity.cropBitmap;
        if (bitmap == null) {
            return;
        }
        // colorMode 2 is set by "pick logo from gallery" in the sticker dialog.
        if (activity.colorMode == 2) {
            float half = DensityUtils.dpToPx(35.0f, activity);
            StickerItem sticker = new StickerItem(activity, activity.editorView.getWidth() / 2.0f - half,
                    activity.editorView.getHeight() / 2.0f - half, bitmap, true, 0);
            activity.editorView.addElement(sticker, -1);
            activity.editorView.invalidate();
        }
    }
}
