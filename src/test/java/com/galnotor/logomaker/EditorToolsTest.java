/*
 * Robolectric tests that drive the logo editor through its own screens: each test starts the home
 * screen, grants a credit, clicks Create and builds the editor from the Intent the home screen
 * recorded. The tests then click bound buttons, fill dialogs and replay synthetic touch paths, and
 * check element properties, panel visibility and pixels rendered through Screenshots. The static
 * helpers share one rule: after any click or touch the paused main looper is idled, so posted work
 * has run before anything is asserted. Taps render the canvas first, so they are hit-tested
 * against the current drawing.
 */
package com.galnotor.logomaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SeekBar;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.exitdialog.CreditStore;
import app.logo.GradientEditor;
import app.logo.ui.BaseSticker;
import app.logo.ui.FontListAdapter;
import app.logo.ui.ItemAdapter;
import app.logo.ui.StickerItem;
import app.logo.ui.TextStickerView;
import com.galnotor.logomaker.views.ColorTabview2;

import java.time.Duration;
import java.util.Vector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The editor's element tools, text style tools, paint and magic brush, grid, layers, help. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h800dp")
public class EditorToolsTest {

    /**
     * Runs every task queued on the paused main looper, so dialogs shown, layouts and handlers
     * posted by a click have finished before the next assertion.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Home -> Create (with a credit) -> the editor started with the Intent the home built. */
    static CreateTextActivity openEditor() {
        // setup() takes the activity through create, start, resume and visible, so its binding and
        // views exist before the click.
        LogoMakerHomeActivity home = Robolectric.buildActivity(LogoMakerHomeActivity.class).setup().get();
        idle();
        // The credit is added before Create is clicked, so it is in place when the home screen
        // handles that click.
        CreditStore.addCredits(1);
        home.binding.btnCreate.performClick();
        idle();
        // The shadow only records the Intent instead of launching anything; the editor is then
        // built by hand from that Intent, so whatever the home screen put in it reaches the
        // editor.
        Intent started = shadowOf(home).getNextStartedActivity();
        CreateTextActivity editor = Robolectric.buildActivity(CreateTextActivity.class, started).setup().get();
        idle();
        return editor;
    }

    /** Text button -> text dialog -> type -> Done. */
    static TextStickerView addText(CreateTextActivity editor, String text) {
        editor.binding.naBtnText.performClick();
        // Takes the most recent dialog, which is the one the text button just showed, provided
        // nothing else opens a dialog in between.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.addeditText)).setText(text);
        dialog.findViewById(R.id.doneButtonLayout).performClick();
        idle();
        // The new text is returned as the editor's selected text view; the helper depends on the
        // editor selecting what it has just added.
        return editor.editorView.getSelectedTextView();
    }

    /** Sticker button -> first category -> first icon. */
    static StickerItem addSticker(CreateTextActivity editor) {
        editor.binding.naBtnSticker.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView categories = dialog.findViewById(R.id.stickersDialogMainListView);
        // The row is inflated straight from the adapter, not found among laid-out children, so
        // this works before the ListView lays out; the click reaches whatever listener getView set
        // on that image.
        categories.getAdapter().getView(0, null, categories).findViewById(R.id.dialogPagerImageViewOne).performClick();
        ListView icons = dialog.findViewById(R.id.stickersDialogListView);
        icons.getAdapter().getView(0, null, icons).findViewById(R.id.dialogPagerImageViewOne).performClick();
        idle();
        return editor.editorView.getSelectedSticker();
    }

