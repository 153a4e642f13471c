package z9;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.logo.ui.StickerCategoryList;

/**
 * Drag callback of the layers list: moving a row moves the element inside the editor's sticker
 * list, which is its drawing order, and redraws the editor.
 */
public final class ItemTouchCallback extends ItemTouchHelper.Callback {
    public final StickerCategoryList adapter;

    public ItemTouchCallback(StickerCategoryList adapter) {
        this.adapter = adapter;
    }

    @Override
    public final int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
    }

    @Override
    public final boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder from, RecyclerView.ViewHolder to) {
        this.adapter.moveItem(from.getAdapterPosition(), to.getAdapterPosition());
        this.adapter.activity.editorView.invalidate();
        return true;
    }

    @Override
    public final void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }
}
