package app.logo.ui;

import android.app.Dialog;
import android.view.View;

import com.galnotor.logomaker.CreateTextActivity;
import com.galnotor.logomaker.R;

/**
 * Sticker, symbol and background picker. Categories come first and a category opens its grid
 * (llStickers); the background set (logoIcons) shows its grid straight away. Back from a grid
 * returns to the categories.
 */
public final class StickerDialog extends Dialog {
    public final CreateTextActivity activity;
    public final boolean logoIcons;
    public final int[] stickers;

    public StickerDialog(CreateTextActivity activity, boolean logoIcons, int[] stickers) {
        super(activity, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        this.activity = activity;
        this.logoIcons = logoIcons;
        this.stickers = stickers;
    }

    @Override
    public final void onStart() {
        super.onStart();
        if (this.logoIcons) {
            findViewById(R.id.stickersDialogMainListView).setVisibility(View.GONE);
        }
    }

    @Override
    public final void onBackPressed() {
        View grid = findViewById(R.id.llStickers);
        if (!this.logoIcons && grid != null && grid.getVisibility() == View.VISIBLE) {
            grid.setVisibility(View.GONE);
            return;
        }
        super.onBackPressed();
    }
}
