package app.logo;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Path;

/**
 * Drawing record of a path, its paint and whether it is stamped with bitmap (a magic-brush
 * stroke). The bitmap and resId fields start unset.
 */
public final class PaintHolder {
    public boolean stamped;
    public int resId;
    public Bitmap bitmap;
    public Path path;
    public Paint paint;

    public PaintHolder(Path path, Paint paint, boolean stamped) {
        this.paint = paint;
        this.path = path;
        this.stamped = stamped;
    }
}
