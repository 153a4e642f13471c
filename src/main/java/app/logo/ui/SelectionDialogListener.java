/*
 * Grid adapter for a selection dialog. When a sticker is picked it posts an IndexedRunnable of
 * kind 7, carrying itself and the position, to the editor's UI thread and then dismisses the
 * dialog. ids keeps the database ids given at construction.
 */
package app.logo.ui;

import android.app.Dialog;
import android.content.Context;

import com.galnotor.logomaker.CreateTextActivity;

import dispatch.IndexedRunnable;

public final class SelectionDialogListener extends StickerGridAdapter {

    public final CreateTextActivity activity;
    public final int[] ids;
    public final Dialog dialog;

    public SelectionDialogListener(Dialog d, Context c, CreateTextActivity a, int[] data, int[] databaseIds) {
        super(c, data);
        activity = a;
        ids = databaseIds;
        dialog = d;
    }

    @Override
    public final void onStickerSelected(int position) {
        Runnable r = new IndexedRunnable(this, position, 7);
        activity.runOnUiThread(r);
        dialog.dismiss();
    }

}
