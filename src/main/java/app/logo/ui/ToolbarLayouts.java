package app.logo.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.galnotor.logomaker.CreateTextActivity;
import com.galnotor.logomaker.R;

/**
 * Holds the editor activity and six toolbar layouts in the order the constructor receives them.
 * Callers must pass them in that same order.
 */
public final class ToolbarLayouts implements ViewPager.OnPageChangeListener {
    public final CreateTextActivity activity;
    public final LinearLayout layout;
    public final LinearLayout layout1;
    public final LinearLayout layout2;
    public final LinearLayout layout3;
    public final LinearLayout layout4;
    public final LinearLayout layout5;

    public ToolbarLayouts(CreateTextActivity activity, LinearLayout layout, LinearLayout layout1,
                          LinearLayout layout2, LinearLayout layout3, LinearLayout layout4, LinearLayout layout5) {
        this.activity = activity;
        this.layout = layout;
        this.layout1 = layout1;
        this.layout2 = layout2;
        this.layout3 = layout3;
        this.layout4 = layout4;
        this.layout5 = layout5;
    }

    /**
     * A swipe to page 0, 1 or 2 (font, colour, filter) shows that page's indicator and highlights
     * its tab, as a tab click does. layout3 is the font tab, layout5 the colour tab and layout4
     * the filter tab.
     */
    @Override
    public void onPageSelected(int position) {
        this.layout.setVisibility(position == 0 ? View.VISIBLE : View.INVISIBLE);
        this.layout1.setVisibility(position == 1 ? View.VISIBLE : View.INVISIBLE);
        this.layout2.setVisibility(position == 2 ? View.VISIBLE : View.INVISIBLE);
        int selected = this.activity.getResources().getColor(R.color.header_bg_text_dialog);
        int other = this.activity.getResources().getColor(R.color.header_text_color);
        ((TextView) this.layout3.getChildAt(0)).setTextColor(position == 0 ? selected : other);
        ((TextView) this.layout5.getChildAt(0)).setTextColor(position == 1 ? selected : other);
        ((TextView) this.layout4.getChildAt(0)).setTextColor(position == 2 ? selected : other);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
