package app.exitdialog;

import android.view.View;

/**
 * Buttons of the exit dialog: mode 0 (Exit) closes the dialog and finishes the activity that
 * showed it, any other mode (Cancel) only closes the dialog.
 */
public final class ExitDialogClickListener implements View.OnClickListener {
    public final ExitAdDialog dialog;
    public final int mode;

    public ExitDialogClickListener(ExitAdDialog dialog, int mode) {
        this.dialog = dialog;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                this.dialog.dismiss();
                this.dialog.getActivity().finish();
                return;
            default:
                this.dialog.dismiss();
                return;
        }
    }
}
