/*
 * Opens SettingsActivity from the home screen's menu under Robolectric and drives it against
 * BillingClient test purchases, rewarded ads and CreditStore. Purchases set before opening are
 * checked on open, granting credits or premium; a pending one shows a dialog, and the @After
 * method clears the test purchases. Purchase flows that end unpaid are counted from the screen's
 * log lines. Other tests cover the watch-ad reward and its credits dialog, the logo-size slider
 * stored in the "credit_store" preferences, and the close button.
 */
package com.galnotor.logomaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.PopupMenu;

import app.exitdialog.CreditStore;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.galnotor.logomaker.store.SettingsActivity;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.time.Duration;
import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPopupMenu;

/** Settings (store.SettingsActivity on PurchaseActivity), opened from the home menu. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * JUnit makes a new instance per test, so this starts null in each test; later opens in the
     * same test reuse one home screen.
     */
    private LogoMakerHomeActivity home;

    @After
    public void noPurchases() {
        // Test purchases are set through static calls and would otherwise carry into the next
        // test.
        BillingClient.setTestPurchases(BillingClient.ProductType.INAPP, null);
        BillingClient.setTestPurchases(BillingClient.ProductType.SUBS, null);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Home menu -> Settings; the screen is created, billing and the ad have not answered yet. */
    private SettingsActivity openSettings() {
        if (home == null) {
            home = Robolectric.buildActivity(LogoMakerHomeActivity.class).setup().get();
            idle();
        }
        home.binding.btnMenu.performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // Calls the menu's click listener directly with the Settings item instead of tapping the
        // popup.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.settings));
        Intent intent = shadowOf(home).getNextStartedActivity();
        return Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
    }

    private static long purchaseFlowsEndedUnpaid(SettingsActivity settings) {
        // Counts log lines under the screen's tag that begin with onPurchasesUpdated and the
        // USER_CANCELED code; each is one flow that ended without payment.
        return ShadowLog.getLogsForTag(settings.logTag).stream()
                .filter(log -> log.msg.startsWith("onPurchasesUpdated: " + BillingClient.BillingResponseCode.USER_CANCELED)).count();
    }

    private static Purchase purchase(String productId, String token, int state, boolean acknowledged) throws Exception {
        // Builds the purchase JSON by hand; the state value goes straight into purchaseState and
        // the signature is fixed.
        return new Purchase("{\"productId\":\"" + productId + "\",\"purchaseToken\":\"" + token + "\",\"purchaseState\":" + state
                + ",\"acknowledged\":" + acknowledged + "}", "signature");
    }

    @Test
    public void packButtonsStartPurchasesThatEndUnpaid() {
        SettingsActivity settings = openSettings();
        idle();
        // billing's product details name each pack
        assertEquals("premium_small\nN/A", settings.binding.smallPackButton.getText().toString());
        assertEquals("premium_big\nN/A", settings.binding.bigPackButton.getText().toString());

        settings.binding.smallPackButton.performClick();
        settings.binding.mediumPackButton.performClick();
        settings.binding.bigPackButton.performClick();
        idle();
        // Each of the three clicks starts a flow that ends unpaid, so nothing is granted.
        assertEquals(3, purchaseFlowsEndedUnpaid(settings));
        assertEquals(0, CreditStore.getCredits());
        assertFalse(CreditStore.isPremium());
    }

    @Test
    public void purchasesCheckedOnOpenUnlockAndAMissingSubscriptionIsRevoked() throws Exception {
        BillingClient.setTestPurchases(BillingClient.ProductType.INAPP, Arrays.asList(
                purchase("premium_big", "t1", 0, false), purchase("premium_small", "t2", 4, false)));
        BillingClient.setTestPurchases(BillingClient.ProductType.SUBS, Arrays.asList(
                purchase("monthly_subscription", "t3", 0, false)));
        SettingsActivity settings = openSettings();
        idle();
        // The purchases found on open grant 50 credits and premium before any click.
        assertEquals(50, CreditStore.getCredits());
        assertTrue(CreditStore.isPremium());

        // the pending one asks; YES goes on with its purchase, which ends unpaid
        AlertDialog pending = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Purchase Pending...", shadowOf(pending).getTitle().toString());
        // The positive button goes on with the pending purchase, which ends unpaid, so one flow is
        // counted.
        pending.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(1, purchaseFlowsEndedUnpaid(settings));

        // next open: the consumed pack is not granted again, the lapsed subscription is revoked
        BillingClient.setTestPurchases(BillingClient.ProductType.INAPP, null);
        BillingClient.setTestPurchases(BillingClient.ProductType.SUBS, null);
        openSettings();
        idle();
        // With no purchases left the credits stay at 50, so the pack is not granted twice, while
        // premium is removed.
        assertEquals(50, CreditStore.getCredits());
        assertFalse(CreditStore.isPremium());
    }

    @Test
    public void watchAdGrantsTheRewardAndShowsTheCreditsDialog() {
        SettingsActivity settings = openSettings();
        idle();
        settings.binding.watchAdButton.performClick();
        idle();
        assertEquals(1, CreditStore.getCredits());
        assertTrue(settings.creditsDialog.isShowing());
        // The dialog's total reads the stored credit count.
        assertEquals("1", settings.creditsDialog.getBinding().totalCreditCount.getText().toString());
        // The reward also logs an earn_virtual_currency analytics event.
        assertTrue(FirebaseAnalytics.getInstance(settings).getLoggedEvents().stream().anyMatch(e -> e.first.equals("earn_virtual_currency")));

        // the ad that was shown does not pay again
        settings.binding.watchAdButton.performClick();
        idle();
        // The ad already shown is spent, so a second press adds nothing.
        assertEquals(1, CreditStore.getCredits());

        // the dialog's "more" card loads and shows another rewarded ad
        settings.creditsDialog.getBinding().buyMoreButton.performClick();
        idle();
        assertEquals(2, CreditStore.getCredits());
        assertTrue(settings.creditsDialog.isShowing());
        // The loading layout must be hidden again once the second ad has paid.
        assertEquals(View.GONE, settings.binding.loadingLayout.getVisibility());
    }

    @Test
    public void sizeSliderStoresTheSizeAndCloseFinishes() {
        SettingsActivity settings = openSettings();
        // With nothing stored, the size text shows 500 pixels.
        assertEquals("500 x 500 Pixels", settings.binding.logoSizeText.getText().toString());
        settings.binding.logoSizeSeekBar.setProgress(150);
        // Moving the slider to 150 stores 200 at once under user_selected_size, and the text
        // follows.
        assertEquals(200, RuntimeEnvironment.getApplication().getSharedPreferences("credit_store", 0).getInt("user_selected_size", 0));
        assertEquals("200 x 200 Pixels", settings.binding.logoSizeText.getText().toString());

        // reopened, the slider shows the stored size
        SettingsActivity again = openSettings();
        // The stored 200 maps back to progress 150 on the new screen.
        assertEquals(150, again.binding.logoSizeSeekBar.getProgress());

        // Close on the first settings screen still finishes it after a second one was opened.
        settings.binding.closeButton.performClick();
        assertTrue(settings.isFinishing());
    }
}
