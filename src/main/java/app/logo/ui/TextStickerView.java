/*
 * A movable text sticker that keeps its text, size, color, gradient, font and position in props
 * and measures the text with textPaint. The constructor picks a starting offset inside the
 * caller's width and height. initPointsForText derives an arc radius range from the measured
 * length. setBoundaryPoints turns a box size into rotated, translated corner points plus a touch
 * rectangle. Color and gradient exclude each other: applyGradient puts a shader on textPaint, and
 * setTextColor removes it.
 */
package app.logo.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.graphics.drawable.GradientDrawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.util.Log;
import android.view.animation.AccelerateInterpolator;

import app.logo.BitmapCache;
import app.logo.DensityUtils;
import app.logo.model.GradientConfig;
import app.logo.model.LogoFont;

import com.galnotor.logomaker.R;

import java.util.Random;

public final class TextStickerView extends BaseSticker {
    public final Layout.Alignment alignment;
    public final AccelerateInterpolator interpolator;
    public final Paint outlinePaint;
    public Path path;
    public StaticLayout layout;
    public float radius;
    public float maxRadius;
    public float textLength;
    public float arcRadius;
    public int activeIndex = -1;

    public final int scaleIconRes = R.drawable.scale_text;
    public final int deleteIconRes = R.drawable.delete_text;
    public final int rotateIconRes = R.drawable.rotate_text;
    public final Paint textPaint;
    public final Context context;

    public TextStickerView(int width, int height, Context context, String text) {
        super(context);
        textPaint = new Paint();
        this.alignment = Layout.Alignment.ALIGN_NORMAL;
        this.interpolator = new AccelerateInterpolator();
        this.path = null;
        this.outlinePaint = new Paint();
        this.context = context;
        Random rand = new Random();
        props.text = text;
        // The starting size is twice the 12 dp floor that setSize enforces; at density 2 that is
        // 48 px against a floor of 24 px.
        props.textSize = DensityUtils.dpToPx(12f, context) * 2;
        textPaint.setTextSize(props.textSize);
        textPaint.setDither(true);
        textPaint.setAntiAlias(true);
        textPaint.setFilterBitmap(true);

        // Text wider than the given width is placed at half its measured width plus a random 0 to
        // 40 dp beyond the current offsetX.
        if (width < (int) textPaint.measureText(text)) {
            float x = props.offsetX;
            setOffsetX(textPaint.measureText(text) / 2F + rand.nextInt(DensityUtils.dpToPxInt(40, context)) + x);
        } else {
            // Otherwise the offset is half the spare width: a width of 1080 with 280 px of text
            // gives 800 >> 1 = 400, and equal widths give 1 >> 1 = 0.
            int extraWidth = Math.abs(width - (int) textPaint.measureText(text));
            if (extraWidth <= 0) {
                extraWidth = 1;
            }
            setOffsetX(extraWidth >> 1);
        }
        if (height < (int) textPaint.getTextSize()) {
            setOffsetY(height <= 0 ? props.offsetY + rand.nextInt(1) : props.offsetY + rand.nextInt(height));
        } else {
            // Vertical placement halves the spare height the same way, using the text size as the
            // text height; a height of 1920 with 48 px text gives 936.
            int extraHeight = Math.abs(height - (int) textPaint.getTextSize());
            if (extraHeight <= 0) {
                extraHeight = 1;
            }
            setOffsetY(extraHeight >> 1);
        }
        props.textColor = Color.BLACK;
        DensityUtils.dpToPx(5.0f, context);
        initPointsForText();

    }

