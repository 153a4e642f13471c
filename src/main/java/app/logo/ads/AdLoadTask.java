/*
 * Loads a NameArtView's artwork and pushes it into the view's background, logo and name layers.
 * doInBackground only reads the view's current artwork and returns null, so all of the work
 * happens when AsyncTask calls onPostExecute, which passes on to showArtwork. showArtwork replaces
 * payload.artwork, scales it to the view's size, sets up backgroundView, logoView and nameView
 * from it, and then invalidates all three so they redraw. The task changes the view it holds, so
 * it has to run from the main thread, and like any AsyncTask each instance can be executed only
 * once.
 */
package app.logo.ads;

import android.os.AsyncTask;
import android.util.Log;
import android.view.View;

import com.galnotor.logomaker.R;

import app.graphics.CurveTable;
import app.model.LogoData;
import app.model.LogoSize;
import app.storage.ViewFinder;
import app.view.NameArtView;

/**
 * Loads the name art of a NameArtView (taskType 1) and applies it to the view's layers.
 */
public final class AdLoadTask extends AsyncTask<Void, Void, Object> {
    // 1: loads the name art of a NameArtView
    public final int taskType;
    /**
     * The view this task reads its file name, size and optional text lines from, and writes the
     * loaded artwork and layer settings into.
     */
    public final NameArtView payload;

    public AdLoadTask(final NameArtView nameArtView) {
        super();
        // This is the only constructor, and it sets taskType to 1, so every switch below takes its
        // case 1 or default branch.
        this.taskType = 1;
        this.payload = nameArtView;
    }

    // The art itself is loaded on the main thread in onPostExecute.
    public static Object readArtwork(final AdLoadTask adLoadTask, final Void[] array) {
        final LogoData artwork = adLoadTask.payload.artwork;
        return null;
    }

    /**
     * Runs on a worker thread. Case 1 and default share one branch, and readArtwork always returns
     * null, so null is what onPostExecute receives.
     */
    public final Object doInBackground(final Void[] array) {
        switch (this.taskType) { case 1:
        default:
            return readArtwork(this, array);
        }
    }

    /**
     * Runs on the main thread.
     */
    public final void onPostExecute(final Object o) {
        switch (this.taskType) { case 1:
        default:
            // The cast to Void is applied to the null background result, so it cannot fail.
            this.showArtwork((Void)o);
            return;
        }
    }

    public final void onPreExecute() {
        // Both branches only call the AsyncTask default, so no setup happens before the background
        // step.
        switch (this.taskType) { case 1:
            super.onPreExecute();
            return;
        default:
            super.onPreExecute();
            return;
        }
    }



    public final void showArtwork(final Void result) {
        super.onPostExecute(result);
        // The result is stored before the null check, so a failed load replaces any earlier
        // artwork with null.
        // A template is an asset path; a saved logo is an absolute file path.
        final String artFileName = this.payload.artFileName;
        // A name that starts with a slash goes to loadFromFile, and any other name, including an
        // empty one, goes to the asset loader. artFileName must be non-null, because startsWith is
        // called on it.
        final LogoData artwork = artFileName.startsWith("/") ? ViewFinder.loadFromFile(this.payload.getContext(), artFileName) : ViewFinder.loadFromAssets(this.payload.getContext(), artFileName, this.payload.getContext().getAssets());
        this.payload.artwork = artwork;
        if (this.payload.artwork != null) {
            final LogoSize size = this.payload.artwork.size;
            float viewSize;
            float artWidth;
            if (size != null) {
                viewSize = this.payload.size;
                artWidth = size.width;
            }
            else {
                viewSize = this.payload.size;
                artWidth = 1048.0f;
            }
            // The scale is view size over art width. When the art has no stored size, a width of
            // 1048 is used, so a 524-pixel view gives 524 / 1048 = 0.5.
            CurveTable.scaleLogo(this.payload.artwork, viewSize / artWidth);
            this.payload.backgroundView.setBgClass(this.payload.artwork.background);
            // Small print is turned on only for a type-2 background whose source resolves to one
            // of the 21 drawables bg21 through bg41. Every other type-2 source and every other
            // background type turn it off, so a value from an earlier load never stays.
            if (this.payload.artwork.background.type == 2) {
                final int resolveBackgroundResId = CurveTable.resolveBackground(this.payload.artwork.background.source);
                if (resolveBackgroundResId == R.drawable.bg21 || resolveBackgroundResId == R.drawable.bg22 || resolveBackgroundResId == R.drawable.bg23 || resolveBackgroundResId == R.drawable.bg24 || resolveBackgroundResId == R.drawable.bg25 || resolveBackgroundResId == R.drawable.bg26 || resolveBackgroundResId == R.drawable.bg27 || resolveBackgroundResId == R.drawable.bg28 || resolveBackgroundResId == R.drawable.bg29 || resolveBackgroundResId == R.drawable.bg30 || resolveBackgroundResId == R.drawable.bg31 || resolveBackgroundResId == R.drawable.bg32 || resolveBackgroundResId == R.drawable.bg33 || resolveBackgroundResId == R.drawable.bg34 || resolveBackgroundResId == R.drawable.bg35 || resolveBackgroundResId == R.drawable.bg36 || resolveBackgroundResId == R.drawable.bg37 || resolveBackgroundResId == R.drawable.bg38 || resolveBackgroundResId == R.drawable.bg39 || resolveBackgroundResId == R.drawable.bg40 || resolveBackgroundResId == R.drawable.bg41) {
                    this.payload.logoView.setPrintLogoSmall(true);
                }
                else {
                    this.payload.logoView.setPrintLogoSmall(false);
                }
            }
            else {
                this.payload.logoView.setPrintLogoSmall(false);
            }
            // When text lines are present, the elements are combined with them. Otherwise the
            // elements are applied as stored.
            if (this.payload.artLines != null) {
                this.payload.logoView.setElementsWithText(this.payload.artwork.elements, this.payload.artLines);
            }
            else {
                this.payload.logoView.setStickersAndTextClassArray(this.payload.artwork.elements);
            }
            // Paint data is optional. When it is absent, nameView keeps whatever paint data it
            // already had.
            if (this.payload.artwork.paintData != null) {
                this.payload.nameView.setPaintDataFromJSON(this.payload.artwork.paintData);
            }
            // rendered is reset only after every layer has its new data, and just before the
            // redraw is requested.
            this.payload.rendered = false;
            // The first child is made visible only after art has loaded. On failure its visibility
            // is left as it was.
            this.payload.getChildAt(0).setVisibility(View.VISIBLE);
            this.payload.backgroundView.invalidate();
            this.payload.logoView.invalidate();
            this.payload.nameView.invalidate();
        }
        else {
            // On a failed load only an error is logged. The layers keep their previous content,
            // even though payload.artwork is now null.
            Log.e("LOGO_Art", "onPostExecute: nameArtClass not initialized ....... ");
        }
    }

}
