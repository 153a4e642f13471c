package app.logo.ui;

import android.util.Log;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;
import com.galnotor.logomaker.LogoMakerHomeActivity;
import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;

/**
 * Logs the consent result and starts ads only when consent allows ads.
 */
public final class GdprConsentHandler implements ConsentForm.OnConsentFormDismissedListener {
    public final LogoMakerHomeActivity activity;

    public GdprConsentHandler(LogoMakerHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConsentFormDismissed(FormError formError) {
        LogoMakerHomeActivity activity = this.activity;
        // A null error is still logged, as "null: null".
        Integer code = formError != null ? Integer.valueOf(formError.getErrorCode()) : null;
        String it = formError != null ? formError.getMessage() : null;
        String msg = String.format("%s: %s", Arrays.copyOf(new Object[]{code, it}, 2));
        Intrinsics.checkNotNullExpressionValue(msg, "format(format, *args)");
        Log.w("LOGO_Art", "gdpr  " + msg);
        // The decision reads the activity's consentInfo, not the error passed in. That error is
        // only logged.
        if (activity.consentInfo != null && activity.consentInfo.canRequestAds()) {
            activity.initializeAds();
        }
    }
}
