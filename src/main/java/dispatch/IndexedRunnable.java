package dispatch;

import android.graphics.Bitmap;
import android.graphics.Color;

import app.logo.BitmapCache;
import app.logo.ColorConstants;
import app.logo.DensityUtils;
import app.logo.ui.SelectionDialogListener;
import app.graphics.CurveTable;
import app.logo.ui.StickerItem;
import app.model.BackgroundData;

import com.galnotor.logomaker.CreateTextActivity;

/**
 * Runnable carrying a host and a position, switched on kind. 7: the item picked in the sticker
 * dialog is applied to the editor, as the background (for the background set) or as a new sticker.
 */
public final class IndexedRunnable implements Runnable {
    public final Object host;
    public final int position;
    public final int kind;

    public IndexedRunnable(Object host, int position, int kind) {
        this.host = host;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            default:
                SelectionDialogListener listener = (SelectionDialogListener) this.host;
                CreateTextActivity activity = listener.activity;
                int resId = listener.ids[this.position];
                if (listener.ids == ColorConstants.BACKGROUNDS) {
                    BackgroundData background = new BackgroundData(2, CurveTable.getBackgroundIndex(resId));
                    activity.backgroundView.setBgClass(background);
                    activity.backgroundView.applyBackground(true);
                    CreateTextActivity.updatePrintLogoSize(activity, resId);
                    activity.binding.logoContainer.setBackgroundColor(Color.TRANSPARENT);
                    activity.backgroundView.postInvalidate();
                    return;
                }
                Bitmap bitmap = BitmapCache.loadBitmap(activity, resId);
                // New stickers start 70dp square in the middle of the canvas.
                float half = DensityUtils.dpToPx(35.0f, activity);
                StickerItem sticker = new StickerItem(activity, activity.editorView.getWidth() / 2.0f - half,
                        activity.editorView.getHeight() / 2.0f - half, bitmap, true, resId);
                activity.editorView.addElement(sticker, -1);
                activity.editorView.invalidate();
                return;
        }
    }
}
