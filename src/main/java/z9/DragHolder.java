/*
 * Holds the views of one row of the layers list and turns a press on the row's handle into a drag
 * start, which it reports to the row's listener.
 */
package z9;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galnotor.logomaker.R;

/**
 * Row of the layers list: the element's picture or text, and a handle that starts the drag.
 */
public final class DragHolder extends RecyclerView.ViewHolder implements View.OnTouchListener {
    public final ImageView imageView;
    public final TextView textView;
    public final ImageView handleView;
    public ItemDragListener listener;

    public DragHolder(View view) {
        super(view);
        this.imageView = view.findViewById(R.id.layerItemImage);
        this.textView = view.findViewById(R.id.layerItemText);
        this.handleView = view.findViewById(R.id.layerItemHandle);
        // Only the handle gets the touch listener, so pressing elsewhere on the row starts no
        // drag.
        this.handleView.setOnTouchListener(this);
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // The listener stays null until the owner sets it; until then a press on the handle does
        // nothing.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && this.listener != null) {
            this.listener.onStartDrag(this);
        }
        // Returns false so the handle does not consume the event, and other touch handling still
        // sees it.
        return false;
    }
}
