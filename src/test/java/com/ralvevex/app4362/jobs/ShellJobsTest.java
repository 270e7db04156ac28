package com.ralvevex.app4362;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Map;

import backend.BackendServer;

/** Jobs of area A (start, shell, session), run from the launcher as a user does. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ShellJobsTest {

    @Test
    public void startWithoutServerShowsTheNetworkErrorAndStaysOnTheSplash() throws Exception {
        try (AppDriver app = AppDriver.launch(0)) {
            BackendServer.stop(); // the server is out of reach while the splash asks for the configs
            for (int i = 0; i < 30; i++) app.step();
            assertEquals(app.activity().getString(R.string.ERROR_NO_NETWORK), ShadowToast.getTextOfLatestToast());
            assertTrue(app.activity().getClass().getName(), app.activity().getClass().getName().endsWith("SplashActivity"));
            assertFalse(app.activity().isFinishing()); // left for the user to pull down and retry
        }
    }

    @Test
    public void drawerOpensASectionAndBackReturnsHome() throws Exception {
        try (AppDriver app = AppDriver.launch(0)) {
            app.firstPage();
            app.openMenu();
            app.tap("Shop");
            app.until("the shop", s -> s.page.contains("Coffee"));
            app.activity().onBackPressed();
            app.until("the home page", ShellJobsTest::home);
        }
    }

    @Test
    public void blueberryMenuOpensASection() throws Exception {
        try (AppDriver app = AppDriver.launch(4363)) {
            app.firstPage();
            app.openMenu();
            app.tap("Shop");
            app.until("the shop", s -> s.page.contains("Coffee"));
        }
    }

    @Test
    public void expiredAccessTokenIsRefreshedWithoutTheUserNoticing() throws Exception {
        try (AppDriver app = AppDriver.launch(0)) {
            app.firstPage();
            signIn(app, "anna@example.com", "secret1");
            BackendServer.expireAccessTokens();
            app.openMenu();
            app.tap("Chat"); // the conversations are the user's only: the call meets a 401
            app.until("the chats", s -> s.title.equals("Chat") && s.page.toString().contains("Ralve Support"));
            assertEquals(1, backendMap("access").size()); // a new token pair came from the refresh
        }
    }

    @Test
    public void logOutSignsTheUserOutHereAndOnTheServer() throws Exception {
        try (AppDriver app = AppDriver.launch(0)) {
            app.firstPage();
            signIn(app, "anna@example.com", "secret1");
            assertEquals(1, backendMap("access").size());
            app.openMenu();
            app.activity().findViewById(R.id.log_out_button).performClick();
            app.until("the home page", ShellJobsTest::home);
            assertTrue(backendMap("access").isEmpty()); // the server dropped the session
            app.openMenu();
            app.find(app.activity().getString(R.string.LOG_IN_TO_YOUR_ACCOUNT));
        }
    }

    @Test
    public void stoppedAppShowsTheBlockScreen() throws Exception {
        try (AppDriver app = AppDriver.launch(4364)) {
            app.until("the block screen", s -> s.activity.endsWith("BlockScreenActivity"));
            app.find(app.activity().getString(R.string.label_block_screen));
        }
    }

    // ---- user acts and backend reads -------------------------------------------------------------

    /** Signs in from the drawer's header: the sign-up pane, its "sign in" link, e-mail and password. */
    static void signIn(AppDriver app, String email, String password) throws Exception {
        app.openMenu();
        app.tap(app.activity().getString(R.string.LOG_IN_TO_YOUR_ACCOUNT));
        app.until("the sign-up pane", s -> s.page.contains("Sign in"));
        app.tap("Sign in");
        app.until("the sign-in pane", s -> shown(app, R.id.loginBtn) != null);
        type(app, R.id.email_edit, email);
        type(app, R.id.password_edit, password);
        shown(app, R.id.loginBtn).performClick();
        app.until("signed in", s -> shown(app, R.id.login_fragment) == null);
    }

    static boolean home(AppStart.Screen s) {
        return !s.page.isEmpty() && s.page.get(0).equals("News");
    }

    /** The shown view (itself and its parents visible) with the id, or null. */
    static View shown(AppDriver app, int id) {
        return shown(app.activity().getWindow().getDecorView(), id);
    }

    private static View shown(View view, int id) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view.getId() == id) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = shown(((ViewGroup) view).getChildAt(i), id);
                if (found != null) return found;
            }
        }
        return null;
    }

    static void type(AppDriver app, int id, String text) throws Exception {
        EditText field = (EditText) shown(app, id);
        assertNotNull("no field " + app.activity().getResources().getResourceEntryName(id), field);
        field.requestFocus();
        field.setText(text);
        app.step();
    }

    /** A map of the backend's in-process store (e.g. "access": the live access tokens). */
    @SuppressWarnings("unchecked")
    static <V> Map<String, V> backendMap(String name) throws Exception {
        Field running = BackendServer.class.getDeclaredField("running");
        running.setAccessible(true);
        Object server = running.get(null);
        Field storeField = BackendServer.class.getDeclaredField("store");
        storeField.setAccessible(true);
        Object store = storeField.get(server);
        Field map = store.getClass().getDeclaredField(name);
        map.setAccessible(true);
        synchronized (store) {
            return new java.util.HashMap<>((Map<String, V>) map.get(store));
        }
    }

    /** The devices the backend keeps for an app (push tokens, locations), by device id. */
    @SuppressWarnings("unchecked")
    static Map<String, JsonObject> backendDevices(int appId) throws Exception {
        Object tenant = ShellJobsTest.<Object>backendMapByInt("apps").get(appId);
        Field devices = tenant.getClass().getDeclaredField("devices");
        devices.setAccessible(true);
        return new java.util.HashMap<>((Map<String, JsonObject>) devices.get(tenant));
    }

    @SuppressWarnings("unchecked")
    private static <V> Map<Integer, V> backendMapByInt(String name) throws Exception {
        Map<?, ?> raw = backendMap(name);
        return (Map<Integer, V>) raw;
    }
}
