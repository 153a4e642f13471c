package app.logo.ui;

import android.graphics.Typeface;
import android.util.Log;

import app.logo.DensityUtils;

import java.util.Hashtable;
import java.util.Set;

/**
 * Puts each retrieved typeface into the shared DOWNLOADED_FONTS table keyed by font name. A
 * repeated name replaces the earlier typeface. A failure is only logged.
 */
public final class FontLoadCallback extends com.bumptech.glide.d_2 {
    public final String fontName;
    public final Set loadedFonts;

    public FontLoadCallback(String str, Set set) {
        this.fontName = str;
        this.loadedFonts = set;
    }

    @Override
    public void D(int i2) {
        Log.d("LOGO_Art", "onTypefaceRequestFailed: Unable to load this font : " + this.fontName + "  for the reason : " + i2);
    }

    @Override
    public void E(Typeface typeface) {
        p9.b_2.j(typeface, "typeface");
        String str = this.fontName;
        Log.d("LOGO_Art", "onTypefaceRetrieved: We have retrieved the font - " + str);
        Hashtable hashtable = DensityUtils.DOWNLOADED_FONTS;
        p9.b_2.i(hashtable, "DOWNLOADED_FONTS");
        hashtable.put(str, typeface);
        Set<String> set = this.loadedFonts;
        // The set is optional. When it is null, only the shared table is updated.
        if (set != null) {
            set.add(str);
        }
    }
}
