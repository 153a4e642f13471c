/*
 * Shows a fixed palette as a list of color swatches and marks one of them as selected. Each bind
 * paints the swatch with its color, stores the position in the swatch's tag, and sets the selected
 * state of the surrounding layout from selectedPosition. The click listener is built from only a
 * kind code and this adapter, so the tag is how a tap can be traced back to a position.
 */
package app.ui.gallery;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.galnotor.logomaker.R;

import listeners.ActionClickListener;

public abstract class ColorAdapter extends RecyclerView.Adapter {
    /**
     * Color ints in display order; their count is the item count, and a repeated value still shows
     * as its own swatch.
     */
    public final int[] colors = {Integer.MAX_VALUE, -206266062, -13197489, -8754776, -16733795, -16731905, -256, -12627531, -8381894, -1092784, -16777216, -16776961, -1237980, -16747844, -13500341, -8553091, -746815, -8227049, -5866414, -1, -16753921, -16738561, -14415622, -8519425, -1635428, -65470, -15928204, -15928204, -15684057, -534517, -24064, -45568, -14079703, -14934485, -14575885, -12308946, -14408135, -6543185, -1434013, -10011721, -10453621, -6381922, -8825527, -108766, -26880, -15132129, -12008811, -15367170, -14276818, -596595, -16778, -34439, -12045100, -15528128, -11314072, -6967360, -2098693, -3674898, -14506317, -3308303, -3838736, -13435010, -13108, -45747, -51144, -15147777, -15220501, -12763843, -15024996, -13710223, -13330213, -6596170, -13350562, -15294331, -14176672, -14057287, -7453523, -13877680, -932849, -1671646, -1618884, -1249039, -6969946, -812014, -2927616, -4179669, -4340793, -8418163, -1619882, -1568477, -1441698, -3997614, -1900404, -4259721, -4048461, -6684535};
    /**
     * Index into colors of the highlighted swatch, starting at the first; changing it redraws
     * nothing until the affected items are rebound.
     */
    public int selectedPosition = 0;

    @Override
    public final int getItemCount() {
        return colors.length;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View viewHolder = inflater.inflate(R.layout.single_color_view, parent, false);
        return new ColorViewHolder(viewHolder);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ColorViewHolder currentHolder = (ColorViewHolder) holder;
        int color = this.colors[position];

        currentHolder.colorView.setColor(color);
        currentHolder.colorView.setTag(position);

        // Set on every bind, true or false, so a recycled holder drops a highlight left from its
        // old position.
        boolean isCurrentSelected = position == selectedPosition;
        currentHolder.fontHolder.setSelected(isCurrentSelected);

        currentHolder.colorView.setOnClickListener(new ActionClickListener(4, this));
    }


}
