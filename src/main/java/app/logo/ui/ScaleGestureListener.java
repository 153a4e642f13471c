/*
 * Drives pinch zoom of a sticker. A gesture fixes the pivot once at its first focus point, each
 * step passes the detector's factor to the sticker's scale, and the end folds that factor into
 * baseWidth and baseHeight. Because onScale returns false, the detector keeps measuring from the
 * gesture start, so the factor is cumulative: spreading fingers from 200 to 300 px gives 1.5.
 */
package app.logo.ui;

import android.util.Log;
import android.view.ScaleGestureDetector;

public final class ScaleGestureListener implements ScaleGestureDetector.OnScaleGestureListener {
    public final BaseSticker view;

    public ScaleGestureListener(BaseSticker baseSticker) {
        this.view = baseSticker;
    }

    @Override // android.view.ScaleGestureDetector.OnScaleGestureListener
    public final boolean onScale(ScaleGestureDetector scaleGestureDetector) {
        this.view.scale(scaleGestureDetector.getScaleFactor());
        return false;
    }

    @Override // android.view.ScaleGestureDetector.OnScaleGestureListener
    public final boolean onScaleBegin(ScaleGestureDetector scaleGestureDetector) {
        if (!this.view.pivotSet) {
            this.view.pivotSet = true;
            this.view.setPivot(scaleGestureDetector.getFocusX(), scaleGestureDetector.getFocusY());
        }
        StringBuilder sb = new StringBuilder();
        sb.append("onScaleBegin Scale Pivot Points : ").append(scaleGestureDetector.getFocusX());
        sb.append("  ").append(scaleGestureDetector.getFocusY());
        Log.d("DEBUG", sb.toString());
        // allowScale decides whether the detector reports the rest of this gesture at all.
        return this.view.allowScale;
    }

    @Override // android.view.ScaleGestureDetector.OnScaleGestureListener
    public final void onScaleEnd(ScaleGestureDetector scaleGestureDetector) {
        this.view.baseWidth = scaleGestureDetector.getScaleFactor() * this.view.baseWidth;
        this.view.baseHeight = scaleGestureDetector.getScaleFactor() * this.view.baseHeight;
        if (this.view.pivotSet) {
            this.view.pivotSet = false;
        }
    }
}
