/*
 * Base activity that turns Play Billing purchases into unlock and revoke calls implemented by
 * subclasses, calling a BillingConnection directly for acknowledging and consuming. Static fields
 * shared by every subclass hold the connection, preferences, analytics and a product map, and must
 * be set elsewhere before use. checkPurchases reads each purchase's JSON to decide whether to
 * acknowledge a subscription, consume a one-time product, unlock, or ask about a pending payment.
 * Acknowledge and consume failures are reported to the response listeners. launchBillingFlow
 * builds one product's parameters and starts the flow.
 */
package app.exitdialog;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.android.billingclient.api.Purchase;
import com.google.android.gms.internal.ads.sk;
import com.google.android.gms.internal.measurement.i1_2;
import com.google.android.gms.internal.measurement.p3_2;
import com.google.android.gms.internal.measurement.u0_2;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

import app.analytics.AnalyticsHolder;
import app.billing.BillingCall;
import app.billing.BillingConnection;
import app.billing.BillingResults;
import app.billing.BillingStatus;
import app.billing.FlowParams;
import app.billing.FlowParamsBuilder;
import app.billing.ProductEntry;
import app.billing.ProductParams;
import app.billing.TokenParams;
import app.compat.AppScreen;
import app.core.CoreApp;
import app.listeners.ClickAction;
import app.logging.BillingLogs;
import app.runtime.KotlinIntrinsics;
import app.store.StoredProduct;
import app.support.InitArgs;
import app.tasks.TimeoutTask;

// Purchase Activity

public abstract class PurchaseActivity extends AppScreen {

    /**
     * Tag for every Log.d call in this class.
     */
    public final String logTag = "PDFPassword";
    public static BillingConnection billingClient;
    public static SharedPreferences prefs;


    public static FirebaseAnalytics analytics;
    /**
     * Product entries by id. launchBillingFlow reads this map and ignores ids it does not hold.
     */
    public static final HashMap<String, ProductEntry> productDetailsMap = new HashMap<>();

    /**
     * Returns the JSON string kept in prefs for productId, or a placeholder priced "N/A" when none
     * is stored. Throws naming pref when prefs has not been assigned.
     */
    @NonNull
    public static StoredProduct getProductDetails(String productId) {
        SharedPreferences sharedPreferences = prefs;
        if (sharedPreferences == null) {
            KotlinIntrinsics.throwUninitialized("pref");
            throw null;
        }
        String productDetails = sharedPreferences.getString(productId,
                "\n            {\n                \"purchase_tile\" : \"Purchase Item not available\",\n                \"purchase_detail\" : \"Purchase Item details not available\",\n                \"purchase_item_price\" : \"N/A\"\n            }\n        ");
        KotlinIntrinsics.checkNotNull(productDetails);
        return new StoredProduct(productDetails);
    }


    public PurchaseActivity() {
        super();
    }
    public abstract void onBillingReady();

    /**
     * checkPurchases calls unlockItem and revokeItem with one product id per call.
     */
    public abstract void unlockItem(String productId);

    public abstract void revokeItem(String productId);


    @Override
    public final void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
        // Double-checked creation: the unlocked read skips the lock once an instance exists, and
        // the second read inside the lock stops two callers from both creating one. The default
        // CoreApp is made active before its context is used.
        FirebaseAnalytics analytics  = AnalyticsHolder.instance;
        if (analytics == null) {
            synchronized (AnalyticsHolder.lock) {
                analytics = AnalyticsHolder.instance;
                if (analytics == null) {
                    CoreApp firebaseApp = CoreApp.getDefault();
                    firebaseApp.ensureActive();
                    AnalyticsHolder.instance = FirebaseAnalytics.getInstance(
                            firebaseApp.context);
                }
            }
        }

