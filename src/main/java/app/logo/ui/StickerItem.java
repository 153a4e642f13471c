/*
 * Holds one bitmap sticker on an editing canvas: its size, position, rotation, mirroring, color
 * filter and optional gradient fill, plus drawing and hit testing. The constructor fits the
 * bitmap's aspect ratio into a target box and sets a minimum size; applyScale, setWidth and
 * setHeight change the displayed size, and scaleX and scaleY are that size divided by the bitmap's
 * pixel size. draw builds the bitmap's matrix and then maps the bitmap's four corners into the
 * cornerX/cornerY fields, which isTouchInside, resetTransform and moveTo read back, so they work
 * on the quad of the last draw, or of updateCorners before any draw. setGradient and
 * applyColorEffect both prepare what draw paints, and the latter discards any gradient.
 */
package app.logo.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.LightingColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.PorterDuffXfermode;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.graphics.drawable.GradientDrawable;
import android.util.Log;

import app.graphics.CurveTable;
import geometry.GeometryUtils;
import app.logo.model.GradientConfig;
import app.logo.BitmapCache;
import app.logo.ColorConstants;
import app.logo.DensityUtils;

import com.galnotor.logomaker.R;

import java.lang.ref.WeakReference;

public final class StickerItem extends BaseSticker {
    /**
     * Icons placed on the selected sticker's corners by draw; the scale icon's width also sets
     * touchRadius.
     */
    public final int scaleIconRes = R.drawable.scale_text;
    public final int deleteIconRes = R.drawable.delete_text;
    public final int rotateIconRes = R.drawable.rotate_text;
    public final int flipIconRes = R.drawable.flip_text;

    public final WeakReference contextRef;

    public boolean locked;
    public Bitmap sourceBitmap;
    public final Matrix touchMatrix;
    public final int fontId;
    /**
     * Horizontal scale factor in draw's bitmap matrix: 1 draws the bitmap unmirrored, and a value
     * of -1 would mirror it about its center.
     */
    public int flipDirection;

    /**
     * Bitmap-space corners in the order top-left, top-right, bottom-right, bottom-left, which draw
     * maps into mappedPoints; updateCorners rebuilds them.
     */
    public float[] sourcePoints;
    /**
     * Four x,y pairs in the same order as sourcePoints, copied into the corner fields after each
     * draw.
     */
    public final float[] mappedPoints;
    /**
     * Half the scale icon's width in pixels; isTouchInside widens the accepted area by it.
     */
    public final float touchRadius;
    /**
     * Passed to bitmapPaint on every draw, so a change shows on the next draw.
     */
    public int alpha;
    public int filterValue;
    public final Paint bitmapPaint;
    /**
     * When non-null, draw paints this instead of sourceBitmap; setGradient fills it and
     * applyColorEffect clears it.
     */
    public Bitmap gradientBitmap;
    public final Paint borderPaint;

