package com.google.android.gms.internal.ads;

import app.logo.ColorRowClickListener;
import app.logo.GradientEditor;
import app.logo.listener.PositionListener;
import colorpicker.ColorPickCallback;

import com.galnotor.logomaker.CreateTextActivity;

/**
 * Slider and colour callbacks, switched on kind. 1: the editor's paint smoothness slider.
 * 3: a colour picked for the gradient dialog becomes a new colour stop.
 */
public final class PaintAndGradientCallbacks implements PositionListener, ColorPickCallback {
    public final int kind;
    public final Object target;

    public PaintAndGradientCallbacks(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onPositionChanged(float f) {
        switch (this.kind) {
            case 1:
                ((CreateTextActivity) this.target).paintView.setSmoothEdgePosition(f);
                return;
            default:
                return;
        }
    }

    @Override
    public final void onColorPicked(int color) {
        switch (this.kind) {
            case 3:
                ColorRowClickListener listener = (ColorRowClickListener) this.target;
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
