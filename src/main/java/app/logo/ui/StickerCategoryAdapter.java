/*
 * Lists sticker categories in a dialog, two per row, and opens the sticker set of the chosen
 * category. getCount reports rows, not items. getView binds each row from stickers, labels each
 * cell through CategoryLabels, and attaches a ClickDispatcher that carries the row index. A tap
 * comes back through onCategorySelected with the flat cell index, row*2 or row*2+1. That index is
 * looked up in categories, not in stickers, so the two arrays must line up index for index. The
 * matching drawable picks a ColorConstants array that the editor loads into the same dialog.
 */
package app.logo.ui;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.logo.ColorConstants;

import com.bumptech.glide.CategoryLabels;
import com.galnotor.logomaker.CreateTextActivity;
import com.galnotor.logomaker.R;

public final class StickerCategoryAdapter extends ArrayAdapter<Object> {

    /**
     * The editor that receives setupStickerDialog for whichever category is chosen.
     */
    public final CreateTextActivity activity;

    /**
     * Its llStickers view is shown on each selection, and the dialog itself is handed to
     * setupStickerDialog.
     */
    public final Dialog dialog;

    /**
     * Read by flat cell index on selection, so it must be at least as long as stickers, or tapping
     * a later cell throws ArrayIndexOutOfBoundsException.
     */
    public final int[] categories;

    public final Context context;

    /**
     * Drawables shown in the cells, two per row; each also supplies its cell's label.
     */
    public final int[] stickers;

    public StickerCategoryAdapter(StickerDialog dialog, Context context, CreateTextActivity activity,
            int[] stickers, int[] categories) {
        // Resource 0 is passed because getView is overridden and inflates its own layout. No items
        // are added to the ArrayAdapter, so the count comes only from getCount.
        super(context, 0);
        this.activity = activity;
        this.dialog = dialog;
        this.categories = categories;
        this.context = context;
        this.stickers = stickers;

        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
    }

    /** Each row shows two stickers. */
    public final int getRowCount() {
        // Example: 5 stickers give ceil(2.5) = 3 rows, and the last row holds one sticker; 0
        // stickers give 0 rows.
        return (int) Math.ceil(stickers.length / 2.0F);
    }

    public final View bindRow(int row, View view, ViewGroup parent) {
        // A recycled row view is rebound in place; only a missing view is inflated, and it is not
        // attached to parent.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.inflated_layout_for_stickers_category_dialog, null);
        }

        RelativeLayout imageOne = (RelativeLayout) view.findViewById(R.id.stickersDialogImageOne);
        ImageView ivOne = (ImageView) view.findViewById(R.id.dialogPagerImageViewOne);
        TextView tvOne = (TextView) view.findViewById(R.id.dialogPagerTextViewOne);

        // The left cell always exists, because row < getRowCount ensures row*2 < stickers.length.
        tvOne.setText(CategoryLabels.labelOf(stickers[row * 2]));

        // Kind 0 makes the dispatcher report row*2, the left cell, on a tap.
        ivOne.setOnClickListener(new ClickDispatcher(this, row, 0));
        ivOne.setImageResource(stickers[row * 2]);

        RelativeLayout imageTwo = (RelativeLayout) view.findViewById(R.id.stickersDialogImageTwo);
        // Example with 5 stickers: row 2 has index 4 on the left, and index 5 is out of range, so
        // the right cell is hidden.
        if ((row * 2) + 1 < stickers.length) {
            // Visibility is set in both branches because a recycled view may still carry GONE from
            // an earlier short last row.
            imageTwo.setVisibility(View.VISIBLE);

            ImageView ivTwo = (ImageView) view.findViewById(R.id.dialogPagerImageViewTwo);
            ivTwo.setOnClickListener(new ClickDispatcher(this, row, 1));
            ivTwo.setImageResource(stickers[(row * 2) + 1]);

            ((TextView) view.findViewById(R.id.dialogPagerTextViewTwo))
                    .setText(CategoryLabels.labelOf(stickers[(row * 2) + 1]));
        } else {
            imageTwo.setVisibility(View.GONE);
        }

