/*
 * Feeds a list of font previews. The constructor gathers font names from the DensityUtils tables
 * of downloaded and cached fonts, then appends the bundled font files. getView then hands each
 * row's LogoFont to a custom text view that shows a sample string. Rows at positions below the
 * downloaded-font count show the language-specific sample; all others show the English one. Each
 * row's text view gets a click listener of kind 7 bound to this adapter.
 */
package app.logo.ui;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import app.logo.DensityUtils;
import app.logo.model.LogoFont;
import com.galnotor.logomaker.R;
import com.galnotor.logomaker.views.MyCustomTextView;
import listeners.ActionClickListener;

import java.util.ArrayList;
import java.util.Set;
import java.util.Vector;

public final class FontListAdapter2 extends ArrayAdapter {
    public final Context context;
    public final ArrayList<LogoFont> fontItems;
    public final String[] fontFiles;
    public final MyCustomTextView previewView;
    /**
     * Gets each newly inflated text view; recycled rows are not added again.
     */
    public final Vector textViews;
    /**
     * Starts as the first list entry. The bundled files are always appended, so the list is never
     * empty here, even with no downloaded or cached fonts.
     */
    public LogoFont selectedItem;

    public FontListAdapter2(Context context, MyCustomTextView previewView) {
        super(context, R.layout.new_single_font_layout);
        this.textViews = new Vector();
        // Bundled font names, which are marked true in LogoFont; downloaded and cached names are
        // marked false. All end in .ttf except font23.otf.
        this.fontFiles = new String[]{"font1.ttf", "font2.ttf", "font3.ttf", "font4.ttf", "font5.ttf", "font6.ttf", "font7.ttf", "font8.ttf", "font9.ttf", "font10.ttf", "font11.ttf", "font12.ttf", "font13.ttf", "font14.ttf", "font15.ttf", "font16.ttf", "font17.ttf", "font18.ttf", "font19.ttf", "font20.ttf", "font21.ttf", "font22.ttf", "font23.otf", "font24.ttf", "font25.ttf", "font26.ttf", "font27.ttf", "font28.ttf", "font29.ttf", "font30.ttf", "font31.ttf", "font32.ttf", "font33.ttf", "font34.ttf", "font35.ttf", "font36.ttf", "font37.ttf", "font38.ttf", "font39.ttf", "font40.ttf", "font41.ttf"};
        this.fontItems = new ArrayList();
        this.previewView = previewView;
        this.context = context;
        this.fontItems.clear();
        // The list order is downloaded names, then cached names, then bundled files. Hashtable key
        // order is unspecified, so names within the first two groups can appear in any order.
        for (String name : (Set<String>) DensityUtils.DOWNLOADED_FONTS.keySet()) {
            this.fontItems.add(new LogoFont(name, false));
        }
        for (String name : (Set<String>) DensityUtils.CACHED_FONTS.keySet()) {
            this.fontItems.add(new LogoFont(name, false));
        }
        for (String name : this.fontFiles) {
            this.fontItems.add(new LogoFont(name, true));
        }
        this.selectedItem = this.fontItems.get(0);
    }

    public final int itemCount() {
        return this.fontItems.size();
    }

    /**
     * Reuses the row view the list passes back and only inflates a new one when it is null.
     * customTextView is looked up in either case.
     */
    public final View bindView(int i2, View view, ViewGroup viewGroup) {
        MyCustomTextView myCustomTextView;
        if (view == null) {
            view = LayoutInflater.from(this.context).inflate(R.layout.new_single_font_layout, null);
            myCustomTextView = (MyCustomTextView) view.findViewById(R.id.customTextView);
            this.textViews.add(myCustomTextView);
        } else {
            myCustomTextView = (MyCustomTextView) view.findViewById(R.id.customTextView);
        }
        myCustomTextView.setLogoFont(this.fontItems.get(i2));
        String msg = "getView: Total fonts available for the current Language --- " + DensityUtils.DOWNLOADED_FONTS.size();
        Log.d("LOGO_Art", msg);
        // For example, with 3 downloaded fonts, positions 0 to 2 get the language-specific sample.
        // Position 3 onward, including every cached and bundled font, gets the English sample.
        if (i2 > DensityUtils.DOWNLOADED_FONTS.size() -1) {
            myCustomTextView.setText(R.string.sample_text_english);
            String msg2 = "getView: Setting English sample ";
            Log.d("LOGO_Art", msg2);
        }
        else {
            String string = this.context.getString(R.string.sample_text);
            myCustomTextView.setText(R.string.sample_text);
            String msg2 = "getView: Setting language specific sample " + string;
            Log.d("LOGO_Art", msg2);
        }
        myCustomTextView.setOnClickListener(new ActionClickListener(7, this));
        return view;
    }

    @Override
    public final int getCount() {
        // This is the full list size; with no downloaded or cached fonts it is the 41 bundled
        // fonts.
        return itemCount();
    }

    @Override
    public final View getView(int i2, View view, ViewGroup viewGroup) {
        return bindView(i2, view, viewGroup);
    }
}
