/*
 * Handles clicks on home screen controls, with the int mode set at construction picking the
 * action. Mode 0 starts the create flow after a credit check, and mode 1 opens a popup action menu
 * anchored to the clicked view. Mode 2 opens the pro dialog, and any other mode shows a dialog
 * explaining logo credits. The credit checks require the activity's store to be initialised,
 * though the credit values come from static CreditStore calls.
 */
package app.logo.ui;

import android.view.View;
import android.widget.PopupMenu;

import androidx.appcompat.app.AlertDialog;

import app.ads.AdDialogs;
import app.exitdialog.CreditStore;
import app.exitdialog.DismissDialogListener2;
import app.exitdialog.LanguageConfig;
import app.exitdialog.MoreDialogListener;
import com.galnotor.logomaker.LogoMakerHomeActivity;
import com.galnotor.logomaker.R;
import kotlin.jvm.internal.Intrinsics;

public final class HomeClickListener implements View.OnClickListener {
    public final int mode;
    public final LogoMakerHomeActivity activity;

    public HomeClickListener(LogoMakerHomeActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    public void onClick(View view) {
        final LogoMakerHomeActivity activity = this.activity;
        switch (mode) {
            case 0:
                int hasRemovedAds = LogoMakerHomeActivity.screenUnit;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Each null store check calls a Kotlin helper that throws
                // UninitializedPropertyAccessException, so a click before the store is set ends in
                // that exception.
                if (activity.store == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("store");
                    throw null;
                }
                // The credits dialog appears only when credits are zero or below and the user is
                // not premium. With 3 credits, or with 0 credits and premium, the flow goes on.
                if (CreditStore.getCredits() <= 0) {
                    if (activity.store == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("store");
                        throw null;
                    }
                    if (!CreditStore.isPremium()) {
                        hasRemovedAds = LanguageConfig.languageId;
                        AdDialogs.showCreditsDialog(activity, new ShowCreditsAction(activity, 0));
                        return;
                    }
                }
                // pendingAction is set to 1 before the flow starts; the share listener sets 4
                // before the same call.
                activity.pendingAction = 1;
                activity.startCreateFlow();
                return;
            case 1:
                Intrinsics.checkNotNullExpressionValue(view, "it");
                PopupMenu popupMenu2 = new PopupMenu(activity, view);
                popupMenu2.getMenuInflater().inflate(R.menu.action_menu, popupMenu2.getMenu());
                popupMenu2.setOnMenuItemClickListener(new HomeMenuItemListener(activity));
                popupMenu2.show();
                return;
            case 2:
                AdDialogs.showProDialog(activity);
                return;
            default:
                // Dialog explaining logo credits, with an option to get more
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle(R.string.logo_credits);
                builder.setMessage(builder.getContext().getText(R.string.logo_credit_info));
                builder.setNegativeButton(R.string.cancel, new DismissDialogListener2(2));
                // The positive button wraps a ShowCreditsAction with code 1, while the credit
                // check in mode 0 uses code 0.
                builder.setPositiveButton(R.string.get_more_credits, new MoreDialogListener(new ShowCreditsAction(activity, 1), 0));
                builder.create().show();
                return;
        }
    }
}
