/*
 * Captures finger strokes in three modes: painting, erasing, and stamping a bitmap along the path.
 * Each stroke is kept twice, as a PaintHolder in strokes for drawing and as a BrushData in
 * savedData holding the settings and raw touch coordinates. A gesture runs startStroke on down,
 * addSmoothPoint on each move and finishStroke on up, and onDraw repaints every stored stroke and
 * then the one in progress. setPaintDataFromJSON rebuilds the strokes by feeding saved records
 * back through those same methods.
 */
package app.brush;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import paintdata.BrushData;

import com.galnotor.logomaker.R;

import app.logo.BitmapCache;
import app.logo.ColorConstants;
import app.logo.DensityUtils;
import app.logo.PaintHolder;

import app.graphics.CurveTable;

import java.util.Collections;
import java.util.Iterator;
import java.util.Vector;

public final class BrushView extends View implements ColorConstants {
    /**
     * Pixel width = sizeOffset + percentage * sizeScale / 100, so an offset of 5 and a scale of 60
     * turn 10 percent into 11 px. Both are static and start at -1, so the constructor gives
     * paintSize -1.1.
     */
    public static float sizeOffset = -1.0f;
    public static float sizeScale = -1.0f;
    /**
     * Non-null only while a stroke is in progress. finishStroke and ACTION_CANCEL set it back to
     * null.
     */
    public Path currentPath;
    public BrushData currentStroke;
    public boolean erase;
    public float eraserSize;
    public float eraserSizePercentage;
    public float lastX;
    public float lastY;
    public boolean magicBrush;
    public Bitmap magicBrushBitmap;
    public int magicBrushResId;
    public int paintColor;
    public float paintPercentageSize;
    public boolean painting;
    public float paintSize;
    public Paint brushPaint;

    public final Vector undoneStrokes;
    public float smoothEdgeSize;
    public final Paint strokePaint;
    public final Vector redoData;
    /**
     * BrushData records in gesture order; getJSONPaintData exports them.
     */
    public final Vector savedData;
    /**
     * PaintHolder entries drawn in insertion order, so an eraser stroke clears only what earlier
     * strokes drew.
     */
    public final Vector strokes;
    /**
     * Raw touch coordinates of the current gesture as alternating x, y Floats, kept even when
     * addSmoothPoint skips a point.
     */
    public final Vector touchPoints;

    public BrushView(Context context) {
        super(context);
        this.touchPoints = new Vector();
        this.paintColor = Color.RED;
        this.magicBrushResId = R.drawable.mg1;
        this.strokePaint = new Paint();
        this.strokePaint.setFilterBitmap(true);
        this.strokePaint.setAntiAlias(true);
        this.strokes = new Vector();
        this.undoneStrokes = new Vector();
        this.savedData = new Vector();
        this.redoData = new Vector();
        this.brushPaint = new Paint();
        this.magicBrushBitmap = BitmapCache.loadBitmapUnscaled(context, R.drawable.mg1);
        this.paintPercentageSize = 10.0f;
        this.paintSize = BrushView.sizeOffset + ((this.paintPercentageSize * BrushView.sizeScale) / 100.0f);
        // eraserSizePercentage is still 0 here, so eraserSize equals sizeOffset.
        this.eraserSize = BrushView.sizeOffset + ((this.eraserSizePercentage * BrushView.sizeScale) / 100.0f);
        this.smoothEdgeSize = 0.0f;
        // The view draws into its own offscreen layer, so the CLEAR
        // eraser removes only this view's pixels and the blur mask filter renders.
        this.setLayerType(LAYER_TYPE_SOFTWARE, new Paint());
    }


