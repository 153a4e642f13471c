/*
 * Turns a tap into a flat position, index * 3 plus an offset of 0, 1 or 2 chosen by variant, and
 * passes it to onStickerSelected on the grid adapter.
 */
package app.logo.ui;

import android.view.View;

public final class IndexedClickListener implements View.OnClickListener {
    public final StickerGridAdapter target;
    public final int index;
    public final int variant;   // 0 = index * 3, 1 = index * 3 + 1, else index * 3 + 2

    public IndexedClickListener(StickerGridAdapter target, int index, int variant) {
        this.variant = variant;
        this.target = target;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        // Example: index 4 with variant 2, or with any value other than 0 and 1, gives 14.
        switch (variant) {
            case 0:
                target.onStickerSelected(this.index * 3);
                return;
            case 1:
                target.onStickerSelected(this.index * 3 + 1);
                return;
            default:
                target.onStickerSelected(this.index * 3 + 2);
        }
    }
}
