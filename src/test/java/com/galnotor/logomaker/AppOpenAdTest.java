package com.galnotor.logomaker;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.galnotor.logomaker.store.SettingsActivity;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The app-open ad when the user comes back to the app. */
@RunWith(RobolectricTestRunner.class)
public class AppOpenAdTest {

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The user leaves the app from the screen and comes back to it. */
    static void leaveAndComeBack(ActivityController<?> screen) {
        screen.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertSame(Lifecycle.State.CREATED, ProcessLifecycleOwner.get().getLifecycle().getCurrentState());
        screen.restart().resume();
        idle();
    }

    @Test
    public void comingBackToTheAppShowsTheAppOpenAd() {
        // the process lifecycle that AppOpenManager observes (androidx.startup starts it on a device);
        // a sandbox starts it once, so this class holds one test
        Robolectric.setupContentProvider(androidx.startup.InitializationProvider.class, "com.galnotor.logomaker.androidx-startup");
        AppOpenManager manager = ((LogoMakerApplication) RuntimeEnvironment.getApplication()).appOpenManager;
        ActivityController<LogoMakerHomeActivity> home = Robolectric.buildActivity(LogoMakerHomeActivity.class).setup();
        idle();
        home.get().binding.btnMenu.performClick();
        org.robolectric.shadows.ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(R.id.settings, 0);
        Intent settings = shadowOf(home.get()).getNextStartedActivity();
        home.pause();
        ActivityController<SettingsActivity> screen = Robolectric.buildActivity(SettingsActivity.class, settings).setup();
        home.stop();
        idle();
        // nothing on the way in
        assertNull(manager.appOpenAd);

        leaveAndComeBack(screen);
        AppOpenAd loaded = manager.appOpenAd;
        assertNotNull(loaded);
        assertFalse(AppOpenManager.isShowingAd);

        // the next return shows it over the screen; once closed, another is loaded
        leaveAndComeBack(screen);
        assertSame(screen.get(), manager.currentActivity);
        assertNotNull(manager.appOpenAd);
        assertNotSame(loaded, manager.appOpenAd);
    }
}
