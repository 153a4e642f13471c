/*
 * Rotates the crop view a quarter turn on each touch-down, to the left for kind 0 and to the right
 * for any other kind, and then reapplies its transform.
 */
package app.logo.ui;

import android.view.MotionEvent;
import android.view.View;

import app.brush.CropView;

import com.galnotor.logomaker.CropActivity;

public final class RotateTouchListener implements View.OnTouchListener {

	public final int kind;
	public final CropActivity activity;

	public RotateTouchListener(CropActivity activity, int kind) {
		this.kind = kind;
		this.activity = activity;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent motionEvent) {
		switch (this.kind) {
		case 0:
			if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
				CropView cropView = activity.cropView;
				// A full turn resets the angle before rotating left
				if (Math.abs(cropView.rotation) == 360.0f) {
					cropView.rotation = 0.0f;
				}
				// Example starting at 0: presses give -90, -180, -270 and -360, and the next press
				// resets to 0 and then gives -90, so the angle cycles through whole quarter turns.
				cropView.rotation -= 90.0f;
				cropView.updateTransform();
			}
			break;
		default:
			if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
				CropView cropView = activity.cropView;
				// A full turn resets the angle before rotating right
				if (Math.abs(cropView.rotation) == 360.0f) {
					cropView.rotation = 0.0f;
				}
				cropView.rotation += 90.0f;
				cropView.updateTransform();
			}
		}

		// Returning false leaves the touch unconsumed, so the view's other touch handling still
		// runs.
		return false;
	}
}