        // Read back from the holder rather than from the local, since the local stays null on the
        // path that just created the instance.
        FirebaseAnalytics analytics2 = AnalyticsHolder.instance;
        KotlinIntrinsics.checkNotNull(analytics2);
        // Stored statically, so every subclass shares it.
        PurchaseActivity.analytics = analytics2;
        // Enable analytics collection
        i1_2 measurement = analytics2.a;
        measurement.b(new u0_2(measurement, Boolean.TRUE, 0));
    }

    public final void checkPurchases(final PurchaseActivity purchaseActivity, List<Purchase> purchases) {
        Log.d(logTag, "checkPurchases");
        for (Purchase purchase : purchases) {
            Log.d(logTag, "onPurchasesUpdated - purchase : " + purchase);
            JSONObject purchaseJson = purchase.c;
            // A raw state of 4 means pending, any other value counts as purchased
            int purchaseState;
            // A missing purchaseState defaults to 1 and so counts as purchased.
            if (purchaseJson.optInt("purchaseState", 1) != 4) {
                purchaseState = Purchase.PurchaseState.PURCHASED;
            } else {
                purchaseState = Purchase.PurchaseState.PENDING;
            }
            switch (purchaseState) {
                case Purchase.PurchaseState.PURCHASED:
                    // Grant entitlement to the user.

                    if (!purchaseJson.optBoolean("acknowledged", true)) {

                        // Entered only when the JSON has acknowledged set to false. A missing key
                        // counts as acknowledged, so such a purchase goes straight to the unlock
                        // loop below. Ids not matched by the switch are skipped.
                        ArrayList<String> productIds = purchase.a();
                        // Not yet acknowledged: the subscription is acknowledged, one-time products are consumed.
                        for (String prodId : productIds) {
                            if (prodId == null) {
                                continue;
                            }
                            switch (prodId) {
                                case "monthly_subscription": {
                                    // Prefers the token key and falls back to purchaseToken. With
                                    // neither present, optString yields an empty string, which the
                                    // TextUtils.isEmpty branch below reports with
                                    // BillingResults.emptyToken.
                                    String purchaseToken = purchaseJson.optString("token", purchaseJson.optString("purchaseToken"));

                                    if (purchaseToken == null) {
                                        throw new IllegalArgumentException("Purchase token must be set");
                                    }
                                    TokenParams params = new TokenParams(0);

                                    params.purchaseToken = purchaseToken;

                                    AcknowledgeListener acknowledgePurchaseResponseListener = new AcknowledgeListener(this, prodId);

                                    BillingConnection billingClient = PurchaseActivity.billingClient;
                                    if (billingClient != null) {
                                        // Each failure branch below picks a result and an event
                                        // code and hands BillingLogs.failureEvent to the logger.
                                        // It then falls through to the single onAcknowledged call
                                        // after the chain. The second argument of failureEvent is
                                        // 3 on every acknowledge failure.
                                        p3_2 billingLogger = billingClient.logger;
                                        BillingStatus billingResult;
                                        int i;
                                        // Checked in order: not ready, then an empty token, then
                                        // acknowledging not supported. Only the first match is
                                        // reported.
                                        if (!billingClient.isReady()) {
                                            billingResult = BillingResults.notReady;
                                            i = 2;
                                            billingLogger.G(BillingLogs.failureEvent(i, 3, billingResult));

                                        } else if (TextUtils.isEmpty(params.purchaseToken)) {
                                            com.google.android.gms.internal.play_billing.p_2.e("BillingClient", "Please provide a valid purchase token.");
                                            billingResult = BillingResults.emptyToken;
                                            i = 26;

                                            billingLogger.G(BillingLogs.failureEvent(i, 3, billingResult));

                                        } else if (!billingClient.acknowledgeSupported) {
                                            billingResult = BillingResults.unsupported;
                                            i = 27;

                                            billingLogger.G(BillingLogs.failureEvent(i, 3, billingResult));

                                        } else {
                                            BillingCall callable = new BillingCall(billingClient, params, acknowledgePurchaseResponseListener, 2);
                                            androidx.appcompat.widget.j_2 timeoutAction = new androidx.appcompat.widget.j_2(billingClient, acknowledgePurchaseResponseListener, 12);

                                            // When runAsync returns null, the listener is told at
                                            // once with currentErrorResult.
                                            if (billingClient.runAsync(callable, 30000L, timeoutAction, billingClient.callbackHandler()) == null) {
                                                billingResult = billingClient.currentErrorResult();
                                                billingClient.logger.G(BillingLogs.failureEvent(25, 3, billingResult));

                                                acknowledgePurchaseResponseListener.onAcknowledged(billingResult);
                                            }
                                            // continue moves to the next product id, bypassing the
                                            // onAcknowledged call below, where billingResult would
                                            // be unassigned. This keeps the listener from being
                                            // called twice for the same product.
                                            continue;
                                        }

                                        acknowledgePurchaseResponseListener.onAcknowledged(billingResult);
                                    }
                                    break;
                                }

                                case "unlock_stickers_n_edit_feature":
                                case "premium_user_main":
                                case "premium_small":
                                case "premium_medium":
                                case "premium_big": {
                                    String purchaseToken = purchaseJson.optString("token", purchaseJson.optString("purchaseToken"));
                                    if (purchaseToken == null) {
                                        throw new IllegalArgumentException("Purchase token must be set");
                                    }
                                    TokenParams params = new TokenParams(0);
                                    params.purchaseToken = purchaseToken;
                                    sk consumeResponseListener = new sk();

                                    // Unlocked before any consume attempt, so the item is granted
                                    // whether consuming succeeds, fails or is skipped because
                                    // billingClient is null.
                                    unlockItem(prodId);

                                    BillingConnection billingClient = PurchaseActivity.billingClient;
                                    if (billingClient != null) {
                                        // Consume failures pass the result and token to sk.q. The
                                        // second argument of failureEvent is 4 here, against 3 for
                                        // acknowledging.
                                        if (!billingClient.isReady()) {
                                            BillingStatus billingResult = BillingResults.notReady;
                                            billingClient.logger.G(BillingLogs.failureEvent(2, 4, billingResult));

                                            sk.q(billingResult, params.purchaseToken);
                                        } else {
                                            BillingCall callable = new BillingCall(billingClient, params, consumeResponseListener, 1);
                                            TimeoutTask timeoutTask = new TimeoutTask(billingClient, consumeResponseListener, params, 8, 0);
                                            // Same pattern as acknowledging: a null runAsync
                                            // result reports currentErrorResult right away.
                                            if (billingClient.runAsync(callable, 30000L, timeoutTask, billingClient.callbackHandler()) == null) {
                                                BillingStatus billingResult = billingClient.currentErrorResult();
                                                billingClient.logger.G(BillingLogs.failureEvent(25, 4, billingResult));
                                                sk.q(billingResult, params.purchaseToken);
                                            }
                                        }
                                    }
                                    break;
                                }
                            }
                        }

                        // Leaves the state switch, so the products of an unacknowledged purchase
                        // are not also passed through the unlock loop below.
                        break;
                    }

                    // Runs for purchases already acknowledged, every time checkPurchases sees
                    // them, so unlockItem must tolerate repeated calls for the same id.
                    ArrayList<String> productIds = purchase.a();

                    for (String prodId : productIds) {
                        unlockItem(prodId);
                    }

                    Log.d(logTag, "checkPurchases : Setting purchase successfull..... unlocking all the stickers..");
                    break;

                case Purchase.PurchaseState.PENDING:

                    AlertDialog builder = (new AlertDialog.Builder(purchaseActivity)).create();
                    builder.setTitle("Purchase Pending...");
                    builder.setMessage("Dear User, you have an purchase pending on your account. Do you want to go ahead with the purchase ?" );

                    // YES passes the purchase to ClickAction with mode 1 and this activity; NO
                    // uses CancelListener with mode 0.
                    builder.setButton(AlertDialog.BUTTON_POSITIVE, "YES", new ClickAction(purchase, 1, this));


                    builder.setButton(AlertDialog.BUTTON_NEGATIVE, "NO", new CancelListener(0));

                    builder.show();
                    break;

                case Purchase.PurchaseState.UNSPECIFIED_STATE: {
                    ArrayList<String> unspecifiedIds = purchase.a();
                    for (String prodId : unspecifiedIds) {
                        revokeItem(prodId);
                    }
                    break;
                }
            }
        }
    }


    public final void launchBillingFlow(@NonNull final String productId) {
        // An id missing from productDetailsMap ends the call silently.
        ProductEntry productDetails = productDetailsMap.get(productId);
        if (productDetails != null) {
            p3_2 paramsBuilder = new p3_2((InitArgs) null);

            paramsBuilder.T = productDetails;

            // The offer token is copied only when the entry has offer details. The two checks
            // below throw NullPointerException if either value is still unset, before any billing
            // call is made.
            if (productDetails.offerDetails() != null) {
                productDetails.offerDetails().getClass();
                paramsBuilder.U = productDetails.offerDetails().offerToken;
            }

            if ((ProductEntry) paramsBuilder.T == null) {
                throw new NullPointerException("ProductDetails is required for constructing ProductDetailsParams.");
            }
            if ((String) paramsBuilder.U == null) {
                throw new NullPointerException("offerToken is required for constructing ProductDetailsParams.");
            }

            ProductParams prod = new ProductParams(paramsBuilder);
            ArrayList<ProductParams> productParams = new ArrayList<>(Arrays.asList(prod));

            // The flow lists exactly this one product and is launched only when billingClient is
            // set.
            FlowParamsBuilder flowBuilder = new FlowParamsBuilder(0);
            flowBuilder.productParamsList = new ArrayList<>(productParams);
            final FlowParams billingFlowParams = flowBuilder.build();

            BillingConnection billingClient = PurchaseActivity.billingClient;

            if (billingClient != null) {
                billingClient.launchBillingFlow(this, billingFlowParams);
            }

        }
    }
}
