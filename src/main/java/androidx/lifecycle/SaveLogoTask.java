package androidx.lifecycle;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.view.View;

import app.ads.CallbackTask;
import app.exitdialog.CreditStore;
import app.logo.DensityUtils;
import app.logo.UriCallback;
import app.model.LogoData;
import app.storage.ViewFinder;

import com.galnotor.logomaker.CreateTextActivity;
import com.galnotor.logomaker.FinalImagePreviewActivity;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The editor's save, posted once the canvas has redrawn without grid and selection: the canvas is
 * drawn at the user's logo size into a PNG (flag true) or a JPEG (flag false) in
 * Pictures/SweetLogoMaker, the design goes to Documents/LOGO_ART/MyLogo<ts>.txt, and when the
 * picture is indexed the final preview opens (after the interstitial, when one is loaded).
 */
public final class SaveLogoTask implements Runnable, UriCallback {
    public final CreateTextActivity activity;
    public final boolean png;
    public final ProgressDialog progressDialog;
    public String name;
    public String path;
    public Uri uri;
    public int step;

    public SaveLogoTask(CreateTextActivity activity, boolean png, ProgressDialog dialog) {
        this.activity = activity;
        this.png = png;
        this.progressDialog = dialog;
    }

    @Override
    public final void run() {
        CreateTextActivity activity = this.activity;
        switch (this.step) {
            case 1:
                openPreview(activity);
                return;
            default:
                break;
        }
        try {
            View canvasView = activity.binding.editingLayout;
            int size = CreditStore.getLogoSize();
            float scale = size / (float) canvasView.getWidth();
            Bitmap bitmap = Bitmap.createBitmap(size, Math.round(canvasView.getHeight() * scale), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            // A JPEG has no transparency, so an empty background is white rather than black.
            if (!this.png) {
                canvas.drawColor(Color.WHITE);
            }
            canvas.scale(scale, scale);
            canvasView.draw(canvas);

            String name = "MyLogo" + DensityUtils.getTimeStamp();
            this.name = name;
            File picture = new File(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "SweetLogoMaker"),
                    name + (this.png ? ".png" : ".jpg"));
            this.path = picture.getAbsolutePath();

            // The design is kept beside the picture so that the preview's Edit can reopen it.
            LogoData logoData = new LogoData(canvasView.getWidth(), canvasView.getHeight(), activity.backgroundView.getBgClass(),
                    activity.editorView.getStickersAndTextClassArray(), activity.paintView.getJSONPaintData());
            File designFile = ViewFinder.designFile(name);
            designFile.getParentFile().mkdirs();
            FileOutputStream out = new FileOutputStream(designFile);
            out.write(logoData.toJson().getBytes("UTF-8"));
            out.close();

            DensityUtils.saveBitmap("SweetLogoMaker", picture.getName(), bitmap, activity, this);
        } catch (Exception e) {
            Log.e("LOGO_Art", "saveLogo: " + e);
            activity.runOnUiThread(new CallbackTask(17, this));
        }
    }

    @Override
    public final void onUriReady(Uri uri) {
        // The media scanner answers on its own thread; the preview opens on the UI thread.
        this.uri = uri;
        this.step = 1;
        this.activity.runOnUiThread(this);
    }

    public final void openPreview(CreateTextActivity activity) {
        this.progressDialog.dismiss();
        Intent intent = new Intent(activity, FinalImagePreviewActivity.class);
        intent.putExtra("extra_uri", this.uri);
        intent.putExtra("extra_path", this.path);
        intent.putExtra("art_file_name", this.name);
        activity.launchIntent = intent;
        // 2: open launchIntent, then finish (after the interstitial closes, when one is shown).
        activity.pendingCode = 2;
        if (activity.interstitialAd != null) {
            activity.interstitialAd.show(activity);
            return;
        }
        activity.startActivity(intent);
        activity.finish();
    }
}
