/*
 * Turns each editor toolbar tap into either an immediate edit of the element selected in
 * editorView or the opening of a control panel in the activity's binding. Slider tools (spacing,
 * hue, scale, opacity, rotation) only reveal the shared slider, set its range and record toolMode;
 * the change itself is not made here. Direct tools such as duplicate, nudge, shadow offset, layer
 * order and color reset change the selected element at once and request a redraw. The gradient
 * tool builds a dialog whose controls all work through GradientEditor's static fields.
 */
package app.logo.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.Spinner;

import androidx.appcompat.widget.DialogActionListener;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.galnotor.logomaker.CreateTextActivity;
import com.galnotor.logomaker.R;

import listeners.ActionClickListener;
import app.logo.model.GradientConfig;
import app.logo.model.StickerProps;
import app.logo.ColorRowClickListener;
import app.logo.DensityUtils;
import app.logo.GradientEditor;
import app.logo.GradientOrientationListener;
import app.logo.GradientSeekBarListener;
import app.logo.GradientStyleListener;

/**
 * One listener per editor toolbar button; action picks the behavior. Most actions call
 * hideTextToolOptions first, so only the panel opened here stays visible.
 */
public final class ToolbarClickListener implements View.OnClickListener {
    /**
     * The editor screen; every case reads its editorView selection, its binding panels or its
     * toolMode.
     */
    public final CreateTextActivity activity;
    /**
     * Set at construction and never changed, so each button keeps one behavior; onClick switches
     * on it.
     */
    public final int action;

