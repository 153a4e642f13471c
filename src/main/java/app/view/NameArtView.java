/*
 * Square view that stacks a background layer, a brush layer for the name, a logo layer and a blank
 * view inside one RelativeLayout. onMeasure sets size from the width spec, and onLayout lays the
 * container out as a size-by-size square. When the bounds change, or pendingLayout is set,
 * onLayout calls renderArt. Once the view is measured, renderArt hides the container and sets
 * rendered, so onDraw paints the shape bitmap in its place. It then starts an AdLoadTask with this
 * view.
 */
package app.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.model.LogoData;

import com.galnotor.logomaker.R;

import app.logo.BitmapCache;
import app.logo.DensityUtils;

import app.brush.BrushView;
import app.brush.ElementCanvasView;

import app.logo.ads.AdLoadTask;

import app.ads.CallbackTask;

public final class NameArtView extends LinearLayout {
    public final Bitmap shapeBitmap; 
    public final BrushView nameView; 
    public final ElementCanvasView backgroundView; 
    public final ElementCanvasView logoView; 

    public LogoData artwork; 
    public AdLoadTask renderTask;
    public String artFileName; 

    /**
     * Side of the square; set to the screen width at construction, replaced by the width spec in
     * onMeasure and read by onLayout.
     */
    public int size; 

    /**
     * When true, the next onLayout calls renderArt even if the bounds did not change; onLayout
     * then clears it.
     */
    public boolean pendingLayout; 
    /**
     * Set by renderArt and read by onDraw; no shown code resets it.
     */
    public boolean rendered; 

    public String[] artLines;
    public static final int NONE = 0;

    public NameArtView(Context activity) {
        super(activity, null); 
        // onDraw draws the shape while the art loads.
        setWillNotDraw(false);

        artFileName = ""; 
        pendingLayout = false; 

        size = DensityUtils.getScreenWidth();

        shapeBitmap = BitmapCache.loadBitmap(getContext(), R.drawable.shape9);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        RelativeLayout relativeLayout = new RelativeLayout(activity); 
        relativeLayout.setLayoutParams(params);


        logoView = new ElementCanvasView(activity); 
        logoView.setPrintLogo(true); 
        logoView.setTag(Integer.valueOf(1));
        logoView.setEditable(false); 

        backgroundView = new ElementCanvasView(activity); 
        backgroundView.setTag(Integer.valueOf(4)); 
        backgroundView.setBackgroundClass(true); 

        // Children draw in the order they are added: background at the bottom, then the name, then
        // the logo, with the blank view last and on top.
        relativeLayout.addView(backgroundView); 

        nameView = new BrushView(activity); 
        nameView.setTag(Integer.valueOf(3)); 

        relativeLayout.addView(nameView);
        relativeLayout.addView(logoView);

        // Fall back to a white background when no background image is set.
        boolean hasBackground = backgroundView.backgroundBitmap != null;
        if (!hasBackground) {
            backgroundView.setBackgroundColor(Color.WHITE);
        } 

        relativeLayout.addView(new BlankView(activity)); 
        addView(relativeLayout); 
    }


    /**
     * Waits until measured, retrying every 50 ms. Then it switches onDraw to the shape, hides the
     * layers until the art is applied and starts a new render task.
     */
    public final void renderArt() {
        // Not measured yet: try again shortly.
        if (getMeasuredWidth() < 1) {
            postDelayed(new CallbackTask(20, this), 50);
            return;
        }
        rendered = true; 
        // Child 0 is the RelativeLayout holding every layer, so this hides them all at once.
        getChildAt(0).setVisibility(INVISIBLE);
        invalidate();

        // A new task is created on each call, and the field keeps only the latest one.
        renderTask = new AdLoadTask(this); 
        renderTask.execute(new Void[0]); 
    }


    public String getArtFileName() {
        return artFileName; 
    }

    @Override 
    public final void onDraw(Canvas canvas) {
        if (rendered) {
            if (shapeBitmap != null) {
                Matrix matrix = new Matrix(); 
                float scaleX = (float) getMeasuredWidth() / (float) shapeBitmap.getWidth();
                float scaleY = (float) getMeasuredHeight() / (float) shapeBitmap.getHeight();
                // The smaller factor keeps the aspect ratio and fits the whole bitmap inside. For
                // example, a 1080x1080 view and a 540x270 bitmap give scaleX 2 and scaleY 4, so
                // scale is 2 and the bitmap is drawn at 1080x540.
                float scale = Math.min(scaleX, scaleY);

                matrix.preScale(scale, scale); 

                // Centres the scaled bitmap. In the same example, dx = (1080 - 1080) / 2 = 0 and
                // dy = (1080 - 540) / 2 = 270.
                float dx = (getMeasuredWidth() - shapeBitmap.getWidth() * scale) / 2.0f;
                float dy = (getMeasuredHeight() - shapeBitmap.getHeight() * scale) / 2.0f;

                // Applied after the scale, so the offsets are in view pixels.
                matrix.postTranslate(dx, dy);
                canvas.drawBitmap(shapeBitmap, matrix, null);
            }
        } else {
            // Before renderArt has run, only the default View drawing happens.
            super.onDraw(canvas);
        }
    }

    @Override 
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        View childAt = getChildAt(0); 

        Log.d("NameArt", "onLayout: " + childAt.getMeasuredWidth()); 
        // The container always gets a size-by-size square at the origin, whatever bounds this view
        // was given.
        childAt.layout(0, 0, size, size);

        // Rendering only on a bounds change or a pending request stops repeated layout passes from
        // starting new tasks.
        if (changed || pendingLayout) {
            renderArt();
            pendingLayout = false;
        }
    }

    @Override 
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only the width spec is read, so the height the parent offers has no effect on the
        // square.
        size = MeasureSpec.getSize(widthMeasureSpec); 

        // Both dimensions use size and the width's mode, so the container is measured square.
        measureChild(getChildAt(0), MeasureSpec.makeMeasureSpec(size, MeasureSpec.getMode(widthMeasureSpec)),
            MeasureSpec.makeMeasureSpec(size, MeasureSpec.getMode(widthMeasureSpec)));
        setMeasuredDimension(size, size); 
        Log.d("NameArt", "onMeasure: " + getMeasuredWidth());
    }
}
