/*
 * Reacts to seek bar moves, with the mode fixed per instance. Mode 0 edits the selected sticker in
 * the text editor by the current tool mode: opacity, letter spacing, scale, rotation or hue. Modes
 * 1 to 4 set a text sticker's shadow size, Y rotation, Z rotation or arc type straight from the
 * progress. Any other mode sets the logo size in settings. The target is cast to
 * CreateTextActivity or SettingsActivity by mode, so a wrong pairing throws ClassCastException.
 */
package app.logo.ui;

import android.util.Log;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.exitdialog.CreditStore;
import app.logo.DensityUtils;
import com.galnotor.logomaker.CreateTextActivity;
import com.galnotor.logomaker.store.SettingsActivity;
import modes.SizeModeResolver;

public final class TextSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final int mode;
    public final AppCompatActivity target;

    public TextSeekBarListener(AppCompatActivity target, int mode) {
        this.mode = mode;
        this.target = target;
    }


    @Override
    public final void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
        switch (mode) {
            case 0:
                final CreateTextActivity activity = (CreateTextActivity) target;
                BaseSticker sticker = activity.editorView.getSelectedElement();
                // Only mode 0 checks fromUser, so only here do changes made in code, not by the
                // user, leave the sticker alone.
                if (sticker != null && fromUser) {
                    switch (SizeModeResolver.ordinalOf(activity.toolMode)) {
                        case 1: // OPACITY
                            // The mapped value is inverted: a mapped value of 0 gives alpha 255
                            // and 255 gives alpha 0.
                            int alpha = 255 - (int) DensityUtils.mapProgress(0, 255, progress);
                            if (sticker instanceof StickerItem) {
                                ((StickerItem) sticker).alpha = alpha;
                            } else if (sticker instanceof TextStickerView) {
                                ((TextStickerView) sticker).props.alpha = alpha;
                            }
                            break;
                        case 2:  // LETTER SPACING
                            if (sticker instanceof TextStickerView) {
                                TextStickerView textSticker = (TextStickerView) sticker;
                                // Once spacing changes, initPointsForText rebuilds the text's
                                // points so the new spacing takes effect.
                                float letterSpacing = DensityUtils.mapProgress(-0.2f, 1.5f, progress);
                                Log.d("LOGO_Art", "setLetterSpacing: " + letterSpacing);
                                textSticker.props.letterSpacing = letterSpacing;
                                textSticker.initPointsForText();
                            } else {
                                // These early returns skip the invalidate below, since nothing was
                                // changed.
                                return;
                            }
                            break;
                        case 3:  // SCALE
                            if (sticker instanceof StickerItem) {
                                StickerItem photo = (StickerItem) sticker;
                                float scale = DensityUtils.mapProgress(0, 3, progress);
                                // The base is the larger of the two view-to-bitmap ratios, and the
                                // slider's mapped value is added on top of it.
                                float baseScale = Math.max(photo.viewWidth / photo.sourceBitmap.getWidth(),
                                        photo.viewHeight / photo.sourceBitmap.getHeight());
                                Log.d("LOGO_Art", "getMinmumScale: " + baseScale);
                                photo.applyScale(baseScale + scale);
                            } else if (sticker instanceof TextStickerView) {
                                TextStickerView textSticker = (TextStickerView) sticker;
                                float scale = DensityUtils.mapProgress(0, 1.0f, progress);
                                float baseScalePx = 0.015f + scale;
                                // Example: an editor 1000 px wide and a mapped scale of 0.5 give
                                // 1000 / 4 × 0.515 = 128.75 px.
                                float scalePx = activity.editorView.getWidth() / 4f * baseScalePx;
                                textSticker.setSize(scalePx);
                            } else {
                                return;
                            }
                            break;
                        case 4: // ROTATE
                            // Rotation is stored on the shared props of any sticker type, so it
                            // needs no type check.
                            float rotate = DensityUtils.mapProgress(0, 360, progress);
                            sticker.props.rotation = rotate;
                            break;
                        case 0: // HUE
                            if (sticker instanceof StickerItem) {
                                // Example: mapped values 0, 180 and 360 give hues of -180, 0 and
                                // 180.
                                int hue = (int) DensityUtils.mapProgress(0, 360, progress) - 180;
                                ((StickerItem) sticker).applyColorEffect(hue, 4);
                            } else {
                                return;
                            }
                            break;
                        default:
                            return;
                    }
                    // Only reached after a change was made; postInvalidate requests a redraw and
                    // may be called from any thread.
                    activity.editorView.postInvalidate();
                }
                break;
            case 1:
                final CreateTextActivity activity1 = (CreateTextActivity) target;
                BaseSticker sticker1 = activity1.editorView.getSelectedElement();
                if (sticker1 instanceof TextStickerView) {
                    TextStickerView textSticker = (TextStickerView) sticker1;
                    // The progress is used unscaled, so progress 12 gives shadow size 12.0.
                    float shadowSize = (float) progress;
                    textSticker.props.shadowSize = shadowSize;
                    // The clamp keeps shadowSize at zero or above.
                    if (shadowSize < 0.0f) {
                        textSticker.props.shadowSize = 0f;
                    }
                    activity1.editorView.postInvalidate();
                }
                break;
            case 2:
                final CreateTextActivity activity2 = (CreateTextActivity) target;
                BaseSticker sticker2 = activity2.editorView.getSelectedElement();
                if (sticker2 instanceof TextStickerView) {
                    TextStickerView textSticker = (TextStickerView) sticker2;
                    // Unlike mode 0, modes 2 to 4 write the raw progress with no mapping and no
                    // fromUser check.
                    textSticker.props.rotationY = progress;
                    activity2.editorView.postInvalidate();
                }
                break;
            case 3:
                final CreateTextActivity activity3 = (CreateTextActivity) target;
                BaseSticker sticker3 = activity3.editorView.getSelectedElement();
                if (sticker3 instanceof TextStickerView) {
                    TextStickerView textSticker = (TextStickerView) sticker3;
                    textSticker.props.rotationZ = progress;
                    activity3.editorView.postInvalidate();
                }
                break;
            case 4:
                final CreateTextActivity activity4 = (CreateTextActivity) target;
                BaseSticker sticker4 = activity4.editorView.getSelectedElement();
                if (sticker4 instanceof TextStickerView) {
                    TextStickerView textSticker = (TextStickerView) sticker4;
                    textSticker.props.arcType = progress;
                    activity4.editorView.postInvalidate();
                }
                break;
            default:
                final SettingsActivity activity5 = (SettingsActivity) target;
                activity5.getStore();
                activity5.getStore();
                // The stored minimum defaults to 50 when unset.
                int logoMinDimension = CreditStore.sharedPreferences.getInt("key_min_logo_size", 50);
                // Example: a minimum of 50 and progress 30 store a size of 80.
                int selectedSize = logoMinDimension + progress;

                // Save as user_selected_size
                CreditStore.sharedPreferences.edit().putInt("user_selected_size", selectedSize).apply();
                // Update UI
                TextView sizeText = activity5.binding.logoSizeText;
                activity5.getStore();
                // The label is read back through CreditStore.getLogoSize instead of from
                // selectedSize, and the same value is shown as both width and height.
                int width = CreditStore.getLogoSize();
                activity5.getStore();
                int height = CreditStore.getLogoSize();
                sizeText.setText(width + " x " + height + " Pixels");
                break;
        }
    }

    /**
     * Touch start and stop are ignored; every update goes through onProgressChanged.
     */
    @Override
    public final void onStartTrackingTouch(SeekBar bar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar bar) {
    }
}
