/*
 * Lays out three children: child 0 at the top-left at its own size, child 2 at the bottom (centred
 * if narrower than the group, else full width), and child 1 centred in the space between them.
 * onMeasure sizes child 1 to fit that space while keeping aspectRatio. setAspectRatio stores a new
 * ratio and requests a fresh measure and layout.
 */
package com.galnotor.logomaker.viewgroups;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class ThreeLayoutCreateViewGroup extends ViewGroup {
   /**
    * Width-to-height ratio for child 1; above 1 shrinks its height and below 1 shrinks its width.
    */
   public float aspectRatio = 1.0f;

   public ThreeLayoutCreateViewGroup(Context context, AttributeSet attrs) {
      super(context, attrs);
   }

   @Override
   public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
      if (getChildCount() > 0) {
         int bottomLeft = 0;
         View topChild = getChildAt(0);
         View centerChild = getChildAt(1);
         View bottomChild = getChildAt(2);
         topChild.layout(0, 0, topChild.getMeasuredWidth(), topChild.getMeasuredHeight());
         int available = getMeasuredHeight() - (getChildAt(0).getMeasuredHeight() + getChildAt(2).getMeasuredHeight());
         int centerLeft = (getMeasuredWidth() - centerChild.getMeasuredWidth()) >> 1;
         // Centres child 1 vertically in the gap left below child 0 and above child 2, using the
         // same gap as onMeasure.
         int centerTop = topChild.getMeasuredHeight() + ((available - centerChild.getMeasuredHeight()) >> 1);
         int widthSum = getMeasuredWidth() + centerChild.getMeasuredWidth();
         // The right edge (W + w) / 2 and the bottom edge mirror the centred left and top, so the
         // box keeps child 1's measured size.
         centerChild.layout(centerLeft, centerTop, widthSum >> 1, topChild.getMeasuredHeight() + ((centerChild.getMeasuredHeight() + available) >> 1));
         int bottomTop;
         int bottomRight;
         // A bottom child at least as wide as the group is laid out from 0 to the full width
         // instead of being centred.
         if (bottomChild.getMeasuredWidth() < getWidth()) {
            bottomLeft = (getWidth() - bottomChild.getMeasuredWidth()) / 2;
            bottomTop = getMeasuredHeight() - bottomChild.getMeasuredHeight();
            bottomRight = bottomLeft + bottomChild.getMeasuredWidth();
         } else {
            bottomTop = getMeasuredHeight() - bottomChild.getMeasuredHeight();
            bottomRight = getWidth();
         }
         // The bottom edge works out to the group's measured height.
         bottomChild.layout(bottomLeft, bottomTop, bottomRight, getMeasuredHeight() - bottomChild.getMeasuredHeight() + bottomChild.getMeasuredHeight());
      }
   }

   @Override
   public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
      if (getChildCount() > 0) {
         measureChild(getChildAt(0), widthMeasureSpec, heightMeasureSpec);
         measureChild(getChildAt(2), widthMeasureSpec, heightMeasureSpec);
         int available = getMeasuredHeight() - (getChildAt(0).getMeasuredHeight() + getChildAt(2).getMeasuredHeight());
         int measuredWidth = getMeasuredWidth();
         // The box side is the smaller of the free height and the group width. Example: a
         // 1080x1920 group with a 200px top and 300px bottom leaves 1420, so the side is 1080;
         // ratio 2 gives 1080x540 and ratio 0.5 gives 540x1080.
         float width = available < measuredWidth ? available : measuredWidth;
         float ratio = this.aspectRatio;
         float height;
         // fit the center child into a square of the free space, shrinking one side by the ratio
         if (ratio > 1.0f) {
            height = width / ratio;
         } else if (ratio < 1.0f) {
            height = width;
            width = ratio * width;
         } else {
            height = width;
         }
         // Each spec reuses the mode of the parent's matching spec.
         int childWidthSpec = View.MeasureSpec.makeMeasureSpec((int) width, View.MeasureSpec.getMode(widthMeasureSpec));
         int childHeightSpec = View.MeasureSpec.makeMeasureSpec((int) height, View.MeasureSpec.getMode(heightMeasureSpec));
         measureChild(getChildAt(1), childWidthSpec, childHeightSpec);
      }
   }

   public void setAspectRatio(float aspectRatio) {
      this.aspectRatio = aspectRatio;
      // requestLayout makes onMeasure run again, so child 1 is resized for the new ratio.
      requestLayout();
      forceLayout();
      postInvalidate();
   }
}