    public StickerItem(Context context, float x, float y, Bitmap bitmap, float width, float height, boolean active, int font) {
        super(context);
        int i;
        flipDirection = 1;
        touchMatrix = new Matrix();
        alpha = 255;
        filterValue = 0;
        bitmapPaint = new Paint();
        gradientBitmap = null;
        mappedPoints = new float[8];
        borderPaint = new Paint();
        contextRef = new WeakReference(context);
        fontId = font;
        int next = 0;
        while (true) {
            i = next;
            if (i >= 64 || font == ColorConstants.allStickers[i]) {
                break;
            }
            next = i + 1;
        }
        editable = active;
        props.width = width;
        props.height = height;
        props.alpha = 255;
        // Bitmaps more than twice as long on one side as the other get a square three times the
        // given width, then a fitted short side and a 20% minimum instead of 40%. Example: given
        // 70x70 and a 300x100 bitmap, both sides become 210, then height = 100*210/300 = 70, so
        // the sticker is 210x70 with minimum 42x14.
        if (Math.max(Math.abs((float) bitmap.getWidth() / bitmap.getHeight()), Math.abs((float) bitmap.getHeight() / bitmap.getWidth())) > 2) {
            props.height = props.width *= 3.0f;
            if (bitmap.getWidth() > bitmap.getHeight()) {
                props.height = (((float) bitmap.getHeight()) * props.width) / ((float) bitmap.getWidth());
            } else {
                props.width = (((float) bitmap.getWidth()) * props.height) / ((float) bitmap.getHeight());
            }
            minWidth = props.width * 0.2f;
            minHeight = props.height * 0.2f;
        } else {
            // Keeps the given height and derives width from the bitmap ratio: a 200x100 bitmap at
            // height 70 gets width 140 and minimum 56x28.
            props.width = (((float) bitmap.getWidth()) * props.height) / ((float) bitmap.getHeight());
            minWidth = props.width * 0.4f;
            minHeight = props.height * 0.4f;
        }
        touchRadius = (float) (BitmapCache.loadBitmap(context, this.scaleIconRes).getWidth() / 2);
        props.x = x;
        props.y = y;
        sourceBitmap = bitmap;
        // Display size over bitmap size; ratioX and ratioY keep these as the base that applyScale
        // multiplies.
        scaleY = props.height / ((float) bitmap.getHeight());
        scaleX = props.width / ((float) bitmap.getWidth());
        ratioY = scaleY;
        ratioX = scaleX;
        borderPaint.setStrokeWidth(DensityUtils.dpToPx(1.0f, context));
        borderPaint.setColor(-5299729);
        // Sets an axis-aligned quad so hit tests work before the first draw.
        updateCorners();
    }

    public StickerItem(Context context, float x, float y, Bitmap bitmap, boolean active, int font) {
        // Default box is 70dp square, converted to pixels.
        this(context, x, y, bitmap, DensityUtils.dpToPx(70.0f, context), DensityUtils.dpToPx(70.0f, context), active, font);
    }

    public StickerItem(Context context, float x, float y, Bitmap bitmap) {
        this(context, x, y, bitmap, true, 0);
    }

    @Override
    public final void applyScale(float f) {
        // The factor multiplies the base ratio, not the current scale, so repeated gesture calls
        // are each relative to the size from the last setWidth, setHeight or the constructor:
        // bitmap 100 wide, ratioX 0.7 and f 2 give width 140. An axis whose result falls below its
        // minimum keeps its old size while the other axis still changes.
        float newWidth = sourceBitmap.getWidth() * ratioX * f;
        if (newWidth >= minWidth) {
            props.width = newWidth;
        }
        float newHeight = sourceBitmap.getHeight() * ratioY * f;
        if (newHeight >= minHeight) {
            props.height = newHeight;
        }
        // Recomputed from the kept sizes so the scale matches props even when a minimum blocked
        // the change; ratioX and ratioY stay untouched.
        scaleX = props.width / ((float) sourceBitmap.getWidth());
        scaleY = props.height / ((float) sourceBitmap.getHeight());
    }

    @Override
    public final void resetTransform() {
        // Only non-editable stickers use the pivot; this drops it and moves the position to the
        // first mapped corner.
        if (!editable) {
            pivotY = 0.0f;
            pivotX = 0.0f;
            props.x = cornerX0;
            props.y = cornerY0;
        }
    }

    @Override
    public final void moveTo(float x, float y) {
        if (!editable) {
            float[] mapped = new float[2];
            // Builds the inverse of the rotation and scale about the touch point and runs corner 0
            // through it, so the stored position is where that corner lies before those
            // transforms. Example: rotation 0, scale 0.5, touch (100,100) and corner (80,80):
            // scaling by 2 about the touch point gives (60,60). The touch point then becomes the
            // pivot that draw scales and rotates non-editable stickers about.
            touchMatrix.reset();
            touchMatrix.preRotate(360.0f - props.rotation, x, y);
            touchMatrix.postScale(1.0f / scaleX, 1.0f / scaleY, x, y);
            touchMatrix.mapPoints(mapped, new float[]{cornerX0, cornerY0});
            props.x = mapped[0];
            props.y = mapped[1];
            pivotX = x;
            pivotY = y;
        }
    }