        return view;
    }

    public final void onCategorySelected(int position) {
        // The sticker area is made visible before the editor fills it.
        dialog.findViewById(R.id.llStickers).setVisibility(View.VISIBLE);

        // Example: the right cell of row 1 arrives as 3, so categories[3] is read.
        int category = categories[position];

        // The drawable id is compared down the chain; the first match loads its sticker array and
        // returns, so later checks are skipped.
        if (category == R.drawable.logo_category_ny_christmas) {
            activity.setupStickerDialog(dialog, ColorConstants.christmas);
            return;
        }
        if (category == R.drawable.logo_category_agriculture) {
            activity.setupStickerDialog(dialog, ColorConstants.agriculture);
            return;
        }
        if (category == R.drawable.logo_category_animal) {
            activity.setupStickerDialog(dialog, ColorConstants.animal);
            return;
        }
        if (category == R.drawable.logo_category_entertainment) {
            activity.setupStickerDialog(dialog, ColorConstants.entertainment);
            return;
        }
        if (category == R.drawable.logo_category_food) {
            activity.setupStickerDialog(dialog, ColorConstants.food);
            return;
        }
        if (category == R.drawable.logo_category_shapes) {
            activity.setupStickerDialog(dialog, ColorConstants.shapes);
            return;
        }
        if (category == R.drawable.logo_category_health) {
            activity.setupStickerDialog(dialog, ColorConstants.health);
            return;
        }
        if (category == R.drawable.logo_category_computer) {
            activity.setupStickerDialog(dialog, ColorConstants.computer);
            return;
        }
        if (category == R.drawable.logo_category_sports) {
            activity.setupStickerDialog(dialog, ColorConstants.sports);
            return;
        }
        if (category == R.drawable.logo_category_travels) {
            activity.setupStickerDialog(dialog, ColorConstants.travels);
            return;
        }
        if (category == R.drawable.logo_category_art) {
            activity.setupStickerDialog(dialog, ColorConstants.art);
            return;
        }
        if (category == R.drawable.logo_category_beauty) {
            activity.setupStickerDialog(dialog, ColorConstants.beauty);
            return;
        }
        if (category == R.drawable.logo_category_cummunication) {
            activity.setupStickerDialog(dialog, ColorConstants.communication);
            return;
        }
        if (category == R.drawable.logo_category_event) {
            activity.setupStickerDialog(dialog, ColorConstants.event);
            return;
        }
        if (category == R.drawable.logo_category_education) {
            activity.setupStickerDialog(dialog, ColorConstants.education);
            return;
        }
        if (category == R.drawable.symbol_category_strokes) {
            activity.setupStickerDialog(dialog, ColorConstants.strokes);
            return;
        }
        if (category == R.drawable.symbol_category_stickers) {
            activity.setupStickerDialog(dialog, ColorConstants.stickers);
            return;
        }
        if (category == R.drawable.symbol_category_smileys) {
            activity.setupStickerDialog(dialog, ColorConstants.smileys);
            return;
        }
        if (category == R.drawable.symbol_category_heart) {
            activity.setupStickerDialog(dialog, ColorConstants.heart);
            return;
        }
        if (category == R.drawable.symbol_category_feather) {
            activity.setupStickerDialog(dialog, ColorConstants.feather);
            return;
        }
        if (category == R.drawable.symbol_category_new_year) {
            activity.setupStickerDialog(dialog, ColorConstants.newYear);
            return;
        }
        // Unknown categories fall back to the food stickers
        activity.setupStickerDialog(dialog, ColorConstants.food);
    }

    @Override
    public final int getCount() {
        // One list item per pair of stickers, so the list asks for getRowCount views.
        return getRowCount();
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // Here position is a row index, which bindRow turns into the cell indices row*2 and
        // row*2+1.
        return bindRow(position, convertView, parent);
    }
}
