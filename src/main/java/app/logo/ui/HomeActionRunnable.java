/*
 * Runs one of three home-screen actions chosen by kind. Kinds 0 and 1 open the credits dialog with
 * a ShowCreditsAction of kind 5 or 4. Any other kind spends one credit, shows a saved-to-gallery
 * toast and refreshes the home views.
 */
package app.logo.ui;

import android.widget.Toast;

import app.ads.AdDialogs;
import app.exitdialog.CreditStore;
import com.galnotor.logomaker.LogoMakerHomeActivity;
import com.galnotor.logomaker.R;
import kotlin.jvm.internal.Intrinsics;

public final class HomeActionRunnable implements Runnable {
    public final int kind;
    public final LogoMakerHomeActivity activity;

    public HomeActionRunnable(LogoMakerHomeActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        LogoMakerHomeActivity logoMakerHomeActivity = this.activity;
        switch (this.kind) {
            case 0:
                AdDialogs.showCreditsDialog(logoMakerHomeActivity, new ShowCreditsAction(logoMakerHomeActivity, 5));
                return;
            case 1:
                AdDialogs.showCreditsDialog(logoMakerHomeActivity, new ShowCreditsAction(logoMakerHomeActivity, 4));
                return;
            default:
                // Only checks that store is initialised, since consumeCredit is called statically.
                // An unset store throws before any credit is spent.
                if (logoMakerHomeActivity.store == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("store");
                    throw null;
                }
                CreditStore.consumeCredit();
                Toast.makeText(logoMakerHomeActivity, logoMakerHomeActivity.getString(R.string.image_saved_in_gallery), Toast.LENGTH_SHORT).show();
                logoMakerHomeActivity.refreshHomeViews();
                return;
        }
    }
}
