package com.ralvevex.app4362;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;

/** Jobs of area K (engagement dialogs), run from the launcher as a user meets them. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class EngagementJobsTest {

    @Test
    public void marketingPopupOfTheStartOpensItsLink() throws Exception {
        try (AppDriver app = AppDriver.launch(0)) {
            app.firstPage();
            Dialog popup = app.waitFor("a dialog", () -> AppDriver.dialogShowing("Fresh coffee every morning.")); // seed popup "any", 3 s delay
            View open = AppDriver.withText(popup.getWindow().getDecorView(), "Open");
            open.performClick();
            Intent link = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, link.getAction());
            assertEquals("https://example.com/any", link.getDataString());
            app.step();
            assertNull(AppDriver.dialogShowing("Fresh coffee every morning."));

            app.openMenu(); // a section's popup shows when the user opens it
            app.tap("Shop");
            app.waitFor("the shop's popup", () -> AppDriver.dialogShowing("10% off with code TEN."));
        }
    }

    @Test
    public void shareReminderAfterTenMinutesOfUseSharesTheAppLink() throws Exception {
        usedForTenMinutesBefore();
        try (AppDriver app = AppDriver.launch(0)) {
            app.firstPage();
            String reminder = app.activity().getString(R.string.SHARE_DIALOG_MESSAGE);
            Dialog dialog = app.waitFor("a dialog", () -> AppDriver.dialogShowing(reminder));
            AppDriver.withText(dialog.getWindow().getDecorView(), app.activity().getString(R.string.SHARE_DIALOG_OK)).performClick();
            Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, share.getAction());
            assertEquals("https://share.example/app/4362", share.getStringExtra(Intent.EXTRA_TEXT));
            app.step();
            assertNull(AppDriver.dialogShowing(reminder));

            leaveAndComeBack(app); // shared once: the app asks no more
            for (int i = 0; i < 10; i++) app.step();
            assertNull(AppDriver.dialogShowing(reminder));
        }
    }

    @Test
    public void shareReminderPutOffWaitsTwiceAsLong() throws Exception {
        usedForTenMinutesBefore();
        try (AppDriver app = AppDriver.launch(0)) {
            app.firstPage();
            String reminder = app.activity().getString(R.string.SHARE_DIALOG_MESSAGE);
            Dialog dialog = app.waitFor("a dialog", () -> AppDriver.dialogShowing(reminder));
            AppDriver.withText(dialog.getWindow().getDecorView(), app.activity().getString(R.string.SHARE_DIALOG_CANCEL)).performClick();
            app.step();
            assertNull(AppDriver.dialogShowing(reminder));

            leaveAndComeBack(app); // ten minutes are no longer enough
            for (int i = 0; i < 10; i++) app.step();
            assertNull(AppDriver.dialogShowing(reminder));
        }
    }

    /**
     * A returning user: the app's earlier sessions (the foreground time it adds up on each pause)
     * came to ten minutes. The wall clock the app measures with cannot be run ahead here.
     */
    private static void usedForTenMinutesBefore() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putLong("TILL_SHARE_DURATION_PREF", 10 * 60 * 1000L).commit();
    }

    // ---- dialogs, as the user sees them ------------------------------------------------------------

    /** The user leaves the app (home button) and comes back to it. */
    static void leaveAndComeBack(AppDriver app) throws Exception {
        ActivityController<?> screen = app.controller();
        screen.pause().stop();
        app.step();
        screen.restart().resume();
        app.step();
    }

    /** A user's fifth post (four earlier posts, purchases or bookings) asks for a rating; "Not now" starts the count again. */
    @Test
    public void rateDialogAfterTheFifthPostAndNotNow() throws Exception {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putInt("TILL_RATE_COUNTER_PREF", 4).commit();
        try (AppDriver app = AppDriver.launch(0)) {
            app.signIn("anna@example.com", "secret1");
            post(app, "Fifth post");
            String ask = app.activity().getString(R.string.RATE_DIALOG_MESSAGE);
            Dialog dialog = app.waitFor("the rate dialog", () -> AppDriver.dialogShowing(ask));
            AppDriver.withText(dialog.getWindow().getDecorView(), app.activity().getString(R.string.RATE_DIALOG_CANCEL)).performClick();
            app.step();
            assertNull(AppDriver.dialogShowing(ask));

            post(app, "Sixth post"); // the count started again
            for (int i = 0; i < 10; i++) app.step();
            assertNull(AppDriver.dialogShowing(ask));
        }
    }

    private static void post(AppDriver app, String text) throws Exception {
        app.until("the feed's new-post button", s -> app.shown(R.id.menu_item_add_feed) != null);
        app.shown(R.id.menu_item_add_feed).performClick();
        app.until("the new post screen", s -> app.shown(R.id.sendImage) != null);
        app.type(R.id.commentText, text);
        app.shown(R.id.sendImage).performClick();
        app.until("back on the feed", s -> s.page.toString().contains(text));
    }
}
