/*
 * Drives the app's news feed end to end under Robolectric through AppDriver: each test launches
 * the app, acts as a user would with taps, touches at screen positions, swipes and typed text,
 * then checks the screen and what the backend stored. The row helpers (row, rowWith, inList,
 * commentRow) scroll the feed's RecyclerView until the target is fully on screen, so later touches
 * land where a finger would. The backend readers (storedFeeds, storedFeed, storedComments,
 * download) use the same HTTP API another client would, with storedFeeds following a cursor
 * through every page. pick registers a gallery activity in the shadow package manager and answers
 * the app's picker intent with a file. Tests that look for outgoing intents first drain them with
 * leftIntents, so intents from earlier steps cannot match.
 */
package com.ralvevex.app4362;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import backend.BackendServer;

/** Jobs of the news feed (jobs.md section D), run from the app's start as a user does them. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class FeedJobsTest {

    /**
     * Seeded post texts, used both to find rows on screen and to compare against the backend's
     * copies.
     */
    private static final String LATTE = "Maple and cinnamon, only this month.";
    private static final String WELCOME = "Fresh coffee, a small shop and a spa upstairs. Pull down to see what's new.";
    /**
     * The signed-in author's own post, which is why Edit and Delete reach it; the backend checks
     * below expect it to have id 13.
     */
    private static final String OWN_POST = "Found this guide to the best work caf\u00e9s."; // Anna's

    @Test
    public void feedListPagesToTheLastPost() throws Exception {
        // try-with-resources closes the driver when the test ends, whether or not an assertion
        // failed.
        try (AppDriver app = AppDriver.launch(0)) {
            AppStart.Screen first = app.firstPage();
            assertTrue(first.page.toString(), first.page.get(1).contains(WELCOME)); // the pinned post on top
            // row scrolls up to 60 times by a third of the list's height, so reaching this 13th
            // post also makes the list load its second page.
            View last = row(app, OWN_POST); // the 13th post: only on the second page (10 a page)
            assertTrue(AppDriver.texts(last).contains("Anna Levi"));
        }
    }

    @Test
    public void pullingTheFeedDownShowsWhatIsNew() throws Exception {
        try (AppDriver app = AppDriver.launch(0)) {
            app.firstPage();
            // The token and the POST go straight to the backend, bypassing the app, so the new
            // post can only show up once the pull-down refreshes the list.
            String ben = AppDriver.token("ben@example.com", "secret2"); // another user posts meanwhile
            AppDriver.call("POST", "v2/Feed/App", ben, "application/json", "{\"description\":\"Croissants at noon\"}");
            app.pullDown(R.id.swipe_refresh);
            app.until("the new post", s -> s.page.toString().contains("Croissants at noon"));
        }
    }

    @Test
    public void newPostWithTextPhotoVideoAndLinkPreview() throws Exception {
        // Binding port 0 on the loopback address lets the system pick a free port, which the link
        // read back below uses.
        HttpServer site = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        site.createContext("/class", ex -> { // the linked web page, as its site serves it
            // The og meta tags carry the title, description and image the preview is built from;
            // the image URL points at the backend's uploads so it can load inside the test.
            byte[] page = ("<html><head><meta property=\"og:title\" content=\"Latte art class\"/>"
                    + "<meta property=\"og:description\" content=\"Learn to pour a heart\"/>"
                    + "<meta property=\"og:image\" content=\"" + BackendServer.url() + "/api/uploads/images/feed_latte.jpg\"/>"
                    + "</head></html>").getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().add("Content-Type", "text/html");
            // The length sent in the headers must equal the bytes written, or the client would
            // read a short or hanging body.
            ex.sendResponseHeaders(200, page.length);
            ex.getResponseBody().write(page);
            ex.close();
        });
        site.start();
        try (AppDriver app = AppDriver.launch(0)) {
            app.signIn("anna@example.com", "secret1");
            app.shown(R.id.menu_item_add_feed).performClick();
            app.until("the new post screen", s -> app.shown(R.id.sendImage) != null);
            String link = "http://127.0.0.1:" + site.getAddress().getPort() + "/class";
            ((EditText) app.shown(R.id.commentText)).setText("Sunday class " + link + " ");
            app.until("the link preview", s -> s.page.contains("Latte art class"));

            // The photo has real JPEG bytes, so its stored upload can be compared by size later.
            File photo = file("latte.jpg", jpeg());
            pick(app, R.id.pickPhotos, Intent.ACTION_GET_CONTENT, "image/*", photo);
            // The video's bytes are not a real video; the shadow retriever reports 5000 ms for
            // this path, unlike the 40000 ms case in longVideoIsTrimmedForANewPost, and no trimmer
            // is awaited here.
            File video = file("pour.mp4", "not really a video".getBytes(StandardCharsets.UTF_8));
            ShadowMediaMetadataRetriever.addMetadata(video.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "5000");
            pick(app, R.id.pickVideos, Intent.ACTION_GET_CONTENT, "video/*", video);
            // One picked photo plus one picked video gives two attachments.
            assertEquals(2, ((RecyclerView) app.shown(R.id.attachmentsRecycler)).getAdapter().getItemCount());

            app.shown(R.id.sendImage).performClick();
            app.until("back on the feed", s -> s.page.toString().contains("Sunday class"));
            assertEquals(app.activity().getString(R.string.FEED_WAS_POSTED), ShadowToast.getTextOfLatestToast());
            // Index 1 because the pinned post stays first in what the backend serves.
            JsonObject stored = storedFeeds().get(1).getAsJsonObject(); // under the pinned post
            assertEquals("Sunday class " + link, stored.get("description").getAsString());
            assertEquals("Latte art class", stored.getAsJsonObject("openGraph").get("title").getAsString());
            JsonArray files = stored.getAsJsonArray("attachments");
            assertEquals(2, files.size());
            // Types follow pick order: the photo, picked first, is type 0 and the video is type 1.
            assertEquals(0, files.get(0).getAsJsonObject().get("type").getAsInt());
            assertEquals(1, files.get(1).getAsJsonObject().get("type").getAsInt());
            // jpeg() is called again and only lengths are compared, which relies on the same
            // bitmap compressing to the same size each time.
            assertTrue(download("images/" + files.get(0).getAsJsonObject().get("fileName").getAsString()).length == jpeg().length);

            // The row is found by the preview's title, and the click goes to the preview's image
            // view.
            row(app, "Latte art class").findViewById(R.id.photo).performClick(); // the preview's image, full screen
            app.until("the preview's image loaded", s -> s.activity.endsWith("FullscreenImageActivity")
                    && AppDriver.bitmapIn(app.activity().findViewById(R.id.touchImage)) != null);
        } finally {
            // Stopping the site in finally frees its port even when an assertion fails.
            site.stop(0);
        }
    }

    @Test
    public void editPostStoresTheNewText() throws Exception {
        try (AppDriver app = AppDriver.launch(0)) {
            app.signIn("anna@example.com", "secret1");
            row(app, OWN_POST).findViewById(R.id.three_dots_menu).performClick();
            app.choose(app.activity().getString(R.string.EDIT));
            app.until("the edit screen", s -> app.shown(R.id.sendImage) != null);
            EditText text = (EditText) app.shown(R.id.commentText);
            // The edit screen must open prefilled with the post's current text.
            assertEquals(OWN_POST, text.getText().toString());
            text.setText("Updated: the best work caf\u00e9s in town.");
            // Removing the preview here is why the stored openGraph is checked below to be missing
            // or JSON null.
            app.shown(R.id.button_remove).performClick(); // the link preview removed
            app.shown(R.id.sendImage).performClick();
            app.until("back on the feed", s -> app.shown(R.id.sendImage) == null);
            assertEquals(app.activity().getString(R.string.FEED_WAS_EDITED), ShadowToast.getTextOfLatestToast());
            row(app, "Updated: the best work caf\u00e9s in town.");
            // storedFeed re-reads every page of the feed on each call, so the two reads see the
            // backend as it is now.
            assertEquals("Updated: the best work caf\u00e9s in town.", storedFeed(13).get("description").getAsString());
            JsonElement preview = storedFeed(13).get("openGraph");
            assertTrue(String.valueOf(preview), preview == null || preview.isJsonNull());
        }
    }

    @Test
    public void deletePostAfterConfirming() throws Exception {
        try (AppDriver app = AppDriver.launch(0)) {
            app.signIn("anna@example.com", "secret1");
            row(app, OWN_POST).findViewById(R.id.three_dots_menu).performClick();
            app.choose(app.activity().getString(R.string.DELETE));
            // The confirm dialog's button carries the same Delete label as the menu item, so tapIn
            // limits the search to the dialog.
            app.tapIn(AppDriver.dialog(), app.activity().getString(R.string.DELETE));
            app.until("the feed without the post", s -> !s.page.toString().contains(OWN_POST));
            // storedFeed returns null when no served post has the id, which is how deletion shows
            // up.
            assertEquals(null, storedFeed(13));
        }
    }

    @Test
    public void likeIsStoredOnTheServer() throws Exception {
        try (AppDriver app = AppDriver.launch(0)) {
            app.signIn("carla@example.com", "secret3");
            // The count starts at one like, so the click must raise it to two, both on screen and
            // in the backend.
            assertTrue(AppDriver.texts(row(app, LATTE)).contains("1 like"));
            row(app, LATTE).findViewById(R.id.like_button).performClick();
            // One step lets the click's work run; row is looked up again afterwards because the
            // RecyclerView may have rebound the view.
            app.step();
            assertTrue(AppDriver.texts(row(app, LATTE)).toString(), AppDriver.texts(row(app, LATTE)).contains("2 likes"));
            assertEquals(2, storedFeed(2).get("amountOfLikes").getAsInt());
        }
    }

    @Test
    public void likesListOpensTheLikersProfile() throws Exception {
        try (AppDriver app = AppDriver.launch(0)) {
            app.firstPage();
            row(app, LATTE).findViewById(R.id.likes_button).performClick();
            app.until("the likers", s -> s.page.toString().contains("Ben Cohen"));
            app.tap("Ben Cohen");
            // The wait needs three things: the feed text gone, the name shown, and no
            // view_profile_button, which together tell the profile screen apart from the likers
            // list.
            AppStart.Screen profile = app.until("Ben's profile", s -> !s.page.contains(LATTE) && s.toString().contains("Ben Cohen")
                    && app.shown(R.id.view_profile_button) == null);
            assertTrue(profile.toString(), profile.toString().contains("Ben Cohen"));
        }
    }

    @Test
    public void commentsListAddEditDelete() throws Exception {
        try (AppDriver app = AppDriver.launch(0)) {
            app.signIn("carla@example.com", "secret3");
            View latte = row(app, LATTE), count = latte.findViewById(R.id.comments_count);
            // The author line must lie above the media in the row's layout.
            assertTrue("the author line first", latte.findViewById(R.id.user_info).getTop() < latte.findViewById(R.id.media_container).getTop());
            assertEquals("1 comment", ((TextView) count).getText().toString()); // as many as the list shows
            // touch sends events at the view's on-screen position, so inList first scrolls the
            // count fully into the list.
            app.touch(inList(app, count)); // a tap at the count's place opens the comments
            app.until("the comments", s -> s.page.toString().contains("Looks delicious!"));
            View post = app.find(LATTE), bens = commentRow(app, "Looks delicious!");
            int[] postAt = new int[2], commentAt = new int[2];
            post.getLocationInWindow(postAt);
            bens.getLocationInWindow(commentAt);
            android.graphics.Rect visible = new android.graphics.Rect();
            // The post must be entirely visible (visible height equal to its full height) and the
            // first comment must start at or below the post's bottom edge.
            assertTrue("the whole post above its first comment", post.getGlobalVisibleRect(visible)
                    && visible.height() == post.getHeight() && commentAt[1] >= postAt[1] + post.getHeight());
            // Comments the signed-in user did not write show no More entry.
            assertFalse("no More where Ben's comment has no menu", AppDriver.texts(bens).contains("More"));

            ((EditText) app.shown(R.id.commentText)).setText("Great taste");
            // The Send word is touched at its place rather than clicked through a listener, as a
            // finger would.
            app.touch(app.find("Send")); // the word of the send mark, tapped at its place
            app.until("the new comment", s -> s.page.toString().contains("Great taste"));
            assertEquals(app.activity().getString(R.string.COMMENT_WAS_POSTED), ShadowToast.getTextOfLatestToast());
            View added = commentRow(app, "Great taste"), field = app.shown(R.id.commentText);
            int[] addedAt = new int[2], fieldAt = new int[2];
            added.getLocationInWindow(addedAt);
            field.getLocationInWindow(fieldAt);
            // After sending, the new comment must be fully on screen and end no lower than the top
            // of the input field.
            assertTrue("the new comment on screen above the field", added.getGlobalVisibleRect(visible)
                    && visible.height() == added.getHeight() && addedAt[1] + added.getHeight() <= fieldAt[1]);

            // Tapping More opens the comment's menu; the Edit choice then loads the comment back
            // into the same input field.
            app.touch(AppDriver.withText(commentRow(app, "Great taste"), "More")); // the menu's word, tapped at its place
            app.choose(app.activity().getString(R.string.EDIT));
            assertEquals("Great taste", ((EditText) app.shown(R.id.commentText)).getText().toString());
            ((EditText) app.shown(R.id.commentText)).setText("Great taste, really");
            // Saving an edit uses the save button, not the send mark used for a new comment.
            app.shown(R.id.save).performClick();
            app.until("the edited comment", s -> s.page.toString().contains("Great taste, really"));
            assertTrue(storedComments(2).contains("Great taste, really"));

            // This time the menu is opened by its view id rather than by touching the More word.
            commentRow(app, "Great taste, really").findViewById(R.id.menu_button).performClick();
            app.choose(app.activity().getString(R.string.DELETE));
            app.until("the comment gone", s -> !s.page.toString().contains("Great taste, really") && s.page.toString().contains("Looks delicious!"));
            // Checking for "Great taste" also covers the edited text, since it contains that
            // phrase.
            assertFalse(storedComments(2).contains("Great taste"));
        }
    }

    @Test
    public void blueberryOwnPostIsEditedAndDeletedByASwipe() throws Exception {
        try (AppDriver app = AppDriver.launch(4363)) {
            app.signInFromChat("anna@example.com", "secret1");
            app.openMenu();
            app.tap("News");
            // On this app the row's own post shows no More; its actions are reached by swiping
            // instead.
            assertFalse("no More on one's own post", AppDriver.texts(row(app, OWN_POST)).contains("More"));
            // Swiping right uncovers Edit on the row's left side; swiping left, below, uncovers
            // Delete on the right.
            swipe(app, row(app, OWN_POST), 1); // the row slides right: Edit on its left side
            app.touch(inList(app, AppDriver.shown(row(app, OWN_POST), R.id.edit_feed)));
            app.until("the edit screen", s -> app.shown(R.id.sendImage) != null);
            assertEquals(OWN_POST, ((EditText) app.shown(R.id.commentText)).getText().toString());
            // Backing out of the edit screen leaves the post unchanged before the delete half of
            // the test.
            back(app);
            app.until("the feed again", s -> app.shown(R.id.sendImage) == null && app.shown(R.id.recycler_view) != null);

            swipe(app, row(app, OWN_POST), -1); // slides left: Delete on its right side
            app.touch(inList(app, AppDriver.shown(row(app, OWN_POST), R.id.delete_feed)));
            app.tapIn(AppDriver.dialog(), app.activity().getString(R.string.DELETE));
            app.until("the feed without the post", s -> !s.page.toString().contains(OWN_POST));
            // The deletion reaches the backend's store after the screen updates, so this polls for
            // up to 50 steps before the final check.
            for (int i = 0; i < 50 && BackendServer.list(4363, "feeds").toString().contains(OWN_POST); i++) app.step();
            assertFalse(BackendServer.list(4363, "feeds").toString().contains(OWN_POST)); // 4363's own store
        }
    }

    @Test
    public void reportPostWithAReason() throws Exception {
        try (AppDriver app = AppDriver.launch(0)) {
            // Report is started while signed out: the flow goes through sign-up, then sign-in, and
            // must return to a fresh report screen.
            app.firstPage(); // signed out: Report asks to sign in first, then the screen shows again
            row(app, LATTE).findViewById(R.id.three_dots_menu).performClick();
            app.choose(app.activity().getString(R.string.REPORT_POST));
            app.until("the report screen", s -> app.shown(R.id.reportButton) != null);
            app.shown(R.id.reportOption2).performClick();
            app.shown(R.id.reportButton).performClick();
            app.until("the sign-up pane", s -> app.shown(R.id.goToSignInBtn) != null);
            app.shown(R.id.goToSignInBtn).performClick();
            app.submitSignIn("ben@example.com", "secret2");
            app.until("the report screen again", s -> app.shown(R.id.reportButton) != null);
            // The reason is picked again because the report screen shown after sign-in is new and
            // does not keep the first choice.
            app.shown(R.id.reportOption3).performClick(); // the reason changed on the new screen
            app.shown(R.id.reportButton).performClick();
            app.until("back on the feed", s -> app.shown(R.id.reportButton) == null);
            assertEquals(app.activity().getString(R.string.FEED_WAS_REPORTED), ShadowToast.getTextOfLatestToast());
            // Only one report is stored, the one sent after sign-in.
            assertEquals(1, storedFeed(2).get("amountOfReports").getAsInt());
            // The stored reason must be the one chosen on the second report screen, not the first.
            assertEquals(2, BackendServer.list(4362, "feeds").get(1).getAsJsonObject().getAsJsonArray("_reports").get(0).getAsJsonObject().get("reason").getAsInt());
        }
    }

    @Test
    public void shareTextAndImagePosts() throws Exception {
        try (AppDriver app = AppDriver.launch(0)) {
            app.firstPage();
            // Drains intents left from earlier steps so app.shared() sees only the shares below.
            leftIntents(app);
            row(app, WELCOME).findViewById(R.id.share_button).performClick();
            Intent text = app.shared();
            assertEquals("text/plain", text.getType());
            // A text post shares its text, a newline, then the post's share link.
            assertEquals(WELCOME + "\nhttps://share.example/feed/1", text.getStringExtra(Intent.EXTRA_TEXT));

            row(app, LATTE).findViewById(R.id.share_button).performClick();
            Intent image = app.shared();
            assertEquals("image/*", image.getType());
            assertEquals(LATTE + "\nhttps://share.example/feed/2", image.getStringExtra(Intent.EXTRA_TEXT));
            Uri stream = image.getParcelableExtra(Intent.EXTRA_STREAM);
            // An image share carries a stream whose file is non-empty, so the app must have
            // written the image to a file before sharing.
            assertTrue(stream.toString(), new File(stream.getPath()).length() > 0);

            // rowWith finds the first row holding a shown video view, scrolling as needed.
            rowWith(app, R.id.video_view).findViewById(R.id.share_button).performClick(); // the barista's video
            Intent video = app.shared();
            assertEquals("video/*", video.getType());
            assertTrue(new File(((Uri) video.getParcelableExtra(Intent.EXTRA_STREAM)).getPath()).length() > 0);
        }
    }

    @Test
    public void feedItemsOpenTheirTargetsInTheApp() throws Exception {
        try (AppDriver app = AppDriver.launch(0)) {
            app.firstPage();
            // Each item type is opened from its own button; back returns to the feed so the next
            // rowWith searches the list again.
            rowWith(app, R.id.details_button).findViewById(R.id.details_button).performClick();
            app.until("the event details", s -> s.page.contains("Coffee tasting") && app.shown(R.id.recycler_view) == null);
            back(app);
            rowWith(app, R.id.product_buy).findViewById(R.id.product_buy).performClick();
            app.until("the product details", s -> app.shown(R.id.recycler_view) == null && s.page.toString().contains("House Blend Beans"));
            back(app);
            rowWith(app, R.id.book_now).findViewById(R.id.book_now).performClick();
            app.until("the booking calendar", s -> app.shown(R.id.recycler_view) == null);
            back(app);
            ((RecyclerView) app.shown(R.id.recycler_view)).scrollToPosition(0);
            app.step();
            View youtube = rowWith(app, R.id.imageView).findViewById(R.id.imageView); // the YouTube post
            while (!youtube.hasOnClickListeners()) youtube = (View) youtube.getParent();
            youtube.performClick();
            app.until("the video page", s -> s.activity.endsWith("FullscreenWebViewActivity"));
            // Every extra value is collected so the check does not depend on the key the app uses
            // for the video link.
            Bundle extras = app.activity().getIntent().getExtras();
            List<Object> values = new ArrayList<>();
            for (String key : extras.keySet()) values.add(extras.get(key));
            assertTrue(values.toString(), values.contains("https://www.youtube.com/watch?v=aqz-KE-bpKQ"));
        }
    }

    @Test
    public void feedEventRowOpensTheEventsPlaceOnTheMap() throws Exception {
        try (AppDriver app = AppDriver.launch(0)) {
            app.firstPage();
            // inList scrolls the event row's address fully into view before its text is read and
            // touched.
            View location = inList(app, rowWith(app, R.id.details_button).findViewById(R.id.location)); // the event post's address
            assertTrue(AppDriver.texts(location).toString(), AppDriver.texts(location).toString().contains("12 King George St, Jerusalem"));
            // A touch at the address's position, not performClick, has to reach the map.
            app.touch(location); // a finger on it
            app.until("the event's map", s -> s.activity.endsWith(".MapActivity"));
        }
    }

    @Test
    public void feedItemsOpenCouponLinkAndPhoto() throws Exception {
        try (AppDriver app = AppDriver.launch(0)) {
            app.firstPage();
            // Copying a coupon must put its code on the clipboard and show a toast.
            rowWith(app, R.id.copyButton).findViewById(R.id.copyButton).performClick(); // the first coupon: free shipping
            ClipboardManager clipboard = (ClipboardManager) app.activity().getSystemService(Context.CLIPBOARD_SERVICE);
            assertEquals("FREESHIP", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
            assertEquals(app.activity().getString(R.string.COUPON_COPIED), ShadowToast.getTextOfLatestToast());

            // Drains earlier intents so the loop below sees only what the preview click sends.
            leftIntents(app);
            View og = row(app, "Best work caf\u00e9s").findViewById(R.id.ogi_view); // the link preview
            while (!og.hasOnClickListeners()) og = ((ViewGroup) og).getChildAt(0);
            og.performClick();
            Intent view = null;
            // The last ACTION_VIEW intent sent wins; when none is sent, the assertion compares
            // against "null".
            for (Intent i : leftIntents(app)) if (Intent.ACTION_VIEW.equals(i.getAction())) view = i;
            assertEquals("https://example.com/cafes", String.valueOf(view == null ? null : view.getData()));

            ((RecyclerView) app.shown(R.id.recycler_view)).scrollToPosition(0);
            app.step();
            row(app, LATTE).findViewById(R.id.photo).performClick();
            app.until("the photo full screen", s -> s.activity.endsWith("FullscreenImageActivity"));
        }
    }

    // ---- acting as the user -------------------------------------------------------------------

    /** The feed row that shows the text, scrolled into view. */
    private static View row(AppDriver app, String text) throws Exception {
        // Each pass looks for the text anywhere in the window, climbs to the direct child of a
        // RecyclerView, and otherwise scrolls a third of a screen and steps; after 60 passes it
        // fails with a dump of the screen.
        RecyclerView list = app.activity().findViewById(R.id.recycler_view);
        for (int i = 0; i < 60; i++) {
            View view = AppDriver.withText(app.activity().getWindow().getDecorView(), text);
            while (view != null && !(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
            if (view != null) return view;
            list.scrollBy(0, list.getHeight() / 3);
            app.step();
        }
        throw new AssertionError("no row shows '" + text + "': " + AppStart.read(app.activity(), false));
    }

    /** The first feed row that holds a shown view with the id, scrolled into view. */
    private static View rowWith(AppDriver app, int id) throws Exception {
        RecyclerView list = app.activity().findViewById(R.id.recycler_view);
        for (int i = 0; i < 60; i++) {
            for (int c = 0; c < list.getChildCount(); c++) {
                // A row counts only when its bottom is within the list's height, so a row cut off
                // at the bottom edge is skipped until it scrolls fully in.
                if (AppDriver.shown(list.getChildAt(c), id) != null && list.getChildAt(c).getBottom() <= list.getHeight()) return list.getChildAt(c);
            }
            list.scrollBy(0, list.getHeight() / 3);
            app.step();
        }
        throw new AssertionError("no row has the view " + id);
    }

    /** The view, the list scrolled so that all of it shows. */
    private static View inList(AppDriver app, View view) throws Exception {
        RecyclerView list = app.activity().findViewById(R.id.recycler_view);
        int[] at = new int[2], top = new int[2];
        view.getLocationInWindow(at);
        list.getLocationInWindow(top);
        // below is how far the view's bottom sticks out past the list's bottom and above is how
        // far its top sits above the list's top; e.g. with the list at y 100 and 500 tall, a view
        // at 560 and 80 tall gives below 40, so the list scrolls down 40.
        int below = at[1] + view.getHeight() - (top[1] + list.getHeight()), above = top[1] - at[1];
        if (below > 0 || above > 0) {
            // Only one direction is used; if below is positive it wins, even for a view taller
            // than the list.
            list.scrollBy(0, below > 0 ? below : -above);
            app.step();
        }
        return view;
    }

    /** Swipes the row sideways as a finger does, across its middle: direction 1 to the right, -1 to the left. */
    private static void swipe(AppDriver app, View row, int direction) throws Exception {
        // The swipe runs across the row's author line, first scrolled fully into view, so the
        // touch height falls inside the row.
        View decor = app.activity().getWindow().getDecorView(), place = inList(app, row.findViewById(R.id.user_info));
        int[] at = new int[2];
        place.getLocationInWindow(at);
        // The finger starts a third of the width off-centre against the direction; with a 720 px
        // wide window and direction 1 it starts at 120 and ten moves of 48 px end at 600, and
        // direction -1 runs from 600 to 120.
        float y = at[1] + place.getHeight() / 2f, from = decor.getWidth() / 2f - direction * decor.getWidth() / 3f;
        long down = android.os.SystemClock.uptimeMillis();
        // Moves are 16 ms apart and the lift comes at 200 ms, so the gesture reads as a drag
        // rather than a fling or a tap.
        decor.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, from, y, 0));
        float x = from;
        for (int i = 1; i <= 10; i++) {
            x = from + direction * i * decor.getWidth() / 15f;
            decor.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 16, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        decor.dispatchTouchEvent(MotionEvent.obtain(down, down + 200, MotionEvent.ACTION_UP, x, y, 0));
        app.step();
    }

    /** Goes back as the back key does. */
    private static void back(AppDriver app) throws Exception {
        app.activity().onBackPressed();
        // Five steps let the back navigation finish before the caller looks at the screen.
        for (int i = 0; i < 5; i++) app.step();
    }

    /** The row of the comments list that shows the text. */
    private static View commentRow(AppDriver app, String text) {
        View view = AppDriver.withText(app.activity().getWindow().getDecorView(), text);
        while (view != null && !(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
        // Unlike row, this does not scroll: the comment must already be on screen.
        if (view == null) throw new AssertionError("no comment '" + text + "'");
        return view;
    }

    /** The intents the app sent out to other apps (or started for a result) since the last call. */
    private static List<Intent> leftIntents(AppDriver app) {
        List<Intent> intents = new ArrayList<>();
        // Each call removes what it returns from the shadow's queue, so a second call gives back
        // only intents sent after the first.
        for (ShadowActivity.IntentForResult i; (i = shadowOf(app.activity()).getNextStartedActivityForResult()) != null; ) {
            intents.add(i.intent);
        }
        return intents;
    }

    /** Taps the attach button and plays the gallery app: it answers the picker with the file. */
    private static void pick(AppDriver app, int button, String action, String type, File file) throws Exception {
        // The gallery activity is registered with a filter for the action, the DEFAULT and
        // OPENABLE categories and the MIME type, so the app finds an activity that handles its
        // picker intent.
        ComponentName gallery = new ComponentName("com.example.gallery", "com.example.gallery.Pick");
        ShadowPackageManager pm = shadowOf(app.activity().getPackageManager());
        pm.addActivityIfNotPresent(gallery);
        IntentFilter filter = new IntentFilter(action);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addCategory(Intent.CATEGORY_OPENABLE);
        filter.addDataType(type);
        pm.addIntentFilterForActivity(gallery, filter);
        // Drains earlier intents so only the picker intent from this button is answered.
        leftIntents(app);
        app.shown(button).performClick();
        // Steps up to 20 times waiting for an intent with the same action and type, then answers
        // it with RESULT_OK and the file's URI, and gives the app five steps to take it in.
        for (int n = 0; n < 20; n++) {
            app.step();
            for (Intent i : leftIntents(app)) {
                if (action.equals(i.getAction()) && type.equals(i.getType())) {
                    shadowOf(app.activity()).receiveResult(i, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
                    for (int k = 0; k < 5; k++) app.step();
                    return;
                }
            }
        }
        // Reached when no matching picker intent appeared within 20 steps.
        throw new AssertionError("no picker opened for " + type);
    }

    private static File file(String name, byte[] bytes) throws Exception {
        // Files go in the app's cache directory, so the app can read them back through the file
        // URI.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Files.write(file.toPath(), bytes);
        return file;
    }

    private static byte[] jpeg() {
        // A 64 by 48 bitmap filled with one colour and compressed as JPEG at quality 90 gives a
        // small, valid image.
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(190, 140, 90));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    // ---- what the backend stored (read through its API, as another client would) ---------------

    /** The feed as the backend serves it (all pages). */
    private static JsonArray storedFeeds() throws Exception {
        JsonArray all = new JsonArray();
        // The first request has no cursor; each later one passes the id of the last post gathered,
        // and the loop stops when the page says isLast or comes back empty.
        String cursor = "";
        while (true) {
            JsonObject page = AppDriver.call("GET", "v2/Feed/App/Pagination" + cursor, null, null, null);
            all.addAll(page.getAsJsonArray("data"));
            if (page.get("isLast").getAsBoolean() || page.getAsJsonArray("data").size() == 0) return all;
            cursor = "?feedId=" + all.get(all.size() - 1).getAsJsonObject().get("id").getAsInt();
        }
    }

    private static JsonObject storedFeed(int id) throws Exception {
        for (JsonElement f : storedFeeds()) {
            if (f.getAsJsonObject().get("id").getAsInt() == id) return f.getAsJsonObject();
        }
        return null;
    }

    private static String storedComments(int feedId) throws Exception {
        // The comments come back as raw JSON text, so the callers simply check which comment texts
        // it contains.
        return AppDriver.call("GET", "Feed/" + feedId + "/CommentsPaginated", null, null, null).toString();
    }

    private static byte[] download(String path) throws Exception {
        // Reads the uploaded file straight from the backend's uploads path, not through the app.
        try (InputStream in = new URL(BackendServer.url() + "/api/uploads/" + path).openStream()) {
            return in.readAllBytes();
        }
    }

    @Test
    public void longVideoIsTrimmedForANewPost() throws Exception {
        try (AppDriver app = AppDriver.launch(0)) {
            app.signIn("anna@example.com", "secret1");
            app.shown(R.id.menu_item_add_feed).performClick();
            app.until("the new post screen", s -> app.shown(R.id.sendImage) != null);
            File video = file("long.mp4", "a long video".getBytes(StandardCharsets.UTF_8)); // as the host's media framework reads it:
            // The shadows report a 40000 ms video with one video/avc track and the same duration
            // for playback, which is long enough for the app to open the trimmer.
            ShadowMediaMetadataRetriever.addMetadata(video.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "40000");
            ShadowMediaExtractor.addTrack(DataSource.toDataSource(video.getPath()), MediaFormat.createVideoFormat("video/avc", 16, 16), new byte[64]);
            ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(40000, 0));
            pick(app, R.id.pickVideos, Intent.ACTION_GET_CONTENT, "video/*", video);
            app.until("the trimmer", s -> s.activity.endsWith("VideoTrimmerActivity"));
            // Accepting the trimmer with OK should bring back the new post screen with the cut
            // video attached.
            app.tap(app.activity().getString(android.R.string.ok));
            app.until("the new post again", s -> s.activity.endsWith("MenuActivity"));
            app.until("the trimmed video attached", s -> ((RecyclerView) app.shown(R.id.attachmentsRecycler)).getAdapter().getItemCount() == 1);

            ((EditText) app.shown(R.id.commentText)).setText("Our roaster, the short cut");
            app.shown(R.id.sendImage).performClick();
            app.until("back on the feed", s -> s.page.toString().contains("Our roaster, the short cut"));
            // Index 1 again skips the pinned post; type 1 marks the stored attachment as a video.
            JsonObject file = storedFeeds().get(1).getAsJsonObject().getAsJsonArray("attachments").get(0).getAsJsonObject();
            assertEquals(1, file.get("type").getAsInt());
        }
    }
}
