/*
 * Runs once the mobile ads SDK finishes initialising on the home screen. When the stored count of
 * consumed credits is above the remote-config threshold, it loads the exit ad, an interstitial and
 * a banner, records a first bonus date if none exists, and may grant bonus credits. Afterwards, it
 * loads a rewarded ad and logs each mediation adapter's status. Settings come from the activity's
 * RemoteConfigSetup and from CreditStore's SharedPreferences. Each lateinit field is checked
 * before use and throws UninitializedPropertyAccessException if the activity has not set it yet.
 */
package app.logo.ui;

import android.content.SharedPreferences;
import android.util.Log;

import app.databinding.HomeBinding;
import app.exitdialog.CreditStore;
import app.exitdialog.ExitAdDialog;
import app.exitdialog.RemoteConfigSetup;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.galnotor.logomaker.LogoMakerHomeActivity;
import com.galnotor.logomaker.R;
import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;
import java.util.Map;

public final class HomeAdInitCallback implements OnInitializationCompleteListener {
    public final LogoMakerHomeActivity activity;

    public HomeAdInitCallback(LogoMakerHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onInitializationComplete(InitializationStatus it) {
        LogoMakerHomeActivity logoMakerHomeActivity2 = this.activity;
        // Only the initialisation of store is checked here; the preferences are read through the
        // static CreditStore field.
        if (logoMakerHomeActivity2.store == null) {
            Intrinsics.throwUninitializedPropertyAccessException("store");
            throw null;
        }
        SharedPreferences sharedPreferences = CreditStore.sharedPreferences;
        if (sharedPreferences == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
            throw null;
        }
        // A missing key reads as 0, so a fresh install passes the check below only if the
        // threshold is negative.
        int creditsConsumed = sharedPreferences.getInt("key_credits_consumed", 0);
        RemoteConfigSetup remoteConfigSetup = this.activity.remoteConfigStore;
        if (remoteConfigSetup == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rCStore");
            throw null;
        }
        // The comparison is strictly greater. With a threshold of 3, the ad block first runs once
        // 4 credits have been consumed, not 3.
        if (creditsConsumed > (int) remoteConfigSetup.remoteConfig.getLong("show_save_ad_after")) {
            // The exit dialog is optional; a null one is skipped and the other ads still load.
            ExitAdDialog exitAdDialog = this.activity.exitDialog;
            if (exitAdDialog != null) {
                exitAdDialog.loadAd();
            }
            LogoMakerHomeActivity logoMakerHomeActivity3 = this.activity;
            RemoteConfigSetup remoteConfigSetup2 = logoMakerHomeActivity3.remoteConfigStore;
            if (remoteConfigSetup2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("rCStore");
                throw null;
            }
            // The interstitial and banner unit ids are read fresh from remote config on each call.
            // The interstitial result goes to an ActivityResultBinder of kind 1 on the same
            // activity.
            String entryAdId = remoteConfigSetup2.remoteConfig.getString("entry_ad_id");
            InterstitialAd.load(logoMakerHomeActivity3, entryAdId, new AdRequest.Builder().build(), new ActivityResultBinder(logoMakerHomeActivity3, 1));
            LogoMakerHomeActivity logoMakerHomeActivity4 = this.activity;
            RemoteConfigSetup remoteConfigSetup3 = logoMakerHomeActivity4.remoteConfigStore;
            if (remoteConfigSetup3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("rCStore");
                throw null;
            }
            String unitId = remoteConfigSetup3.remoteConfig.getString("home_banner_ad_id");
            // A new banner is built on each call. removeAllViews below clears any earlier banner,
            // so the container holds only this one.
            AdView adView = new AdView(logoMakerHomeActivity4);
            adView.setAdSize(AdSize.BANNER);
            adView.setAdUnitId(unitId);
            adView.loadAd(new AdRequest.Builder().build());
            HomeBinding homeBinding = logoMakerHomeActivity4.binding;
            if (homeBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            homeBinding.bannerContainer.removeAllViews();
            HomeBinding homeBinding2 = logoMakerHomeActivity4.binding;
            if (homeBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            homeBinding2.bannerContainer.addView(adView);
            LogoMakerHomeActivity logoMakerHomeActivity5 = this.activity;
            if (logoMakerHomeActivity5.store == null) {
                Intrinsics.throwUninitializedPropertyAccessException("store");
                throw null;
            }
            SharedPreferences sharedPreferences2 = CreditStore.sharedPreferences;
            if (sharedPreferences2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
                throw null;
            }
            // A value of -1 marks a missing date, and the first run stores the current time. The
            // bonus check below then measures zero days on this same call, so it passes only if
            // the day threshold is negative.
            if (sharedPreferences2.getLong("key_last_weekly_bonus_date", -1L) == -1L) {
                LogoMakerHomeActivity logoMakerHomeActivity6 = this.activity;
                if (logoMakerHomeActivity6.store == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("store");
                    throw null;
                }
                long currentTimeMillis = System.currentTimeMillis();
                SharedPreferences sharedPreferences3 = CreditStore.sharedPreferences;
                if (sharedPreferences3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
                    throw null;
                }
                sharedPreferences3.edit().putLong("key_last_weekly_bonus_date", currentTimeMillis).apply();
            }
            RemoteConfigSetup remoteConfigSetup4 = this.activity.remoteConfigStore;
            if (remoteConfigSetup4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("rCStore");
                throw null;
            }
            // Bonus credits are granted when enough days passed since the last bonus and credits are low
            if (remoteConfigSetup4.remoteConfig.getBoolean("is_to_give_bonus")) {
                LogoMakerHomeActivity logoMakerHomeActivity7 = this.activity;
                if (logoMakerHomeActivity7.store == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("store");
                    throw null;
                }
                // The gates apply in order: the user is not premium, credits are strictly below
                // bonus_only_if_credits_are_below, and more whole days than bonus_number_of_days
                // have passed.
                if (!CreditStore.isPremium()) {
                    LogoMakerHomeActivity logoMakerHomeActivity8 = this.activity;
                    if (logoMakerHomeActivity8.store == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("store");
                        throw null;
                    }
                    int credits = CreditStore.getCredits();
                    RemoteConfigSetup remoteConfigSetup5 = this.activity.remoteConfigStore;
                    if (remoteConfigSetup5 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("rCStore");
                        throw null;
                    }
                    if (credits < (int) remoteConfigSetup5.remoteConfig.getLong("bonus_only_if_credits_are_below")) {
                        long currentTimeMillis2 = System.currentTimeMillis();
                        LogoMakerHomeActivity logoMakerHomeActivity9 = this.activity;
                        if (logoMakerHomeActivity9.store == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("store");
                            throw null;
                        }
                        SharedPreferences sharedPreferences4 = CreditStore.sharedPreferences;
                        if (sharedPreferences4 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
                            throw null;
                        }
                        // Integer division floors to whole days, since 86400000 ms is one day. A
                        // gap of 6 days 23 hours counts as 6, so with a threshold of 7 the bonus
                        // needs at least 8 full days.
                        long days = (currentTimeMillis2 - sharedPreferences4.getLong("key_last_weekly_bonus_date", -1L)) / 86400000;
                        RemoteConfigSetup remoteConfigSetup6 = this.activity.remoteConfigStore;
                        if (remoteConfigSetup6 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("rCStore");
                            throw null;
                        }
                        if (days > (int) remoteConfigSetup6.remoteConfig.getLong("bonus_number_of_days")) {
                            // Analytics is optional. The event is skipped when it is null, but the
                            // credits are still granted.
                            FirebaseAnalytics firebaseAnalytics = this.activity.analytics;
                            if (firebaseAnalytics != null) {
                                firebaseAnalytics.logEvent("bonus_credit_received", null);
                            }
                            LogoMakerHomeActivity logoMakerHomeActivity10 = this.activity;
                            RemoteConfigSetup remoteConfigSetup7 = logoMakerHomeActivity10.remoteConfigStore;
                            if (remoteConfigSetup7 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("rCStore");
                                throw null;
                            }
                            // The configured credit count is cast from long to int before
                            // granting, and the bonus_added string id goes along with it.
                            logoMakerHomeActivity10.grantCredits((int) remoteConfigSetup7.remoteConfig.getLong("bonus_logo_credits"), R.string.bonus_added);
                            LogoMakerHomeActivity logoMakerHomeActivity11 = this.activity;
                            if (logoMakerHomeActivity11.store == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("store");
                                throw null;
                            }
                            // Saving the new date restarts the day count, so the next bonus needs
                            // another full period.
                            long currentTimeMillis3 = System.currentTimeMillis();
                            SharedPreferences sharedPreferences5 = CreditStore.sharedPreferences;
                            if (sharedPreferences5 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
                                throw null;
                            }
                            sharedPreferences5.edit().putLong("key_last_weekly_bonus_date", currentTimeMillis3).apply();
                        }
                    }
                }
            }
        }
        // The rewarded ad is requested whether or not the threshold above was passed. Its unit id
        // comes from string resources rather than remote config, and the result goes to a
        // RewardedAdCallback of kind 0.
        Log.d("LOGO_Art", "onCreate: Creating a Rewarded ad and loading it.....");
        RewardedAd.load(this.activity, this.activity.getString(R.string.admob_mediation_rewarded), new AdRequest.Builder().build(), new RewardedAdCallback(this.activity, 0));
        Map<String, AdapterStatus> adapterStatuses = it.getAdapterStatusMap();
        Intrinsics.checkNotNullExpressionValue(adapterStatuses, "it.getAdapterStatusMap()");
        // A missing status puts null description and latency into the log line instead of
        // throwing.
        for (String adapterName : adapterStatuses.keySet()) {
            AdapterStatus adapterStatus = adapterStatuses.get(adapterName);
            String format = String.format("Adapter name: %s, Description: %s, Latency: %d", Arrays.copyOf(new Object[]{adapterName, adapterStatus != null ? adapterStatus.getDescription() : null, adapterStatus != null ? Integer.valueOf(adapterStatus.getLatency()) : null}, 3));
            Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
            Log.d("MyApp", format);
        }
    }
}
