/*
 * A text view used to pick a logo font; it keeps its own selection flag and shows that flag
 * through its background drawable. A font is applied either from a LogoFont object, whose typeface
 * it builds, or by file name from the app's font assets, and both paths end in setTypeface.
 */
package com.galnotor.logomaker.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;

import androidx.appcompat.widget.AppCompatTextView;

import app.logo.ui.StyleAttributes;

import app.logo.model.LogoFont;

import com.galnotor.logomaker.R;

public class MyCustomTextView extends AppCompatTextView {


    public boolean selected;
    public LogoFont fontObject;
    public MyCustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Log.d("LM", "init: starting initializer for Custom Text View");
        TypedArray ta = getContext().obtainStyledAttributes(attrs, StyleAttributes.dialogAttrs);
        int N = ta.getIndexCount();
        int index;
        for (int i = 0; i < N; ++i) {
            index = ta.getIndex(i);
        }
        // The styled attributes array has to be recycled once it has been read, so the framework
        // can reuse it.
        ta.recycle();
        Log.d("LM", "init: Ending initializer for Custom Text View");
    }

    public LogoFont getFontObject() {
        return fontObject;
    }

    public void setLogoFont(LogoFont fontObject) {
        this.fontObject = fontObject;
        Typeface typeface = null;
        // A null font clears the stored object and passes a null typeface, which drops any earlier
        // font.
        if (fontObject != null) typeface = fontObject.createTypeface(getContext());
        setTypeface(typeface);
    }

    @Override
    public final boolean isSelected() {
        return selected;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    public void setFontType(String fontName) {
        // A null or empty name leaves the current typeface as it is; any other name is taken as a
        // file under ss_fonts in the assets.
        if (!TextUtils.isEmpty(fontName)) {
            Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "ss_fonts/" + fontName);
            setTypeface(typeface);
        }
    }


    @Override
    public void setSelected(boolean selected) {
        // The background is swapped only when the state changes. The base class setSelected is not
        // called, so isSelected reads only this field.
        if(selected != this.selected) {
            setBackgroundResource(selected ? R.drawable.na_text_bg_focus : R.drawable.na_text_bg);
            postInvalidate();
        }
        this.selected = selected;
    }


}
