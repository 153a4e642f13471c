/*
 * Shows a bitmap fitted and optionally rotated inside the view, overlays a movable crop rectangle
 * with a rule-of-thirds grid, dimmed surroundings and corner handles, and exports the selected
 * region as PNG bytes. A measure pass runs updateTransform, which builds imageMatrix and the
 * on-screen image box (imageLeft, imageTop, displayWidth, displayHeight) and then recenters the
 * crop rectangle through updateCropRect. onTouch moves or resizes the rectangle in view pixels,
 * dropping any step that would leave that image box or bring a side below minCropSize. getCropB
 * converts the same rectangle back into bitmap pixels with the scale updateTransform used, so
 * rotation has to be set before updateTransform runs and kept unchanged until getCropB.
 */
package app.brush;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.galnotor.logomaker.R;

import app.logo.DensityUtils;

import java.io.ByteArrayOutputStream;

/**
 * Acts as its own touch listener; the crop fields are in view pixels and only mean something after
 * a measure pass has run.
 */
public final class CropView extends View implements View.OnTouchListener {
    public final Paint paint;
    /**
     * 1 locks corner drags to equal steps on both moving edges, 0 lets each edge move freely; with
     * any other value corner drags do nothing while dragging the whole rectangle still works.
     */
    public int aspectMode;
    public final Matrix imageMatrix;

    /**
     * Taken from the bitmap at construction and used by fitImage for the unrotated fit; the
     * quarter-turn branch of updateTransform reads the bitmap directly.
     */
    public final float imageHeight;
    public final float imageWidth;
    /**
     * On-screen box of the image after fitting and rotation, in view pixels; touch bounds and
     * getCropB both measure against it.
     */
    public float imageLeft, imageTop, displayWidth, displayHeight;
    /**
     * Only the width ratio; the fit itself is the smaller of this and the height ratio.
     */
    public float scaleFactor;
    public float cropLeft, cropTop, cropRight, cropBottom;
    /**
     * Last pointer position, reset after every move so each delta covers one event, not the whole
     * drag.
     */
    public float touchStartX, touchStartY;
    /**
     * Set on ACTION_DOWN and cleared on ACTION_UP. The inside test stays touchRadius away from
     * every edge, so it never overlaps a corner zone, but corner zones overlap each other when a
     * side is shorter than 2 * touchRadius.
     */
    public boolean draggingInside, draggingTopLeft, draggingBottomRight, draggingTopRight,
            draggingBottomLeft;
    /**
     * Half the side of the square hit zone around each corner, 30dp in pixels.
     */
    public final float touchRadius;

    /**
     * Owned by the view: onDetachedFromWindow recycles it and sets it to null.
     */
    public Bitmap bitmap;

    public final Bitmap cornerTopLeft;
    public final Bitmap cornerTopRight;
    public final Bitmap cornerBottomLeft;
    public final Bitmap cornerBottomRight;

    /**
     * Smallest side the corner drags allow; starts at 100dp and fitImage may lower it to 20dp.
     */
    public float minCropSize;
    /**
     * In degrees; only exactly 90, 270 or their negatives take the swapped-size fit, any other
     * value is fitted unrotated and then turned about the view center.
     */
    public float rotation;
    /**
     * Height over width of the view, computed in fitImage.
     */
    public float aspectRatio;

    public CropView(Context context, Bitmap b) {
        super(context);
        paint = new Paint();
        aspectMode = 1;
        imageMatrix = new Matrix();


        bitmap = b;
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);

        imageHeight = b.getHeight();
        imageWidth = b.getWidth();
        minCropSize = DensityUtils.dpToPx(100f, context);

        touchRadius = DensityUtils.dpToPx(30f, context);

