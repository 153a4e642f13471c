/*
 * A horizontal slider that moves a thumb image along a track and reports its place as a percentage
 * to a PositionListener. The position is kept in thumbX, the thumb's centre in pixels; percent 0
 * maps to half the thumb width and percent 100 maps to the view width less half the thumb width.
 * Touches move thumbX and notify the listener, while setThumb moves it from code. A percentage set
 * before the view has a size is held in pendingPercent and applied by onLayout. The view is its
 * own touch listener only while it is attached to a window.
 */
package com.galnotor.logomaker.views;

import app.logo.listener.PositionListener;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.NinePatchDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.galnotor.logomaker.R;

public class NameArtPopUpSliderView extends View implements View.OnTouchListener {


    public final Paint trackPaint = new Paint();
    public PositionListener listener;
    public float pendingPercent;
    public Bitmap thumbBitmap;
    public int thumbX;

    public NameArtPopUpSliderView(Context context, AttributeSet attrs) {
        super(context, attrs);

        NinePatchDrawable sliderFill = (NinePatchDrawable) getResources().getDrawable(R.drawable.slider_fill);
        NinePatchDrawable sliderUnfill = (NinePatchDrawable) getResources().getDrawable(R.drawable.slider_unfill);
        thumbBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.slider_thumb);
        // The thumb starts centred on the left end of the track, which is percent 0.
        thumbX = thumbBitmap.getWidth()>>1;

    }

    public void setOnPositionChangeListener(PositionListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onAttachedToWindow() {
        setOnTouchListener(this);
        super.onAttachedToWindow();
    }

    @Override
    public final void onDetachedFromWindow() {
        setOnTouchListener(null);
        super.onDetachedFromWindow();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        trackPaint.setColor(0xffcacaca);
        // A shift binds more loosely than a subtraction, so each y value is (height ± band) / 2.
        // With a 40 px thumb and a 60 px height, the grey track spans y 25 to 35, and the dark
        // fill up to thumbX spans 26 to 34.
        canvas.drawRect(thumbBitmap.getWidth()>>1, getMeasuredHeight() - (int) (thumbBitmap.getHeight()*0.25f) >> 1, getMeasuredWidth() - (thumbBitmap.getWidth()>>1), getMeasuredHeight() + (int)(thumbBitmap.getHeight()*0.25f) >> 1, trackPaint);

        trackPaint.setColor(0xff242134);
        canvas.drawRect(thumbBitmap.getWidth()>>1, getMeasuredHeight() - (int)(thumbBitmap.getHeight()*0.2f) >> 1, thumbX, getMeasuredHeight() + (int)(thumbBitmap.getHeight()*0.2f) >> 1, trackPaint);

        // The thumb is centred on thumbX across and on the view from top to bottom; with the sizes
        // above it covers y 10 to 50.
        canvas.drawBitmap(thumbBitmap, null, new Rect(thumbX - (thumbBitmap.getWidth()>>1), getMeasuredHeight() - thumbBitmap.getHeight() >> 1, thumbX - (thumbBitmap.getWidth()>>1) + thumbBitmap.getWidth(), (getMeasuredHeight() - thumbBitmap.getHeight() >> 1) + thumbBitmap.getHeight()), null);
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // a position set before the view had a size is applied here
        if(right - left > 0 && bottom - top > 0 && pendingPercent > 0) {
            thumbX = (int) (((getMeasuredWidth() - thumbBitmap.getWidth()) * pendingPercent / 100)) + (thumbBitmap.getWidth()>>1);
            pendingPercent = 0;
            invalidate();
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The height is one and a half thumb heights, so the thumb fits with a margin; the width
        // is whatever the parent offers.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), (int) (thumbBitmap.getHeight()*1.5f));
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // A touch outside the track leaves thumbX at its last value rather than clamping it to the
        // nearest end.
        if (event.getAction() == MotionEvent.ACTION_DOWN && (event.getX() >= thumbBitmap.getWidth()>>1 && event.getX() <= getMeasuredWidth() - (thumbBitmap.getWidth()>>1))) {
            thumbX = (int) event.getX();
        }
        if (event.getAction() == MotionEvent.ACTION_MOVE &&  (event.getX() >= thumbBitmap.getWidth()>>1 && event.getX() <= getMeasuredWidth() - (thumbBitmap.getWidth()>>1))) {
            thumbX = (int) event.getX();
        }
        // A percent is reported for every event, release included; with a 40 px thumb in a 440 px
        // view, x 220 gives (220 - 20) / 400 * 100 = 50. A listener has to be set before the view
        // receives touches.
        float percent = (float) (thumbX - (thumbBitmap.getWidth()>>1)) / (getMeasuredWidth() - thumbBitmap.getWidth()) * 100;
        listener.onPositionChanged(percent);
        invalidate();
        return true;
    }

    public void setThumb(float percent) {
        pendingPercent = percent;
        // This uses the same mapping as onLayout: 25% in a 440 px view with a 40 px thumb puts the
        // centre at 400 * 25 / 100 + 20 = 120. The percent also stays pending, so the next layout
        // with a size recomputes the position.
        thumbX = (int) (((getMeasuredWidth() - thumbBitmap.getWidth()) * pendingPercent / 100)) + (thumbBitmap.getWidth()>>1);
        invalidate();
    }
}
