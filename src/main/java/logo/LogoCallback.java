package logo;

import com.galnotor.logomaker.LogoMakerHomeActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Tap on a home list item, given the item's path: kind 0 a template (asset path), any other kind a
 * saved logo (file path). Both open the home screen's preview dialog.
 */
public final class LogoCallback extends Lambda implements Function1 {
    public final int kind;
    public final LogoMakerHomeActivity activity;

    public LogoCallback(LogoMakerHomeActivity activity, int kind) {
        super(1);
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj) {
        String path = (String) obj;
        Intrinsics.checkNotNullParameter(path, "path");
        switch (this.kind) {
            case 0:
                this.activity.showPreviewDialog(path, true);
                return Unit.INSTANCE;
            default:
                this.activity.showPreviewDialog(path, false);
                return Unit.INSTANCE;
        }
    }
}
