/*
 * Holds the text view of one font item, looked up once when the holder is created, without a null
 * check.
 */
package app.ui.gallery;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.galnotor.logomaker.R;
import com.galnotor.logomaker.views.MyCustomTextView;

public final class FontViewHolder extends RecyclerView.ViewHolder {
    public final MyCustomTextView fontTextView;

    public FontViewHolder(View view) {
        super(view);
        this.fontTextView = view.findViewById(R.id.fontTextView);
    }
}
