package app.logo.ui;

import com.galnotor.logomaker.CreateTextActivity;

import listing.ItemListAdapter;
import listing.ListCallback;

import java.util.Vector;

/**
 * Keeps the activity alongside the data and callback handed to ItemListAdapter.
 */
public final class StickerCategoryList extends ItemListAdapter {
	public final CreateTextActivity activity;

	public StickerCategoryList(CreateTextActivity a, Vector data, ListCallback callback) {
		super(data, callback);
		this.activity = a;
	}
}
