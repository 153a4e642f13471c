/*
 * Loads a bitmap off the UI thread and shows it in a PagerImageView. onPreExecute sets the view's
 * fitToBounds flag, and doInBackground decodes the image and stores it in view.bitmap.
 * onPostExecute then runs on the UI thread, clears the flag, passes that stored bitmap to
 * setImageBitmap and requests a redraw.
 */
package app.brush;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.galnotor.logomaker.views.PagerImageView;

import java.util.Arrays;

import app.logo.DensityUtils;

public final class BitmapLoadTask extends AsyncTask {

    public final Context context;
    public final PagerImageView view;

    public BitmapLoadTask(PagerImageView view, Context context) {
        super();
        this.view = view;
        this.context = context;
    }

    @Override
    public final Object doInBackground(Object[] params) {
        // Every param must be a String, and there must be at least four of them. args[3] picks the
        // source: "false" reads a resource using three integer args, and "true" reads the file
        // path in args[0] with args[1] and args[2] as integers.
        String[] args = Arrays.copyOf(params, params.length, String[].class);
        Bitmap bitmap;
        if (args[3].equalsIgnoreCase("false")) {
            int value0 = Integer.parseInt(args[0]);
            int value1 = Integer.parseInt(args[1]);
            int value2 = Integer.parseInt(args[2]);
            bitmap = DensityUtils.loadBitmapFromResource(context, value0, value1, value2);
        } else {
            if (!args[3].equalsIgnoreCase("true")) {
                // Any other flag returns without touching view.bitmap, but onPostExecute still
                // runs and shows whatever bitmap the view already held.
                return null;
            }
            bitmap = DensityUtils.decodeBitmapFile(args[0], Integer.parseInt(args[1]), Integer.parseInt(args[2]));
        }
        view.bitmap = bitmap;
        return null;
    }

    @Override
    public final void onPostExecute(Object o) {
        super.onPostExecute((Void) o);
        PagerImageView pager = this.view;
        pager.fitToBounds = false;
        pager.setImageBitmap(pager.bitmap);
        pager.postInvalidate();
    }

    @Override
    public final void onPreExecute() {
        super.onPreExecute();
        this.view.fitToBounds = true;
    }
}
