package app.logo.ui;

import app.logo.listener.PositionListener;
import app.logo.DensityUtils;
import com.galnotor.logomaker.CreateTextActivity;
import com.galnotor.logomaker.views.MyCustomTextView;

public final class TextStyleListener implements PositionListener {
    public final int kind;
    public final CreateTextActivity activity;
    public final MyCustomTextView view;

    public TextStyleListener(CreateTextActivity createTextActivity, MyCustomTextView myCustomTextView, int i2) {
        this.kind = i2;
        this.activity = createTextActivity;
        this.view = myCustomTextView;
    }

    @Override
    public void onPositionChanged(float f) {
        switch (this.kind) {
            case 0:
                // Opacity is inverted: a level of 0 is fully opaque, and a level of 51 gives alpha
                // 1 - 51/255 = 0.8.
                float level = DensityUtils.mapProgress(0.0f, 255.0f, f);
                CreateTextActivity createTextActivity = this.activity;
                float f3 = 1.0f - level / 255.0f;
                createTextActivity.opacity = f3;
                MyCustomTextView myCustomTextView = this.view;
                myCustomTextView.setAlpha(f3);
                myCustomTextView.postInvalidate();
                return;
            default:
                // Zero offsets centre the shadow behind the text as a glow. The color comes from
                // the activity's current shadowColor.
                float radius = DensityUtils.mapProgress(0.0f, 20.0f, f);
                CreateTextActivity createTextActivity2 = this.activity;
                createTextActivity2.shadowRadius = radius;
                this.view.setShadowLayer(radius, 0.0f, 0.0f, createTextActivity2.shadowColor);
                this.view.postInvalidate();
                return;
        }
    }
}
