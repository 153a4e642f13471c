package app.exitdialog;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import kotlin.jvm.internal.Intrinsics;

// Image ViewGroup OnHierarchyChangeListener

public final class ImageAdjustListener implements ViewGroup.OnHierarchyChangeListener {

    @Override
    public final void onChildViewAdded(@NonNull View view, @NonNull View view2) {
        Intrinsics.checkNotNullParameter(view, "parent");
        Intrinsics.checkNotNullParameter(view2, "child");

        if (view2 instanceof ImageView) {
            ((ImageView) view2).setAdjustViewBounds(true);
        }
    }

    @Override
    public final void onChildViewRemoved(@NonNull View view, @NonNull View view2) {
        Intrinsics.checkNotNullParameter(view, "parent");
        Intrinsics.checkNotNullParameter(view2, "child");
    }
}