    /**
     * Each accepted point ends a quadratic segment at the midpoint between it and the previous
     * accepted point, which serves as the control point. Example: last (10,10) and new (20,14) add
     * a curve to (15,12) and make (20,14) the last point. A move under 4 px on both axes is
     * skipped without updating the last point, so small moves add up until one passes the
     * threshold.
     */
    public final void addSmoothPoint(float x, float y) {
        float diffX = Math.abs(x - this.lastX);
        float diffY = Math.abs(y - this.lastY);
        if (diffX >= 4.0f || diffY >= 4.0f) {
            this.currentPath.quadTo(this.lastX, this.lastY, (x + this.lastX) / 2.0f, (y + this.lastY) / 2.0f);
            this.lastX = x;
            this.lastY = y;
        }
    }



    /**
     * Width and edge blur are applied only in painting or erase mode, with painting checked first;
     * the magic brush leaves the paint as it is because it draws stamps. A smooth edge below 0.5
     * means no blur.
     */
    public final void startStroke(float posX, float posY) {
        if (this.painting) {
            this.brushPaint.setStrokeWidth(this.paintSize);
            if (this.smoothEdgeSize >= 0.5f) {
                this.brushPaint.setMaskFilter(new BlurMaskFilter(this.smoothEdgeSize, BlurMaskFilter.Blur.NORMAL));
            } else {
                this.brushPaint.setMaskFilter(null);
            }
        } else if (this.erase) {
            this.brushPaint.setStrokeWidth(this.eraserSize);
            if (this.smoothEdgeSize >= 0.5f) {
                this.brushPaint.setMaskFilter(new BlurMaskFilter(this.smoothEdgeSize, BlurMaskFilter.Blur.NORMAL));
            } else {
                this.brushPaint.setMaskFilter(null);
            }
        }
        this.currentPath = new Path();
        this.currentPath.moveTo(posX, posY);
        this.lastX = posX;
        this.lastY = posY;
    }

    /**
     * Builds a new Paint instead of editing the current one, so the Paint just handed to a stored
     * stroke is not reused. Width and blur are left to startStroke.
     */
    public final void configureBrushPaint() {
        this.brushPaint = new Paint();
        this.brushPaint.setAntiAlias(true);
        this.brushPaint.setDither(true);
        this.brushPaint.setColor(this.paintColor);
        this.brushPaint.setStyle(Paint.Style.STROKE);
        this.brushPaint.setStrokeJoin(Paint.Join.ROUND);
        this.brushPaint.setStrokeCap(Paint.Cap.ROUND);
        this.brushPaint.setShader(null);
    }

    /**
     * Stamps the bitmap along the path, rotated to the tangent. resId is the stamp's drawable,
     * which picks the spacing. Style index below 14: first stamp at half width, then every width +
     * 1 dp. Otherwise: first at a quarter width, then every 0.65 width, so stamps overlap.
     * Example: a 40 px stamp gives 20, 61, 102... or 10, 36, 62... A path shorter than the start
     * distance draws nothing.
     */
    public final void drawStampAlongPath(Canvas canvas, Path path, Bitmap stamp, int resId) {
        // Half the stamp size, by integer division (a 41 px stamp gives 20). Translating by it
        // puts the stamp's centre on the path point, and rotating about it turns the stamp in
        // place.
        float offsetX = stamp.getWidth() / 2;
        float offsetY = stamp.getHeight() / 2;
        PathMeasure pathMeasure = new PathMeasure(path, false);
        float startDistance = CurveTable.getStyleIndex(resId) < 14 ? stamp.getWidth() / 2.0f : stamp.getWidth() / 4.0f;
        float stepDistance = CurveTable.getStyleIndex(resId) < 14 ? stamp.getWidth() + DensityUtils.dpToPx(1.0f, getContext()) : stamp.getWidth() * 0.65f;
        float[] posCoords = new float[2];
        float[] tanVector = new float[2];
        for (float dist = startDistance; dist < pathMeasure.getLength(); dist += stepDistance) {
            pathMeasure.getPosTan(dist, posCoords, tanVector);
            // Tangent in degrees: (1,0) gives 0 and (0,1) gives 90, so stamps follow the stroke's
            // heading.
            float angle = (float) ((Math.atan2(tanVector[1], tanVector[0]) * 180.0d) / Math.PI);
            // save and restore keep each stamp's translate and rotate from piling onto the next
            // stamp.
            canvas.save();
            canvas.translate(posCoords[0] - offsetX, posCoords[1] - offsetY);
            canvas.rotate(angle, offsetX, offsetY);
            canvas.drawBitmap(stamp, 0.0f, 0.0f, this.strokePaint);
            canvas.restore();
        }
    }

