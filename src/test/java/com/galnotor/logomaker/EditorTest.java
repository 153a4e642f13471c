/*
 * Drives the editor through its real screens in Robolectric. Home starts the editor, and dialogs
 * are reached through ShadowDialog. Started activities are read from the shadow and built by hand,
 * and their results are fed back with receiveResult. The static helpers build on each other (home,
 * then blankEditor, then pick and saveCrop), and CropTest imports them too. Native graphics mode
 * gives bitmaps and rendered views real pixels, and the fixed w360dp-h740dp screen gives every run
 * the same canvas size for the coordinate checks.
 */
package com.galnotor.logomaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.exitdialog.CreditStore;
import app.logo.ui.BaseSticker;
import app.logo.ui.StickerItem;
import app.logo.ui.TextStickerView;

import com.galnotor.logomaker.views.ColorTabview2;
import com.galnotor.logomaker.views.MyCustomTextView;
import com.galnotor.logomaker.views.NameArtDialogSelectColorView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Vector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The editor opened from home: text, stickers, a gallery image, save, back. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ShadowMediaScanner.class, qualifiers = "w360dp-h740dp")
public class EditorTest {

    /**
     * Runs the tasks on the main looper that are due now; tasks delayed past the current time wait
     * for idleFor or a later idle.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static LogoMakerHomeActivity home() {
        LogoMakerHomeActivity home = Robolectric.buildActivity(LogoMakerHomeActivity.class).setup().get();
        idle();
        // Grants one credit after home is up, for the Create path, which the blankEditor comment
        // marks as taking one.
        CreditStore.addCredits(1);
        return home;
    }

    /** The editor on the Intent that the screen started; one second on for its layout and delayed task. */
    static CreateTextActivity editor(Activity from) {
        // Takes the next unconsumed started Intent off the shadow's queue, so each call consumes
        // one start.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(CreateTextActivity.class.getName(), intent.getComponent().getClassName());
        // Built by hand because Robolectric only records startActivity and launches nothing; the
        // second of idling then lets the editor's layout and delayed task run.
        CreateTextActivity editor = Robolectric.buildActivity(CreateTextActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return editor;
    }

    /** Home Create (one credit) -> the blank editor. */
    static CreateTextActivity blankEditor() {
        LogoMakerHomeActivity home = home();
        // The click records the editor's start; idle lets any work the click posts finish before
        // editor() reads the Intent.
        home.binding.btnCreate.performClick();
        idle();
        return editor(home);
    }

    static Dialog shownDialog() {
        // The latest dialog is taken from the preceding click; idling before the isShowing check
        // lets any posted show complete.
        Dialog dialog = ShadowDialog.getLatestDialog();
        idle();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    /**
     * A down and an up at the same point 50 ms apart, well under the long-press timeout, so the
     * view handles it as a tap; x and y are relative to the view.
     */
    static void tap(View view, float x, float y) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** A 400x300 picture, left half red, right half blue. */
    static Uri picture(Activity activity) throws Exception {
        Bitmap picture = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        picture.eraseColor(0xffff0000);
        android.graphics.Paint blue = new android.graphics.Paint();
        blue.setColor(0xff0000ff);
        // Red fill, then blue over x 200 to 400, so after a crop or a turn a pixel's colour tells
        // which half it came from.
        new android.graphics.Canvas(picture).drawRect(200, 0, 400, 300, blue);
        // Fixed name in the cache dir, so each call overwrites the previous picture file.
        File file = new File(activity.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    /** Sticker dialog -> "pick logo from gallery" -> the picker answers with uri -> the crop Intent. */
    static ShadowActivity.IntentForResult pick(CreateTextActivity editor, Uri uri) {
        editor.binding.naBtnSticker.performClick();
        shownDialog().findViewById(R.id.pickLogoFromGallery).performClick();
        idle();
        // The sticker dialog's gallery button asks for a picture; the Intent it starts must be
        // GET_CONTENT for any image type.
        ShadowActivity.IntentForResult pick = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        assertEquals("image/*", pick.intent.getType());
        // receiveResult delivers the picker's answer as if the gallery returned uri; the editor's
        // result handling then starts the crop screen, read back as the next started-for-result
        // Intent.
        shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(uri));
        idle();
        ShadowActivity.IntentForResult crop = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(CropActivity.class.getName(), crop.intent.getComponent().getClassName());
        return crop;
    }

    /** Save on the crop screen; its task decodes off the main thread. */
    static void saveCrop(CropActivity crop) throws Exception {
        crop.findViewById(R.id.cropSave).performClick();
        // Polls up to 500 times with 10 ms sleeps, about five seconds, idling the main looper each
        // pass so the finish posted by the background decode can run.
        for (int i = 0; i < 500 && !crop.isFinishing(); i++) {
            Thread.sleep(10);
            idle();
        }
        assertTrue(crop.isFinishing());
    }

    /**
     * Expected folder of saved pictures, under the public Pictures directory.
     */
    static File pictures() {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "SweetLogoMaker");
    }

    /**
     * Expected folder of saved designs, under the public Documents directory;
     * saveErrorToastsAndStays replaces it with a plain file.
     */
    static File designs() {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), "LOGO_ART");
    }

