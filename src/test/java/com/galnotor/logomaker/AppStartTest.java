/*
 * Checks that the package's launcher entry is the home screen, and that opening it leaves the
 * application's shared stores created and handed to home.
 */
package com.galnotor.logomaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import app.exitdialog.CreditStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherOpensHomeWithStoresReady() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        // Resolved from the manifest's launcher intent filter, so this fails if another activity
        // becomes the launcher.
        Intent launch = ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName());
        assertEquals(LogoMakerHomeActivity.class.getName(), launch.getComponent().getClassName());

        // setup drives create, start, post-create and resume, which the RESUMED check below relies
        // on.
        LogoMakerHomeActivity home = Robolectric.buildActivity(LogoMakerHomeActivity.class, launch).setup().get();
        assertEquals(Lifecycle.State.RESUMED, ((LifecycleOwner) home).getLifecycle().getCurrentState());

        LogoMakerApplication app = (LogoMakerApplication) home.getApplication();
        assertNotNull(app.creditStore);
        assertNotNull(CreditStore.sharedPreferences);
        assertSame(app.creditStore, home.store);
        // assertSame rather than equals: home must hold the application's single instances, not
        // copies of its own.
        assertSame(app.remoteConfigHolder, home.remoteConfigStore);
        // the remote config defaults come from res/xml/remote_config_defaults.xml
        assertEquals("app_open_unit", app.remoteConfigHolder.remoteConfig.getString("ad_app_open_unit"));
        assertNotNull(home.binding.bannerContainer);
    }
}
