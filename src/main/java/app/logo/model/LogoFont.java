package app.logo.model;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;

import app.logo.DensityUtils;

/**
 * A font by file name: a bundled file under the assets folder ss_fonts/, or a loaded, downloaded or
 * cached typeface kept by name in DensityUtils.
 */
public final class LogoFont {
    public static final HashMap<String, Typeface> loaded = new HashMap<>();

    public final String name;
    public final boolean fromAssets;

    public LogoFont(String name, boolean fromAssets) {
        this.name = name;
        this.fromAssets = fromAssets;
    }

    public Typeface createTypeface(Context context) {
        if (fromAssets) {
            Typeface typeface = loaded.get(name);
            if (typeface == null) {
                typeface = Typeface.createFromAsset(context.getAssets(), "ss_fonts/" + name);
                loaded.put(name, typeface);
            }
            return typeface;
        }
        Object typeface = DensityUtils.typefaces.get(name);
        if (typeface == null) {
            typeface = DensityUtils.DOWNLOADED_FONTS.get(name);
        }
        if (typeface == null) {
            typeface = DensityUtils.CACHED_FONTS.get(name);
        }
        return typeface instanceof Typeface ? (Typeface) typeface : Typeface.DEFAULT;
    }
}
