/*
 * Base activity that turns Google Play Billing purchase lists into unlock and revoke calls that
 * subclasses implement. Its static fields hold a billing client, preferences, analytics and
 * product details shared by every subclass, and they must be assigned elsewhere before use:
 * getProductDetails needs prefs, and billing calls are skipped while billingClient is null.
 * checkPurchases decides for each purchase whether to acknowledge, consume, unlock or ask the user
 * about a pending payment. launchBillingFlow starts a purchase for a product previously stored in
 * productDetailsMap.
 */
package app.exitdialog;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import app.listeners.ClickAction;
import app.store.StoredProduct;
import kotlin.jvm.internal.Intrinsics;

// Purchase Activity

public abstract class PurchaseActivity extends AppCompatActivity {

    /**
     * Tag for every Log.d call in this class.
     */
    public final String logTag = "PDFPassword";
    public static BillingClient billingClient;
    public static SharedPreferences prefs;


    public static FirebaseAnalytics analytics;
    /**
     * Keyed by product id. launchBillingFlow only reads it, so an id never put here cannot be
     * bought.
     */
    public static final HashMap<String, ProductDetails> productDetailsMap = new HashMap<>();

    /**
     * Returns the JSON stored in prefs under productId, or a placeholder object priced "N/A" when
     * no entry exists. Throws UninitializedPropertyAccessException naming pref while prefs is
     * still null.
     */
    @NonNull
    public static StoredProduct getProductDetails(String productId) {
        SharedPreferences sharedPreferences = prefs;
        if (sharedPreferences == null) {
            Intrinsics.throwUninitializedPropertyAccessException("pref");
            throw null;
        }
        String productDetails = sharedPreferences.getString(productId,
                "\n            {\n                \"purchase_tile\" : \"Purchase Item not available\",\n                \"purchase_detail\" : \"Purchase Item details not available\",\n                \"purchase_item_price\" : \"N/A\"\n            }\n        ");
        Intrinsics.checkNotNull(productDetails);
        return new StoredProduct(productDetails);
    }


    public PurchaseActivity() {
        super();
    }
    public abstract void onBillingReady();

    /**
     * Called by checkPurchases with one product id per call.
     */
    public abstract void unlockItem(String productId);

