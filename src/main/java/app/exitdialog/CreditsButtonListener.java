package app.exitdialog;

import android.view.View;

// Click handler of the credits dialog: mode 0 closes it, any other mode runs the buy-more action

public final class CreditsButtonListener implements View.OnClickListener {
    public final int mode;

    public final CreditsAddedDialog dialog;

    public CreditsButtonListener(CreditsAddedDialog dialog, int mode) {
        this.mode = mode;

        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        CreditsAddedDialog dialog = this.dialog;
        switch (this.mode) {
            case 0:
                dialog.dismiss();
                return;
            default:
                dialog.onBuyMore.invoke();
                return;
        }
    }
}