    /**
     * First two bytes tell the format: 0x89 starts a PNG, 0xFF 0xD8 starts a JPEG; a file shorter
     * than two bytes leaves zeros.
     */
    static byte[] head(File file) throws Exception {
        byte[] b = new byte[2];
        try (FileInputStream in = new FileInputStream(file)) {
            in.read(b);
        }
        return b;
    }

    /** The canvas is drawn, the user taps the element and then Edit text: the text dialog on it. */
    static Dialog tapAndEdit(CreateTextActivity editor, BaseSticker element) {
        // Rendered first so the canvas is laid out and drawn before the element's corner points
        // are used to aim the tap.
        Screenshots.render(editor.getWindow().getDecorView());
        // The midpoint of corners 0 and 2 is the element's centre; assertSame then checks that
        // this exact element became selected.
        tap(editor.editorView, (element.cornerX0 + element.cornerX2) / 2, (element.cornerY0 + element.cornerY2) / 2);
        assertSame(element, editor.editorView.getSelectedElement());
        editor.binding.naBtnEditText.performClick();
        return shownDialog();
    }

    /** Text dialog: type, then Done. */
    static void addText(CreateTextActivity editor, String text) {
        editor.binding.naBtnText.performClick();
        Dialog dialog = shownDialog();
        ((EditText) dialog.findViewById(R.id.addeditText)).setText(text);
        // Done must close the dialog whether or not a text was added; textDialogBranches relies on
        // this with a blank text.
        dialog.findViewById(R.id.doneButtonLayout).performClick();
        assertFalse(dialog.isShowing());
    }

    // A template tapped on home -> preview dialog -> Edit opens the editor on that design, scaled to the canvas.
    @Test
    public void templateFromHomeOpensWithItsDesign() {
        LogoMakerHomeActivity home = home();
        RecyclerView templates = home.binding.templatesList;
        // The first template's preview image opens a preview dialog, and its Edit button starts
        // the editor with that design.
        templates.getChildAt(0).findViewById(R.id.previewImageView).performClick();
        shownDialog().findViewById(R.id.btn_preview_edit).performClick();
        idle();
        CreateTextActivity editor = editor(home);

        assertFalse(editor.isFinishing());
        Vector<BaseSticker> elements = editor.editorView.getStickers();
        // Drawing order of the template: one picture sticker first, then the two texts.
        assertEquals(3, elements.size());
        assertTrue(elements.get(0) instanceof StickerItem);
        assertNotNull(((StickerItem) elements.get(0)).sourceBitmap);
        assertEquals("LOGO", elements.get(1).props.text);
        assertEquals("bakery", elements.get(2).props.text);
        // logo1.json is 1048 wide with its texts centred at x 524: on the canvas they stay centred
        float width = editor.editorView.getWidth();
        assertTrue(width > 0);
        assertEquals(width / 2, elements.get(1).props.offsetX, 1);
        // Sizes scale by canvas width over 1048: on a 1000 px canvas a size of 150 becomes 150 *
        // 1000 / 1048, about 143; a tolerance of 1 px allows for rounding.
        assertEquals(150 * width / 1048, elements.get(1).props.textSize, 1);
        assertEquals(2, editor.backgroundView.getBgClass().type);
        assertNotNull(editor.backgroundView.backgroundBitmap);
    }

