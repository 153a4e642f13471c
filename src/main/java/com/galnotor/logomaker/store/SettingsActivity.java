/*
 * Store screen built on PurchaseActivity: onCreate binds the layout, wires the close, pack and ad
 * buttons and the size slider to listener objects that receive this activity plus a kind number,
 * loads a rewarded ad and opens a billing connection with this activity as both purchase and
 * connection listener. Billing answers come back through the overridden callbacks: setup goes to
 * SubscriptionListener, updated purchases to checkPurchases, and the onBillingReady, unlockItem
 * and revokeItem hooks fill the pack buttons and change state. Credits and premium live in
 * CreditStore, reached through static members, while the billing client and preferences are static
 * fields of PurchaseActivity.
 */
package com.galnotor.logomaker.store;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.galnotor.logomaker.LogoMakerApplication;
import com.galnotor.logomaker.R;

import java.util.List;

import app.databinding.SettingsBinding;
import app.exitdialog.AdLoadCallback;
import app.exitdialog.CreditStore;
import app.exitdialog.CreditsAddedDialog;
import app.exitdialog.PurchaseActivity;
import app.exitdialog.SettingsClickListener;
import app.exitdialog.SubscriptionListener;
import app.logo.DensityUtils;
import app.logo.ui.TextSeekBarListener;
import app.store.StoredProduct;
import kotlin.Unit;

/**
 * The store screen: credit packs and premium through billing, a rewarded ad for free credits, the
 * logo-size slider and a close button. Purchases are checked each time the screen opens.
 */
public class SettingsActivity extends PurchaseActivity implements PurchasesUpdatedListener, BillingClientStateListener {
    public static int classFlag;

    public RewardedAd rewardedAd;
    public SettingsBinding binding;
    /**
     * Kept in a field so the dialog's own "more" lambda can dismiss it; each reward replaces it
     * with a new dialog.
     */
    public CreditsAddedDialog creditsDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        DensityUtils.prepareActivity(getApplicationContext(), this);
        super.onCreate(savedInstanceState);
        binding = SettingsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Reassigned on every onCreate, so the static always points at the "purchase_details" file
        // of the latest store screen.
        PurchaseActivity.prefs = getSharedPreferences("purchase_details", MODE_PRIVATE);

        // The kind number tells the shared listener which action to run: 0 closes, 1 to 3 buy the
        // small, medium and big packs, 4 plays the rewarded ad.
        binding.closeButton.setOnClickListener(new SettingsClickListener(this, 0));
        binding.smallPackButton.setOnClickListener(new SettingsClickListener(this, 1));
        binding.mediumPackButton.setOnClickListener(new SettingsClickListener(this, 2));
        binding.bigPackButton.setOnClickListener(new SettingsClickListener(this, 3));
        binding.watchAdButton.setOnClickListener(new SettingsClickListener(this, 4));

        // The slider holds the size above the minimum; it is set before its listener so that
        // opening the screen stores nothing.
        getStore();
        // getStore's result is unused here; CreditStore is read through its static members, with a
        // minimum size of 50 when none is stored.
        int minSize = CreditStore.sharedPreferences.getInt("key_min_logo_size", 50);
        // Progress is the size above the minimum: a size of 200 with minimum 50 gives progress
        // 150.
        binding.logoSizeSeekBar.setProgress(CreditStore.getLogoSize() - minSize);
        binding.logoSizeText.setText(CreditStore.getLogoSize() + " x " + CreditStore.getLogoSize() + " Pixels");
        binding.logoSizeSeekBar.setOnSeekBarChangeListener(new TextSeekBarListener(this, 5));

        // Callback kind 0 is the load on opening; rewardUser loads with kind 1.
        RewardedAd.load(this, getRewardedAdUnitId(), new AdRequest.Builder().build(), new AdLoadCallback(this, 0));

