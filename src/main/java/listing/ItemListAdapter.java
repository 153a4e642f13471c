/*
 * RecyclerView adapter over a Vector of editor elements, with one DragHolder row for each element
 * and the drag listener handed to every holder when it is bound. Reordering happens on the Vector
 * the caller passed in, so a moved row changes the element order for every other user of that
 * Vector.
 */
package listing;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.logo.ui.StickerItem;
import app.logo.ui.TextStickerView;

import com.galnotor.logomaker.R;

import java.util.Collections;
import java.util.Vector;

import z9.DragHolder;
import z9.ItemDragListener;

/**
 * Drag list over a Vector of canvas elements, one row each: a sticker shows its picture, a text
 * its words. The list is the Vector itself, so moving a row reorders the elements.
 */
public class ItemListAdapter extends RecyclerView.Adapter<DragHolder> {
    /**
     * Kept by reference, not copied; the caller and this adapter share one element order.
     */
    public final Vector data;
    public final ItemDragListener callback;

    public ItemListAdapter(Vector data, ItemDragListener callback) {
        this.data = data;
        this.callback = callback;
    }

    @Override
    public int getItemCount() {
        return this.data.size();
    }

    @Override
    public DragHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layer_item_row, parent, false);
        return new DragHolder(view);
    }

    @Override
    public void onBindViewHolder(DragHolder holder, int position) {
        Object element = this.data.get(position);
        // Set on every bind because holders are recycled between positions.
        holder.listener = this.callback;
        if (element instanceof StickerItem) {
            holder.imageView.setVisibility(View.VISIBLE);
            holder.imageView.setImageBitmap(((StickerItem) element).sourceBitmap);
            holder.textView.setVisibility(View.GONE);
        } else if (element instanceof TextStickerView) {
            holder.imageView.setVisibility(View.GONE);
            holder.textView.setVisibility(View.VISIBLE);
            holder.textView.setText(((TextStickerView) element).props.text);
        }
    }

    /**
     * Adjacent swaps slide the element along: moving 1 to 4 swaps (1,2), (2,3), (3,4), so items 2
     * to 4 each shift up one place; equal positions swap nothing.
     */
    public final void moveItem(int from, int to) {
        if (from < to) {
            for (int i = from; i < to; i++) {
                Collections.swap(this.data, i, i + 1);
            }
        } else {
            for (int i = from; i > to; i--) {
                Collections.swap(this.data, i, i - 1);
            }
        }
        // The single move is announced after the data has changed, so the list animates one row
        // rather than rebinding everything.
        notifyItemMoved(from, to);
    }
}
