/*
 * Shows an app-open ad over the latest non-home activity when the process returns to the
 * foreground, and preloads one otherwise. The constructor registers for activity callbacks, adds
 * itself as a lifecycle observer and reads the unit id from remote config. loadAd builds a request
 * and expects to run on the main thread. When two flags are on, it hands the load to an executor;
 * otherwise it creates an AdManager and loads on it directly. onStart stores an
 * AdLifecycleCallback on the loaded ad and shows it over currentActivity, unless this is the first
 * start.
 */
package com.galnotor.logomaker;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.e0_2;

import app.exitdialog.CreditStore;

import com.google.android.gms.internal.ads.ab_2;
import com.google.android.gms.internal.ads.bb_2;
import com.google.android.gms.internal.ads.dl;
import com.google.android.gms.internal.ads.h11;
import com.google.android.gms.internal.ads.ke;
import com.google.android.gms.internal.ads.mf;
import com.google.android.gms.internal.ads.oe;
import com.google.android.gms.internal.ads.wr;

import tasks.IndexedRunnable;

import java.util.Date;

import exitdialog.AdRequestFactory;

import checks.ThreadChecks;

import ads.AdManager;
import ads.AdManagerCreator;
import ads.AdSizeInfo;
import ads.ClientApi;
import ads.ClientRegistry;
import ads.FlagRegistry;
import ads.RequestData;

import request.AdRequestWrapper;

import app.logo.ui.AppOpenAdCallback;
import app.logo.ui.AdLifecycleCallback;

import dynamic.WrappedObject;

import logging.AdLog;

public class AppOpenManager implements Application.ActivityLifecycleCallbacks, LifecycleObserver {
   private static final String LOG_TAG = "AppOpenManager";

   public static boolean isShowingAd = false;
   public static String adUnitId = "";

   public bb_2 appOpenAd = null;
   public Activity currentActivity;

   public final LogoMakerApplication application;

   public AppOpenAdCallback loadCallback;

   public boolean isFirstStart = true;


   public AppOpenManager(LogoMakerApplication application) {
      this.application = application;
      this.application.registerActivityLifecycleCallbacks(this);
      e0_2.a0.X.a(this);
      // The unit id is static, so each new manager overwrites it with the current remote config
      // value.
      adUnitId = this.application.remoteConfigHolder.remoteConfig.getString("ad_app_open_unit");
   }


   public final void loadAd() {
      // Do not load an ad if a fresh one is already available.
      if(this.isAdAvailable()) {
         return;
      }

      if(!application.remoteConfigHolder.remoteConfig.getBoolean("show_app_open_ads")) {
         return;
      }

      // getClass() throws NullPointerException if creditStore is null, before the ad-free check
      // runs.
      application.creditStore.getClass();
      if(CreditStore.isAdFree()) {
         return;
      }

      loadCallback = new AppOpenAdCallback(this);
      AdRequestFactory factory = new AdRequestFactory(13);
      AdRequestWrapper adRequestWrapper = new AdRequestWrapper(factory);
      String unitId = adUnitId;
      AppOpenAdCallback callback = loadCallback;
      // loadAd is expected on the main UI thread, as the check's message states.
      ThreadChecks.checkMainThread("#008 Must be called on the main UI thread.");
      oe.a(application);
      // Both flag checks must pass for the executor path; otherwise the load runs inline below.
      if((Boolean) mf.d.m()) {
         ke flag = oe.j9;
         if((Boolean) FlagRegistry.instance.flags.get(flag)) {
            // Hand the load over to the executor when the flag is on.
            wr.b.execute(new IndexedRunnable(application, unitId, adRequestWrapper, callback, 7, 0));
            // Returning here keeps the inline path below from issuing a second load.
            return;
         }
      }
      RequestData requestData = adRequestWrapper.requestData;
      dl adapterCreator = new dl();
      try {
         if(false) {
            throw (RemoteException) null;
         }
         AdSizeInfo sizeInfo = AdSizeInfo.create();
         ClientApi clientApi = ClientRegistry.instance.clientApi;
         clientApi.getClass();
         // obtain may yield null; in that case no listener is set and nothing is loaded.
         AdManager adManager = (AdManager) new AdManagerCreator(clientApi, application, sizeInfo, unitId, adapterCreator).obtain(application, false);
         if(adManager != null) {
            // The listener gets the same callback and unit id that the executor path would
            // receive.
            adManager.setAppOpenListener(new ab_2(callback, unitId));
            adManager.loadAd(h11.z(application, requestData));
         }
      } catch (RemoteException e) {
         // A remote failure is only logged; loadAd returns with appOpenAd unchanged.
         AdLog.error("#007 Could not call remote method.", e);
      }
   }


   /**
    * If loadTime is still 0, the difference is the whole current epoch time, far above 14400000 (4
    * × 60 × 60 × 1000 ms), so an ad without a load time counts as stale.
    */
   public final boolean isAdAvailable() {
      // A loaded ad is only used within four hours of loading.
      return appOpenAd != null && (new Date()).getTime() - this.loadTime < 14400000L;
   }

   public long loadTime = 0;

   @OnLifecycleEvent(Lifecycle.Event.ON_START)
   public void onStart() {
      // On the first start nothing is shown and no load is begun.
      if(!isFirstStart) {
         // This also starts a load while an ad is showing, but loadAd returns at once if a fresh
         // ad is already held.
         if(isShowingAd || !isAdAvailable()) {
            Log.d(LOG_TAG, "Can not show ad.");
            loadAd();
            Log.d(LOG_TAG, "onStart");
            return;
         }
         Log.d(LOG_TAG, "Will show ad.");

         AdLifecycleCallback callback = new AdLifecycleCallback(0, this);
         bb_2 ad = appOpenAd;
         // The callback is stored on ad.b before the show call, which passes that same object
         // along.
         ad.b.S = callback;

         // Read once, so the show uses whichever activity is current at this moment, including
         // null.
         Activity activity = currentActivity;
         try {
            if(false) {
               throw (RemoteException) null;
            }
            // The activity is wrapped in WrappedObject for the remote call.
            ad.a.o1(new WrappedObject(activity), ad.b);
         } catch (RemoteException e) {
            // A failed show is only logged; isShowingAd is not changed here.
            AdLog.error("#007 Could not call remote method.", e);
         }
      }
      Log.d(LOG_TAG, "onStart");
   }

   @Override
   public final void onActivityCreated(Activity activity, Bundle bundle) {
   }

   @Override
   public final void onActivityDestroyed(Activity activity) {
      // Any destroyed activity clears the reference, not only the one that was current.
      currentActivity = null;
   }

   @Override
   public final void onActivityPaused(Activity activity) {
   }

   @Override
   public final void onActivityResumed(Activity activity) {
      // The home activity is never recorded, so the ad is shown over a different activity.
      if(!(activity instanceof LogoMakerHomeActivity)) {
         currentActivity = activity;
      }
   }

   @Override
   public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
   }

   @Override
   public final void onActivityStarted(Activity activity) {
      if(!(activity instanceof LogoMakerHomeActivity)) {
         if(currentActivity != null) {
            isFirstStart = false;
         }
         currentActivity = activity;
      }
   }

   @Override
   public final void onActivityStopped(Activity activity) {
   }
}
