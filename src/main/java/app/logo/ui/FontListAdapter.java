/*
 * Lists every font the text editor offers in a RecyclerView, one sample line per font. Fonts from
 * DensityUtils.typefaces come first, then the font files under the "ss_fonts" asset folder. Each
 * row is drawn in its own font, and the row at selectedIndex is coloured cyan.
 */
package app.logo.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.logo.DensityUtils;
import app.ui.gallery.FontViewHolder;
import com.galnotor.logomaker.CreateTextActivity;
import com.galnotor.logomaker.R;
import com.galnotor.logomaker.views.MyCustomTextView;
import listeners.ActionClickListener;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Objects;
import java.util.Vector;

public final class FontListAdapter extends RecyclerView.Adapter {
    public final Context context;
    /**
     * Keys of DensityUtils.typefaces, copied once in the constructor in the order the enumeration
     * yields them; each position below this list's size looks up its Typeface by that key.
     */
    public final Vector fontNames = new Vector();
    public final CreateTextActivity activity;
    public String[] assetFontNames;
    /**
     * Position of the highlighted row; it starts at 0, the first typeface.
     */
    public int selectedIndex = 0;

    public FontListAdapter(CreateTextActivity activity, CreateTextActivity contextActivity) {
        super();
        this.activity = activity;
        this.context = contextActivity;
        Enumeration e = DensityUtils.typefaces.keys();
        while (e.hasMoreElements()) {
            this.fontNames.add((String) e.nextElement());
        }
        try {
            // If listing the assets throws IOException the array stays null and only the typefaces
            // are shown. A null list passes the catch and fails at requireNonNull with
            // NullPointerException.
            this.assetFontNames = this.context.getAssets().list("ss_fonts");
            String[] names = this.assetFontNames;
            Objects.requireNonNull(names);
            int count = names.length;
            for (int index = 0; index < count; ++index) {
                Log.d("LOGO_Art", "SelectFontListAdapter: Got the list of Fonts.... " + this.assetFontNames[index]);
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        }

    }


    @Override
    public final int getItemCount() {
        // Example: 3 typefaces and 5 asset fonts give 8 rows; with no asset list there are 3.
        return this.assetFontNames != null ?
                this.assetFontNames.length + fontNames.size() :
                fontNames.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FontViewHolder holder1 = (FontViewHolder) holder;
        // The position is appended to the sample text, so row 4 reads the sample string followed
        // by "-4".
        String text = this.context.getString(R.string.sample_text) + "-" + position;
        MyCustomTextView textView = holder1.fontTextView;
        textView.setText(text);

        if (position < fontNames.size()) {
            Typeface tf = (Typeface) DensityUtils.typefaces.get(fontNames.elementAt(position));
            textView.setTypeface(tf);
        } else {
            // Asset rows follow the typeface rows: with 3 typefaces, position 4 gives asset index
            // 1.
            int assetIndex = position - fontNames.size();
            textView.setFontType(this.assetFontNames[assetIndex]);
        }

        // The position is kept on the view as its tag, next to the click listener set below.
        textView.setTag(position);
        // Rows are recoloured on every bind, so a rebind after selectedIndex changes moves the
        // cyan highlight.
        textView.setTextColor(position == this.selectedIndex ? Color.CYAN : Color.WHITE);
        textView.setOnClickListener(new ActionClickListener(5, this));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.single_font_view_small, parent, false);
        return new FontViewHolder(view);
    }
}
