package app.logo.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import com.galnotor.logomaker.CropActivity;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Decodes the cropped bytes off the UI thread. Then, on the UI thread, it closes the activity and
 * writes the result to a file.
 */
public final class SaveCroppedImageTask extends AsyncTask<Void, Void, Void> {
    public final CropActivity activity;
    public ProgressDialog progressDialog;

    public SaveCroppedImageTask(CropActivity cropActivity) {
        activity = cropActivity;
    }

    @Override
    public Void doInBackground(Void[] params) {
        byte[] cropB = activity.cropView.getCropB();
        // The result goes into the static cropBitmap so onPostExecute can read it after the
        // background step.
        CropActivity.cropBitmap = BitmapFactory.decodeByteArray(cropB, 0, cropB.length);
        // The source bitmap is recycled here, so nothing may draw it after this point.
        activity.bitmap.recycle();
        return null;
    }

    @Override
    public void onPostExecute(Void param) {
        progressDialog.dismiss();
        // finish() only schedules the close, so imagePath is still assigned within this same
        // callback.
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
        Bitmap croppedBitmap = CropActivity.cropBitmap;
        File filesDir = activity.getFilesDir();
        // Store the cropped bitmap as a JPEG in the temp folder; the path stays null on failure
        File file = new File(filesDir.getPath(), "tempFiles/" + System.currentTimeMillis());
        String path;
        try {
            // The mkdirs result is ignored. A missing folder surfaces as an exception from
            // FileOutputStream and leaves the path null.
            file.getParentFile().mkdirs();
            FileOutputStream out = new FileOutputStream(file);
            if (croppedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                path = file.getPath();
            } else {
                path = null;
            }
            out.close();
        } catch (Exception e) {
            path = null;
        }

        CropActivity.imagePath = path;
        super.onPostExecute(param);
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        progressDialog = new ProgressDialog(activity);
        // The dialog is not cancelable, so only dismiss() in onPostExecute closes it.
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }
}
