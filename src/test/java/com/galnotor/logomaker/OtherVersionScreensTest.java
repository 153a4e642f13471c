/*
 * Runs MyCollectionActivity and ShowDifferentArt under Robolectric with native graphics, letting
 * queued main-thread work run before each check. The collection test saves bitmaps to the public
 * Pictures folder, dates them, and checks the list mixes native ads with PNG paths, newest first.
 * The art test checks the template list from the logo_collection assets, trimming of the user's
 * text, a rebuild after recreate, and the keep_original_text case. Each screen is left through
 * finishAfterTransition, and it must finish only after the interstitial closes. A last test draws
 * a bare NameArtView and checks that its shape bitmap appears.
 */
package com.galnotor.logomaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.logo.DensityUtils;
import app.view.NameArtView;

import com.galnotor.logomaker.custom_art.ShowDifferentArt;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/** The two screens of another version, started by an Intent as Android starts them. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OtherVersionScreensTest {

    /**
     * Runs main-looper work queued within one second of simulated time, which the loads and ads
     * checked below need before any assertion.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static Intent intentFor(Class<? extends Activity> screen) {
        // An explicit component Intent with no action or extras.
        return new Intent().setClassName(RuntimeEnvironment.getApplication(), screen.getName());
    }

    /**
     * Leaving shows the interstitial; the screen finishes when it closes. Back on a device ends in
     * finishAfterTransition() -> finish(); Robolectric's shadow of onBackPressed skips the screen's finish().
     */
    private static void leaveThroughTheInterstitial(Activity screen) {
        screen.finishAfterTransition();
        // Still open right after the call, so a finish that doesn't wait for the ad fails here.
        assertFalse(screen.isFinishing());
        idle();
        // Once idle has let the interstitial close, the screen must be finishing.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void myCollectionListsSavedPngsNewestFirstWithAnAdEveryThirdPlace() {
        Context ctx = RuntimeEnvironment.getApplication();
        // The folder DensityUtils.saveBitmap writes into, needed here to re-date each saved file.
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "SweetLogoMaker");
        // The .jpg is saved too but must be left out, leaving four PNGs.
        String[] saved = {"MyLogo1.png", "MyLogo2.png", "MyLogo3.jpg", "MyLogo4.png", "MyLogo5.png"};
        for (int i = 0; i < saved.length; i++) {
            DensityUtils.saveBitmap("SweetLogoMaker", saved[i], Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888), ctx, uri -> { });
            // Gives file i the time (i + 1) * 1,000,000 ms, e.g. MyLogo1 at 1,000,000 and MyLogo5
            // at 5,000,000, so newest first reverses the save order.
            new File(folder, saved[i]).setLastModified(1_000_000L * (i + 1));
        }

        MyCollectionActivity collection = Robolectric.buildActivity(MyCollectionActivity.class, intentFor(MyCollectionActivity.class)).setup().get();
        idle();
        List<Object> items = collection.getMenuItems();
        assertTrue(items.get(0) instanceof UnifiedNativeAd);
        // With four logos the list is ad, 5, 4, ad, 2, 1: six items, with ads at positions 0 and
        // 3.
        assertTrue(items.get(3) instanceof UnifiedNativeAd);
        List<String> paths = new ArrayList<>();
        for (Object item : Arrays.asList(items.get(1), items.get(2), items.get(4), items.get(5))) {
            paths.add(new File((String) item).getName());
        }
        assertEquals(Arrays.asList("MyLogo5.png", "MyLogo4.png", "MyLogo2.png", "MyLogo1.png"), paths);
        assertEquals(6, items.size());
        RecyclerView list = collection.findViewById(R.id.recycler_view);
        assertEquals(6, list.getAdapter().getItemCount());
        // A child count above zero shows the RecyclerView actually laid out rows.
        assertTrue(list.getChildCount() > 0);

        leaveThroughTheInterstitial(collection);
    }

    @Test
    public void showDifferentArtShowsTheTemplatesWithTheUsersTextAndAnAdEveryFourthPlace() throws Exception {
        ActivityController<ShowDifferentArt> controller = Robolectric.buildActivity(ShowDifferentArt.class,
                intentFor(ShowDifferentArt.class).putExtra("user_text", "  Big  Cat ")).setup();
        ShowDifferentArt art = controller.get();
        idle();
        List<Object> items = art.getArtPaths();
        // Two ads, at positions 0 and 4, and the rest are template asset paths.
        assertEquals(6, items.size());
        assertTrue(items.get(0) instanceof UnifiedNativeAd);
        assertTrue(items.get(4) instanceof UnifiedNativeAd);
        List<Object> templates = new ArrayList<>(items);
        templates.removeIf(item -> item instanceof UnifiedNativeAd);
        List<String> assets = new ArrayList<>();
        for (String name : art.getAssets().list("logo_collection")) {
            assets.add("logo_collection/" + name);
        }
        // Checking containsAll both ways compares the lists as sets, so order is not tested.
        assertTrue(templates.containsAll(assets) && assets.containsAll(templates));
        assertEquals("Big  Cat", art.getUserText());

        // rotated: the recreated screen rebuilds its list, text and ads
        art = controller.recreate().get();
        idle();
        assertEquals(6, art.getArtPaths().size());
        assertTrue(art.getArtPaths().get(0) instanceof UnifiedNativeAd);
        assertEquals("Big  Cat", art.getUserText());

        RecyclerView grid = art.findViewById(R.id.recycler_view);
        assertEquals(6, grid.getAdapter().getItemCount());
        // Child 1 is the first template, because position 0 is an ad; the NameArtView is the
        // cell's first child.
        NameArtView cell = (NameArtView) ((android.view.ViewGroup) grid.getChildAt(1)).getChildAt(0);
        // The stored text keeps its double space, but the cell splits it on the run of spaces into
        // two lines.
        assertEquals(Arrays.asList("Big", "Cat"), Arrays.asList(cell.artLines));

        leaveThroughTheInterstitial(art);

        // keep_original_text: the templates keep their own text
        art = Robolectric.buildActivity(ShowDifferentArt.class,
                intentFor(ShowDifferentArt.class).putExtra("keep_original_text", true)).setup().get();
        idle();
        assertNull(art.getUserText());
        grid = art.findViewById(R.id.recycler_view);
        cell = (NameArtView) ((android.view.ViewGroup) grid.getChildAt(1)).getChildAt(0);
        assertNull(cell.artLines);
    }

    /** A template cell shows the shape until its art has loaded. */
    @Test
    public void nameArtShowsItsShapeWhileLoading() {
        Context ctx = RuntimeEnvironment.getApplication();
        NameArtView view = new NameArtView(ctx);
        FrameLayout cell = new FrameLayout(ctx);
        cell.addView(view);
        // An exact 100x100 measure and layout give the view a size to draw at.
        cell.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        cell.layout(0, 0, 100, 100);
        Bitmap drawn = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        cell.draw(new Canvas(drawn));
        Bitmap shape = view.shapeBitmap;
        // With no art loaded, the drawn center pixel must match the center pixel of the view's
        // shape bitmap.
        assertEquals(shape.getPixel(shape.getWidth() / 2, shape.getHeight() / 2), drawn.getPixel(50, 50));
    }
}