    public ToolbarClickListener(CreateTextActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        int id = this.action;

        CreateTextActivity target = this.activity;
        switch (id) {
            case 0:    //duplicate
                target.hideTextToolOptions();
                target.editorView.getStickers();
                // getSelectedElement may give null or a type that neither branch matches; then no
                // copy is made and only the redraw at the end runs.
                BaseSticker sticker = target.editorView.getSelectedElement();


                if (sticker instanceof StickerItem) {
                    StickerItem itemd = ((StickerItem) sticker);
                    itemd.selected = false;

                    // The constructor places the copy dpToPx(20) up and left, but the setters
                    // below move it to dpToPx(10) up and left of the original. Example: if 10 dp
                    // is 20 px, an item at x = 300 is built at 260 and ends at 280.
                    StickerItem d = new StickerItem((Context) itemd.contextRef.get(),
                            itemd.props.x - DensityUtils.dpToPx(20.0F, (Context) itemd.contextRef.get()), itemd.props.y - DensityUtils.dpToPx(20.0F, (Context) itemd.contextRef.get()),
                            Bitmap.createBitmap(itemd.sourceBitmap), itemd.props.width, itemd.props.height,
                            itemd.editable, itemd.fontId);

                    StickerProps props = itemd.props;
                    // Replacing props with a copy of the original's overrides any props the
                    // constructor built, which is why position and size are set again only after
                    // this line.
                    d.props = props.copy();
                    d.setPositionX(itemd.props.x - DensityUtils.dpToPx(10.0F, (Context) itemd.contextRef.get()));
                    d.setPositionY(itemd.props.y - DensityUtils.dpToPx(10.0F, (Context) itemd.contextRef.get()));
                    d.setWidth(itemd.props.width);
                    d.setHeight(itemd.props.height);

                    // Padding is held on the sticker itself rather than in props, so it is copied
                    // field by field.
                    d.paddingBottom = itemd.paddingBottom;
                    d.paddingRight = itemd.paddingRight;
                    d.paddingTop = itemd.paddingTop;
                    d.paddingLeft = itemd.paddingLeft;


                    // The color effect is applied again through applyColorEffect from the
                    // original's filterValue and mode, not assigned as a field.
                    d.applyColorEffect(itemd.filterValue, itemd.props.colorFilterMode);

                    d.alpha = itemd.alpha;
                    // alpha and active are sticker fields outside props, so they are carried over
                    // by hand.
                    d.active = itemd.active;
                    d.props.factor = itemd.props.factor;


                    if (itemd.props.gradient != null)
                        d.props.gradient = itemd.props.gradient.copy();

                    if (itemd.gradientBitmap != null) {
                        // A mutable copy in the original's config gives the duplicate its own
                        // gradient pixels, so later changes to one bitmap leave the other as it
                        // is.
                        d.gradientBitmap = itemd.gradientBitmap.copy(itemd.gradientBitmap.getConfig(), true);
                    }

                    // refresh runs last, after every copied field is in place.
                    d.refresh();


                    // The copy goes straight onto the end of stickerList instead of through
                    // addElement.
                    target.editorView.stickerList.add(d);
                    target.editorView.invalidate();

                } else if (sticker instanceof TextStickerView) {
                    TextStickerView item1 = (TextStickerView) sticker;
                    item1.selected = false;

                    // Text copies move dpToPx(20) down and right, the opposite direction from
                    // image copies.
                    TextStickerView d = new TextStickerView((int) item1.props.width,
                            (int) item1.props.height, item1.context, item1.props.text);
                    StickerProps props = item1.props;
                    d.props = props.copy();
                    d.setPositionX(item1.props.x + DensityUtils.dpToPx(20.0F, item1.context));
                    d.setPositionY(item1.props.y + DensityUtils.dpToPx(20.0F, item1.context));

                    // The curve fields are assigned, not copied; path ends up as the very same
                    // object in both views.
                    d.path = item1.path;
                    d.textLength = item1.textLength;
                    d.radius = item1.radius;
                    d.maxRadius = item1.maxRadius;
                    d.extraOffset = item1.extraOffset;
                    // The font is applied through setFont rather than left only in the copied
                    // props.
                    d.setFont(item1.props.font);


                    target.editorView.stickerList.add(d);
                    target.editorView.postInvalidate();
                }
                // Runs even when nothing is selected or no branch matched.
                target.editorView.invalidate();
                return;

            case 1:  //spacing
                target.hideTextToolOptions();
                target.binding.sliderLayout.setVisibility(View.VISIBLE);
                target.binding.sliderTitle.setText(R.string.space);
                // Every slider case in this class sets the max to 100, so progress acts as a 0 to
                // 100 percentage for whichever toolMode is active.
                target.binding.slider.setMax(100);
                // toolMode names what the shared slider edits, matching the title set in each
                // case: 1 hue, 2 opacity, 3 spacing, 4 scale, 5 rotation.
                target.toolMode = 3;
                return;

            case 2: //text strikethrough
                target.hideTextToolOptions();

                sticker = target.editorView.getSelectedElement();

                if (sticker instanceof TextStickerView) {
                    TextStickerView strikethrough = (TextStickerView) sticker;
                    Log.d("LOGO_Art", "toggleTextStrikethrough: ");
                    // XOR with true flips the flag: false becomes true, true becomes false.
                    strikethrough.props.strikethrough = true ^ strikethrough.props.strikethrough;
                    target.editorView.postInvalidate();
                }
                return;
            case 3:  //text underline
                target.hideTextToolOptions();

                sticker = target.editorView.getSelectedElement();

                // For an image or no selection, the tap only closes the open panels.
                if (sticker instanceof TextStickerView) {
                    TextStickerView underline = (TextStickerView) sticker;
                    Log.d("LOGO_Art", "toggleTextUnderline: ");
                    underline.props.underline = true ^ underline.props.underline;
                    target.editorView.postInvalidate();
                }


                return;
                
            case 4:
                // Cases 5 to 8 skip hideTextToolOptions, so this panel stays open while its
                // buttons are tapped.
                target.hideTextToolOptions();
                target.binding.shadowOptionsLayout.setVisibility(View.VISIBLE);
                return;

            case 5:
                // Cases 5 to 8 move the shadow by one unit per tap with no limit. Cases 5 and 6 lower
                // and raise shadowDx; cases 7 and 8 raise and lower shadowDy.
                sticker = target.editorView.getSelectedElement();
                // Only text stickers carry a shadow offset; any other selection is ignored without
                // a redraw.
                if (sticker instanceof TextStickerView) {
                    ((TextStickerView) sticker).props.shadowDx -= 1;
                    target.editorView.postInvalidate();
                }
                return;
            case 6:
                sticker = target.editorView.getSelectedElement();
                if (sticker instanceof TextStickerView) {
                    ((TextStickerView) sticker).props.shadowDx += 1;
                    target.editorView.postInvalidate();
                }
                return;
            case 7:
                sticker = target.editorView.getSelectedElement();
                if (sticker instanceof TextStickerView) {
                    ((TextStickerView) sticker).props.shadowDy += 1;
                    target.editorView.postInvalidate();
                }
                return;
            case 8:
                sticker = target.editorView.getSelectedElement();
                if (sticker instanceof TextStickerView) {
                    ((TextStickerView) sticker).props.shadowDy -= 1;
                    target.editorView.postInvalidate();
                }
                return;


            case 9://font
                target.hideTextToolOptions();

                // Each tap builds a fresh horizontal layout manager and FontListAdapter; the
                // activity fills both adapter constructor parameters.
                if (target.editorView.getSelectedElement() instanceof TextStickerView) {
                    target.binding.optionsRecycler.setVisibility(View.VISIBLE);
                    LinearLayoutManager layoutManager =
                            new LinearLayoutManager(target, LinearLayoutManager.HORIZONTAL, false);
                    target.binding.optionsRecycler.setLayoutManager(layoutManager);
                    FontListAdapter fontListAdapter = new FontListAdapter(target, target);
                    target.binding.optionsRecycler.setAdapter(fontListAdapter);
                }
                return;
            case 10:  //hue
                target.hideTextToolOptions();
                target.binding.sliderLayout.setVisibility(View.VISIBLE);
                target.binding.sliderTitle.setText(R.string.hue);
                target.binding.slider.setMax(100);
                target.toolMode = 1;
                return;
            case 11:  //gradient editor dialog
                target.hideTextToolOptions();

                // GradientEditor state is static and shared between dialogs. Each opening
                // therefore resets sweep, config, the color list and the drawable before wiring
                // the controls.
                if (target.editorView.getSelectedElement() != null) {

                    // Built before the dialog so the Done button can pass this code-13 callback to
                    // DialogActionListener.
                    CreateTextClickListener gradientCallback = new CreateTextClickListener(target, 13);
                    GradientDrawable previousDrawable = GradientEditor.gradientDrawable;
                    // A new Dialog is made on each tap; nothing here keeps a reference to it after
                    // show().
                    Dialog dialog = new Dialog(target);

                    dialog.setContentView(LayoutInflater.from(target).inflate(R.layout.new_gradient_layout, null));
                    GradientEditor.sweep = false;


                    // Because these fields are static, every gradient listener, whether wired in
                    // this dialog or an earlier one, now works on this dialog's image view and the
                    // fresh config.
                    GradientEditor.preview = dialog.findViewById(R.id.gradientImageView);
                    GradientEditor.gradientConfig = new GradientConfig();
                    LinearLayout colorLayout = dialog.findViewById(R.id.layoutColorButtons);
                    GradientEditor.colors.clear();

                    GradientEditor.gradientDrawable = new GradientDrawable();
                    // Starts bottom-left to top-right before any spinner choice.
                    GradientEditor.gradientDrawable.setOrientation(GradientDrawable.Orientation.BL_TR);

                    SeekBar seekBarRadius = dialog.findViewById(R.id.seekbarRadius);
                    // One listener class serves all three seek bars; the codes 0, 1 and 2 go with
                    // the radius, center X and center Y bars.
                    seekBarRadius.setOnSeekBarChangeListener(new GradientSeekBarListener(0));

                    SeekBar seekBarCenterX = dialog.findViewById(R.id.seekbarCenterX);
                    seekBarCenterX.setOnSeekBarChangeListener(new GradientSeekBarListener(1));

                    SeekBar seekBarCenterY = dialog.findViewById(R.id.seekbarCenterY);
                    seekBarCenterY.setOnSeekBarChangeListener(new GradientSeekBarListener(2));

                    RadioGroup radioGroup = dialog.findViewById(R.id.radioGroupGradientStyle);
                    radioGroup.setOnCheckedChangeListener(new GradientStyleListener(dialog));

                    Spinner gradientDirectionSpinner = dialog.findViewById(R.id.gradientDirectionSpinner);
                    // The spinner lists GradientEditor.orientations using the platform's simple
                    // one-line item layout.
                    ArrayAdapter<GradientDrawable.Orientation> orientationAdapter = new ArrayAdapter(target, android.R.layout.simple_list_item_1, GradientEditor.orientations);
                    gradientDirectionSpinner.setAdapter(orientationAdapter);
                    gradientDirectionSpinner.setOnItemSelectedListener(new GradientOrientationListener());

                    ImageButton btnAddColor = dialog.findViewById(R.id.btnAddColor);
                    // Add and remove use the same class and differ only in argument order:
                    // activity first for add, layout first for remove.
                    btnAddColor.setOnClickListener(new ColorRowClickListener(target, colorLayout));

                    ImageButton btnRemoveColor = dialog.findViewById(R.id.btnRemoveColor);
                    btnRemoveColor.setOnClickListener(new ColorRowClickListener(colorLayout, target));

                    Button btnDone = dialog.findViewById(R.id.btnDone);
                    btnDone.setOnClickListener(new DialogActionListener(dialog, gradientCallback));
                    Button btnCancel = dialog.findViewById(R.id.btnCancel);
                    // Cancel uses ActionClickListener with code 8, given only the dialog and no
                    // callback.
                    btnCancel.setOnClickListener(new ActionClickListener(8, dialog));
                    dialog.show();

                    // Each starting color gets both a button in colorLayout and an entry in
                    // colors, keeping buttons and list in step; both are added after show().
                    int firstColor = Color.rgb(250, 128, 114);
                    GradientEditor.addColorButton(target, colorLayout, firstColor);
                    GradientEditor.colors.add(firstColor);

                    int secondColor = Color.rgb(127, 255, 212);
                    GradientEditor.addColorButton(target, colorLayout, secondColor);
                    GradientEditor.colors.add(secondColor);

                    // Called only after both starting colors are in the list.
                    GradientEditor.refreshGradient();

                }
                return;
            case 12:
                target.hideTextToolOptions();
                // With nothing selected the tap only closes panels; a type that is neither
                // StickerItem nor TextStickerView returns before the redraw.
                if (target.editorView.getSelectedElement() != null) {


                    if (target.editorView.getSelectedElement() instanceof StickerItem) {
                        ((StickerItem) target.editorView.getSelectedElement()).applyColorEffect(0, 1);
                    } else if (target.editorView.getSelectedElement() instanceof TextStickerView) {
                        ((TextStickerView) target.editorView.getSelectedElement()).setTextColor(0);
                    } else {
                        return;
                    }
                    target.editorView.invalidate();
                }
                return;

            case 13:
                sticker = target.editorView.getSelectedElement();
                if (sticker != null) {
                    // Cases 13 to 16 nudge any selected element by dpToPx(1) from its current
                    // props position: 13 left, 14 right, 15 up, 16 down, with screen y growing
                    // downward. None of them closes the open panel.
                    sticker.setPositionX(sticker.props.x - DensityUtils.dpToPx(1.0F, target));
                    target.editorView.postInvalidate();
                }
                return;
            case 14:
                sticker = target.editorView.getSelectedElement();
                if (sticker != null) {
                    sticker.setPositionX(sticker.props.x + DensityUtils.dpToPx(1.0F, target));
                    target.editorView.postInvalidate();
                }
                return;
            case 15:
                sticker = target.editorView.getSelectedElement();
                if (sticker != null) {
                    sticker.setPositionY(sticker.props.y - DensityUtils.dpToPx(1.0F, target));
                    target.editorView.postInvalidate();
                }
                return;
            case 16:
                sticker = target.editorView.getSelectedElement();
                if (sticker != null) {
                    sticker.setPositionY(sticker.props.y + DensityUtils.dpToPx(1.0F, target));
                    target.editorView.postInvalidate();
                }
                return;

            case 17:
                target.hideTextToolOptions();
                // Only image stickers get this list; for text the panels are just closed.
                if (target.editorView.getSelectedElement() instanceof StickerItem) {

                    target.binding.optionsRecycler.setVisibility(View.VISIBLE);
                    LinearLayoutManager layoutManager = new LinearLayoutManager(target, LinearLayoutManager.HORIZONTAL, false);
                    target.binding.optionsRecycler.setLayoutManager(layoutManager);
                    ItemAdapter stickerAdapter = new ItemAdapter(0, target);
                    target.binding.optionsRecycler.setAdapter(stickerAdapter);
                }
                return;
            case 18:
                target.hideTextToolOptions();
                sticker = target.editorView.getSelectedElement();
                if (sticker != null) {
                    // Removing first keeps the element from sitting twice in the list; addElement
                    // then reinserts it, with -1 here and 0 in case 19.
                    target.editorView.getStickers().remove(sticker);
                    target.editorView.addElement(sticker, -1);
                    target.editorView.postInvalidate();
                }
                return;

            case 19:
                target.hideTextToolOptions();
                sticker = target.editorView.getSelectedElement();

                if (sticker != null) {
                    target.editorView.getStickers().remove(sticker);
                    target.editorView.addElement(sticker, 0);
                    target.editorView.postInvalidate();
                }
                return;

            case 20://size
                target.hideTextToolOptions();
                target.binding.sliderLayout.setVisibility(View.VISIBLE);
                target.binding.sliderTitle.setText(R.string.scale);
                target.binding.slider.setMax(100);

                // With no selection or another type, the slider keeps its old progress, but
                // toolMode still becomes 4.
                sticker = target.editorView.getSelectedElement();
                float max;
                float min;
                float valp = 0;
                if (sticker instanceof StickerItem) {
                    StickerItem item = (StickerItem) sticker;
                    // valp is first set to minWidth and serves as the lower bound of the image
                    // range.
                    valp = item.minWidth;
                    float dimen = item.sourceBitmap.getWidth();

                    max = dimen * 3.0F;
                    float width = item.props.width;
                    // min holds the 0 to 1 fraction of the way from minWidth to three times the
                    // bitmap width. Example: minWidth 50 and bitmap width 200 give max 600; width
                    // 325 gives 275 / 550 = 0.5, so progress 50.
                    min = (width - valp) / (max - valp);
                    float val2 = min * 100.0F;
                    target.binding.slider.setProgress((int) val2);

                } else if (sticker instanceof TextStickerView) {

                    TextStickerView text = (TextStickerView) sticker;

                    // For text the range runs from 1.5% of a quarter of the editor width up to
                    // that quarter. Example: width 1000 gives max 250 and min 3.75; textSize 50
                    // gives 46.25 / 246.25 ≈ 0.188, and the int cast makes progress 18.
                    max = target.editorView.getWidth() /
                            4.0F;
                    min = (float) target.editorView.getWidth() / 4.0F * 0.015F;
                    float scale = text.props.textSize;

                    valp = (scale - min) / (max - min);
                    float dimen = valp * 100.0F;
                    target.binding.slider.setProgress((int) dimen);

                }
                // toolMode is set last, after the progress has been aligned to the current size.
                target.toolMode = 4;
                return;

            case 21://transparency
                target.hideTextToolOptions();

                target.binding.sliderLayout.setVisibility(View.VISIBLE);
                target.binding.sliderTitle.setText(R.string.opacity);
                target.binding.slider.setMax(100);
                target.toolMode = 2;
                return;

            case 22: //rotate
                target.hideTextToolOptions();

                target.binding.sliderLayout.setVisibility(View.VISIBLE);
                target.binding.sliderTitle.setText(R.string.rotate);
                target.binding.slider.setMax(100);

                target.toolMode = 5;
                return;

            case 23:
                target.hideTextToolOptions();

                if (target.editorView.getSelectedElement() instanceof TextStickerView) {
                    TextStickerView stickerText = (TextStickerView) target.editorView.getSelectedElement();
                    target.binding.textCurveLayout.setVisibility(View.VISIBLE);
                    // arcType is used directly as the seek bar progress, with no scaling.
                    target.binding.textCurveSeekbar.setProgress(stickerText.props.arcType);
                }
                return;

            default:
                // Any action outside 0 to 23 opens the 3D text panel.
                target.hideTextToolOptions();
                target.binding.text3dLayout.setVisibility(View.VISIBLE);
                return;
        }
    }
}
