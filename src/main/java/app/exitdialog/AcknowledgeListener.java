/*
 * Handles the result of acknowledging one purchase for PurchaseActivity. On success it unlocks
 * that product in the owner and logs it. Any other response code is ignored.
 */
package app.exitdialog;

import android.util.Log;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;
import kotlin.jvm.internal.Intrinsics;

public final class AcknowledgeListener implements AcknowledgePurchaseResponseListener {

    public final PurchaseActivity owner;
    /**
     * Product id handed to unlockItem once the acknowledgement succeeds.
     */
    public final String productId;

    public AcknowledgeListener(PurchaseActivity purchaseActivity, String str) {
        this.owner = purchaseActivity;
        this.productId = str;
    }

    @Override
    public final void onAcknowledgePurchaseResponse(BillingResult billingResult) {
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        // 0 is BillingResponseCode.OK. On any other code nothing is unlocked and nothing is
        // logged, so the item stays locked.
        if (billingResult.getResponseCode() == 0) {
            this.owner.unlockItem(this.productId);
            Log.d(this.owner.logTag, "onAcknowledgePurchaseResponse: Setting purchase successfull..... unlocking all the stickers..");
        }
    }
}
