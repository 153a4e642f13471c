/*
 * Applies a colour from a colour picker to one part of the text editor screen, chosen by the
 * target code: 4 the background, 2 the paint view, 1 the selected text element and 3 the text view
 * passed in. The mode only picks the switch branch, and both branches run the same target
 * dispatch.
 */
package app.logo.ui;

import android.graphics.Color;
import android.widget.TextView;

import colorpicker.ColorPickCallback;
import com.galnotor.logomaker.CreateTextActivity;
import com.galnotor.logomaker.views.MyCustomTextView;

public final class ColorPickedListener implements ColorPickCallback {
    public final int mode;
    public final CreateTextActivity activity;
    public final int target;
    public final TextView textView;

    /**
     * The text view is taken as the custom view type but kept only as a plain TextView, so branch
     * 3 uses nothing beyond TextView calls.
     */
    public ColorPickedListener(CreateTextActivity activity, int target, MyCustomTextView textView, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.target = target;
        this.textView = textView;
    }

    @Override
    public void onColorPicked(int colorCode) {
        switch (mode) {
            case 0:
                // A target outside 1 to 4 changes nothing and the method simply returns.
                if (target == 4) {
                    // The colour is stored in the background view before it is applied; the logo
                    // container's own colour is then cleared to transparent.
                    activity.backgroundView.setBgColorCode(colorCode);
                    activity.backgroundView.applyBackground(true);
                    activity.binding.logoContainer.setBackgroundColor(Color.TRANSPARENT);
                } else if (target == 2) {
                    activity.paintView.setPaintColor(colorCode);
                } else if (target == 1) {
                    activity.editorView.setSelectedTextColor(colorCode);
                } else if (target == 3) {
                    // Setting the text again from its plain string drops any styled spans, so the
                    // new colour is the only colour left on the text.
                    textView.setText(textView.getText().toString());
                    textView.setTextColor(colorCode);
                }
                return;
            default:
                if (target == 4) {
                    activity.backgroundView.setBgColorCode(colorCode);
                    activity.backgroundView.applyBackground(true);
                    activity.binding.logoContainer.setBackgroundColor(Color.TRANSPARENT);
                } else if (target == 2) {
                    activity.paintView.setPaintColor(colorCode);
                } else if (target == 1) {
                    activity.editorView.setSelectedTextColor(colorCode);
                } else if (target == 3) {
                    textView.setText(textView.getText().toString());
                    textView.setTextColor(colorCode);
                }
        }
    }
}
