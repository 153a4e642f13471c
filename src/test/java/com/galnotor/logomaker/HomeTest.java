/*
 * Robolectric tests of the home screen's Create, Pro, Credits and Rate buttons, its overflow menu
 * and the exit dialog shown on back press. startHome returns the controller rather than the
 * activity, so a test can drive lifecycle steps such as returning from Settings. Clicks go through
 * helpers that idle the main looper afterwards. started turns the next started intent into a
 * string that is easy to compare. Remote-config defaults and CreditStore state set before
 * startHome decide what home shows, and the language test puts the app locale and LanguageConfig
 * back before it ends.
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
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.os.LocaleListCompat;

import app.exitdialog.AdAssetSaver;
import app.exitdialog.CreditStore;
import app.exitdialog.CustomAdData;
import app.exitdialog.LanguageConfig;
import app.logo.ColorConstants;
import com.galnotor.logomaker.store.SettingsActivity;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.Collections;

import kotlin.Unit;
import kotlinx.coroutines.CompletableDeferredKt;
import kotlinx.coroutines.Job;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

/** Home: Create, the menu, the pro and credits dialogs, the exit dialog. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeTest {

    static void idle() {
        // Called after clicks and start-up so that work posted to the main thread has run before
        // the asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static ActivityController<LogoMakerHomeActivity> startHome() {
        ActivityController<LogoMakerHomeActivity> controller = Robolectric.buildActivity(LogoMakerHomeActivity.class).setup();
        idle();
        return controller;
    }

    static AlertDialog latestAlert() {
        // Fails with a ClassCastException if the latest dialog is not an AppCompat AlertDialog,
        // and asserts that it is showing.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    static String title(AlertDialog dialog) {
        // The title view comes from AppCompat's alert layout, so this works only for dialogs built
        // with an AppCompat title.
        return ((android.widget.TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString();
    }

    static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        idle();
    }

    static String started(LogoMakerHomeActivity home) {
        Intent next = shadowOf(home).getNextStartedActivity();
        // Returns null when nothing was started. An explicit intent gives its class name; an
        // implicit one gives its action, a space and its data URI, which is the form the expected
        // strings below use.
        return next == null ? null : next.getComponent() != null ? next.getComponent().getClassName() : next.getAction() + " " + next.getDataString();
    }

    @Test
    public void createWithoutCreditsOffersCreditsAndWithCreditsFromAnAdOpensTheEditor() {
        ActivityController<LogoMakerHomeActivity> controller = startHome();
        LogoMakerHomeActivity home = controller.get();
        home.binding.btnCreate.performClick();
        // With no credits, Create opens the no-credits offer, and its positive button leads to
        // Settings.
        AlertDialog offer = latestAlert();
        assertEquals(home.getString(R.string.no_credits_title), title(offer));
        click(offer, AlertDialog.BUTTON_POSITIVE);
        Intent settings = shadowOf(home).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), settings.getComponent().getClassName());

        // Settings: watch an ad, close, back on home with the credit
        ActivityController<SettingsActivity> store = Robolectric.buildActivity(SettingsActivity.class, settings).setup();
        idle();
        store.get().binding.watchAdButton.performClick();
        idle();
        assertEquals(1, CreditStore.getCredits());
        store.get().binding.closeButton.performClick();
        // Home goes through pause, stop, restart and resume, as on returning from another
        // activity, and the counter must show the new credit afterwards.
        controller.pause().stop().restart().resume();
        assertEquals(home.getString(R.string.credits_counter, 1), home.binding.btnCredits.getText().toString());

        home.binding.btnCreate.performClick();
        idle();
        // With one credit, Create starts the editor.
        assertEquals(CreateTextActivity.class.getName(), started(home));
    }

    @Test
    public void createForPremiumWithoutCreditsShowsTheLoadedEntryAdBeforeTheEditor() {
        // the entry interstitial loads once more credits were used than show_save_ad_after (3)
        CreditStore.sharedPreferences.edit().putInt("key_credits_consumed", 4).apply();
        // Premium with zero credits; the credits-consumed count above makes the entry ad load.
        CreditStore.setPremium(true);
        LogoMakerHomeActivity home = startHome().get();
        assertNotNull(home.adManager);
        home.binding.btnCreate.performClick();
        // Nothing starts on the click itself; only after the looper runs is adManager cleared and
        // the editor started.
        assertNull(started(home));
        idle();
        assertNull(home.adManager);
        assertEquals(CreateTextActivity.class.getName(), started(home));
    }

    @Test
    public void menuItemsDoTheirWorkAndChooseLanguageAppliesThePickedRow() {
        LogoMakerHomeActivity home = startHome().get();
        // a browser for the privacy policy page
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(home.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("https://apps.example/privacy-policy/")), browser);
        home.binding.btnMenu.performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // The listener is called directly instead of clicking the popup's views, and each call
        // must return true.
        PopupMenu.OnMenuItemClickListener listener = shadowOf(popup).getOnMenuItemClickListener();

        int[] items = {R.id.settings, R.id.rate_app, R.id.privacy_policy, R.id.more_apps};
        // Entries line up by index with items: Settings, rating, privacy policy, then more apps.
        String[] expected = {SettingsActivity.class.getName(), "android.intent.action.VIEW market://details?id=com.galnotor.logomaker",
                "android.intent.action.VIEW https://apps.example/privacy-policy/", "android.intent.action.VIEW market://search?q=pub:Maple Studio"};
        for (int i = 0; i < items.length; i++) {
            assertTrue(listener.onMenuItemClick(popup.getMenu().findItem(items[i])));
            assertEquals(expected[i], started(home));
        }
        listener.onMenuItemClick(popup.getMenu().findItem(R.id.share_app));
        // Share goes through a chooser, so the sent text is read from the wrapped intent.
        Intent chooser = shadowOf(home).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://play.google.com/store/apps/details?id=com.galnotor.logomaker", send.getStringExtra(Intent.EXTRA_TEXT));

        listener.onMenuItemClick(popup.getMenu().findItem(R.id.choose_language));
        AlertDialog languages = latestAlert();
        ListView list = findList(languages.getWindow().getDecorView());
        // The row at position 10 is built straight from the adapter and must be the Japanese
        // entry. Clicking it selects that row, and the positive button applies it.
        View japanese = list.getAdapter().getView(10, null, list);
        assertEquals(home.getString(R.string.japanese), ((android.widget.TextView) japanese.findViewById(R.id.language_title_text_view)).getText().toString());
        japanese.performClick();
        click(languages, AlertDialog.BUTTON_POSITIVE);
        assertEquals("ja", AppCompatDelegate.getApplicationLocales().toLanguageTags());
        // The locale and LanguageConfig.languageId are reset to their defaults, so later tests in
        // the same process run in the default language.
        AppCompatDelegate.setApplicationLocales(LocaleListCompat.getEmptyLocaleList());
        LanguageConfig.languageId = ColorConstants.languageResIds[0];
    }

    /**
     * Depth-first search of the view tree that returns the first ListView found, or null if there
     * is none.
     */
    static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void rateDialogRatesShowsMoreAppsAndSharesTheApp() {
        LogoMakerHomeActivity home = startHome().get();
        int[] buttons = {R.id.btn_rate_app, R.id.btn_more_apps};
        String[] expected = {"android.intent.action.VIEW market://details?id=com.galnotor.logomaker",
                "android.intent.action.VIEW market://search?q=pub:Maple Studio"};
        for (int i = 0; i < buttons.length; i++) {
            // The rate dialog is reopened for each button, since each click must dismiss it and
            // start its VIEW intent.
            home.binding.btnRate.performClick();
            Dialog rate = ShadowDialog.getLatestDialog();
            rate.findViewById(buttons[i]).performClick();
            assertFalse(rate.isShowing());
            assertEquals(expected[i], started(home));
        }
        home.binding.btnRate.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_share_app).performClick();
        Intent send = shadowOf(home).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // Only the start of the text is checked against the invitation message.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith(home.getString(R.string.invitation_message)));
    }

    @Test
    public void proAndCreditsButtonsShowTheirDialogsWhichLeadToSettings() {
        LogoMakerHomeActivity home = startHome().get();
        home.binding.btnPro.performClick();
        AlertDialog pro = latestAlert();
        assertEquals(home.getString(R.string.pro_dialog_title), title(pro));
        click(pro, AlertDialog.BUTTON_POSITIVE);
        // The positive button closes the pro dialog and opens Settings.
        assertFalse(pro.isShowing());
        assertEquals(SettingsActivity.class.getName(), started(home));

        home.binding.btnCredits.performClick();
        AlertDialog credits = latestAlert();
        assertEquals(home.getString(R.string.logo_credits), title(credits));
        // The credits dialog's positive button must carry the get-more-credits label and also lead
        // to Settings.
        assertEquals(home.getString(R.string.get_more_credits), credits.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        click(credits, AlertDialog.BUTTON_POSITIVE);
        assertEquals(SettingsActivity.class.getName(), started(home));
    }

    @Test
    public void backShowsTheExitDialogWithItsAdCancelClosesAndExitFinishes() {
        LogoMakerHomeActivity home = startHome().get();
        // Back goes through the dispatcher, so the registered callback shows the exit dialog
        // instead of finishing.
        home.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(home.exitDialog.isShowing());
        LinearLayout slot = home.exitDialog.findViewById(R.id.custom_ad_layout);
        // With the default config, the ad slot is visible and holds a native ad view.
        assertEquals(View.VISIBLE, slot.getVisibility());
        assertNotNull(slot.findViewById(R.id.ad_view));
        assertTrue(slot.findViewById(R.id.ad_view) instanceof NativeAdView);

        home.exitDialog.findViewById(R.id.btn_cancel).performClick();
        assertFalse(home.exitDialog.isShowing());
        // Cancel only closes the dialog; Exit below is what finishes the activity.
        assertFalse(home.isFinishing());
        home.getOnBackPressedDispatcher().onBackPressed();
        home.exitDialog.findViewById(R.id.btn_exit).performClick();
        assertFalse(home.exitDialog.isShowing());
        assertTrue(home.isFinishing());
    }

    @Test
    public void exitDialogAdSlotFollowsTheRemoteConfig() {
        FirebaseRemoteConfig config = FirebaseRemoteConfig.getInstance();
        // Each new exit_dialog_ad value is followed by a new home, and that home's dialog is the
        // one checked. Here showExitAd false hides the slot.
        config.setDefaultsAsync(Collections.singletonMap("exit_dialog_ad", "{\"showExitAd\": false, \"adType\": \"native\", \"adID\": \"x\"}"));
        LogoMakerHomeActivity home = startHome().get();
        home.getOnBackPressedDispatcher().onBackPressed();
        assertEquals(View.GONE, home.exitDialog.findViewById(R.id.custom_ad_layout).getVisibility());

        config.setDefaultsAsync(Collections.singletonMap("exit_dialog_ad", "{\"showExitAd\": true, \"adType\": \"banner\", \"adID\": \"exit_banner\"}"));
        home = startHome().get();
        home.getOnBackPressedDispatcher().onBackPressed();
        LinearLayout slot = home.exitDialog.findViewById(R.id.custom_ad_layout);
        assertEquals(View.VISIBLE, slot.getVisibility());
        // The banner type puts an AdView first in the slot.
        assertTrue(slot.getChildAt(0) instanceof AdView);

        // a custom ad saved with a quoted title shows that title and its own video
        new AdAssetSaver(new CustomAdData("Say \"hi\"", "Body", "Open", "https://apps.example/", "", false, "", "https://www.youtube.com/embed/abc", 4f, "Free"),
                home.remoteConfigStore, 1, CompletableDeferredKt.CompletableDeferred((Job) null), null, null).invokeSuspend(Unit.INSTANCE);
        config.setDefaultsAsync(Collections.singletonMap("exit_dialog_ad", "{\"showExitAd\": true, \"adType\": \"custom\", \"adID\": \"x\"}"));
        home = startHome().get();
        home.getOnBackPressedDispatcher().onBackPressed();
        slot = home.exitDialog.findViewById(R.id.custom_ad_layout);
        assertEquals("Say \"hi\"", ((TextView) slot.findViewById(R.id.ad_headline)).getText().toString());
        // The WebView's last loaded data must contain the ad's own embed path.
        assertTrue(shadowOf((WebView) slot.findViewById(R.id.ad_video_view)).getLastLoadData().data.contains("embed/abc"));
    }
}
