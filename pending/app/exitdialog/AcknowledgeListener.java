package app.exitdialog;

import android.util.Log;

import billing.ConsentInfo;
import intrinsics.KotlinIntrinsics;

/**
 * Runs after a purchase acknowledgement. The product unlocks only for response code 0; any other
 * code leaves it locked.
 */
public final class AcknowledgeListener {

    public final PurchaseActivity owner;
    public final String productId;

    public AcknowledgeListener(PurchaseActivity purchaseActivity, String str) {
        this.owner = purchaseActivity;
        this.productId = str;
    }

    public final void onAcknowledged(ConsentInfo billingResult) {
        KotlinIntrinsics.checkNotNullParameter(billingResult, "billingResult");
        if (billingResult.responseCode == 0) {
            this.owner.unlockItem(this.productId);
            Log.d(this.owner.logTag, "onAcknowledgePurchaseResponse: Setting purchase successfull..... unlocking all the stickers..");
        }
    }
}
