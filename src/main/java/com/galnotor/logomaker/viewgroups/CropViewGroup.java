/*
 * Stacks three children vertically across the full width: child 0 at the top and child 1 at the
 * bottom, each at its own measured height, with child 2 filling the gap between them. With fewer
 * than three children neither onMeasure nor onLayout lays out anything.
 */
package com.galnotor.logomaker.viewgroups;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class CropViewGroup extends ViewGroup {

   public CropViewGroup(Context context, AttributeSet attrs) {
      super(context, attrs);
   }

   @Override
   public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
      if (getChildCount() > 2) {
         View topChild = getChildAt(0);
         topChild.layout(0, 0, getMeasuredWidth(), topChild.getMeasuredHeight());
         View bottomChild = getChildAt(1);
         bottomChild.layout(0, getMeasuredHeight() - bottomChild.getMeasuredHeight(), getMeasuredWidth(), getMeasuredHeight());
         View middleChild = getChildAt(2);
         middleChild.layout(0, topChild.getMeasuredHeight(), getMeasuredWidth(), getMeasuredHeight() - bottomChild.getMeasuredHeight());
      }
   }

   @Override
   public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      // Sets this group's own size from the parent specs first, because the middle child's height
      // is derived from getMeasuredHeight.
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
      if (getChildCount() > 2) {
         measureChild(getChildAt(0), widthMeasureSpec, heightMeasureSpec);
         measureChild(getChildAt(1), widthMeasureSpec, heightMeasureSpec);
         // the middle child gets the height left between the top and bottom children
         measureChild(getChildAt(2), widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(getMeasuredHeight() - (getChildAt(0).getMeasuredHeight() + getChildAt(1).getMeasuredHeight()), View.MeasureSpec.getMode(heightMeasureSpec)));
      }
   }
}
