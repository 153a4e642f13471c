package app.logo.ui;

import android.app.Dialog;
import android.view.View;

import app.exitdialog.CreditStore;
import com.galnotor.logomaker.LogoMakerHomeActivity;
import tasks.TaskContext;
import kotlinsupport.KotlinIntrinsics;
import scope.JsonHelper;
import dispatch.IoDispatcher;
import launcher.CoroutineLauncher;

/**
 * Handles the download button. Premium users, or users with at least one credit, start a save;
 * everyone else gets the home action with mode 1.
 */
public final class StoreDownloadClickListener implements View.OnClickListener {
        public final LogoMakerHomeActivity activity;
        public final Dialog dialog;
        public final String path;

        public StoreDownloadClickListener(LogoMakerHomeActivity activity, Dialog dialog, String path) {
            this.activity = activity;
            this.dialog = dialog;
            this.path = path;
        }

        public final void onClick(View it) {
            LogoMakerHomeActivity activity = this.activity;
            KotlinIntrinsics.checkNotNullParameter(activity, "this$0");
            Dialog dialog = this.dialog;
            KotlinIntrinsics.checkNotNullParameter(dialog, "$dialog");
            String path = this.path;
            KotlinIntrinsics.checkNotNullParameter(path, "$path");
            if (CreditStore.isPremium() || CreditStore.getCredits() > 0) {
                // The save runs on a scope built on the IO dispatcher, off the UI thread.
                CoroutineLauncher.launch(JsonHelper.createScope(IoDispatcher.instance),
                        new SaveLogoCoroutine(activity, path, (TaskContext) null));
                // The dialog is dismissed on both paths.
                dialog.dismiss();
            } else {
                activity.runOnUiThread(new HomeActionRunnable(activity, 1));
                dialog.dismiss();
            }
        }
    }
