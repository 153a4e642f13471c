/*
 * Watches a ViewGroup and turns on adjustViewBounds for each ImageView added to it, so the view
 * resizes to keep its drawable's aspect ratio.
 */
package app.exitdialog;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import kotlin.jvm.internal.Intrinsics;

// Image ViewGroup OnHierarchyChangeListener

public final class ImageAdjustListener implements ViewGroup.OnHierarchyChangeListener {

    @Override
    public final void onChildViewAdded(@NonNull View parent, @NonNull View child) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(child, "child");

        // Other child types are left unchanged, and removing a child does not undo the setting.
        if (child instanceof ImageView) {
            ((ImageView) child).setAdjustViewBounds(true);
        }
    }

    @Override
    public final void onChildViewRemoved(@NonNull View parent, @NonNull View child) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(child, "child");
    }
}
