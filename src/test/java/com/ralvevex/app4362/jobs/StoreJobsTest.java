package com.ralvevex.app4362;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.hardware.Camera;
import android.graphics.PixelFormat;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.graphics.Color;
import android.graphics.Rect;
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
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import com.google.gson.JsonParser;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import me.dm7.barcodescanner.core.CameraPreview;
import me.dm7.barcodescanner.core.CameraWrapper;

import com.ralvevex.app4362.activity.QRScannerActivity;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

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
        try (AppDriver store = AppDriver.launchStore()) {
            AppStart.Screen screen = store.until("the store's home", s -> s.page.contains("Ralve Café"));
            // the store's own samples first, then the served apps within reach, nearest first (Haifa's is too far)
            assertEquals(Arrays.asList("Search", "Scan QR", "sampleAppsampleAppsampleAppsampleAppsampleAppsampleApp", "Sample Salon",
                    "Sample Shop", "Sample Studio", "Trial Bistro", "Ralve Café Classic", "Ralve Café", "Harbour Books"), screen.page);
            assertReadableOverWallpaper(store.activity().findViewById(R.id.fragment_container));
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

    /** Search: the popular apps, a search without a match and one with, whose install the recent searches then keep; nearby. */
    @Test
    public void searchFindsAnAppAndKeepsItAmongTheRecentOnes() throws Exception {
        try (AppDriver store = AppDriver.launchStore()) {
            store.until("the store's home", s -> s.page.contains("Ralve Café"));
            store.tap("Search");
            AppStart.Screen popular = store.until("the popular searches", s -> s.page.contains("Ralve Café Classic"));
            assertEquals(Arrays.asList("Back", "Popular searches", "Ralve Café", "Ralve Café Classic", "Sunset Salon", "Harbour Books",
                    "Trial Bistro", "Go to nearby"), popular.page); // most installed and searched first
            assertReadableOverWallpaper(store.activity().findViewById(R.id.fragment_container)); // the hint too
            store.type(R.id.search_toolbar_et, "Bakery");
            assertEquals(Arrays.asList("Back", "Bakery", "Go to nearby"), store.until("no match", s -> s.page.contains("Bakery")).page);
            store.type(R.id.search_toolbar_et, "");
            store.type(R.id.search_toolbar_et, "Ralve Café C");
            AppStart.Screen found = store.until("the found app", s -> s.page.contains("Ralve Café Classic | Install / remove"));
            assertEquals(Arrays.asList("Back", "Ralve Café C", "Ralve Café Classic | Install / remove", "Go to nearby"), found.page);
            assertReadableOverWallpaper(store.activity().findViewById(R.id.fragment_container));
            store.touch(store.find("Install / remove")); // installs it, by a tap at the word
            for (int i = 0; i < 10; i++) store.step();
            assertTrue(AppDriver.backendMap("installs").toString().contains("4363"));
            store.touch(store.find("Install / remove")); // installed: the same word's tap removes it
            for (int i = 0; i < 10; i++) store.step();
            assertFalse(AppDriver.backendMap("installs").toString().contains("4363"));
            store.touch(store.find("Back")); // the back button's word, tapped at its place
            store.until("the store's home", s -> s.page.contains("Ralve Café"));
            store.tap("Search");
            AppStart.Screen recent = store.until("the recent searches", s -> s.page.contains("Recently searched"));
            assertEquals(Arrays.asList("Recently searched", "Ralve Café Classic", "Go to nearby"),
                    recent.page.subList(recent.page.indexOf("Recently searched"), recent.page.size()));
            store.type(R.id.search_toolbar_et, "Harbour");
            store.until("the stopped app", s -> s.page.contains("Harbour Books | Install / remove"));
            ShadowToast.reset();
            store.touch(store.shown(R.id.install_state_iv)); // refused, and the store tells why (N3)
            assertEquals(store.activity().getString(R.string.ERROR_APPLICATION_IS_STOPPED), store.toast());

            store.shown(R.id.go_to_nearby_fab).performClick(); // nearby: the map and its list of apps
            store.until("the nearby apps", s -> store.shown(R.id.shops_recycler) != null && !s.page.isEmpty());
            store.touch(store.shown(R.id.back_btn)); // back to the search
            store.until("the search again", s -> store.shown(R.id.search_toolbar_et) != null);
        }
    }

    /** More than ten popular apps: the search shows ten and a "Show more" row, whose tap unfolds the rest. */
    @Test
    public void showMoreUnfoldsThePopularAppsPastTheTenth() throws Exception {
        try (AppDriver store = AppDriver.launchStore()) {
            store.until("the store's home", s -> s.page.contains("Ralve Café"));
            for (int i = 1; i <= 8; i++) { // the owner lists eight more apps: thirteen in all
                BackendServer.listStoreApp(new JsonParser().parse("{\"id\": " + (4400 + i) + ", \"name\": \"Corner Shop " + i
                        + "\", \"imageIconName\": \"icon_4362.png\", \"location\": {\"latitude\": 31.78, \"longitude\": 35.21}}").getAsJsonObject());
            }
            store.tap("Search");
            AppStart.Screen popular = store.until("the popular searches", s -> s.page.contains("Show more"));
            assertEquals(Arrays.asList("Corner Shop 5", "Show more", "Go to nearby"), popular.page.subList(popular.page.size() - 3, popular.page.size()));
            assertReadableOverWallpaper(store.activity().findViewById(R.id.fragment_container));
            store.type(R.id.search_toolbar_et, "C");
            store.until("the search's results", s -> !s.page.contains("Show more"));
            store.type(R.id.search_toolbar_et, ""); // cleared: the popular searches as they were
            assertEquals(popular.page, store.until("the popular searches again", s -> s.page.contains("Show more")).page);
            store.touch(store.find("Show more"));
            AppStart.Screen all = store.until("all the popular apps", s -> s.page.contains("Corner Shop 8"));
            assertEquals(Arrays.asList("Corner Shop 5", "Corner Shop 6", "Corner Shop 7", "Corner Shop 8", "Go to nearby"),
                    all.page.subList(all.page.size() - 5, all.page.size()));
        }
    }

    /** The QR scanner: the camera allowed, a QR code before it; the store shows what it read. */
    @Test
    public void qrCodeScannedShowsItsResult() throws Exception {
        Camera.CameraInfo back = new Camera.CameraInfo(); // the device's camera
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        try (AppDriver store = AppDriver.launchStore()) {
            store.until("the store's home", s -> s.page.contains("Ralve Café"));
            store.touch(store.shown(R.id.qr_scanner_iv));
            store.waitFor("the scanner", () -> store.activity() instanceof QRScannerActivity ? true : null);
            CameraPreview preview = store.waitFor("the camera preview", () -> preview(store.activity().getWindow().getDecorView()));
            // The platform makes the preview's surface (Robolectric's holder has none) and tells the view.
            ShadowSurfaceView.FakeSurfaceHolder fake = shadowOf(preview).getFakeSurfaceHolder();
            Surface made = ReflectionHelpers.callConstructor(Surface.class);
            SurfaceHolder surface = (SurfaceHolder) Proxy.newProxyInstance(SurfaceHolder.class.getClassLoader(), new Class<?>[]{SurfaceHolder.class},
                    (proxy, method, args) -> method.getName().equals("getSurface") ? made : method.invoke(fake, args));
            for (SurfaceHolder.Callback callback : new ArrayList<>(fake.getCallbacks())) {
                callback.surfaceCreated(surface);
                callback.surfaceChanged(surface, PixelFormat.RGBA_8888, preview.getWidth(), preview.getHeight());
            }
            Field wrapper = CameraPreview.class.getDeclaredField("mCameraWrapper");
            wrapper.setAccessible(true);
            Camera camera = ((CameraWrapper) wrapper.get(preview)).mCamera;
            Camera.Size size = camera.getParameters().getPreviewSize();
            shadowOf(camera).invokePreviewCallback(frame("https://share.example/app/4363", size.width, size.height)); // the code before the lens
            store.until("the scan's result", s -> store.shown(R.id.scan_success_include) != null);
            assertEquals("https://share.example/app/4363", ShadowToast.getTextOfLatestToast());
        }
    }

    /**
     * The words drawn straight on the wallpaper (neither they nor a view beneath them has a backdrop) read over a dark and a
     * light one: at 4.5:1 against it, or on their dark shadow, which outlines them.
     */
    private static void assertReadableOverWallpaper(View view) {
        if (!view.isShown() || view.getBackground() != null && !(view instanceof EditText)) return;
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            int color = text.getText().length() > 0 ? text.getCurrentTextColor() : text.getCurrentHintTextColor();
            for (int wallpaper : new int[] {0xff37474f, 0xffeceff1}) {
                int shadow = over(text.getShadowColor(), wallpaper), word = over(color, shadow);
                assertTrue("'" + text.getText() + text.getHint() + "' over " + Integer.toHexString(wallpaper), AppDriver.contrast(over(color, wallpaper), wallpaper) >= 4.5
                        || text.getShadowRadius() > 0 && AppDriver.contrast(shadow, wallpaper) >= 4.5 && AppDriver.contrast(word, shadow) >= 4.5);
            }
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View child = ((ViewGroup) view).getChildAt(i);
            boolean onBackdrop = false;
            for (int j = 0; j < i; j++) {
                View below = ((ViewGroup) view).getChildAt(j);
                onBackdrop |= below.isShown() && below.getBackground() != null && new Rect(below.getLeft(), below.getTop(), below.getRight(),
                        below.getBottom()).intersect(child.getLeft(), child.getTop(), child.getRight(), child.getBottom());
            }
            if (!onBackdrop) assertReadableOverWallpaper(child);
        }
    }

    /** The colour seen where the colour (with its alpha) lies over the opaque one. */
    private static int over(int color, int below) {
        float a = Color.alpha(color) / 255f;
        return Color.rgb(Math.round(Color.red(color) * a + Color.red(below) * (1 - a)),
                Math.round(Color.green(color) * a + Color.green(below) * (1 - a)), Math.round(Color.blue(color) * a + Color.blue(below) * (1 - a)));
    }

    /** A camera frame (NV21) of the size that shows a QR code of the text in its middle. */
    private static byte[] frame(String text, int width, int height) throws Exception {
        int side = Math.min(width, height) / 4;
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side,
                Collections.singletonMap(EncodeHintType.MARGIN, 1));
        byte[] frame = new byte[width * height * 3 / 2];
        Arrays.fill(frame, (byte) 0xff);
        Arrays.fill(frame, width * height, frame.length, (byte) 0x80);
        for (int y = 0; y < code.getHeight(); y++) {
            for (int x = 0; x < code.getWidth(); x++) {
                if (code.get(x, y)) frame[(height - side) / 2 * width + y * width + (width - side) / 2 + x] = 0;
            }
        }
        return frame;
    }

    private static CameraPreview preview(View view) {
        if (view instanceof CameraPreview) return (CameraPreview) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            CameraPreview found = preview(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }
}
