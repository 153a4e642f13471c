package app.logo.ui;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import app.logo.model.LogoFont;

import com.galnotor.logomaker.CreateTextActivity;
import com.galnotor.logomaker.views.MyCustomTextView;
import com.galnotor.logomaker.views.NameArtDialogSelectColorView;

/**
 * Done of the text dialog: the typed text, with the preview's font and colour and the dialog's
 * opacity and shadow, becomes a new text element or updates the one being edited.
 */
public final class DoneButtonListener implements View.OnClickListener {
    public final CreateTextActivity activity;
    public final NameArtDialogSelectColorView[] colorViews;
    public final FontListAdapter2 fontAdapter;
    public final EditText editText;
    public final TextStickerView stickerToEdit;
    public final MyCustomTextView previewView;
    public final Dialog dialog;

    public DoneButtonListener(CreateTextActivity activity, NameArtDialogSelectColorView[] colorViews, FontListAdapter2 fontAdapter,
            EditText editText, TextStickerView stickerToEdit, MyCustomTextView previewView, Dialog dialog) {
        this.activity = activity;
        this.colorViews = colorViews;
        this.fontAdapter = fontAdapter;
        this.editText = editText;
        this.stickerToEdit = stickerToEdit;
        this.previewView = previewView;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        CreateTextActivity activity = this.activity;
        String text = this.editText.getText().toString();
        // An empty text adds or changes nothing.
        if (text.trim().length() == 0) {
            this.dialog.dismiss();
            return;
        }
        // The preview holds the font last picked in the grid (or the starting font31). An edited
        // text keeps its own font unless one was picked.
        LogoFont font = this.previewView.getFontObject();
        if (font == null && this.stickerToEdit == null) {
            font = this.fontAdapter.selectedItem;
        }
        int colorIndex = -1;
        for (int i = 0; i < this.colorViews.length; i++) {
            if (this.colorViews[i].isSelected()) {
                colorIndex = i;
            }
        }
        TextStickerView sticker = this.stickerToEdit;
        if (sticker == null) {
            sticker = new TextStickerView(activity.editorView.getWidth(), activity.editorView.getHeight(), activity, text);
        }
        sticker.props.text = text;
        if (font != null) {
            sticker.setFont(font);
        }
        // Swatch 0 is the rainbow, stored as colour -1.
        sticker.setTextColor(colorIndex == 0 ? -1 : this.previewView.getCurrentTextColor());
        sticker.colorIndex = colorIndex;
        sticker.props.alpha = (int) (activity.opacity * 255.0f);
        sticker.props.shadowColor = activity.shadowColor;
        sticker.props.shadowRadius = activity.shadowRadius;
        sticker.initPointsForText();
        if (this.stickerToEdit == null) {
            activity.editorView.addElement(sticker, -1);
        }
        activity.binding.textOptionsLayout.setVisibility(View.VISIBLE);
        this.dialog.dismiss();
        activity.editorView.invalidate();
    }
}
