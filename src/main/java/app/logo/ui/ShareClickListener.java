/*
 * Handles clicks tied to a dialog and a logo path, which may point into the app's assets. Mode 0
 * builds an Intent for CreateTextActivity carrying the path, stores it on the home activity and
 * starts the create flow. When a non-premium user has no credits, it shows the credits dialog
 * instead. Mode 1 consumes a credit, renders the logo off-screen into a square bitmap of the size
 * CreditStore gives and saves it as a PNG. Both modes dismiss the dialog on every path.
 */
package app.logo.ui;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;

import app.ads.AdDialogs;
import app.callbacks.ModuleCallbacks;
import app.exitdialog.BillingHolder;
import app.exitdialog.CreditStore;
import app.exitdialog.LanguageConfig;
import app.logo.DensityUtils;
import app.view.NameArtView;
import com.galnotor.logomaker.CreateTextActivity;
import com.galnotor.logomaker.LogoMakerHomeActivity;
import kotlin.jvm.internal.Intrinsics;

public final class ShareClickListener implements View.OnClickListener {
    public final int mode;
    public final LogoMakerHomeActivity activity;
    public final Dialog dialog;
    public final String path;
    public final boolean fromAssets;


    /**
     * The two constructors differ only in argument order: this order gives mode 0, and the other
     * gives mode 1.
     */
    public ShareClickListener(final LogoMakerHomeActivity activity, final Dialog dialog, final String path, final boolean fromAssets) {
        this.mode = 0;
        this.activity = activity;
        this.dialog = dialog;
        this.path = path;
        this.fromAssets = fromAssets;
    }

    public ShareClickListener(final LogoMakerHomeActivity activity, final String path, final boolean fromAssets, final Dialog dialog) {
        this.mode = 1;
        this.activity = activity;
        this.path = path;
        this.fromAssets = fromAssets;
        this.dialog = dialog;
    }

    public void onClick(View v) {
        LogoMakerHomeActivity activity = this.activity;
        String path = this.path;
        boolean fromAssets = this.fromAssets;
        Dialog dialog = this.dialog;
        switch (mode) {
            case 0:
                int hasRemovedAds = LogoMakerHomeActivity.screenUnit;
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                Intrinsics.checkNotNullParameter(path, "$path");
                Intent intent = new Intent(activity, CreateTextActivity.class);
                // The Intent is stored on the activity before the credit check, so it is set even
                // when the credits dialog is shown in place of the flow.
                activity.pendingIntent = intent;
                intent.putExtra("is path there", true);
                intent.putExtra("path_string", path);
                intent.putExtra("from_assets", fromAssets);
                intent.putExtra("collageType", "mannualCollage");
                dialog.dismiss();
                if (activity.store == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("store");
                    throw null;
                }
                // Premium is checked first here, so a premium user skips the credit count
                // entirely.
                if (!CreditStore.isPremium()) {
                    LogoMakerHomeActivity homeActivity = activity;
                    if (homeActivity.store == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("store");
                        throw null;
                    }
                    if (CreditStore.getCredits() <= 0) {
                        hasRemovedAds = LanguageConfig.languageId;
                        AdDialogs.showCreditsDialog(homeActivity, new ShowCreditsAction(homeActivity, 3));
                        return;
                    }
                }
                activity.pendingAction = 4;
                activity.startCreateFlow();
                return;
            default:
                hasRemovedAds = LogoMakerHomeActivity.screenUnit;
                Intrinsics.checkNotNullParameter(path, "$path");
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                if (activity.store == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("store");
                    throw null;
                }
                if (!CreditStore.isPremium()) {
                    LogoMakerHomeActivity homeActivity = activity;
                    if (homeActivity.store == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("store");
                        throw null;
                    }
                    // Without credits, the credits dialog is posted to the UI thread and the dialog closes.
                    // No credit is used and nothing is rendered.
                    if (CreditStore.getCredits() <= 0) {
                        homeActivity.runOnUiThread(new HomeActionRunnable(homeActivity, 0));
                        dialog.dismiss();
                        return;
                    }
                }
                LogoMakerHomeActivity owner = activity;
                if (owner.store == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("store");
                    throw null;
                }
                // A credit is consumed for premium users too, and the home views are refreshed
                // afterwards.
                CreditStore.consumeCredit();
                activity.refreshHomeViews();
                ModuleCallbacks Module = BillingHolder.moduleCallbacks;
                if (owner.store == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("store");
                    throw null;
                }
                // The output edge length comes from CreditStore and is used for both the width and
                // the height.
                int size = CreditStore.getLogoSize();
                if (fromAssets) owner.getAssets();
                NameArtView textLogoView = new NameArtView(owner);
                // When the path differs from the view's current file name, any running render task
                // is cancelled and the cached lines are cleared. The layout that follows then
                // renders the new path.
                if (!path.equals(textLogoView.artFileName)) {
                    AsyncTask renderTask = textLogoView.renderTask;
                    if (renderTask != null) {
                        renderTask.cancel(true);
                    }
                    textLogoView.artFileName = path;
                    textLogoView.artLines = null;
                    textLogoView.pendingLayout = true;
                    textLogoView.requestLayout();
                }

                // Render the logo off-screen at the requested size
                textLogoView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                // Measuring with EXACTLY size in both directions asks for a square view; layout
                // then places it at 0,0 with whatever size it measured.
                textLogoView.measure(View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY));

                textLogoView.layout(0, 0, textLogoView.getMeasuredWidth(), textLogoView.getMeasuredHeight());
                // The layout started the render task, whose result would only arrive after this
                // click; the art is applied now so that the drawing below holds it.
                textLogoView.renderTask.showArtwork(null);
                float width = (float) textLogoView.getWidth();
                float height = (float) textLogoView.getHeight();
                // The scales map the laid-out view onto the size by size bitmap. For size 512, a
                // view that measured 512 by 512 draws at 1.0, while one that measured 256 wide is
                // stretched by 2.0.
                float xscale = (float) size / width;
                float yscale = (float) size / height;
                Log.d("LOGO_Art", "viewToBitmap: " + xscale + " " + yscale + " " + size + " " + textLogoView.getWidth() + " " + textLogoView.getHeight());

                // ARGB_8888 keeps an alpha channel, so areas the logo leaves undrawn stay
                // transparent in the PNG.
                Bitmap createBitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
                Intrinsics.checkNotNullExpressionValue(createBitmap, "createBitmap(size, size, Bitmap.Config.ARGB_8888)");
                Canvas canvas = new Canvas(createBitmap);
                Matrix matrix = new Matrix();
                matrix.setScale(xscale, yscale);
                canvas.setMatrix(matrix);
                textLogoView.draw(canvas);
                textLogoView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                // The PNG name carries a timestamp, and a PurchaseRewardListener with code 1 is
                // passed to the save as its callback.
                DensityUtils.saveBitmap("SweetLogoMaker", "MyLogo_share" + DensityUtils.getTimeStamp() + ".png", createBitmap, owner.getApplicationContext(), new PurchaseRewardListener(owner, 1));
                // The bitmap is recycled right after saveBitmap returns, so the save must be
                // finished with its pixels by then.
                createBitmap.recycle();
                // On the credit path, the dialog closes only after the logo has been rendered and
                // saved.
                dialog.dismiss();
                return;
        }

    }
}
