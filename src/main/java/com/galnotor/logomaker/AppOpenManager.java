/*
 * Shows an app-open ad when the app returns to the foreground, and loads one ahead of time. The
 * constructor registers the instance for per-activity callbacks and for process lifecycle events,
 * then reads the ad unit id from remote config. onActivityStarted and onActivityResumed keep
 * currentActivity pointing at the latest non-home activity. onStart then either shows the cached
 * ad over that activity or, when none is usable, starts a new load. Nothing is shown on the first
 * start, and loads are skipped when remote config turns them off or the user is ad-free.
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
import androidx.lifecycle.ProcessLifecycleOwner;

import app.exitdialog.CreditStore;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;

import app.logo.ui.AppOpenAdCallback;
import app.logo.ui.AdLifecycleCallback;

public class AppOpenManager implements Application.ActivityLifecycleCallbacks, LifecycleObserver {
   private static final String LOG_TAG = "AppOpenManager";

   /**
    * Static and public; while it is true, onStart shows nothing and starts a load instead.
    */
   public static boolean isShowingAd = false;
   public static String adUnitId = "";

   /**
    * Counts as usable only together with loadTime, as checked by isAdAvailable.
    */
   public AppOpenAd appOpenAd = null;
   public Activity currentActivity;

   public final LogoMakerApplication application;

   public AppOpenAdCallback loadCallback;

   /**
    * Cleared only in onActivityStarted, when a non-home activity starts while currentActivity is
    * already set; until then onStart neither shows nor loads.
    */
   public boolean isFirstStart = true;


   public AppOpenManager(LogoMakerApplication application) {
      this.application = application;
      this.application.registerActivityLifecycleCallbacks(this);
      ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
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
      AppOpenAd.load(application, adUnitId, new AdRequest.Builder().build(), loadCallback);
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

         // Set before show so the ad's full-screen events reach this manager.
         appOpenAd.setFullScreenContentCallback(new AdLifecycleCallback(0, this));

         // currentActivity may be null after onActivityDestroyed, or when only the home activity
         // has started.
         appOpenAd.show(currentActivity);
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
