package androidx.appcompat.widget;

import android.app.Dialog;
import android.view.View;

import app.logo.GradientEditor;
import colorpicker.ColorPickCallback;

import com.galnotor.logomaker.CreateTextActivity;
import com.galnotor.logomaker.views.MyCustomTextView;

/**
 * App click listener merged into this package, switched on kind. 0 (dialog, action): runs the
 * action, then closes the dialog (the gradient dialog's Done). 2 (editor, preview): picks the
 * text dialog's shadow colour and shows it on the preview.
 */
public final class c_2 implements View.OnClickListener, ColorPickCallback {
    public final int T;
    public final Object U;
    public final Object V;

    public c_2(Dialog dialog, View.OnClickListener action) {
        this.T = 0;
        this.U = dialog;
        this.V = action;
    }

    public c_2(CreateTextActivity activity, MyCustomTextView preview, int kind) {
        this.T = kind;
        this.U = activity;
        this.V = preview;
    }

    @Override
    public final void onClick(View view) {
        switch (this.T) {
            case 0:
                ((View.OnClickListener) this.V).onClick(view);
                ((Dialog) this.U).dismiss();
                return;
            default:
                GradientEditor.showColorPicker((CreateTextActivity) this.U, this);
                return;
        }
    }

    @Override
    public final void onColorPicked(int color) {
        CreateTextActivity activity = (CreateTextActivity) this.U;
        activity.shadowColor = color;
        ((MyCustomTextView) this.V).setShadowLayer(activity.shadowRadius, 0.0f, 0.0f, color);
    }
}
