/*
 * Listener for one-time product queries on behalf of PurchaseActivity, with the billing package's
 * ConsentInfo as the result type. A details response stores each ProductDetails in the static
 * productDetailsMap. It also caches JSON built from the name, description and formatted price in
 * PurchaseActivity.prefs under the product id, then calls onBillingReady. A purchases response
 * hands the list to handlePurchases.
 */
package app.exitdialog;

import android.content.SharedPreferences;
import android.util.Log;

import app.callbacks.ModuleCallbacks;
import billing.ConsentInfo;
import billing.OneTimePurchaseOfferDetails;
import billing.ProductDetails;
import billing.ProductDetailsResponseListener;
import billing.PurchasesResponseListener;
import intrinsics.KotlinIntrinsics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class InAppDetailsListener implements ProductDetailsResponseListener, PurchasesResponseListener {

    public final PurchaseActivity owner;

    public InAppDetailsListener(PurchaseActivity purchaseActivity) {
        this.owner = purchaseActivity;
    }

    @Override
    public void onProductDetailsResponse(ConsentInfo billingResult, ArrayList skuDetailsList) {
        KotlinIntrinsics.checkNotNullParameter(billingResult, "billingResult");
        Iterator it = skuDetailsList.iterator();
        while (true) {
            boolean hasNext = it.hasNext();
            HashMap productDetailsMap = PurchaseActivity.productDetailsMap;
            // Reached after the last item, or at once for an empty list, so onBillingReady runs
            // once per completed response.
            if (!hasNext) {
                this.owner.onBillingReady();
                return;
            }
            ProductDetails skuDetails = (ProductDetails) it.next();
            String productId = skuDetails.productId;
            KotlinIntrinsics.checkNotNullExpressionValue(productId, "skuDetails.getProductId()");
            Log.d(this.owner.logTag, "base response for IAP --  ".concat(productId));
            // Same-id entries overwrite, so repeated responses keep the latest details.
            productDetailsMap.put(productId, skuDetails);
            String name = skuDetails.name;
            KotlinIntrinsics.checkNotNullExpressionValue(name, "skuDetails.name");
            String description = skuDetails.description;
            KotlinIntrinsics.checkNotNullExpressionValue(description, "skuDetails.description");
            OneTimePurchaseOfferDetails offerDetails = skuDetails.getOneTimePurchaseOfferDetails();
            // If offer details are null, reading formattedPrice throws NullPointerException. That
            // ends the loop before onBillingReady, and products stored earlier stay cached.
            KotlinIntrinsics.checkNotNull(offerDetails);
            String price = offerDetails.formattedPrice;
            KotlinIntrinsics.checkNotNullExpressionValue(price, "skuDetails.oneTimePurcha…rDetails!!.formattedPrice");
            String jsonString = ModuleCallbacks.buildPurchaseJson(name, description, price);
            SharedPreferences sharedPreferences = PurchaseActivity.prefs;
            if (sharedPreferences != null) {
                // Applied per product, so entries written before a failure are kept.
                sharedPreferences.edit().putString(productId, jsonString).apply();
            } else {
                // A null prefs ends the method with an exception, leaving onBillingReady uncalled.
                KotlinIntrinsics.throwUninitializedPropertyAccessException("pref");
                throw null;
            }
        }
    }

    @Override
    public void onQueryPurchasesResponse(ConsentInfo billingResult, List pList) {
        KotlinIntrinsics.checkNotNullParameter(billingResult, "bResult");
        KotlinIntrinsics.checkNotNullParameter(pList, "pList");
        PurchaseActivity purchaseActivity = this.owner;
        // Every list, including an empty one, goes to handlePurchases; nothing is revoked here.
        purchaseActivity.handlePurchases(purchaseActivity, pList);
    }
}
