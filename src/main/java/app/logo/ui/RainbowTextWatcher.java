/*
 * Mirrors typed text into a preview text view. Each character is coloured from the rainbow palette
 * when the first colour option is selected; otherwise the text is copied as plain text.
 */
package app.logo.ui;

import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;

import app.logo.ColorConstants;
import com.galnotor.logomaker.views.MyCustomTextView;
import com.galnotor.logomaker.views.NameArtDialogSelectColorView;

public final class RainbowTextWatcher implements TextWatcher {
    public final NameArtDialogSelectColorView[] colorViews;
    public final MyCustomTextView textView;

    public RainbowTextWatcher(NameArtDialogSelectColorView[] nameArtDialogSelectColorViewArr, MyCustomTextView myCustomTextView) {
        this.colorViews = nameArtDialogSelectColorViewArr;
        this.textView = myCustomTextView;
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // The whole string is rebuilt on every change rather than patching the changed range, so
        // earlier spans are always replaced. Empty text yields an empty preview.
        if (this.colorViews[0].isSelected()) {
            String text = charSequence.toString();
            SpannableString spannableString = new SpannableString(text);
            // The indices run 0 to 11, so RAINBOW_COLORS must hold at least 12 entries.
            int[] colors = ColorConstants.RAINBOW_COLORS;
            for (int i = 0; i < text.length(); i++) {
                // Colors repeat every 12 characters, so the 13th character reuses the first color.
                spannableString.setSpan(new ForegroundColorSpan(colors[i % 12]), i, i + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            this.textView.setText(spannableString);
            return;
        }
        // Setting a plain String drops any colour spans left from earlier rainbow text.
        this.textView.setText(charSequence.toString());
    }
}
