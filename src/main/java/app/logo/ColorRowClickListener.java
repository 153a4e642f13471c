/*
 * Click handler for the gradient editor's color row, with two behaviours chosen by which
 * constructor built it. Mode 0 opens the color picker to add a color and sizes the shared gradient
 * drawable to the preview. Mode 1 removes the last color from GradientEditor.colors together with
 * its button, then redraws the gradient.
 */
package app.logo;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.android.gms.internal.ads.PaintAndGradientCallbacks;
import com.galnotor.logomaker.CreateTextActivity;
import com.galnotor.logomaker.R;

public final class ColorRowClickListener implements View.OnClickListener {
    public final int mode;
    public final LinearLayout layout;
    public final Context context;

    /**
     * The argument order picks the mode: activity first gives mode 0 (add), layout first gives
     * mode 1 (remove).
     */
    public ColorRowClickListener(CreateTextActivity activity, LinearLayout layout) {
        this.mode = 0;
        this.context = activity;
        this.layout = layout;
    }

    public ColorRowClickListener(LinearLayout layout, CreateTextActivity activity) {
        this.mode = 1;
        this.layout = layout;
        this.context = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (this.mode) {
            case 0:
                GradientEditor.showColorPicker(context, new PaintAndGradientCallbacks(3, this));
                Log.d("LOGO_Art", "showGradientCreatorDialog: " + GradientEditor.preview.getMeasuredWidth() + "   " + GradientEditor.preview.getMeasuredHeight());
                // Matches the drawable's size to the preview's current size; if the preview has
                // not been laid out yet, both are 0.
                GradientEditor.gradientDrawable.setSize(GradientEditor.preview.getWidth(), GradientEditor.preview.getHeight());
                return;
            default:
                // Removal only happens while more than two colors remain, so a gradient never
                // drops below two colors.
                if (GradientEditor.colors.size() > 2) {
                    GradientEditor.colors.remove(GradientEditor.colors.size() - 1);
                    LinearLayout linearLayout = this.layout;
                    // addColorButton inserts each button before the row's last two children, so
                    // the newest color button sits at childCount - 3; with 6 children, index 3 is
                    // removed.
                    linearLayout.removeViewAt(linearLayout.getChildCount() - 3);
                    GradientEditor.refreshGradient();
                    return;
                }
                Toast.makeText(context, R.string.remove_color_alert_msg, Toast.LENGTH_SHORT).show();
        }
    }
}
