/*
 * Runs one of three tap actions, chosen by kind, for gallery adapters and an exit ad dialog. The
 * constructor stores a source and an owner as plain Objects, and onClick casts both by kind, so
 * callers must pair them: 0 with a PreviewViewHolder and CustomArtAdapter, 1 with a FileViewHolder
 * and FileAdapter, any other value with NativeAdData and ExitAdDialog. A mismatched pair throws
 * ClassCastException only on the first tap.
 */
package app.ui.gallery;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import app.exitdialog.ExitAdDialog;
import app.exitdialog.NativeAdData;

import kotlin.jvm.internal.Intrinsics;

public final class ClickHandler implements View.OnClickListener {
    // selects which click action this listener performs
    public final int kind;
    public final Object mHolder;
    public final Object owner;

    public ClickHandler(Object mHolder, int kind, Object owner) {
        this.kind = kind;
        this.mHolder = mHolder;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        Object target = this.owner;
        Object source = this.mHolder;
        switch (this.kind) {
            case 0:
                PreviewViewHolder previewViewHolder = (PreviewViewHolder) source;
                CustomArtAdapter customArtAdapter = (CustomArtAdapter) target;
                Intrinsics.checkNotNullParameter(previewViewHolder, "$mHolder");
                Log.d("LOGO_Art", "onClick: item clicked");
                // The name is read at tap time, not at construction, so it is the entry from the
                // holder's latest bind; a null name ends the tap silently.
                String fileName = previewViewHolder.fileName;
                if (fileName != null) {
                    customArtAdapter.callback.invoke(fileName);
                    return;
                }
                return;
            case 1:
                FileViewHolder fileViewHolder = (FileViewHolder) source;
                FileAdapter fileAdapter = (FileAdapter) target;
                Intrinsics.checkNotNullParameter(fileViewHolder, "$mHolder");
                Log.d("LOGO_Art", "onClick: item clicked");
                String filePath = fileViewHolder.fileName;
                if (filePath != null) {
                    fileAdapter.callback.invoke(filePath);
                    return;
                }
                return;
            default:
                NativeAdData nativeAdData = (NativeAdData) source;
                ExitAdDialog exitAdDialog = (ExitAdDialog) target;
                Intrinsics.checkNotNullParameter(nativeAdData, "$customAd");
                // Uri.parse accepts any string without checking it, and startActivity throws
                // ActivityNotFoundException if no installed app handles the view intent.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(nativeAdData.actionLink));
                exitAdDialog.getActivity().startActivity(intent);
                return;
        }
    }
}
