package com.ralvevex.app4362;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

import backend.BackendServer;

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
        try (Store store = new Store()) {
            AppStart.Screen screen = store.until("the store's home", s -> s.page.contains("Ralve Café"));
            // the store's own samples first, then the served apps within reach, nearest first (Haifa's is too far)
            assertEquals(Arrays.asList("Search", "sampleAppsampleAppsampleAppsampleAppsampleAppsampleApp", "Sample Salon",
                    "Sample Shop", "Sample Studio", "Trial Bistro", "Ralve Café Classic", "Ralve Café", "Harbour Books"), screen.page);
        }
    }

    @Test
    public void installAnAppThenOpenIt() throws Exception {
        try (Store first = new Store()) {
            Store store = first;
            store.until("the store's home", s -> s.page.contains("Ralve Café Classic"));
            store.tap("Ralve Café Classic"); // not installed: installs
            for (int i = 0; i < 20; i++) store.step();
            assertTrue(store.activity() instanceof com.ralvevex.app4362.activity.GeekStoreActivity);

            store = new Store(false); // the store started again (same backend): the server kept the install
            store.until("the store's home", s -> s.page.contains("Ralve Café Classic"));
            store.tap("Ralve Café Classic"); // installed: opens the app
            AppStart.Screen opened = store.until("the opened app", s -> s.activity.endsWith("MenuActivity") && !s.page.isEmpty());
            assertTrue(opened.toString(), opened.page.toString().contains("Ralve Café Classic | ")); // 4363's name on its posts
        }
    }

    /** The backend and the store's launcher, driven as AppDriver drives the app's own launcher. */
    private static final class Store implements AutoCloseable {
        private final Application app = RuntimeEnvironment.getApplication();
        private ActivityController<? extends Activity> current;
        private ShadowActivity.PermissionsRequest answered;

        Store() throws Exception {
            this(true);
        }

        /** Starts the store's launcher; with fresh, on a new backend (otherwise on the running one). */
        Store(boolean fresh) throws Exception {
            if (Boolean.getBoolean("app.log")) org.robolectric.shadows.ShadowLog.stream = System.out;
            if (fresh) System.setProperty(Configuration.SERVER_PROPERTY, "http://127.0.0.1:" + BackendServer.start(0));
            Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setClassName(app.getPackageName(), "com.ralvevex.app4362.activity.GeekStoreActivity")
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            current = AppStart.launch(app, launcher);
        }

        Activity activity() {
            return current.get();
        }

        void step() throws Exception {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
            ShadowActivity.PermissionsRequest request = shadowOf(activity()).getLastRequestedPermission();
            if (request != null && request != answered) { // the user allows what the dialog asks
                answered = request;
                shadowOf(app).grantPermissions(request.requestedPermissions);
                int[] results = new int[request.requestedPermissions.length];
                Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
                activity().onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
                return;
            }
            Intent next = shadowOf(app).getNextStartedActivity();
            ResolveInfo target = next == null ? null : app.getPackageManager().resolveActivity(next, 0);
            if (target != null && app.getPackageName().equals(target.activityInfo.packageName)) {
                current.pause();
                ActivityController<? extends Activity> previous = current;
                current = AppStart.launch(app, next);
                previous.stop();
                if (previous.get().isFinishing()) previous.destroy();
            } else if (next != null) {
                System.out.println("(host) not the app's, left to other apps: " + next);
            }
        }

        AppStart.Screen until(String what, Predicate<AppStart.Screen> condition) throws Exception {
            AppStart.Screen screen = null;
            for (int i = 0; i < 300; i++) {
                step();
                screen = AppStart.read(activity(), false);
                if (condition.test(screen)) {
                    for (int k = 0; k < 10; k++) step();
                    return AppStart.read(activity(), false);
                }
            }
            throw new AssertionError("no " + what + ": " + screen);
        }

        void tap(String text) throws Exception {
            View view = find(activity().getWindow().getDecorView(), text);
            if (view == null) throw new AssertionError("nothing shows '" + text + "': " + AppStart.read(activity(), false));
            while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
            view.performClick();
            step();
        }

        private static View find(View view, String text) {
            if (!view.isShown()) return null;
            if (view instanceof TextView && text.equals(((TextView) view).getText().toString().trim())) return view;
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    View found = find(((ViewGroup) view).getChildAt(i), text);
                    if (found != null) return found;
                }
            }
            return null;
        }

        @Override
        public void close() {
            BackendServer.stop();
            System.clearProperty(Configuration.SERVER_PROPERTY);
        }
    }
}