        // Pending purchases are enabled because the billing library refuses to build a client
        // without them.
        PurchaseActivity.billingClient = BillingClient.newBuilder(this).setListener(this).enablePendingPurchases().build();
        // The connection is asynchronous; onBillingSetupFinished or onBillingServiceDisconnected
        // reports the outcome later.
        PurchaseActivity.billingClient.startConnection(this);
    }

    @Override
    protected void onDestroy() {
        // Ends the connection opened in onCreate before the activity is destroyed.
        BillingClient client = PurchaseActivity.billingClient;
        if (client != null) {
            client.endConnection();
        }
        super.onDestroy();
    }

    public final CreditStore getStore() {
        return ((LogoMakerApplication) getApplication()).creditStore;
    }

    private String getRewardedAdUnitId() {
        // The unit id is read from remote config on every load, so a newly fetched value applies
        // to the next ad.
        return ((LogoMakerApplication) getApplication()).remoteConfigHolder.remoteConfig.getString("ad_rewarded");
    }

    public final void purchase(String productId) {
        // The outcome arrives later in onPurchasesUpdated.
        launchBillingFlow(productId);
    }

    /** Adds the earned credits and shows them in the credits dialog, whose "more" button loads and shows another rewarded ad. */
    public static void rewardUser(SettingsActivity activity, int amount) {
        activity.getStore();
        // Credits are added before the total is read, so the dialog shows the new balance: 5 held
        // plus 10 earned shows 15.
        CreditStore.addCredits(amount);
        activity.creditsDialog = new CreditsAddedDialog(activity, amount, CreditStore.getCredits(), R.string.credits_added, () -> {
            activity.creditsDialog.dismiss();
            // The loading layout covers the screen while the next ad loads with callback kind 1.
            activity.binding.loadingLayout.setVisibility(View.VISIBLE);
            RewardedAd.load(activity, activity.getRewardedAdUnitId(), new AdRequest.Builder().build(), new AdLoadCallback(activity, 1));
            return Unit.INSTANCE;
        });
        activity.creditsDialog.show();
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        new SubscriptionListener(this).onClientConnected(billingResult);
    }

    @Override
    public void onBillingServiceDisconnected() {
        Log.d(logTag, "onBillingServiceDisconnected");
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        // Only an OK result with a non-null list is checked; cancels, errors and empty results are
        // just logged with their code and message.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
            checkPurchases(this, purchases);
            return;
        }
        Log.d(logTag, "onPurchasesUpdated: " + billingResult.getResponseCode() + " " + billingResult.getDebugMessage());
    }

    /** Shows each credit pack's name and price as billing knows them. */
    @Override
    public void onBillingReady() {
        StoredProduct small = getProductDetails("premium_small");
        binding.smallPackButton.setText(small.title + "\n" + small.price);
        StoredProduct medium = getProductDetails("premium_medium");
        binding.mediumPackButton.setText(medium.title + "\n" + medium.price);
        StoredProduct big = getProductDetails("premium_big");
        binding.bigPackButton.setText(big.title + "\n" + big.price);
    }

    /** Credit packs add credits; the premium products (one-time or subscription) make the user premium. */
    @Override
    public void unlockItem(String productId) {
        // Packs add 10, 25 or 50 credits; ids not listed in the switch change nothing.
        getStore();
        switch (productId) {
            case "premium_small":
                CreditStore.addCredits(10);
                break;
            case "premium_medium":
                CreditStore.addCredits(25);
                break;
            case "premium_big":
                CreditStore.addCredits(50);
                break;
            case "premium_user_main":
            case "unlock_stickers_n_edit_feature":
            case "monthly_subscription":
                // The flag key is the id with a prefix, so "monthly_subscription" sets
                // "key_unlocked_monthly_subscription", which revokeItem reads back.
                CreditStore.sharedPreferences.edit().putBoolean("key_unlocked_" + productId, true).apply();
                CreditStore.setPremium(true);
                break;
        }
    }

    /** Takes back a premium product; the user stays premium while another premium product is unlocked. */
    @Override
    public void revokeItem(String productId) {
        getStore();
        switch (productId) {
            case "premium_user_main":
            case "unlock_stickers_n_edit_feature":
            case "monthly_subscription":
                CreditStore.sharedPreferences.edit().putBoolean("key_unlocked_" + productId, false).apply();
                // Premium is recomputed from all three flags: revoking the subscription while
                // "premium_user_main" is still unlocked leaves the user premium.
                CreditStore.setPremium(CreditStore.sharedPreferences.getBoolean("key_unlocked_premium_user_main", false)
                        || CreditStore.sharedPreferences.getBoolean("key_unlocked_unlock_stickers_n_edit_feature", false)
                        || CreditStore.sharedPreferences.getBoolean("key_unlocked_monthly_subscription", false));
                break;
        }
    }
}
