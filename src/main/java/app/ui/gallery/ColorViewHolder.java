/*
 * Holds the two views a palette item binds: the swatch that receives the color, and the layout
 * whose selected state marks the chosen item; both are found once per holder.
 */
package app.ui.gallery;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.galnotor.logomaker.R;
import com.galnotor.logomaker.views.NameArtDialogSelectColorView;

public final class ColorViewHolder extends RecyclerView.ViewHolder {
    public final NameArtDialogSelectColorView colorView;
    public final LinearLayout fontHolder;

    public ColorViewHolder(View view) {
        super(view);
        this.colorView = (NameArtDialogSelectColorView)view.findViewById(R.id.single_color_dialog_view);
        this.fontHolder = (LinearLayout)view.findViewById(R.id.fontTextHolder);
    }
}
