package com.ralvevex.app4362;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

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
            for (String tab : new String[] {"My posts | 1", "My purchases | 1", "My appointments | 1", "My wishes | 1"}) {
                assertTrue(profile, profile.contains(tab));
            }
            assertTrue(profile, profile.contains("5 Jaffa Rd"));
            assertTrue(profile, profile.contains("Found this guide to the best work cafés."));
        }
    }

    @Test
    public void myPostsAreLikedSharedEditedAndDeleted() throws Exception {
        try (AppDriver app = signedIn("anna@example.com", "secret1")) {
            openMyProfile(app, "Anna Levi");
            shown(app, R.id.like_button).performClick();
            app.until("the liked post", s -> s.toString().contains("1 like |"));

            shown(app, R.id.share_button).performClick();
            Intent share = null; // the text share is started from a background thread
            for (int i = 0; i < 100 && share == null; i++, Thread.sleep(50)) {
                share = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            }
            assertTrue(String.valueOf(share), share != null && ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT))
                    .getStringExtra(Intent.EXTRA_TEXT).contains("Found this guide to the best work cafés."));
            app.step();

            shown(app, R.id.three_dots_menu).performClick();
            menuItem("Edit");
            app.until("the post editor", s -> shownText(app, "Found this guide to the best work cafés."));
            app.activity().onBackPressed();
            // Back on the profile, reloaded from the server: the like was stored.
            app.until("the profile again", s -> s.toString().contains("My posts | 1") && s.toString().contains("1 like |"));

            shown(app, R.id.three_dots_menu).performClick();
            menuItem("Delete");
            dialogButton(app, "Delete");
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
            app.until("the purchases", s -> s.toString().contains("401 | $30.00 | Delivered"));
            app.tap("401");
            String details = app.until("the purchase details", s -> s.toString().contains("Logo Mug")).toString();
            assertFalse(details, details.contains("My purchases |"));
        }
    }

    @Test
    public void anAppointmentIsOpenedAndDeclined() throws Exception {
        try (AppDriver app = signedIn("anna@example.com", "secret1")) {
            openMyProfile(app, "Anna Levi");
            app.tap("My appointments");
            app.until("the appointments", s -> s.toString().contains("301 |") && s.toString().contains("| Decline"));
            app.tap("301");
            app.until("the appointment details", s -> s.toString().contains("Classic massage") && s.toString().contains("Dana"));
            shown(app, R.id.decline_booking_button).performClick();
            app.step();
            dialogButton(app, "Decline");
            app.until("the calendar offer", s -> ShadowDialog.getLatestDialog() != null
                    && text(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Show calendar"));
            dialogButton(app, "Cancel");
            app.until("the profile again", s -> s.toString().contains("My appointments | 1"));
            app.tap("My appointments");
            // Back on the list, reloaded from the server: the booking is cancelled there.
            String list = app.until("the cancelled appointment", s -> s.toString().contains("301 |") && s.toString().contains("Cancelled")).toString();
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
            app.until("the product", s -> !s.toString().contains("My wishes |") && s.page.contains("Espresso Machine")
                    && s.page.contains("Dual boiler home espresso machine."));
            app.activity().onBackPressed();
            app.until("the profile again", s -> s.toString().contains("My wishes | 1"));
            app.tap("My wishes");
            app.until("the wishes", s -> s.toString().contains("Espresso Machine |"));

            shown(shown(app, R.id.wish_list_recycler), R.id.three_dots_menu).performClick();
            menuItem("Delete");
            dialogButton(app, "Delete");
            String after = app.until("the wish removed", s -> !s.toString().contains("Espresso Machine")).toString();
            assertTrue(after, after.contains("My wishes | 0"));
            String reopened = openMyProfile(app, "Anna Levi");
            assertTrue(reopened, reopened.contains("My wishes | 0"));
        }
    }

    @Test
    public void anotherUsersProfileOpensFromTheLikersAndSendsIntoTheirConversation() throws Exception {
        try (AppDriver app = signedIn("anna@example.com", "secret1")) {
            app.tap("1 like");
            app.until("the likers", s -> s.toString().contains("Ben Cohen") && !s.toString().contains("Maple and cinnamon"));
            app.tap("Ben Cohen");
            String profile = app.until("Ben's profile", s -> s.toString().contains("Ben Cohen") && s.toString().contains("Send message")).toString();
            assertFalse(profile, profile.contains("My posts |"));
            shown(app, R.id.send_message_button).performClick();
            app.until("the conversation with Ben", s -> s.toString().contains("See you at the tasting?") && s.toString().contains("Sure, I signed up."));
        }
    }

    @Test
    public void sendMessageToAUserWithoutAConversationOpensANewChatWithThem() throws Exception {
        try (AppDriver app = signedIn("carla@example.com", "secret3")) {
            app.tap("1 like");
            app.until("the likers", s -> s.toString().contains("Ben Cohen") && !s.toString().contains("Maple and cinnamon"));
            app.tap("Ben Cohen");
            app.until("Ben's profile", s -> s.toString().contains("Ben Cohen") && s.toString().contains("Send message"));
            shown(app, R.id.send_message_button).performClick();
            String chat = app.until("a new chat with Ben", s -> !s.toString().contains("Send message") && s.toString().contains("Ben Cohen")).toString();
            assertFalse(chat, chat.contains("See you at the tasting?"));
        }
    }

    // ---- a user's steps ---------------------------------------------------------------------------

    /** Starts the app and signs in as a user does: the drawer's profile header, the sign-in pane, email and password. */
    private static AppDriver signedIn(String email, String password) throws Exception {
        AppDriver app = AppDriver.launch(0);
        try {
            signIn(app, email, password);
        } catch (Throwable e) {
            app.close();
            throw e;
        }
        return app;
    }

    private static void signIn(AppDriver app, String email, String password) throws Exception {
        app.firstPage();
        app.openMenu();
        app.tap("Sign in to your account");
        app.until("the sign-up pane", s -> s.page.contains("Already have an account?"));
        shown(app, R.id.goToSignInBtn).performClick();
        app.until("the sign-in pane", s -> s.page.contains("No account yet?"));
        ((EditText) shown(app, R.id.email_edit)).setText(email);
        ((EditText) shown(app, R.id.password_edit)).setText(password);
        shown(app, R.id.loginBtn).performClick();
        app.until("signed in", s -> !s.page.contains("No account yet?") && !s.page.isEmpty());
    }

    /** Opens the profile from the drawer's header (the signed-in user's name); returns the screen. */
    private static String openMyProfile(AppDriver app, String name) throws Exception {
        app.openMenu();
        app.tap(name);
        return app.until("my profile", s -> s.toString().contains("My posts |")).toString();
    }

    /** Taps the item of the popup menu that the last tap opened. */
    private static void menuItem(String title) {
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        for (int i = 0; i < popup.getMenu().size(); i++) {
            MenuItem item = popup.getMenu().getItem(i);
            if (item.isVisible() && title.contentEquals(item.getTitle())) {
                popup.dismiss();
                shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(item);
                return;
            }
        }
        throw new AssertionError("no menu item " + title);
    }

    /** Taps the button of the shown dialog. */
    private static void dialogButton(AppDriver app, String text) throws Exception {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue("no dialog", dialog != null && dialog.isShowing());
        List<View> found = new ArrayList<>();
        collect(dialog.getWindow().getDecorView(), v -> v instanceof TextView
                && text.equalsIgnoreCase(((TextView) v).getText().toString()), found);
        assertEquals(text + " in " + text(dialog.getWindow().getDecorView()), 1, found.size());
        found.get(0).performClick();
        app.step();
    }

    /** The shown view with the id (a hidden pane may hold a view with the same id). */
    private static View shown(AppDriver app, int id) {
        return shown(app.activity().getWindow().getDecorView(), id);
    }

    private static View shown(View root, int id) {
        List<View> found = new ArrayList<>();
        collect(root, v -> v.getId() == id, found);
        if (found.isEmpty()) throw new AssertionError("no shown view " + id + " in " + text(root));
        return found.get(0);
    }

    private static boolean shownText(AppDriver app, String text) {
        List<View> found = new ArrayList<>();
        collect(app.activity().getWindow().getDecorView(), v -> v instanceof TextView
                && ((TextView) v).getText().toString().contains(text), found);
        return !found.isEmpty();
    }

    private static String text(View root) {
        List<View> found = new ArrayList<>();
        collect(root, v -> v instanceof TextView, found);
        StringBuilder all = new StringBuilder();
        for (View v : found) all.append(((TextView) v).getText()).append(" | ");
        return all.toString();
    }

    private static void collect(View view, java.util.function.Predicate<View> match, List<View> found) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (match.test(view)) found.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), match, found);
        }
    }
}
