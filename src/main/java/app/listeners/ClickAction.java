package app.listeners;

import android.content.DialogInterface;

import com.android.billingclient.api.Purchase;

import app.exitdialog.PurchaseActivity;
import kotlin.jvm.internal.Intrinsics;

/**
 * Dialog button listener. Kind 1 is "YES" on the purchase-pending dialog: it goes ahead with the
 * purchase by starting the billing flow again for each product of the pending purchase.
 */
public final class ClickAction implements DialogInterface.OnClickListener {
    public final Object payload;
    public final int kind;
    public final PurchaseActivity activity;

    public ClickAction(Object payload, int kind, PurchaseActivity activity) {
        this.payload = payload;
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.kind) {
            case 1:
                Purchase purchase = (Purchase) this.payload;
                Intrinsics.checkNotNullParameter(dialogInterface, "dialog");
                dialogInterface.dismiss();
                for (String productId : purchase.getProducts()) {
                    this.activity.launchBillingFlow(productId);
                }
                return;
            default:
                dialogInterface.dismiss();
        }
    }
}
