package app.messaging;

import android.content.Context;
import android.view.View;

import app.logo.GradientEditor;
import colorpicker.ColorPickCallback;

/**
 * Click on a colour stop of the gradient dialog: the picked colour replaces that stop (the
 * button's id is its index in GradientEditor.colors).
 */
public final class EditColorClickListener implements View.OnClickListener, ColorPickCallback {
    public final Context context;
    public View view;

    public EditColorClickListener(Context context) {
        this.context = context;
    }

    @Override
    public final void onClick(View v) {
        this.view = v;
        GradientEditor.showColorPicker(this.context, this);
    }

    @Override
    public final void onColorPicked(int color) {
        View v = this.view;
        GradientEditor.colors.set(v.getId(), color);
        v.setBackgroundColor(color);
        GradientEditor.refreshGradient();
    }
}
