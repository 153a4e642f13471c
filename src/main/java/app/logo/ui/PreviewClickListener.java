/*
 * Handles the buttons of the final preview screen, with one listener per button and the action
 * code fixed at construction. Share and edit read imageUri and fileName from the activity at click
 * time. Both analytics calls are skipped when the activity has no analytics instance, and the
 * action itself still runs.
 */
package app.logo.ui;

import android.content.Intent;
import android.view.View;

import app.logo.DensityUtils;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.galnotor.logomaker.CreateTextActivity;
import com.galnotor.logomaker.FinalImagePreviewActivity;
import com.galnotor.logomaker.R;
import com.galnotor.logomaker.testing.SurveyActivity;

/**
 * The action picks the button: 0 survey, 1 close, 2 share, 3 rate, 4 more apps, and any other
 * value reopens the editor.
 */
public final class PreviewClickListener implements View.OnClickListener {
    public final int action;
    public final FinalImagePreviewActivity activity;

    public PreviewClickListener(FinalImagePreviewActivity finalImagePreviewActivity, int action) {
        this.action = action;
        this.activity = finalImagePreviewActivity;
    }

    @Override
    public final void onClick(View view) {
        FinalImagePreviewActivity finalImagePreviewActivity = this.activity;
        switch (this.action) {
            case 0:
                finalImagePreviewActivity.startActivity(new Intent(finalImagePreviewActivity, SurveyActivity.class));
                return;
            case 1:
                finalImagePreviewActivity.finish();
                return;
            case 2:
                // Sends the saved image as a stream, with the share_text string plus a fixed
                // download address as text. The MIME type is always image/jpeg, and the chooser,
                // titled share_app, asks for the receiving app on each share.
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_STREAM, finalImagePreviewActivity.imageUri);
                intent.putExtra(Intent.EXTRA_TEXT, finalImagePreviewActivity.getString(R.string.share_text) + "https://share.example/download");
                intent.setType("image/jpeg");
                finalImagePreviewActivity.startActivity(Intent.createChooser(intent, finalImagePreviewActivity.getResources().getString(R.string.share_app)));
                return;
            case 3:
                FirebaseAnalytics firebaseAnalytics = finalImagePreviewActivity.analytics;
                if (firebaseAnalytics != null) {
                    firebaseAnalytics.logEvent("user_clicked_rate", null);
                }
                // Rate and more apps both go through openStore and differ only in its boolean
                // argument: true here, false in case 4.
                DensityUtils.openStore(finalImagePreviewActivity, true);
                return;
            case 4:
                DensityUtils.openStore(finalImagePreviewActivity, false);
                return;
            default:
                FirebaseAnalytics firebaseAnalytics2 = finalImagePreviewActivity.analytics;
                if (firebaseAnalytics2 != null) {
                    firebaseAnalytics2.logEvent("own_logo_edited", null);
                }
                // Reopens the editor on the saved file. The extra keys, spaces and spelling
                // included, are plain literals with no shared constant here, so any change must
                // match the side that reads them.
                Intent intent2 = new Intent(finalImagePreviewActivity, CreateTextActivity.class);
                intent2.putExtra("is path there", true);
                intent2.putExtra("path_string", finalImagePreviewActivity.fileName);
                intent2.putExtra("collageType", "mannualCollage");
                finalImagePreviewActivity.startActivity(intent2);
                return;
        }
    }
}
