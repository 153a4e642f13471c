/*
 * An image view that either draws its image in the normal way or, when fitToBounds is set, draws a
 * cached shape bitmap scaled to fit and centred on white. loadImage fetches that shape from
 * BitmapCache and hands the resource id and the target size to a BitmapLoadTask that is given this
 * view.
 */
package com.galnotor.logomaker.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.util.Log;

import androidx.appcompat.widget.AppCompatImageView;

import app.brush.BitmapLoadTask;

import app.logo.BitmapCache;

import com.galnotor.logomaker.R;

public class PagerImageView extends AppCompatImageView {


    public Bitmap bitmap;
    public boolean fitToBounds;
    public Bitmap shapeBitmap;

    public PagerImageView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public void setBitmap(Bitmap bitmap) {
        setImageBitmap(bitmap);
    }

    public final void loadImage(int resId, int bitheight, int bitwidth) {
        shapeBitmap = BitmapCache.loadBitmap(getContext(), R.drawable.shape9);
        Log.d("wid hit", bitheight + "  " + bitwidth);
        // A size of zero or less in either argument is replaced by the shape bitmap's dimensions.
        if (bitheight <= 0 || bitwidth <= 0) {
            bitheight = shapeBitmap.getWidth();
            bitwidth = shapeBitmap.getHeight();
        }
        // Every task argument is passed as a string, and the last one is the literal "false".
        new BitmapLoadTask(this, getContext()).execute(String.valueOf(resId), String.valueOf(bitheight), String.valueOf(bitwidth), "false");
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // With fitToBounds set and no shape loaded yet, nothing is drawn at all, not even the
        // white background.
        if(fitToBounds) {

            if(shapeBitmap != null) {
                Matrix matrix = new Matrix();

                // The smaller ratio keeps the whole shape visible: a 300 by 200 view and a 100 by
                // 100 shape give a scale of 2, so the shape is drawn at 200 by 200 and shifted 50
                // px to the right.
                float scale = Math.min((float)getMeasuredWidth() / (float)shapeBitmap.getWidth(), (float)getMeasuredHeight()/ (float)shapeBitmap.getHeight());
                matrix.preScale(scale, scale);
                matrix.postTranslate((getMeasuredWidth() - shapeBitmap.getWidth() * scale) / 2, (getMeasuredHeight() - shapeBitmap.getHeight() * scale) / 2);

                canvas.drawColor(Color.WHITE);
                canvas.drawBitmap(shapeBitmap, matrix, null);
            }


        } else super.onDraw(canvas);
    }

}
