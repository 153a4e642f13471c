package com.google.android.gms.internal.ads;

import app.logo.ColorRowClickListener;
import app.logo.GradientEditor;
import app.logo.listener.PositionListener;
import colorpicker.ColorPickCallback;

import com.galnotor.logomaker.CreateTextActivity;

/**
 * App callbacks merged into one class, switched on kind. 1: the editor's paint smoothness slider.
 * 3: a colour picked for the gradient dialog becomes a new colour stop.
 */
public final class ph0 implements PositionListener, ColorPickCallback {
    public final int T;
    public final Object U;

    public ph0(int kind, Object target) {
        this.T = kind;
        this.U = target;
    }

    @Override
    public final void onPositionChanged(float f) {
        switch (this.T) {
            case 1:
                ((CreateTextActivity) this.U).paintView.setSmoothEdgePosition(f);
                return;
            default:
                return;
        }
    }

    @Override
    public final void onColorPicked(int color) {
        switch (this.T) {
            case 3:
                ColorRowClickListener listener = (ColorRowClickListener) this.U;
                // The button is added before the colour so its id is the colour's index.
                GradientEditor.addColorButton(listener.context, listener.layout, color);
                GradientEditor.colors.add(color);
                GradientEditor.refreshGradient();
                return;
            default:
                return;
        }
    }
}
