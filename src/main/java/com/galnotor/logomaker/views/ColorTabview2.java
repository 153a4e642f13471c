/*
 * A colour picker view with three parts: a hue field whose stops run left to right and fade to
 * white toward the bottom, a shade strip below it running from black through the last field pick
 * to white, and a preview swatch of the current pick. onMeasure makes the view as tall as it is
 * wide plus 60dp. onLayout derives all three rects from the width, and onDraw paints the gradients
 * into offscreen bitmaps whose pixels onTouchEvent samples. A touch in either area sets
 * selectedColor and moves that area's ring; dragging reports every sample to colorListener, and
 * lifting reports the final one.
 */
package com.galnotor.logomaker.views;

import colorpicker.ColorPickCallback;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.logo.DensityUtils;

public class ColorTabview2 extends View {

   public ColorPickCallback colorListener;
   /**
    * Hue stops, spread evenly across the field's width.
    */
   public final int[] firstColors = {Color.BLACK, Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN, Color.BLUE, Color.MAGENTA};
   public final PointF firstIndicator = new PointF();
   public RectF firstRect;
   /**
    * Drawn from the field's bottom (white) up to its top (transparent) over the hues.
    */
   public final int[] secondColors = {Color.WHITE, Color.TRANSPARENT};
   public final PointF secondIndicator = new PointF();
   public RectF secondRect;
   /**
    * Entry 1 is overwritten with each pick from the field, so the strip always shades through that
    * colour.
    */
   public final int[] thirdColors = {Color.BLACK, Color.RED, Color.WHITE};
   public float touchX;
   public float touchY;
   /**
    * Set to 10dp in onLayout. It is both the gap between the parts and the offset between bitmap
    * and view coordinates.
    */
   public float padding;
   public RectF previewRect;
   public Canvas firstCanvas;
   public Canvas secondCanvas;
   public Bitmap firstBitmap;
   public Bitmap secondBitmap;
   public Paint firstPaint;
   public Paint secondPaint;
   public Paint strokePaint;
   /**
    * Set by ACTION_DOWN inside the matching area and cleared only on ACTION_UP; ACTION_MOVE
    * samples only while one is set.
    */
   public boolean draggingFirst;
   public boolean draggingSecond;
   public boolean showFirstIndicator = true;
   public boolean showSecondIndicator = true;
   public int selectedColor = Color.WHITE;

   public ColorTabview2(Context context, AttributeSet attrs) {
      super(context, attrs);
      this.strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
      this.strokePaint.setColor(Color.BLACK);
      this.strokePaint.setStyle(Paint.Style.STROKE);
      this.strokePaint.setStrokeWidth(DensityUtils.dpToPx(1.0f, getContext()));
      this.firstPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
      this.firstPaint.setStrokeCap(Paint.Cap.ROUND);
      this.firstPaint.setStrokeJoin(Paint.Join.ROUND);
      this.secondPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
      this.secondPaint.setStrokeCap(Paint.Cap.ROUND);
      this.secondPaint.setStrokeJoin(Paint.Join.ROUND);
   }

