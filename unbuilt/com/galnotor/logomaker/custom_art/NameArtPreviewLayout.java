/*
 * Shows a square preview of a name art as stacked layers inside one RelativeLayout: background,
 * paint strokes, the logo with stickers and text, and an overlay. setText stores the text and
 * fonts, cancels any pending load and requests a layout. onLayout then sees needsReload and calls
 * loadWhenMeasured, which polls until the view has a width, shows a placeholder and hides the
 * layers. ArtLoadTask then loads the ArtData for the text, scales it to the preview size, feeds
 * each layer and reveals them. onMeasure makes the view square from the width it is given.
 */
package com.galnotor.logomaker.custom_art;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Point;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.galnotor.logomaker.R;
import com.galnotor.logomaker.art.ArtData;
import com.galnotor.logomaker.art.ArtLoader;
import com.galnotor.logomaker.art.ArtRenderer;
import com.galnotor.logomaker.common.AppUtils;
import com.galnotor.logomaker.common.BitmapUtils;
import com.galnotor.logomaker.views.ArtCanvasView;
import com.galnotor.logomaker.views.TextPaintView;

/**
 * Layout that previews a name art's background, paints and elements.
 */

public class NameArtPreviewLayout extends LinearLayout {

    static int TAG_PRINT_LOGO = 1;
    static int TAG_TEXT = 3;

    static int TAG_BACKGROUND = 4;
    /**
     * Seeds previewSize with the screen width until the first onMeasure supplies the real width.
     */
    private final Point canvasSize = new Point();
    public OverlayView overlayView;
    ArtCanvasView printLogoView, backgroundView;
    TextPaintView textView;
    int previewSize;
    private ArtData artData;
    private boolean showPlaceholder;
    private String[] fontNames;
    /**
     * Starts empty, so setText("") returns true and never triggers a load.
     */
    private String text = "";
    private ArtLoadTask loadTask;
    /**
     * Set by setText and consumed by the next onLayout, which starts the reload.
     */
    private boolean needsReload = false;
    private final Bitmap placeholderBitmap;

    public NameArtPreviewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // onDraw draws the placeholder while the art loads.
        setWillNotDraw(false);

        canvasSize.x = AppUtils.getScreenWidth();
        canvasSize.y = AppUtils.getScreenHeight();

        placeholderBitmap = BitmapUtils.fromDrawable(getContext(), R.drawable.shape9);

        AppUtils.dpToPx(getContext(), 12.0F);
        previewSize = canvasSize.x;

        LinearLayout.LayoutParams rootParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        RelativeLayout root = new RelativeLayout(context);
        root.setLayoutParams(rootParams);

        printLogoView = new ArtCanvasView(context);
        printLogoView.setPrintLogo(true);
        printLogoView.setTag(TAG_PRINT_LOGO);
        printLogoView.setInteractive(false);

        // Background
        backgroundView = new ArtCanvasView(context);
        backgroundView.setTag(TAG_BACKGROUND);
        backgroundView.setBackgroundClass(true);

        // RelativeLayout draws children in the order they are added, so the background is at the
        // bottom, then the paint layer, the logo, and the overlay on top.
        root.addView(backgroundView);

        //Paints data
        textView = new TextPaintView(context);
        textView.setTag(TAG_TEXT);
        root.addView(textView);

        // Add views
        root.addView(printLogoView);
        if (!backgroundView.hasBackground()) {
            backgroundView.setBackgroundColor(Color.WHITE);
        }

        overlayView = new OverlayView(context);

        root.addView(overlayView);


