/*
 * Receives the result of a downloadable-font request for one font name. A failure is only logged
 * with its reason code. A retrieved typeface is stored in the shared DOWNLOADED_FONTS table under
 * that name, and the name is also added to the set when one was supplied.
 */
package app.logo.ui;

import android.graphics.Typeface;
import android.util.Log;

import app.logo.DensityUtils;

import androidx.core.provider.FontsContractCompat;

import kotlin.jvm.internal.Intrinsics;

import java.util.Hashtable;
import java.util.Set;

public final class FontLoadCallback extends FontsContractCompat.FontRequestCallback {
    public final String fontName;
    /**
     * May be null, in which case the name is recorded only in DOWNLOADED_FONTS.
     */
    public final Set loadedFonts;

    public FontLoadCallback(String fontName, Set loadedFonts) {
        this.fontName = fontName;
        this.loadedFonts = loadedFonts;
    }

    @Override
    public void onTypefaceRequestFailed(int reason) {
        Log.d("LOGO_Art", "onTypefaceRequestFailed: Unable to load this font : " + this.fontName + "  for the reason : " + reason);
    }

    @Override
    public void onTypefaceRetrieved(Typeface typeface) {
        Intrinsics.checkNotNullParameter(typeface, "typeface");
        String str = this.fontName;
        Log.d("LOGO_Art", "onTypefaceRetrieved: We have retrieved the font - " + str);
        Hashtable hashtable = DensityUtils.DOWNLOADED_FONTS;
        Intrinsics.checkNotNullExpressionValue(hashtable, "DOWNLOADED_FONTS");
        hashtable.put(str, typeface);
        Set<String> set = this.loadedFonts;
        if (set != null) {
            set.add(str);
        }
    }
}