    /**
     * Computes the four corners of a box x wide and y tall, built around the origin, rotated by
     * props.rotation and then moved to the offset. arcType sets the vertical placement. Above 102
     * the box starts one text size above the origin. Below 98 it ends one text size below the
     * origin and is half a text size taller than y. From 98 to 102 it is centered.
     */
    public void setBoundaryPoints(int x, int y) {
        float[] newPoints;
        // The scale icon bitmap is read only for its width, which pads bounds by half on every
        // side, including the top and bottom.
        Bitmap scalebtn = BitmapCache.loadBitmap(context, scaleIconRes);

        if (props.arcType > 102) {
            newPoints = new float[]{
                    -x / 2f, -textPaint.getTextSize(),
                    x / 2f, -textPaint.getTextSize(),
                    x / 2f, y - textPaint.getTextSize(),
                    -x / 2f, y - textPaint.getTextSize()
            };

            bounds = new RectF(
                    -x / 2f - scalebtn.getWidth() / 2f,
                    -textPaint.getTextSize() - scalebtn.getWidth() / 2f,
                    x / 2f + scalebtn.getWidth() / 2f,
                    (y - textPaint.getTextSize()) + scalebtn.getWidth() / 2f
            );
        } else if (props.arcType < 98) {
            // Example with arcType below 98, x 200, y 100 and a text size of 40: the corners run
            // from (-100, -80) to (100, 40).
            newPoints = new float[]{
                    -x / 2f, -y + textPaint.getTextSize() / 2,
                    x / 2f, -y + textPaint.getTextSize() / 2,
                    x / 2f, textPaint.getTextSize(),
                    -x / 2f, textPaint.getTextSize()
            };

            bounds = new RectF(
                    -x / 2f - scalebtn.getWidth() / 2f,
                    -y - scalebtn.getWidth() / 2f + textPaint.getTextSize() / 2,
                    x / 2f + scalebtn.getWidth() / 2f,
                    textPaint.getTextSize() + scalebtn.getWidth() / 2f
            );
        } else {
            newPoints = new float[]{
                    -x / 2f, -y / 2f,
                    x / 2f, -y / 2f,
                    x / 2f, y / 2f,
                    -x / 2f, y / 2f
            };

            bounds = new RectF(
                    -x / 2f - scalebtn.getWidth() / 2f,
                    -y / 2f - scalebtn.getWidth() / 2f,
                    x / 2f + scalebtn.getWidth() / 2f,
                    y / 2f + scalebtn.getWidth() / 2f
            );
        }

        float[] points = new float[8];

        // preRotate then postTranslate makes mapPoints rotate each corner about the origin first
        // and only then shift it by offsetX and offsetY. bounds is not mapped and stays in the
        // unrotated local frame.
        Matrix matrix = new Matrix();
        matrix.preRotate(props.rotation);
        matrix.postTranslate(props.offsetX, props.offsetY);
        matrix.mapPoints(points, newPoints);
        cornerX0 = points[0];
        cornerY0 = points[1];
        cornerX1 = points[2];
        cornerY1 = points[3];
        cornerX2 = points[4];
        cornerY2 = points[5];
        cornerX3 = points[6];
        cornerY3 = points[7];


        Log.d("LOGO_Art", "setBoundryPointsFor: " + x + " x " + y + "     Bounds : " + points);


    }

    public void initPointsForText() {
        textPaint.setTextSize(props.textSize);
        textLength = (int) textPaint.measureText(props.text);
        // radius is the circle whose circumference equals the text length, enlarged by 2 percent:
        // a length of 628 gives 100 × 1.02 = 102, and maxRadius is 3.5 × 628 = 2198.
        radius = (float) (textLength / (2.0 * 3.141592653589793)) * 1.02f;
        maxRadius = 3.5f * textLength;
        Log.d("LOGO_Art", "initPointsForText: length : " + textLength + "   Radius range : " + radius + " -  " + maxRadius);
    }

