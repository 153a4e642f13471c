/*
 * Handles the system back press in the text editor: with the layers panel open it only closes the
 * panel, otherwise it asks for confirmation in an AlertDialog whose positive button hands the
 * activity to FinishActivityListener and whose negative button just closes. Every kind takes the
 * default branch, so target has to be a CreateTextActivity.
 */
package androidx.fragment.app;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AlertDialog;

import app.exitdialog.FinishActivityListener;

import com.galnotor.logomaker.CreateTextActivity;
import com.galnotor.logomaker.R;

/**
 * Back-press callback, switched on kind. 1: the editor's back
 * button closes the layers panel when it is open, otherwise asks before leaving the editor.
 */
public final class EditorBackCallback extends OnBackPressedCallback {
    public final int kind;
    public final Object target;

    /**
     * enabled goes to OnBackPressedCallback; while disabled, the callback receives no back
     * presses.
     */
    public EditorBackCallback(int kind, Object target, boolean enabled) {
        super(enabled);
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void handleOnBackPressed() {
        switch (this.kind) {
            default:
                CreateTextActivity activity = (CreateTextActivity) this.target;
                // Returning here consumes the press, so a first press closes the panel and only a
                // second one reaches the dialog.
                if (activity.isLayersShown) {
                    activity.hideLayers(null);
                    return;
                }
                new AlertDialog.Builder(activity)
                        .setTitle(R.string.exit_editor_title)
                        .setMessage(R.string.exit_editor_message)
                        .setPositiveButton(R.string.ok, new FinishActivityListener(activity))
                        .setNegativeButton(R.string.cancel, null)
                        .show();
                return;
        }
    }
}
