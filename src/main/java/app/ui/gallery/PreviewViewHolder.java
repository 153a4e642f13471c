/*
 * Holds one preview item: its image and loading views, found once and checked non-null, plus two
 * fields the adapter rewrites on each bind.
 */
package app.ui.gallery;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.galnotor.logomaker.R;

import kotlinx.coroutines.Job;

import kotlin.jvm.internal.Intrinsics;

public final class PreviewViewHolder extends RecyclerView.ViewHolder {
    public String fileName;
    /**
     * Stays set after its load ends or is cancelled; the adapter cancels whatever is here before
     * it launches the next load.
     */
    public Job loadJob;
    public final ImageView previewImage;
    public final LinearLayout loadingLayout;

    public PreviewViewHolder(View view) {
        super(view);
        View findViewById = view.findViewById(R.id.previewImageView);
        Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.previewImageView)");
        this.previewImage = (ImageView) findViewById;
        View findViewById2 = view.findViewById(R.id.loading_layout);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "itemView.findViewById(R.id.loading_layout)");
        this.loadingLayout = (LinearLayout) findViewById2;
    }
}
