/*
 * Drives the path from the home screen's Create button through the editor's Save as PNG to
 * FinalImagePreviewActivity, building each screen from the Intent the previous one started. The
 * first test checks the shown image size, the banner, and what each button starts. The second
 * opens the same saved logo from My collection by its path and ties the Edit button to the design
 * file. The last checks that a recreated preview keeps its name, image, Edit button and share Uri.
 */
package com.galnotor.logomaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.exitdialog.CreditStore;
import app.storage.ViewFinder;

import com.galnotor.logomaker.testing.SurveyActivity;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** The final preview, reached as the program reaches it: home Create -> editor -> Save as PNG. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ShadowMediaScanner.class)
public class PreviewTest {

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Home Create -> editor -> Save -> PNG: returns the Intent the save starts. */
    static Intent saveFromEditor() {
        LogoMakerHomeActivity home = Robolectric.buildActivity(LogoMakerHomeActivity.class).setup().get();
        idle();
        // Gives the store one credit before Create is pressed, so the path to the editor runs with
        // a credit in hand.
        CreditStore.addCredits(1);
        home.binding.btnCreate.performClick();
        idle();
        // Robolectric records started Intents but doesn't launch them, so each screen is built
        // from the popped Intent.
        Intent toEditor = shadowOf(home).getNextStartedActivity();
        CreateTextActivity editor = Robolectric.buildActivity(CreateTextActivity.class, toEditor).setup().get();
        idle();
        editor.findViewById(R.id.btnSave).performClick();
        // Save opens a dialog; its PNG option is pressed on the latest dialog shown.
        ShadowDialog.getLatestDialog().findViewById(R.id.savePng).performClick();
        idle();
        Intent toPreview = shadowOf(editor).getNextStartedActivity();
        assertEquals(FinalImagePreviewActivity.class.getName(), toPreview.getComponent().getClassName());
        return toPreview;
    }

    @Test
    public void savedLogoIsPreviewedAndEachButtonDoesItsWork() {
        Intent toPreview = saveFromEditor();
        FinalImagePreviewActivity preview = Robolectric.buildActivity(FinalImagePreviewActivity.class, toPreview).setup().get();
        idle();
        // the saved image, at the user's logo size
        BitmapDrawable shown = (BitmapDrawable) preview.binding.afterSaveMainImage.getDrawable();
        // The saved bitmap's width must equal the logo size held in CreditStore.
        assertEquals(CreditStore.getLogoSize(), shown.getBitmap().getWidth());
        // the banner, sized after layout, has loaded
        assertEquals(1, ((ViewGroup) preview.binding.saveDialogAdView.getChildAt(0)).getChildCount());

        preview.binding.startSurveyBtn.performClick();
        assertEquals(SurveyActivity.class.getName(), shadowOf(preview).getNextStartedActivity().getComponent().getClassName());

        preview.binding.imageButtonShareCollage.performClick();
        // Share goes through a chooser that wraps the ACTION_SEND Intent in EXTRA_INTENT.
        Intent chooser = shadowOf(preview).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The shared stream must be the same Uri the preview holds, and the text must carry a
        // link.
        assertEquals(preview.imageUri, send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(": https://"));

        preview.binding.imageButtonRateApp.performClick();
        // Rate opens the store page for the app's package; More apps opens a publisher search.
        assertEquals("market://details?id=com.galnotor.logomaker", shadowOf(preview).getNextStartedActivity().getDataString());
        preview.binding.imageButtonMoreApps.performClick();
        assertEquals("market://search?q=pub:Maple Studio", shadowOf(preview).getNextStartedActivity().getDataString());

        // Edit reopens the editor on the saved design
        assertEquals(View.VISIBLE, preview.binding.imageButtonEditNameArt.getVisibility());
        preview.binding.imageButtonEditNameArt.performClick();
        Intent toEditor = shadowOf(preview).getNextStartedActivity();
        assertEquals(CreateTextActivity.class.getName(), toEditor.getComponent().getClassName());
        CreateTextActivity editor = Robolectric.buildActivity(CreateTextActivity.class, toEditor).setup().get();
        idle();
        assertFalse(editor.isFinishing());
        // A non-null logoData shows the editor loaded the saved design instead of finishing.
        assertNotNull(editor.logoData);

        preview.binding.backToHome.performClick();
        // Back to home finishes the preview.
        assertTrue(preview.isFinishing());
    }

    /** A saved logo opened from My collection (by its path): Edit only while its design file exists. */
    @Test
    public void savedLogoFromTheCollectionShowsEditOnlyWhenItsDesignExists() {
        // Only the path is kept; the collection finds the logo on disk.
        String path = saveFromEditor().getStringExtra("extra_path");
        Intent toCollection = new Intent().setClassName(RuntimeEnvironment.getApplication(), MyCollectionActivity.class.getName());
        MyCollectionActivity collection = Robolectric.buildActivity(MyCollectionActivity.class, toCollection).setup().get();
        idle();
        RecyclerView list = collection.findViewById(R.id.recycler_view);
        // row 0 is an ad, row 1 the saved logo
        list.getChildAt(1).findViewById(R.id.previewImageView).performClick();
        Intent toPreview = shadowOf(collection).getNextStartedActivity();
        assertEquals(path, toPreview.getStringExtra("extra_path"));

        FinalImagePreviewActivity preview = Robolectric.buildActivity(FinalImagePreviewActivity.class, toPreview).setup().get();
        // The name is the file name with ".png" removed, e.g. "Logo1.png" gives "Logo1".
        assertEquals(new File(path).getName().replace(".png", ""), preview.fileName);
        assertEquals(View.VISIBLE, preview.binding.imageButtonEditNameArt.getVisibility());

        // Deleting must succeed, proving the design file existed; a preview rebuilt afterwards
        // hides Edit.
        assertTrue(ViewFinder.designFile(preview.fileName).delete());
        preview = Robolectric.buildActivity(FinalImagePreviewActivity.class, toPreview).setup().get();
        assertEquals(View.GONE, preview.binding.imageButtonEditNameArt.getVisibility());

        // a name without an extension, in a folder with a dot
        toPreview.putExtra("extra_path", "/storage/my.logos/Logo1");
        // The folder's dot must be ignored, so the name comes from the last path segment and is
        // kept whole when it has no extension.
        assertEquals("Logo1", Robolectric.buildActivity(FinalImagePreviewActivity.class, toPreview).setup().get().fileName);
    }

    /** Rotated: the recreated screen shows the same image, name and working buttons. */
    @Test
    public void recreatedPreviewKeepsItsImageAndButtons() {
        ActivityController<FinalImagePreviewActivity> controller =
                Robolectric.buildActivity(FinalImagePreviewActivity.class, saveFromEditor()).setup();
        // Read before recreate, to compare with the rebuilt screen.
        String fileName = controller.get().fileName;
        FinalImagePreviewActivity preview = controller.recreate().get();
        idle();
        assertEquals(fileName, preview.fileName);
        assertNotNull(preview.binding.afterSaveMainImage.getDrawable());
        assertEquals(View.VISIBLE, preview.binding.imageButtonEditNameArt.getVisibility());
        preview.binding.imageButtonShareCollage.performClick();
        Intent send = shadowOf(preview).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(preview.imageUri, send.getParcelableExtra(Intent.EXTRA_STREAM));
        // Rules out the earlier equality passing only because both Uris were null.
        assertNotNull(preview.imageUri);
    }
}
