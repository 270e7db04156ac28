/*
 * Robolectric tests that drive the account screens as a user would and check what the screen shows
 * and what the backend stores. Each test opens the app with AppDriver.launch and uses a shared
 * AppDriver to reach a pane through helpers such as openSignIn, openEditProfile or openSettings.
 * It then taps, types, and waits with app.until for a screen condition. Results are read from
 * toasts, the drawer header's text, dialog contents and text colours against what lies beneath
 * them. Where a job changes stored data, the test also calls the backend's Token and
 * Client/AppProfile endpoints directly. The main looper is paused, so queued work and clock time
 * only move when the driver steps or idles it.
 */
package com.ralvevex.app4362;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.TransformationMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.ralvevex.app4362.fragment.TermsAndConditionsFragment;
import com.ralvevex.app4362.fragment.account.logindialog.BaseLoginDialogFragment;
import com.ralvevex.app4362.model.settings.AccountLanguage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import backend.BackendServer;

/** Jobs of area B (account): sign in, sign up, forgot password, social login, login popup, profile, settings, terms. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AccountJobsTest {

    // ---- driver abilities (general: signIn, shown, type, toast) ----------------------------------

    /** From the first page to the sign-in pane (the account screen opens on sign-up). */
    static void openSignUp(AppDriver app) throws Exception {
        // Opens the drawer and taps the sign-in prompt, then waits until the sign-up button shows.
        // The helper therefore returns on the sign-up pane, which other helpers build on.
        app.openMenu();
        app.tap(signInPrompt(app));
        app.until("the sign-up pane", s -> app.shown(R.id.sign_up_button) != null);
    }

    /**
     * Goes through the sign-up pane first, because that is where the account screen opens, then
     * switches panes and waits for the login button.
     */
    static void openSignIn(AppDriver app) throws Exception {
        openSignUp(app);
        app.shown(R.id.goToSignInBtn).performClick();
        app.until("the sign-in pane", s -> app.shown(R.id.loginBtn) != null);
    }

    /** As a finger and the keyboard do: taps at the fields' and the button's places, typing into the field that took the focus. */
    private static void submitSignIn(AppDriver app, String email, String password) throws Exception {
        // Fields are filled one at a time through real touches, so each field must take focus at
        // its on-screen place before its text is set.
        touchAndType(app, R.id.email_edit, email);
        touchAndType(app, R.id.password_edit, password);
        app.touch(app.shown(R.id.loginBtn));
    }

    private static void touchAndType(AppDriver app, int id, String text) throws Exception {
        app.touch(app.shown(id));
        // Only the view that holds focus after the touch receives the text, so a tap that lands on
        // the wrong view fails here rather than typing into it.
        View focused = app.activity().getWindow().getDecorView().findFocus();
        String name = app.activity().getResources().getResourceEntryName(id);
        assertTrue("a tap at " + name + "'s place focuses it, not " + focused, focused != null && focused.getId() == id);
        ((EditText) focused).setText(text);
        // Lets the app process the text change before the next touch.
        app.step();
    }

    private static String signInPrompt(AppDriver app) {
        // Read from resources so the comparison follows the current locale, as in the header check
        // after sign-up.
        return app.activity().getString(R.string.LOG_IN_TO_YOUR_ACCOUNT);
    }

    /** The Substance drawer header's text: the user's name, or the sign-in prompt. */
    static String headerText(AppDriver app) {
        // The drawer header is looked up on the activity, so the drawer must be part of the
        // current screen.
        ViewGroup header = app.activity().findViewById(R.id.user_profile);
        for (int i = 0; i < header.getChildCount(); i++) {
            // The first TextView child gives the result. If no child is a TextView, the empty
            // string is returned.
            if (header.getChildAt(i) instanceof TextView) return ((TextView) header.getChildAt(i)).getText().toString().trim();
        }
        return "";
    }

    /** Whether the backend signs this user in (its Token endpoint, as the app's login calls it). */
    private static boolean backendAccepts(String email, String password) throws Exception {
        // A non-null token means the credentials sign in, so one helper checks both a newly
        // created account and a changed password.
        return AppDriver.token(email, password) != null;
    }

    /** What the backend keeps as the user's profile (Client/AppProfile, read with the user's token). */
    private static String backendProfile(String email, String password) throws Exception {
        // Fetches a fresh token for each call, so the profile is read with the credentials passed
        // in and does not depend on the app's session.
        HttpURLConnection http = (HttpURLConnection) new URL(BackendServer.url() + "/api/Client/AppProfile").openConnection();
        http.setRequestProperty("Authorization", "Bearer " + AppDriver.token(email, password));
        // Sends the same app number, 4362, that the tests use with BackendServer.list.
        http.setRequestProperty("appId", "4362");
        try (java.io.InputStream in = http.getInputStream()) {
            // Returns the raw response body, and the callers search it as text.
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Clicks the link of the text view that covers the given words, as a touch on them would. */
    private static void tapLink(TextView view, String words) {
        Spanned text = (Spanned) view.getText();
        // Only the first occurrence of the words is used.
        int at = text.toString().indexOf(words);
        assertTrue(words + " not in: " + text, at >= 0);
        // Only spans that cover the first character of the words are taken, and exactly one must
        // be there. For "Privacy policy" starting at index 40, the query range is 40 to 41.
        ClickableSpan[] spans = text.getSpans(at, at + 1, ClickableSpan.class);
        assertEquals("links on '" + words + "'", 1, spans.length);
        // Calls the span's click handler directly, with the view as the clicked widget, instead of
        // dispatching a touch.
        spans[0].onClick(view);
    }

    /** The sign-up text's links read over the page beneath them. */
    private static void assertTermsLinksRead(AppDriver app) {
        TextView terms = (TextView) app.shown(R.id.terms_tv);
        Spanned text = (Spanned) terms.getText();
        for (ClickableSpan link : text.getSpans(0, text.length(), ClickableSpan.class)) {
            // Each link paints into a fresh TextPaint, so the colour read is the one that link
            // itself sets in updateDrawState.
            TextPaint paint = new TextPaint();
            link.updateDrawState(paint);
            // The failure message is the link's own text, taken from its span bounds.
            assertTrue(text.subSequence(text.getSpanStart(link), text.getSpanEnd(link)).toString(), AppDriver.readsOnScreen(terms, paint.getColor()));
        }
    }

    /** A tap at the page's button with its fields empty: the field's error reads over the page beneath it. */
    private static void assertEmptyFieldErrorReads(AppDriver app, int button, int field) throws Exception {
        // The button is touched while the fields are still empty, so this must run before anything
        // is typed on the page.
        app.touch(app.shown(button));
        TextInputLayout layout = (TextInputLayout) app.shown(field);
        assertNotNull("no error under " + app.activity().getResources().getResourceEntryName(field), layout.getError());
        // Finds the TextView inside the layout that shows the error text, so the colour checked is
        // the rendered error colour.
        TextView error = (TextView) AppDriver.withText(layout, layout.getError().toString());
        assertTrue(error.getText().toString(), AppDriver.readsOnScreen(error, error.getCurrentTextColor()));
    }

    /** The field shows a typed password as dots, not as its letters. */
    static void assertHidesWhatIsTyped(View view) {
        EditText field = (EditText) view;
        // Overwrites whatever the field held. Callers therefore run this check before typing the
        // real values.
        field.setText("blueberry-pie");
        // Dots come from the field's transformation method. A null method means the text shows as
        // typed, which fails.
        TransformationMethod shown = field.getTransformationMethod();
        assertTrue(field.getResources().getResourceEntryName(field.getId()) + " shows the password",
                shown != null && !shown.getTransformation(field.getText(), field).toString().contains("blueberry-pie"));
    }

    // ---- jobs ------------------------------------------------------------------------------------

    @Test
    public void signInWithEmailAndPassword() throws Exception {
        // Launch 0 is the default app, used by every test here except the brand test.
        try (AppDriver app = AppDriver.launch(0)) {
            app.firstPage();
            openSignIn(app);
            // The empty-field check comes first because it needs an untouched form.
            assertEmptyFieldErrorReads(app, R.id.loginBtn, R.id.email_layout);
            submitSignIn(app, "anna@example.com", "wrong1");
            // A wrong password must give the invalid-credentials toast and leave the sign-in pane
            // in place.
            assertEquals(app.activity().getString(R.string.ERROR_USERNAME_OR_PASSWORD_IS_INVALID), app.toast());
            assertNotNull("still on the sign-in pane", app.shown(R.id.loginBtn));

            submitSignIn(app, "anna@example.com", "secret1");
            // Signing in is recognised by the login fragment leaving the screen.
            app.until("signed in", s -> app.shown(R.id.login_fragment) == null);
            // The header then shows the backend's name for this account.
            assertEquals("Anna Levi", headerText(app));
        }
    }

    /**
     * Sign-up is checked in the app, by the header no longer showing the prompt, and on the
     * backend, by the new credentials getting a token.
     */
    @Test
    public void signUpCreatesTheAccountAndSignsIn() throws Exception {
        try (AppDriver app = AppDriver.launch(0)) {
            app.firstPage();
            openSignUp(app);
            assertEmptyFieldErrorReads(app, R.id.sign_up_button, R.id.first_name_layout);
            app.type(R.id.first_name_edit, "Dana");
            app.type(R.id.email_edit, "dana@example.com");
            app.type(R.id.password_edit, "secret4");
            // A plain click, not a touch, because these fields were filled with app.type.
            app.shown(R.id.sign_up_button).performClick();
            app.until("signed up", s -> app.shown(R.id.login_fragment) == null);
            assertFalse(signInPrompt(app).equals(headerText(app)));
            assertTrue("the backend knows the new account", backendAccepts("dana@example.com", "secret4"));
        }
    }

    @Test
    public void forgotPasswordSendsTheResetRequest() throws Exception {
        try (AppDriver app = AppDriver.launch(0)) {
            app.firstPage();
            openSignIn(app);
            app.shown(R.id.forgot_password_tv).performClick();
            app.until("the forgot-password pane", s -> app.shown(R.id.emailEdit) != null);
            assertEquals(0xFF7F7F7F, ((TextInputLayout) app.shown(R.id.emailLayout)).getDefaultHintTextColor().getDefaultColor()); // the hint in grey
            assertEmptyFieldErrorReads(app, R.id.forgotPasswordBtn, R.id.emailLayout);
            app.type(R.id.emailEdit, "nobody@example.com");
            app.shown(R.id.forgotPasswordBtn).performClick();
            // The first argument is the assertion message naming the case.
            assertEquals("unknown e-mail", app.activity().getString(R.string.ERROR_CLIENT_ID_IS_INCORRECT), app.toast());

            // Clears Robolectric's recorded toasts, so the second check is not answered by the
            // error toast from the first request.
            ShadowToast.reset();
            app.type(R.id.emailEdit, "ben@example.com");
            app.shown(R.id.forgotPasswordBtn).performClick();
            assertEquals(app.activity().getString(R.string.WE_SEND_YOU_NEW_PASSWORD), app.toast());
            // After a successful reset request the app goes back to the sign-in pane by itself.
            app.until("back on the sign-in pane", s -> app.shown(R.id.loginBtn) != null);
        }
    }

    /**
     * Blueberry (4363): the sign-up page's links and each page's field errors read on the brand colour; the sign-in page hides
     * the password; the forgot-password page's Sign in, tapped at its place on the screen, goes back to signing in.
     */
    @Test
    public void blueberryAccountPagesReadAndForgotPasswordSignInGoesBack() throws Exception {
        // Launch 4363 uses the other brand. Its ids differ from the default brand, such as
        // login_btn against loginBtn and forgotPasswordButton against forgotPasswordBtn.
        try (AppDriver app = AppDriver.launch(4363)) {
            app.firstPage();
            app.openMenu();
            app.tap("Chat");
            // In this brand, the Chat menu entry leads to the sign-up page when signed out.
            app.until("the sign-up page", s -> s.page.contains("Sign in"));
            assertTermsLinksRead(app);
            assertEmptyFieldErrorReads(app, R.id.sign_up_button, R.id.first_name_layout);
            app.tap("Sign in");
            app.until("the sign-in pane", s -> app.shown(R.id.forgot_password_tv) != null);
            assertHidesWhatIsTyped(app.shown(R.id.password_edit));
            assertEmptyFieldErrorReads(app, R.id.login_btn, R.id.email_layout);
            app.shown(R.id.forgot_password_tv).performClick();
            app.until("the forgot-password page", s -> app.shown(R.id.emailEdit) != null);
            assertEmptyFieldErrorReads(app, R.id.forgotPasswordButton, R.id.emailLayout);
            // A touch at the view's position, not performClick, so what is under that screen spot
            // decides where the tap goes.
            app.touch(app.shown(R.id.goToSignInBtnSuffix));
            // Both conditions are needed: the forgot-password field must be gone and the sign-in
            // field present.
            app.until("back on the sign-in pane", s -> app.shown(R.id.emailEdit) == null && app.shown(R.id.email_edit) != null);
        }
    }

    /**
     * The WebView doesn't load pages under Robolectric, so the test plays the browser: it fetches the
     * URL the app loaded from the backend's sign-in stand-in and hands the redirect to the app's client.
     */
    @Test
    public void socialWebLoginSignsInWithTheRedirectTokens() throws Exception {
        try (AppDriver app = AppDriver.launch(0)) {
            app.firstPage();
            openSignIn(app);
            app.shown(R.id.facebook_login_iv).performClick();
            app.step();
            // A positive-button agreement dialog comes before the web login, so it is accepted
            // first.
            AlertDialog agree = (AlertDialog) AppDriver.topDialog();
            agree.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            app.until("the web login", s -> app.shown(R.id.web_view) != null);
            WebView web = (WebView) app.shown(R.id.web_view);
            // Robolectric records the URL the app asked the WebView to load, and the provider is
            // part of its query.
            String url = shadowOf(web).getLastLoadedUrl();
            assertTrue(url, url.contains("provider=Facebook"));

            HttpURLConnection http = (HttpURLConnection) new URL(url).openConnection();
            // Redirects are not followed, so the Location header of the first response can be
            // read.
            http.setInstanceFollowRedirects(false);
            // Integer division keeps only the hundreds. For example, 307 becomes 300 + 2 = 302 and
            // passes, while 200 becomes 202 and fails, so any 3xx status is accepted.
            assertEquals(302, http.getResponseCode() / 100 * 100 + 2);
            String redirect = http.getHeaderField("Location");
            // The app's WebViewClient receives the redirect URL as if the WebView were navigating
            // to it, and that is where the tokens are read.
            shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, redirect);
            app.until("signed in", s -> app.shown(R.id.login_fragment) == null);
            assertEquals("Facebook user", headerText(app));
        }
    }

    /**
     * The popup is timed against the paused main looper's clock, so the test advances that clock
     * itself.
     */
    @Test
    public void loginPopupOffersSignInTwentySecondsAfterTheMenuShows() throws Exception {
        try (AppDriver app = AppDriver.launch(0)) {
            app.firstPage();
            // idleFor moves the paused looper's clock forward and runs the delayed tasks that fall
            // due within the 20 seconds.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20)); // the user looks at the page
            app.until("the login popup", s -> loginDialog(app) != null);
            // The dialog is held once, so the final wait can check that this same instance closed.
            Dialog dialog = loginDialog(app).getDialog();
            View root = dialog.getWindow().getDecorView();
            // All three password fields of the popup, for sign-in, sign-up and confirmation, must
            // mask what is typed.
            for (int field : new int[] {R.id.password_edit, R.id.sign_up_password_edit, R.id.confirm_password_edit}) {
                assertHidesWhatIsTyped(root.findViewById(field));
            }
            root.findViewById(R.id.forgot_password_tv).performClick();
            app.step();
            // Goes to the forgot-password form and back, then checks the title is Sign in again
            // before the credentials are entered.
            root.findViewById(R.id.go_to_sign_in_btn_dialog).performClick(); // back from the forgot-password form
            assertEquals("Sign in", ((TextView) root.findViewById(R.id.popup_title_tv)).getText().toString());
            ((EditText) root.findViewById(R.id.email_edit)).setText("carla@example.com");
            ((EditText) root.findViewById(R.id.password_edit)).setText("secret3");
            root.findViewById(R.id.login_button).performClick();
            // Passes only when the popup has closed and the header shows the signed-in name.
            app.until("signed in through the popup", s -> !dialog.isShowing() && headerText(app).equals("Carla Diaz"));
        }
    }

    private static DialogFragment loginDialog(AppDriver app) {
        DialogFragment dialog = (DialogFragment) ((AppCompatActivity) app.activity()).getSupportFragmentManager()
                .findFragmentByTag(BaseLoginDialogFragment.TAG);
        // Returns null unless the dialog fragment exists and its dialog is showing, so a fragment
        // that is attached but dismissed counts as absent.
        return dialog != null && dialog.getDialog() != null && dialog.getDialog().isShowing() ? dialog : null;
    }

    /** Signed in, the drawer header opens my profile; its edit button the profile editor. */
    private static void openEditProfile(AppDriver app, String email, String password, String name) throws Exception {
        // Signed in through the driver, after which the drawer header shows the user's name, which
        // is tapped next.
        app.signIn(email, password);
        app.openMenu();
        app.tap(name);
        app.until("my profile", s -> app.shown(R.id.menu_item_edit) != null);
        app.shown(R.id.menu_item_edit).performClick();
        // Waits until the first name is filled in, not just present, because the editor's fields
        // fill in after it appears.
        app.until("the profile editor", s -> app.shown(R.id.first_name) != null
                && !((EditText) app.shown(R.id.first_name)).getText().toString().isEmpty());
    }

    @Test
    public void editProfileSavesTheNewName() throws Exception {
        try (AppDriver app = AppDriver.launch(0)) {
            openEditProfile(app, "anna@example.com", "secret1", "Anna Levi");
            assertEquals("Anna", ((EditText) app.shown(R.id.first_name)).getText().toString());
            app.type(R.id.first_name, "Annie");
            // Position 0 is picked in each of the three panels, and each panel must close before
            // the next field is tapped.
            for (int field : new int[]{R.id.month, R.id.day, R.id.year}) pickBirth(app, field, 0); // Anna has no birth date yet
            // The birth date as shown after picking, kept to compare with what the reopened editor
            // shows.
            String birth = birth(app);
            app.shown(R.id.save_account).performClick();
            assertEquals(app.activity().getString(R.string.YOUR_SETTINGS_ARE_SAVED), app.toast());
            // Back on the profile, the page text must show the new first name with the existing
            // last name.
            app.until("back on my profile", s -> app.shown(R.id.first_name) == null && s.toString().contains("Annie Levi"));

            app.shown(R.id.menu_item_edit).performClick(); // reopened: the stored birth date shows, and saving needs no new pick
            app.until("the profile editor", s -> app.shown(R.id.first_name) != null
                    && ((EditText) app.shown(R.id.first_name)).getText().toString().equals("Annie"));
            // The reopened editor must show the same month, day and year text that was picked and
            // saved.
            assertEquals(birth, birth(app));
            ShadowToast.reset();
            // Saves again without any new birth pick, and it must still succeed.
            app.shown(R.id.save_account).performClick();
            assertEquals(app.activity().getString(R.string.YOUR_SETTINGS_ARE_SAVED), app.toast());
        }
    }

    private static String birth(AppDriver app) {
        // Joins the three picker labels with spaces, such as month, day and year.
        return ((TextView) app.shown(R.id.month)).getText() + " " + ((TextView) app.shown(R.id.day)).getText() + " "
                + ((TextView) app.shown(R.id.year)).getText();
    }

    /** Taps the birth date field and the item at the position in the panel that slides up. */
    private static void pickBirth(AppDriver app, int field, int position) throws Exception {
        app.shown(field).performClick();
        // Waits until the panel shows enough rows for the position, so getChildAt returns a row
        // and not null.
        app.until("the birth panel", s -> birthPanelItems(app) != null && birthPanelItems(app).getChildCount() > position);
        // Only the month panel's item count is checked.
        if (field == R.id.month) assertEquals(12, birthPanelItems(app).getAdapter().getItemCount()); // twelve months, no blank 13th (B6)
        birthPanelItems(app).getChildAt(position).performClick();
        // Waits for the panel to close, because the next field tap needs the panel gone.
        app.until("the panel closed", s -> birthPanelItems(app) == null);
    }

    private static android.support.v7.widget.RecyclerView birthPanelItems(AppDriver app) {
        DialogFragment panel = (DialogFragment) ((AppCompatActivity) app.activity()).getSupportFragmentManager()
                .findFragmentByTag(com.ralvevex.app4362.fragment.account.editprofile.SubstanceProfileEditBirthPanel.getTAG());
        // Null while the panel is missing, has no view, or its dialog is not showing, so callers
        // can wait both for it to open and for it to close.
        return panel == null || panel.getView() == null || panel.getDialog() == null || !panel.getDialog().isShowing() ? null
                : panel.getView().findViewById(R.id.recycler_birth_data);
    }

    @Test
    public void changePasswordSetsTheNewPassword() throws Exception {
        try (AppDriver app = AppDriver.launch(0)) {
            openEditProfile(app, "ben@example.com", "secret2", "Ben Cohen");
            app.shown(R.id.change_password_label).performClick();
            app.until("change password", s -> app.shown(R.id.current_password) != null);
            // The three fields are checked for masking before the real values are typed, because
            // the check overwrites their text.
            for (int field : new int[] {R.id.current_password, R.id.new_password, R.id.confirm_new_password}) {
                assertHidesWhatIsTyped(app.shown(field));
            }
            app.type(R.id.current_password, "secret2");
            app.type(R.id.new_password, "secret22");
            app.type(R.id.confirm_new_password, "secret22");
            app.shown(R.id.update_account).performClick();
            assertEquals(app.activity().getString(R.string.YOUR_PASSWORD_WAS_CHANGED), app.toast());
            assertTrue(backendAccepts("ben@example.com", "secret22"));
            assertFalse(backendAccepts("ben@example.com", "secret2"));
        }
    }

    @Test
    public void namePhoneDialogBeforePostingSavesThePhone() throws Exception {
        try (AppDriver app = AppDriver.launch(0)) {
            app.signIn("ben@example.com", "secret2"); // Ben has no phone
            app.until("the feed's new-post button", s -> app.shown(R.id.menu_item_add_feed) != null);
            app.shown(R.id.menu_item_add_feed).performClick();
            app.until("the new post", s -> app.shown(R.id.commentText) != null);
            app.type(R.id.commentText, "Hello from Ben");
            app.shown(R.id.sendImage).performClick();
            app.until("the name and phone dialog", s -> userDataDialog(app) != null);
            View dialog = userDataDialog(app);
            // The dialog is prefilled with the user's first name.
            assertEquals("Ben", ((EditText) dialog.findViewById(R.id.userNameEt)).getText().toString());
            ((EditText) dialog.findViewById(R.id.userPhoneEt)).setText("+972500000012");
            dialog.findViewById(R.id.update_user_data_button).performClick();
            // Waits for the done button inside the dialog's view, the thanks step after the
            // update.
            app.until("thanks", s -> AppDriver.shown(userDataDialog(app), R.id.doneBtn) != null);
            // The backend profile must contain the phone as an exact JSON pair.
            assertTrue(backendProfile("ben@example.com", "secret2").contains("\"phoneNumber\":\"+972500000012\""));
            // The post is checked in the backend's stored feeds for app 4362.
            app.until("the post sent", s -> BackendServer.list(4362, "feeds").toString().contains("Hello from Ben"));
        }
    }

    private static View userDataDialog(AppDriver app) {
        DialogFragment dialog = (DialogFragment) ((AppCompatActivity) app.activity()).getSupportFragmentManager()
                .findFragmentByTag(com.ralvevex.app4362.fragment.account.usernamephonesetter.BaseUserDataInputDialog.Companion.getTAG());
        // Returns the fragment's view only while its dialog shows, otherwise null.
        return dialog == null || dialog.getDialog() == null || !dialog.getDialog().isShowing() ? null : dialog.getView();
    }

    private static void openSettings(AppDriver app) throws Exception {
        app.openMenu();
        // The settings button is found on the activity, because it sits in the drawer and not
        // inside the current page.
        app.activity().findViewById(R.id.settings_button).performClick();
        // Also waits for the currency adapter, because the spinner's items are filled in after it
        // appears.
        app.until("settings", s -> app.shown(R.id.currency_spinner) != null && app.shown(R.id.notification_check) != null
                && ((Spinner) app.shown(R.id.currency_spinner)).getAdapter() != null);
    }

    @Test
    public void settingsKeepNotificationsAndCurrency() throws Exception {
        try (AppDriver app = AppDriver.launch(0)) {
            app.firstPage();
            openSettings(app);
            CompoundButton notifications = (CompoundButton) app.shown(R.id.notification_check);
            Spinner currency = (Spinner) app.shown(R.id.currency_spinner);
            // Defaults before any change: notifications on and USD selected.
            assertTrue(notifications.isChecked());
            assertEquals("USD", currency.getSelectedItem().toString());
            notifications.performClick();
            // Position 1 is read back as EUR once the settings are reopened.
            currency.setSelection(1);
            // Gives the app a step after the changes so the selection settles before the save tap.
            app.step();
            app.shown(R.id.save_account).performClick();
            assertEquals(app.activity().getString(R.string.YOUR_SETTINGS_ARE_SAVED), app.toast());
            app.until("home again", s -> app.shown(R.id.currency_spinner) == null);

            // The second opening rebuilds the page, so the unchecked box and EUR must come from
            // what was stored.
            openSettings(app); // read back from the server (signed out: the device's settings)
            assertFalse(((CompoundButton) app.shown(R.id.notification_check)).isChecked());
            assertEquals("EUR", ((Spinner) app.shown(R.id.currency_spinner)).getSelectedItem().toString());
        }
    }

    /**
     * Each link of the sign-up text is opened in turn: two open a text dialog and the business
     * name opens its PDF.
     */
    @Test
    public void termsPrivacyAndBusinessTermsOpenFromTheSignUpText() throws Exception {
        try (AppDriver app = AppDriver.launch(0)) {
            app.firstPage();
            openSignUp(app);
            assertTermsLinksRead(app);
            TextView terms = (TextView) app.shown(R.id.terms_tv);

            tapLink(terms, "Privacy policy");
            app.step();
            // Privacy policy must open the terms dialog with the privacy text; termsDialogText
            // dismisses it before the next link.
            assertEquals(app.activity().getString(R.string.PRIVACY_POLICY_TEXT), termsDialogText(app));

            tapLink(terms, "Terms of use");
            app.step();
            assertEquals(app.activity().getString(R.string.TERMS_AND_CONDITIONS_TEXT), termsDialogText(app));

            tapLink(terms, "Ralve Café"); // the business's own terms: its PDF
            // Waits until the PDF view's bitmap has ink, which means a page has been drawn.
            app.until("the business terms PDF", s -> AppDriver.hasInk(AppDriver.bitmapIn(app.shown(R.id.pdfView)))); // a page drawn
            assertEquals(app.activity().getString(R.string.BUSINESS_TERMS_OF_USE), app.activity().getTitle().toString());
        }
    }

    private static String termsDialogText(AppDriver app) {
        DialogFragment dialog = (DialogFragment) ((AppCompatActivity) app.activity()).getSupportFragmentManager()
                .findFragmentByTag(TermsAndConditionsFragment.TAG);
        // The dialog is looked up by the terms fragment's tag, so only one can be shown at a time.
        assertNotNull("no terms dialog", dialog);
        TextView terms = dialog.getDialog().findViewById(R.id.terms_text);
        String text = terms.getText().toString();
        // At least five lines, so more than a heading is shown.
        assertTrue("the terms themselves under the heading: " + text, terms.getLineCount() >= 5);
        View box = dialog.getDialog().findViewById(android.R.id.content);
        // 16dp in pixels. With the xhdpi qualifier the density is 2, so the margin is 32 px.
        int margin = Math.round(16 * terms.getResources().getDisplayMetrics().density);
        int[] at = new int[2], boxAt = new int[2];
        terms.getLocationOnScreen(at);
        box.getLocationOnScreen(boxAt);
        // Both sides are measured from the text area inside the padding: left from the dialog
        // content's left edge, and right to its right edge, each at least the margin.
        assertTrue("the text inside the dialog's margin", at[0] + terms.getTotalPaddingLeft() - boxAt[0] >= margin
                && boxAt[0] + box.getWidth() - (at[0] + terms.getWidth() - terms.getTotalPaddingRight()) >= margin);
        // Dismissed here so the next link opens a fresh dialog under the same tag.
        dialog.dismiss();
        return text;
    }

    /** A6: Arabic and euros from the settings; the recreated screen runs right to left and the shop's prices are in euros. */
    @Test
    public void arabicAndEurosFromTheSettingsTurnTheScreenAndThePrices() throws Exception {
        try (AppDriver app = AppDriver.launch(0)) {
            app.firstPage();
            openSettings(app);
            ((Spinner) app.shown(R.id.language_spinner)).setSelection(AccountLanguage.ARABIC.ordinal());
            ((Spinner) app.shown(R.id.currency_spinner)).setSelection(1);
            app.step();
            app.shown(R.id.save_account).performClick();
            // Waits for a non-empty page as well, because saving the language recreates the
            // screen.
            app.until("home again", s -> app.shown(R.id.currency_spinner) == null && !s.page.isEmpty());
            assertEquals(View.LAYOUT_DIRECTION_RTL, app.activity().getWindow().getDecorView().getLayoutDirection());
            app.openMenu();
            app.tap("Shop");
            app.until("the shop", s -> s.page.contains("Merch"));
            app.tap("Merch");
            AppStart.Screen merch = app.until("the products", s -> s.page.toString().contains("Logo Mug"));
            // Prices must be formatted as the item name, a bar, and the euro sign.
            assertTrue(merch.page.toString(), merch.page.toString().contains("Logo Mug | €"));
        }
    }

    @Test
    public void editProfilePhotoIsCroppedAndSaved() throws Exception {
        try (AppDriver app = AppDriver.launch(0)) {
            openEditProfile(app, "anna@example.com", "secret1", "Anna Levi");
            pickPhotoToCrop(app);
            // Leaving the crop by its done button must replace Anna's stored avatar file name.
            String profile = saveAfterTheCrop(app, R.id.done);
            assertFalse(profile, profile.contains("avatar_anna.jpg"));
        }
    }

    /** A photo picked, its crop given up: the editor still saves, the old photo kept. */
    @Test
    public void editProfileSavesAfterThePhotoCropIsGivenUp() throws Exception {
        try (AppDriver app = AppDriver.launch(0)) {
            openEditProfile(app, "anna@example.com", "secret1", "Anna Levi");
            pickPhotoToCrop(app);
            // Leaving the crop by its back button must keep the stored avatar file name.
            String profile = saveAfterTheCrop(app, R.id.back);
            assertTrue(profile, profile.contains("avatar_anna.jpg"));
        }
    }

    /** A photo from a gallery app picked in the profile editor: the crop opens. */
    private static void pickPhotoToCrop(AppDriver app) throws Exception {
        File photo = new File(app.activity().getCacheDir(), "me.jpg");
        // A 200 by 150 bitmap in one flat colour, saved as a JPEG at quality 90 in the cache
        // directory.
        Bitmap bitmap = Bitmap.createBitmap(200, 150, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(90, 140, 190));
        try (OutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ComponentName gallery = new ComponentName("com.example.gallery", "com.example.gallery.Pick"); // a gallery app
        // Registers an activity with a PICK filter for content data, so the package manager can
        // resolve the app's pick intent.
        shadowOf(app.activity().getPackageManager()).addActivityIfNotPresent(gallery);
        IntentFilter filter = new IntentFilter(Intent.ACTION_PICK);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("content");
        shadowOf(app.activity().getPackageManager()).addIntentFilterForActivity(gallery, filter);
        while (shadowOf(app.activity()).getNextStartedActivityForResult() != null) app.step();
        app.shown(R.id.photo_holder).performClick();
        ShadowActivity.IntentForResult picker = null;
        // Steps up to twenty times until the newest intent is a chooser, letting the permission
        // steps run first. The picker holds the last intent read.
        for (int i = 0; i < 20 && (picker == null || !Intent.ACTION_CHOOSER.equals(picker.intent.getAction())); i++) {
            app.step(); // the permissions allowed, the picker opens
            picker = shadowOf(app.activity()).getNextStartedActivityForResult();
        }
        // Answers the chooser with RESULT_OK and the photo's file URI as data.
        shadowOf(app.activity()).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // The screen's activity name must end with ImageCropActivity.
        app.until("the crop", s -> s.activity.endsWith("ImageCropActivity"));
    }

    /** The crop left by its done or back button, the birth date asked for too: the editor saves; Anna's profile on the server. */
    private static String saveAfterTheCrop(AppDriver app, int cropButton) throws Exception {
        app.activity().findViewById(cropButton).performClick();
        // The crop activity must finish back to the menu activity that holds the editor.
        app.until("the profile editor again", s -> s.activity.endsWith("MenuActivity"));
        // The birth date is picked again before saving, as the editor requires it.
        for (int field : new int[]{R.id.month, R.id.day, R.id.year}) pickBirth(app, field, 0);
        app.shown(R.id.save_account).performClick();
        assertEquals(app.activity().getString(R.string.YOUR_SETTINGS_ARE_SAVED), app.toast());
        // Returns the profile body as the backend stores it after the save.
        return backendProfile("anna@example.com", "secret1");
    }
}
