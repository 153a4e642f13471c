package app.logo;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Path;

/**
 * Drawing record of a path, its paint and whether it is filled. The bitmap and count fields start
 * unset.
 */
public final class PaintHolder {
    public boolean filled;
    public int count;
    public Bitmap bitmap;
    public Path path;
    public Paint paint;

    public PaintHolder(Path path, Paint paint, boolean isFilled) {
        this.paint = paint;
        this.path = path;
        this.filled = isFilled;
    }
}
