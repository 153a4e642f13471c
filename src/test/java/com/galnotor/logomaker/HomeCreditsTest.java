/*
 * Robolectric tests that start the home activity on stored credit state and remote-config
 * defaults, then check the weekly bonus grant and the rewarded-ad credit flow. bonusDue writes the
 * bonus flag, the credits-consumed count and the last-bonus stamp, and it must run before
 * startHome, because the activity reads that state while it starts. startHome builds the activity
 * and drains the main looper before any assertion runs. The assertions read the activity's ad and
 * dialog fields, the dialog's text views, the stored preferences and the analytics events gathered
 * in events.
 */
package com.galnotor.logomaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.util.Pair;
import android.view.View;
import android.widget.TextView;

import app.exitdialog.CreditStore;
import app.exitdialog.CreditsAddedDialog;
import com.google.android.gms.ads.AdView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** After the start (consent, ad start-up, weekly bonus), and credits from a rewarded ad. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeCreditsTest {
    /**
     * One day in milliseconds (24 × 60 × 60 × 1000 = 86 400 000). It back-dates the last-bonus
     * stamp and bounds how recent a fresh stamp must be.
     */
    static final long DAY = 86400000L;
    /**
     * Name and parameter pairs returned by FirebaseAnalytics.getLoggedEvents, which logged
     * searches by name.
     */
    List<Pair<String, Bundle>> events;

    @Before
    public void setUp() {
        // Fetched and emptied before each test, so an event logged by an earlier test cannot
        // satisfy logged.
        events = FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication()).getLoggedEvents();
        events.clear();
    }

    /** A user who has used 4 credits (more than show_save_ad_after) and got the last bonus days ago, with the bonus on. */
    static void bonusDue(long daysAgo) {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(Collections.singletonMap("is_to_give_bonus", true));
        // bonusDue(8), for example, stamps the last bonus at now minus 8 × 86 400 000 = 691 200
        // 000 ms; apply is used because later reads in the same process see the edit at once.
        CreditStore.sharedPreferences.edit().putInt("key_credits_consumed", 4)
                .putLong("key_last_weekly_bonus_date", System.currentTimeMillis() - daysAgo * DAY).apply();
    }

    static LogoMakerHomeActivity startHome() {
        // setup() takes the activity through create, start and resume; idling the main looper
        // afterwards runs the work those steps posted, such as the consent and ad start-up
        // callbacks.
        LogoMakerHomeActivity home = Robolectric.buildActivity(LogoMakerHomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    static String text(CreditsAddedDialog dialog, int id) {
        // The id must name a TextView inside the dialog, or the cast or the null lookup fails the
        // test.
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    static boolean consentFormDone() {
        // Consent progress is seen only through the log, so the message must match exactly,
        // including its double space.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("LOGO_Art")) {
            if (item.msg.equals("gdpr  null: null")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Matches on the event name alone; the parameters are ignored, and an event logged twice still
     * gives just true.
     */
    boolean logged(String name) {
        for (Pair<String, Bundle> event : events) {
            if (event.first.equals(name)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void startLoadsTheAdsAndGivesTheWeeklyBonusWhenDue() {
        bonusDue(8);
        LogoMakerHomeActivity home = startHome();
        // the consent update led to the consent form step, whose result starts the ads
        assertTrue(consentFormDone());
        // All three ad fields must be set after start-up, and the banner container must hold an
        // AdView as its first child.
        assertTrue(home.adsInitialized && home.rewardedAd != null && home.adManager != null);
        assertTrue(home.binding.bannerContainer.getChildAt(0) instanceof AdView);

        // bonus_logo_credits (2) given in the credits-added dialog, the wait starts again
        assertEquals(2, CreditStore.getCredits());
        assertTrue(home.creditsDialog.isShowing());
        assertEquals(home.getString(R.string.bonus_added), text(home.creditsDialog, R.id.credit_dialog_title));
        assertEquals("2", text(home.creditsDialog, R.id.credit_counter));
        assertEquals(home.getString(R.string.credits_counter, 2), home.binding.btnCredits.getText().toString());
        assertTrue(logged("bonus_credit_received"));
        // The stamp must now lie within the last day, so the next bonus waits a full period again.
        assertTrue(System.currentTimeMillis() - CreditStore.sharedPreferences.getLong("key_last_weekly_bonus_date", 0) < DAY);
    }

    @Test
    public void noBonusBeforeItsDaysPassOrForPremiumOrWithEnoughCreditsOrWhenOff() {
        // Each case below starts a new home on the same stored state, so every change is undone
        // before the next case.
        bonusDue(7); // bonus_number_of_days is 7: the eighth day is needed
        assertNull(startHome().creditsDialog);

        bonusDue(8);
        CreditStore.setPremium(true);
        assertNull(startHome().creditsDialog);
        CreditStore.setPremium(false);

        // Adding 3 and later removing 3 puts the balance back to 0, which the final case asserts.
        CreditStore.addCredits(3); // bonus_only_if_credits_are_below is 3
        assertNull(startHome().creditsDialog);
        CreditStore.addCredits(-3);

        FirebaseRemoteConfig.getInstance().setDefaultsAsync(Collections.singletonMap("is_to_give_bonus", false));
        assertNull(startHome().creditsDialog);

        // a first start stamps the date, so the days count from now
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(Collections.singletonMap("is_to_give_bonus", true));
        CreditStore.sharedPreferences.edit().remove("key_last_weekly_bonus_date").apply();
        assertNull(startHome().creditsDialog);
        // No bonus was granted, so the balance stays at the 0 left by the earlier cases.
        assertEquals(0, CreditStore.getCredits());
        assertTrue(System.currentTimeMillis() - CreditStore.sharedPreferences.getLong("key_last_weekly_bonus_date", 0) < DAY);
    }

    @Test
    public void buyMoreShowsARewardedAdThenTheCreditsAddedDialog() {
        bonusDue(8);
        LogoMakerHomeActivity home = startHome();
        CreditsAddedDialog bonus = home.creditsDialog;
        // Right after the tap, before the looper runs, the dialog must show its please-wait
        // layout; the ad and its reward only arrive with the idle that follows.
        bonus.findViewById(R.id.btn_buy_more).performClick();
        assertEquals(View.VISIBLE, bonus.findViewById(R.id.please_wait_layout).getVisibility());
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(bonus.isShowing());
        // home.creditsDialog now points to a new dialog, and the bonus dialog has been dismissed.
        CreditsAddedDialog added = home.creditsDialog;
        assertNotSame(bonus, added);
        assertTrue(added.isShowing());
        assertEquals(home.getString(R.string.credits_added), text(added, R.id.credit_dialog_title));
        assertEquals("1", text(added, R.id.credit_counter));
        // The total is the 2 bonus credits plus the 1 from the ad, which is 3.
        assertEquals("3", text(added, R.id.total_pdf_credit_count));
        assertEquals(3, CreditStore.getCredits());
        assertTrue(logged("earn_virtual_currency"));

        added.findViewById(R.id.btn_close_dialog).performClick();
        assertFalse(added.isShowing());
    }
}