    // Error path: a design that cannot be read (asset or saved file) -> toast, the editor closes.
    @Test
    public void unreadableDesignToastsAndCloses() {
        LogoMakerHomeActivity home = home();
        home.binding.templatesList.getChildAt(0).findViewById(R.id.previewImageView).performClick();
        shownDialog().findViewById(R.id.btn_preview_edit).performClick();
        idle();
        // The real Edit Intent serves as a base; only its extras are changed, to name designs that
        // do not exist.
        Intent edit = shadowOf(home).getNextStartedActivity();

        CreateTextActivity asset = Robolectric.buildActivity(CreateTextActivity.class,
                new Intent(edit).putExtra("path_string", "logo_collection/missing.json")).setup().get();
        // The editor finishes during setup itself, after showing the not-found toast.
        assertTrue(asset.isFinishing());
        assertEquals(home.getString(R.string.logo_data_not_found), ShadowToast.getTextOfLatestToast());

        // Reset so the second check cannot pass on the first toast.
        ShadowToast.reset();
        CreateTextActivity saved = Robolectric.buildActivity(CreateTextActivity.class,
                new Intent(edit).putExtra("from_assets", false).putExtra("path_string", "MyLogoMissing")).setup().get();
        assertTrue(saved.isFinishing());
        assertEquals(home.getString(R.string.logo_data_not_found), ShadowToast.getTextOfLatestToast());
    }

    // The text dialog adds a text with the picked font, colour, opacity and shadow; a tap + Edit text changes it.
    @Test
    public void textDialogAddsThenEditsText() {
        CreateTextActivity editor = blankEditor();
        assertEquals(0, editor.editorView.getStickers().size());
        editor.binding.naBtnText.performClick();
        Dialog dialog = shownDialog();
        ((EditText) dialog.findViewById(R.id.addeditText)).setText("Hello");
        // The hint view mirrors the typed text as soon as it is set.
        assertEquals("Hello", ((TextView) dialog.findViewById(R.id.hinttextView)).getText().toString());
        // The fourth font cell of the grid; its font name must end up on the added text.
        MyCustomTextView fontCell = ((GridView) dialog.findViewById(R.id.fontGridView)).getChildAt(3).findViewById(R.id.customTextView);
        fontCell.performClick();
        NameArtDialogSelectColorView swatch = dialog.findViewById(R.id.dialogSelectColorView6);
        swatch.performClick();
        View opacity = dialog.findViewById(R.id.naSliderTextOpacity);
        // A tap at the middle of each slider sets a middle value, enough to push opacity below 1
        // and the shadow radius above 0.
        tap(opacity, opacity.getWidth() / 2f, opacity.getHeight() / 2f);
        View shadow = dialog.findViewById(R.id.naSliderTextShadow);
        tap(shadow, shadow.getWidth() / 2f, shadow.getHeight() / 2f);
        dialog.findViewById(R.id.doneButtonLayout).performClick();

        assertEquals(1, editor.editorView.getStickers().size());
        TextStickerView text = (TextStickerView) editor.editorView.getStickers().get(0);
        assertEquals("Hello", text.props.text);
        assertEquals(fontCell.getFontObject().name, text.props.font.name);
        assertEquals(swatch.getColor(), text.props.textColor);
        assertTrue(editor.opacity < 1);
        // Opacity is kept from 0 to 1 on the activity and as 0 to 255 alpha on the text: 0.5 gives
        // (int) 127.5, which is 127.
        assertEquals((int) (editor.opacity * 255), text.props.alpha);
        assertTrue(editor.shadowRadius > 0);
        assertEquals(editor.shadowRadius, text.props.shadowRadius, 0);

        // Editing changes the same TextStickerView in place: the count stays 1, and the old
        // reference shows the new text with its font and colour kept.
        Dialog edit = tapAndEdit(editor, text);
        EditText field = edit.findViewById(R.id.addeditText);
        assertEquals("Hello", field.getText().toString());
        field.setText("World");
        edit.findViewById(R.id.doneButtonLayout).performClick();
        assertEquals(1, editor.editorView.getStickers().size());
        assertEquals("World", text.props.text);
        assertEquals(fontCell.getFontObject().name, text.props.font.name);
        assertEquals(swatch.getColor(), text.props.textColor);
    }

