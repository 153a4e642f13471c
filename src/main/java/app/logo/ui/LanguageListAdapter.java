/*
 * Supplies the rows of a language picker, each showing one name from ColorConstants.languages by
 * position. Every row carries its position as a tag and a shared click action, so a tap can be
 * traced back to its language. Recycled rows are painted with a gradient when they match
 * selectedPosition and white otherwise.
 */
package app.logo.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galnotor.logomaker.ChooseLanguageActivity;
import com.galnotor.logomaker.R;

import java.util.Vector;

import listeners.ActionClickListener;
import app.logo.ColorConstants;

public final class LanguageListAdapter extends ArrayAdapter<String> {
    public final ChooseLanguageActivity activity;
    public final Context context;
    public final Vector rowViews;
    /**
     * -1 matches no position, so no recycled row is highlighted until this is set to a real index.
     */
    public int selectedPosition;

    public LanguageListAdapter(ChooseLanguageActivity activity, Context context) {
        super(context, R.layout.single_language_layout);
        this.rowViews = new Vector();
        this.selectedPosition = -1;
        this.activity = activity;
        this.context = context;
    }

    @Override
    public int getCount() {
        // The count is fixed at 33 rather than taken from the adapter's items, so languages must
        // hold at least 33 names or setText throws.
        return 33;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        return buildView(i, view, viewGroup);
    }

    public View buildView(int i, View view, ViewGroup viewGroup) {
        LinearLayout linearLayout;
        if (view == null) {
            view = LayoutInflater.from(this.context).inflate(R.layout.single_language_layout, null);
            linearLayout = (LinearLayout) view.findViewById(R.id.language_layout);
            // Only newly inflated rows are added, so rowViews holds each row layout once.
            this.rowViews.add(linearLayout);
            Log.d("LOGO_Art-D", "getView: Setting for the first time : " + linearLayout + "    " + view);
        } else {
            linearLayout = (LinearLayout) view.findViewById(R.id.language_layout);
            if (i == this.selectedPosition) {
                linearLayout.setBackgroundResource(R.drawable.background_gradient);
            } else {
                linearLayout.setBackgroundColor(Color.WHITE);
            }
            Log.d("LOGO_Art-D", "getView: Setting with already there : " + linearLayout + "    " + view);
        }
        // The tag and the listener are set again on every bind, because a recycled row may have
        // shown another position.
        linearLayout.setTag(Integer.valueOf(i));
        ((TextView) linearLayout.findViewById(R.id.language_title_text_view)).setText(ColorConstants.languages[i]);
        linearLayout.setOnClickListener(new ActionClickListener(6, this));
        return view;
    }

}
