package app.logo.ui;

import android.app.Dialog;
import android.view.View;

import com.galnotor.logomaker.CreateTextActivity;

/**
 * Actions 0, 1 and any unknown action only dismiss. Action 2 opens the image picker, and actions 3
 * and 4 save.
 */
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
                final Dialog dialog = this.dialog;
                dialog.dismiss();
                break;
            case 1:
                final Dialog dialog1 = this.dialog;
                dialog1.dismiss();
                break;
            case 2:
                final CreateTextActivity activity2 = this.activity;
                final Dialog dialog2 = this.dialog;
                // The colour mode is set before the picker launches, so it is already in place
                // when the result comes back.
                activity2.colorMode = 2;
                activity2.fileLauncher.launch("image/*");
                dialog2.dismiss();
                break;
            case 3:
                CreateTextActivity activity3 = this.activity;
                Dialog dialog3 = this.dialog;
                // The dialog closes before saving. Action 3 passes false to saveLogo and action 4
                // passes true.
                dialog3.dismiss();
                int screenUnit = CreateTextActivity.defaultValue;
                activity3.saveLogo(false);
                break;
            case 4:
                CreateTextActivity activity4 = this.activity;
                Dialog dialog4 = this.dialog;
                dialog4.dismiss();
                int screenUnit1 = CreateTextActivity.defaultValue;
                activity4.saveLogo(true);
                break;
            default:
                final Dialog dialog0 = this.dialog;
                dialog0.dismiss();
                break;
        }
    }
}
