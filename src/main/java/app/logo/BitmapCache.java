/*
 * Decodes drawable resources into bitmaps and keeps them in one static map keyed by resource id,
 * so repeat requests return the same bitmap. loadBitmap lets the platform scale to screen density,
 * while loadBitmapUnscaled keeps the source pixel size.
 */
package app.logo;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.util.HashMap;

public abstract class BitmapCache {
    public static final HashMap<Integer, Bitmap> cache = new HashMap<>();

    /**
     * A null decode result is stored as well, so later calls for that id return null without
     * trying to decode again.
     */
    public static Bitmap loadBitmap(Context context, int id) {
        HashMap<Integer, Bitmap> hashMap = cache;
        if (hashMap.containsKey(Integer.valueOf(id))) {
            return hashMap.get(Integer.valueOf(id));
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        Bitmap decodeResource = BitmapFactory.decodeResource(context.getResources(), id, options);
        hashMap.put(Integer.valueOf(id), decodeResource);
        return decodeResource;
    }

    /**
     * Uses the same map as loadBitmap, so an id first loaded scaled comes back scaled here, and
     * the reverse.
     */
    public static Bitmap loadBitmapUnscaled(Context context, int id) {
        HashMap<Integer, Bitmap> hashMap = cache;
        if (hashMap.containsKey(Integer.valueOf(id))) {
            return hashMap.get(Integer.valueOf(id));
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inScaled = false;
        Bitmap decodeResource = BitmapFactory.decodeResource(context.getResources(), id, options);
        hashMap.put(Integer.valueOf(id), decodeResource);
        return decodeResource;
    }
}
