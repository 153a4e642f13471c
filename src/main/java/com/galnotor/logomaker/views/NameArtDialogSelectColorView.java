/*
 * A square colour swatch for a colour-choice dialog that fills a circle with its colour, outlines
 * it in black, and draws a check icon over it while selected. One reserved colour value turns the
 * swatch into a colour-picker button, which draws an image in place of the circle. The colour
 * comes from a layout attribute or from setColor. Selection comes from setSelected, which redraws
 * the view at once.
 */
package com.galnotor.logomaker.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import app.logo.ui.StyleAttributes;

import com.galnotor.logomaker.R;

public class NameArtDialogSelectColorView extends View {

    public int color;
    public boolean selected;
    public BitmapDrawable selectIcon;
    public final Paint paint = new Paint();
    public Bitmap colorPickerImage;
    public final Path circlePath = new Path();


    public NameArtDialogSelectColorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setAntiAlias(true);
        if (attrs != null) {
            TypedArray ta = getContext().obtainStyledAttributes(attrs, StyleAttributes.pagerAttrs);
            int N = ta.getIndexCount();
            int index;
            for (int i = 0; i < N; ++i) {
                index = ta.getIndex(i);
                // Only attribute index 1 of this set is read, as the swatch colour; every index is
                // logged.
                if(index == 1) {
                    color = ta.getColor(1, Color.BLACK);
                }
                Log.d("DEBUG", "init "+index);
            }

            ta.recycle();
        }
        // A colour of 0, whether from a missing attribute or an explicit transparent value, falls
        // back to black.
        if (color == 0) {
            color = Color.BLACK;
        }

    }

    public int getColor() {
        return color;
    }

    @Override
    public final boolean isSelected() {
        return selected;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // Integer.MAX_VALUE marks the colour-picker swatch
        if(color == Integer.MAX_VALUE) {
            if(colorPickerImage == null) colorPickerImage = BitmapFactory.decodeResource(getResources(), R.drawable.text_color_picker);
            // The picker image is inset 17% on each side, so in a 100 by 100 view it covers 17 to
            // 83 on both axes. Returning here means the selection icon is never drawn over the
            // picker.
            canvas.drawBitmap(colorPickerImage, null, new Rect((int) (getWidth() * 0.17f), (int) (getHeight() * 0.17f), (int) (getWidth() * 0.83f), (int) (getHeight() * 0.83f)), null);
            return;
        }else {
            paint.setColor(color);
            paint.setStyle(Paint.Style.FILL);
            // The radius is a third of the width, so the circle spans two thirds of the view.
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, getWidth() / 3f, paint);

            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(5);
            paint.setColor(Color.BLACK);
            circlePath.addCircle(getWidth() / 2f, getHeight() / 2f, getWidth() / 3f, Path.Direction.CW);
            canvas.drawPath(circlePath, paint);
        }
        if (selected) {
            if (selectIcon == null) {
                selectIcon = (BitmapDrawable) getContext().getResources().getDrawable(R.drawable.na_color_select);
            }
            // The bounds use the width for both axes, which works because onMeasure makes the view
            // square; a view 120 wide gets an icon from 30 to 90.
            selectIcon.setBounds((int) (getWidth() * 0.25f), (int) (getWidth() * 0.25f), (int) (getWidth() * 0.75f), (int) (getWidth() * 0.75f));
            selectIcon.draw(canvas);
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height is taken from the width spec, so the view is always exactly as tall as it is
        // wide.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(widthMeasureSpec));
    }

    public void setColor(int color) {
        this.color = color;
    }

    @Override
    public void setSelected(boolean selected) {
        // This redraws on every call, even when the state has not changed.
        this.selected = selected;
        invalidate();
    }


}
