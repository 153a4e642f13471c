package app.exitdialog;

import android.content.DialogInterface;

import androidx.annotation.NonNull;

import app.functions.Invokable;
import app.logo.ui.HomeActionCallable;
import app.runtime.KotlinIntrinsics;

// More Dialog Action
public final class MoreDialogListener implements DialogInterface.OnClickListener {

    public final int mode;
    public final Invokable more;

    public MoreDialogListener(HomeActionCallable homeActionCallable, int mode) {
        this.mode = mode;
        this.more = homeActionCallable;
    }

    @Override
    public final void onClick(@NonNull DialogInterface dialog, int i) {
        switch (this.mode) {
            case 0: {
                Invokable more = this.more;
                KotlinIntrinsics.checkNotNullParameter(more, "$more");
                dialog.dismiss();
                more.invoke();
                return;
            }
            default: {
                Invokable more2 = this.more;
                KotlinIntrinsics.checkNotNullParameter(more2, "$more");
                dialog.dismiss();
                more2.invoke();
                return;
            }
        }
    }
}
