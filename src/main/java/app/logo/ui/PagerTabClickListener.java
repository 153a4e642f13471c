/*
 * Handles clicks on the three tabs of the text editor's pager. The mode picks the page, 0, 1 or
 * any other value for page 2, and the pager scrolls there with animation. Then the header, tab and
 * body layouts' first text views are recoloured through nested MathUtils.colorTextAndGetChild
 * calls, one colour pair per mode.
 */
package app.logo.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.galnotor.logomaker.CreateTextActivity;
import com.galnotor.logomaker.R;
import viewutils.MathUtils;

/**
 * The mode is fixed per instance, so each tab gets its own listener.
 */
public final class PagerTabClickListener implements View.OnClickListener {
    public final int mode;
    public final CreateTextActivity activity;
    public final ViewPager pager;
    public final LinearLayout headerLayout;
    public final LinearLayout tabLayout;
    public final LinearLayout bodyLayout;

    public PagerTabClickListener(CreateTextActivity activity, ViewPager pager, LinearLayout headerLayout, LinearLayout tabLayout, LinearLayout bodyLayout, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.pager = pager;
        this.headerLayout = headerLayout;
        this.tabLayout = tabLayout;
        this.bodyLayout = bodyLayout;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0:
                // The two colour resources passed in change from mode to mode; the outermost
                // result is always coloured by a final setTextColor.
                pager.setCurrentItem(0, true);
                ((TextView) MathUtils.colorTextAndGetChild(activity, R.color.header_text_color,
                        (TextView) MathUtils.colorTextAndGetChild(activity, R.color.header_bg_text_dialog,
                                (TextView) headerLayout.getChildAt(0), tabLayout, 0),
                        bodyLayout, 0)).setTextColor(activity.getResources().getColor(R.color.header_text_color));
                return;
            case 1:
                // Mode 1 passes the two colours to the nested calls in the reverse order of mode
                // 0.
                pager.setCurrentItem(1, true);
                ((TextView) MathUtils.colorTextAndGetChild(activity, R.color.header_bg_text_dialog,
                        (TextView) MathUtils.colorTextAndGetChild(activity, R.color.header_text_color,
                                (TextView) headerLayout.getChildAt(0), tabLayout, 0),
                        bodyLayout, 0)).setTextColor(activity.getResources().getColor(R.color.header_text_color));
                return;
            default:
                // Every mode other than 0 and 1 selects page 2, and only here does the final
                // setTextColor use header_bg_text_dialog.
                pager.setCurrentItem(2, true);
                ((TextView) MathUtils.colorTextAndGetChild(activity, R.color.header_text_color,
                        (TextView) MathUtils.colorTextAndGetChild(activity, R.color.header_text_color,
                                (TextView) headerLayout.getChildAt(0), tabLayout, 0),
                        bodyLayout, 0)).setTextColor(activity.getResources().getColor(R.color.header_bg_text_dialog));
        }
    }
}
