/*
 * Runs one of two jobs chosen by taskType, and payload holds either a GradientCallback or a
 * NameArtView to match. For type 0, doInBackground waits for the callback's ad data, builds query
 * parameters from its QueryData and returns a string that onPostExecute loads into the callback's
 * WebView. For type 1 the background step returns null. showArtwork then, on the main thread,
 * loads the art by file name, scales it to the view, and pushes background, stickers, text lines
 * and brushes into the view's layers before invalidating them. Each constructor fixes taskType, so
 * every cast of payload matches the branch taken.
 */
package app.logo.ads;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;
import android.webkit.WebView;

import com.google.android.gms.internal.ads.cf;
import com.google.android.gms.internal.ads.n8_2;
import com.google.android.gms.internal.ads.o8_2;
import com.google.android.gms.internal.measurement.j6_2;
import com.galnotor.logomaker.R;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import app.view.NameArtView;
import artmodel.ArtData;
import artmodel.ArtSize;
import artloader.ViewFinder;
import artutil.CurveTable;
import adsutil.AdLog;
import adquery.QueryData;

public final class AdLoadTask extends AsyncTask {
    // 0: builds the ad URL for a GradientCallback, 1: loads the name art of a NameArtView
    public final int taskType;
    /**
     * Holds a GradientCallback for type 0 or a NameArtView for type 1. Every use casts it
     * according to taskType.
     */
    public final Object payload;

    public AdLoadTask(final GradientCallback callback) {
        super();
        this.taskType = 0;
        this.payload = callback;
    }

    public AdLoadTask(final NameArtView nameArtView) {
        super();
        this.taskType = 1;
        this.payload = nameArtView;
    }

    /**
     * Runs on the worker thread for type 0, and its return value becomes the argument to
     * onPostExecute.
     */
    public static Object buildAdUrl(final AdLoadTask adLoadTask, final Void[] array) {
        final GradientCallback cb = (GradientCallback)adLoadTask.payload;
        try {
            // Waits at most 1000 ms for the future. On interruption, failure or timeout the error
            // is logged and cb.adData keeps its earlier value, which may be null, so the URL is
            // then built without the ad data step.
            cb.adData = (n8_2)cb.adDataFuture.get(1000L, TimeUnit.MILLISECONDS);
        }
        catch (InterruptedException | ExecutionException | TimeoutException e) {
            AdLog.log("", e);
        }
        final Uri.Builder builder = new Uri.Builder();
        builder.scheme("https://").appendEncodedPath((String)cf.d.m());
        final QueryData queryData = cb.queryData;
        // The three fixed parameters go first. Every entry of extraParams follows in the map's
        // iteration order. Keys and values must be Strings or the casts throw, and a repeated name
        // is appended again rather than replaced.
        builder.appendQueryParameter("query", (String)queryData.query);
        builder.appendQueryParameter("pubId", (String)queryData.pubId);
        builder.appendQueryParameter("mappver", (String)queryData.appVersion);
        final Map map = (Map)queryData.extraParams;
        for (final String key : (Set<String>)map.keySet()) {
            builder.appendQueryParameter(key, (String)map.get(key));
        }
        Uri uri = builder.build();
        final n8_2 adData = cb.adData;
        // Only when ad data is present is the built Uri passed to n8_2.c, together with a value
        // taken from the ad data for this context. If that throws o8_2, the error is logged and
        // the unchanged uri is kept.
        if (adData != null) {
            try {
                final Context context = cb.context;
                uri = n8_2.c(uri, adData.b.f(context));
            }
            catch (final o8_2 e) {
                AdLog.log("Unable to process ad data", e);
            }
        }
        // Only the encoded query of the final Uri, not its scheme or path, is handed to j6_2.s
        // together with the base URL and "#". Whatever that returns is the task's result.
        return j6_2.s(cb.getBaseUrl(), "#", uri.getEncodedQuery());
    }

    // The art itself is loaded on the main thread in onPostExecute.
    public static Object readArtwork(final AdLoadTask adLoadTask, final Void[] array) {
        final ArtData artwork = ((NameArtView)adLoadTask.payload).artwork;
        return null;
    }

    /**
     * Type 1 goes to readArtwork. Type 0 and any other value fall through to buildAdUrl.
     */
    public final Object doInBackground(final Object[] array) {
        switch (this.taskType) { case 1:
            return readArtwork(this, (Void[])array);
        default:
            return buildAdUrl(this, (Void[])array);
        }
    }

