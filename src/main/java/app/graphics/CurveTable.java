package app.graphics;

import com.galnotor.logomaker.R;

import app.logo.ColorConstants;
import app.logo.model.StickerProps;
import app.model.LogoData;
import paintdata.BrushData;

/**
 * Lookup tables and the design scaler: backgrounds by number, magic-brush styles by drawable, and
 * the contrast curve of the sticker colour filter.
 */
public final class CurveTable {
    /** Contrast strength for a slider value of 0 to 100, rising slowly and then steeply to 10. */
    public static final double[] curve = new double[101];

    public static final int[] styles = {R.drawable.mg1, R.drawable.mg2, R.drawable.mg3, R.drawable.mg4,
            R.drawable.mg5, R.drawable.mg6, R.drawable.mg7, R.drawable.mg8, R.drawable.mg9, R.drawable.mg10,
            R.drawable.mg11, R.drawable.mg12, R.drawable.mg13, R.drawable.mg14, R.drawable.mg15, R.drawable.mg16,
            R.drawable.mg17, R.drawable.mg18, R.drawable.mg19, R.drawable.mg20, R.drawable.mg21, R.drawable.mg22,
            R.drawable.mg23, R.drawable.mg24, R.drawable.mg25, R.drawable.mg26, R.drawable.mg27, R.drawable.mg28};

    static {
        for (int i = 0; i < curve.length; i++) {
            double t = i / 100.0d;
            curve[i] = t + 9.0d * t * t * t;
        }
    }

    private CurveTable() {
    }

    /** Scales every length of the design (elements, strokes and its size) by factor. */
    public static void scaleLogo(LogoData logo, float factor) {
        if (logo.size != null) {
            logo.size.width *= factor;
            logo.size.height *= factor;
        }
        for (StickerProps element : logo.elements) {
            element.scale(factor);
        }
        if (logo.paintData != null) {
            for (BrushData stroke : logo.paintData) {
                for (int i = 0; stroke.points != null && i < stroke.points.length; i++) {
                    stroke.points[i] *= factor;
                }
            }
        }
    }

    /** The drawable of background number N (bg1 to bg41), or 0 for any other number. */
    public static int resolveBackground(int number) {
        if (number < 1 || number > ColorConstants.BACKGROUNDS.length) {
            return 0;
        }
        return ColorConstants.BACKGROUNDS[number - 1];
    }

    /** The number N of background drawable bgN, or 0 when resId is not a background. */
    public static int getBackgroundIndex(int resId) {
        for (int i = 0; i < ColorConstants.BACKGROUNDS.length; i++) {
            if (ColorConstants.BACKGROUNDS[i] == resId) {
                return i + 1;
            }
        }
        return 0;
    }

    /** The style number N of magic-brush drawable mgN; any other drawable counts as style 1. */
    public static int getStyleIndex(int resId) {
        for (int i = 0; i < styles.length; i++) {
            if (styles[i] == resId) {
                return i + 1;
            }
        }
        return 1;
    }
}
