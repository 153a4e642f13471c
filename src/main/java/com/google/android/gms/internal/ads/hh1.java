package com.google.android.gms.internal.ads;

import android.content.Intent;
import android.net.Uri;

import app.logo.UriCallback;
import app.logo.listener.PositionListener;
import app.logo.ui.BaseSticker;
import app.logo.ui.CreateTextClickListener;
import app.logo.ui.TextStickerView;
import colorpicker.ColorPickCallback;

import com.galnotor.logomaker.CreateTextActivity;
import com.galnotor.logomaker.R;
import com.galnotor.logomaker.testing.SurveyActivity;

/**
 * App callbacks merged into one class; the constructor picks the role. 0: the editor's paint size
 * slider. 1: the shadow colour of the selected text (from the editor's shadow colour button).
 * 2: the saved survey picture, shared as a JPEG.
 */
public final class hh1 implements PositionListener, ColorPickCallback, UriCallback {
    public final int T;
    public final Object U;

    public hh1(CreateTextActivity activity) {
        this.T = 0;
        this.U = activity;
    }

    public hh1(CreateTextClickListener listener) {
        this.T = 1;
        this.U = listener;
    }

    public hh1(SurveyActivity activity) {
        this.T = 2;
        this.U = activity;
    }

    @Override
    public final void onPositionChanged(float f) {
        switch (this.T) {
            case 0:
                ((CreateTextActivity) this.U).paintView.setSize(f);
                return;
            default:
                return;
        }
    }

    @Override
    public final void onColorPicked(int color) {
        switch (this.T) {
            case 1:
                CreateTextActivity activity = ((CreateTextClickListener) this.U).activity;
                BaseSticker selected = activity.editorView.getSelectedElement();
                if (selected instanceof TextStickerView) {
                    ((TextStickerView) selected).props.shadowColor = color;
                    activity.editorView.invalidate();
                }
                return;
            default:
                return;
        }
    }

    @Override
    public final void onUriReady(Uri uri) {
        switch (this.T) {
            case 2:
                SurveyActivity activity = (SurveyActivity) this.U;
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("image/jpeg");
                intent.putExtra(Intent.EXTRA_STREAM, uri);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share_app)));
                return;
            default:
                return;
        }
    }
}
