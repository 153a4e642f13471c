package app.logo.ui;

import android.widget.LinearLayout;

import com.galnotor.logomaker.CreateTextActivity;
import toolbar.ToolbarListener;

/**
 * Holds the editor activity and six toolbar layouts in the order the constructor receives them.
 * Callers must pass them in that same order.
 */
public final class ToolbarLayouts implements ToolbarListener {
    public final CreateTextActivity activity;
    public final LinearLayout layout;
    public final LinearLayout layout1;
    public final LinearLayout layout2;
    public final LinearLayout layout3;
    public final LinearLayout layout4;
    public final LinearLayout layout5;

    public ToolbarLayouts(CreateTextActivity activity, LinearLayout layout, LinearLayout layout1,
                          LinearLayout layout2, LinearLayout layout3, LinearLayout layout4, LinearLayout layout5) {
        this.activity = activity;
        this.layout = layout;
        this.layout1 = layout1;
        this.layout2 = layout2;
        this.layout3 = layout3;
        this.layout4 = layout4;
        this.layout5 = layout5;
    }
}
