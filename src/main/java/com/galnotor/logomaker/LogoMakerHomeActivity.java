package com.galnotor.logomaker;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

import app.databinding.HomeBinding;
import app.exitdialog.CreditStore;
import app.exitdialog.CreditsAddedDialog;
import app.exitdialog.ExitAdDialog;
import app.exitdialog.RemoteConfigSetup;
import app.logo.DensityUtils;
import app.logo.FileByDateComparator;
import app.logo.ui.HomeAdInitCallback;
import app.logo.ui.HomeClickListener;
import app.logo.ui.HomeMenuClickListener;
import app.logo.ui.PurchaseRewardListener;
import app.logo.ui.ReviewCompleteListener;
import app.logo.ui.ShareClickListener;
import app.logo.ui.ShowCreditsAction;
import app.logo.ui.StoreDownloadClickListener;
import app.ui.gallery.CustomArtAdapter;
import app.ui.gallery.FileAdapter;
import app.view.NameArtView;
import logo.LogoCallback;

/**
 * The launcher screen: create a logo, templates and saved logos, credits, menu.
 */
public class LogoMakerHomeActivity extends AppCompatActivity {
    /** Never assigned, so always 0; the handlers read it and ignore it. */
    public static int screenUnit;

    public CreditStore store;
    public RemoteConfigSetup remoteConfigStore;
    public HomeBinding binding;
    public FirebaseAnalytics analytics;
    public ConsentInformation consentInfo;
    /** The entry interstitial, shown before the editor opens (null when none is loaded). */
    public InterstitialAd adManager;
    /** The rewarded ad loaded when ads start, used by the credits dialog's "buy more". */
    public RewardedAd rewardedAd;
    /** The exit dialog with its ad slot, shown on back. */
    public ExitAdDialog exitDialog;
    public CreditsAddedDialog creditsDialog;
    /** What openPendingActivity starts: 1 a new design, 4 the design in pendingIntent. */
    public int pendingAction;
    public Intent pendingIntent;
    public boolean adsInitialized;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        DensityUtils.prepareActivity(getApplicationContext(), this);
        super.onCreate(savedInstanceState);
        binding = HomeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        LogoMakerApplication application = (LogoMakerApplication) getApplication();
        store = application.creditStore;
        remoteConfigStore = application.remoteConfigHolder;
        analytics = FirebaseAnalytics.getInstance(this);

        binding.btnCreate.setOnClickListener(new HomeClickListener(this, 0));
        binding.btnMenu.setOnClickListener(new HomeClickListener(this, 1));
        binding.btnPro.setOnClickListener(new HomeClickListener(this, 2));
        binding.btnCredits.setOnClickListener(new HomeClickListener(this, 3));
        binding.btnRate.setOnClickListener(v -> showRateDialog());

        binding.templatesList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        binding.templatesList.setAdapter(new CustomArtAdapter(this, loadTemplates(), new LogoCallback(this, 0)));
        binding.savedLogosList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        refreshHomeViews();

