/*
 * Shows an int array of sticker ids as a list of rows of three image cells each, sized from the
 * screen width. getCount turns the id count into a row count, and getView maps row i to ids 3i to
 * 3i+2, hiding cells past the end. Each filled cell gets an IndexedClickListener built from this
 * adapter, the row and the column, and subclasses receive selections through onStickerSelected.
 */
package app.logo.ui;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;

import app.logo.DensityUtils;

import com.galnotor.logomaker.R;
import com.galnotor.logomaker.views.PagerImageView;

public abstract class StickerGridAdapter extends ArrayAdapter {

    public final int[] stickerIds;
    /**
     * Screen width in pixels; getView loads each image at a third of it, so three cells span the
     * row.
     */
    public final int cellSize;

    public StickerGridAdapter(Context context, int[] ids) {
        super(context, 0);
        this.stickerIds = ids;
        this.cellSize = DensityUtils.getScreenWidth();
        int heightPixels = Resources.getSystem().getDisplayMetrics().heightPixels;
    }


    public final int getCount() {
        // Rounds up so a partial last row still appears: 7 ids give ceil(7/3.0) = 3 rows, the last
        // holding only index 6, and an empty array gives 0 rows.
        return (int) Math.ceil((double) (((float) this.stickerIds.length) / 3.0f));
    }

    public final View getView(int i, View view, ViewGroup viewGroup) {
        View row;
        int size = cellSize;
        if (view == null) {
            // A recycled row keeps its earlier listeners and visibility, which the steps below
            // overwrite for this row.
            row = LayoutInflater.from(getContext()).inflate(R.layout.inflated_layout_for_stickers_dialog, null);
        } else {
            row = view;
        }
        // The first cell needs no bound check, since by getCount row i exists only when 3i is
        // below the array length.
        RelativeLayout firstCell = (RelativeLayout) row.findViewById(R.id.stickersDialogImageOne);
        ((PagerImageView) row.findViewById(R.id.dialogPagerImageViewOne)).setOnClickListener(new IndexedClickListener(this, i, 0));
        ((PagerImageView) row.findViewById(R.id.dialogPagerImageViewOne)).loadImage(this.stickerIds[i * 3], size / 3, size / 3);
        RelativeLayout secondCell = (RelativeLayout) row.findViewById(R.id.stickersDialogImageTwo);
        // VISIBLE is set again because a recycled row may have hidden this cell.
        if ((i * 3) + 1 < this.stickerIds.length) {
            secondCell.setVisibility(View.VISIBLE);
            ((PagerImageView) row.findViewById(R.id.dialogPagerImageViewTwo)).setOnClickListener(new IndexedClickListener(this, i, 1));
            ((PagerImageView) row.findViewById(R.id.dialogPagerImageViewTwo)).loadImage(this.stickerIds[(i * 3) + 1], size / 3, size / 3);
        } else {
            secondCell.setVisibility(View.GONE);
        }
        RelativeLayout thirdCell = (RelativeLayout) row.findViewById(R.id.stickersDialogImageThree);
        // With 7 ids, row 2 checks 3*2+2 = 8 against 7, so this cell is hidden, and the second
        // cell (index 7) is hidden too.
        if ((i * 3) + 2 < this.stickerIds.length) {
            thirdCell.setVisibility(View.VISIBLE);
            ((PagerImageView) row.findViewById(R.id.dialogPagerImageViewThree)).setOnClickListener(new IndexedClickListener(this, i, 2));
            ((PagerImageView) row.findViewById(R.id.dialogPagerImageViewThree)).loadImage(this.stickerIds[(i * 3) + 2], size / 3, size / 3);
        } else {
            thirdCell.setVisibility(View.GONE);
        }
        return row;
    }

    public abstract void onStickerSelected(int i);

}
