/*
 * Handles the home screen's popup menu, dispatching on the menu item id. Most items log an
 * analytics event first, skipped when analytics is null, then start an activity or show a dialog.
 * Handled items return true and any other id returns false.
 */
package app.logo.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import app.exitdialog.DialogOptionListener;
import app.exitdialog.DismissDialogListener2;
import app.exitdialog.LanguageAdapter;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.galnotor.logomaker.LogoMakerHomeActivity;
import com.galnotor.logomaker.R;
import com.galnotor.logomaker.store.SettingsActivity;

public final class HomeMenuItemListener implements PopupMenu.OnMenuItemClickListener {
    public final LogoMakerHomeActivity activity;

    public HomeMenuItemListener(LogoMakerHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Settings opens directly, with no analytics event.
        if (item.getItemId() == R.id.settings) {
            activity.startActivity(new Intent(activity, SettingsActivity.class));
            return true;
        } else if (item.getItemId() == R.id.rate_app) {
            // The event is logged before the store is opened, so it is counted even if the
            // fallback page is used.
            FirebaseAnalytics analytics = activity.analytics;
            if (analytics != null) {
                analytics.logEvent("user_clicked_rate", null);
            }

            try {
                String packageName = activity.getPackageName();
                // The store app is tried first through the market scheme with the package name;
                // with no app to handle it, ActivityNotFoundException sends the user to the
                // store's web page instead.
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(i);
            } catch (ActivityNotFoundException e) {
                // The web fallback is started without the new-task flag and is not guarded, so it
                // throws if no browser is present.
                activity.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName())));
            }
            return true;
        } else if (item.getItemId() == R.id.privacy_policy) {
            FirebaseAnalytics analytics = activity.analytics;
            if (analytics != null) {
                analytics.logEvent("user_clicked_privacy_policy", null);
            }

            Uri uri = Uri.parse("https://apps.example/privacy-policy/");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // Here resolveActivity is checked before starting, so with no app for the page a short
            // toast is shown instead of an exception.
            if (intent.resolveActivity(activity.getPackageManager()) != null) {
                activity.startActivity(intent);
            } else {
                Toast.makeText(activity, activity.getResources().getString(R.string.unable_to_load_page), Toast.LENGTH_SHORT).show();
            }
            return true;
        } else if (item.getItemId() == R.id.more_apps) {
            FirebaseAnalytics analytics = activity.analytics;
            if (analytics != null) {
                analytics.logEvent("user_clicked_more_apps", null);
            }

            // The same store-app-then-web fallback as rate_app, here with a publisher search.
            try {
                Intent i = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://search?q=pub:Maple Studio"));
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(i);
            } catch (ActivityNotFoundException e) {
                activity.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/developer?id=Maple Studio")));
            }
            return true;
        } else if (item.getItemId() == R.id.share_app) {

            FirebaseAnalytics analytics = activity.analytics;
            if (analytics != null) {
                analytics.logEvent("user_clicked_share_app", null);
            }

            // Only the store web link for this package is shared, with the share_text string as
            // the subject.
            String packageName = activity.getPackageName();
            Intent i = new Intent(Intent.ACTION_SEND);
            i.setType("text/plain");
            i.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.share_text));
            i.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + packageName);
            activity.startActivity(Intent.createChooser(i, activity.getString(R.string.share_app)));
            return true;
        } else if (item.getItemId() == R.id.choose_language) {
            // Show language chooser dialog
            AlertDialog.Builder builder2 = new AlertDialog.Builder(activity);

            // The dialog's content is a bare ListView whose rows come from LanguageAdapter.
            ListView languageList = new ListView(activity);
            builder2.setView(languageList);

            builder2.setTitle(R.string.choose_language);
            String changeText = activity.getString(R.string.change);
            // The positive button uses DialogOptionListener with code 1 and the negative button
            // DismissDialogListener2 with code 4; the dialog is only built and shown here.
            DialogOptionListener changeListener = new DialogOptionListener(activity, 1);
            builder2.setPositiveButton(changeText, changeListener);
            String cancelText = activity.getString(R.string.cancel);
            DismissDialogListener2 cancelListener = new DismissDialogListener2(4);
            builder2.setNegativeButton(cancelText, cancelListener);

            languageList.setAdapter(new LanguageAdapter(activity));

            builder2.create().show();
            Log.d("LOGO_Art", "showLanguageChooser: showing dialog");
            return true;
        } else {
            // Returning false leaves unknown items to any other handler of the menu.
            return false;
        }
    }
}
