package com.ralvevex.app4362;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.WallpaperManager;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.LooperMode;

import java.util.Arrays;

/**
 * Store jobs (jobs.md N), from the store's own launcher, GeekStoreActivity, as a host starts it.
 * The device's wallpaper is the host's: Robolectric 4.18.1's own WallpaperManager shadow cannot load
 * on android-all 15 (it names android.app.wallpaper.WallpaperDescription, an API 36 class), so the
 * test's host gives the device a plain wallpaper in its place.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = StoreJobsTest.DeviceWallpaper.class)
public class StoreJobsTest {

    /** The host device's wallpaper (none chosen: a plain colour). */
    @Implements(WallpaperManager.class)
    public static class DeviceWallpaper {
        @Implementation
        protected Drawable getDrawable() {
            return new ColorDrawable(0xff37474f);
        }
    }

    @Test
    public void homeListsTheNearbyApps() throws Exception {
        try (AppDriver store = AppDriver.launchStore()) {
            AppStart.Screen screen = store.until("the store's home", s -> s.page.contains("Ralve Café"));
            // the store's own samples first, then the served apps within reach, nearest first (Haifa's is too far)
            assertEquals(Arrays.asList("Search", "sampleAppsampleAppsampleAppsampleAppsampleAppsampleApp", "Sample Salon",
                    "Sample Shop", "Sample Studio", "Trial Bistro", "Ralve Café Classic", "Ralve Café", "Harbour Books"), screen.page);
        }
    }

    @Test
    public void installAnAppThenOpenIt() throws Exception {
        try (AppDriver store = AppDriver.launchStore()) {
            store.until("the store's home", s -> s.page.contains("Ralve Café Classic"));
            store.tap("Ralve Café Classic"); // not installed: installs
            for (int i = 0; i < 20; i++) store.step();
            assertTrue(store.activity() instanceof com.ralvevex.app4362.activity.GeekStoreActivity);

            store.relaunch(); // the store started again (same backend): the server kept the install
            store.until("the store's home", s -> s.page.contains("Ralve Café Classic"));
            store.tap("Ralve Café Classic"); // installed: opens the app
            AppStart.Screen opened = store.until("the opened app", s -> s.activity.endsWith("MenuActivity") && !s.page.isEmpty());
            assertTrue(opened.toString(), opened.page.toString().contains("Ralve Café Classic | ")); // 4363's name on its posts
        }
    }
}