    public final boolean isTouchInside(float x, float y) {
        float width = props.width;
        float radius = touchRadius;
        float height = props.height;
        // For a point inside the quad the four triangle areas add up to the quad's area, and the
        // sum grows once the point is outside, so it is tested against a band from (h-r)(w-r) to
        // (h+r)(w+r). Example: width 100, height 50 and radius 10 accept sums from 3600 to 6600
        // around a box area of 5000.
        double minArea = (height - radius) * (width - radius);
        double maxArea = (height + radius) * (width + radius);
        // Areas of the four triangles formed by the touch point and each edge of the box
        double area0 = Math.abs((y - cornerY0) * cornerX1 + GeometryUtils.triangleTerm(cornerY1, y, cornerX0, (cornerY0 - cornerY1) * x)) * 0.5;
        double area1 = Math.abs((y - cornerY1) * cornerX2 + GeometryUtils.triangleTerm(cornerY2, y, cornerX1, (cornerY1 - cornerY2) * x)) * 0.5;
        double area2 = Math.abs((y - cornerY2) * cornerX3 + GeometryUtils.triangleTerm(cornerY3, y, cornerX2, (cornerY2 - cornerY3) * x)) * 0.5;
        double area3 = Math.abs((y - cornerY3) * cornerX0 + GeometryUtils.triangleTerm(cornerY0, y, cornerX3, (cornerY3 - cornerY0) * x)) * 0.5;
        double totalArea = area0 + area1 + area2 + area3;
        if (totalArea >= minArea && totalArea <= maxArea) {
            Log.d("LOGO_Art", "isTouchInside TRUE");
            return true;
        }
        Log.d("LOGO_Art", "isTouchInside: FALSE");
        return false;
    }

