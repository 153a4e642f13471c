/*
 * Dismisses the dialog whose button was clicked, whatever mode it was created with.
 */
package app.exitdialog;

import android.content.DialogInterface;

import kotlin.jvm.internal.Intrinsics;

// Dismiss dialog on Click

public final class DismissDialogListener2 implements DialogInterface.OnClickListener {
    /**
     * Any int is accepted. Modes 0 and 1 first add a Kotlin null check on the dialog; 2, 3 and
     * every other value dismiss it directly.
     */
    public final int mode;

    public DismissDialogListener2(int mode) {
        this.mode = mode;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.mode) {
            case 0:
                Intrinsics.checkNotNullParameter(dialogInterface, "dialog");

                dialogInterface.dismiss();

                return;
            case 1:
                Intrinsics.checkNotNullParameter(dialogInterface, "dialog");

                dialogInterface.dismiss();

                return;
            case 2:
                dialogInterface.dismiss();

                return;
            case 3:
                dialogInterface.dismiss();

                return;
            default:
                dialogInterface.dismiss();
        }
    }

}
