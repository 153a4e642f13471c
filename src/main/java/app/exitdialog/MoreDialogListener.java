/*
 * Dismisses the clicked dialog and then runs the stored callback.
 */
package app.exitdialog;

import android.content.DialogInterface;

import androidx.annotation.NonNull;

import kotlin.jvm.functions.Function0;

// More Dialog Action
public final class MoreDialogListener implements DialogInterface.OnClickListener {

    /**
     * Case 0 and the default do the same thing: dismiss first, then invoke more, so the callback
     * runs with the dialog already closed.
     */
    public final int mode;
    public final Function0 more;

    public MoreDialogListener(Function0 homeActionCallable, int mode) {
        this.mode = mode;
        this.more = homeActionCallable;
    }

    @Override
    public final void onClick(@NonNull DialogInterface dialog, int which) {
        switch (this.mode) {
            case 0: {
                dialog.dismiss();
                this.more.invoke();
                return;
            }
            default: {
                dialog.dismiss();
                this.more.invoke();
                return;
            }
        }
    }
}