    /**
     * Needs currentPath from startStroke. The final lineTo adds the last half-segment, because
     * each quad stops at a midpoint short of the last accepted point.
     */
    public final void finishStroke() {
        this.currentPath.lineTo(this.lastX, this.lastY);
        PaintHolder pathData = new PaintHolder(this.currentPath, this.brushPaint, this.magicBrush);
        if (this.magicBrush) {
            pathData.bitmap = this.magicBrushBitmap;
            pathData.resId = this.magicBrushResId;
        }
        // The holder receives the current brushPaint; for painting and plain erasing, a new Paint
        // is built right after.
        this.strokes.add(pathData);
        this.undoneStrokes.removeAllElements();
        if (this.painting) {
            configureBrushPaint();
        } else if (!this.magicBrush && this.erase) {
            configureEraserPaint();
        }
        this.currentPath = null;
    }

    public float getEraserSizePercentage() {
        return this.eraserSizePercentage;
    }

    /**
     * Copies savedData in order into a new array of the same BrushData objects; with nothing
     * saved, the array is empty.
     */
    public BrushData[] getJSONPaintData() {
        BrushData[] result = new BrushData[this.savedData.size()];
        int index = 0;
        for (Iterator iterator = this.savedData.iterator(); iterator.hasNext(); index++) {
            result[index] = ((BrushData) iterator.next());
        }
        return result;
    }

    public float getPaintPercentageSize() {
        return this.paintPercentageSize;
    }

    public float getSmoothEdgeSize() {
        return this.smoothEdgeSize;
    }

