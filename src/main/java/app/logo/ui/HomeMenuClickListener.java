/*
 * Handles the buttons of dialogs on the home screen. Actions 0 and 1 open the store through
 * DensityUtils.openStore with true or false and close the dialog. Any other action closes the
 * dialog and opens a share chooser with an invitation text.
 */
package app.logo.ui;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import app.logo.DensityUtils;
import com.galnotor.logomaker.LogoMakerHomeActivity;
import com.galnotor.logomaker.R;

public final class HomeMenuClickListener implements View.OnClickListener {
    /**
     * This constructor always sets action 2, so it leads only to the share path.
     */
    public HomeMenuClickListener(Dialog dialog, LogoMakerHomeActivity activity) {
        action = 2;
        this.dialog = dialog;
        this.activity = activity;
    }
    public final int action;
    public final Dialog dialog;
    public final LogoMakerHomeActivity activity;

    public HomeMenuClickListener(LogoMakerHomeActivity activity, Dialog dialog, int action) {
        this.action = action;
        this.activity = activity;
        this.dialog = dialog;
    }

    public final void onClick(View it) {
        switch (action) {
            case 0:
                // Both store options call openStore first and dismiss the dialog after it.
                onPositiveOption(activity, dialog, it);
                break;
            case 1:
                onNegativeOption(activity, dialog, it);
                break;
            default:
                dialog.dismiss();
                // The dialog is dismissed first, then the invitation message, a space and the link
                // go out as plain text through a chooser.
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                String msg = activity.getString(R.string.invitation_message) + " " + "https://invite.example/app";
                sendIntent.putExtra(Intent.EXTRA_TEXT, msg);
                sendIntent.setType("text/plain");
                activity.startActivity(Intent.createChooser(sendIntent, activity.getResources().getString(R.string.share_app)));
        }
    }

    private static void onPositiveOption(LogoMakerHomeActivity activity, Dialog dialog, View it) {
        DensityUtils.openStore(activity, true);
        dialog.dismiss();
    }

    private static void onNegativeOption(LogoMakerHomeActivity activity, Dialog dialog, View it) {
        DensityUtils.openStore(activity, false);
        dialog.dismiss();
    }
}
