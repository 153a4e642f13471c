package app.exitdialog;

import app.callbacks.ModuleCallbacks;

/**
 * Holds the shared ModuleCallbacks that renders designs to bitmaps (gallery previews, saves).
 */
public final class BillingHolder {
    public static final ModuleCallbacks moduleCallbacks = new ModuleCallbacks(0);

    private BillingHolder() {
    }
}
