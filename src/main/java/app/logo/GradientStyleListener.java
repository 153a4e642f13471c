/*
 * Switches the gradient between linear, radial and sweep when the style radio button changes. It
 * sets the type code (0, 1 or 2) in the config and the sweep flag, then shows only the controls
 * that type uses: direction for linear, center and radius for radial, center for sweep. The colors
 * are rebuilt last.
 */
package app.logo;

import android.app.Dialog;
import android.graphics.drawable.GradientDrawable;
import android.util.Log;
import android.view.View;
import android.widget.RadioGroup;

import com.galnotor.logomaker.R;

public final class GradientStyleListener implements RadioGroup.OnCheckedChangeListener {
    public final Dialog dialog;

    public GradientStyleListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        Log.d("LOGO_Art", "Gradient Style : onCheckedChanged: " + checkedId);
        if (checkedId == R.id.radioLinear) {
            GradientEditor.sweep = false;
            // Linear ignores center and radius, so only the direction controls stay visible.
            GradientEditor.gradientConfig.type = 0;
            GradientEditor.gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
            dialog.findViewById(R.id.layoutGradientCenterXY).setVisibility(View.GONE);
            dialog.findViewById(R.id.layoutGradientRadius).setVisibility(View.GONE);
            dialog.findViewById(R.id.layoutGradientDirection).setVisibility(View.VISIBLE);
        } else if (checkedId == R.id.radioRadial) {
            GradientEditor.sweep = false;
            GradientEditor.gradientConfig.type = 1;
            // Uses the seek bar formula at progress 50: the config stores 1.55 and the drawable
            // gets 150 times the preview width over 100, plus 0.05.
            GradientEditor.gradientConfig.radius = (50 * 3 / 100.0f) + 0.05f;
            GradientEditor.gradientDrawable.setGradientRadius(((((50 * 3) * GradientEditor.preview.getWidth()) / 100.0f) + 0.05f));
            GradientEditor.gradientDrawable.setGradientType(GradientDrawable.RADIAL_GRADIENT);
            dialog.findViewById(R.id.layoutGradientCenterXY).setVisibility(View.VISIBLE);
            dialog.findViewById(R.id.layoutGradientRadius).setVisibility(View.VISIBLE);
            dialog.findViewById(R.id.layoutGradientDirection).setVisibility(View.GONE);
        } else if (checkedId == R.id.radioSweep) {
            // With sweep set, refreshGradient repeats the first color at the end.
            GradientEditor.sweep = true;
            // Sweep has no radius, so only the center controls are shown.
            GradientEditor.gradientConfig.type = 2;
            GradientEditor.gradientDrawable.setGradientType(GradientDrawable.SWEEP_GRADIENT);
            dialog.findViewById(R.id.layoutGradientCenterXY).setVisibility(View.VISIBLE);
            dialog.findViewById(R.id.layoutGradientRadius).setVisibility(View.GONE);
            dialog.findViewById(R.id.layoutGradientDirection).setVisibility(View.GONE);
        }
        // Colors are rebuilt here because sweep may have changed the length of the color array.
        GradientEditor.refreshGradient();
        GradientEditor.preview.postInvalidate();
    }
}