    /**
     * A null config is stored and the method returns before touching textPaint or textColor.
     */
    public void applyGradient(GradientConfig gradientProps) {
        props.gradient = gradientProps;
        if (props.gradient == null) {
            return;
        }

        // textColor holds -2 while a gradient is set; setTextColor later writes a real color and
        // clears the gradient and the shader together.
        props.textColor = -2;

        Paint paint = textPaint;
        paint.setTextSize(props.textSize);

        // The gradient box is the measured text width across and props.textSize down. Linear and
        // radial shaders use MIRROR tiling, which reflects the colors past those ends.
        float measuredTextSize = paint.measureText(props.text);
        Shader shader = null;
        switch (props.gradient.type) {
            case 0:
                String orientationString = props.gradient.orientation;
                // valueOf needs an exact GradientDrawable.Orientation name and throws
                // IllegalArgumentException otherwise. All eight orientations are mapped, each
                // running between the matching edges or corners of the box.
                GradientDrawable.Orientation orientation = GradientDrawable.Orientation.valueOf(orientationString);

                if (orientation == GradientDrawable.Orientation.TOP_BOTTOM)
                    shader = new LinearGradient(0, 0, 0, props.textSize, props.gradient.colors, null, Shader.TileMode.MIRROR);
                else if (orientation == GradientDrawable.Orientation.BOTTOM_TOP)
                    shader = new LinearGradient(0, props.textSize, 0, 0, props.gradient.colors, null, Shader.TileMode.MIRROR);

                else if (orientation == GradientDrawable.Orientation.RIGHT_LEFT)
                    shader = new LinearGradient(measuredTextSize, 0, 0, 0, props.gradient.colors, null, Shader.TileMode.MIRROR);
                else if (orientation == GradientDrawable.Orientation.LEFT_RIGHT)
                    shader = new LinearGradient(0, 0, measuredTextSize, 0, props.gradient.colors, null, Shader.TileMode.MIRROR);

                else if (orientation == GradientDrawable.Orientation.BL_TR)
                    shader = new LinearGradient(0, props.textSize, measuredTextSize, 0, props.gradient.colors, null, Shader.TileMode.MIRROR);
                else if (orientation == GradientDrawable.Orientation.TL_BR)
                    shader = new LinearGradient(0, 0, measuredTextSize, props.textSize, props.gradient.colors, null, Shader.TileMode.MIRROR);

                else if (orientation == GradientDrawable.Orientation.TR_BL)
                    shader = new LinearGradient(measuredTextSize, 0, 0, props.textSize, props.gradient.colors, null, Shader.TileMode.MIRROR);
                else if (orientation == GradientDrawable.Orientation.BR_TL)
                    shader = new LinearGradient(measuredTextSize, props.textSize, 0, 0, props.gradient.colors, null, Shader.TileMode.MIRROR);
                break;

            case 1:
                // centerX, centerY and radius are fractions of the box: centerX 0.5 on 300 px of
                // text puts the center at 150, and radius scales with the width only.
                shader = new RadialGradient(props.gradient.centerX * measuredTextSize, props.gradient.centerY * props.textSize, props.gradient.radius * measuredTextSize, props.gradient.colors, null, Shader.TileMode.MIRROR);
                break;

            case 2:
                shader = new SweepGradient(props.gradient.centerX * measuredTextSize, props.gradient.centerY * props.textSize, props.gradient.colors, null);
        }
        // Any other type leaves shader null, so setShader removes an earlier gradient shader.
        paint.setShader(shader);

    }

    public void setTextColor(int color) {
        props.textColor = color;
        textPaint.setShader(null);
        props.gradient = null;
    }

    public void setFont(LogoFont logoFont) {
        Log.d("LOGO_Art", "setLogoFont: in Edit Text");
        props.font = logoFont;
        textPaint.setTypeface(logoFont.createTypeface(context));
    }

    /**
     * Sizes below 12 dp in pixels are ignored and the previous size stays; setSize itself does not
     * touch textPaint or the radius values.
     */
    public void setSize(float size) {
        if (size >= DensityUtils.dpToPx(12f, context)) {
            props.textSize = size;
        }
    }

    /**
     * baseWidth serves as the size at gesture start: with baseWidth 40 and factor 1.5 the new size
     * is 60, and a result under the 12 dp floor leaves the size unchanged.
     */
    @Override
    public void scale(float scale) {
        setSize(baseWidth * scale);
    }
}
