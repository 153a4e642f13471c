/*
 * Lists every bundled asset under logo_collection in a random order and shows the list through an
 * ArtGridFragment that replaces the MainMenuFragment added at start. The user's text from the
 * intent is exposed through getUserText, and the mixed list through getArtPaths. For premium users
 * the grid loads at once. For other users an interstitial and two native ads are requested, and
 * the ad callbacks drive insertAds, which places ads every fourth slot and then calls loadMenu.
 * finish() is routed through the interstitial, and the real finish happens in onAdClosed.
 */
package com.galnotor.logomaker.custom_art;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.galnotor.logomaker.R;
import app.logo.DensityUtils;
import app.exitdialog.CreditStore;
import com.galnotor.logomaker.common.BaseActivity;
import com.galnotor.logomaker.fragments.ArtGridFragment;
import com.galnotor.logomaker.fragments.MainMenuFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Vector;

public class ShowDifferentArt extends BaseActivity {
    private AdLoader adLoader;
    private InterstitialAd interstitialAd;
    /**
     * Holds "logo_collection/<name>" asset paths as Strings, plus UnifiedNativeAd objects once
     * insertAds runs.
     */
    private List<Object> artPaths = new ArrayList<>();
    private List<UnifiedNativeAd> nativeAds = new ArrayList<>();
    private int adsToLoad;
    private int adsLoaded;
    /**
     * Stays null when the intent sets keep_original_text to true.
     */
    private String userText = null;

    private void showAdAndFinish() {
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            super.finish();
        }
    }

    /**
     * Collects the paths of all assets in logo_collection in shuffled order.
     */
    private void loadAssetPaths() {
        Vector<String> allArt = null;

        try {
            // list throws IOException on failure; the catch below then leaves artPaths unchanged,
            // so the grid shows only ads or nothing.
            String[] listOfArt = getAssets().list("logo_collection");
            allArt = new Vector<>();
            for (String anImage : listOfArt) {
                allArt.add("logo_collection/" + anImage);
                Log.d("LOGO_Art", "getAllFilesPath: " + "logo_collection/" + anImage);
            }

            // Shuffled on every onCreate, so the order differs from one launch to the next.
            Collections.shuffle(allArt);

            artPaths.addAll(allArt);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Inserts the loaded native ads into the list of art paths, one every fourth position.
     */
    private void insertAds() {
        Log.d("LOGO_Art", "insertAds: with total ads : " + nativeAds.size());

        // Proceeds only after both requested ads have loaded or failed.
        if (adsLoaded != adsToLoad) {
            Log.d("LOGO_Art", "Returning without adding ads : result size : " + adsLoaded + "     ads to load : " + adsToLoad);
            return;
        }

        if (nativeAds.size() > 0) {
            int i = 0;
            int selectedAd = 0;
            // Example with 5 paths and 2 ads: inserts at 0 and 4, giving A p0 p1 p2 B p3 p4, with
            // three art items after each ad.
            while (i < artPaths.size()) {
                artPaths.add(i, nativeAds.get(selectedAd));
                selectedAd++;
                i = i + 4;
                // start over with the first ad once all ads are used
                if (selectedAd >= nativeAds.size()) {
                    selectedAd = 0;
                }
            }
        }

        loadMenu();
    }

    /**
     * Loads the menu.
     */
    private void loadMenu() {
        Log.d("LOGO_Art", "loadMenu: ");

        // Only perform the FragmentTransaction while the activity is created, started or resumed,
        // otherwise finish
        BaseActivity.State state = this.getActivityState();
        // The grid fragment replaces the menu fragment only in these states; otherwise the
        // activity finishes through the interstitial path.
        if (state == State.STARTED || state == State.CREATED || state == State.RESUMED) {
            ArtGridFragment menuFragment = new ArtGridFragment();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.fragment_container, menuFragment);
            transaction.commit();
        } else {
            finish();
        }

    }

    /**
     * Requests two native ads for the art list.
     */
    private void loadNativeAds() {

        // A new list replaces the old one, so onDestroy only destroys ads from this batch.
        nativeAds = new ArrayList<>();

        AdLoader.Builder builder = new AdLoader.Builder(this, getString(R.string.admob_native_ad_logo_collection));

        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                Log.d("LOGO_Art", "onUnifiedNativeAdLoaded: ");
                nativeAds.add(unifiedNativeAd);
                adsLoaded++;
                // Only the callback that completes the batch inserts the ads.
                if (!adLoader.isLoading()) {
                    insertAds();
                }
            }
        });

        adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.e("MainActivity", "The previous native ad failed to load. Attempting to"
                        + " load another.");
                adsLoaded++;
                // Error code 2 marks the batch as settled at once, so the grid is not held back by
                // the remaining request.
                if (errorCode == 2) {
                    adsLoaded = adsToLoad;
                }
                insertAds();
            }
        }).build();

        // A fixed batch of two, regardless of how many assets were found.
        adsToLoad = 2;
        adLoader.loadAds(new AdRequest.Builder().build(), adsToLoad);
    }

    public List<Object> getArtPaths() {
        return artPaths;
    }

    public String getUserText() {
        return userText;
    }

    @Override
    public void finish() {
        showAdAndFinish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        DensityUtils.prepareActivity(getApplicationContext(), this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_collection_with_native_ad);

        // The menu fragment is added only on a fresh start; the asset list and ads below are
        // reloaded on every creation.
        if (savedInstanceState == null) {
            MainMenuFragment menuFragment = new MainMenuFragment();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.fragment_container, menuFragment);
            transaction.commit();
        }

        loadAssetPaths();

        // Unless keep_original_text is true, the intent is expected to carry user_text, which is
        // trimmed before use.
        if (!getIntent().getBooleanExtra("keep_original_text", false)) {
            userText = getIntent().getStringExtra("user_text").trim();
        }

        if (CreditStore.isPremium()) {
            loadMenu();
        } else {
            interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    // Bypasses the overridden finish so that closing the interstitial actually
                    // ends the activity.
                    ShowDifferentArt.super.finish();
                }
            });
            interstitialAd.setAdUnitId(getString(R.string.admob_mediation_interstitial_navigate));
            interstitialAd.loadAd(new AdRequest.Builder().build());
            loadNativeAds();
        }
    }

    @Override
    protected void onDestroy() {
        if (nativeAds.size() > 0) {
            for (UnifiedNativeAd ad : nativeAds) {
                ad.destroy();
            }
        }
        super.onDestroy();
    }

    /**
     * Takes a View so it can serve as a layout onClick handler; it differs from rateApp only in
     * the flag passed to openStore.
     */
    public void moreApps(View view) {

        DensityUtils.openStore(this, false);
    }

    public void rateApp(View view) {

        DensityUtils.openStore(this, true);
    }
}
