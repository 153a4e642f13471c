/*
 * Runs one deferred action chosen by taskId against payload: showing the consent form from the
 * home screen, placing a sticker built from a source bitmap, reporting a failed image save,
 * refreshing a color or font list, or redrawing a NameArtView. run() casts payload to the type its
 * case needs, so an id paired with a payload of another type fails with ClassCastException. Every
 * id other than 8 and 16–19 falls to the redraw.
 */
package app.ads;

import android.app.ProgressDialog;
import android.util.Log;
import android.widget.Toast;

import com.galnotor.logomaker.CreateTextActivity;
import com.galnotor.logomaker.LogoMakerHomeActivity;
import com.galnotor.logomaker.R;
import com.google.android.ump.UserMessagingPlatform;

import app.logo.ui.CreateTextLayoutCallback;
import app.logo.ui.FontListAdapter;
import app.logo.ui.GdprConsentHandler;
import app.logo.ui.PurchaseRewardListener;
import app.logo.ui.StickerItem;
import app.ui.gallery.ColorAdapter;
import app.view.NameArtView;
import androidx.lifecycle.SaveLogoTask;
import listeners.ActionClickListener;

// Runs one of several unrelated callbacks; taskId selects which one and payload is its target.
public final class CallbackTask implements Runnable {
    public final int taskId;
    public final Object payload;

    public CallbackTask(int taskId, Object payload) {
        this.taskId = taskId;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (this.taskId) {
            case 8:
                LogoMakerHomeActivity activity = ((PurchaseRewardListener) this.payload).activity;
                Log.d("LOGO_Art", "gdpr: Requesting to show the form if requred");
                // loadAndShowConsentFormIfRequired loads and shows the consent form only when the
                // consent SDK says one is required; GdprConsentHandler receives the outcome either
                // way.
                UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity, new GdprConsentHandler(activity));
                return;
            case 16:
                CreateTextLayoutCallback stickerView = ((CreateTextActivity) this.payload).backgroundView;
                // Without a source bitmap the view is left unchanged. Otherwise a new selected
                // sticker at 0,0, sized to the view's measured width and height, replaces
                // stickerItem, and postInvalidate schedules a redraw.
                if (stickerView.sourceBitmap != null) {
                    StickerItem stickerItem = new StickerItem(stickerView.getContext(), 0.0f, 0.0f, stickerView.sourceBitmap, false, 0);
                    stickerView.stickerItem = stickerItem;
                    stickerItem.setViewWidth(stickerView.getMeasuredWidth());
                    stickerView.stickerItem.setViewHeight(stickerView.getMeasuredHeight());
                    stickerView.stickerItem.selected = true;
                    stickerView.postInvalidate();
                    return;
                }
                return;
            case 17:
                SaveLogoTask saveResult = (SaveLogoTask) this.payload;
                // The error toast is shown first, then the progress dialog kept in the same
                // SaveLogoTask is dismissed.
                Toast.makeText(saveResult.activity, saveResult.activity.getString(R.string.image_save_error), Toast.LENGTH_SHORT).show();
                ProgressDialog progressDialog = saveResult.progressDialog;
                progressDialog.dismiss();
                return;
            // Cases 18 and 19 reach an adapter through ActionClickListener.target and call
            // notifyDataSetChanged so the list rebinds its items.
            case 18:
                ((ColorAdapter) ((ActionClickListener) this.payload).target).notifyDataSetChanged();
                return;
            case 19:
                ((FontListAdapter) ((ActionClickListener) this.payload).target).notifyDataSetChanged();
                return;
            // Any id not handled above, including ids below 8, ends here and must carry a
            // NameArtView.
            default:
                ((NameArtView) this.payload).renderArt();
                return;
        }
    }
}
