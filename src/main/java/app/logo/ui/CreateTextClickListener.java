/*
 * One click listener class serves many editor buttons: the int mode given at construction picks a
 * branch in onClick. The branches work on the CreateTextActivity's binding views, its editorView
 * and its paintView. The paint branches set the three paintView flags (painting, erase, magic
 * brush) and swap the focused and plain button icons together, so the panel, the icon and the
 * active tool stay in step. Other branches open dialogs through the activity or read the static
 * gradient state left in GradientEditor.
 */
package app.logo.ui;

import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdDialogs;
import app.logo.ColorConstants;
import app.logo.GradientEditor;
import app.logo.model.GradientConfig;
import com.google.android.gms.internal.ads.EditorAndSurveyCallbacks;
import com.galnotor.logomaker.CreateTextActivity;
import com.galnotor.logomaker.R;

public final class CreateTextClickListener implements View.OnClickListener {

    /**
     * Selects the branch onClick runs; 0 to 15 each have their own action and any other value
     * opens the pro dialog.
     */
    public final int mode;

    /**
     * Activity whose views and editor state each click changes.
     */
    public final CreateTextActivity activity;

    public CreateTextClickListener(CreateTextActivity activity, int mode) {

        this.mode = mode;
        this.activity = activity;
    }

    public void onClick(View v) {
        CreateTextActivity activity = this.activity;
        switch (mode) {
            case 0:
                activity.binding.textOptionsLayout.setVisibility(View.VISIBLE);
                // Passing null opens the text editor with no text view to edit, unlike mode 3,
                // which passes the selected one.
                CreateTextActivity.showTextEditor(activity, null);
                return;
            case 1:
                // Sticker and symbol categories pass false. Only the background list in mode 12
                // passes true.
                activity.showStickerDialog(ColorConstants.logoCategories, false);
                return;
            case 2:
                activity.showStickerDialog(ColorConstants.symbolCategories, false);
                return;
            case 3:
                // The text options panel is shown before the selection check, so it stays visible
                // even when the toast reports that no text is selected.
                activity.binding.textOptionsLayout.setVisibility(View.VISIBLE);
                TextStickerView textView = activity.editorView.getSelectedTextView();
                if (textView == null) {
                    Toast.makeText(activity, activity.getString(R.string.select_text_first), Toast.LENGTH_LONG).show();
                    return;
                } else
                    CreateTextActivity.showTextEditor(activity, textView);
                return;
            case 4:
                // Toggles the magic brush, and the visibility of its own layout decides the
                // direction. Turning it on hides the other tool panels, disables touch on the
                // editor, shows the paint overlay and focuses the brush icon. Turning it off hides
                // the overlay and restores editor touch.
                if (activity.binding.magicBrushLayout.getVisibility() == View.GONE) {
                    activity.hideTextToolOptions();
                    CreateTextActivity.hideToolOptions(activity);
                    activity.editorView.setTouchEnable(false);
                    activity.binding.paintOverlayLayout.setVisibility(View.VISIBLE);
                    activity.paintView.setMagicBrush(true);
                    activity.binding.brushControlsLayout.setVisibility(View.VISIBLE);
                    activity.binding.magicEraserLayout.setVisibility(View.GONE);
                    activity.binding.magicBrushLayout.setVisibility(View.VISIBLE);
                    activity.binding.magicBrushButton.setImageResource(R.drawable.na_paint_brush_focus);
                    activity.binding.magicEraserButton.setImageResource(R.drawable.na_paint_eraser);
                    activity.binding.paintLayout.setVisibility(View.GONE);
                    activity.binding.textOptionsLayout.setVisibility(View.GONE);
                } else {
                    activity.hideTextToolOptions();
                    CreateTextActivity.hideToolOptions(activity);
                    activity.binding.magicBrushLayout.setVisibility(View.GONE);
                    activity.binding.brushControlsLayout.setVisibility(View.GONE);
                    activity.binding.paintOverlayLayout.setVisibility(View.GONE);
                    activity.paintView.setMagicBrush(false);
                    activity.editorView.setTouchEnable(true);
                }
                return;
            case 5:
                // Same toggle for normal painting, keyed on the paint layout. The shared size
                // label and seek bar are set to brush size and the current brush percentage,
                // because mode 6 reuses them for the eraser.
                if (activity.binding.paintLayout.getVisibility() == View.GONE) {
                    activity.hideTextToolOptions();
                    CreateTextActivity.hideToolOptions(activity);
                    activity.editorView.setTouchEnable(false);
                    activity.binding.paintOverlayLayout.setVisibility(View.VISIBLE);
                    TextView res = activity.findViewById(R.id.paintEraserSizeTextForChange);
                    res.setText(R.string.brush_size);
                    activity.paintView.setPainting(true);
                    activity.binding.paintSizeSeekBar.setThumb(activity.paintView.getPaintPercentageSize());
                    activity.binding.brushControlsLayout.setVisibility(View.VISIBLE);
                    activity.binding.paintLayout.setVisibility(View.VISIBLE);
                    activity.binding.paintEraserButton.setImageResource(R.drawable.na_paint_eraser);
                    activity.binding.paintBrushButton.setImageResource(R.drawable.na_paint_brush_focus);
                } else {
                    activity.hideTextToolOptions();
                    CreateTextActivity.hideToolOptions(activity);
                    activity.binding.paintOverlayLayout.setVisibility(View.GONE);
                    activity.binding.paintLayout.setVisibility(View.GONE);
                    activity.paintView.setPainting(false);
                    activity.editorView.setTouchEnable(true);
                    activity.binding.brushControlsLayout.setVisibility(View.GONE);
                }
                return;
            case 6:
                // Eraser inside the paint panel: painting is turned off before erase is turned on,
                // and the shared label and seek bar switch to the eraser size.
                activity.paintView.setPainting(false);
                activity.paintView.setErase(true);
                TextView res = activity.findViewById(R.id.paintEraserSizeTextForChange);
                res.setText(R.string.eraser_size);
                activity.binding.paintSizeSeekBar.setThumb(activity.paintView.getEraserSizePercentage());
                activity.binding.paintEraserButton.setImageResource(R.drawable.na_paint_eraser_focus);
                activity.binding.paintBrushButton.setImageResource(R.drawable.na_paint_brush);
                return;
            case 7:
                // Opens the colour picker with code 2, then taps the paint brush button in code so
                // that button's own click handling also runs.
                CreateTextActivity.showColorPicker(activity, 2);
                activity.binding.paintBrushButton.callOnClick();
                return;
            case 8:
                // Brush inside the paint panel, the reverse of mode 6: erase goes off, painting
                // goes on, and the label and thumb go back to brush size.
                TextView res2 = activity.findViewById(R.id.paintEraserSizeTextForChange);
                res2.setText(R.string.brush_size);
                activity.binding.paintSizeSeekBar.setThumb(activity.paintView.getPaintPercentageSize());
                activity.paintView.setErase(false);
                activity.paintView.setPainting(true);
                activity.binding.paintBrushButton.setImageResource(R.drawable.na_paint_brush_focus);
                activity.binding.paintEraserButton.setImageResource(R.drawable.na_paint_eraser);
                return;
            case 9:
                // Magic brush selection: both other flags are cleared before the magic brush flag
                // is set, and the magic eraser panel is hidden.
                activity.paintView.setErase(false);
                activity.paintView.setPainting(false);
                activity.paintView.setMagicBrush(true);
                activity.binding.magicEraserLayout.setVisibility(View.GONE);
                activity.binding.magicBrushButton.setImageResource(R.drawable.na_paint_brush_focus);
                activity.binding.magicEraserButton.setImageResource(R.drawable.na_paint_eraser);
                return;
            case 10:
                // Magic eraser: the magic brush size slider takes the eraser size percentage, and
                // erase is the only flag left on.
                activity.binding.magicBrushSizeSliderView.setThumb(activity.paintView.getEraserSizePercentage());
                activity.paintView.setErase(true);
                activity.paintView.setPainting(false);
                activity.paintView.setMagicBrush(false);
                activity.binding.magicBrushButton.setImageResource(R.drawable.na_paint_brush);
                activity.binding.magicEraserButton.setImageResource(R.drawable.na_paint_eraser_focus);
                activity.binding.brushControlsLayout.setVisibility(View.VISIBLE);
                activity.binding.magicEraserLayout.setVisibility(View.VISIBLE);
                return;
            case 11:
                View layout;
                // Toggles the magic options panel. When it is showing, painting returns to the
                // normal brush and the panel itself is hidden. Otherwise magic brush mode starts,
                // the panel is shown and the magic eraser panel is hidden. The layout variable
                // holds whichever view the shared line after the branch hides.
                if (activity.binding.magicOptionsLayout.getVisibility() == View.VISIBLE) {
                    activity.paintView.setErase(false);
                    activity.paintView.setMagicBrush(false);
                    activity.paintView.setPainting(true);
                    layout = activity.binding.magicOptionsLayout;
                } else {
                    activity.paintView.setErase(false);
                    activity.paintView.setPainting(false);
                    activity.paintView.setMagicBrush(true);
                    activity.binding.magicBrushButton.setImageResource(R.drawable.na_paint_brush_focus);
                    activity.binding.magicEraserButton.setImageResource(R.drawable.na_paint_eraser);
                    activity.binding.brushControlsLayout.setVisibility(View.VISIBLE);
                    activity.binding.magicOptionsLayout.setVisibility(View.VISIBLE);
                    layout = activity.binding.magicEraserLayout;
                }
                layout.setVisibility(View.GONE);
                return;
            case 12:
                activity.showStickerDialog(ColorConstants.backgrounds, true);
                return;
            case 13:
                // Applies the gradient left in GradientEditor's static fields. The drawable only
                // gates the step; the element receives the GradientConfig. Text elements and
                // StickerItem elements take it through different methods. Any other element, or no
                // selection, returns before the editor is redrawn.
                if (GradientEditor.gradientDrawable != null) {
                    Log.d("LOGO_Art", "onClick: Got the gradient drawable from the gradient dialog ");
                    GradientConfig bgGradient = GradientEditor.gradientConfig;
                    BaseSticker selectedElement = activity.editorView.getSelectedElement();
                    Log.d("LOGO_Art", "onClick: The bgGradient is : " + bgGradient);
                    Log.d("LOGO_Art", "onClick: the selected element is : " + selectedElement);
                    if (selectedElement instanceof TextStickerView) {
                        Log.d("LOGO_Art", "onClick: Setting on a EditTexts");
                        ((TextStickerView) selectedElement).applyGradient(bgGradient);
                    } else if (selectedElement instanceof StickerItem) {
                        Log.d("LOGO_Art", "onClick: Setting on a EditCharacters");
                        ((StickerItem) selectedElement).setGradient(bgGradient);
                    } else
                        return;
                    activity.editorView.invalidate();
                }
                return;
            case 14:
                // The shadow colour picker opens only when a text element is selected.
                if (activity.editorView.getSelectedElement() instanceof TextStickerView) {
                    // This listener is passed into the EditorAndSurveyCallbacks that the colour
                    // picker receives.
                    GradientEditor.showColorPicker(activity, new EditorAndSurveyCallbacks(this));
                }
                return;
            case 15:
                // Text tool options are hidden even when nothing is selected; in that case the
                // option list is left as it was.
                activity.hideTextToolOptions();
                // Show the horizontal option list for the selected element
                if(activity.editorView.getSelectedElement() != null) {
                    activity.binding.optionsRecycler.setVisibility(View.VISIBLE);
                    RecyclerView recyclerView = activity.binding.optionsRecycler;
                    // Each click builds a new horizontal layout manager and a new ItemAdapter of
                    // type 1 owned by this listener, replacing whatever the recycler held.
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
                    recyclerView.setLayoutManager(linearLayoutManager);
                    ItemAdapter itemAdapter = new ItemAdapter(1, this);
                    recyclerView.setAdapter(itemAdapter);
                }
                return;
            default:
                AdDialogs.showProDialog(activity);
                return;
        }
    }
}
