/*
 * Forwards each slider position unchanged to the editor's paintView.setSize; any range or unit
 * conversion is left to the slider and to setSize.
 */
package app.logo.ui;

import app.logo.listener.PositionListener;

import com.galnotor.logomaker.CreateTextActivity;

public final class TextSizeListener implements PositionListener {
    public final CreateTextActivity activity;

    public TextSizeListener(CreateTextActivity createTextActivity) {
        this.activity = createTextActivity;
    }

    @Override // app.logo.listener.PositionListener
    public final void onPositionChanged(float f) {
        activity.paintView.setSize(f);
    }
}
