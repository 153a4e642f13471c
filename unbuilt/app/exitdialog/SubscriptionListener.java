/*
 * Coordinates billing start-up for PurchaseActivity and handles the subscription results, with
 * ConsentInfo as the billing result type. After a connection result whose responseCode is 0,
 * onClientConnected sends four asynchronous requests: details for five one-time products, details
 * for monthly_subscription, and owned purchases of the inapp and subs types. Each request gets its
 * own new listener. Details responses cache every product in productDetailsMap and its JSON in
 * PurchaseActivity.prefs before calling onBillingReady, so that method runs once per details
 * response. An owned-subscription response goes to handlePurchases when non-empty and revokes
 * monthly_subscription when empty.
 */
package app.exitdialog;

import android.content.SharedPreferences;
import android.util.Log;

import app.bridge.DynamicAdapter;
import app.callbacks.ModuleCallbacks;
import billing.BillingClient;
import billing.ConsentInfo;
import billing.PricingPhase;
import billing.Product;
import billing.ProductBuilder;
import billing.ProductDetails;
import billing.ProductDetailsResponseListener;
import billing.PurchasesResponseListener;
import billing.QueryProductDetailsParams;
import billing.QueryPurchasesParams;
import billing.SubscriptionOfferDetails;
import com.google.android.gms.internal.measurement.j6_2;
import intrinsics.KotlinIntrinsics;

