package app.logo.ui;

import android.content.Context;
import android.graphics.RectF;

import app.logo.model.StickerProps;

/**
 * An element of the canvas: an image sticker (StickerItem) or a text (TextStickerView). Everything
 * a design saves lives in props; the rest is the state of the current drawing and gestures.
 */
public abstract class BaseSticker {
    public StickerProps props;

    public boolean editable;
    public boolean selected;
    public boolean active;
    /** The text colour swatch the text dialog last selected. */
    public int colorIndex;

    public float minWidth;
    public float minHeight;
    public float scaleX = 1.0f;
    public float scaleY = 1.0f;
    /** The scales that applyScale multiplies. */
    public float ratioX = 1.0f;
    public float ratioY = 1.0f;
    public float pivotX;
    public float pivotY;
    /** Size at the start of a pinch (the text size for a text). */
    public float baseWidth;
    public float baseHeight;
    public boolean pivotSet;
    public boolean allowScale = true;
    public boolean absoluteTransform;

    /** The element's box on screen as last drawn, clockwise from the top-left corner. */
    public float cornerX0, cornerY0, cornerX1, cornerY1, cornerX2, cornerY2, cornerX3, cornerY3;
    public RectF bounds = new RectF();

    public float paddingLeft;
    public float paddingTop;
    public float paddingRight;
    public float paddingBottom;
    /** Size of the view a non-editable element fills; 0 for a free element. */
    public float viewWidth;
    public float viewHeight;
    /** A text's distance from its curve. */
    public float extraOffset;

    public BaseSticker(Context context) {
        this.props = new StickerProps();
    }

    /**
     * Moves the element to x. A text is placed by its offset, so the offset moves along with it.
     */
    public void setPositionX(float x) {
        props.offsetX += x - props.x;
        props.x = x;
    }

    public void setPositionY(float y) {
        props.offsetY += y - props.y;
        props.y = y;
    }

    public void setOffsetX(float offsetX) {
        props.x += offsetX - props.offsetX;
        props.offsetX = offsetX;
    }

    public void setOffsetY(float offsetY) {
        props.y += offsetY - props.offsetY;
        props.offsetY = offsetY;
    }

    public void setPivot(float x, float y) {
        moveTo(x, y);
    }

    public void moveTo(float x, float y) {
        pivotX = x;
        pivotY = y;
    }

    /** Pinch factor relative to the size when the pinch started. */
    public void scale(float factor) {
        applyScale(factor);
    }

    public void applyScale(float factor) {
    }

    public void resetTransform() {
    }

    /** Takes the current size as the base of the next pinch. */
    public void refresh() {
        pivotSet = false;
        if (props.text != null) {
            baseWidth = props.textSize;
            baseHeight = props.textSize;
        } else {
            baseWidth = props.width;
            baseHeight = props.height;
        }
    }

    public void setViewWidth(float width) {
        viewWidth = width;
    }

    public void setViewHeight(float height) {
        viewHeight = height;
    }
}
