/*
 * Starts ChooseLanguageActivity for a result under Robolectric, clicks rows of its language list,
 * presses its buttons by the labels passed to SurveyTest.tap, and reads the outcome from the
 * shadow activity. One test checks that Done after a pick returns RESULT_OK with the picked
 * language's string resource id. The other checks that Cancel, and Done with no row clicked, both
 * return RESULT_CANCELED and finish the screen.
 */
package com.galnotor.logomaker;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import app.logo.ColorConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** ChooseLanguageActivity, started for a result as Android starts it (nothing in the app starts it). */
@RunWith(RobolectricTestRunner.class)
public class LanguagePickerTest {

    private static ChooseLanguageActivity open() {
        Intent intent = new Intent(Intent.ACTION_MAIN).setClassName("com.galnotor.logomaker", ChooseLanguageActivity.class.getName());
        // setup() takes the screen through create, start, resume and visible, so the list is laid
        // out and getChildAt finds its rows.
        return Robolectric.buildActivity(ChooseLanguageActivity.class, intent).setup().get();
    }

    @Test
    public void pickedLanguageIsReturnedAsItsStringId() {
        ChooseLanguageActivity picker = open();
        ListView list = picker.findViewById(R.id.list_view_language);
        list.getChildAt(1).findViewById(R.id.language_layout).performClick();
        // The later click on row 3 replaces row 1, so only the last clicked row counts; the
        // expected extra uses index 3.
        list.getChildAt(3).findViewById(R.id.language_layout).performClick();
        SurveyTest.tap(picker, "Done");

        ShadowActivity shadow = shadowOf(picker);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        // Default 0 makes a missing extra fail, since no resource id is 0.
        assertEquals(ColorConstants.languageResIds[3], shadow.getResultIntent().getIntExtra("selected_language_res_id", 0));
        // Ties the two parallel arrays: the name at index 3 must be the text of the resource id at
        // index 3.
        assertEquals(ColorConstants.languages[3], picker.getString(ColorConstants.languageResIds[3]));
        assertEquals(true, picker.isFinishing());
    }

    @Test
    public void cancelOrNoChoiceReturnsCancelled() {
        ChooseLanguageActivity picker = open();
        ((ListView) picker.findViewById(R.id.list_view_language)).getChildAt(2).findViewById(R.id.language_layout).performClick();
        SurveyTest.tap(picker, "Cancel");
        assertEquals(Activity.RESULT_CANCELED, shadowOf(picker).getResultCode());
        assertEquals(true, picker.isFinishing());

        // A fresh screen with no row clicked: Done must cancel and set no result Intent.
        picker = open();
        SurveyTest.tap(picker, "Done");
        assertEquals(Activity.RESULT_CANCELED, shadowOf(picker).getResultCode());
        assertEquals(null, shadowOf(picker).getResultIntent());
    }
}
