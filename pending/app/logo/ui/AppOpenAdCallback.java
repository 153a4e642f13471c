package app.logo.ui;

import com.google.android.gms.internal.ads.bb_2;
import com.galnotor.logomaker.AppOpenManager;

import aderror.AdLoadError;
import adload.LoadCallback;

import java.util.Date;

/**
 * Keeps the most recently loaded ad and its load time on the manager. A failed load leaves the
 * earlier ad and time unchanged.
 */
public final class AppOpenAdCallback extends LoadCallback {
    public final AppOpenManager manager;

    public AppOpenAdCallback(AppOpenManager manager) {
        super();
        this.manager = manager;
    }

    @Override
    public final void onLoadFailed(AdLoadError error) {
    }

    @Override
    public final void onLoaded(Object obj) {
        bb_2 appOpenAd = (bb_2) obj;
        AppOpenManager manager = this.manager;
        manager.appOpenAd = appOpenAd;
        Date date = new Date();
        // The load time is stored in epoch milliseconds.
        manager.loadTime = date.getTime();
    }
}