    // Text dialog branches: Edit text with nothing selected, an empty text, the rainbow swatch (stored as -1, a double tap
    // reopens it selected), the picker swatch and the shadow colour picker.
    @Test
    public void textDialogBranches() {
        CreateTextActivity editor = blankEditor();
        editor.binding.naBtnEditText.performClick();
        // With nothing selected, Edit text only shows a toast.
        assertEquals(editor.getString(R.string.select_text_first), ShadowToast.getTextOfLatestToast());

        // A text of only spaces adds nothing.
        addText(editor, "  ");
        assertEquals(0, editor.editorView.getStickers().size());

        editor.binding.naBtnText.performClick();
        Dialog dialog = shownDialog();
        dialog.findViewById(R.id.dialogSelectColorView1).performClick();
        ((EditText) dialog.findViewById(R.id.addeditText)).setText("Rainbow");
        dialog.findViewById(R.id.doneButtonLayout).performClick();
        TextStickerView rainbow = (TextStickerView) editor.editorView.getStickers().get(0);
        assertEquals(-1, rainbow.props.textColor);
        assertEquals(0, rainbow.colorIndex);
        Screenshots.render(editor.getWindow().getDecorView());
        float x = (rainbow.cornerX0 + rainbow.cornerX2) / 2;
        float y = (rainbow.cornerY0 + rainbow.cornerY2) / 2;
        // Events are built with explicit times so the two taps are exactly 150 ms apart, which
        // tap() with its own clock reads cannot control.
        long t = SystemClock.uptimeMillis();
        for (long at : new long[] {t, t + 150}) {
            editor.editorView.dispatchTouchEvent(MotionEvent.obtain(at, at, MotionEvent.ACTION_DOWN, x, y, 0));
            editor.editorView.dispatchTouchEvent(MotionEvent.obtain(at, at + 50, MotionEvent.ACTION_UP, x, y, 0));
        }
        Dialog edit = shownDialog();
        assertEquals("Rainbow", ((EditText) edit.findViewById(R.id.addeditText)).getText().toString());
        // The edit dialog restores the swatch selection from the stored colour: the rainbow swatch
        // is selected and another one is not.
        assertTrue(edit.findViewById(R.id.dialogSelectColorView1).isSelected());
        assertFalse(edit.findViewById(R.id.dialogSelectColorView3).isSelected());
        edit.dismiss();

        editor.binding.naBtnText.performClick();
        dialog = shownDialog();
        ((EditText) dialog.findViewById(R.id.addeditText)).setText("Picked");
        dialog.findViewById(R.id.dialogSelectColorView2).performClick();
        // The picker swatch opens a colour dialog; pickColour taps 30 % along its strip and
        // confirms, and the hint shows that colour at once.
        int picked = pickColour(shownDialog(), 0.3f);
        assertEquals(picked, ((TextView) dialog.findViewById(R.id.hinttextView)).getCurrentTextColor());
        dialog.findViewById(R.id.btn_text_shadow_color_pick).performClick();
        int shadow = pickColour(shownDialog(), 0.7f);
        dialog.findViewById(R.id.doneButtonLayout).performClick();
        // Index 1, because the rainbow text from earlier stays at index 0; its edit dialog was
        // dismissed without changes.
        TextStickerView text = (TextStickerView) editor.editorView.getStickers().get(1);
        assertEquals(picked, text.props.textColor);
        assertEquals(shadow, text.props.shadowColor);
    }

