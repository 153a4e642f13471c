package app.logo.ui;

import android.util.Log;

import consent.ConsentInfo;
import com.galnotor.logomaker.LogoMakerHomeActivity;
import kotlinsupport.KotlinIntrinsics;

import java.util.Arrays;

/**
 * Logs the consent result and starts ads only when consent allows ads.
 */
public final class GdprConsentHandler {
    public final LogoMakerHomeActivity activity;

    public GdprConsentHandler(LogoMakerHomeActivity activity) {
        this.activity = activity;
    }

    public final void handleConsentStatus(ConsentInfo consentStatus) {
        int screenUnit = LogoMakerHomeActivity.screenUnit;
        LogoMakerHomeActivity activity = this.activity;
        KotlinIntrinsics.checkNotNullParameter(activity, "this$0");
        // A null status is still logged, as "null: null".
        Integer code = consentStatus != null ? Integer.valueOf(consentStatus.code) : null;
        String it = consentStatus != null ? consentStatus.message : null;
        String msg = String.format("%s: %s", Arrays.copyOf(new Object[]{code, it}, 2));
        KotlinIntrinsics.checkNotNullExpressionValue(msg, "format(format, *args)");
        Log.w("LOGO_Art", "gdpr  " + msg);
        // The decision reads the activity's consentInfo, not the status passed in. That status is
        // only logged.
        if (activity.consentInfo != null && activity.consentInfo.canRequestAds()) {
            activity.initializeAds();
        }
    }
}
