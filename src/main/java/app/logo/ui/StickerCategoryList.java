/*
 * ItemListAdapter over a Vector of items with a drag callback that also keeps the editor it
 * belongs to. It adds no behaviour of its own.
 */
package app.logo.ui;

import com.galnotor.logomaker.CreateTextActivity;

import listing.ItemListAdapter;
import z9.ItemDragListener;

import java.util.Vector;

public final class StickerCategoryList extends ItemListAdapter {
	public final CreateTextActivity activity;

	public StickerCategoryList(CreateTextActivity a, Vector data, ItemDragListener callback) {
		super(data, callback);
		this.activity = a;
	}
}
