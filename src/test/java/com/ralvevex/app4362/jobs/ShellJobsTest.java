/*
 * Runs the app's shell under Robolectric: the splash with the backend stopped and then restarted,
 * the drawer and back navigation, a silent refresh of an expired session, log-out, and the block
 * screen of app id 4364. Each test owns one AppDriver in try-with-resources. BackendServer is
 * called directly to stop, start or expire tokens, and its "access" map is read to check the
 * server's sessions. home() is the shared check for the home page, used as a wait predicate.
 */
package com.ralvevex.app4362;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/** Jobs of area A (start, shell, session), run from the launcher as a user does. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ShellJobsTest {

    @Test
    public void startWithoutServerShowsTheNetworkErrorAndAPullDownRetries() throws Exception {
        try (AppDriver app = AppDriver.launch(0)) {
            BackendServer.stop(); // the server is out of reach while the splash asks for the configs
            // Thirty steps give the splash time to fail its configuration request and show the
            // toast before the toast is read.
            for (int i = 0; i < 30; i++) app.step();
            assertEquals(app.activity().getString(R.string.ERROR_NO_NETWORK), ShadowToast.getTextOfLatestToast());
            assertTrue(app.activity().getClass().getName(), app.activity().getClass().getName().endsWith("SplashActivity"));
            assertFalse(app.activity().isFinishing()); // left for the user to pull down and retry

            // The server restarts on the configured port, taken by deleting everything up to the
            // last colon of the address, so "host:8080" gives 8080.
            BackendServer.start(Integer.parseInt(System.getProperty(Configuration.SERVER_PROPERTY).replaceAll(".*:", "")));
            // Pulling down the splash's refresh layout repeats the request, and the first page
            // must then be home.
            app.pullDown(R.id.swipe_refresh);
            assertTrue(home(app.firstPage()));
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
            app.signIn("anna@example.com", "secret1");
            BackendServer.expireAccessTokens();
            app.openMenu();
            app.tap("Chat"); // the conversations are the user's only: the call meets a 401
            // Chat opens only if the 401 led to a token refresh and a repeated call. The wait
            // needs both the Chat title and the support room in the list.
            app.until("the chats", s -> s.title.equals("Chat") && s.page.toString().contains("Ralve Support"));
            assertEquals(1, AppDriver.backendMap("access").size()); // a new token pair came from the refresh
        }
    }

    @Test
    public void logOutSignsTheUserOutHereAndOnTheServer() throws Exception {
        try (AppDriver app = AppDriver.launch(0)) {
            app.signIn("anna@example.com", "secret1");
            // The single entry is the session the sign-in created on the server.
            assertEquals(1, AppDriver.backendMap("access").size());
            app.openMenu();
            app.activity().findViewById(R.id.log_out_button).performClick();
            app.until("the home page", ShellJobsTest::home);
            assertTrue(AppDriver.backendMap("access").isEmpty()); // the server dropped the session
            app.openMenu();
            // Without a session, the drawer header offers sign-in again.
            app.find(app.activity().getString(R.string.LOG_IN_TO_YOUR_ACCOUNT));
        }
    }

    @Test
    public void stoppedAppShowsTheBlockScreen() throws Exception {
        try (AppDriver app = AppDriver.launch(4364)) {
            // App id 4364 goes straight to the block screen, recognised by the activity's class
            // name.
            app.until("the block screen", s -> s.activity.endsWith("BlockScreenActivity"));
            app.find(app.activity().getString(R.string.label_block_screen));
        }
    }

    // ---- user acts and backend reads -------------------------------------------------------------

    static boolean home(AppStart.Screen s) {
        // The emptiness check keeps get(0) from throwing while the page has no lines yet.
        return !s.page.isEmpty() && s.page.get(0).equals("News");
    }
}
