/*
 * Turns a slider position into a text style on the preview view and records the value on the
 * activity. Kind 0 sets opacity; any other kind sets a shadow radius drawn in the activity's
 * current shadow colour.
 */
package app.logo.ui;

import app.logo.listener.PositionListener;
import app.logo.DensityUtils;
import com.galnotor.logomaker.CreateTextActivity;
import com.galnotor.logomaker.views.MyCustomTextView;

public final class TextStyleListener implements PositionListener {
    public final int kind;
    public final CreateTextActivity activity;
    public final MyCustomTextView view;

    public TextStyleListener(CreateTextActivity activity, MyCustomTextView view, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onPositionChanged(float percent) {
        switch (this.kind) {
            case 0:
                float level = DensityUtils.mapProgress(0.0f, 255.0f, percent);
                // The level is inverted, so a higher level means lower opacity: level 0 gives full
                // opacity 1.0, and level 255 gives 0.
                float opacity = 1.0f - level / 255.0f;
                this.activity.opacity = opacity;
                this.view.setAlpha(opacity);
                this.view.postInvalidate();
                return;
            default:
                float radius = DensityUtils.mapProgress(0.0f, 20.0f, percent);
                this.activity.shadowRadius = radius;
                // Zero x and y offsets centre the shadow under the text, so it spreads evenly on
                // all sides.
                this.view.setShadowLayer(radius, 0.0f, 0.0f, this.activity.shadowColor);
                this.view.postInvalidate();
                return;
        }
    }
}
