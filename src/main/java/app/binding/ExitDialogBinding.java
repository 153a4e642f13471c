/*
 * Holds the exit dialog's views: inflate builds the layout without a parent and finds the two
 * buttons and the ad container by id, and getRoot hands the root ConstraintLayout to whatever
 * shows the dialog.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.galnotor.logomaker.R;

/**
 * View binding of the exit dialog (res/layout/home_exit_dialog.xml).
 */
public final class ExitDialogBinding {
    public final ConstraintLayout root;
    public final Button btnCancel;
    public final Button btnExit;
    public final LinearLayout customAdLayout;

    public ExitDialogBinding(ConstraintLayout root, Button btnCancel, Button btnExit, LinearLayout customAdLayout) {
        this.root = root;
        this.btnCancel = btnCancel;
        this.btnExit = btnExit;
        this.customAdLayout = customAdLayout;
    }

    public static ExitDialogBinding inflate(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.home_exit_dialog, null, false);
        // The root must be a ConstraintLayout for the cast; the lookups fill the constructor's
        // parameters by position.
        return new ExitDialogBinding((ConstraintLayout) view, view.findViewById(R.id.btn_cancel),
                view.findViewById(R.id.btn_exit), view.findViewById(R.id.custom_ad_layout));
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