    /**
     * Stamped holders draw their bitmap along the path, and the others draw the path with their
     * stored paint. The stroke in progress is drawn last with the live settings, so it shows on
     * top before it is stored.
     */
    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0; i < this.strokes.size(); i++) {
            PaintHolder paintPath = (PaintHolder) this.strokes.get(i);
            if (paintPath.stamped) {
                drawStampAlongPath(canvas, paintPath.path, paintPath.bitmap, paintPath.resId);
            } else {
                canvas.drawPath(paintPath.path, paintPath.paint);
            }
        }
        if (this.currentPath != null) {
            if (this.magicBrush) {
                drawStampAlongPath(canvas, this.currentPath, this.magicBrushBitmap, this.magicBrushResId);
            } else if (this.painting || this.erase) {
                canvas.drawPath(this.currentPath, this.brushPaint);
            }
        }
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    /**
     * Returns true only when a mode is on. Returning false for ACTION_DOWN means Android delivers
     * no more events of that gesture, although startStroke has already run.
     */
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startStroke(x, y);
                // Snapshots the settings when the stroke starts, so later setter calls do not
                // change what is saved for it. brushStyle holds the stamp's style index, not its
                // resource id.
                this.currentStroke = new BrushData();
                this.currentStroke.erase = this.erase;
                this.currentStroke.magicBrush = this.magicBrush;
                this.currentStroke.painting = this.painting;
                this.currentStroke.smoothEdgeSize = this.smoothEdgeSize;
                this.currentStroke.paintSizePercentage = this.paintPercentageSize;
                this.currentStroke.eraserSizePercentage = this.eraserSizePercentage;
                this.currentStroke.paintColor = this.paintColor;
                this.currentStroke.brushStyle = CurveTable.getStyleIndex(this.magicBrushResId);
                this.touchPoints.clear();
                this.touchPoints.add(x);
                this.touchPoints.add(y);
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                finishStroke();
                // Unboxes into a flat array: down at (1,2) and one move to (5,6) give [1, 2, 5,
                // 6].
                float[] points = new float[this.touchPoints.size()];
                for (int i = 0; i < points.length; i++) {
                    points[i] = ((Float) this.touchPoints.get(i)).floatValue();
                }
                this.touchPoints.clear();
                this.currentStroke.points = points;
                this.savedData.add(this.currentStroke);
                this.redoData.removeAllElements();
                invalidate();
                break;
            case MotionEvent.ACTION_MOVE:
                addSmoothPoint(x, y);
                this.touchPoints.add(x);
                this.touchPoints.add(y);
                invalidate();
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture drops the stroke in progress unsaved.
                this.currentPath = null;
                invalidate();
                break;
        }
        return this.painting || this.erase || this.magicBrush;
    }

    public void setErase(boolean erase) {
        this.erase = erase;
        if (erase) {
            configureEraserPaint();
        }
    }

    /**
     * Turning the magic brush on also turns painting off, and it loads the first stamp only if no
     * stamp is loaded.
     */
    public void setMagicBrush(boolean enable) {
        this.magicBrush = enable;
        if (enable) {
            if (this.magicBrushBitmap == null) {
                setMagicBrushStyle(R.drawable.mg1);
            }
            setPainting(false);
        }
    }

    public void setMagicBrushStyle(int brushStyleId) {
        this.magicBrushBitmap = BitmapCache.loadBitmapUnscaled(getContext(), brushStyleId);
        this.magicBrushResId = brushStyleId;
    }

    /**
     * Changes the current brushPaint in place as well; configureBrushPaint reads paintColor when
     * it builds the next paint.
     */
    public void setPaintColor(int color) {
        this.paintColor = color;
        this.brushPaint.setColor(color);
    }

    /**
     * Replaces all strokes and replays each record. Its settings go through the usual setters, so
     * paint and sizes are rebuilt as during drawing, and its points then go through startStroke,
     * addSmoothPoint and finishStroke.
     */
    public void setPaintDataFromJSON(BrushData[] paintData) {
        this.strokes.clear();
        this.undoneStrokes.clear();
        this.savedData.removeAllElements();
        Collections.addAll(this.savedData, paintData);
        Iterator iterator = this.savedData.iterator();
        while (iterator.hasNext()) {
            BrushData data = (BrushData) iterator.next();
            // Order matters: setMagicBrush(true) turns painting off, and the later setPainting
            // call restores the record's value, which for true turns the magic brush off again.
            setMagicBrush(data.magicBrush);
            setErase(data.erase);
            setPainting(data.painting);
            setPaintColor(data.paintColor);
            setPaintSizePercentage(data.paintSizePercentage);
            setEraserSizePercentage(data.eraserSizePercentage);
            setSmoothEdgeSize(data.smoothEdgeSize);
            int resId;
            // Maps saved style numbers 1 to 28 to the stamps mg1 to mg28; any other value falls
            // back to mg1.
            switch (data.brushStyle) {
                case 1:
                default:
                    resId = R.drawable.mg1;
                    break;
                case 2:
                    resId = R.drawable.mg2;
                    break;
                case 3:
                    resId = R.drawable.mg3;
                    break;
                case 4:
                    resId = R.drawable.mg4;
                    break;
                case 5:
                    resId = R.drawable.mg5;
                    break;
                case 6:
                    resId = R.drawable.mg6;
                    break;
                case 7:
                    resId = R.drawable.mg7;
                    break;
                case 8:
                    resId = R.drawable.mg8;
                    break;
                case 9:
                    resId = R.drawable.mg9;
                    break;
                case 10:
                    resId = R.drawable.mg10;
                    break;
                case 11:
                    resId = R.drawable.mg11;
                    break;
                case 12:
                    resId = R.drawable.mg12;
                    break;
                case 13:
                    resId = R.drawable.mg13;
                    break;
                case 14:
                    resId = R.drawable.mg14;
                    break;
                case 15:
                    resId = R.drawable.mg15;
                    break;
                case 16:
                    resId = R.drawable.mg16;
                    break;
                case 17:
                    resId = R.drawable.mg17;
                    break;
                case 18:
                    resId = R.drawable.mg18;
                    break;
                case 19:
                    resId = R.drawable.mg19;
                    break;
                case 20:
                    resId = R.drawable.mg20;
                    break;
                case 21:
                    resId = R.drawable.mg21;
                    break;
                case 22:
                    resId = R.drawable.mg22;
                    break;
                case 23:
                    resId = R.drawable.mg23;
                    break;
                case 24:
                    resId = R.drawable.mg24;
                    break;
                case 25:
                    resId = R.drawable.mg25;
                    break;
                case 26:
                    resId = R.drawable.mg26;
                    break;
                case 27:
                    resId = R.drawable.mg27;
                    break;
                case 28:
                    resId = R.drawable.mg28;
                    break;
            }
            setMagicBrushStyle(resId);
            // A record holding only the down point stays in savedData but draws nothing. The loop
            // bound skips a trailing odd value.
            if (data.points != null && data.points.length > 2) {
                startStroke(data.points[0], data.points[1]);
                for (int i = 2; i < data.points.length - 1; i += 2) {
                    addSmoothPoint(data.points[i], data.points[i + 1]);
                }
                finishStroke();
            }
        }
        // Leaves every mode off, so a mode must be chosen again before drawing.
        setMagicBrush(false);
        setErase(false);
        setPainting(false);
    }

    public void setPainting(boolean painting) {
        this.painting = painting;
        if (painting) {
            configureBrushPaint();
            setMagicBrush(false);
        }
    }

    /**
     * Erase takes priority over painting. With only the magic brush on, the size is ignored.
     */
    public void setSize(float percentage) {
        if (this.erase) {
            setEraserSizePercentage(percentage);
        } else if (this.painting) {
            setPaintSizePercentage(percentage);
        }
    }

    public void setSmoothEdgeSize(float smoothEdgeSize) {
        this.smoothEdgeSize = smoothEdgeSize;
    }

    public void setSmoothEdgePosition(float percentage) {
        // The result is the blur radius that startStroke applies at the next stroke; values under
        // 0.5 give a hard edge.
        this.smoothEdgeSize = DensityUtils.mapProgress(0.0f, 10.0f, percentage);
        Log.d("smooth size ", smoothEdgeSize + "");
    }

    private void setEraserSizePercentage(float percentage) {
        this.eraserSizePercentage = percentage;
        this.eraserSize = BrushView.sizeOffset + ((this.eraserSizePercentage * BrushView.sizeScale) / 100.0f);
    }

    public final void configureEraserPaint() {
        this.brushPaint = new Paint();
        this.brushPaint.setAntiAlias(true);
        this.brushPaint.setDither(true);
        this.brushPaint.setStyle(Paint.Style.STROKE);
        this.brushPaint.setStrokeJoin(Paint.Join.ROUND);
        this.brushPaint.setStrokeCap(Paint.Cap.ROUND);
        // CLEAR makes the stroke wipe pixels instead of painting them. Width and blur come later
        // from startStroke.
        this.brushPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        this.brushPaint.setColor(Color.TRANSPARENT);
    }

    private void setPaintSizePercentage(float percentage) {
        this.paintPercentageSize = percentage;
        this.paintSize = BrushView.sizeOffset + ((this.paintPercentageSize * BrushView.sizeScale) / 100.0f);
        Log.d("NAME_ART", "setPaintSizePercentage: Width: " + this.getWidth() + "  Height: " + this.getHeight() + "paint size " + this.paintPercentageSize);
    }
}
