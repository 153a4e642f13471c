/*
 * Declares the single ad-click callback as an IInterface so it can be used across binder.
 */
package app.ads;

import android.os.IInterface;

public interface AdClickListener extends IInterface {
    void onAdClicked();
}
