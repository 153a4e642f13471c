package app.logo;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Hashtable;

import app.brush.BrushView;

/**
 * App-wide helpers: activity set-up, density conversion, the 0-100 slider range, bitmap decode and
 * save, the store page, and the font tables.
 */
public final class DensityUtils {

    /** Typefaces loaded by name, listed first in the font list. */
    public static final Hashtable typefaces = new Hashtable();
    /** Fonts fetched by the downloadable-font requests, by name. */
    public static final Hashtable DOWNLOADED_FONTS = new Hashtable();
    /** Fonts kept from earlier runs, by name. */
    public static final Hashtable CACHED_FONTS = new Hashtable();
    public static final Hashtable cache = new Hashtable();

    private static int screenWidth;

    private DensityUtils() {
    }

    /** Runs before an activity's super.onCreate: records the screen width and the brush size range. */
    public static void prepareActivity(Context appContext, Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        BrushView.sizeOffset = 2.0f * metrics.density;
        BrushView.sizeScale = metrics.widthPixels / 10.0f;
    }

    public static int getScreenWidth() {
        return screenWidth;
    }

    public static float dpToPx(float dp, Context context) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static int dpToPxInt(int dp, Context context) {
        return Math.round(dpToPx(dp, context));
    }

    /** Maps a slider position of 0-100 onto the range from start to end. */
    public static float mapProgress(float start, float end, float progress) {
        return start + (end - start) * progress / 100.0f;
    }

    public static String getTimeStamp() {
        return String.valueOf(System.currentTimeMillis());
    }

    /** Opens the store: this app's page to rate it (true), or the publisher's apps (false), as the home menu does. */
    public static void openStore(Activity activity, boolean rate) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(rate ? "market://details?id=" + activity.getPackageName() : "market://search?q=pub:Maple Studio")));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(rate ? "https://play.google.com/store/apps/details?id=" + activity.getPackageName() : "https://play.google.com/store/apps/developer?id=Maple Studio")));
        }
    }

    /** Decodes the image at uri, sub-sampled to about maxWidth x maxHeight. */
    public static Bitmap decodeBitmap(Context context, Uri uri, int maxWidth, int maxHeight) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            BitmapFactory.decodeStream(in, null, options);
        }
        options.inSampleSize = sampleSize(options, maxWidth, maxHeight);
        options.inJustDecodeBounds = false;
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in, null, options);
        }
    }

    /** Decodes the image file at path, sub-sampled to about maxWidth x maxHeight. */
    public static Bitmap decodeBitmapFile(String path, int maxWidth, int maxHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = sampleSize(options, maxWidth, maxHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    /** Decodes a drawable resource, sub-sampled to about maxWidth x maxHeight. */
    public static Bitmap loadBitmapFromResource(Context context, int resId, int maxWidth, int maxHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(context.getResources(), resId, options);
        options.inSampleSize = sampleSize(options, maxWidth, maxHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeResource(context.getResources(), resId, options);
    }

    private static int sampleSize(BitmapFactory.Options options, int maxWidth, int maxHeight) {
        int sample = 1;
        while (maxWidth > 0 && maxHeight > 0
                && (options.outWidth / (sample * 2) >= maxWidth || options.outHeight / (sample * 2) >= maxHeight)) {
            sample *= 2;
        }
        return sample;
    }

    /**
     * Writes the bitmap to Pictures/folder/fileName (JPEG for .jpg names, else PNG) before returning,
     * then has the media scanner index it and hand its Uri to callback.
     */
    public static void saveBitmap(String folder, String fileName, Bitmap bitmap, Context context, UriCallback callback) {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), folder);
        dir.mkdirs();
        File file = new File(dir, fileName);
        boolean jpeg = fileName.toLowerCase().endsWith(".jpg") || fileName.toLowerCase().endsWith(".jpeg");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(jpeg ? Bitmap.CompressFormat.JPEG : Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            Log.e("DensityUtils", "saveBitmap: " + file, e);
            return;
        }
        MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()},
                new String[]{jpeg ? "image/jpeg" : "image/png"}, new MediaScanListener(callback));
    }
}