    // The colour picker takes the colour drawn under the finger, in both strips, also after it is laid out wider.
    @Test
    public void colourPickerTakesTheColourUnderTheFinger() {
        CreateTextActivity editor = blankEditor();
        editor.binding.naBtnText.performClick();
        shownDialog().findViewById(R.id.dialogSelectColorView2).performClick();
        ColorTabview2 colours = shownDialog().findViewById(R.id.colorView);
        // Two passes, as laid out and then 100 px wider and taller, to check that the strip
        // rectangles follow a new layout.
        for (int wider = 0; wider <= 100; wider += 100) {
            colours.layout(0, 0, colours.getWidth() + wider, colours.getHeight() + wider);
            for (RectF strip : new RectF[] {colours.firstRect, colours.secondRect}) {
                Bitmap drawn = Screenshots.render(colours);
                // 3 px inside the right edge of each strip, compared with the pixel actually drawn
                // there.
                tap(colours, strip.right - 3, strip.centerY());
                assertEquals(drawn.getPixel((int) strip.right - 3, (int) strip.centerY()), colours.getSelectedColorCode());
            }
        }
    }

    /** The colour dialog is drawn, the user taps its colour strip at a share of its width, then OK. */
    static int pickColour(Dialog picker, float across) {
        // Rendered first so the dialog has a size and firstRect holds laid-out bounds.
        Screenshots.render(picker.getWindow().getDecorView());
        ColorTabview2 colours = picker.findViewById(R.id.colorView);
        // across is a share of the strip's width: 0.3 on a 300 px strip taps 90 px in from its
        // left edge.
        tap(colours, colours.firstRect.left + colours.firstRect.width() * across, colours.firstRect.centerY());
        picker.findViewById(R.id.colorDialogOK).performClick();
        assertFalse(picker.isShowing());
        return colours.getSelectedColorCode();
    }

