/*
 * Collects the saved PNG logos from the public Pictures/SweetLogoMaker folder, newest first, and
 * shows them through a CollectionFragment that swaps out the MainMenuFragment added at start-up.
 * For premium users the list is shown straight away. For other users an interstitial and up to two
 * native ads are requested first, and every load or failure callback bumps adsLoaded. Once
 * adsLoaded reaches adsToLoad, insertAds mixes the ads into menuItems and calls loadMenu. Every
 * finish() goes through showAdAndFinish, so a loaded interstitial is shown and the real finish
 * happens when it is closed.
 */
package com.galnotor.logomaker;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;

import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import app.logo.DensityUtils;
import app.exitdialog.CreditStore;
import com.galnotor.logomaker.common.BaseActivity;
import com.galnotor.logomaker.fragments.CollectionFragment;
import com.galnotor.logomaker.fragments.MainMenuFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MyCollectionActivity extends BaseActivity {
    /**
     * Kept as a field so the loaded-ad callback can ask whether the batch is still loading.
     */
    private AdLoader adLoader;
    private InterstitialAd interstitialAd;
    /**
     * Mixed list of absolute PNG paths (String) and UnifiedNativeAd objects, exposed through
     * getMenuItems.
     */
    private List<Object> menuItems = new ArrayList<>();
    private List<UnifiedNativeAd> nativeAds = new ArrayList<>();
    /**
     * adsToLoad is the batch size requested; adsLoaded counts both successful and failed ad
     * callbacks against it.
     */
    private int adsToLoad;
    private int adsLoaded;

    @Override
    public void finish() {
        // Routing finish through the ad means a finish() from loadMenu or elsewhere also shows a
        // loaded interstitial first.
        showAdAndFinish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        DensityUtils.prepareActivity(getApplicationContext(), this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_collection_with_native_ad);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Runs only on a fresh start; when the activity is recreated from saved state, none of the
        // setup below runs.
        if (savedInstanceState == null) {
            MainMenuFragment menuFragment = new MainMenuFragment();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.fragment_container, menuFragment);
            transaction.commit();

            // Must come before loadNativeAds, because the number of ads requested is derived from
            // menuItems.size().
            loadImagePaths();

            if (CreditStore.isPremium()) {
                loadMenu();
            } else {
                loadInterstitial();
                loadNativeAds();
            }
        }
    }

    public void showAdAndFinish() {
        // Without a loaded interstitial (always the case for premium users, where it is never
        // created) the activity closes at once; otherwise onAdClosed closes it.
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            super.finish();
        }
    }

    /**
     * Inserts the loaded native ads into the list of menu items, one every third position.
     */
    private void insertAds() {
        Log.d("LOGO_Art", "insertAdsInMenuItems: with total ads : " + nativeAds.size());
        // Waits until every requested ad has either loaded or failed, so the list is built and the
        // menu loaded only once.
        if (adsLoaded != adsToLoad) {
            Log.d("LOGO_Art", "Returning without adding ads : result size : " + adsLoaded + "     ads to load : " + adsToLoad);
            return;
        }

        if (nativeAds.size() > 0) {
            int i = 0;
            int selectedAd = 0;
            // Example with 5 paths and 2 ads: inserts at 0, 3 and 6, giving A p0 p1 B p2 p3 A p4,
            // because each insert shifts the later items and the size grows by one each time.
            while (i < menuItems.size()) {
                menuItems.add(i, nativeAds.get(selectedAd));
                selectedAd++;
                i = i + 3;
                // start over with the first ad once all ads are used
                if (selectedAd >= nativeAds.size()) {
                    selectedAd = 0;
                }
            }
        }

        // Reached even when every ad failed, so the collection still shows without ads.
        loadMenu();
    }

    private void loadInterstitial() {
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // Calls the base finish directly; calling the overridden finish here would try to
                // show the interstitial again.
                MyCollectionActivity.super.finish();
            }
        });
        interstitialAd.setAdUnitId(getString(R.string.admob_mediation_interstitial_navigate));
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Loads the menu.
     */
    private void loadMenu() {
        Log.d("LOGO_Art", "loadMenu: ");
        // Only perform the FragmentTransaction while the activity is created, started or resumed,
        // otherwise finish
        BaseActivity.State state = this.getActivityState();
        // replace swaps the MainMenuFragment added in onCreate for the collection view; in any
        // other state the activity is closed instead.
        if (state == State.STARTED || state == State.CREATED || state == State.RESUMED) {
            CollectionFragment collectionFragment = new CollectionFragment();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.fragment_container, collectionFragment);
            transaction.commit();
        } else {
            finish();
        }

    }

    public List<Object> getMenuItems() {
        return menuItems;
    }

    private void loadImagePaths() {
        // Saved logos are read from a fixed folder under the shared Pictures directory.
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                + File.separator + "SweetLogoMaker");

        if (folder.isDirectory()) {
            File[] files = folder.listFiles();
            // listFiles returns null if the folder cannot be read, in which case the list stays
            // empty.
            if (files != null) {
                FileEntry[] sortedByDate = new FileEntry[files.length];
                for (int i = 0; i < files.length; i++) {
                    sortedByDate[i] = new FileEntry(files[i]);
                }
                // The sort is ascending by modification time, so walking from the last index down
                // yields newest first.
                Arrays.sort(sortedByDate); // Sort in order of date last saved
                int i = files.length - 1;
                while (i >= 0) {
                    File file = sortedByDate[i].file;
                    // Subfolders are skipped and the extension check is case-sensitive, so a name
                    // ending in ".PNG" is not listed.
                    if (!file.isDirectory()) {
                        // check for supported file extension
                        if (file.getName().endsWith(".png"))
                            menuItems.add(file.getAbsolutePath());  // Adds name to the menu
                    }
                    i--;
                }
            }
        }
    }

    private void loadNativeAds() {

        // Resets the counter and list so that callbacks from this batch start from zero.
        adsLoaded = 0;
        nativeAds.clear();

        AdLoader.Builder builder = new AdLoader.Builder(this, getString(R.string.admob_native_ad_my_work));

        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                nativeAds.add(unifiedNativeAd);
                adsLoaded++;
                // isLoading turns false only when the whole batch has finished, so only the last
                // ad to arrive triggers insertAds.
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
                // A failure still counts as one settled slot, so the batch can complete with fewer
                // ads than requested.
                adsLoaded++;
                if (errorCode == 2) {
                    // For error code 2 the counter jumps straight to the target, so insertAds
                    // below proceeds immediately with whatever ads are loaded.
                    adsLoaded = adsToLoad;
                }
                insertAds();
            }
        }).build();

        // One ad per two paths plus one, capped at two: 0 or 1 paths request 1 ad; 2 or more paths
        // request 2.
        adsToLoad = menuItems.size() / 2 + 1;
        if (adsToLoad > 2) {
            adsToLoad = 2;
        }
        adLoader.loadAds(new AdRequest.Builder().build(), adsToLoad);
    }

    @Override
    protected void onDestroy() {
        // Each native ad is destroyed here, since the list holds the only references this activity
        // keeps.
        if (nativeAds.size() > 0) {
            for (UnifiedNativeAd ad : nativeAds) {
                ad.destroy();
            }
        }
        super.onDestroy();
    }


    /**
     * Captures lastModified once per file, so the sort key cannot change while Arrays.sort runs.
     */
    class FileEntry implements Comparable {
        public File file;
        public long lastModified;

        public FileEntry(File file) {
            this.file = file;
            this.lastModified = file.lastModified();
        }

        @Override
        public int compareTo(Object other) {
            // Compares explicitly rather than subtracting, which avoids overflow when the long
            // difference is cast to int.
            long otherLastModified = ((MyCollectionActivity.FileEntry) other).lastModified;
            if (lastModified < otherLastModified) return -1;
            else if (lastModified == otherLastModified) return 0;
            else return 1;
        }
    }
}
