package app.exitdialog;

import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

/**
 * Ad listener of the exit dialog's native ad request: it only logs a failed load.
 */
public final class AdListenerImpl extends AdListener {
    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        Log.w("LOGO_Art", "onAdFailedToLoad: Exit Dialog native ad: " + error.getMessage());
    }
}
