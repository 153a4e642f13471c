/*
 * One canvas class plays two roles, chosen by the kind passed at construction. Kind 0 reacts to
 * element selection changes by switching the activity's tool and option panels. Kind 1 loads a
 * saved design into the editor when its layout changes. For kind 1, the design is read from assets
 * or from a file named by intent extras and scaled to the view's width. It is then handed to the
 * activity's background, editor and paint views, which are all redrawn. Every callback reaches
 * into the CreateTextActivity's binding and views directly, so it must only run after that
 * activity has set them up.
 */
package app.logo.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;

import app.brush.ElementCanvasView;
import app.graphics.CurveTable;
import app.model.BackgroundData;
import app.model.LogoData;
import app.storage.ViewFinder;
import com.galnotor.logomaker.CreateTextActivity;

import java.util.Vector;

public final class CreateTextLayoutCallback extends ElementCanvasView {
    /**
     * Only 0 and 1 have behaviour: 0 drives the panel switching in the selection callbacks and 1
     * drives design loading in onLayout. Any other value just lays out like the parent.
     */
    public final int kind;
    public final CreateTextActivity activity;

    public CreateTextLayoutCallback(CreateTextActivity activity, Context context, int kind) {
        super(context);
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onElementChanged() {
        // Only kind 0 asks the logo container to redraw. It uses postInvalidate, which may be
        // called from any thread.
        switch (this.kind) {
            case 0:
                CreateTextActivity activity = this.activity;
                activity.binding.logoContainer.postInvalidate();
                return;
            default:
                return;
        }
    }

    @Override
    public void onElementDeselected() {
        // Kind 0 returns the screen to the main tools. Text tool options are hidden first, then
        // the element options panel is removed and the main tools are shown again.
        switch (this.kind) {
            case 0:
                CreateTextActivity activity = this.activity;
                activity.hideTextToolOptions();
                activity.binding.elementOptionsLayout.setVisibility(View.GONE);
                activity.binding.mainToolsLayout.setVisibility(View.VISIBLE);
                return;
            default:
                return;
        }
    }

    @Override
    public void onElementSelected() {
        // Kind 0 closes the layers panel and swaps the main tools for the element tools and
        // options. Which sub-panels show depends on the type of the selected element.
        switch (this.kind) {
            case 0:
                CreateTextActivity activity = this.activity;
                activity.hideLayers(null);
                activity.binding.elementToolsLayout.setVisibility(View.VISIBLE);
                activity.binding.elementOptionsLayout.setVisibility(View.VISIBLE);
                activity.binding.mainToolsLayout.setVisibility(View.GONE);
                // A TextStickerView gets the text options and text tools. Any other element falls
                // through to the sticker tools below, and so does a null selection, because
                // instanceof is false for null.
                if (getSelectedElement() instanceof TextStickerView) {
                    activity.binding.textOptionsLayout.setVisibility(View.VISIBLE);
                    activity.binding.textToolsLayout.setVisibility(View.VISIBLE);
                    activity.binding.stickerToolsLayout.setVisibility(View.GONE);
                    return;
                }
                activity.binding.textOptionsLayout.setVisibility(View.GONE);
                activity.binding.stickerToolsLayout.setVisibility(View.VISIBLE);
                activity.binding.textToolsLayout.setVisibility(View.GONE);
                return;
            default:
                return;
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Both kinds run the parent layout. Kind 1 then loads a design, but only when the bounds
        // changed.
        switch (this.kind) {
            case 1:
                super.onLayout(changed, left, top, right, bottom);
                if (changed) {
                    CreateTextActivity activity = this.activity;
                    // Loading is skipped once logoData is set, and it needs the boolean extra to
                    // be true. If a load returned null, a later changed layout tries again.
                    if (activity.logoData == null && activity.getIntent().getBooleanExtra("is path there", false)) {
                        String path = activity.getIntent().getStringExtra("path_string");
                        Log.d("LOGO_Art", "File Name of the art that is being opened: " + path);
                        String[] words = null;
                        String userText = activity.getIntent().getStringExtra("user_text");
                        if (userText != null) {
                            // Splits on single spaces and drops the blank pieces. For example, "
                            // Big  Red " trims to "Big  Red", splits into "Big", "" and "Red", and
                            // keeps only "Big" and "Red". A null extra leaves words null.
                            String[] split = userText.trim().split(" ");
                            Vector vector = new Vector();
                            for (int i6 = 0; i6 < split.length; i6++) {
                                String trim = split[i6].trim();
                                if (trim.length() > 0) {
                                    vector.add(trim);
                                }
                            }
                            words = new String[vector.size()];
                            vector.copyInto(words);
                        }
                        // A true from_assets extra picks the asset loader; otherwise the same path
                        // is read as a file.
                        if (activity.getIntent().getBooleanExtra("from_assets", false)) {
                            activity.logoData = ViewFinder.loadFromAssets(activity.getApplicationContext(), path, activity.getAssets());
                        } else {
                            activity.logoData = ViewFinder.loadFromFile(activity.getApplicationContext(), path);
                        }
                        LogoData logoData = activity.logoData;
                        if (logoData != null) {
                            // Scale the saved design from its original width (1048 by default) to this view
                            float width = (float) getWidth();
                            // The factor is view width divided by saved width. For example, a
                            // 524-pixel view with a saved width of 1048 gives 0.5, which scaleLogo
                            // then applies to the whole design.
                            if (logoData.size != null) {
                                width /= activity.logoData.size.width;
                            } else {
                                width /= 1048.0f;
                            }
                            CurveTable.scaleLogo(activity.logoData, width);
                            activity.backgroundView.setBgClass(activity.logoData.background);
                            BackgroundData background = activity.logoData.background;
                            // Background type 2 also resolves its source and passes the result to
                            // updatePrintLogoSize. Any non-zero type makes the container
                            // background transparent.
                            if (background.type == 2) {
                                CreateTextActivity.updatePrintLogoSize(activity, CurveTable.resolveBackground(background.source));
                            }
                            if (activity.logoData.background.type != 0) {
                                activity.binding.logoContainer.setBackgroundColor(Color.TRANSPARENT);
                            }
                            // With user words, the saved elements are handed over together with
                            // those words; without them, only the saved elements are passed.
                            if (words != null) {
                                activity.editorView.setElementsWithText(activity.logoData.elements, words);
                            } else {
                                activity.editorView.setStickersAndTextClassArray(activity.logoData.elements);
                            }
                            // Paint data is restored last, then all three views are asked to
                            // redraw.
                            activity.paintView.setPaintDataFromJSON(activity.logoData.paintData);
                            activity.backgroundView.postInvalidate();
                            activity.editorView.postInvalidate();
                            activity.paintView.postInvalidate();
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            default:
                super.onLayout(changed, left, top, right, bottom);
                return;
        }
    }
}