   @Override
   public final void onDraw(Canvas canvas) {
      if (this.firstBitmap == null) {
         // Created while null; onLayout drops both bitmaps when the bounds change, so they follow
         // the rects' size.
         this.firstBitmap = Bitmap.createBitmap(((int) this.firstRect.width()) + ((int) this.padding), ((int) this.firstRect.height()) + ((int) this.padding), Bitmap.Config.ARGB_8888);
         this.firstCanvas = new Canvas(this.firstBitmap);
      }
      RectF horizontalBounds = this.firstRect;
      this.firstPaint.setShader(new LinearGradient(horizontalBounds.left, horizontalBounds.top, horizontalBounds.right, horizontalBounds.top, this.firstColors, null, Shader.TileMode.CLAMP));
      // The field is drawn at its view coordinates, and the bitmap is placed at firstRect.left -
      // padding, which is 0. Bitmap pixels therefore line up one-to-one with view pixels.
      this.firstCanvas.drawRect(this.firstRect, this.firstPaint);
      RectF verticalBounds = this.firstRect;
      // The second pass goes from white at the bottom to transparent at the top, so the lower rows
      // blend toward white.
      this.firstPaint.setShader(new LinearGradient(verticalBounds.left, verticalBounds.bottom, verticalBounds.left, verticalBounds.top, this.secondColors, null, Shader.TileMode.CLAMP));
      this.firstCanvas.drawRect(this.firstRect, this.firstPaint);
      canvas.drawBitmap(this.firstBitmap, this.firstRect.left - this.padding, this.firstRect.top - this.padding, null);
      if (this.secondBitmap == null) {
         this.secondBitmap = Bitmap.createBitmap(((int) this.secondRect.width()) + ((int) this.padding), ((int) this.secondRect.height()) + ((int) this.padding), Bitmap.Config.ARGB_8888);
         this.secondCanvas = new Canvas(this.secondBitmap);
      }
      // The strip in the bitmap's own coordinates: the bitmap is drawn padding above and left of it.
      RectF gradientBounds = new RectF(this.padding, this.padding, this.padding + this.secondRect.width(), this.padding + this.secondRect.height());
      // The gradient runs diagonally corner to corner, but across a wide, 40dp-tall strip it
      // changes mostly from left to right.
      this.secondPaint.setShader(new LinearGradient(gradientBounds.left, gradientBounds.top, gradientBounds.right, gradientBounds.bottom, this.thirdColors, null, Shader.TileMode.CLAMP));
      this.secondCanvas.drawRect(gradientBounds, this.secondPaint);
      canvas.drawBitmap(this.secondBitmap, this.secondRect.left - this.padding, this.secondRect.top - this.padding, null);
      // Outlines and rings go onto the view canvas, not into the bitmaps, so sampled pixels never
      // include them.
      canvas.drawRect(this.firstRect, this.strokePaint);
      canvas.drawRect(this.secondRect, this.strokePaint);
      if (this.showFirstIndicator) {
         canvas.drawCircle(this.firstIndicator.x, this.firstIndicator.y, DensityUtils.dpToPx(10.0f, getContext()), this.strokePaint);
      }
      if (this.showSecondIndicator) {
         canvas.drawCircle(this.secondIndicator.x, this.secondIndicator.y, DensityUtils.dpToPx(6.0f, getContext()), this.strokePaint);
      }
      Paint paint = new Paint();
      paint.setColor(this.selectedColor);
      canvas.drawRect(this.previewRect, paint);
   }

   public void setOnView2ClickListener(ColorPickCallback colorListener) {
      this.colorListener = colorListener;
   }

   public int getSelectedColorCode() {
      return selectedColor;
   }

