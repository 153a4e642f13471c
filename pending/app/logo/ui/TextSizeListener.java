package app.logo.ui;

import app.logo.listener.CollageTool;
import app.logo.listener.PositionListener;

import com.galnotor.logomaker.CreateTextActivity;

public final class TextSizeListener implements PositionListener, CollageTool {
    public final CreateTextActivity activity;

    public TextSizeListener(CreateTextActivity createTextActivity) {
        this.activity = createTextActivity;
    }

    @Override // app.logo.listener.CollageTool
    public final void onSizeChanged(float f) {
        activity.paintView.setSize(f);
    }
}