    /**
     * The path is a flat list of x,y pairs in window coordinates: the first pair is a DOWN, each
     * later pair a MOVE, and the last pair is repeated as the UP. Event times advance 10 ms per
     * array index, so a 22-value path ends with an UP at t + 220 and a single pair gives DOWN and
     * UP at one point, 20 ms apart. The path needs an even length of at least two.
     */
    static void touch(View view, float[] path) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, path[0], path[1], 0));
        for (int i = 2; i < path.length; i += 2) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, path[i], path[i + 1], 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + path.length * 10, MotionEvent.ACTION_UP,
                path[path.length - 2], path[path.length - 1], 0));
        // Idling after the UP lets click and selection handlers that the views post run before the
        // caller asserts.
        idle();
    }

    /** A finger drawn from (x0, y0) to (x1, y1) of the view in ten steps. */
    static void drag(CreateTextActivity editor, View view, float x0, float y0, float x1, float y1) {
        // Events go to the decor view, which routes them to whatever view lies under each point,
        // so view-local coordinates are shifted by the view's window position, and the view must
        // be the topmost one there.
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // Eleven points (steps 0 to 10) of two values each; for x0 = 20 and x1 = 200 the x values
        // step by 18 from 20 to 200, plus the view's window offset.
        float[] path = new float[22];
        for (int i = 0; i <= 10; i++) {
            path[i * 2] = at[0] + x0 + (x1 - x0) * i / 10;
            path[i * 2 + 1] = at[1] + y0 + (y1 - y0) * i / 10;
        }
        touch(editor.getWindow().getDecorView(), path);
    }

    /** A tap at (x, y) of the view (the canvas unless named), on the canvas as last drawn. */
    static void tap(CreateTextActivity editor, View view, float x, float y) {
        // Rendering first runs a draw pass, so the tap lands on the elements as the current state
        // draws them.
        canvas(editor);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        touch(editor.getWindow().getDecorView(), new float[]{at[0] + x, at[1] + y});
    }

    /**
     * Defaults the target to the editor canvas, so x and y are canvas coordinates.
     */
    static void tap(CreateTextActivity editor, float x, float y) {
        tap(editor, editor.editorView, x, y);
    }

    /** The shared slider (or another seek bar) dragged by the user to progress. */
    static void slide(SeekBar bar, int progress) {
        // setProgress alone can report a change that did not come from the user, so the listener
        // is then called directly with fromUser true; code that ignores programmatic changes still
        // reacts. The listener may therefore run twice for one slide.
        bar.setProgress(progress);
        shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, progress, true);
        idle();
    }

    /** Taps the colour picker dialog's colour strip at a fraction of its width, then OK; returns the picked colour. */
    static int pickColour(float fraction) {
        Dialog picker = ShadowDialog.getLatestDialog();
        idle();
        ColorTabview2 strip = picker.findViewById(R.id.colorView);
        // Rendering gives the strip a size and a draw pass before its firstRect is read for the
        // touch position.
        Screenshots.render(strip);
        // For a firstRect with left 10 and width 300, a fraction of 0.5 gives x = 160, halfway
        // along the strip, at the strip's vertical centre.
        float x = strip.firstRect.left + strip.firstRect.width() * fraction;
        float y = strip.firstRect.centerY();
        long t = SystemClock.uptimeMillis();
        strip.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        strip.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, x, y, 0));
        picker.findViewById(R.id.colorDialogOK).performClick();
        idle();
        // Returns the colour the strip reports as selected, so callers compare against that rather
        // than a fixed value.
        return strip.getSelectedColorCode();
    }

    static Bitmap canvas(CreateTextActivity editor) {
        return Screenshots.render(editor.editorView);
    }

    /**
     * The centre is the top-left corner plus half the size, truncated; x 40.7 with width 81 gives
     * 81.2, so 81.
     */
    static int centreX(StickerItem s) {
        return (int) (s.props.x + s.props.width / 2);
    }

    static int centreY(StickerItem s) {
        return (int) (s.props.y + s.props.height / 2);
    }

    /** Taps the view viewId of row index of the options list under the canvas. */
    static void tapRow(CreateTextActivity editor, int index, int viewId) {
        // Rows are looked up by child index, which counts only laid-out children, so the index
        // must be on screen and equals the adapter position only while the list is scrolled to its
        // top.
        RecyclerView list = editor.binding.optionsRecycler;
        assertEquals(View.VISIBLE, list.getVisibility());
        idle();
        list.getChildAt(index).findViewById(viewId).performClick();
        idle();
    }

    /** Columns of the text's box (around its centre row) that hold ink. */
    static int inkWidth(Bitmap bitmap, int row) {
        // A column counts once if any pixel in the band from row - 15 (inclusive) to row + 15
        // (exclusive), clamped to the bitmap, has non-zero alpha. The break stops at the first
        // inked pixel, so the result is a count of columns, not of pixels; for row 5 the band is
        // rows 0 to 19. Ink from any other element inside the band also counts.
        int count = 0;
        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = Math.max(0, row - 15); y < Math.min(bitmap.getHeight(), row + 15); y++) {
                if ((bitmap.getPixel(x, y) >>> 24) != 0) {
                    count++;
                    break;
                }
            }
        }
        return count;
    }

    @Test
    public void tapSelectsAndEmptyCanvasGivesTheMainToolsBack() {
        CreateTextActivity editor = openEditor();
        StickerItem sticker = addSticker(editor);
        // With a new sticker selected, the main tool bar is hidden.
        assertEquals(View.GONE, editor.binding.mainToolsLayout.getVisibility());

        // The point (3, 3) is away from the sticker, so the tap hits no element and clears the
        // selection.
        tap(editor, 3, 3);
        assertNull(editor.editorView.getSelectedElement());
        assertEquals(View.GONE, editor.binding.elementOptionsLayout.getVisibility());
        assertEquals(View.VISIBLE, editor.binding.mainToolsLayout.getVisibility());
        assertTrue(editor.binding.naBtnText.isShown());

        tap(editor, centreX(sticker), centreY(sticker));
        assertSame(sticker, editor.editorView.getSelectedElement());
        assertEquals(View.VISIBLE, editor.binding.stickerToolsLayout.getVisibility());
        assertEquals(View.GONE, editor.binding.textToolsLayout.getVisibility());
        assertEquals(View.GONE, editor.binding.mainToolsLayout.getVisibility());
    }

    @Test
    public void duplicateFrontBackAndNudge() {
        CreateTextActivity editor = openEditor();
        // The Vector is the editor's own list, read again by later asserts, so it shows every
        // later add, copy and reorder; index 0 is drawn first.
        Vector<BaseSticker> elements = editor.editorView.getStickers();
        TextStickerView text = addText(editor, "Cafe");
        editor.binding.copyItem.performClick();
        // The text sits at index 0, so its copy is appended at index 1.
        TextStickerView textCopy = (TextStickerView) elements.get(1);
        assertEquals("Cafe", textCopy.props.text);
        // A text copy is offset by +20 on both axes, whereas a sticker copy (below) is offset by
        // -10.
        assertEquals(text.props.offsetX + 20, textCopy.props.offsetX, 0.01f);
        assertEquals(text.props.offsetY + 20, textCopy.props.offsetY, 0.01f);

        StickerItem sticker = addSticker(editor);
        editor.binding.copyItem.performClick();
        // The list now holds the text, its copy, the sticker and the sticker's copy.
        assertEquals(4, elements.size());
        StickerItem copy = (StickerItem) elements.get(3);
        assertEquals(sticker.props.x - 10, copy.props.x, 0.01f);
        assertEquals(sticker.props.y - 10, copy.props.y, 0.01f);
        assertEquals(sticker.props.width, copy.props.width, 0.01f);

        // nothing is selected after Duplicate: a drag from the copy's centre moves the copy alone
        assertNull(editor.editorView.getSelectedElement());
        float width = sticker.props.width;
        // The copy starts at sticker.x - 10, so a drag of -60 leaves it at sticker.x - 70, within
        // one pixel; the original's unchanged width shows the drag did not touch it.
        drag(editor, editor.editorView, centreX(copy), centreY(copy), centreX(copy) - 60, centreY(copy) - 60);
        assertSame(copy, editor.editorView.getSelectedElement());
        assertEquals(sticker.props.x - 70, copy.props.x, 1f);
        assertEquals(width, sticker.props.width, 0.01f);
        tap(editor, centreX(sticker), centreY(sticker));
        assertSame(sticker, editor.editorView.getSelectedElement());
        editor.binding.btnBringToFront.performClick();
        // Bring to front moves the element to the end of the list and send to back moves it to the
        // start, since later elements are drawn on top.
        assertSame(sticker, elements.lastElement());
        editor.binding.btnSendToBack.performClick();
        assertSame(sticker, elements.firstElement());

        float x = sticker.props.x;
        float y = sticker.props.y;
        // Each nudge moves the element by one unit: two right and one down give (+2, +1), then one
        // left and one up give (+1, 0).
        editor.binding.goRight.performClick();
        editor.binding.goRight.performClick();
        editor.binding.goBottom.performClick();
        assertEquals(x + 2, sticker.props.x, 0.01f);
        assertEquals(y + 1, sticker.props.y, 0.01f);
        editor.binding.goLeft.performClick();
        editor.binding.goTop.performClick();
        assertEquals(x + 1, sticker.props.x, 0.01f);
        assertEquals(y, sticker.props.y, 0.01f);
    }

    @Test
    public void sharedSliderScalesFadesRotatesTintsAndSpaces() {
        CreateTextActivity editor = openEditor();
        StickerItem sticker = addSticker(editor);
        SeekBar slider = editor.binding.slider;

        // The slider is shared by several tools; each tool button sets its title and what its
        // progress controls.
        editor.binding.btnScaleItem.performClick();
        assertEquals(View.VISIBLE, editor.binding.sliderLayout.getVisibility());
        assertEquals(editor.getString(R.string.scale), editor.binding.sliderTitle.getText().toString());
        float width = sticker.props.width;
        // Thirty steps above the current progress must enlarge the sticker's width.
        slide(slider, slider.getProgress() + 30);
        assertTrue(sticker.props.width > width);

        editor.binding.naBtnEditOpacity.performClick();
        // Opacity runs inverted: progress 100 gives alpha 0, a fully transparent pixel at the
        // centre, and progress 0 gives 255.
        slide(slider, 100);
        assertEquals(0, sticker.alpha);
        assertEquals(0, canvas(editor).getPixel(centreX(sticker), centreY(sticker)) >>> 24);
        slide(slider, 0);
        assertEquals(255, sticker.alpha);

        editor.binding.btnRotateItem.performClick();
        // Progress 25 gives 90 degrees, consistent with 3.6 degrees per step.
        slide(slider, 25);
        assertEquals(90f, sticker.props.rotation, 0.01f);

        int before = canvas(editor).getPixel(centreX(sticker), centreY(sticker));
        editor.binding.naBtnEditTextColor.performClick();
        assertEquals(editor.getString(R.string.hue), editor.binding.sliderTitle.getText().toString());
        // The hue slider at 75 sets colour filter mode 4 and changes the drawn centre pixel.
        slide(slider, 75);
        assertEquals(4, sticker.props.colorFilterMode);
        assertNotEquals(before, canvas(editor).getPixel(centreX(sticker), centreY(sticker)));

        TextStickerView text = addText(editor, "Space");
        editor.binding.btnCharacterSpace.performClick();
        slide(slider, 50);
        // Progress 50 sets a letter spacing of 0.65.
        assertEquals(0.65f, text.props.letterSpacing, 0.001f);
    }

    @Test
    public void colourListFilterClearAndGradient() {
        CreateTextActivity editor = openEditor();
        StickerItem sticker = addSticker(editor);
        int original = canvas(editor).getPixel(centreX(sticker), centreY(sticker));

        editor.binding.naBtnStickerFilter.performClick();
        tapRow(editor, 3, R.id.single_color_dialog_view);
        int swatch = ((ItemAdapter) editor.binding.optionsRecycler.getAdapter()).colors[3];
        // The swatch value is OR-ed with full alpha, so the filtered pixel must match the swatch
        // drawn fully opaque.
        assertEquals(swatch | 0xFF000000, canvas(editor).getPixel(centreX(sticker), centreY(sticker)));

        editor.binding.naBtnClearColor.performClick();
        // Clearing sets colour filter mode 1 and draws the sticker's original pixel again.
        assertEquals(1, sticker.props.colorFilterMode);
        assertEquals(original, canvas(editor).getPixel(centreX(sticker), centreY(sticker)));

        TextStickerView text = addText(editor, "Blue");
        editor.binding.naBtnItemColor.performClick();
        tapRow(editor, 5, R.id.single_color_dialog_view);
        assertEquals(((ItemAdapter) editor.binding.optionsRecycler.getAdapter()).colors[5], text.props.textColor);
        // clearing a text's colour leaves it drawn (in the default black), not gone
        editor.binding.naBtnClearColor.performClick();
        // More than ten inked columns around the text's centre row show the text is still drawn
        // after its colour is cleared.
        assertTrue(inkWidth(canvas(editor), (int) text.props.offsetY) > 10);

        // the gradient dialog: two stops to start with, never fewer; an added stop; radial; Done
        editor.binding.naBtnItemGradient.performClick();
        Dialog gradient = ShadowDialog.getLatestDialog();
        assertTrue(gradient.isShowing());
        // GradientEditor.colors is static, so these counts read state held outside the dialog; the
        // remove button leaves it at two stops and shows a toast.
        assertEquals(2, GradientEditor.colors.size());
        gradient.findViewById(R.id.btnRemoveColor).performClick();
        assertEquals(2, GradientEditor.colors.size());
        assertEquals(editor.getString(R.string.remove_color_alert_msg), ShadowToast.getTextOfLatestToast());
        gradient.findViewById(R.id.btnAddColor).performClick();
        // Add opens the colour picker; the picked colour becomes the third stop.
        int added = pickColour(0.5f);
        assertEquals(3, GradientEditor.colors.size());
        assertEquals(added, (int) (Integer) GradientEditor.colors.get(2));
        gradient.findViewById(R.id.radioRadial).performClick();
        gradient.findViewById(R.id.btnDone).performClick();
        idle();
        assertFalse(gradient.isShowing());
        // Applying a gradient sets the text colour to -2, and radial sets gradient type 1 with all
        // three stops.
        assertEquals(-2, text.props.textColor);
        assertEquals(1, text.props.gradient.type);
        assertEquals(3, text.props.gradient.colors.length);

        // Cancel leaves the element as it was
        editor.editorView.select(editor.editorView.getStickers().indexOf(sticker));
        editor.binding.naBtnItemGradient.performClick();
        Dialog cancelled = ShadowDialog.getLatestDialog();
        cancelled.findViewById(R.id.btnCancel).performClick();
        assertFalse(cancelled.isShowing());
        assertNull(sticker.props.gradient);

        // Done on the sticker: its canvas shows the gradient, not its own colours
        editor.binding.naBtnItemGradient.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnDone).performClick();
        idle();
        // Done gives the sticker a gradient bitmap, which changes the pixel drawn at its centre.
        assertNotNull(sticker.gradientBitmap);
        assertNotEquals(original, canvas(editor).getPixel(centreX(sticker), centreY(sticker)));
    }

    @Test
    public void textStyleToolsStrikeUnderlineShadowAndFont() {
        CreateTextActivity editor = openEditor();
        TextStickerView text = addText(editor, "Style");

        editor.binding.btnStrikethrough.performClick();
        editor.binding.btnUnderline.performClick();
        assertTrue(text.props.strikethrough);
        assertTrue(text.props.underline);
        // A second click on strikethrough turns it off again, while underline stays as it was.
        editor.binding.btnStrikethrough.performClick();
        assertFalse(text.props.strikethrough);

        editor.binding.btnShadow.performClick();
        assertEquals(View.VISIBLE, editor.binding.shadowOptionsLayout.getVisibility());
        slide(editor.binding.shadowSizeSeekbar, 12);
        assertEquals(12f, text.props.shadowSize, 0.01f);
        // Shadow nudges move one unit each; up is negative y, so right then up gives (1, -1).
        editor.binding.goRightShadow.performClick();
        editor.binding.goTopShadow.performClick();
        assertEquals(1f, text.props.shadowDx, 0.01f);
        assertEquals(-1f, text.props.shadowDy, 0.01f);
        editor.binding.shadowColorBtn.performClick();
        int shadow = pickColour(0.3f);
        assertNotEquals(0, shadow);
        assertEquals(shadow, text.props.shadowColor);

        editor.binding.btnFont.performClick();
        tapRow(editor, 2, R.id.fontTextView);
        assertNotNull(text.props.font);
        // The font adapter marks the tapped row as selected.
        assertEquals(2, ((FontListAdapter) editor.binding.optionsRecycler.getAdapter()).selectedIndex);
        assertNotEquals("font31.ttf", text.props.font.name);
    }

    @Test
    public void curveSliderBendsTheText() {
        CreateTextActivity editor = openEditor();
        TextStickerView text = addText(editor, "Curved words");
        editor.binding.btnTextCurve.performClick();
        assertEquals(View.VISIBLE, editor.binding.textCurveLayout.getVisibility());
        // the slider starts where the text is straight
        assertEquals(text.props.arcType, editor.binding.textCurveSeekbar.getProgress());
        // The corner values are read after a render, so they match the drawing of the current
        // curve.
        canvas(editor);
        float straightHeight = text.cornerY3 - text.cornerY0;

        slide(editor.binding.textCurveSeekbar, editor.binding.textCurveSeekbar.getMax());
        canvas(editor);
        // At the slider's maximum, the vertical extent from corner 0 to corner 3 must exceed 1.5
        // times the straight height.
        assertTrue(text.cornerY3 - text.cornerY0 > 1.5f * straightHeight);
    }

    @Test
    public void threeDSlidersTurnTheTextInPlace() {
        CreateTextActivity editor = openEditor();
        TextStickerView text = addText(editor, "WWWWWW");
        // Tapping (3, 3) deselects before each measurement, so the text's turn is the only thing
        // that differs between the flat and turned ink widths.
        tap(editor, 3, 3);
        int row = (int) text.props.offsetY;
        int flat = inkWidth(canvas(editor), row);
        float x = text.props.offsetX;
        float y = text.props.offsetY;

        // Tapping the text's centre selects it again so the 3D panel acts on it.
        tap(editor, x, y);
        editor.binding.btnText3D.performClick();
        assertEquals(View.VISIBLE, editor.binding.text3dLayout.getVisibility());
        slide(editor.binding.seekbarTextYRotation, 60);
        assertEquals(x, text.props.offsetX, 0.01f);
        assertEquals(y, text.props.offsetY, 0.01f);
        tap(editor, 3, 3);
        int turned = inkWidth(canvas(editor), row);
        // A Y turn of 60 narrows the drawn text; a value near half, as cos 60 gives, falls inside
        // the 0.3 to 0.7 band, and the centre stays where it was.
        assertTrue("turned " + turned + " flat " + flat, turned < flat * 0.7f && turned > flat * 0.3f);

        tap(editor, x, y);
        // Y is reset to 0 first, so only the Z turn of 90 acts, which leaves the word narrower
        // than 0.3 of its flat width.
        slide(editor.binding.seekbarTextYRotation, 0);
        slide(editor.binding.seekbarTextZRotation, 90);
        assertEquals(x, text.props.offsetX, 0.01f);
        assertEquals(y, text.props.offsetY, 0.01f);
        tap(editor, 3, 3);
        assertTrue(inkWidth(canvas(editor), row) < flat * 0.3f);
    }

    @Test
    public void paintEraseUndoRedo() {
        CreateTextActivity editor = openEditor();
        editor.binding.naBtnPaint.performClick();
        assertEquals(View.VISIBLE, editor.binding.paintLayout.getVisibility());
        assertTrue(editor.paintView.painting);

        // colour from the picker, then a bigger brush
        editor.binding.naBtnPaintColorPicker.performClick();
        int colour = pickColour(0.6f);
        assertEquals(colour, editor.paintView.paintColor);
        View size = editor.binding.paintSizeSeekBar;
        // Tapping the middle of the size bar sets about 50 percent, within 2.
        tap(editor, size, size.getWidth() / 2f, size.getHeight() / 2f);
        assertEquals(50f, editor.paintView.getPaintPercentageSize(), 2f);
        // A level stroke along y = 60 from x 20 to 200 gives one stroke and paints (100, 60) in
        // the picked colour, fully opaque.
        drag(editor, editor.paintView, 20, 60, 200, 60);
        assertEquals(1, editor.paintView.strokes.size());
        Bitmap painted = Screenshots.render(editor.paintView);
        assertEquals(colour | 0xFF000000, painted.getPixel(100, 60));

        // Undo leaves (100, 60) transparent; redo paints it again.
        editor.findViewById(R.id.btnUndo).performClick();
        assertEquals(0, Screenshots.render(editor.paintView).getPixel(100, 60));
        editor.findViewById(R.id.btnRedo).performClick();
        assertEquals(colour | 0xFF000000, Screenshots.render(editor.paintView).getPixel(100, 60));

        editor.binding.paintEraserButton.performClick();
        assertTrue(editor.paintView.erase);
        tap(editor, size, size.getWidth() / 2f, size.getHeight() / 2f);
        assertEquals(50f, editor.paintView.getEraserSizePercentage(), 2f);
        // A vertical eraser stroke at x = 100 clears (100, 60) but leaves (40, 60) painted.
        drag(editor, editor.paintView, 100, 20, 100, 100);
        Bitmap erased = Screenshots.render(editor.paintView);
        assertEquals(0, erased.getPixel(100, 60));
        assertEquals(colour | 0xFF000000, erased.getPixel(40, 60));

        // closing the panel gives the elements their touch back
        editor.binding.naBtnPaint.performClick();
        assertFalse(editor.paintView.painting);
        // Closing the panel ends painting and turns element touch back on.
        assertTrue(editor.editorView.touchEnable);
    }

    @Test
    public void magicBrushStampsItsStyleAndClosingGivesTouchBack() {
        CreateTextActivity editor = openEditor();
        StickerItem sticker = addSticker(editor);
        editor.binding.naBtnMagicBrush.performClick();
        assertEquals(View.VISIBLE, editor.binding.magicBrushLayout.getVisibility());
        assertTrue(editor.paintView.magicBrush);

        editor.binding.btnMagicPaintBrushStyleImage.performClick();
        assertEquals(View.VISIBLE, editor.binding.magicOptionsLayout.getVisibility());
        editor.findViewById(R.id.magicBrushStyle7).performClick();
        assertEquals(R.drawable.mg7, editor.paintView.magicBrushResId);
        // The drag runs along y = 30 from x 10 to 300; more than 50 non-empty columns in that row
        // show stamps along it.
        drag(editor, editor.paintView, 10, 30, 300, 30);
        Bitmap stamps = Screenshots.render(editor.paintView);
        int stamped = 0;
        for (int x = 0; x < stamps.getWidth(); x++) {
            if (stamps.getPixel(x, 30) != 0) {
                stamped++;
            }
        }
        assertTrue(stamped > 50);
        // The first stroke's saved data records brush style 7.
        assertEquals(7, editor.paintView.getJSONPaintData()[0].brushStyle);

        editor.binding.naBtnMagicBrush.performClick();
        assertEquals(View.GONE, editor.binding.magicBrushLayout.getVisibility());
        assertFalse(editor.paintView.magicBrush);
        // With the brush closed, a tap at the sticker's centre selects it again.
        tap(editor, centreX(sticker), centreY(sticker));
        assertSame(sticker, editor.editorView.getSelectedElement());
    }

    @Test
    public void gridSwitchDrawsAndRemovesTheGrid() {
        CreateTextActivity editor = openEditor();
        // The probe point is one eighth of the width across, five pixels down: transparent without
        // the grid and drawn with it.
        int x = editor.editorView.getWidth() / 8;
        assertEquals(0, canvas(editor).getPixel(x, 5));
        editor.binding.switch1.performClick();
        assertNotEquals(0, canvas(editor).getPixel(x, 5));
        editor.binding.switch1.performClick();
        assertEquals(0, canvas(editor).getPixel(x, 5));
    }

    @Test
    public void helpOkStartsTheTutorialVideo() {
        CreateTextActivity editor = openEditor();
        editor.findViewById(R.id.btnHelp).performClick();
        AlertDialog help = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(help.isShowing());
        // OK closes the dialog and starts an ACTION_VIEW Intent whose data uses the vnd.youtube
        // scheme.
        help.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(help.isShowing());
        Intent video = shadowOf(editor).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, video.getAction());
        assertEquals("vnd.youtube", video.getData().getScheme());
    }

    @Test
    public void layersPanelReordersByDragAndToastsWhenEmpty() {
        CreateTextActivity editor = openEditor();
        editor.findViewById(R.id.btnLayers).performClick();
        // With no elements, the layers button only shows a toast.
        assertEquals(editor.getString(R.string.add_more_items_to_rearrange), ShadowToast.getTextOfLatestToast());

        TextStickerView text = addText(editor, "Layer");
        StickerItem sticker = addSticker(editor);
        Vector<BaseSticker> elements = editor.editorView.getStickers();
        editor.findViewById(R.id.btnLayers).performClick();
        // Idling 500 ms lets the panel's slide finish; a translation of 0 means it is fully in
        // view.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(0f, editor.binding.layerItemsLayout.getTranslationX(), 0.01f);
        RecyclerView rows = editor.binding.layerItemsRecylerView;
        // There is one row for each of the two elements.
        assertEquals(2, rows.getChildCount());
        // the bottom element's row, dragged by its handle below the other row
        View handle = rows.getChildAt(0).findViewById(R.id.layerItemHandle);
        float x = handle.getWidth() / 2f;
        float y = handle.getHeight() / 2f;
        // The drag runs 1.5 row heights down from the handle's centre, past the other row.
        drag(editor, handle, x, y, x, y + 1.5f * rows.getChildAt(0).getHeight());
        // The text, added first, was at index 0; after its row is dragged down it ends at index 1,
        // so moving a row down raises its element in drawing order.
        assertSame(sticker, elements.get(0));
        assertSame(text, elements.get(1));
    }
}