    public final void onPostExecute(final Object o) {
        switch (this.taskType) { case 1:
            this.showArtwork((Void)o);
            return;
        default:
            final GradientCallback cb = (GradientCallback)this.payload;
            final WebView webView = cb.webView;
            // For type 0 a page is loaded only when both the WebView and the result are non-null.
            // Otherwise the result is dropped without a message.
            if (webView != null) {
                if (o != null) {
                    webView.loadUrl((String)o);
                }
                return;
            }
            return;
        }
    }

    public final void onPreExecute() {
        switch (this.taskType) { case 1:
            super.onPreExecute();
            return;
        default:
            super.onPreExecute();
            return;
        }
    }



    public final void showArtwork(final Void void1) {
        super.onPostExecute((Object)void1);
        // The file name is passed directly to ViewFinder.loadArt along with the asset manager. The
        // result replaces the view's artwork even when it is null.
        final ArtData artwork = ViewFinder.loadArt(((NameArtView)this.payload).getContext(), ((NameArtView)this.payload).artFileName, ((NameArtView)this.payload).getContext().getAssets());
        ((NameArtView)this.payload).artwork = artwork;
        if (((NameArtView)this.payload).artwork != null) {
            final ArtSize size = ((NameArtView)this.payload).artwork.size;
            float n;
            float n2;
            if (size != null) {
                n = ((NameArtView)this.payload).size;
                n2 = size.width;
            }
            else {
                n = ((NameArtView)this.payload).size;
                n2 = 1048.0f;
            }
            // The scale is view size over art width, using 1048 when the art has no size. For
            // example, a 2096-pixel view with no stored size gives 2096 / 1048 = 2.
            CurveTable.scaleTo(((NameArtView)this.payload).artwork, n / n2);
            ((NameArtView)this.payload).backgroundView.setBgClass(((NameArtView)this.payload).artwork.background);
            // Small print is on only for a type-2 background whose resId resolves to bg21 through
            // bg41. It is switched off in every other case, so no earlier value carries over.
            if (((NameArtView)this.payload).artwork.background.type == 2) {
                final int resolveBackgroundResId = CurveTable.resolveBackgroundResId(((NameArtView)this.payload).artwork.background.resId);
                if (resolveBackgroundResId == R.drawable.bg21 || resolveBackgroundResId == R.drawable.bg22 || resolveBackgroundResId == R.drawable.bg23 || resolveBackgroundResId == R.drawable.bg24 || resolveBackgroundResId == R.drawable.bg25 || resolveBackgroundResId == R.drawable.bg26 || resolveBackgroundResId == R.drawable.bg27 || resolveBackgroundResId == R.drawable.bg28 || resolveBackgroundResId == R.drawable.bg29 || resolveBackgroundResId == R.drawable.bg30 || resolveBackgroundResId == R.drawable.bg31 || resolveBackgroundResId == R.drawable.bg32 || resolveBackgroundResId == R.drawable.bg33 || resolveBackgroundResId == R.drawable.bg34 || resolveBackgroundResId == R.drawable.bg35 || resolveBackgroundResId == R.drawable.bg36 || resolveBackgroundResId == R.drawable.bg37 || resolveBackgroundResId == R.drawable.bg38 || resolveBackgroundResId == R.drawable.bg39 || resolveBackgroundResId == R.drawable.bg40 || resolveBackgroundResId == R.drawable.bg41) {
                    ((NameArtView)this.payload).logoView.setPrintLogoSmall(true);
                }
                else {
                    ((NameArtView)this.payload).logoView.setPrintLogoSmall(false);
                }
            }
            else {
                ((NameArtView)this.payload).logoView.setPrintLogoSmall(false);
            }
            // When artLines is set, stickers and text lines are applied together. Otherwise only
            // the stickers are applied.
            if (((NameArtView)this.payload).artLines != null) {
                ((NameArtView)this.payload).logoView.setStickerAndTextData(((NameArtView)this.payload).artwork.stickers, ((NameArtView)this.payload).artLines);
            }
            else {
                ((NameArtView)this.payload).logoView.setStickersAndTextClassArray(((NameArtView)this.payload).artwork.stickers);
            }
            // Brushes are optional. When they are absent, nameView keeps its existing paint data.
            if (((NameArtView)this.payload).artwork.brushes != null) {
                ((NameArtView)this.payload).nameView.setPaintDataFromJSON(((NameArtView)this.payload).artwork.brushes);
            }
            ((NameArtView)this.payload).rendered = false;
            ((NameArtView)this.payload).backgroundView.invalidate();
            ((NameArtView)this.payload).logoView.invalidate();
            ((NameArtView)this.payload).nameView.invalidate();
        }
        else {
            // On a null load only an error is logged. The layers are not invalidated and keep
            // their previous content.
            Log.e("LOGO_Art", "onPostExecute: nameArtClass not initialized ....... ");
        }
    }

}
