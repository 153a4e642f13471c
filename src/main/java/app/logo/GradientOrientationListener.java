/*
 * Applies the orientation chosen in a spinner to the shared gradient: it stores the orientation's
 * name in the config, sets it on the drawable and redraws the preview.
 */
package app.logo;

import android.view.View;
import android.widget.AdapterView;

public final class GradientOrientationListener implements AdapterView.OnItemSelectedListener {
    @Override
    public final void onItemSelected(AdapterView parent, View view, int position, long id) {
        // position indexes GradientEditor.orientations directly, so a spinner with more than eight
        // items would throw here.
        GradientEditor.gradientConfig.orientation = GradientEditor.orientations[position].name();
        GradientEditor.gradientDrawable.setOrientation(GradientEditor.orientations[position]);
        GradientEditor.preview.setImageDrawable(GradientEditor.gradientDrawable);
        GradientEditor.preview.postInvalidate();
    }

    @Override
    public final void onNothingSelected(AdapterView parent) {
    }
}
