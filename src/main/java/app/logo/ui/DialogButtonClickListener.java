/*
 * Handles button clicks in the text editor's dialogs, with the action code fixed at construction.
 * Every action dismisses the dialog; codes 2, 3 and 4 also do work on the editor activity.
 */
package app.logo.ui;

import android.app.Dialog;
import android.view.View;

import com.galnotor.logomaker.CreateTextActivity;

public final class DialogButtonClickListener implements View.OnClickListener {
    public final int action;
    public final CreateTextActivity activity;
    public final Dialog dialog;

    public DialogButtonClickListener(CreateTextActivity activity, Dialog dialog, int action) {
        this.action = action;
        this.activity = activity;
        this.dialog = dialog;
    }

    public final void onClick(View it) {
        switch (action) {
            case 0:
                dialog.dismiss();
                break;
            case 1:
                dialog.dismiss();
                break;
            case 2:
                // The colour mode is set to 2 before the image picker opens, so it is already in
                // place when the picked file comes back.
                activity.colorMode = 2;
                activity.fileLauncher.launch("image/*");
                dialog.dismiss();
                break;
            case 3:
                dialog.dismiss();
                // Actions 3 and 4 differ only in the flag passed to saveLogo: false for 3, true
                // for 4.
                activity.saveLogo(false);
                break;
            case 4:
                dialog.dismiss();
                activity.saveLogo(true);
                break;
            default:
                dialog.dismiss();
                break;
        }
    }
}
