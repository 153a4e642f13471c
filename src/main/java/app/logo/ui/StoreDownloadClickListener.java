/*
 * Handles the download button in a home screen dialog for the logo at the given path. If the user
 * is premium or has credits left, the save runs in a coroutine on the IO dispatcher. Otherwise the
 * home action with mode 1 runs on the UI thread. The dialog is dismissed in both cases.
 */
package app.logo.ui;

import android.app.Dialog;
import android.view.View;

import app.exitdialog.CreditStore;
import com.galnotor.logomaker.LogoMakerHomeActivity;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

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
            // These checks throw if the activity, dialog or path is null, before any save is
            // started.
            Intrinsics.checkNotNullParameter(activity, "this$0");
            Dialog dialog = this.dialog;
            Intrinsics.checkNotNullParameter(dialog, "$dialog");
            String path = this.path;
            Intrinsics.checkNotNullParameter(path, "$path");
            // Any positive credit count is enough; with 0 credits and no premium the save does not
            // start.
            if (CreditStore.isPremium() || CreditStore.getCredits() > 0) {
                // A new scope is made for each click, so the save is tied to no screen lifecycle.
                // The dialog closes right after launch and does not wait for the save.
                BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE,
                        CoroutineStart.DEFAULT, new SaveLogoCoroutine(activity, path, (Continuation) null));
                dialog.dismiss();
            } else {
                // The fallback action is posted to the UI thread and the dialog is closed straight
                // after posting.
                activity.runOnUiThread(new HomeActionRunnable(activity, 1));
                dialog.dismiss();
            }
        }
    }