import java.util.ArrayList;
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
    public void onProductDetailsResponse(ConsentInfo billingResult, ArrayList productDetailsList) {
        // The result is only null-checked; even an empty list reaches onBillingReady.
        KotlinIntrinsics.checkNotNullParameter(billingResult, "billingResult");
        PurchaseActivity purchaseActivity = this.owner;
        Log.d(purchaseActivity.logTag, "onProductDetailsResponse: for Subscription");

        Iterator it = productDetailsList.iterator();
        while (it.hasNext()) {
            ProductDetails productDetails = (ProductDetails) it.next();
            String productId = productDetails.productId;
            KotlinIntrinsics.checkNotNullExpressionValue(productId, "it.productId");
            HashMap productDetailsMap = PurchaseActivity.productDetailsMap;
            // The in-app and subscription ids differ, so this listener and InAppDetailsListener
            // never overwrite each other's entries.
            productDetailsMap.put(productId, productDetails);
            Log.d(purchaseActivity.logTag, "onProductDetailsResponse: ".concat(productId));

            String name = productDetails.name;
            KotlinIntrinsics.checkNotNullExpressionValue(name, "it.name");
            String description = productDetails.description;
            KotlinIntrinsics.checkNotNullExpressionValue(description, "it.description");
            // Needs at least one offer with at least one pricing phase. A null offer list or an
            // empty list throws before the price is read, ending the loop before onBillingReady.
            List offerDetailsList = productDetails.subscriptionOfferDetails;
            KotlinIntrinsics.checkNotNull(offerDetailsList);
            // Price of the first pricing phase of the first offer
            String price = ((PricingPhase) ((List) ((SubscriptionOfferDetails) offerDetailsList.get(0)).pricingPhases.pricingPhaseList).get(0)).formattedPrice;
            KotlinIntrinsics.checkNotNullExpressionValue(price, "it.subscriptionOfferDeta…ist.get(0).formattedPrice");
            // Cached under the product id alongside the one-time product entries.
            String purchaseJson = ModuleCallbacks.buildPurchaseJson(name, description, price);

            SharedPreferences sharedPreferences = PurchaseActivity.prefs;
            if (sharedPreferences != null) {
                sharedPreferences.edit().putString(productId, purchaseJson).apply();
            } else {
                // A null prefs ends the method with an exception, leaving onBillingReady uncalled;
                // products applied earlier stay cached.
                KotlinIntrinsics.throwUninitializedPropertyAccessException("pref");
                throw null;
            }
        }

        HashMap productDetailsMap = PurchaseActivity.productDetailsMap;
        // Runs after the loop, so PurchaseActivity sees every returned product cached.
        purchaseActivity.onBillingReady();
    }

    @Override
    public void onQueryPurchasesResponse(ConsentInfo billingResult, List purchasesList) {
        KotlinIntrinsics.checkNotNullParameter(billingResult, "billingResult");
        KotlinIntrinsics.checkNotNullParameter(purchasesList, "purchasesList");
        PurchaseActivity purchaseActivity = this.owner;
        // A non-empty list goes to handlePurchases. An empty one revokes monthly_subscription, so
        // the subscription is revoked on every connection that finds none owned.
        if (purchasesList.size() > 0) {
            purchaseActivity.handlePurchases(purchaseActivity, purchasesList);
            return;
        }
        purchaseActivity.revokeItem("monthly_subscription");
    }

    public void onClientConnected(ConsentInfo billingResult) {
        KotlinIntrinsics.checkNotNullParameter(billingResult, "billingResult");
        // Only responseCode 0 starts the queries; any other value returns having done nothing.
        if (billingResult.responseCode == 0) {
            PurchaseActivity purchaseActivity = this.owner;
            Log.d(purchaseActivity.logTag, "clientConnected: ");
            // Each DynamicAdapter here collects a product list and is then passed to the
            // QueryProductDetailsParams constructor.
            DynamicAdapter inAppBuilder = new DynamicAdapter((j6_2) null);
            // The five one-time ids share one details request. Adding an id needs a larger array
            // and a filled slot.
            Product[] productList1 = new Product[5];

            ProductBuilder product = Product.newBuilder();
            product.productId = "premium_big";
            product.productType = "inapp";
            productList1[0] = product.build();

            ProductBuilder product1 = Product.newBuilder();
            product1.productId = "premium_small";
            product1.productType = "inapp";
            productList1[1] = product1.build();

            ProductBuilder product11 = Product.newBuilder();
            product11.productId = "premium_medium";
            product11.productType = "inapp";
            productList1[2] = product11.build();

            ProductBuilder product2 = Product.newBuilder();
            product2.productId = "unlock_stickers_n_edit_feature";
            product2.productType = "inapp";
            productList1[3] = product2.build();

            ProductBuilder product3 = Product.newBuilder();
            product3.productId = "premium_user_main";
            product3.productType = "inapp";
            productList1[4] = product3.build();

            inAppBuilder.setProductList(Arrays.asList(productList1));
            QueryProductDetailsParams inAppParams = new QueryProductDetailsParams(inAppBuilder);

            DynamicAdapter subsBuilder = new DynamicAdapter((j6_2) null);

            // monthly_subscription is requested separately with type subs, so its details reach a
            // SubscriptionListener rather than the in-app one.
            Product[] productList = new Product[1];
            ProductBuilder builder = Product.newBuilder();
            builder.productType = "subs";
            builder.productId = "monthly_subscription";
            productList[0] = builder.build();

            subsBuilder.setProductList(Arrays.asList(productList));
            QueryProductDetailsParams subsParams = new QueryProductDetailsParams(subsBuilder);

            // billingClient is static and re-read before each call, and a null client skips just
            // that request. The requests are independent, so responses can arrive in any order.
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
                // The first QueryPurchasesParams carries the product type and is handed to the
                // second constructor, which produces the params actually sent.
                QueryPurchasesParams paramsBuilder = new QueryPurchasesParams(0);
                paramsBuilder.productType = "inapp";
                QueryPurchasesParams params = new QueryPurchasesParams(paramsBuilder);
                InAppDetailsListener inappListener = new InAppDetailsListener(purchaseActivity);
                // Owned in-app purchases return to a new InAppDetailsListener, which passes them
                // to handlePurchases even when empty.
                billingClient2.queryPurchasesAsync(params, inappListener);
            }
            BillingClient billingClient3 = PurchaseActivity.billingClient;
            if (billingClient3 != null) {
                QueryPurchasesParams paramsBuilder = new QueryPurchasesParams(0);
                paramsBuilder.productType = "subs";
                QueryPurchasesParams params = new QueryPurchasesParams(paramsBuilder);
                SubscriptionListener subsListener = new SubscriptionListener(purchaseActivity);
                // Owned subscriptions return to a new SubscriptionListener, whose
                // onQueryPurchasesResponse handles or revokes them.
                billingClient3.queryPurchasesAsync(params, subsListener);
            }
        }
    }
}
