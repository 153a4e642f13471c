/*
 * Seek bar handler for the gradient editor, where mode selects the value being changed: 0 the
 * radius, 1 the center X, anything else the center Y. Each change updates the config and the
 * drawable, then redraws the preview.
 */
package app.logo;

import android.widget.SeekBar;

public final class GradientSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final int mode;

    public GradientSeekBarListener(int mode) {
        this.mode = mode;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        switch (this.mode) {
            case 0:
                // The config keeps a size-independent radius and the drawable gets it scaled by
                // the preview's width. At progress 50 and a width of 400, the config stores 1.55
                // and the drawable gets 600.05 pixels.
                GradientEditor.gradientConfig.radius = (((progress * 3) / 100.0f) + 0.05f);
                GradientEditor.gradientDrawable.setGradientRadius(((((progress * 3) * GradientEditor.preview.getWidth()) / 100.0f) + 0.05f));
                GradientEditor.preview.setImageDrawable(GradientEditor.gradientDrawable);
                GradientEditor.preview.postInvalidate();
                return;
            case 1:
                // Progress 0 to 100 maps to 0.0 to 1.0; the other coordinate comes from the shared
                // static, so each bar keeps what the other set.
                GradientEditor.centerX = progress / 100.0f;
                GradientEditor.gradientConfig.centerX = GradientEditor.centerX;
                GradientEditor.gradientDrawable.setGradientCenter(GradientEditor.centerX, GradientEditor.centerY);
                GradientEditor.preview.setImageDrawable(GradientEditor.gradientDrawable);
                GradientEditor.preview.postInvalidate();
                return;
            default:
                GradientEditor.centerY = progress / 100.0f;
                GradientEditor.gradientConfig.centerY = GradientEditor.centerY;
                GradientEditor.gradientDrawable.setGradientCenter(GradientEditor.centerX, GradientEditor.centerY);
                GradientEditor.preview.setImageDrawable(GradientEditor.gradientDrawable);
                GradientEditor.preview.postInvalidate();
                return;
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