        addView(root);
    }

    private void loadWhenMeasured() {
        // Before the first measure the width is 0, so the check repeats every 50 ms until a width
        // exists.
        if (getMeasuredWidth() < 1) {
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadWhenMeasured();
                }
            }, 50);
            return;
        }

        showPlaceholder = true;
        // The layers would cover the placeholder, so they stay hidden until the art is applied.
        getChildAt(0).setVisibility(INVISIBLE);
        invalidate();
        loadTask = new ArtLoadTask();
        loadTask.execute();
    }

    /**
     * Returns true when the text is unchanged and nothing reloads; returns false when a reload has
     * been scheduled.
     */
    public boolean setText(String text, String[] fontNames, AssetManager assets) {
        if (text.equals(this.text)) return true;

        if (loadTask != null) {
            // A cancelled AsyncTask does not run onPostExecute, so art for the previous text is
            // never applied over the new request.
            loadTask.cancel(true);
        }

        this.text = text;
        this.fontNames = fontNames;
        needsReload = true;
        // The layout pass this requests reaches onLayout, which starts the load because
        // needsReload is set.
        requestLayout();
        return false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (showPlaceholder) {
            if (placeholderBitmap != null) {
                Matrix m = new Matrix();

                // Fits the bitmap inside the view and centres it; for a 1000x1000 view and a
                // 200x100 bitmap, s = min(5, 10) = 5, the scaled size is 1000x500, and it is
                // shifted down by 250.
                float s = Math.min(
                        ((float) getMeasuredWidth() / (float) placeholderBitmap.getWidth()),
                        ((float) getMeasuredHeight() / (float) placeholderBitmap.getHeight())
                );
                float wDiff = getMeasuredWidth() - placeholderBitmap.getWidth() * s;
                float hDiff = getMeasuredHeight() - placeholderBitmap.getHeight() * s;
                m.preScale(s, s);
                m.postTranslate(wDiff / 2f, hDiff / 2f);

                canvas.drawBitmap(placeholderBitmap, m, null);
            }
        } else {
            super.onDraw(canvas);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        View v = getChildAt(0);

        Log.d("NameArt", "onLayout: " + v.getMeasuredWidth());

        AppUtils.dpToPx(getContext(), 6.0F);
        // Lays out the layer container as a previewSize square at the origin, ignoring the bounds
        // passed in.
        v.layout(0, 0, previewSize, previewSize);

        // A size change or new text restarts loading; the flag is cleared so the next plain layout
        // does not reload again.
        if (changed || needsReload) {
            loadWhenMeasured();
            needsReload = false;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is ignored: both sides come from the width, so a 1080-pixel-wide spec yields a
        // 1080x1080 view and child.
        previewSize = MeasureSpec.getSize(widthMeasureSpec);

        View v = getChildAt(0);
        measureChild(v, MeasureSpec.makeMeasureSpec(previewSize, MeasureSpec.getMode(widthMeasureSpec)), MeasureSpec.makeMeasureSpec(previewSize, MeasureSpec
                .getMode(widthMeasureSpec)));

        setMeasuredDimension(previewSize, previewSize);
        Log.d("NameArt", "onMeasure: " + getMeasuredWidth());
    }

    class ArtLoadTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... params) {

            if (artData == null) {
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            // Loading runs here on the main thread, after doInBackground returns without doing any
            // work.
            artData = ArtLoader.load(getContext(), text, getContext().getAssets());

            if (artData != null) {

                float sc;

                if (artData.canvas != null) {
                    // Scales the art from its stored canvas width to the preview width.
                    sc = previewSize / artData.canvas.width;
                } else {
                    // Without canvas data the scale divides by 1048; a 1080-pixel preview gives
                    // 1080/1048 ≈ 1.03.
                    sc = (float) previewSize / 1048f;
                }

                ArtRenderer.scale(artData, sc);

                backgroundView.setBgClass(artData.background);
                // Only for background type 2 does the chosen image decide the logo size: resources
                // bg21 through bg41 get the small print logo, and every other case gets the normal
                // one.
                if (artData.background.type == 2) {
                    int selectedBg = ArtRenderer.getBackgroundResource(artData.background.imageIndex);
                    if (
                            selectedBg == R.drawable.bg21 ||
                                    selectedBg == R.drawable.bg22 ||
                                    selectedBg == R.drawable.bg23 ||
                                    selectedBg == R.drawable.bg24 ||
                                    selectedBg == R.drawable.bg25 ||
                                    selectedBg == R.drawable.bg26 ||
                                    selectedBg == R.drawable.bg27 ||
                                    selectedBg == R.drawable.bg28 ||
                                    selectedBg == R.drawable.bg29 ||
                                    selectedBg == R.drawable.bg30 ||
                                    selectedBg == R.drawable.bg31 ||
                                    selectedBg == R.drawable.bg32 ||
                                    selectedBg == R.drawable.bg33 ||
                                    selectedBg == R.drawable.bg34 ||
                                    selectedBg == R.drawable.bg35 ||
                                    selectedBg == R.drawable.bg36 ||
                                    selectedBg == R.drawable.bg37 ||
                                    selectedBg == R.drawable.bg38 ||
                                    selectedBg == R.drawable.bg39 ||
                                    selectedBg == R.drawable.bg40 ||
                                    selectedBg == R.drawable.bg41
                            ) {
                        printLogoView.setPrintLogoSmall(true);
                    } else {
                        printLogoView.setPrintLogoSmall(false);
                    }
                } else {
                    printLogoView.setPrintLogoSmall(false);
                }

                // Fonts passed to setText take precedence over those stored in the art data.
                if (fontNames != null) {
                    printLogoView.setStickersAndTextWithFonts(artData.stickersAndText, fontNames);
                } else {
                    printLogoView.setStickersAndTextClassArray(artData.stickersAndText);
                }

                if (artData.paintData != null) {
                    textView.setPaintDataFromJSON(artData.paintData);
                }


                // The placeholder is turned off and the layers are shown again; each layer is
                // invalidated so it redraws with the new data.
                showPlaceholder = false;
                getChildAt(0).setVisibility(View.VISIBLE);

                backgroundView.invalidate();
                printLogoView.invalidate();
                textView.invalidate();

            } else {
                // When loading fails, the placeholder stays drawn and the layers stay hidden.
                Log.e("LOGO_Art", "onPostExecute: nameArtClass not initialized ....... ");
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }
    }
}
