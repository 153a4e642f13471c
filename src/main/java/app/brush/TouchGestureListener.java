/*
 * Handles double-tap gestures for a view chosen by viewKind. For kind 0, when the canvas is
 * editable and the tap is released, it opens CreateTextActivity's text editor for the selected
 * text sticker. Every other case goes straight to the base class.
 */
package app.brush;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.galnotor.logomaker.CreateTextActivity;

import java.util.Vector;

import app.logo.ui.CropAndOpacityListener;
import app.logo.ui.TextStickerView;

/**
 * Double-tap handling. viewKind 0 means target is an ElementCanvasView; other values only pass the
 * event on.
 */
public final class TouchGestureListener extends GestureDetector.SimpleOnGestureListener {

    public final int viewKind;
    public final View target;

    public TouchGestureListener(View view, int kind) {
        super();
        this.viewKind = kind;
        this.target = view;
    }

    @Override
    public final boolean onDoubleTapEvent(MotionEvent event) {
        int kind = this.viewKind;
        View current = this.target;
        switch (kind) {
            case 0:
                ElementCanvasView stickerView = (ElementCanvasView) current;
                boolean handled;
                // A non-editable canvas returns false without calling the base class.
                if (!stickerView.editable) {
                    handled = false;
                } else {
                    // The editor opens once, on release (ACTION_UP). Only a selected
                    // text sticker opens it, and listener must be a CropAndOpacityListener.
                    if (event.getAction() == MotionEvent.ACTION_UP && stickerView.listener != null) {
                        int index = stickerView.selectedIndex;
                        if (index >= 0) {
                            Vector stickers = stickerView.stickerList;
                            if (stickers.get(index) instanceof TextStickerView) {
                                TextStickerView textSticker = (TextStickerView) stickers.get(stickerView.selectedIndex);
                                CreateTextActivity.showTextEditor(((CropAndOpacityListener) stickerView.listener).activity, textSticker);
                            }
                        }
                    }
                    // GestureDetector.SimpleOnGestureListener returns false by default, so the
                    // event is reported as unhandled even after the editor opens.
                    handled = super.onDoubleTapEvent(event);
                }
                return handled;
            default:
                return super.onDoubleTapEvent(event);
        }
    }
}
