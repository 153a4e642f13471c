package com.galnotor.logomaker;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.databinding.HomeBinding;
import app.exitdialog.CreditStore;
import app.exitdialog.RemoteConfigSetup;
import app.logo.DensityUtils;

/**
 * The launcher screen: create a logo, templates and saved logos, credits, menu.
 */
public class LogoMakerHomeActivity extends AppCompatActivity {
    public CreditStore store;
    public RemoteConfigSetup remoteConfigStore;
    public HomeBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        DensityUtils.prepareActivity(getApplicationContext(), this);
        super.onCreate(savedInstanceState);
        binding = HomeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        LogoMakerApplication application = (LogoMakerApplication) getApplication();
        store = application.creditStore;
        remoteConfigStore = application.remoteConfigHolder;
    }
}
