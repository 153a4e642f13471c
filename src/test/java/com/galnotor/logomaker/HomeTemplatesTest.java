/*
 * Robolectric tests of the home template and saved-logo lists and the preview dialog's Edit, Share
 * and Download buttons. A test starts home, uses idleUntil to wait for the list rows and their
 * previews, then taps the first row with tapFirst to get the preview dialog. It checks the result
 * through started intents, files written under the public Pictures and Documents folders, toasts,
 * the credit balance and the process's open file descriptors. The media scanner is swapped for
 * ShadowMediaScanner through @Config, and credits are added before startHome in each test that
 * needs them.
 */
package com.galnotor.logomaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.exitdialog.CreditStore;
import app.ui.gallery.PreviewViewHolder;
import app.view.NameArtView;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Templates and saved logos on home -> preview dialog -> Edit, Share, Download. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowMediaScanner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeTemplatesTest {

    /**
     * Polls at most 400 times, each time idling the main looper and then sleeping 25 ms, so it
     * waits about 400 × 25 = 10 000 ms. The sleep lets work off the main thread advance between
     * idles, and the closing assert fails the test if the condition never held.
     */
    static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertTrue(done.getAsBoolean());
    }

    static LogoMakerHomeActivity startHome() {
        LogoMakerHomeActivity home = Robolectric.buildActivity(LogoMakerHomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    /** Taps the first item of a home list and returns the preview dialog it opens. */
    static Dialog tapFirst(RecyclerView list) throws InterruptedException {
        idleUntil(() -> list.getChildCount() > 0);
        // The click goes to the row's preview image, not the row. The latest dialog Robolectric
        // recorded is taken as the preview.
        list.getChildAt(0).findViewById(R.id.previewImageView).performClick();
        return ShadowDialog.getLatestDialog();
    }

    /** The first template, as the home lists it. */
    static String firstTemplate(LogoMakerHomeActivity home) throws java.io.IOException {
        // The asset folder prefix makes the name comparable with the path kept in NameArtView and
        // in the editor intent. The check assumes the list's first row is AssetManager.list's
        // first entry.
        return "logo_collection/" + home.getAssets().list("logo_collection")[0];
    }

    static File gallery() {
        // Downloads are expected in this folder. list() on it gives null while the folder does not
        // exist, and the no-credits test relies on that.
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "SweetLogoMaker");
    }

    @Test
    public void templatesShowWithPreviewsAndEditOpensTheEditorOnTheTemplate() throws Exception {
        CreditStore.addCredits(1);
        LogoMakerHomeActivity home = startHome();
        RecyclerView templates = home.binding.templatesList;
        // The adapter must hold one item per asset in logo_collection.
        assertEquals(home.getAssets().list("logo_collection").length, templates.getAdapter().getItemCount());
        // A drawable on the first row's image means its preview has been rendered or read back.
        idleUntil(() -> templates.getChildCount() > 0
                && ((ImageView) templates.getChildAt(0).findViewById(R.id.previewImageView)).getDrawable() != null);

        Dialog preview = tapFirst(templates);
        assertTrue(preview.isShowing());
        FrameLayout container = preview.findViewById(R.id.preview_container);
        assertEquals(firstTemplate(home), ((NameArtView) container.getChildAt(0)).artFileName);

        preview.findViewById(R.id.btn_preview_edit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(preview.isShowing());
        // getNextStartedActivity removes the intent it returns, so each started activity is
        // checked once.
        Intent edit = shadowOf(home).getNextStartedActivity();
        assertEquals(CreateTextActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(firstTemplate(home), edit.getStringExtra("path_string"));
        // The default of false makes this assert fail if the extra is missing.
        assertTrue(edit.getBooleanExtra("from_assets", false));
        // the editor finds the design (an unreadable one closes it at once)
        assertFalse(Robolectric.buildActivity(CreateTextActivity.class, edit).setup().get().isFinishing());
    }

    /** Files of the app's own folder held open by this process. */
    static long openFilesIn(File folder) throws IOException {
        // On a Linux host, /proc/self/fd holds one symbolic link per open descriptor, pointing at
        // the open file.
        try (Stream<Path> fds = Files.list(Paths.get("/proc/self/fd"))) {
            return fds.filter(fd -> {
                try {
                    return Files.readSymbolicLink(fd).startsWith(folder.toPath());
                } catch (IOException gone) {
                    // A descriptor closed between listing and reading throws, and it is not
                    // counted.
                    return false;
                }
            }).count();
        }
    }

    /** A second home reads the previews the first saved, and closes each file it read. */
    @Test
    public void previewsSavedInTheFilesFolderAreReadBackAndClosed() throws Exception {
        LogoMakerHomeActivity home = startHome();
        idleUntil(() -> allLoaded(home.binding.templatesList));
        // The count is taken once the first home has loaded everything. A second home that reads
        // the saved previews must leave it unchanged, since any file it left open under the files
        // folder would raise it.
        long open = openFilesIn(home.getFilesDir());
        RecyclerView again = startHome().binding.templatesList;
        idleUntil(() -> allLoaded(again));
        assertEquals(open, openFilesIn(home.getFilesDir()));
    }

    static boolean allLoaded(RecyclerView list) {
        for (int i = 0; i < list.getChildCount(); i++) {
            // Job.isCompleted is also true for a cancelled or failed job, so this waits for every
            // visible row's load to end, not to succeed.
            if (!((PreviewViewHolder) list.getChildViewHolder(list.getChildAt(i))).loadJob.isCompleted()) return false;
        }
        // An empty list does not count as loaded, so idleUntil keeps waiting for rows.
        return list.getChildCount() > 0;
    }

    @Test
    public void downloadSavesPngAndJsonCopyUsesOneCreditAndTheSavedLogoOpensInTheEditor() throws Exception {
        CreditStore.addCredits(2);
        LogoMakerHomeActivity home = startHome();
        Dialog preview = tapFirst(home.binding.templatesList);
        preview.findViewById(R.id.btn_preview_download).performClick();
        // The drop from 2 credits to 1 is the signal that the download is done, and the files are
        // read right after it.
        idleUntil(() -> CreditStore.getCredits() == 1);

        String[] pngs = gallery().list();
        assertEquals(1, pngs.length);
        // The text copy has the PNG's name up to its first dot, so a file named x.png pairs with
        // LOGO_ART/x.txt under Documents.
        String base = pngs[0].substring(0, pngs[0].indexOf('.'));
        File json = new File(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), "LOGO_ART"), base + ".txt");
        byte[] template = home.getAssets().open(firstTemplate(home)).readAllBytes();
        // The text copy must hold exactly the template's bytes, compared as UTF-8 strings.
        assertEquals(new String(template, StandardCharsets.UTF_8), new String(Files.readAllBytes(json.toPath()), StandardCharsets.UTF_8));
        assertEquals(CreditStore.getLogoSize(), BitmapFactory.decodeFile(new File(gallery(), pngs[0]).getPath()).getWidth());
        assertEquals(home.getString(R.string.image_saved_in_gallery), ShadowToast.getTextOfLatestToast());

        // the saved logo is listed on home; its preview's Edit opens the editor on its design
        RecyclerView saved = home.binding.savedLogosList;
        assertEquals(1, saved.getAdapter().getItemCount());
        Dialog savedPreview = tapFirst(saved);
        // A saved logo's preview hides Download, so Edit is the only path checked here.
        assertEquals(android.view.View.GONE, savedPreview.findViewById(R.id.btn_preview_download).getVisibility());
        savedPreview.findViewById(R.id.btn_preview_edit).performClick();
        Intent edit = shadowOf(home).getNextStartedActivity();
        assertEquals(new File(gallery(), pngs[0]).getAbsolutePath(), edit.getStringExtra("path_string"));
        // The default of true makes this fail unless the extra is present and false.
        assertFalse(edit.getBooleanExtra("from_assets", true));
        assertFalse(Robolectric.buildActivity(CreateTextActivity.class, edit).setup().get().isFinishing());
    }

    @Test
    public void shareRendersTheLogoUsesOneCreditAndOpensTheShareSheet() throws Exception {
        CreditStore.addCredits(1);
        LogoMakerHomeActivity home = startHome();
        tapFirst(home.binding.templatesList).findViewById(R.id.btn_preview_share).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The single credit added at the start is spent by Share.
        assertEquals(0, CreditStore.getCredits());
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the ACTION_SEND intent in EXTRA_INTENT, and its stream Uri is
        // decoded by path, so it must name a file on disk.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        Bitmap shared = BitmapFactory.decodeFile(stream.getPath());
        assertEquals(CreditStore.getLogoSize(), shared.getWidth());
        // the design is drawn: background, shape and text give several colours
        java.util.Set<Integer> colours = new java.util.HashSet<>();
        // Samples every tenth pixel in each direction; a 500 × 500 bitmap, for example, gives 50 ×
        // 50 = 2 500 samples.
        for (int x = 0; x < shared.getWidth(); x += 10) {
            for (int y = 0; y < shared.getHeight(); y += 10) {
                colours.add(shared.getPixel(x, y));
            }
        }
        // A blank or two-tone bitmap fails here, because more than two distinct colours are
        // needed.
        assertTrue(colours.size() > 2);
    }

    @Test
    public void withoutCreditsShareDownloadAndEditOfferCreditsAndSaveNothing() throws Exception {
        LogoMakerHomeActivity home = startHome();
        int[] buttons = {R.id.btn_preview_share, R.id.btn_preview_download, R.id.btn_preview_edit};
        // Each button gets a freshly opened preview, because the offer dialog dismisses the
        // previous one.
        for (int button : buttons) {
            Dialog preview = tapFirst(home.binding.templatesList);
            preview.findViewById(button).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(preview.isShowing());
            AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
            assertTrue(offer.isShowing());
            assertEquals(home.getString(R.string.get_credits), offer.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
            offer.dismiss();
        }
        // With no credits nothing was written, so the gallery folder was never created, and no
        // activity was started.
        assertNull(gallery().list());
        assertNull(shadowOf(home).getNextStartedActivity());
    }
}
