/*
 * One object serves three callback interfaces, and the constructor chosen fixes both its kind and
 * the type of its target. Each callback acts only for its own kind and returns silently for the
 * others, so the same class can be handed to a slider, a colour picker or a file writer without
 * the calls crossing over.
 */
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
 * Slider, colour and saved-picture callbacks; the constructor picks the role. 0: the editor's paint size
 * slider. 1: the shadow colour of the selected text (from the editor's shadow colour button).
 * 2: the saved survey picture, shared as a JPEG.
 */
public final class EditorAndSurveyCallbacks implements PositionListener, ColorPickCallback, UriCallback {
    /**
     * Only the constructors set this, to 0, 1 or 2, each paired with a matching target type so the
     * casts below hold.
     */
    public final int kind;
    public final Object target;

    public EditorAndSurveyCallbacks(CreateTextActivity activity) {
        this.kind = 0;
        this.target = activity;
    }

    public EditorAndSurveyCallbacks(CreateTextClickListener listener) {
        this.kind = 1;
        this.target = listener;
    }

    public EditorAndSurveyCallbacks(SurveyActivity activity) {
        this.kind = 2;
        this.target = activity;
    }

    @Override
    public final void onPositionChanged(float f) {
        // The slider value goes unchanged to the paint view as the brush size.
        switch (this.kind) {
            case 0:
                ((CreateTextActivity) this.target).paintView.setSize(f);
                return;
            default:
                return;
        }
    }

    @Override
    public final void onColorPicked(int color) {
        switch (this.kind) {
            case 1:
                // The editor is reached through the click listener that opened the picker.
                CreateTextActivity activity = ((CreateTextClickListener) this.target).activity;
                BaseSticker selected = activity.editorView.getSelectedElement();
                // Only text elements carry a shadow colour; with an image or nothing selected the
                // pick is dropped without a redraw.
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
        switch (this.kind) {
            case 2:
                SurveyActivity activity = (SurveyActivity) this.target;
                // The read-permission flag lets the chosen app open the content URI, and the
                // chooser is titled with the share_app string.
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
