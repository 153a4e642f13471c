/*
 * Closes the CreateTextActivity it was built with when the dialog button is clicked, reporting a
 * cancelled result.
 */
package app.exitdialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;

import com.galnotor.logomaker.CreateTextActivity;
import kotlin.jvm.internal.Intrinsics;

public final class FinishActivityListener implements DialogInterface.OnClickListener {

    public final Activity activity;
    public final View.OnClickListener listener = null;


    public FinishActivityListener(CreateTextActivity createTextActivity) {
        this.activity = createTextActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        Activity activity = this.activity;
        Intrinsics.checkNotNullParameter(dialogInterface, "dialog");
        View.OnClickListener onClickListener = this.listener;
        if (onClickListener != null) {
            onClickListener.onClick(null);
        } else {
            // With no listener, the activity reports RESULT_CANCELED to whoever started it for a
            // result and then finishes. The dialog itself is dismissed afterwards in either
            // branch.
            activity.setResult(Activity.RESULT_CANCELED);
            activity.finish();
        }
        dialogInterface.dismiss();
    }
}
