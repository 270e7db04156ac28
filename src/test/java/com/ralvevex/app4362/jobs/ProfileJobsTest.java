/*
 * Drives the app under Robolectric from launch and sign-in through the signed-in user's own
 * profile and another user's profile, acting by taps and checking the flattened screen text. Each
 * test owns one AppDriver in try-with-resources, so the app closes when the test ends. signedIn
 * and openMyProfile are the shared first steps, and every later action depends on the screen they
 * leave. Tab rows read like "My posts | 1", with the count after the bar. Several steps go back or
 * reopen a screen so that its reloaded text shows what the server stored. The last test runs the
 * same tabs in app id 4363 and also checks the header's legibility and the hidden password fields.
 */
package com.ralvevex.app4362;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;

/**
 * Section C of the jobs: the signed-in user's profile (tabs, posts, purchases, appointments,
 * wishes) and another user's profile, run from the app's start as a user does them.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ProfileJobsTest {

    @Test
    public void myProfileShowsTheAccountAndATabPerHistoryWithTheServedCounts() throws Exception {
        try (AppDriver app = signedIn("anna@example.com", "secret1")) {
            String profile = openMyProfile(app, "Anna Levi");
            // The seed gives this account one post, one purchase, one appointment and one wish, so
            // each of the four tab rows must end in 1.
            for (String tab : new String[] {"My posts | 1", "My purchases | 1", "My appointments | 1", "My wishes | 1"}) {
                assertTrue(profile, profile.contains(tab));
            }
            // The address and the post text are read on the profile page as first shown, before
            // any tab is tapped.
            assertTrue(profile, profile.contains("5 Jaffa Rd"));
            assertTrue(profile, profile.contains("Found this guide to the best work cafés."));
        }
    }

    @Test
    public void myPostsAreLikedSharedEditedAndDeleted() throws Exception {
        try (AppDriver app = signedIn("anna@example.com", "secret1")) {
            openMyProfile(app, "Anna Levi");
            app.shown(R.id.like_button).performClick();
            // The like is seen as the post's count changing to "1 like |".
            app.until("the liked post", s -> s.toString().contains("1 like |"));

            app.shown(R.id.share_button).performClick();
            Intent share = null; // the text share is started from a background thread
            // Polls up to 100 times, 50 ms apart (about 5 s), because the share starts off the
            // paused main looper. The loop stops at the first started activity it sees.
            for (int i = 0; i < 100 && share == null; i++, Thread.sleep(50)) {
                share = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            }
            // The started intent is a chooser whose EXTRA_INTENT holds the share intent, and that
            // intent's EXTRA_TEXT must carry the post text. The null check comes first, so a
            // timeout fails the assertion instead of throwing.
            assertTrue(String.valueOf(share), share != null && ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT))
                    .getStringExtra(Intent.EXTRA_TEXT).contains("Found this guide to the best work cafés."));
            // One step advances the app after the share before the post's menu is opened.
            app.step();

            app.shown(R.id.three_dots_menu).performClick();
            app.choose("Edit");
            // The editor is recognised by the post text anywhere in the window's decor view, not
            // by the screen summary used elsewhere.
            app.until("the post editor", s -> AppDriver.texts(app.activity().getWindow().getDecorView()).contains("Found this guide to the best work cafés."));
            app.activity().onBackPressed();
            // Back on the profile, reloaded from the server: the like was stored.
            app.until("the profile again", s -> s.toString().contains("My posts | 1") && s.toString().contains("1 like |"));

            app.shown(R.id.three_dots_menu).performClick();
            app.choose("Delete");
            app.tapIn(AppDriver.dialog(), "Delete");
            // The wait ends when the post text is gone. The tab then reads 0, and reopening from
            // the drawer shows that the server no longer serves the post.
            String after = app.until("the post deleted", s -> !s.toString().contains("Found this guide")).toString();
            assertTrue(after, after.contains("My posts | 0"));
            String reopened = openMyProfile(app, "Anna Levi");
            assertTrue(reopened, reopened.contains("My posts | 0") && !reopened.contains("Found this guide"));
        }
    }

    @Test
    public void purchaseHistoryListsThePurchaseAndOpensItsDetails() throws Exception {
        try (AppDriver app = signedIn("anna@example.com", "secret1")) {
            openMyProfile(app, "Anna Levi");
            app.tap("My purchases");
            // A purchase row reads id | total | status, and 401 is the seeded purchase.
            app.until("the purchases", s -> s.toString().contains("401 | $30.00 | Delivered"));
            app.tap("401");
            String details = app.until("the purchase details", s -> s.toString().contains("Logo Mug")).toString();
            // The details screen is told apart from the profile by the absence of the tab rows.
            assertFalse(details, details.contains("My purchases |"));
        }
    }

    @Test
    public void anAppointmentIsOpenedAndDeclined() throws Exception {
        try (AppDriver app = signedIn("anna@example.com", "secret1")) {
            openMyProfile(app, "Anna Levi");
            app.tap("My appointments");
            // The list is ready when row 301 shows together with its Decline action.
            app.until("the appointments", s -> s.toString().contains("301 |") && s.toString().contains("| Decline"));
            app.tap("301");
            app.until("the appointment details", s -> s.toString().contains("Classic massage") && s.toString().contains("Dana"));
            app.shown(R.id.decline_booking_button).performClick();
            // Decline opens a confirmation dialog, and one step lets it show before its own
            // Decline is tapped.
            app.step();
            app.tapIn(AppDriver.dialog(), "Decline");
            // After the decline, a dialog offers the calendar. topDialog is checked for null first
            // so that dialog() is only read once a dialog exists.
            app.until("the calendar offer", s -> AppDriver.topDialog() != null
                    && AppDriver.texts(AppDriver.dialog()).contains("Show calendar"));
            app.tapIn(AppDriver.dialog(), "Cancel");
            // Cancel closes the offer and returns to the profile. There the count stays 1, because
            // the booking is kept with a cancelled status rather than removed.
            app.until("the profile again", s -> s.toString().contains("My appointments | 1"));
            app.tap("My appointments");
            // Back on the list, reloaded from the server: the booking is cancelled there.
            String list = app.until("the cancelled appointment", s -> s.toString().contains("301 |") && s.toString().contains("Cancelled")).toString();
            // A cancelled booking no longer offers Decline.
            assertFalse(list, list.contains("| Decline"));
        }
    }

    @Test
    public void aWishOpensItsProductAndIsRemoved() throws Exception {
        try (AppDriver app = signedIn("anna@example.com", "secret1")) {
            openMyProfile(app, "Anna Levi");
            app.tap("My wishes");
            app.until("the wishes", s -> s.toString().contains("Espresso Machine |"));
            app.tap("Espresso Machine");
            // The product screen is recognised by the wishes tab being gone while the page holds
            // the product's name and description.
            app.until("the product", s -> !s.toString().contains("My wishes |") && s.page.contains("Espresso Machine")
                    && s.page.contains("Dual boiler home espresso machine."));
            app.activity().onBackPressed();
            // Back lands on the profile, where the wishes tab must be tapped again before a row's
            // menu can be reached.
            app.until("the profile again", s -> s.toString().contains("My wishes | 1"));
            app.tap("My wishes");
            app.until("the wishes", s -> s.toString().contains("Espresso Machine |"));

            // The three-dots view is searched inside the wish list recycler, so the wish row's
            // menu is used and not another three-dots view on the screen.
            AppDriver.shown(app.shown(R.id.wish_list_recycler), R.id.three_dots_menu).performClick();
            app.choose("Delete");
            app.tapIn(AppDriver.dialog(), "Delete");
            String after = app.until("the wish removed", s -> !s.toString().contains("Espresso Machine")).toString();
            // The count must drop to 0 on the same screen, and again after the profile is reopened
            // from the drawer.
            assertTrue(after, after.contains("My wishes | 0"));
            String reopened = openMyProfile(app, "Anna Levi");
            assertTrue(reopened, reopened.contains("My wishes | 0"));
        }
    }

    @Test
    public void anotherUsersProfileOpensFromTheLikersAndSendsIntoTheirConversation() throws Exception {
        try (AppDriver app = signedIn("anna@example.com", "secret1")) {
            // The like count on the home feed opens the likers. The wait also requires another
            // feed post's text to be gone, so it does not end while the feed still shows.
            app.tap("1 like");
            app.until("the likers", s -> s.toString().contains("Ben Cohen") && !s.toString().contains("Maple and cinnamon"));
            app.tap("Ben Cohen");
            String profile = app.until("Ben's profile", s -> s.toString().contains("Ben Cohen") && s.toString().contains("Send message")).toString();
            // Another user's profile shows Send message and none of the signed-in user's tabs.
            assertFalse(profile, profile.contains("My posts |"));
            app.shown(R.id.send_message_button).performClick();
            // This account already has a conversation with that user, so both seeded messages must
            // show.
            app.until("the conversation with Ben", s -> s.toString().contains("See you at the tasting?") && s.toString().contains("Sure, I signed up."));
        }
    }

    @Test
    public void sendMessageToAUserWithoutAConversationOpensANewChatWithThem() throws Exception {
        // The third seed account has no conversation with that user. The chat that opens is
        // recognised by Send message being gone while the name shows, and it must lack the
        // existing messages.
        try (AppDriver app = signedIn("carla@example.com", "secret3")) {
            app.tap("1 like");
            app.until("the likers", s -> s.toString().contains("Ben Cohen") && !s.toString().contains("Maple and cinnamon"));
            app.tap("Ben Cohen");
            app.until("Ben's profile", s -> s.toString().contains("Ben Cohen") && s.toString().contains("Send message"));
            app.shown(R.id.send_message_button).performClick();
            String chat = app.until("a new chat with Ben", s -> !s.toString().contains("Send message") && s.toString().contains("Ben Cohen")).toString();
            assertFalse(chat, chat.contains("See you at the tasting?"));
        }
    }

    // ---- a user's steps ---------------------------------------------------------------------------

    /** Starts the app and signs in as a user does: the drawer's profile header, the sign-in pane, email and password. */
    private static AppDriver signedIn(String email, String password) throws Exception {
        // launch(0) starts the default app. If sign-in fails, the driver is closed here, because
        // the caller's try-with-resources only owns it once this method returns.
        AppDriver app = AppDriver.launch(0);
        try {
            app.signIn(email, password);
        } catch (Throwable e) {
            app.close();
            throw e;
        }
        return app;
    }

    /** Opens the profile from the drawer's header (the signed-in user's name); returns the screen. */
    private static String openMyProfile(AppDriver app, String name) throws Exception {
        app.openMenu();
        app.tap(name);
        // The profile is recognised by its first tab row, and the whole screen text is returned
        // for the caller's checks.
        return app.until("my profile", s -> s.toString().contains("My posts |")).toString();
    }

    /** C1 and C5 in Blueberry (4363): My account's tabs show their pages: posts, purchases, appointments, the wish list; its Edit opens the editor. */
    @Test
    public void blueberryMyAccountTabsShowTheirPages() throws Exception {
        try (AppDriver app = AppDriver.launch(4363)) {
            // In app id 4363, sign-in starts from the chat screen, and the drawer entry to the
            // profile is My account instead of the user's name.
            app.signInFromChat("anna@example.com", "secret1");
            app.openMenu();
            app.tap("My account");
            app.until("my posts", s -> s.toString().contains("Found this guide to the best work cafés."));
            for (int id : new int[] {R.id.user_name, R.id.user_location, R.id.menu_item_edit}) { // the name, the address and Edit read on the header
                TextView words = (TextView) app.shown(id);
                assertTrue(words.getText().toString(), AppDriver.readsOnScreen(words, words.getCurrentTextColor()));
            }
            app.tap("My purchases");
            // This app labels the purchase row with "ID:" and "Total:".
            app.until("the purchases", s -> s.toString().contains("ID: 401 | Total: $30.00 | Delivered"));
            app.tap("My appointments");
            app.until("the appointments", s -> s.toString().contains("| 301 |"));
            app.tap("My wishes");
            app.until("the wishes", s -> s.toString().contains("Espresso Machine"));
            app.tap("Edit");
            // The editor is recognised by its change-password checkbox. Ticking it makes the three
            // password fields appear, and each must hide typed text.
            app.until("the profile editor", s -> app.shown(R.id.change_password_check) != null);
            app.shown(R.id.change_password_check).performClick();
            app.until("the password fields", s -> app.shown(R.id.current_password) != null);
            for (int field : new int[] {R.id.current_password, R.id.new_password, R.id.confirm_new_password}) {
                AccountJobsTest.assertHidesWhatIsTyped(app.shown(field));
            }
        }
    }
}