    public final void setGradient(GradientConfig config) {
        Shader shader = null;
        props.gradient = config;
        // A null config only clears props.gradient; any gradientBitmap made earlier stays, and
        // draw keeps painting it.
        if (config != null) {
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setColor(-1);
            // Gradient geometry is in bitmap pixels because it is painted onto a copy of the
            // bitmap before draw's matrix applies: a centerX of 0.5 on a 200-pixel-wide bitmap
            // puts the center at x = 100.
            float width = (float) sourceBitmap.getWidth();
            float height = (float) sourceBitmap.getHeight();
            int type = props.gradient.type;
            // Type 0 is linear, 1 radial with its radius scaled by the bitmap width, and 2 sweep;
            // any other type leaves the shader null.
            if (type != 0) {
                if (type != 1) {
                    if (type == 2) {
                        shader = new SweepGradient(width * props.gradient.centerX, height * props.gradient.centerY, props.gradient.colors, null);
                    }
                } else {
                    shader = new RadialGradient(width * props.gradient.centerX, height * props.gradient.centerY, width * props.gradient.radius, props.gradient.colors, null, Shader.TileMode.CLAMP);
                }
            } else {
                // Enum.valueOf throws IllegalArgumentException when orientation is not a constant
                // name. Each orientation places the start and end points on the bitmap's edges or
                // corners, mirroring the colors beyond them.
                GradientDrawable.Orientation orientation = GradientDrawable.Orientation.valueOf(props.gradient.orientation);
                if (orientation == GradientDrawable.Orientation.TOP_BOTTOM) {
                    shader = new LinearGradient(0.0f, 0.0f, 0.0f, height, props.gradient.colors, null, Shader.TileMode.MIRROR);
                } else if (orientation == GradientDrawable.Orientation.BOTTOM_TOP) {
                    shader = new LinearGradient(0.0f, height, 0.0f, 0.0f, props.gradient.colors, null, Shader.TileMode.MIRROR);
                } else if (orientation == GradientDrawable.Orientation.RIGHT_LEFT) {
                    shader = new LinearGradient(width, 0.0f, 0.0f, 0.0f, props.gradient.colors, null, Shader.TileMode.MIRROR);
                } else if (orientation == GradientDrawable.Orientation.LEFT_RIGHT) {
                    shader = new LinearGradient(0.0f, 0.0f, width, 0.0f, props.gradient.colors, null, Shader.TileMode.MIRROR);
                } else if (orientation == GradientDrawable.Orientation.BL_TR) {
                    shader = new LinearGradient(0.0f, height, width, 0.0f, props.gradient.colors, null, Shader.TileMode.MIRROR);
                } else if (orientation == GradientDrawable.Orientation.TL_BR) {
                    shader = new LinearGradient(0.0f, 0.0f, width, height, props.gradient.colors, null, Shader.TileMode.MIRROR);
                } else if (orientation == GradientDrawable.Orientation.TR_BL) {
                    shader = new LinearGradient(width, 0.0f, 0.0f, height, props.gradient.colors, null, Shader.TileMode.MIRROR);
                } else if (orientation == GradientDrawable.Orientation.BR_TL) {
                    shader = new LinearGradient(width, height, 0.0f, 0.0f, props.gradient.colors, null, Shader.TileMode.MIRROR);
                }
            }
            paint.setShader(shader);
            // The copy holds the sticker pixels, and drawing the gradient rectangle with SRC_IN
            // keeps it only where those pixels are, with their alpha, so the gradient takes the
            // sticker's shape.
            gradientBitmap = Bitmap.createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight(), sourceBitmap.getConfig());
            Canvas canvas = new Canvas(gradientBitmap);
            canvas.drawBitmap(sourceBitmap, 0.0f, 0.0f, null);
            paint.setColor(-16777216);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            canvas.drawRect(0.0f, 0.0f, (float) sourceBitmap.getWidth(), (float) sourceBitmap.getHeight(), paint);
        }
    }

    public final void applyColorEffect(int value, int mode) {
        // Mode 1 removes the filter, 2 tints with value through SRC_ATOP, 3 uses value as both the
        // multiply and the add color, and 4 rotates hue by value degrees; any other mode keeps the
        // earlier filter.
        filterValue = value;
        props.colorFilterMode = mode;
        switch (mode) {
            case 1:
                bitmapPaint.setColorFilter(null);
                break;
            case 2:
                bitmapPaint.setColorFilter(new PorterDuffColorFilter(value, PorterDuff.Mode.SRC_ATOP));
                break;
            case 3:
                bitmapPaint.setColorFilter(new LightingColorFilter(value, value));
                break;
            case 4:
                ColorMatrix colorMatrix = new ColorMatrix();
                // value is clamped to -180..180 degrees and turned into radians: 90 gives pi/2, so
                // cos is 0 and sin is 1, while 0 skips the hue matrix.
                float hue = Math.min(180.0f, Math.max(-180.0f, (float) value)) / 180.0f * 3.1415927f;
                if (hue != 0.0f) {
                    float cos = (float) Math.cos((double) hue);
                    float sin = (float) Math.sin((double) hue);
                    // Hue-rotation matrix built on the 0.213/0.715/0.072 luminance weights; the
                    // alpha row and all offsets stay unchanged.
                    float[] hueMatrix = new float[25];
                    hueMatrix[0] = sin * -0.213f + (0.787f * cos + 0.213f);
                    hueMatrix[1] = -0.715f * sin + (cos * -0.715f + 0.715f);
                    hueMatrix[2] = sin * 0.928f + (-0.072f * cos + 0.072f);
                    hueMatrix[3] = 0.0f;
                    hueMatrix[4] = 0.0f;
                    hueMatrix[5] = 0.143f * sin + (-0.213f * cos + 0.213f);
                    hueMatrix[6] = 0.14f * sin + (0.28500003f * cos + 0.715f);
                    hueMatrix[7] = -0.283f * sin + (-0.072f * cos + 0.072f);
                    hueMatrix[8] = 0.0f;
                    hueMatrix[9] = 0.0f;
                    hueMatrix[10] = -0.787f * sin + (-0.213f * cos + 0.213f);
                    hueMatrix[11] = 0.715f * sin + (cos * -0.715f + 0.715f);
                    hueMatrix[12] = sin * 0.072f + (cos * 0.928f + 0.072f);
                    hueMatrix[13] = 0.0f;
                    hueMatrix[14] = 0.0f;
                    hueMatrix[15] = 0.0f;
                    hueMatrix[16] = 0.0f;
                    hueMatrix[17] = 0.0f;
                    hueMatrix[18] = 1.0f;
                    hueMatrix[19] = 0.0f;
                    hueMatrix[20] = 0.0f;
                    hueMatrix[21] = 0.0f;
                    hueMatrix[22] = 0.0f;
                    hueMatrix[23] = 0.0f;
                    hueMatrix[24] = 1.0f;
                    colorMatrix.postConcat(new ColorMatrix(hueMatrix));
                }
                int contrast = (int) Math.min(100.0f, Math.max(-100.0f, (float) 0));
                if (contrast != 0) {
                    float curveValue;
                    if (contrast < 0) {
                        curveValue = ((float) contrast) / 100.0f;
                    } else {
                        float fraction = contrast % 1;
                        if (fraction == 0.0f) {
                            curveValue = (float) CurveTable.curve[contrast];
                        } else {
                            float lower = (1.0f - fraction) * (float) CurveTable.curve[contrast];
                            curveValue = (float) CurveTable.curve[contrast + 1] * fraction + lower;
                        }
                    }
                    float scaled = (curveValue * 127.0f) + 127.0f;
                    colorMatrix.postConcat(new ColorMatrix(new float[]{scaled / 127.0f, 0.0f, 0.0f, 0.0f, (127.0f - scaled) * 0.5f, 0.0f, scaled / 127.0f, 0.0f, 0.0f, (127.0f - scaled) * 0.5f, 0.0f, 0.0f, scaled / 127.0f, 0.0f, (127.0f - scaled) * 0.5f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f}));
                }
                float brightness = Math.min(100.0f, Math.max(-100.0f, (float) 0));
                if (brightness != 0.0f) {
                    colorMatrix.postConcat(new ColorMatrix(new float[]{1.0f, 0.0f, 0.0f, 0.0f, brightness, 0.0f, 1.0f, 0.0f, 0.0f, brightness, 0.0f, 0.0f, 1.0f, 0.0f, brightness, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f}));
                }
                float saturationInput = Math.min(100.0f, Math.max(-100.0f, (float) 0));
                if (saturationInput != 0.0f) {
                    float amount = saturationInput > 0.0f ? saturationInput * 3.0f : saturationInput;
                    float saturation = 1.0f + (amount / 100.0f);
                    float[] saturationMatrix = new float[25];
                    saturationMatrix[0] = saturation + ((1.0f - saturation) * 0.3086f);
                    saturationMatrix[1] = (1.0f - saturation) * 0.6094f;
                    saturationMatrix[2] = (1.0f - saturation) * 0.082f;
                    saturationMatrix[3] = 0.0f;
                    saturationMatrix[4] = 0.0f;
                    saturationMatrix[5] = (1.0f - saturation) * 0.3086f;
                    saturationMatrix[6] = saturation + ((1.0f - saturation) * 0.6094f);
                    saturationMatrix[7] = 0.082f * (1.0f - saturation);
                    saturationMatrix[8] = 0.0f;
                    saturationMatrix[9] = 0.0f;
                    saturationMatrix[10] = (1.0f - saturation) * 0.3086f;
                    saturationMatrix[11] = (1.0f - saturation) * 0.6094f;
                    saturationMatrix[12] = saturation + (0.082f * (1.0f - saturation));
                    saturationMatrix[13] = 0.0f;
                    saturationMatrix[14] = 0.0f;
                    saturationMatrix[15] = 0.0f;
                    saturationMatrix[16] = 0.0f;
                    saturationMatrix[17] = 0.0f;
                    saturationMatrix[18] = 1.0f;
                    saturationMatrix[19] = 0.0f;
                    saturationMatrix[20] = 0.0f;
                    saturationMatrix[21] = 0.0f;
                    saturationMatrix[22] = 0.0f;
                    saturationMatrix[23] = 0.0f;
                    saturationMatrix[24] = 1.0f;
                    colorMatrix.postConcat(new ColorMatrix(saturationMatrix));
                }
                // The combined matrix is set even when the hue angle is 0, which leaves colors as
                // they are.
                bitmapPaint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
                break;
        }
        // Any color effect drops the gradient; to keep both, setGradient has to run after this,
        // since draw applies bitmapPaint's filter to gradientBitmap too.
        props.gradient = null;
        if (gradientBitmap != null) {
            gradientBitmap = null;
        }
    }

    public final void updateCorners() {
        // Axis-aligned box in the order top-left, top-right, bottom-right, bottom-left; draw
        // replaces it with the rotated quad.
        cornerX0 = props.x;
        cornerY0 = props.y;
        cornerX1 = props.x + props.width;
        cornerY1 = props.y;
        cornerX2 = props.width + props.x;
        cornerY2 = props.y + props.height;
        cornerX3 = props.x;
        cornerY3 = props.y + props.height;
        // Rebuilt from the bitmap's current size, in the corner order that draw copies back into
        // the corner fields.
        sourcePoints = new float[]{0.0f, 0.0f, (float) sourceBitmap.getWidth(), 0.0f, (float) sourceBitmap.getWidth(), (float) sourceBitmap.getHeight(), 0.0f, (float) sourceBitmap.getHeight()};
    }

    public final void draw(Canvas canvas, Context context) {
        // Does nothing without a bitmap, and the corner fields then keep their last values.
        if (sourceBitmap != null) {
            bitmapPaint.setAntiAlias(true);
            bitmapPaint.setFilterBitmap(true);
            bitmapPaint.setAlpha(alpha);
            borderPaint.setAntiAlias(true);
            borderPaint.setFilterBitmap(true);
            Matrix matrix = new Matrix();
            // absoluteTransform decides whether translation comes first, with scaling about
            // props.x/props.y or the pivot, or comes last, after scaling and rotating about the
            // origin. Editable stickers rotate about the center of the props box; non-editable
            // ones rotate about the pivot or, without absoluteTransform, about their top-left
            // corner.
            if (absoluteTransform) {
                if (editable) {
                    matrix.preTranslate(props.x, props.y);
                    matrix.postScale((float) flipDirection, 1.0f, props.x + (sourceBitmap.getWidth() / 2), props.y + (sourceBitmap.getHeight() / 2));
                    matrix.postScale(scaleX, scaleY, props.x, props.y);
                    matrix.postRotate(props.rotation, (float) (props.x + (props.width / 2.0f)), (float) (props.y + (props.height / 2.0f)));
                } else {
                    matrix.preTranslate(props.x, props.y);
                    matrix.postScale((float) flipDirection, 1.0f, props.x + (sourceBitmap.getWidth() / 2), props.y + (sourceBitmap.getHeight() / 2));
                    matrix.postScale(scaleX, scaleY, pivotX, pivotY);
                    matrix.postRotate(props.rotation, pivotX, pivotY);
                }
            } else {
                if (editable) {
                    matrix.preScale((float) flipDirection, 1.0f, (float) (sourceBitmap.getWidth() / 2), (float) (sourceBitmap.getHeight() / 2));
                    matrix.postScale(scaleX, scaleY);
                    matrix.postRotate(props.rotation, props.width / 2.0f, props.height / 2.0f);
                } else {
                    matrix.preScale((float) flipDirection, 1.0f, (float) (sourceBitmap.getWidth() / 2), (float) (sourceBitmap.getHeight() / 2));
                    matrix.postScale(scaleX, scaleY);
                    matrix.postRotate(props.rotation);
                    Log.d("Name Art", "draw: " + scaleX + "  " + scaleY);
                }
                matrix.postTranslate(props.x, props.y);
            }
            // The gradient copy replaces the source when present, and bitmapPaint's filter and
            // alpha apply to either.
            canvas.drawBitmap(gradientBitmap != null ? gradientBitmap : sourceBitmap, matrix, bitmapPaint);
            // A second matrix with the same steps but no flip serves only to find the quad;
            // leaving the flip out keeps corner 0 at the bitmap's unflipped top-left, so each icon
            // stays on its corner.
            Matrix matrix2 = new Matrix();
            if (absoluteTransform) {
                if (editable) {
                    matrix2.preTranslate(props.x, props.y);
                    matrix2.preScale(scaleX, scaleY);
                    matrix2.postRotate(props.rotation, (float) (props.x + (props.width / 2.0f)), (float) (props.y + (props.height / 2.0f)));
                } else {
                    matrix2.preTranslate(props.x, props.y);
                    matrix2.postScale(scaleX, scaleY, pivotX, pivotY);
                    matrix2.postRotate(props.rotation, pivotX, pivotY);
                }
            } else {
                if (editable) {
                    matrix2.preScale(scaleX, scaleY);
                    matrix2.postRotate(props.rotation, props.width / 2.0f, props.height / 2.0f);
                } else {
                    matrix2.preScale(scaleX, scaleY);
                    matrix2.postRotate(props.rotation);
                }
                matrix2.postTranslate(props.x, props.y);
            }
            // Stores the drawn quad for later hit tests, moveTo and resetTransform.
            matrix2.mapPoints(mappedPoints, sourcePoints);
            cornerX0 = mappedPoints[0];
            cornerY0 = mappedPoints[1];
            cornerX1 = mappedPoints[2];
            cornerY1 = mappedPoints[3];
            cornerX2 = mappedPoints[4];
            cornerY2 = mappedPoints[5];
            cornerX3 = mappedPoints[6];
            cornerY3 = mappedPoints[7];
            borderPaint.setStyle(Paint.Style.STROKE);
            // The border and icons show only for a sticker that is both selected and editable.
            if (selected) {
                matrix2.reset();
                if (editable) {
                    Path path = new Path();
                    path.moveTo(cornerX0, cornerY0);
                    path.lineTo(cornerX1, cornerY1);
                    path.lineTo(cornerX2, cornerY2);
                    path.lineTo(cornerX3, cornerY3);
                    path.lineTo(cornerX0, cornerY0);
                    canvas.drawPath(path, borderPaint);
                    Bitmap scaleIcon = BitmapCache.loadBitmap(context, scaleIconRes);
                    Bitmap rotateIcon = BitmapCache.loadBitmap(context, rotateIconRes);
                    Bitmap deleteIcon = BitmapCache.loadBitmap(context, deleteIconRes);
                    Bitmap flipIcon = BitmapCache.loadBitmap(context, flipIconRes);
                    // Each icon is centered on its corner by shifting it back half its size (>>1),
                    // then rotated with the sticker about that corner: scale at bottom-right,
                    // rotate at top-right, delete at top-left and flip at bottom-left.
                    matrix2.preTranslate(cornerX2 - ((float) (scaleIcon.getWidth() >> 1)), cornerY2 - ((float) (scaleIcon.getHeight() >> 1)));
                    matrix2.postRotate(props.rotation, cornerX2, cornerY2);
                    canvas.drawBitmap(scaleIcon, matrix2, null);
                    matrix2.reset();
                    matrix2.preTranslate(cornerX1 - ((float) (rotateIcon.getWidth() >> 1)), cornerY1 - ((float) (rotateIcon.getHeight() >> 1)));
                    matrix2.postRotate(props.rotation, cornerX1, cornerY1);
                    canvas.drawBitmap(rotateIcon, matrix2, null);
                    matrix2.reset();
                    matrix2.preTranslate(cornerX0 - ((float) (deleteIcon.getWidth() >> 1)), cornerY0 - ((float) (deleteIcon.getHeight() >> 1)));
                    matrix2.postRotate(props.rotation, cornerX0, cornerY0);
                    canvas.drawBitmap(deleteIcon, matrix2, null);
                    matrix2.reset();
                    matrix2.preTranslate(cornerX3 - ((float) (flipIcon.getWidth() >> 1)), cornerY3 - ((float) (flipIcon.getHeight() >> 1)));
                    matrix2.postRotate(props.rotation, cornerX3, cornerY3);
                    canvas.drawBitmap(flipIcon, matrix2, null);
                }
            }
        }
    }

    public final void setWidth(float width) {
        // A width below the minimum is ignored, but scaleX is still recomputed and the ratio
        // reset, making the current width the new base for applyScale: bitmap 100 wide and width
        // 150 give scaleX and ratioX of 1.5.
        if (width >= minWidth) {
            props.width = width;
        }
        scaleX = props.width / ((float) sourceBitmap.getWidth());
        ratioX = scaleX;
    }

    public final void setHeight(float height) {
        // Same rule for height against minHeight, resetting the base for the vertical axis.
        if (height >= minHeight) {
            props.height = height;
        }
        scaleY = props.height / ((float) sourceBitmap.getHeight());
        ratioY = scaleY;
    }
}
