/*
 * Robolectric tests drive the survey screen from saved logos to a shared image. openSurvey saves
 * PNG logos with DensityUtils.saveBitmap under Pictures/SweetLogoMaker and sets their modification
 * times. It then opens FinalImagePreviewActivity on the last logo, clicks its survey button and
 * builds SurveyActivity from the intent that click started. Each test then taps grid cells, fills
 * the title and presses buttons through tap. The main looper is idled before checking the preview,
 * the share intent and the logged analytics event.
 */
package com.galnotor.logomaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import app.logo.DensityUtils;

import com.galnotor.logomaker.testing.SurveyActivity;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** The survey, opened from the final preview's Survey button, over the user's saved logos. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ShadowMediaScanner.class)
public class SurveyTest {

    /** Clicks the shown button with this text, as the user taps it. */
    static void tap(Activity activity, String text) {
        View button = find(activity.getWindow().getDecorView(), text);
        // The text is the failure message, so a missing button is reported by its label rather
        // than by a bare null.
        assertTrue(text, button != null);
        button.performClick();
    }

    /**
     * Searches the view tree depth first and returns the first Button that is shown and whose text
     * matches exactly, or null if none does; skipping hidden buttons keeps a same-labelled button
     * on a gone layout from being clicked.
     */
    private static View find(View v, String text) {
        if (v instanceof Button && v.isShown() && text.contentEquals(((Button) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Saves `count` logos as the app saves them (Pictures/SweetLogoMaker) and opens the survey from the preview of the last. */
    private static SurveyActivity openSurvey(int count) {
        // A bare activity, used only as the Context for saving the logos.
        Activity ctx = Robolectric.buildActivity(Activity.class).setup().get();
        // A one-element array, because the lambda below may only capture effectively final locals,
        // yet must hand back the Uri of the latest save.
        Uri[] last = new Uri[1];
        for (int i = 0; i < count; i++) {
            Bitmap logo = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
            // Gives each logo its own colour: i = 0 gives rgb(0, 0, 200) and i = 4 gives rgb(200,
            // 0, 200); the red channel stays within 255 only for i up to 5.
            logo.eraseColor(Color.rgb(50 * i, 0, 200));
            DensityUtils.saveBitmap("SweetLogoMaker", "MyLogo" + i + ".png", logo, ctx, uri -> last[0] = uri);
            // Spaces the times 1,000,000 ms apart (logo 0 at 1,000,000, logo 4 at 5,000,000), so
            // the last logo saved is the newest, which the newest-first check relies on.
            new File(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "SweetLogoMaker"),
                    "MyLogo" + i + ".png").setLastModified(1_000_000L * (i + 1));
        }
        // Passes the Uri of the last saved logo and its name without the ".png" extension.
        Intent toPreview = new Intent(ctx, FinalImagePreviewActivity.class)
                .putExtra("extra_uri", last[0]).putExtra("art_file_name", "MyLogo" + (count - 1));
        FinalImagePreviewActivity preview = Robolectric.buildActivity(FinalImagePreviewActivity.class, toPreview).setup().get();
        preview.binding.startSurveyBtn.performClick();
        // getNextStartedActivity returns the intent the survey button started, so the survey
        // receives exactly the extras the preview put in it.
        return Robolectric.buildActivity(SurveyActivity.class, shadowOf(preview).getNextStartedActivity()).setup().get();
    }

    @Test
    public void selectedLogosArePreviewedWithTheTitleAndShared() {
        SurveyActivity survey = openSurvey(5);
        GridView grid = survey.findViewById(R.id.gridViewForLogo);
        assertEquals(5, grid.getChildCount());
        // newest first
        assertTrue(((String) grid.getAdapter().getItem(0)).endsWith("MyLogo4.png"));
        // Taps all five logos, although only four preview slots follow.
        for (int i = 0; i < 5; i++) {
            grid.getChildAt(i).performClick();
        }
        ((EditText) survey.findViewById(R.id.titleTextField)).setText("Pick one");
        tap(survey, "Next");
        // Runs the work the Next button posted before the preview layout is checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.VISIBLE, survey.previewLayout.getVisibility());
        assertEquals("Pick one", ((TextView) survey.findViewById(R.id.previewTitle)).getText().toString());
        // four slots: the fifth tap was not taken
        int[] slots = {R.id.previewImageOneLayout, R.id.previewImageTwoLayout, R.id.previewImageThreeLayout, R.id.previewImageFourLayout};
        for (int slot : slots) {
            assertEquals(View.VISIBLE, survey.findViewById(slot).getVisibility());
        }

        tap(survey, "Share");
        shadowOf(Looper.getMainLooper()).idle();
        // The started activity is a chooser, and the actual send intent travels inside it as
        // EXTRA_INTENT.
        Intent send = shadowOf(survey).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/jpeg", send.getType());
        Uri shared = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertTrue(shared.getPath().endsWith("TempFolder/TempSurvey.jpg"));
        // The shared JPEG must have been written to disk, not just named.
        assertTrue(new File(shared.getPath()).length() > 0);
        assertTrue(FirebaseAnalytics.getInstance(survey).getLoggedEvents().stream().anyMatch(e -> e.first.equals("logo_survey")));

        tap(survey, "Cancel");
        assertTrue(survey.isFinishing());
    }

    @Test
    public void oneLogoIsNotEnoughToCompare() {
        SurveyActivity survey = openSurvey(2);
        GridView grid = survey.findViewById(R.id.gridViewForLogo);
        // Selects the first logo; the next two taps select and then unselect the second, leaving
        // one selected, so Next shows the toast and the preview stays GONE.
        grid.getChildAt(0).performClick();
        // a second tap on the same logo unselects it
        grid.getChildAt(1).performClick();
        grid.getChildAt(1).performClick();
        tap(survey, "Next");
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.select_more_logo_to_compare), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, survey.previewLayout.getVisibility());
    }
}