        exitDialog = new ExitAdDialog(this, remoteConfigStore);
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                exitDialog.show();
            }
        });

        // Consent first: the success listener shows the form if one is required, and the form's
        // result starts the ads (GdprConsentHandler). Consent from an earlier run starts them now.
        consentInfo = UserMessagingPlatform.getConsentInformation(this);
        consentInfo.requestConsentInfoUpdate(this, new ConsentRequestParameters.Builder().build(),
                new PurchaseRewardListener(this, 0),
                formError -> Log.w("LOGO_Art", "gdpr  " + formError.getErrorCode() + ": " + formError.getMessage()));
        if (consentInfo.canRequestAds()) {
            initializeAds();
        }

        ReviewManager manager = ReviewManagerFactory.create(this);
        manager.requestReviewFlow().addOnCompleteListener(new ReviewCompleteListener(manager, this, 1));
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshHomeViews();
    }

    /** Starts the ad SDK once; HomeAdInitCallback then loads the ads and checks the bonus. */
    public void initializeAds() {
        if (adsInitialized) {
            return;
        }
        adsInitialized = true;
        MobileAds.initialize(this, new HomeAdInitCallback(this));
    }

    /** Shows the credit count (or the premium state) and the saved logos, newest first. */
    public void refreshHomeViews() {
        if (CreditStore.isPremium()) {
            binding.btnCredits.setText(getString(R.string.credits_counter_premium));
            binding.btnPro.setVisibility(View.GONE);
        } else {
            binding.btnCredits.setText(getString(R.string.credits_counter, CreditStore.getCredits()));
            binding.btnPro.setVisibility(View.VISIBLE);
        }
        binding.savedLogosList.setAdapter(new FileAdapter(loadSavedLogos(), new LogoCallback(this, 1)));
    }

    /** Adds the credits and shows them in the credits-added dialog, whose "buy more" runs a rewarded ad. */
    public void grantCredits(int amount, int titleRes) {
        CreditStore.addCredits(amount);
        refreshHomeViews();
        creditsDialog = new CreditsAddedDialog(this, amount, CreditStore.getCredits(), titleRes, new ShowCreditsAction(this, 2));
        creditsDialog.show();
    }

    /** Opens what pendingAction names, once the entry ad is closed or absent. */
    public void openPendingActivity() {
        switch (pendingAction) {
            case 1:
                startActivity(new Intent(this, CreateTextActivity.class));
                return;
            case 4:
                if (pendingIntent != null) {
                    startActivity(pendingIntent);
                }
                return;
            default:
                return;
        }
    }

    /** The credit check has passed: the entry interstitial first if one is loaded, then the editor. */
    public void startCreateFlow() {
        if (adManager != null) {
            adManager.show(this);
        } else {
            openPendingActivity();
        }
    }

    /** A template or saved logo was tapped: its preview with Edit, Share and Download. */
    public void showPreviewDialog(String path, boolean fromAssets) {
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.home_preview_dialog);
        NameArtView preview = new NameArtView(this);
        preview.artFileName = path;
        preview.pendingLayout = true;
        ((FrameLayout) dialog.findViewById(R.id.preview_container)).addView(preview);
        dialog.findViewById(R.id.btn_preview_edit).setOnClickListener(new ShareClickListener(this, dialog, path, fromAssets));
        dialog.findViewById(R.id.btn_preview_share).setOnClickListener(new ShareClickListener(this, path, fromAssets, dialog));
        dialog.findViewById(R.id.btn_preview_download).setOnClickListener(new StoreDownloadClickListener(this, dialog, path));
        // the download renders a template and copies its JSON from the assets: a saved logo is already in the gallery
        dialog.findViewById(R.id.btn_preview_download).setVisibility(fromAssets ? View.VISIBLE : View.GONE);
        dialog.show();
    }

    /** Rate, more apps and share-the-app in one dialog. */
    public void showRateDialog() {
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.home_rate_dialog);
        dialog.findViewById(R.id.btn_rate_app).setOnClickListener(new HomeMenuClickListener(this, dialog, 0));
        dialog.findViewById(R.id.btn_more_apps).setOnClickListener(new HomeMenuClickListener(this, dialog, 1));
        dialog.findViewById(R.id.btn_share_app).setOnClickListener(new HomeMenuClickListener(dialog, this));
        dialog.show();
    }

    /** Asset paths of the templates under logo_collection/. */
    public ArrayList<String> loadTemplates() {
        ArrayList<String> templates = new ArrayList<>();
        try {
            String[] names = getAssets().list("logo_collection");
            if (names != null) {
                for (String name : names) {
                    templates.add("logo_collection/" + name);
                }
            }
        } catch (IOException e) {
            Log.e("LOGO_Art", "loadTemplates: ", e);
        }
        return templates;
    }

    /** Paths of the PNGs saved in Pictures/SweetLogoMaker, newest first. */
    public ArrayList<String> loadSavedLogos() {
        ArrayList<FileByDateComparator> files = new ArrayList<>();
        File[] saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "SweetLogoMaker").listFiles();
        if (saved != null) {
            for (File file : saved) {
                if (file.getName().endsWith(".png")) {
                    files.add(new FileByDateComparator(file));
                }
            }
        }
        Collections.sort(files, Collections.reverseOrder());
        ArrayList<String> paths = new ArrayList<>();
        for (FileByDateComparator file : files) {
            paths.add(file.file.getAbsolutePath());
        }
        return paths;
    }
}