    // A sticker from a logo category, a symbol (its set's header), and a background.
    @Test
    public void stickerSymbolAndBackgroundFromTheDialog() {
        CreateTextActivity editor = blankEditor();
        editor.binding.naBtnSticker.performClick();
        Dialog dialog = shownDialog();
        // The category list shows first; picking a category reveals the sticker list in the same
        // dialog.
        assertEquals(View.GONE, dialog.findViewById(R.id.llStickers).getVisibility());
        ((ListView) dialog.findViewById(R.id.stickersDialogMainListView)).getChildAt(2).findViewById(R.id.dialogPagerImageViewOne).performClick();
        idle();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.llStickers).getVisibility());
        ((ListView) dialog.findViewById(R.id.stickersDialogListView)).getChildAt(0).findViewById(R.id.dialogPagerImageViewTwo).performClick();
        idle();
        // Choosing a sticker closes the dialog and adds exactly one StickerItem.
        assertFalse(dialog.isShowing());
        assertEquals(1, editor.editorView.getStickers().size());
        StickerItem sticker = (StickerItem) editor.editorView.getStickers().get(0);
        assertNotNull(sticker.sourceBitmap);
        // placed in the middle of the canvas
        assertEquals(editor.editorView.getWidth() / 2f, sticker.props.x + sticker.props.width / 2, 1);

        editor.binding.naBtnSymbol.performClick();
        dialog = shownDialog();
        // symbol categories: strokes, stickers | smileys, heart | ...
        ((ListView) dialog.findViewById(R.id.stickersDialogMainListView)).getChildAt(1).findViewById(R.id.dialogPagerImageViewTwo).performClick();
        idle();
        assertEquals(editor.getString(R.string.choose_heart), ((TextView) dialog.findViewById(R.id.stickerDialogHeaderText)).getText().toString());
        ((ListView) dialog.findViewById(R.id.stickersDialogListView)).getChildAt(0).findViewById(R.id.dialogPagerImageViewOne).performClick();
        idle();
        assertEquals(2, editor.editorView.getStickers().size());

        editor.binding.naBtnTextureBg.performClick();
        dialog = shownDialog();
        // The background dialog hides the category list and opens straight on backgrounds.
        assertEquals(View.GONE, dialog.findViewById(R.id.stickersDialogMainListView).getVisibility());
        assertEquals(editor.getString(R.string.choose_bg), ((TextView) dialog.findViewById(R.id.stickerDialogHeaderText)).getText().toString());
        assertEquals(0, editor.backgroundView.getBgClass().type);
        ((ListView) dialog.findViewById(R.id.stickersDialogListView)).getChildAt(0).findViewById(R.id.dialogPagerImageViewOne).performClick();
        idle();
        assertEquals(2, editor.backgroundView.getBgClass().type);
        assertNotNull(editor.backgroundView.backgroundBitmap);
        // A background is not a sticker, so the count stays at 2.
        assertEquals(2, editor.editorView.getStickers().size());
    }

    // Gallery -> crop screen -> Save -> the crop is a new sticker; a cancelled crop adds nothing.
    @Test
    public void galleryImageGoesThroughCropOntoTheCanvas() throws Exception {
        CreateTextActivity editor = blankEditor();
        ShadowActivity.IntentForResult crop = pick(editor, picture(editor));
        CropActivity cropScreen = Robolectric.buildActivity(CropActivity.class, crop.intent).setup().get();
        cropScreen.findViewById(R.id.cropCancel).performClick();
        // The crop screen's own result code and Intent are fed back after Cancel, so the editor
        // sees exactly what it set.
        shadowOf(editor).receiveResult(crop.intent, shadowOf(cropScreen).getResultCode(), shadowOf(cropScreen).getResultIntent());
        idle();
        assertEquals(0, editor.editorView.getStickers().size());

        crop = pick(editor, picture(editor));
        cropScreen = Robolectric.buildActivity(CropActivity.class, crop.intent).setup().get();
        saveCrop(cropScreen);
        assertEquals(Activity.RESULT_OK, shadowOf(cropScreen).getResultCode());
        // The result Intent is taken from the crop screen after Save, so the editor reads the
        // crop's real output.
        shadowOf(editor).receiveResult(crop.intent, Activity.RESULT_OK, shadowOf(cropScreen).getResultIntent());
        idle();
        assertEquals(1, editor.editorView.getStickers().size());
        StickerItem sticker = (StickerItem) editor.editorView.getStickers().get(0);
        Bitmap added = sticker.sourceBitmap;
        // the default square crop from the middle of the red | blue picture
        assertEquals(added.getWidth(), added.getHeight(), 1);
        // Bits 16 to 23 hold red and the low byte holds blue: both near 255 (within 40) at the
        // opposite edges, so the crop spans both halves of the picture.
        assertEquals(0xff, (added.getPixel(2, added.getHeight() / 2) >> 16) & 0xff, 40);
        assertEquals(0xff, added.getPixel(added.getWidth() - 3, added.getHeight() / 2) & 0xff, 40);
    }

    // Save (and the editor on a saved file): Save -> PNG -> picture + design written -> final preview; its Edit reopens the design.
    @Test
    public void savePngWritesPictureAndDesignThenOpensPreview() throws Exception {
        CreateTextActivity editor = blankEditor();
        addText(editor, "Saved");
        // the bar shows no Share button, whose handler does nothing
        assertEquals(View.GONE, editor.findViewById(R.id.btnShare).getVisibility());
        editor.findViewById(R.id.btnSave).performClick();
        shownDialog().findViewById(R.id.savePng).performClick();
        // One second of main-looper time covers the save and its delayed steps before the preview
        // starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // the interstitial is shown and dismissed, then the preview opens and the editor closes
        assertTrue(editor.isFinishing());
        Intent preview = shadowOf(editor).getNextStartedActivity();
        assertEquals(FinalImagePreviewActivity.class.getName(), preview.getComponent().getClassName());
        // art_file_name is the base name shared by the .png picture and the .txt design.
        String name = preview.getStringExtra("art_file_name");
        File picture = new File(preview.getStringExtra("extra_path"));
        assertEquals(new File(pictures(), name + ".png"), picture);
        // 0x89 is the first byte of the PNG signature.
        assertEquals((byte) 0x89, head(picture)[0]);
        assertEquals(Uri.fromFile(picture), preview.getParcelableExtra("extra_uri"));
        String design = new String(Files.readAllBytes(new File(designs(), name + ".txt").toPath()), "UTF-8");
        // The message argument prints the whole design text if the check fails.
        assertTrue(design, design.contains("\"text\":\"Saved\""));

        FinalImagePreviewActivity previewScreen = Robolectric.buildActivity(FinalImagePreviewActivity.class, preview).setup().get();
        previewScreen.findViewById(R.id.image_button_edit_name_art).performClick();
        idle();
        // The Intent from the preview's Edit button is built into a new editor, which must load
        // the saved design's one text.
        CreateTextActivity reopened = editor(previewScreen);
        assertFalse(reopened.isFinishing());
        assertEquals(1, reopened.editorView.getStickers().size());
        assertEquals("Saved", reopened.editorView.getStickers().get(0).props.text);
    }

    // Save with a background, Save writes a JPG at once (no format choice).
    @Test
    public void saveWithBackgroundWritesJpgAtOnce() throws Exception {
        CreateTextActivity editor = blankEditor();
        editor.binding.naBtnTextureBg.performClick();
        Dialog backgrounds = shownDialog();
        ((ListView) backgrounds.findViewById(R.id.stickersDialogListView)).getChildAt(0).findViewById(R.id.dialogPagerImageViewOne).performClick();
        idle();
        editor.findViewById(R.id.btnSave).performClick();
        // With a background set, Save shows no format choice: the latest dialog has no PNG button.
        assertNull(ShadowDialog.getLatestDialog().findViewById(R.id.savePng));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        Intent preview = shadowOf(editor).getNextStartedActivity();
        File picture = new File(preview.getStringExtra("extra_path"));
        assertTrue(picture.getName().endsWith(".jpg"));
        // 0xFF 0xD8 is the JPEG start-of-image marker.
        assertEquals((byte) 0xff, head(picture)[0]);
        assertEquals((byte) 0xd8, head(picture)[1]);
        String design = new String(Files.readAllBytes(new File(designs(), preview.getStringExtra("art_file_name") + ".txt").toPath()), "UTF-8");
        // The design keeps the background type that the first background in the list set.
        assertTrue(design, design.contains("\"type\":2"));
    }

    // Save error path: the design cannot be written -> toast, the progress closes, no preview.
    @Test
    public void saveErrorToastsAndStays() throws Exception {
        CreateTextActivity editor = blankEditor();
        addText(editor, "Oops");
        // A plain file takes the designs folder's place, so the design cannot be written inside
        // it.
        designs().getParentFile().mkdirs();
        designs().delete();
        assertTrue(designs().createNewFile());
        editor.findViewById(R.id.btnSave).performClick();
        shownDialog().findViewById(R.id.saveJpeg).performClick();
        // Taken right after the format click, before idling, to hold the progress dialog that the
        // error path must close.
        Dialog progress = ShadowDialog.getLatestDialog();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertEquals(editor.getString(R.string.image_save_error), ShadowToast.getTextOfLatestToast());
        assertFalse(progress.isShowing());
        assertFalse(editor.isFinishing());
        assertNull(shadowOf(editor).getNextStartedActivity());
    }

    // Back asks first; Cancel stays, OK closes the editor.
    @Test
    public void backAsksBeforeClosing() {
        CreateTextActivity editor = blankEditor();
        // Back goes through the dispatcher, so the editor's registered back callback runs and asks
        // first.
        editor.getOnBackPressedDispatcher().onBackPressed();
        AlertDialog ask = (AlertDialog) shownDialog();
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(ask.isShowing());
        assertFalse(editor.isFinishing());

        editor.getOnBackPressedDispatcher().onBackPressed();
        ask = (AlertDialog) shownDialog();
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(editor.isFinishing());
        // Closing through OK leaves the result cancelled, so a caller gets no design back.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(editor).getResultCode());
    }
}
