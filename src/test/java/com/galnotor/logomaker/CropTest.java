package com.galnotor.logomaker;

import static com.galnotor.logomaker.EditorTest.blankEditor;
import static com.galnotor.logomaker.EditorTest.pick;
import static com.galnotor.logomaker.EditorTest.picture;
import static com.galnotor.logomaker.EditorTest.saveCrop;
import static com.galnotor.logomaker.EditorTest.tap;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import app.brush.CropView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The crop screen, opened on the Intent the editor starts for a picked picture. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class CropTest {

    static CropActivity cropScreen(CreateTextActivity editor, Uri uri) {
        return Robolectric.buildActivity(CropActivity.class, pick(editor, uri).intent).setup().get();
    }

    /** Drags a crop corner from (x, y) by (dx, dy). */
    static void drag(CropView view, float x, float y, float dx, float dy) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x + dx, y + dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
    }

    static boolean red(int pixel) {
        return (pixel & 0xffffff) == 0xff0000;
    }

    static boolean blue(int pixel) {
        return (pixel & 0xffffff) == 0x0000ff;
    }

    // 1:1 is the default and keeps the crop square; Free lets the sides differ; back to 1:1 squares it again.
    @Test
    public void squareByDefaultFreeLetsTheSidesDiffer() throws Exception {
        CreateTextActivity editor = blankEditor();
        CropActivity crop = cropScreen(editor, picture(editor));
        CropView view = crop.cropView;
        assertTrue(crop.oneToOneAspectRatioButton.isChecked());
        drag(view, view.cropRight, view.cropBottom, 40, 10);
        assertEquals(view.cropRight - view.cropLeft, view.cropBottom - view.cropTop, 0);

        crop.freeAspectRatioButton.performClick();
        assertFalse(crop.oneToOneAspectRatioButton.isChecked());
        drag(view, view.cropRight, view.cropBottom, -20, 30);
        assertEquals(50, (view.cropBottom - view.cropTop) - (view.cropRight - view.cropLeft), 0);
        crop.oneToOneAspectRatioButton.performClick();
        assertFalse(crop.freeAspectRatioButton.isChecked());
        assertEquals(view.cropRight - view.cropLeft, view.cropBottom - view.cropTop, 0);

        crop.freeAspectRatioButton.performClick();
        drag(view, view.cropRight, view.cropBottom, 60, 0);
        // working out the crop leaves the shown picture and rectangle as they were
        float left = view.cropLeft;
        assertArrayEquals(view.getCropB(), view.getCropB());
        assertEquals(left, view.cropLeft, 0);
        assertFalse(crop.bitmap.isRecycled());
        saveCrop(crop);
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        Bitmap result = CropActivity.cropBitmap;
        assertTrue(result.getWidth() > result.getHeight());
        assertTrue(new File(CropActivity.imagePath).isFile());
    }

    // Rotate left / right turn the picture a quarter; a crop taller than the unturned picture is kept.
    @Test
    public void rotateTurnsThePictureAndKeepsTheCrop() throws Exception {
        CreateTextActivity editor = blankEditor();
        CropActivity crop = cropScreen(editor, picture(editor));
        // the two buttons can be told apart on the screen
        View left = crop.rotateLeftButton;
        View right = crop.rotateRightButton;
        Bitmap bar = Screenshots.render((View) left.getParent());
        assertFalse(Bitmap.createBitmap(bar, left.getLeft(), left.getTop(), left.getWidth(), left.getHeight())
                .sameAs(Bitmap.createBitmap(bar, right.getLeft(), right.getTop(), right.getWidth(), right.getHeight())));
        tap(crop.rotateLeftButton, 1, 1);
        saveCrop(crop);
        Bitmap result = CropActivity.cropBitmap;
        // red | blue turned left: blue on top, red below
        assertTrue(blue(result.getPixel(result.getWidth() / 2, 2)));
        assertTrue(red(result.getPixel(result.getWidth() / 2, result.getHeight() - 3)));

        crop = cropScreen(editor, picture(editor));
        CropView view = crop.cropView;
        crop.freeAspectRatioButton.performClick();
        tap(crop.rotateRightButton, 1, 1);
        // a narrow strip from the top to the bottom of the turned (now 300x400) picture
        drag(view, view.cropLeft, view.cropTop, 0, (int) Math.ceil(view.imageTop) - view.cropTop);
        drag(view, view.cropRight, view.cropBottom, 0, (int) (view.imageTop + view.displayHeight) - view.cropBottom);
        saveCrop(crop);
        result = CropActivity.cropBitmap;
        assertTrue(result.getHeight() > 2 * result.getWidth());
        assertTrue(red(result.getPixel(result.getWidth() / 2, 2)));
        assertTrue(blue(result.getPixel(result.getWidth() / 2, result.getHeight() - 3)));
    }

    // A short picture on a dense screen gets a crop square that fits inside it.
    @Test
    @Config(qualifiers = "w360dp-h740dp-xxhdpi")
    public void shortPictureOnDenseScreenGetsACropThatFits() throws Exception {
        CreateTextActivity editor = blankEditor();
        File file = new File(editor.getCacheDir(), "strip.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(400, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        CropView view = cropScreen(editor, Uri.fromFile(file)).cropView;
        assertTrue(view.cropBottom - view.cropTop <= view.displayHeight);
    }

    // Cancel, or a picture that cannot be read, ends the crop screen cancelled.
    @Test
    public void cancelAndUnreadablePictureEndCancelled() throws Exception {
        CreateTextActivity editor = blankEditor();
        CropActivity crop = cropScreen(editor, picture(editor));
        crop.findViewById(R.id.cropCancel).performClick();
        assertTrue(crop.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(crop).getResultCode());

        crop = cropScreen(editor, Uri.fromFile(new File(editor.getCacheDir(), "gone.png")));
        assertTrue(crop.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(crop).getResultCode());
    }
}
