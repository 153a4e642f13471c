package app.logo.ui;

import android.view.View;

/**
 * Kinds 0 and 1 pass a sticker-slot index to StickerCategoryAdapter.
 */
public final class ClickDispatcher implements View.OnClickListener {

	public final int kind;
	public final Object target;
	public final int position;

	public ClickDispatcher(Object target, int position, int kind) {
		this.kind = kind;
		this.target = target;
		this.position = position;
	}

	@Override
	public final void onClick(View v) {
		Object target = this.target;
		int position = this.position;
		switch (this.kind) {
			case 0:
				// Left sticker of the row
				((StickerCategoryAdapter) target).onCategorySelected(position * 2);
				return;
			case 1:
				// Right sticker of the row
				((StickerCategoryAdapter) target).onCategorySelected(position * 2 + 1);
				return;
		}
	}
}
