package app.logo.ui;

import android.text.Editable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;

import app.logo.ColorConstants;
import com.galnotor.logomaker.views.MyCustomTextView;
import com.galnotor.logomaker.views.NameArtDialogSelectColorView;

/**
 * Mirrors typed text into the preview. When the first color view is selected, each character gets
 * a color from the rainbow table.
 */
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
    public void beforeTextChanged(CharSequence charSequence, int i2, int i3, int i4) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i2, int i3, int i4) {
        if (this.colorViews[0].isSelected()) {
            String obj = charSequence.toString();
            SpannableString spannableString = new SpannableString(obj);
            int[] iArr = ColorConstants.RAINBOW_COLORS;
            for (int i5 = 0; i5 < obj.length(); i5++) {
                // Colors repeat every 12 characters, so the 13th character reuses the first color.
                // Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE.
                spannableString.setSpan(new ForegroundColorSpan(iArr[i5 % 12]), i5, i5 + 1, 33);
            }
            this.textView.setText(spannableString);
            return;
        }
        // Setting a plain string drops any rainbow spans left from earlier edits.
        this.textView.setText(charSequence.toString());
    }
}