   @Override
   public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
      super.onLayout(changed, left, top, right, bottom);
      this.padding = DensityUtils.dpToPx(10.0f, getContext());
      RectF first = new RectF();
      this.firstRect = first;
      float pad = this.padding;
      first.top = pad;
      first.left = pad;
      first.right = getWidth() - this.padding;
      // Leaves a square-ish field above the strip. Example at 1px per dp with width 400: field
      // 10..390 by 10..350, strip 360..400, preview 410..450, within the measured height of 460.
      this.firstRect.bottom = (getWidth() - this.padding) - ((int) DensityUtils.dpToPx(40.0f, getContext()));
      int size = (int) DensityUtils.dpToPx(40.0f, getContext());
      RectF second = new RectF();
      this.secondRect = second;
      second.left = this.padding;
      second.top = this.firstRect.bottom + this.padding;
      second.right = (getWidth() - this.padding);
      this.secondRect.bottom = this.firstRect.bottom + this.padding + size;
      RectF newPreview = new RectF();
      this.previewRect = newPreview;
      // The preview is 2 × 40dp wide and centred horizontally.
      newPreview.left = (getWidth() / 2) - size;
      RectF preview = this.previewRect;
      preview.top = this.secondRect.bottom + this.padding;
      preview.right = preview.left + size + size;
      this.previewRect.bottom = this.secondRect.bottom + this.padding + size;
      // Indicators and strip bitmaps reset only when the bounds change, so a relayout at the same
      // size keeps the user's positions.
      if (changed) {
         this.firstBitmap = null;
         this.secondBitmap = null;
         PointF firstPoint = this.firstIndicator;
         // The field ring starts at the horizontal centre, 20dp above the middle of the width. The
         // strip ring starts 20dp above the strip's bottom, which is its vertical middle.
         firstPoint.x = getWidth() >> 1;
         firstPoint.y = (getWidth() >> 1) - DensityUtils.dpToPx(20.0f, getContext());
         PointF secondPoint = this.secondIndicator;
         secondPoint.x = getWidth() >> 1;
         secondPoint.y = getWidth() - DensityUtils.dpToPx(20.0f, getContext());
      }
   }

   @Override
   public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
      // The height spec is ignored: the view is as tall as the width plus 60dp, which holds the
      // field, strip, preview and their gaps.
      setMeasuredDimension(View.MeasureSpec.getSize(widthMeasureSpec), View.MeasureSpec.getSize(widthMeasureSpec) + ((int) DensityUtils.dpToPx(60.0f, getContext())));
   }

   @Override
   public final boolean onTouchEvent(MotionEvent motionEvent) {
      PointF secondPoint = this.secondIndicator;
      PointF firstPoint = this.firstIndicator;
      int[] gradientColors = this.thirdColors;
      if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
         this.touchX = motionEvent.getX();
         float y = motionEvent.getY();
         this.touchY = y;
         float x = this.touchX;
         RectF first = this.firstRect;
         // Strict comparisons mean a touch exactly on an edge does not count as inside.
         if (x > first.left && x < first.right && y > first.top && y < first.bottom) {
            // Since first.left equals padding, the sampled column is x itself. This needs onDraw
            // to have created firstBitmap already.
            this.selectedColor = this.firstBitmap.getPixel((int) (x + this.padding - first.left), (int) (y + this.padding - first.top));
            this.draggingFirst = true;
            // The ring is drawn 5dp down and right of the finger on press but exactly under it
            // during a drag.
            firstPoint.x = this.touchX + DensityUtils.dpToPx(5.0f, getContext());
            firstPoint.y = this.touchY + DensityUtils.dpToPx(5.0f, getContext());
            // The strip's middle stop changes now, but the strip shows the new colour only when
            // onDraw rebuilds its gradient.
            gradientColors[1] = this.selectedColor;
            this.showFirstIndicator = true;
            invalidate();
            return true;
         }
         RectF second = this.secondRect;
         // Presses outside both areas are still consumed but start no drag and change nothing.
         if (x <= second.left || x >= second.right || y <= second.top || y >= second.bottom) {
            return true;
         }
         // Bitmap row = y + padding - top, because the strip bitmap is drawn padding above the
         // strip; for x, left equals padding.
         this.selectedColor = this.secondBitmap.getPixel((int) (x + this.padding - second.left), (int) (y + this.padding - second.top));
         this.draggingSecond = true;
         secondPoint.x = this.touchX + DensityUtils.dpToPx(3.0f, getContext());
         secondPoint.y = this.touchY + DensityUtils.dpToPx(3.0f, getContext());
         this.showSecondIndicator = true;
         invalidate();
         return true;
      } else if (motionEvent.getAction() != MotionEvent.ACTION_MOVE) {
         // Actions other than down, move and up are consumed without clearing the drag flags.
         if (motionEvent.getAction() != MotionEvent.ACTION_UP) {
            return true;
         }
         if (this.draggingFirst || this.draggingSecond) {
            // Reports the final pick only if the press started inside one of the areas.
            this.colorListener.onColorPicked(this.selectedColor);
         }
         this.draggingFirst = false;
         this.draggingSecond = false;
         return true;
      } else if (this.draggingFirst) {
         if (motionEvent.getX() > this.firstRect.left && motionEvent.getX() < this.firstRect.right && motionEvent.getY() > this.firstRect.top && motionEvent.getY() < this.firstRect.bottom) {
            firstPoint.x = motionEvent.getX();
            firstPoint.y = motionEvent.getY();
            // The 10dp added here equals padding, so this is the same bitmap mapping used on
            // press.
            this.selectedColor = this.firstBitmap.getPixel((int) ((firstPoint.x + DensityUtils.dpToPx(10.0f, getContext())) - this.firstRect.left), (int) ((firstPoint.y + DensityUtils.dpToPx(10.0f, getContext())) - this.firstRect.top));
            this.colorListener.onColorPicked(this.selectedColor);
            gradientColors[1] = this.selectedColor;
        } else {
            // Leaving the area freezes the ring and colour where they were, with no redraw, until
            // the finger comes back in.
            return true;
        }
      } else if (!this.draggingSecond || motionEvent.getX() <= this.secondRect.left || motionEvent.getX() >= this.secondRect.right || motionEvent.getY() <= this.secondRect.top || motionEvent.getY() >= this.secondRect.bottom) {
          return true;
      } else {
         secondPoint.x = motionEvent.getX();
         secondPoint.y = motionEvent.getY();
         // Only the colour and ring change; thirdColors is not updated from strip picks.
         this.selectedColor = this.secondBitmap.getPixel((int) ((secondPoint.x + DensityUtils.dpToPx(10.0f, getContext())) - this.secondRect.left), (int) ((secondPoint.y + DensityUtils.dpToPx(10.0f, getContext())) - this.secondRect.top));
         this.colorListener.onColorPicked(this.selectedColor);
      }

      invalidate();
      return true;
   }

    @Override
    public final boolean performClick() {
        return super.performClick();
    }
}
