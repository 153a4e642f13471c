package app.ads;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import app.exitdialog.DialogOptionListener;
import app.exitdialog.DismissDialogListener;
import app.exitdialog.MoreDialogListener;
import com.galnotor.logomaker.R;

import kotlin.jvm.functions.Function0;

/**
 * The home screen's upsell dialogs: the premium (pro) dialog and the out-of-credits dialog.
 */
public final class AdDialogs {

    private AdDialogs() {
    }

    /**
     * Out of credits: "Get credits" closes the dialog and runs getCredits (a ShowCreditsAction,
     * which opens the store screen); "Cancel" only closes it.
     */
    public static void showCreditsDialog(AppCompatActivity activity, Function0 getCredits) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(R.string.no_credits_title);
        builder.setMessage(R.string.no_credits_message);
        builder.setNegativeButton(R.string.cancel, new DismissDialogListener(1));
        builder.setPositiveButton(R.string.get_credits, new MoreDialogListener(getCredits, 1));
        builder.create().show();
    }

    /**
     * Premium upsell: "Go premium" opens the store screen (SettingsActivity); "Cancel" closes it.
     */
    public static void showProDialog(AppCompatActivity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(R.string.pro_dialog_title);
        builder.setMessage(R.string.pro_dialog_message);
        builder.setNegativeButton(R.string.cancel, new DismissDialogListener(1));
        builder.setPositiveButton(R.string.go_premium, new DialogOptionListener(activity, 0));
        builder.create().show();
    }
}
