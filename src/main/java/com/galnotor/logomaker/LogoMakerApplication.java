package com.galnotor.logomaker;

import android.app.Application;

import app.exitdialog.CreditStore;
import app.exitdialog.RemoteConfigSetup;

/**
 * Builds the remote config, the credit store and the app-open ad manager, in that order.
 */
public class LogoMakerApplication extends Application {
    public RemoteConfigSetup remoteConfigHolder;
    public CreditStore creditStore;
    public AppOpenManager appOpenManager;

    @Override
    public void onCreate() {
        super.onCreate();
        remoteConfigHolder = new RemoteConfigSetup(this);
        creditStore = new CreditStore(this);
        appOpenManager = new AppOpenManager(this);
    }
}
