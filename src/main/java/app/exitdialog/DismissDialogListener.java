/*
 * Dialog button listener that dismisses the dialog whichever button index it was built with.
 */
package app.exitdialog;

import android.content.DialogInterface;

import kotlin.jvm.internal.Intrinsics;

public final class DismissDialogListener implements DialogInterface.OnClickListener {
    public final int buttonIndex;

    public DismissDialogListener(int buttonIndex) {
        this.buttonIndex = buttonIndex;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // Both branches dismiss. Index 0 first checks the dialog is non-null and throws
        // NullPointerException if it is not, while other indices dismiss directly.
        if (buttonIndex != 0) {
            dialogInterface.dismiss();
        } else {
            Intrinsics.checkNotNullParameter(dialogInterface, "dialogInterface");
            dialogInterface.dismiss();
        }
    }
}
