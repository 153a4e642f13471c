/*
 * Keeps the text dialog's font, colour and filter tabs in step with its pager. When a page is
 * selected it shows only that page's indicator and gives that tab's first text view the selected
 * colour, with the other two tabs in the normal header colour.
 */
package app.logo.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.galnotor.logomaker.CreateTextActivity;
import com.galnotor.logomaker.R;

/**
 * Page listener of the text dialog's font, colour and filter pager: the page indicators, then the
 * font, filter and colour tabs.
 */
public final class ToolbarLayouts implements ViewPager.OnPageChangeListener {
    public final CreateTextActivity activity;
    public final LinearLayout fontIndicator;
    public final LinearLayout colorIndicator;
    public final LinearLayout filterIndicator;
    public final LinearLayout fontTab;
    public final LinearLayout filterTab;
    public final LinearLayout colorTab;

    /**
     * The tab arguments come as font, filter, colour, while the pages run font, colour, filter;
     * onPageSelected matches each tab to its page by name, not by argument order.
     */
    public ToolbarLayouts(CreateTextActivity activity, LinearLayout fontIndicator, LinearLayout colorIndicator,
                          LinearLayout filterIndicator, LinearLayout fontTab, LinearLayout filterTab, LinearLayout colorTab) {
        this.activity = activity;
        this.fontIndicator = fontIndicator;
        this.colorIndicator = colorIndicator;
        this.filterIndicator = filterIndicator;
        this.fontTab = fontTab;
        this.filterTab = filterTab;
        this.colorTab = colorTab;
    }

    /**
     * A swipe to page 0, 1 or 2 (font, colour, filter) shows that page's indicator and highlights
     * its tab, as a tab click does.
     */
    @Override
    public void onPageSelected(int position) {
        // INVISIBLE keeps the hidden indicators' space, so the layout does not shift between
        // pages. A position outside 0 to 2 hides all three.
        this.fontIndicator.setVisibility(position == 0 ? View.VISIBLE : View.INVISIBLE);
        this.colorIndicator.setVisibility(position == 1 ? View.VISIBLE : View.INVISIBLE);
        this.filterIndicator.setVisibility(position == 2 ? View.VISIBLE : View.INVISIBLE);
        // The colours are read on each selection; header_bg_text_dialog marks the selected tab and
        // header_text_color the others.
        int selected = this.activity.getResources().getColor(R.color.header_bg_text_dialog);
        int other = this.activity.getResources().getColor(R.color.header_text_color);
        ((TextView) this.fontTab.getChildAt(0)).setTextColor(position == 0 ? selected : other);
        ((TextView) this.colorTab.getChildAt(0)).setTextColor(position == 1 ? selected : other);
        ((TextView) this.filterTab.getChildAt(0)).setTextColor(position == 2 ? selected : other);
    }

    /**
     * Scroll progress and state changes are ignored; the tabs change only once a page is selected.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
