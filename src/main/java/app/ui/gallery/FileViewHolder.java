/*
 * Holds the preview image of a saved-file item, found once and checked non-null, plus the path
 * last bound to it, which stays null until the first bind.
 */
package app.ui.gallery;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.galnotor.logomaker.R;

import kotlin.jvm.internal.Intrinsics;

public final class FileViewHolder extends RecyclerView.ViewHolder {
    public String fileName;
    public final ImageView previewImage;

    public FileViewHolder(View view) {
        super(view);
        View findViewById = view.findViewById(R.id.previewImageView);
        Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.previewImageView)");
        this.previewImage = (ImageView) findViewById;
    }
}
