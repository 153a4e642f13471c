/*
 * Handles toggle changes for two activities, chosen by kind. Kinds 0 and 1 make the crop screen's
 * free and one-to-one aspect buttons act as a pair: checking one unchecks the other and sets the
 * crop view's aspect ratio to 0 or 1. Any other kind turns the text editor's grid drawing on or
 * off and asks for a redraw.
 */
package app.logo.ui;

import android.app.Activity;
import android.widget.CompoundButton;

import com.galnotor.logomaker.CreateTextActivity;
import com.galnotor.logomaker.CropActivity;

public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

    public final int kind;

    public final Activity activity;

    public CheckedChangeListener(Activity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        Activity host = this.activity;
        switch (this.kind) {
            case 0:
                // Only a check does anything here; an uncheck leaves the aspect ratio unchanged.
                if (isChecked) {
                    ((CropActivity) host).oneToOneAspectRatioButton.setChecked(false);
                    ((CropActivity) host).cropView.setAspectRatio(0);
                }
                break;
            case 1:
                if (isChecked) {
                    ((CropActivity) host).freeAspectRatioButton.setChecked(false);
                    ((CropActivity) host).cropView.setAspectRatio(1);
                }
                break;
            default:
                CreateTextActivity textActivity = (CreateTextActivity) host;
                textActivity.editorView.setToDrawGrid(isChecked);
                // postInvalidate queues the redraw, so it works even when called off the UI
                // thread.
                textActivity.editorView.postInvalidate();
        }
    }
}
