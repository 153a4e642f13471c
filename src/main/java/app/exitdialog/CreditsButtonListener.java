package app.exitdialog;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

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
        int mode = this.mode;

        CreditsAddedDialog dialog = this.dialog;
        switch (mode) {
            case 0:
                Intrinsics.checkNotNullParameter(dialog, "this$0");

                dialog.dismiss();
                return;
            default:
                Intrinsics.checkNotNullParameter(dialog, "this$0");

                dialog.onBuyMore.invoke();
                return;
        }
    }
}