        // Four separate decodes of the same drawable; onDraw positions every handle using
        // cornerTopLeft's width.
        cornerTopLeft = BitmapFactory.decodeResource(getResources(), R.drawable.crop_circle);
        cornerTopRight = BitmapFactory.decodeResource(getResources(), R.drawable.crop_circle);
        cornerBottomLeft = BitmapFactory.decodeResource(getResources(), R.drawable.crop_circle);
        cornerBottomRight = BitmapFactory.decodeResource(getResources(), R.drawable.crop_circle);
    }

    /**
     * Centers a minCropSize square in the view. The halves of the measured size are integer
     * divisions: with a 1080 x 1920 view and size 300 the rectangle is 390..690 by 810..1110, and
     * an odd width such as 1081 puts the center at 540.
     */
    public final void updateCropRect() {
        float size = minCropSize;


        cropLeft = getMeasuredWidth() / 2 - size / 2;
        cropTop = getMeasuredHeight() / 2 - size / 2;
        cropRight = cropLeft + size;
        cropBottom = cropTop + size;
    }

    /**
     * Rebuilds imageMatrix for the current rotation and resets the crop rectangle. For a quarter
     * turn, a 2000 x 1000 bitmap in a 1080 x 1920 view gives s = min(1080 / 1000, 1920 / 2000) =
     * 0.96 and an on-screen box of 960 x 1920 with imageLeft 60 and imageTop 0.
     */
    public final void updateTransform() {
        imageMatrix.reset();

        // Width over bitmap height and height over bitmap width give the fit for the image turned
        // a quarter; only the rotated branch uses s.
        float s = Math.min((float) getMeasuredWidth() / bitmap.getHeight(), (float) getMeasuredHeight() / bitmap.getWidth());


        if (Math.abs(rotation) == 90 || Math.abs(rotation) == 270) {
            displayWidth = bitmap.getHeight() * s;
            displayHeight = bitmap.getWidth() * s;
            // The unrotated image (displayHeight wide, displayWidth tall) is first centered: in
            // the example x = (1080 - 1920) / 2 = -420 and y = 480, its center is 540, 960, and
            // turning about the view center then lands the box at 60, 0.
            float x = (getMeasuredWidth() - displayHeight) / 2;
            float y = (getMeasuredHeight() - displayWidth) / 2;
            imageLeft = (getMeasuredWidth() - displayWidth) / 2;
            imageTop = (getMeasuredHeight() - displayHeight) / 2;
            imageMatrix.preTranslate(x, y);
            // Scaling about (x, y) keeps the translated top-left corner in place.
            imageMatrix.postScale(s, s, x, y);
        } else {


            // fitImage resets the matrix and fills in the image box for every other angle, 180
            // included.
            fitImage();

            imageLeft = getMeasuredWidth() / 2 - displayWidth / 2;
            imageTop = getMeasuredHeight() / 2 - displayHeight / 2;
        }

        // Applied last, so the already placed and scaled image turns about the view center.
        imageMatrix.postRotate(rotation, getMeasuredWidth() / 2, getMeasuredHeight() / 2);
        // Runs once the image box is known, though the square itself only depends on the view
        // size.
        updateCropRect();
        invalidate();
    }

    /**
     * Fits the unrotated bitmap inside the view and centers it. A 2000 x 1000 bitmap in a 1080 x
     * 1920 view gives scaleFactor 0.54 against a height ratio of 1.92, so fitScale is 0.54, the
     * box is 1080 x 540 and imageTop = 960 - 270 = 690.
     */
    public final void fitImage() {
        scaleFactor = (float) getMeasuredWidth() / imageWidth;
        float fitScale = Math.min(scaleFactor, (float) getMeasuredHeight() / imageHeight);

        displayWidth = imageWidth * fitScale;
        displayHeight = imageHeight * fitScale;

        imageLeft = getMeasuredWidth() / 2 - displayWidth / 2;
        imageTop = getMeasuredHeight() / 2 - displayHeight / 2;

        imageMatrix.reset();
        imageMatrix.preTranslate(imageLeft, imageTop);
        imageMatrix.postScale(fitScale, fitScale, imageLeft, imageTop);

        // When minCropSize is not below displayHeight, the minimum drops to 20dp. Nothing in this
        // class raises it again.
        if (minCropSize >= displayHeight) {
            minCropSize = DensityUtils.dpToPx(20f, getContext());
        }

        aspectRatio = (float) getMeasuredHeight() / getMeasuredWidth();
        Log.d("DEBUG", "Ratio : " + aspectRatio);
    }

    // Maps the crop rectangle into bitmap space and returns the cropped image as PNG bytes.
    public byte[] getCropB() {
        // Image-relative copies of the crop fields, so the on-screen rectangle stays in place and a
        // second call crops the same region.
        float cropTop = this.cropTop - imageTop;
        float cropBottom = this.cropBottom - imageTop;
        float cropLeft = this.cropLeft - imageLeft;
        float cropRight = this.cropRight - imageLeft;
        Matrix matrix = new Matrix();
        // The whole bitmap is rotated into a new one; the crop offsets below are measured against
        // this rotated image.
        matrix.postRotate(rotation, getMeasuredWidth() >> 1, getMeasuredHeight());
        Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        float s;


        // Repeats the display scale chosen by updateTransform or fitImage, so dividing view
        // distances by s gives bitmap pixels.
        if (Math.abs(rotation) == 90 || Math.abs(rotation) == 270) {

            s = Math.min((float) getMeasuredWidth() / bitmap.getHeight(), (float) getMeasuredHeight() / bitmap.getWidth());
        } else {
            s = Math.min((float) getMeasuredWidth() / bitmap.getWidth(), (float) getMeasuredHeight() / bitmap.getHeight());
        }
        Bitmap cropped;
        // Unrotated, with the fitImage example and the centered 300px square: the image-relative
        // left is 390 and top 810 - 690 = 120, so cw = ch = 300 / 0.54 ≈ 555.6, left ≈ 722.2 and
        // top ≈ 222.2, and truncation crops 555 x 555 from pixel 722, 222.
        float cw = cropRight - cropLeft;
        float ch = cropBottom - cropTop;
        cw /= s;
        ch /= s;

        cropLeft /= s;
        cropTop /= s;

        // When the rectangle starts left of or above the image, or is wider or taller than the
        // rotated bitmap, the whole rotated bitmap is exported.
        if (!(cropLeft >= 0 && cropTop >= 0 && cw <= rotated.getWidth() && ch <= rotated.getHeight())) {
            cropped = rotated;
        } else {

            cropped = Bitmap.createBitmap(rotated, (int) cropLeft, (int) cropTop, (int) cw, (int) ch);

        }
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // PNG is lossless, so the quality of 100 does not change the bytes.
        cropped.compress(Bitmap.CompressFormat.PNG, 100, stream);
        byte[] byteArray = stream.toByteArray();

        // cropped can be the same object as rotated, and without rotation an immutable bitmap comes
        // back as rotated itself. The checks below keep the shown bitmap, and a recycled one,
        // untouched.
        if (rotated != null && rotated != bitmap && !rotated.isRecycled()) {
            rotated.recycle();
        }

        if (cropped != bitmap && !cropped.isRecycled()) {
            cropped.recycle();
        }

        return byteArray;
    }

    @Override
    public final void onAttachedToWindow() {
        // Registered on attach and removed on detach, so touches are only handled while attached.
        setOnTouchListener(this);
        super.onAttachedToWindow();
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        setOnTouchListener(null);
        // The constructor's bitmap is released here; after this onDraw returns early.
        bitmap.recycle();
        bitmap = null;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        if (bitmap == null) {
            return;
        }

        // Placement, scale and rotation all come from the matrix built by updateTransform.
        canvas.drawBitmap(bitmap, imageMatrix, null);


        // Style, width and color are set again on every draw because the dimming pass below leaves
        // the shared paint in fill mode.
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(5);
        paint.setColor(-5197648);

        RectF cropRect = new RectF(cropLeft, cropTop, cropRight, cropBottom);
        canvas.drawRect(cropRect, paint);

        // Thirds of the height and width place the two horizontal and two vertical grid lines.
        float cellSize = (cropBottom - cropTop) / 3;
        float cellWidth = (cropRight - cropLeft) / 3;

        paint.setStrokeWidth(2);

        canvas.drawLine(cropLeft, cropTop + cellSize, cropRight, cropTop + cellSize, paint);
        canvas.drawLine(cropLeft, cropTop + cellSize * 2, cropRight, cropTop + cellSize * 2, paint);
        canvas.drawLine(cropLeft + cellWidth, cropTop, cropLeft + cellWidth, cropBottom, paint);
        canvas.drawLine(cropLeft + cellWidth * 2, cropTop, cropLeft + cellWidth * 2, cropBottom, paint);

        paint.setStyle(Paint.Style.FILL);
        // Translucent black for the area outside the rectangle.
        paint.setColor(0x66000000);
        paint.setStrokeWidth(0);


        // The four strips cover everything outside the rectangle without overlapping: full width
        // above it, left of it down to the bottom, below it from its left edge, and right of it
        // between top and bottom, so the dimming is even.
        canvas.drawRect(new RectF(0, 0, getMeasuredWidth(), cropTop), paint);
        canvas.drawRect(new RectF(0, cropTop, cropLeft, getMeasuredHeight()), paint);
        canvas.drawRect(new RectF(cropLeft, cropBottom, getMeasuredWidth(), getMeasuredHeight()), paint);
        canvas.drawRect(new RectF(cropRight, cropTop, getMeasuredWidth(), cropBottom), paint);

        // Each handle is shifted up and left by 40% or 60% of the handle width, truncated to whole
        // pixels, to sit over its corner.
        float offset = cornerTopLeft.getWidth() * .4f;
        canvas.drawBitmap(cornerTopLeft, cropLeft - (int) offset, cropTop - (int) offset, null);

        offset = cornerTopLeft.getWidth() * .6f;
        float otherOffset = cornerTopLeft.getWidth() * .4f;
        canvas.drawBitmap(cornerTopRight, cropRight - (int) offset, cropTop - (int) otherOffset, null);

        otherOffset = cornerTopLeft.getWidth() * .4f;
        offset = cornerTopLeft.getWidth() * .6f;
        canvas.drawBitmap(cornerBottomLeft, cropLeft - (int) otherOffset, cropBottom - (int) offset, null);

        offset = cornerTopLeft.getWidth() * .6f;
        otherOffset = cornerTopLeft.getWidth() * .6f;
        canvas.drawBitmap(cornerBottomRight, cropRight - (int) offset, cropBottom - (int) otherOffset, null);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Each measure pass refits the image at its current rotation and recenters the crop, which
        // discards any dragged rectangle.
        updateTransform();
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {

        // View pixels, the same space as the crop fields.
        float touchX = event.getX();
        float touchY = event.getY();


        // Every flag is recomputed on press, and the press position becomes the reference for the
        // first move.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (touchX > cropLeft + touchRadius && touchX < cropRight - touchRadius
                    && touchY > cropTop + touchRadius && touchY < cropBottom - touchRadius) {

                draggingInside = true;


                touchStartX = event.getX();
                touchStartY = event.getY();
            } else {
                draggingInside = false;
            }
            // Each corner zone is a square of side 2 * touchRadius centered on the corner, with
            // inclusive bounds.
            if (touchX >= cropLeft - touchRadius && touchX <= cropLeft + touchRadius
                    && touchY >= cropTop - touchRadius && touchY <= cropTop + touchRadius) {

                touchStartX = event.getX();
                touchStartY = event.getY();

                draggingTopLeft = true;
            } else {
                draggingTopLeft = false;
            }


            if (touchX >= cropRight - touchRadius && touchX <= cropRight + touchRadius
                    && touchY >= cropTop - touchRadius && touchY <= cropTop + touchRadius) {

                touchStartX = event.getX();
                touchStartY = event.getY();


                draggingTopRight = true;
            } else {
                draggingTopRight = false;
            }


            if (touchX >= cropRight - touchRadius && touchX <= cropRight + touchRadius
                    && touchY >= cropBottom - touchRadius && touchY <= cropBottom + touchRadius) {
                touchStartX = event.getX();
                touchStartY = event.getY();


                draggingBottomRight = true;
            } else {
                draggingBottomRight = false;
            }


            if (touchX >= cropLeft - touchRadius && touchX <= cropLeft + touchRadius
                    && touchY >= cropBottom - touchRadius && touchY <= cropBottom + touchRadius) {

                touchStartX = event.getX();
                touchStartY = event.getY();


                draggingBottomLeft = true;
            } else {
                draggingBottomLeft = false;
            }
        }

        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // Each axis is tested on its own, so at one edge the rectangle can still slide along
            // it; a step that would cross a bound is dropped whole rather than clamped, so a fast
            // drag can stop short of the edge.
            if (draggingInside) {

                float deltaX = touchX - touchStartX;
                float deltaY = touchY - touchStartY;


                if ((cropLeft + deltaX) >= imageLeft && (cropRight + deltaX) <= imageLeft + displayWidth) {
                    cropLeft += deltaX;
                    cropRight += deltaX;
                }
                if ((cropTop + deltaY) >= imageTop && (cropBottom + deltaY) <= imageTop + displayHeight) {
                    cropTop += deltaY;
                    cropBottom += deltaY;
                }
            }

            // Only one corner is served per move, in the order top-left, bottom-right, top-right,
            // bottom-left.
            if (draggingTopLeft) {
                // Deltas are truncated to whole pixels and touchStart is reset after each move, so
                // the fraction is not carried: a 0.8px step moves nothing.
                int deltaX = (int) (touchX - touchStartX);
                int deltaY = (int) (touchY - touchStartY);
                if (aspectMode == 1) {

                    // Square mode: both edges move by the dominant delta, only if both stay in bounds.
                    if (Math.abs(deltaX) > Math.abs(deltaY)) {
                        // With deltaX = 12 and deltaY = 5, left and top both move by 12, so width
                        // and height each shrink by 12.
                        deltaY = deltaX;

                        if (cropLeft + deltaY >= imageLeft && cropLeft + deltaY <= cropRight - minCropSize
                                && cropTop + deltaY >= imageTop && cropTop + deltaY <= cropBottom - minCropSize) {
                            cropLeft += deltaY;
                            cropTop += deltaY;
                        }
                    } else {

                        deltaX = deltaY;

                        if (cropLeft + deltaX >= imageLeft && cropLeft + deltaX <= cropRight - minCropSize
                                && cropTop + deltaX >= imageTop && cropTop + deltaX <= cropBottom - minCropSize) {
                            cropLeft += deltaX;
                            cropTop += deltaX;
                        }
                    }
                } else if (aspectMode == 0) {
                    // Free mode tests and moves each edge separately.
                    if (cropLeft + deltaX >= imageLeft && cropLeft + deltaX <= cropRight - minCropSize) {
                        cropLeft += deltaX;
                    }

                    if (cropTop + deltaY >= imageTop && cropTop + deltaY <= cropBottom - minCropSize) {
                        cropTop += deltaY;
                    }
                }
            } else if (draggingBottomRight) {

                int deltaX = (int) (touchX - touchStartX);
                int deltaY = (int) (touchY - touchStartY);
                if (aspectMode == 1) {

                    if (Math.abs(deltaX) > Math.abs(deltaY)) {

                        // Right and bottom both take the dominant delta, e.g. deltaX = -8 and
                        // deltaY = 3 moves both edges by -8.
                        deltaY = deltaX;

                        if (cropRight + deltaY >= cropLeft + minCropSize && cropRight + deltaY <= imageLeft + displayWidth
                                && cropBottom + deltaY >= cropTop + minCropSize && cropBottom + deltaY < imageTop + displayHeight) {
                            cropRight += deltaY;
                            cropBottom += deltaY;
                        }
                    } else {

                        deltaX = deltaY;

                        if (cropRight + deltaX >= cropLeft + minCropSize && cropRight + deltaX <= imageLeft + displayWidth
                                && cropBottom + deltaX >= cropTop + minCropSize && cropBottom + deltaX < imageTop + displayHeight) {
                            cropRight += deltaX;
                            cropBottom += deltaX;
                        }
                    }

                } else if (aspectMode == 0) {
                    if (cropRight + deltaX >= cropLeft + minCropSize && cropRight + deltaX <= imageLeft + displayWidth) {
                        cropRight += deltaX;
                    }

                    if (cropBottom + deltaY >= cropTop + minCropSize && cropBottom + deltaY <= imageTop + displayHeight) {
                        cropBottom += deltaY;
                    }
                }
            } else if (draggingTopRight) {

                int deltaX = (int) (touchX - touchStartX);
                int deltaY = (int) (touchY - touchStartY);
                if (aspectMode == 1) {


                    if (Math.abs(deltaX) > Math.abs(deltaY)) {

                        // Here the two edges move in opposite directions: deltaX = 10 and deltaY =
                        // 3 gives deltaY = -10, so right goes out by 10 and top up by 10, growing
                        // both sides by 10.
                        deltaY = -deltaX;

                        if (cropRight + deltaX >= cropLeft + minCropSize && cropRight + deltaX <= imageLeft + displayWidth
                                && cropTop + deltaY >= imageTop && cropTop + deltaY <= cropBottom - minCropSize) {
                            cropRight += deltaX;
                            cropTop += deltaY;
                        }
                    } else {

                        deltaX = -deltaY;

                        if (cropRight + deltaX >= cropLeft + minCropSize && cropRight + deltaX <= imageLeft + displayWidth
                                && cropTop + deltaY >= imageTop && cropTop + deltaY <= cropBottom - minCropSize) {
                            cropRight += deltaX;
                            cropTop += deltaY;
                        }
                    }
                } else if (aspectMode == 0) {
                    if (cropRight + deltaX >= cropLeft + minCropSize && cropRight + deltaX <= imageLeft + displayWidth) {
                        cropRight += deltaX;
                    }
                    if (cropTop + deltaY >= imageTop && cropTop + deltaY <= cropBottom - minCropSize) {
                        cropTop += deltaY;
                    }
                }
            } else if (draggingBottomLeft) {

                int deltaX = (int) (touchX - touchStartX);
                int deltaY = (int) (touchY - touchStartY);

                if (aspectMode == 1) {
                    if (Math.abs(deltaX) > Math.abs(deltaY)) {

                        // Mirror of top-right: left moves by deltaX and bottom by -deltaX, so
                        // deltaX = -6 grows width and height by 6 each.
                        deltaY = -deltaX;


                        if (cropLeft + deltaX >= imageLeft && cropLeft + deltaX <= cropRight - minCropSize
                                && cropBottom + deltaY >= cropTop + minCropSize && cropBottom + deltaY < imageTop + displayHeight) {
                            cropLeft += deltaX;
                            cropBottom += deltaY;
                        }
                    } else {

                        deltaX = -deltaY;

                        if (cropLeft + deltaX >= imageLeft && cropLeft + deltaX <= cropRight - minCropSize
                                && cropBottom + deltaY >= cropTop + minCropSize && cropBottom + deltaY < imageTop + displayHeight) {
                            cropLeft += deltaX;
                            cropBottom += deltaY;
                        }
                    }
                } else if (aspectMode == 0) {
                    if (cropLeft + deltaX >= imageLeft && cropLeft + deltaX <= cropRight - minCropSize) {
                        cropLeft += deltaX;
                    }
                    if (cropBottom + deltaY >= cropTop + minCropSize && cropBottom + deltaY <= imageTop + displayHeight) {
                        cropBottom += deltaY;
                    }
                }
            }


            // Updated even when a step was dropped, so that step is not retried on the next event.
            touchStartX = touchX;
            touchStartY = touchY;
        }


        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Release ends every drag.
            draggingInside = false;
            draggingBottomRight = false;
            draggingBottomLeft = false;
            draggingTopRight = false;
            draggingTopLeft = false;
        }

        // Redraws after every event and reports each one as consumed.
        invalidate();
        return true;
    }

    /**
     * Mode 1 snaps the rectangle to a minCropSize square anchored at its current top-left corner;
     * other values keep the rectangle and only change how corners drag.
     */
    public void setAspectRatio(int aspectRatio) {
        if (aspectRatio == 1) {
            cropRight = cropLeft + minCropSize;
            cropBottom = cropTop + minCropSize;
        }
        this.aspectMode = aspectRatio;
        invalidate();
    }
}
