/*
 * Handles two billing responses about one-time products on behalf of PurchaseActivity. For a
 * product details response it records each product in the shared static productDetailsMap. It also
 * caches a JSON string built from the product's name, description and formatted price in
 * PurchaseActivity.prefs under the product id, then signals onBillingReady. For a purchases query
 * it passes the returned purchases to checkPurchases.
 */
package app.exitdialog;

import android.content.SharedPreferences;
import android.util.Log;

import app.callbacks.ModuleCallbacks;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetails.OneTimePurchaseOfferDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.PurchasesResponseListener;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class InAppDetailsListener implements ProductDetailsResponseListener, PurchasesResponseListener {

    public final PurchaseActivity owner;

    public InAppDetailsListener(PurchaseActivity purchaseActivity) {
        this.owner = purchaseActivity;
    }

    @Override
    public void onProductDetailsResponse(BillingResult billingResult, List skuDetailsList) {
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        Iterator it = skuDetailsList.iterator();
        while (true) {
            boolean hasNext = it.hasNext();
            HashMap productDetailsMap = PurchaseActivity.productDetailsMap;
            if (!hasNext) {
                // Reached after the last item, or at once for an empty list, so onBillingReady
                // runs exactly once per completed response.
                this.owner.onBillingReady();
                return;
            }
            ProductDetails skuDetails = (ProductDetails) it.next();
            String productId = skuDetails.getProductId();
            Intrinsics.checkNotNullExpressionValue(productId, "skuDetails.getProductId()");
            Log.d(this.owner.logTag, "base response for IAP --  ".concat(productId));
            // Keyed by product id, so a later response for the same id replaces the earlier
            // details.
            productDetailsMap.put(productId, skuDetails);
            String name = skuDetails.getName();
            Intrinsics.checkNotNullExpressionValue(name, "skuDetails.name");
            String description = skuDetails.getDescription();
            Intrinsics.checkNotNullExpressionValue(description, "skuDetails.description");
            OneTimePurchaseOfferDetails offerDetails = skuDetails.getOneTimePurchaseOfferDetails();
            // One-time products must carry offer details. A null value throws NullPointerException
            // and ends the loop, leaving earlier products stored and onBillingReady uncalled.
            Intrinsics.checkNotNull(offerDetails);
            String price = offerDetails.getFormattedPrice();
            Intrinsics.checkNotNullExpressionValue(price, "skuDetails.oneTimePurcha…rDetails!!.formattedPrice");
            String jsonString = ModuleCallbacks.buildPurchaseJson(name, description, price);
            SharedPreferences sharedPreferences = PurchaseActivity.prefs;
            if (sharedPreferences != null) {
                // Each product is applied on its own, so entries written before a failure are
                // kept.
                sharedPreferences.edit().putString(productId, jsonString).apply();
            } else {
                // prefs not yet set aborts with UninitializedPropertyAccessException naming pref,
                // before onBillingReady runs.
                Intrinsics.throwUninitializedPropertyAccessException("pref");
                throw null;
            }
        }
    }

    @Override
    public void onQueryPurchasesResponse(BillingResult billingResult, List pList) {
        Intrinsics.checkNotNullParameter(billingResult, "bResult");
        Intrinsics.checkNotNullParameter(pList, "pList");
        PurchaseActivity purchaseActivity = this.owner;
        // Every returned list, even an empty one, goes to checkPurchases; nothing is revoked
        // here.
        purchaseActivity.checkPurchases(purchaseActivity, pList);
    }
}
