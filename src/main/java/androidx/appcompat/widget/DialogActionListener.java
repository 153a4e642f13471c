package androidx.appcompat.widget;

import android.app.Dialog;
import android.view.View;

import app.logo.GradientEditor;
import colorpicker.ColorPickCallback;

import com.galnotor.logomaker.CreateTextActivity;
import com.galnotor.logomaker.views.MyCustomTextView;

/**
 * Click listener and colour callback, switched on kind. 0 (dialog, action): runs the
 * action, then closes the dialog (the gradient dialog's Done). 2 (editor, preview): picks the
 * text dialog's shadow colour and shows it on the preview.
 */
public final class DialogActionListener implements View.OnClickListener, ColorPickCallback {
    public final int kind;
    public final Object target;
    public final Object argument;

    public DialogActionListener(Dialog dialog, View.OnClickListener action) {
        this.kind = 0;
        this.target = dialog;
        this.argument = action;
    }

    public DialogActionListener(CreateTextActivity activity, MyCustomTextView preview, int kind) {
        this.kind = kind;
        this.target = activity;
        this.argument = preview;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ((View.OnClickListener) this.argument).onClick(view);
                ((Dialog) this.target).dismiss();
                return;
            default:
                GradientEditor.showColorPicker((CreateTextActivity) this.target, this);
                return;
        }
    }

    @Override
    public final void onColorPicked(int color) {
        CreateTextActivity activity = (CreateTextActivity) this.target;
        activity.shadowColor = color;
        ((MyCustomTextView) this.argument).setShadowLayer(activity.shadowRadius, 0.0f, 0.0f, color);
    }
}
