/*
 * Handles the OK button of the color picker dialog: it reads the color currently selected in the
 * tab view, hands it to the callback, then closes the dialog.
 */
package app.logo;

import android.app.Dialog;
import android.view.View;

import colorpicker.ColorPickCallback;
import com.galnotor.logomaker.views.ColorTabview2;

public final class ColorPickConfirmListener implements View.OnClickListener {
    public final ColorPickCallback callback;
    public final ColorTabview2 colorTabview;
    public final Dialog dialog;

    public ColorPickConfirmListener(ColorPickCallback callback, ColorTabview2 colorTabview, Dialog dialog) {
        this.callback = callback;
        this.colorTabview = colorTabview;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // The color is read and delivered before dismiss, so the callback gets it while the dialog
        // still exists.
        int selectedColorCode = colorTabview.getSelectedColorCode();
        callback.onColorPicked(selectedColorCode);
        dialog.dismiss();
    }
}
