/*
 * Drives the billing start-up sequence for PurchaseActivity and handles the subscription side of
 * it. After a successful connection result, onClientConnected issues four asynchronous queries:
 * product details for five one-time products and for monthly_subscription, and owned purchases of
 * each type, each with a fresh listener. Details responses cache every product in the shared
 * productDetailsMap and as a JSON string in PurchaseActivity.prefs, then call onBillingReady. Both
 * listener types do this, so onBillingReady runs once per details response, which is twice per
 * successful connection.
 */
package app.exitdialog;

import android.content.SharedPreferences;
import android.util.Log;

import app.callbacks.ModuleCallbacks;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetails.PricingPhase;
import com.android.billingclient.api.ProductDetails.SubscriptionOfferDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryProductDetailsParams.Product;
import com.android.billingclient.api.QueryPurchasesParams;
import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class SubscriptionListener implements ProductDetailsResponseListener, PurchasesResponseListener {

    public final PurchaseActivity owner;

    public SubscriptionListener(PurchaseActivity purchaseActivity) {
        this.owner = purchaseActivity;
    }

    @Override
    public void onProductDetailsResponse(BillingResult billingResult, List productDetailsList) {
        // Only the list is used. The response code does not gate processing, and an empty list
        // goes straight to onBillingReady.
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        PurchaseActivity purchaseActivity = this.owner;
        Log.d(purchaseActivity.logTag, "onProductDetailsResponse: for Subscription");

        Iterator it = productDetailsList.iterator();
        while (it.hasNext()) {
            ProductDetails productDetails = (ProductDetails) it.next();
            String productId = productDetails.getProductId();
            Intrinsics.checkNotNullExpressionValue(productId, "it.productId");
            HashMap productDetailsMap = PurchaseActivity.productDetailsMap;
            // Shared with InAppDetailsListener. The in-app and subscription ids queried below
            // differ, so the two listeners never overwrite each other's entries.
            productDetailsMap.put(productId, productDetails);
            Log.d(purchaseActivity.logTag, "onProductDetailsResponse: ".concat(productId));

            String name = productDetails.getName();
            Intrinsics.checkNotNullExpressionValue(name, "it.name");
            String description = productDetails.getDescription();
            Intrinsics.checkNotNullExpressionValue(description, "it.description");
            List offerDetailsList = productDetails.getSubscriptionOfferDetails();
            // The product must have subscription offers. A null list throws NullPointerException,
            // and an empty offer or phase list throws IndexOutOfBoundsException on get(0); either
            // ends the loop before onBillingReady.
            Intrinsics.checkNotNull(offerDetailsList);
            // Price of the first pricing phase of the first offer
            String price = ((PricingPhase) ((List) ((SubscriptionOfferDetails) offerDetailsList.get(0)).getPricingPhases().getPricingPhaseList()).get(0)).getFormattedPrice();
            Intrinsics.checkNotNullExpressionValue(price, "it.subscriptionOfferDeta…ist.get(0).formattedPrice");
            // Cached under the product id, the same key scheme the in-app listener uses, so each
            // product has a single stored entry.
            String purchaseJson = ModuleCallbacks.buildPurchaseJson(name, description, price);

            SharedPreferences sharedPreferences = PurchaseActivity.prefs;
            if (sharedPreferences != null) {
                // Each entry is applied separately, so products stored before a later failure stay
                // cached.
                sharedPreferences.edit().putString(productId, purchaseJson).apply();
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("pref");
                throw null;
            }
        }

        HashMap productDetailsMap = PurchaseActivity.productDetailsMap;
        // Called after the loop, so every returned product is cached before PurchaseActivity
        // reacts.
        purchaseActivity.onBillingReady();
    }

    @Override
    public void onQueryPurchasesResponse(BillingResult billingResult, List purchasesList) {
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        Intrinsics.checkNotNullParameter(purchasesList, "purchasesList");
        PurchaseActivity purchaseActivity = this.owner;
        // When the subscription query returns no purchases, monthly_subscription is revoked on
        // every connect; otherwise the list goes to checkPurchases.
        if (purchasesList.size() > 0) {
            purchaseActivity.checkPurchases(purchaseActivity, purchasesList);
            return;
        }
        purchaseActivity.revokeItem("monthly_subscription");
    }

    /**
     * Only response code 0 (BillingResponseCode.OK) starts the queries. Any other result returns
     * without querying anything.
     */
    public void onClientConnected(BillingResult billingResult) {
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        if (billingResult.getResponseCode() == 0) {
            PurchaseActivity purchaseActivity = this.owner;
            Log.d(purchaseActivity.logTag, "clientConnected: ");
            QueryProductDetailsParams.Builder inAppBuilder = QueryProductDetailsParams.newBuilder();
            // The five one-time product ids share one details query. Adding an id means enlarging
            // this array and filling the new slot.
            Product[] productList1 = new Product[5];

            Product.Builder product = Product.newBuilder();
            product.setProductId("premium_big");
            product.setProductType("inapp");
            productList1[0] = product.build();

            Product.Builder product1 = Product.newBuilder();
            product1.setProductId("premium_small");
            product1.setProductType("inapp");
            productList1[1] = product1.build();

            Product.Builder product11 = Product.newBuilder();
            product11.setProductId("premium_medium");
            product11.setProductType("inapp");
            productList1[2] = product11.build();

            Product.Builder product2 = Product.newBuilder();
            product2.setProductId("unlock_stickers_n_edit_feature");
            product2.setProductType("inapp");
            productList1[3] = product2.build();

            Product.Builder product3 = Product.newBuilder();
            product3.setProductId("premium_user_main");
            product3.setProductType("inapp");
            productList1[4] = product3.build();

            inAppBuilder.setProductList(Arrays.asList(productList1));
            QueryProductDetailsParams inAppParams = inAppBuilder.build();

            QueryProductDetailsParams.Builder subsBuilder = QueryProductDetailsParams.newBuilder();

            // monthly_subscription is queried on its own with type subs, so its details arrive at
            // a SubscriptionListener rather than the in-app one.
            Product[] productList = new Product[1];
            Product.Builder builder = Product.newBuilder();
            builder.setProductType("subs");
            builder.setProductId("monthly_subscription");
            productList[0] = builder.build();

            subsBuilder.setProductList(Arrays.asList(productList));
            QueryProductDetailsParams subsParams = subsBuilder.build();

            // Each call re-reads the static billingClient and is skipped when it is null. The four
            // requests are independent asynchronous calls, so their responses can arrive in any
            // order.
            BillingClient billingClient = PurchaseActivity.billingClient;
            if (billingClient != null) {
                billingClient.queryProductDetailsAsync(inAppParams, new InAppDetailsListener(purchaseActivity));
            }
            BillingClient billingClient1 = PurchaseActivity.billingClient;
            if (billingClient1 != null) {
                billingClient1.queryProductDetailsAsync(subsParams, new SubscriptionListener(purchaseActivity));
            }

            BillingClient billingClient2 = PurchaseActivity.billingClient;
            if (billingClient2 != null) {
                QueryPurchasesParams.Builder paramsBuilder = QueryPurchasesParams.newBuilder();
                paramsBuilder.setProductType("inapp");
                QueryPurchasesParams params = paramsBuilder.build();
                InAppDetailsListener inappListener = new InAppDetailsListener(purchaseActivity);
                // Owned in-app purchases go to a new InAppDetailsListener, which hands them to
                // checkPurchases even when the list is empty.
                billingClient2.queryPurchasesAsync(params, inappListener);
            }
            BillingClient billingClient3 = PurchaseActivity.billingClient;
            if (billingClient3 != null) {
                QueryPurchasesParams.Builder paramsBuilder = QueryPurchasesParams.newBuilder();
                paramsBuilder.setProductType("subs");
                QueryPurchasesParams params = paramsBuilder.build();
                SubscriptionListener subsListener = new SubscriptionListener(purchaseActivity);
                // Owned subscriptions come back to a new SubscriptionListener, whose
                // onQueryPurchasesResponse checks or revokes them.
                billingClient3.queryPurchasesAsync(params, subsListener);
            }
        }
    }
}