    public abstract void revokeItem(String productId);


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The instance is stored statically, so every subclass shares whichever one was assigned
        // last.
        FirebaseAnalytics analytics2 = FirebaseAnalytics.getInstance(this);
        Intrinsics.checkNotNull(analytics2);
        PurchaseActivity.analytics = analytics2;
        // Enable analytics collection
        analytics2.setAnalyticsCollectionEnabled(true);
    }

    /**
     * purchaseActivity is used only as the pending dialog's context; the billing calls and unlock
     * hooks go through this activity.
     */
    public final void checkPurchases(final PurchaseActivity purchaseActivity, List<Purchase> purchases) {
        Log.d(logTag, "checkPurchases");
        for (Purchase purchase : purchases) {
            Log.d(logTag, "onPurchasesUpdated - purchase : " + purchase);
            // A raw state of 4 means pending, any other value counts as purchased
            int purchaseState;
            // Every state other than PENDING is handled as PURCHASED below.
            if (purchase.getPurchaseState() != Purchase.PurchaseState.PENDING) {
                purchaseState = Purchase.PurchaseState.PURCHASED;
            } else {
                purchaseState = Purchase.PurchaseState.PENDING;
            }
            switch (purchaseState) {
                case Purchase.PurchaseState.PURCHASED:
                    // Grant entitlement to the user.

                    if (!purchase.isAcknowledged()) {

                        // Example: an unacknowledged purchase of ["premium_small"] unlocks
                        // premium_small and requests that it be consumed; the break after the loop
                        // then skips the unlock loop further down. Ids not named in the switch are
                        // skipped.
                        List<String> productIds = purchase.getProducts();
                        // Not yet acknowledged: the subscription is acknowledged, one-time products are consumed.
                        for (String prodId : productIds) {
                            if (prodId == null) {
                                continue;
                            }
                            switch (prodId) {
                                case "monthly_subscription": {
                                    String purchaseToken = purchase.getPurchaseToken();

                                    if (purchaseToken == null) {
                                        throw new IllegalArgumentException("Purchase token must be set");
                                    }
                                    // The subscription is only acknowledged here; unlockItem is
                                    // not called for it on this path.
                                    AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchaseToken).build();

                                    AcknowledgeListener acknowledgePurchaseResponseListener = new AcknowledgeListener(this, prodId);

                                    BillingClient billingClient = PurchaseActivity.billingClient;
                                    if (billingClient != null) {
                                        billingClient.acknowledgePurchase(params, acknowledgePurchaseResponseListener);
                                    }
                                    break;
                                }

                                case "unlock_stickers_n_edit_feature":
                                case "premium_user_main":
                                case "premium_small":
                                case "premium_medium":
                                case "premium_big": {
                                    String purchaseToken = purchase.getPurchaseToken();
                                    if (purchaseToken == null) {
                                        throw new IllegalArgumentException("Purchase token must be set");
                                    }
                                    ConsumeParams params = ConsumeParams.newBuilder().setPurchaseToken(purchaseToken).build();
                                    // The consume outcome is ignored.
                                    ConsumeResponseListener consumeResponseListener = (billingResult, token) -> { };

                                    // Unlocked before the consume request, and even when
                                    // billingClient is null, so the consume result never blocks
                                    // the unlock.
                                    unlockItem(prodId);

                                    BillingClient billingClient = PurchaseActivity.billingClient;
                                    if (billingClient != null) {
                                        billingClient.consumeAsync(params, consumeResponseListener);
                                    }
                                    break;
                                }
                            }
                        }

                        break;
                    }

                    // Reached only for purchases already acknowledged. Their products are unlocked
                    // on every call of checkPurchases, so unlockItem must tolerate repeated calls
                    // for the same id.
                    List<String> productIds = purchase.getProducts();

                    for (String prodId : productIds) {
                        unlockItem(prodId);
                    }

                    Log.d(logTag, "checkPurchases : Setting purchase successfull..... unlocking all the stickers..");
                    break;

                case Purchase.PurchaseState.PENDING:

                    // YES hands the purchase to ClickAction with mode 1 and this activity; NO is
                    // handled by DismissDialogListener with mode 0.
                    AlertDialog builder = (new AlertDialog.Builder(purchaseActivity)).create();
                    builder.setTitle("Purchase Pending...");
                    builder.setMessage("Dear User, you have an purchase pending on your account. Do you want to go ahead with the purchase ?" );

                    builder.setButton(AlertDialog.BUTTON_POSITIVE, "YES", new ClickAction(purchase, 1, this));


                    builder.setButton(AlertDialog.BUTTON_NEGATIVE, "NO", new DismissDialogListener(0));

                    builder.show();
                    break;

                case Purchase.PurchaseState.UNSPECIFIED_STATE: {
                    List<String> unspecifiedIds = purchase.getProducts();
                    for (String prodId : unspecifiedIds) {
                        revokeItem(prodId);
                    }
                    break;
                }
            }
        }
    }


    /**
     * Does nothing when productId has no entry in productDetailsMap or billingClient is null. The
     * flow always lists exactly one product.
     */
    public final void launchBillingFlow(@NonNull final String productId) {
        ProductDetails productDetails = productDetailsMap.get(productId);
        if (productDetails != null) {
            BillingFlowParams.ProductDetailsParams prod = BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(productDetails).build();
            ArrayList<BillingFlowParams.ProductDetailsParams> productParams = new ArrayList<>(Arrays.asList(prod));

            BillingFlowParams.Builder flowBuilder = BillingFlowParams.newBuilder();
            flowBuilder.setProductDetailsParamsList(new ArrayList<>(productParams));
            final BillingFlowParams billingFlowParams = flowBuilder.build();

            BillingClient billingClient = PurchaseActivity.billingClient;

            if (billingClient != null) {
                billingClient.launchBillingFlow(this, billingFlowParams);
            }

        }
    }
}
