/*
 * Closes the editor's video dialog. Action 0 also opens a fixed video through a VIEW intent with
 * the vnd.youtube scheme; any other action only dismisses.
 */
package app.logo.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.galnotor.logomaker.CreateTextActivity;

public final class VideoDialogClickListener implements DialogInterface.OnClickListener {
    public final int action;
    public final CreateTextActivity activity;

    public VideoDialogClickListener(CreateTextActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int i) {
        switch (this.action) {
            case 0:
                // The id appears both in the URI and in the VIDEO_ID extra, so changing the video
                // means changing both.
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("vnd.youtube:DfoHHbjwHAk"));
                intent.putExtra("VIDEO_ID", "DfoHHbjwHAk");
                // Dismissing first closes the dialog before the new activity comes up.
                dialog.dismiss();
                this.activity.startActivity(intent);
                return;
            default:
                dialog.dismiss();
                return;
        }
    }
}
