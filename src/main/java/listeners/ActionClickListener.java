/*
 * Shared click handler for editor lists and dialogs: the constructor stores a kind and the object
 * it serves, and onClick casts that object according to the kind. Swatch and font taps record the
 * choice on their adapter, apply it to the element selected in the editor, redraw and then post a
 * CallbackTask carrying this listener. Language and font-grid taps only move the highlight or
 * preview, and every other kind treats its target as a dialog to dismiss.
 */
package listeners;

import android.app.Dialog;
import android.graphics.Color;
import android.view.View;

import app.ads.CallbackTask;
import app.logo.model.LogoFont;
import app.logo.ui.BaseSticker;
import app.logo.ui.CreateTextClickListener;
import app.logo.ui.FontListAdapter;
import app.logo.ui.FontListAdapter2;
import app.logo.ui.ItemAdapter;
import app.logo.ui.LanguageListAdapter;
import app.logo.ui.StickerItem;
import app.logo.ui.TextStickerView;

import com.galnotor.logomaker.CreateTextActivity;
import com.galnotor.logomaker.R;
import com.galnotor.logomaker.views.MyCustomTextView;

/**
 * Click listener switched on kind; target is the adapter or dialog it serves. 4: colour swatch of
 * the editor's colour list. 5: row of the editor's font list. 6: row of the language list.
 * 7: cell of the text dialog's font grid. 8 (and others): closes the dialog.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ActionClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            case 4:
                ItemAdapter colorAdapter = (ItemAdapter) this.target;
                // The row position is read from the view's tag.
                int position = (Integer) v.getTag();
                colorAdapter.selectedPosition = position;
                int color = colorAdapter.colors[position];
                // Type 0 is the sticker filter list (owner: the editor), type 1 the item colour
                // list (owner: its click listener).
                CreateTextActivity activity = colorAdapter.type == 0 ? (CreateTextActivity) colorAdapter.owner
                        : ((CreateTextClickListener) colorAdapter.owner).activity;
                // The MAX_VALUE entry is never applied as a colour; every other value is.
                if (color == Integer.MAX_VALUE) {
                    // The first swatch opens the colour picker for the selected element.
                    CreateTextActivity.showColorPicker(activity, 1);
                } else {
                    // Text takes the colour as its text colour, an image sticker through colour
                    // effect mode 2; any other selection is left as it is but still redrawn.
                    BaseSticker selected = activity.editorView.getSelectedElement();
                    if (selected instanceof TextStickerView) {
                        ((TextStickerView) selected).setTextColor(color);
                    } else if (selected instanceof StickerItem) {
                        ((StickerItem) selected).applyColorEffect(color, 2);
                    }
                    activity.editorView.invalidate();
                }
                // Posting defers the follow-up task until after this click has returned.
                v.post(new CallbackTask(18, this));
                return;
            case 5:
                FontListAdapter fontAdapter = (FontListAdapter) this.target;
                // With 30 loaded typefaces, index 32 picks assetFontNames[2] with the asset flag
                // set.
                int index = (Integer) v.getTag();
                fontAdapter.selectedIndex = index;
                BaseSticker element = fontAdapter.activity.editorView.getSelectedElement();
                if (element instanceof TextStickerView) {
                    // Loaded typefaces come first, then the ss_fonts asset files.
                    if (index < fontAdapter.fontNames.size()) {
                        ((TextStickerView) element).setFont(new LogoFont((String) fontAdapter.fontNames.elementAt(index), false));
                    } else {
                        ((TextStickerView) element).setFont(new LogoFont(fontAdapter.assetFontNames[index - fontAdapter.fontNames.size()], true));
                    }
                    fontAdapter.activity.editorView.invalidate();
                }
                // Posted whether or not a text element was selected.
                v.post(new CallbackTask(19, this));
                return;
            case 6:
                LanguageListAdapter languageAdapter = (LanguageListAdapter) this.target;
                languageAdapter.selectedPosition = (Integer) v.getTag();
                // Every row is reset to white first so only the tapped row keeps the gradient.
                for (Object row : languageAdapter.rowViews) {
                    ((View) row).setBackgroundColor(Color.WHITE);
                }
                v.setBackgroundResource(R.drawable.background_gradient);
                return;
            case 7:
                FontListAdapter2 gridAdapter = (FontListAdapter2) this.target;
                // The font comes from the tapped cell itself, so every cell must be a
                // MyCustomTextView.
                LogoFont font = ((MyCustomTextView) v).getFontObject();
                gridAdapter.selectedItem = font;
                gridAdapter.previewView.setLogoFont(font);
                // Reference comparison marks only the tapped cell as selected.
                for (Object cell : gridAdapter.textViews) {
                    ((View) cell).setSelected(cell == v);
                }
                return;
            // Any kind other than 4 to 7 needs a Dialog as its target, or the cast fails.
            default:
                ((Dialog) this.target).dismiss();
                return;
        }
    }
}
