// Stand-in for Play Billing's BillingClient (not served by Maven Central): it connects at once,
// reports plain details (no price) of the products the app asks for, finds no purchases, and every
// purchase flow ends unpaid (USER_CANCELED).
// Only a test's own call to setTestPurchases makes queryPurchasesAsync report purchases.
// Every reply is posted on the main looper, as the real client delivers them.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BillingClient {
    private static final Map<String, List<Purchase>> testPurchases = new HashMap<>();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private boolean ready;

    public @interface BillingResponseCode {
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int USER_CANCELED = 1;
    }

    public @interface ProductType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }

    private BillingClient(Builder builder) {
        this.purchasesUpdatedListener = builder.listener;
    }

    /**
     * FOR TESTS ONLY: the purchases that queryPurchasesAsync reports for the given product type
     * ({@link ProductType#INAPP} or {@link ProductType#SUBS}); null or an empty list clears them.
     * App code never calls this, and by default no purchase exists.
     */
    public static synchronized void setTestPurchases(String productType, List<Purchase> purchases) {
        if (purchases == null || purchases.isEmpty()) {
            testPurchases.remove(productType);
        } else {
            testPurchases.put(productType, new ArrayList<>(purchases));
        }
    }

    private static synchronized List<Purchase> purchasesOf(String productType) {
        List<Purchase> purchases = testPurchases.get(productType);
        return purchases == null ? new ArrayList<>() : new ArrayList<>(purchases);
    }

    private static synchronized void consumed(String purchaseToken) {
        for (List<Purchase> purchases : testPurchases.values()) {
            purchases.removeIf(purchase -> purchase.getPurchaseToken().equals(purchaseToken));
        }
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public void startConnection(final BillingClientStateListener listener) {
        handler.post(() -> {
            ready = true;
            listener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK, ""));
        });
    }

    public void endConnection() {
        ready = false;
    }

    public boolean isReady() {
        return ready;
    }

    private BillingResult result() {
        return ready ? new BillingResult(BillingResponseCode.OK, "")
                : new BillingResult(BillingResponseCode.SERVICE_DISCONNECTED, "Service not connected");
    }

    /**
     * Each product asked for exists (the ids are the app's own catalogue), with its id as its name
     * and "N/A" as its price, so that a purchase flow can start (and end unpaid).
     */
    public void queryProductDetailsAsync(QueryProductDetailsParams params, final ProductDetailsResponseListener listener) {
        final BillingResult result = result();
        final List<ProductDetails> details = new ArrayList<>();
        if (ready) {
            for (QueryProductDetailsParams.Product product : params.productList) {
                details.add(ProductDetails.standIn(product.productId, product.productType));
            }
        }
        handler.post(() -> listener.onProductDetailsResponse(result, details));
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, final PurchasesResponseListener listener) {
        final BillingResult result = result();
        final List<Purchase> purchases = ready ? purchasesOf(params.productType) : Collections.emptyList();
        handler.post(() -> listener.onQueryPurchasesResponse(result, purchases));
    }

    /** The flow "opens" and the user leaves it: the listener gets USER_CANCELED and no purchases. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        BillingResult result = result();
        if (result.getResponseCode() != BillingResponseCode.OK) {
            return result;
        }
        handler.post(() -> purchasesUpdatedListener.onPurchasesUpdated(
                new BillingResult(BillingResponseCode.USER_CANCELED, "User canceled"), null));
        return result;
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, final AcknowledgePurchaseResponseListener listener) {
        final BillingResult result = result();
        handler.post(() -> listener.onAcknowledgePurchaseResponse(result));
    }

    /** A consumed purchase is no longer reported (as with the real client). */
    public void consumeAsync(final ConsumeParams params, final ConsumeResponseListener listener) {
        final BillingResult result = result();
        if (ready) {
            consumed(params.purchaseToken);
        }
        handler.post(() -> listener.onConsumeResponse(result, params.purchaseToken));
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        private Builder() {
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            if (listener == null) {
                throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            }
            return new BillingClient(this);
        }
    }
}
