/*
 * Holds one Dialog in a final field so that a BaseHolder can carry it.
 */
package app.logo.ui;

import android.app.Dialog;

import base.BaseHolder;

public final class DialogHolder extends BaseHolder {

    public final Dialog dialog;

    public DialogHolder(Dialog dialog) {
        this.dialog = dialog;
    }
}
