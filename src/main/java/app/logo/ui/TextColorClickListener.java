/*
 * Handles a tap on one choice in the text colour row. Kind 0 applies rainbow colouring, kind 1
 * opens the activity's colour picker, and any other kind applies the tapped view's own colour. In
 * every case, the tapped position is then marked selected among all colour views.
 */
package app.logo.ui;

import android.graphics.Color;
import android.os.Build;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import app.logo.ColorConstants;
import com.galnotor.logomaker.CreateTextActivity;
import com.galnotor.logomaker.views.MyCustomTextView;
import com.galnotor.logomaker.views.NameArtDialogSelectColorView;

import java.util.Locale;

public final class TextColorClickListener implements View.OnClickListener {
    public final int kind;
    public final CreateTextActivity activity;
    public final NameArtDialogSelectColorView colorView;
    public final NameArtDialogSelectColorView[] colorViews;
    public final MyCustomTextView previewView;

    public TextColorClickListener(CreateTextActivity activity, int i2, MyCustomTextView myCustomTextView, NameArtDialogSelectColorView nameArtDialogSelectColorView, NameArtDialogSelectColorView[] nameArtDialogSelectColorViewArr) {
        this.activity = activity;
        this.kind = i2;
        this.previewView = myCustomTextView;
        this.colorView = nameArtDialogSelectColorView;
        this.colorViews = nameArtDialogSelectColorViewArr;
    }

    @Override
    public final void onClick(View view) {
        CreateTextActivity activity = this.activity;
        MyCustomTextView previewView = this.previewView;
        int i2 = this.kind;
        if (i2 == 0) {
            // Reads the primary locale through getLocales on API 24 and later, and through the
            // older locale field before that.
            Locale locale = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? activity.getResources().getConfiguration().getLocales().get(0) : activity.getResources().getConfiguration().locale;
            // Only the language code is compared, so any English locale, such as en-GB, also gets
            // rainbow colouring. Other languages get plain black text instead.
            if (locale.getLanguage().equals(Locale.US.getLanguage())) {
                String obj = previewView.getText().toString();
                SpannableString spannableString = new SpannableString(obj);
                int[] iArr = ColorConstants.RAINBOW_COLORS;
                for (int i4 = 0; i4 < obj.length(); i4++) {
                    // Uses the same 12-colour cycle as typing does. For example, the 14th
                    // character, at index 13, takes colour 1.
                    spannableString.setSpan(new ForegroundColorSpan(iArr[i4 % 12]), i4, i4 + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                previewView.setText(spannableString);
            } else {
                previewView.setText(previewView.getText().toString());
                previewView.setTextColor(Color.BLACK);
            }
        } else if (i2 == 1) {
            CreateTextActivity.showColorPickerFor(activity, 3, previewView, null);
        } else {
            // Re-setting the text as a plain String strips earlier rainbow spans before the single
            // colour is applied.
            previewView.setText(previewView.getText().toString());
            previewView.setTextColor(this.colorView.getColor());
        }
        // kind doubles as the position marked selected in colorViews.
        CreateTextActivity.selectColorView(this.colorViews, i2);
    }
}
