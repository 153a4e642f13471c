/*
 * Keeps each app-open ad that finishes loading on its AppOpenManager, together with the load time
 * in epoch milliseconds, so the manager holds one ready ad and knows how old it is. Load failures
 * leave the manager unchanged.
 */
package app.logo.ui;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.galnotor.logomaker.AppOpenManager;

import java.util.Date;

public final class AppOpenAdCallback extends AppOpenAd.AppOpenAdLoadCallback {
    public final AppOpenManager manager;

    public AppOpenAdCallback(AppOpenManager manager) {
        super();
        this.manager = manager;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
    }

    @Override
    public final void onAdLoaded(AppOpenAd ad) {
        AppOpenManager manager = this.manager;
        manager.appOpenAd = ad;
        Date date = new Date();
        manager.loadTime = date.getTime();
    }
}
