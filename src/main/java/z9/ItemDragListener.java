package z9;

/**
 * Owner of a drag list: starts the drag of a row whose handle was touched.
 */
public interface ItemDragListener {
    void onStartDrag(DragHolder holder);
}
