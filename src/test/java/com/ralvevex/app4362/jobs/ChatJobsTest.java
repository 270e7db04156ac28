/*
 * Drives the chat screens end to end under Robolectric with a paused main looper. Each test
 * launches the app through AppDriver, signs in from the Chat entry, then acts only by taps, typing
 * and scrolling, waiting on the screen lines that AppStart.read returns. The other side of a
 * conversation is played over HTTP, by BackendServer.adminMessage or by AppDriver.call with a
 * second user's token, and results are checked both on screen and in the backend's stored JSON.
 * Tests that expect live delivery call startChatService after sign-in, because Robolectric only
 * records a started service. Attachments come from the Gallery provider, which serves the files
 * galleryFile writes, and pick plays the external picker that hands back their content Uris.
 */
package com.ralvevex.app4362;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.location.LocationManager;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPackageManager;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.SubscriberExceptionEvent;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import backend.BackendServer;
import com.ralvevex.app4362.service.ChatService;

/**
 * Jobs I: chat history, the support room (send, receive), real time through ChatService and the
 * backend's hub (the admin's side played by BackendServer.adminMessage), the unread counters. Seed app 4362.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ChatJobsTest {

    /**
     * Walks one support conversation through a full cycle: the history rows, a sent message, an
     * admin reply pushed over the hub, an unread count that appears only when a reply lands while
     * the room is closed, and a reload that must still hold both sides.
     */
    @Test
    public void supportChatSendsAndReceivesInRealTimeWithUnreadCounters() throws Exception {
        // Seed 0 talks to backend tenant 4362, the id that adminMessage uses below;
        // try-with-resources closes the driver even when an assertion fails.
        try (AppDriver app = AppDriver.launch(0)) {
            app.signInFromChat("anna@example.com", "secret1"); // signed out, Chat asks to sign in and then shows the history
            // A page line joins one row's texts with " | ", so this single string checks the row's
            // name, last message, day label and unread count together.
            AppStart.Screen history = app.until("the history", s -> s.page.contains("Ralve Support | Our new menu is out, take a look! | Yesterday | 1"));
            assertTrue(history.page.toString(), history.page.contains("Ben Cohen | Sure, I signed up. | Yesterday | 1"));
            // getLocationInWindow fills x at index 0 and y at index 1; a larger y is lower on
            // screen.
            int[] name = new int[2], message = new int[2];
            app.find("Ralve Support").getLocationInWindow(name);
            app.find("Our new menu is out, take a look!").getLocationInWindow(message);
            assertTrue("the last message shows under the name", message[1] > name[1]);
            // Started before the room opens so the hub connection is live when the admin answers.
            startChatService(app);

            app.tap("Ralve Support");
            // Accepts the seeded reply either as the exact row with its time or as any line that
            // starts with its text.
            app.until("the room", s -> s.page.contains("Yes, we do, for every drink. | 09:05") || s.page.stream().anyMatch(l -> l.startsWith("Yes, we do, for every drink.")));
            send(app, "Two lattes please");
            // The " |" suffix requires the row's trailing part, so a line holding only the bare
            // text does not satisfy the wait.
            app.until("the sent message", s -> s.page.stream().anyMatch(l -> l.startsWith("Two lattes please |")));

            // The reply reaches the open room only through the running ChatService; nothing here
            // reloads the room.
            BackendServer.adminMessage(4362, "701", "Ready in five minutes"); // the admin answers over the hub
            app.until("the answer in the room", s -> s.page.stream().anyMatch(l -> l.startsWith("Ready in five minutes |")));

            // The reply was shown in the open room, so the history row for it ends at "Today" with
            // no count.
            app.activity().onBackPressed(); // seen in the room: no unread count
            app.until("the history", s -> s.page.contains("Ralve Support | Ready in five minutes | Today"));
            // This one arrives while the history is showing, so its row must end in "| 1".
            BackendServer.adminMessage(4362, "701", "Anything else?");
            app.until("the unread answer", s -> s.page.contains("Ralve Support | Anything else? | Today | 1")); // the drawer's count: unreadBadge...

            app.tap("Ralve Support"); // loaded from the server again: both sides kept
            app.until("the reloaded room", s -> s.page.stream().anyMatch(l -> l.startsWith("Anything else? |")));
            // After the reload the list is read position by position, because only rows attached
            // to the RecyclerView appear in a page read.
            android.support.v7.widget.RecyclerView messages = (android.support.v7.widget.RecyclerView) app.shown(R.id.recycler);
            java.util.List<String> all = new java.util.ArrayList<>();
            // Each position is scrolled to and a frame stepped before reading, and all lines are
            // gathered into one list, so the earlier sent message counts even if it is far up the
            // list.
            for (int i = 0; i < messages.getAdapter().getItemCount(); i++) { // scrolled through, as a user reads back
                messages.scrollToPosition(i);
                app.step();
                all.addAll(AppStart.read(app.activity(), false).page);
            }
            assertTrue(all.toString(), all.stream().anyMatch(l -> l.startsWith("Two lattes please |")));
        }
    }

    /** History search → a user without a conversation → the new room; the first message makes the conversation on the server. */
    @Test
    public void searchFindsANewUserAndTheFirstMessageStartsTheConversation() throws Exception {
        try (AppDriver app = AppDriver.launch(0)) {
            // Failures collects the SubscriberExceptionEvent that the default EventBus posts when
            // a subscriber throws; registering before sign-in covers every handler run during the
            // test.
            Failures failures = new Failures();
            EventBus.getDefault().register(failures);
            app.signInFromChat("anna@example.com", "secret1");
            app.until("the history", s -> s.page.stream().anyMatch(l -> l.startsWith("Ralve Support |")));
            app.shown(R.id.menu_item_search_user).performClick();
            app.until("the search", s -> s.page.contains("Search"));
            EditText query = null;
            // Breadth-first walk of the fragment container; it never breaks, so the last shown
            // EditText in that order is used, and if none is shown query stays null and setText
            // throws, failing the test.
            for (ArrayDeque<View> views = new ArrayDeque<>(java.util.Collections.singleton(app.activity().findViewById(R.id.fragment_container))); !views.isEmpty(); ) {
                View view = views.poll();
                if (view instanceof EditText && view.isShown()) query = (EditText) view;
                if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) views.add(((ViewGroup) view).getChildAt(i));
            }
            query.setText("Ben"); // anna already talks with ben: he shows once, as her conversation (I2)
            AppStart.Screen ben = app.until("ben found", s -> s.page.stream().anyMatch(l -> l.startsWith("Ben Cohen")));
            // Exactly one row may start with that name; a second would mean the search listed the
            // existing conversation and the user entry both.
            assertEquals(ben.toString(), 1, ben.page.stream().filter(l -> l.startsWith("Ben Cohen")).count());
            // With the looper paused, nothing posted for "C" runs before "Carla" replaces it, so
            // only one search goes out; a search for "C" would also match "Cohen", which the next
            // assertion rules out.
            query.setText("C");
            query.setText("Carla"); // typed on before the search for "C" was sent: only Carla's name is searched
            AppStart.Screen carla = app.until("the found user", s -> s.page.contains("Carla Diaz"));
            assertFalse(carla.toString(), carla.page.stream().anyMatch(l -> l.startsWith("Ben Cohen")));
            app.tap("Carla Diaz");
            // A new room has no messages to wait for, so the message field stands for the room
            // being open.
            app.until("the new room", s -> s.page.contains("Carla Diaz") && app.shown(R.id.message_et) != null);
            send(app, "Hi Carla");
            app.until("the sent message", s -> s.page.stream().anyMatch(l -> l.startsWith("Hi Carla |")));

            // Two back presses: room to search, then search to the history, which must now list
            // the new conversation.
            app.activity().onBackPressed(); // back through the search to the history, reloaded from the server
            app.until("the search", s -> s.page.contains("Search"));
            app.activity().onBackPressed();
            app.until("the history with Carla", s -> s.page.stream().anyMatch(l -> l.startsWith("Carla Diaz | Hi Carla")));
            assertTrue(failures.thrown.toString(), failures.thrown.isEmpty()); // the new room opened without a failing handler
        }
    }

    /** A user with no conversations starts one with the business: the empty history's Start chat, tapped at its place. */
    @Test
    public void emptyHistoryStartsTheChatWithTheBusiness() throws Exception {
        try (AppDriver app = AppDriver.launch(0)) {
            // This seeded account has no conversations, so the history shows its empty state.
            app.signInFromChat("carla@example.com", "secret3");
            // waitFor returns the view once it is non-null; touch taps at its screen place, so
            // layout and hit testing take part rather than a direct performClick.
            app.touch(app.waitFor("the empty history's Start chat", () -> app.shown(R.id.start_chat)));
            app.until("the room", s -> app.shown(R.id.message_et) != null);
        }
    }

    /** Types into the room's message field and taps its send button (the last button of the input row). */
    private static void send(AppDriver app, String text) throws Exception {
        // Callers must have a room open; shown returns the visible message field.
        EditText edit = (EditText) app.shown(R.id.message_et);
        edit.setText(text);
        // The send button is taken to be the last child of the field's parent row.
        ViewGroup row = (ViewGroup) edit.getParent();
        row.getChildAt(row.getChildCount() - 1).performClick();
        // One frame runs the work the click posted on the paused looper before the caller starts
        // waiting.
        app.step();
    }

    /** Runs ChatService as the host would, for the last start the app asked for (ChatService.tryConnect). */
    private static void startChatService(AppDriver app) {
        // Drains Robolectric's record of started services and keeps the newest intent; if the app
        // asked for none, last stays null and the service is built with a null intent.
        Intent intent, last = null;
        while ((intent = shadowOf(app.activity().getApplication()).getNextStartedService()) != null) last = intent;
        // create then startCommand with flags 0 and start id 1 runs the service through the same
        // lifecycle the system would.
        Robolectric.buildService(ChatService.class, last).create().startCommand(0, 1);
    }

    /**
     * I4 in Blueberry: the room pages back to the first message (48 messages, pages of 20), an own message is
     * edited, a photo message is removed with its remove button, and a send the server refuses is retried.
     */
    @Test
    public void roomPagesBackEditsRemovesAndRetriesAFailedSend() throws Exception {
        // Registers Gallery under the authority that pick puts in its content Uris, so the app's
        // resolver reaches it.
        Robolectric.setupContentProvider(Gallery.class, "com.example.gallery");
        try (AppDriver app = AppDriver.launch(4363)) {
            // With the seeded messages the room holds 48, so at pages of 20 the history arrives in
            // three loads: 20, 20 and 8.
            for (int i = 1; i <= 45; i++) BackendServer.adminMessage(4363, "701", "Note " + i);
            app.signInFromChat("anna@example.com", "secret1");
            app.tap("Ralve Support");
            // The newest note is on the first page; the oldest ones need paging back.
            app.until("the room", s -> s.page.stream().anyMatch(l -> l.startsWith("Note 45 |")));
            RecyclerView messages = (RecyclerView) app.shown(R.id.recycler);
            // Position 0 is the newest row, so scrolling to the last adapter position pulls the
            // next older page; waitFor repeats until the first seeded message is among the list's
            // texts.
            app.waitFor("the first message", () -> { // the user scrolls up, page after page
                messages.scrollToPosition(messages.getAdapter().getItemCount() - 1);
                return AppDriver.texts(messages).contains("Hi! Do you have oat milk?") ? true : null;
            });
            // Back to the newest rows so the sent message's row is attached where row can find it.
            messages.scrollToPosition(0);

            send(app, "Two lattes please");
            app.until("the sent message", s -> s.page.stream().anyMatch(l -> l.contains("Two lattes please |")));
            // Tapping the row's edit label puts its text back in the field; sending then replaces
            // that message instead of adding one.
            app.tapIn(row(app, "Two lattes please"), app.activity().getString(R.string.label_edit_message_button));
            assertEquals("Two lattes please", ((EditText) app.shown(R.id.message_et)).getText().toString());
            send(app, "Three lattes please");
            // Both conditions are needed: the new text present and the old text gone from every
            // line.
            app.until("the edited message", s -> s.page.stream().anyMatch(l -> l.contains("Three lattes please |"))
                    && s.page.stream().noneMatch(l -> l.contains("Two lattes please")));

            // The photo gets real JPEG bytes so the app can decode it.
            pick(app, "Photo gallery", "image/*", galleryFile("latte.jpg", jpeg()));
            app.waitFor("the sent photo", () -> app.shown(R.id.remove_message_button)).performClick();
            // waitFor needs a non-null result, hence true once the remove button is gone and null
            // while it remains.
            app.waitFor("the photo removed", () -> app.shown(R.id.remove_message_button) == null ? true : null);

            // conversation returns the backend's live object, so editing its member list changes
            // what the server checks on the next send.
            JsonArray members = conversation(4363, "701").getAsJsonArray("_memberIds");
            // Dropping the first member makes the server refuse the signed-in user's next message,
            // which should leave a retry button on it.
            members.remove(0); // the server refuses Anna's next message
            send(app, "Is the terrace open?");
            View retry = app.waitFor("the retry button", () -> app.shown(R.id.retry_button));
            // Membership is put back before the retry so the retried send is accepted.
            members.add(11);
            retry.performClick();
            // Done only when the text shows and no retry button is left anywhere.
            app.until("the message sent on retry", s -> s.page.stream().anyMatch(l -> l.contains("Is the terrace open? |")) && app.shown(R.id.retry_button) == null);
        }
    }

    /**
     * I5 and L3 in Substance: a photo, a video, a voice message and a file are picked from other apps (content Uris)
     * and a place on the map, and sent; Ben sends each kind back, and each received one opens: the place in a maps app,
     * the file in the download manager, the voice message plays, the photo full screen, the video in the player.
     */
    @Test
    public void attachmentsOfEachKindAreSentAndReceivedOnesOpen() throws Exception {
        Robolectric.setupContentProvider(Gallery.class, "com.example.gallery");
        // Every MediaPlayer source reports a 5000 ms duration, so the voice progress bar and the
        // video seek bar below both end up with a max of 5000.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(5000, 0));
        try (AppDriver app = AppDriver.launch(0)) {
            app.signInFromChat("anna@example.com", "secret1");
            startChatService(app);
            app.tap("Ben Cohen");
            app.until("the room", s -> s.page.stream().anyMatch(l -> l.startsWith("Sure, I signed up. |")));
            // A password-grant token for the other participant, used to read and write
            // conversation 702 from that side.
            String ben = AppDriver.call("POST", "Token", null, "application/x-www-form-urlencoded",
                    "grant_type=password&username=ben@example.com&password=secret2").get("access_token").getAsString();
            File video = galleryFile("pour.mp4", new byte[]{1, 2, 3});
            // The video's bytes are placeholders; its length comes from the retriever shadow,
            // keyed by the file path.
            ShadowMediaMetadataRetriever.addMetadata(video.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "5000");
            // Each entry is the attach panel item, the picker's MIME type and the file name.
            String[][] picks = {{"Photo gallery", "image/*", "latte.jpg"}, {"Video", "video/*", "pour.mp4"},
                    {"Voice message", "audio/*", "note.m4a"}, {"File", "*/*", "menu.pdf"}};
            List<JsonObject> sent = new ArrayList<>();
            for (String[] p : picks) { // one at a time: each is sent before the next is picked
                // Only the photo needs decodable bytes; the others carry two placeholder bytes.
                pick(app, p[0], p[1], p[2].equals("pour.mp4") ? video : galleryFile(p[2], p[2].equals("latte.jpg") ? jpeg() : new byte[]{4, 5}));
                int count = sent.size() + 1;
                // Waits until the other side sees exactly one more message with attachments than
                // before; the server list replaces sent each time, newest first.
                sent = app.waitFor(p[2] + " sent", () -> {
                    List<JsonObject> found = new ArrayList<>();
                    try {
                        for (JsonElement m : AppDriver.call("GET", "v2/Chat/App/702", ben, null, null).getAsJsonArray("data")) {
                            if (m.getAsJsonObject().getAsJsonArray("attachments").size() > 0) found.add(m.getAsJsonObject());
                        }
                    } catch (Exception e) {
                        throw new AssertionError(e);
                    }
                    // A count above or below the expected one keeps the wait going.
                    return found.size() == count ? found : null;
                });
            }
            LocationManager locations = (LocationManager) app.activity().getSystemService(Context.LOCATION_SERVICE);
            // With the network provider enabled the map screen can receive the simulated fix.
            shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
            ((ViewGroup) app.shown(R.id.message_et).getParent()).getChildAt(0).performClick();
            app.step();
            app.tap("Location");
            app.waitFor("the map", () -> app.activity().getClass().getSimpleName().equals("MapActivity") ? true : null);
            android.location.Location here = new android.location.Location(LocationManager.NETWORK_PROVIDER);
            here.setLatitude(32.07);
            here.setLongitude(34.78);
            here.setTime(System.currentTimeMillis());
            shadowOf(locations).simulateLocation(here); // the device's fix: the map shows the place
            // A few frames let the map take the fix before the place is sent.
            for (int i = 0; i < 5; i++) app.step();
            app.shown(R.id.send_location_tv).performClick(); // the map closes and the room gets the place
            app.step();
            JsonObject place = app.waitFor("the place sent", () -> {
                try {
                    // Index 0 of the server's data is the newest message; its location turns into
                    // a JSON object only once the place has been sent.
                    JsonObject newest = AppDriver.call("GET", "v2/Chat/App/702", ben, null, null).getAsJsonArray("data").get(0).getAsJsonObject();
                    return newest.get("location").isJsonObject() ? newest.getAsJsonObject("location") : null;
                } catch (Exception e) {
                    throw new AssertionError(e);
                }
            });
            // Compared with a tolerance of 1e-6, since the value passes through double formatting.
            assertEquals(place.toString(), 32.07, place.getAsJsonObject("coordinates").get("latitude").getAsDouble(), 1e-6);
            assertTrue(place.toString(), !place.toString().contains(app.activity().getString(R.string.LOG_IN_TO_YOUR_ACCOUNT))); // no address found: none sent

            Set<String> names = new HashSet<>();
            // A set of display names makes the check independent of the order the server returned.
            for (JsonObject m : sent) names.add(m.getAsJsonArray("attachments").get(0).getAsJsonObject().get("displayName").getAsString());
            assertEquals(new HashSet<>(java.util.Arrays.asList("latte.jpg", "pour.mp4", "note.m4a", "menu.pdf")), names);

            // sent is newest first, so counting down from the end sends the oldest back first; the
            // index in randomId keeps each send distinct.
            for (int i = sent.size() - 1; i >= 0; i--) { // Ben sends each back, oldest first, then a place
                // The attachments JSON is reused as is, so the returned messages point at the
                // files just uploaded.
                AppDriver.call("POST", "Chat/App", ben, "application/json", "{\"conversationId\":\"702\",\"randomId\":\"ben-" + i
                        + "\",\"attachments\":" + sent.get(i).get("attachments") + "}");
            }
            AppDriver.call("POST", "Chat/App", ben, "application/json", "{\"conversationId\":\"702\",\"randomId\":\"ben-place\",\"attachments\":[],"
                    + "\"location\":{\"address\":\"Dizengoff 1\",\"coordinates\":{\"latitude\":32.08,\"longitude\":34.77}}}");
            RecyclerView messages = (RecyclerView) app.shown(R.id.recycler);
            // Position 0 is the newest row, where the place message lands.
            app.waitFor("the place", () -> { // the newest message, at the bottom
                messages.scrollToPosition(0);
                return AppDriver.texts(messages).contains("Dizengoff 1") ? true : null;
            });

            // received finds the row by its view holder's class, so only incoming messages of that
            // kind match.
            AppDriver.shown(received(app, "Location"), R.id.location_message_container).performClick();
            Intent maps = shadowOf(app.activity().getApplication()).getNextStartedActivity(); // to a maps app
            // The maps link carries six decimals, so 32.08 appears as 32.080000.
            assertTrue(maps.toUri(0), maps.getDataString().startsWith("geo:32.080000,34.770000"));
            AppDriver.shown(received(app, "SingleFile"), R.id.message_container).performClick();
            DownloadManager downloads = (DownloadManager) app.activity().getSystemService(Context.DOWNLOAD_SERVICE);
            // Exactly one download request must be queued for the file.
            app.waitFor("the download", () -> shadowOf(downloads).getRequestCount() == 1 ? true : null);
            View voice = received(app, "SingleAudio").findViewById(R.id.audio_view);
            ((ViewGroup) voice).getChildAt(0).performClick(); // its play button
            // The progress bar's max turns 5000, the provided duration, once playback starts.
            app.waitFor("the voice message playing", () -> ((android.widget.ProgressBar) ((ViewGroup) voice).getChildAt(1)).getMax() == 5000 ? true : null);
            AppDriver.shown(received(app, "SingleImage"), R.id.image_message).performClick();
            app.waitFor("the photo full screen", () -> app.activity().getClass().getSimpleName().equals("FullscreenImageActivity") ? true : null);
            app.activity().onBackPressed();
            app.waitFor("the room again", () -> app.shown(R.id.message_et));
            AppDriver.shown(received(app, "SingleVideo"), R.id.image_message).performClick();
            app.until("the video player", s -> s.activity.endsWith(".FullscreenVideoPlayerActivity")
                    && ((SeekBar) app.shown(R.id.seek_bar)).getMax() == 5000);
            // The play mark's drawable resource id is kept to compare after the touch; a different
            // id shows the toggle switched state.
            int art = shadowOf(app.shown(R.id.play_pause).getBackground()).getCreatedFromResId();
            app.touch(app.find("Play / pause")); // the mark's word, tapped at its place, plays or pauses
            assertTrue(art != shadowOf(app.shown(R.id.play_pause).getBackground()).getCreatedFromResId());
        }
    }

    /**
     * I6 in Substance: the drawer's unread count rises with the message that arrives; in a room Ben's seeing turns
     * the sent message's tick to seen, and his typing shows.
     */
    @Test
    public void unreadBadgeSeenTickAndTypingFollowTheOtherSide() throws Exception {
        try (AppDriver app = AppDriver.launch(0)) {
            app.signInFromChat("anna@example.com", "secret1");
            startChatService(app);
            app.openMenu();
            app.tap("News");
            app.until("the news", s -> s.page.stream().anyMatch(l -> l.startsWith("Ralve Café |")));
            // The like button's background is a GradientDrawable, whose default colour is read
            // from its ColorStateList.
            android.graphics.drawable.GradientDrawable like = (android.graphics.drawable.GradientDrawable) app.shown(R.id.like_button).getBackground();
            assertEquals("the history's badges leave the grey boxes grey", 0xFFE0E0E0, like.getColor().getDefaultColor());
            BackendServer.adminMessage(4362, "701", "Fresh croissants today");
            // s.drawer holds the navigation drawer's lines, so the count is checked on the Chat
            // entry while another page is shown.
            app.until("the unread badge", s -> s.drawer.contains("Chat | 1"));

            app.openMenu();
            app.tap("Chat");
            app.until("the history", s -> s.page.stream().anyMatch(l -> l.startsWith("Ben Cohen |")));
            app.tap("Ben Cohen");
            app.until("the room", s -> s.page.stream().anyMatch(l -> l.startsWith("Sure, I signed up. |")));
            // No typing mark before the other side types.
            assertNull(app.shown(R.id.is_typing));
            assertTrue("the messages fill the room", app.shown(R.id.recycler).getHeight() > app.activity().getWindow().getDecorView().getHeight() / 2);
            send(app, "Are you coming tonight?");
            app.until("the sent message", s -> s.page.stream().anyMatch(l -> l.startsWith("Are you coming tonight? |")));

            String ben = AppDriver.call("POST", "Token", null, "application/x-www-form-urlencoded",
                    "grant_type=password&username=ben@example.com&password=secret2").get("access_token").getAsString();
            // Index 0 is the newest message, the one just sent.
            int id = AppDriver.call("GET", "v2/Chat/App/702", ben, null, null).getAsJsonArray("data").get(0).getAsJsonObject().get("id").getAsInt();
            // Marking that id seen from the other side should flip the sent message's tick.
            AppDriver.call("PUT", "Chat/Seen", ben, "application/json", "{\"conversationId\":\"702\",\"messageId\":" + id + "}");
            app.waitFor("the seen tick", () -> {
                TextView status = (TextView) AppDriver.shown(row(app, "Are you coming tonight?"), R.id.message_status);
                // Index 0 of getCompoundDrawables is the start-side drawable, where the status
                // tick sits.
                android.graphics.drawable.Drawable tick = status.getCompoundDrawables()[0];
                return tick != null && shadowOf(tick).getCreatedFromResId() == R.drawable.ic_message_seen ? true : null;
            });
            // A typing signal from the other side must bring up the typing mark in the open room.
            AppDriver.call("PUT", "Chat/IsTyping", ben, "application/json", "{\"conversationId\":\"702\"}");
            app.waitFor("Ben typing", () -> app.shown(R.id.is_typing));
        }
    }

    /** The shown message row (a child of the room's list) that shows the text. */
    private static View row(AppDriver app, String text) {
        // Only attached children are searched, so callers scroll the wanted row into view first;
        // no match fails the test.
        RecyclerView messages = (RecyclerView) app.shown(R.id.recycler);
        for (int i = 0; i < messages.getChildCount(); i++) {
            if (AppDriver.texts(messages.getChildAt(i)).contains(text)) return messages.getChildAt(i);
        }
        throw new AssertionError("no row shows '" + text + "'");
    }

    /** Scrolls the room (as a user does) to the message of the kind that the other user sent, and returns its row. */
    private static View received(AppDriver app, String kind) throws Exception {
        // Walks from position 0, the newest, toward older ones, stepping a frame after each
        // scroll, so the first match is the newest received message of that kind.
        RecyclerView messages = (RecyclerView) app.shown(R.id.recycler);
        for (int i = 0; i < messages.getAdapter().getItemCount(); i++) {
            messages.scrollToPosition(i);
            app.step();
            RecyclerView.ViewHolder holder = messages.findViewHolderForAdapterPosition(i);
            // A holder is null when its position is not laid out; class names start with
            // SubstanceSomebody, so this helper only fits the Substance theme.
            if (holder != null && holder.getClass().getSimpleName().equals("SubstanceSomebody" + kind + "MessageViewHolder")) return holder.itemView;
        }
        throw new AssertionError("no received " + kind);
    }

    /** Opens the room's attachment panel, taps the item and plays the app it opens: it answers with its content Uri of the file. */
    private static void pick(AppDriver app, String item, String type, File file) throws Exception {
        // A fake picker activity with a GET_CONTENT filter for the type lets the app's picker
        // intent resolve.
        ComponentName gallery = new ComponentName("com.example.gallery", "com.example.gallery.Pick");
        ShadowPackageManager pm = shadowOf(app.activity().getPackageManager());
        pm.addActivityIfNotPresent(gallery);
        IntentFilter filter = new IntentFilter(Intent.ACTION_GET_CONTENT);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addCategory(Intent.CATEGORY_OPENABLE);
        filter.addDataType(type);
        pm.addIntentFilterForActivity(gallery, filter);
        ((ViewGroup) app.shown(R.id.message_et).getParent()).getChildAt(0).performClick(); // the attach button
        app.step();
        app.tap(item);
        // Waits until the app has started an activity for result, then feeds that exact request a
        // RESULT_OK reply.
        ShadowActivity.IntentForResult asked = app.waitFor("the picker", () -> shadowOf(app.activity()).getNextStartedActivityForResult());
        shadowOf(app.activity()).receiveResult(asked.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://com.example.gallery/media/" + file.getName())));
        // One frame lets the app handle the result and start sending.
        app.step();
    }

    /**
     * Writes into the same gallery folder that Gallery.galleryPath reads from, creating it if
     * needed and overwriting any file of that name.
     */
    private static File galleryFile(String name, byte[] bytes) throws Exception {
        File file = new File(new File(RuntimeEnvironment.getApplication().getFilesDir(), "gallery"), name);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), bytes);
        return file;
    }

    /**
     * A blank 32 by 24 bitmap compressed at quality 90 gives a small but valid JPEG.
     */
    private static byte[] jpeg() {
        Bitmap bitmap = Bitmap.createBitmap(32, 24, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    /** The conversation as the backend keeps it (live). */
    private static JsonObject conversation(int appId, String id) throws Exception {
        // backendMap("apps") is keyed by app id; its private list method is reached by reflection.
        Object tenant = AppDriver.backendMap("apps").get(appId);
        Method list = tenant.getClass().getDeclaredMethod("list", String.class);
        list.setAccessible(true);
        // The objects returned are the backend's own, so changes to them take effect on the
        // server; ids are compared as strings.
        for (Object c : (List<?>) list.invoke(tenant, "conversations")) {
            if (id.equals(((JsonObject) c).get("conversationId").getAsString())) return (JsonObject) c;
        }
        throw new AssertionError("no conversation " + id);
    }

    /** Another app's provider (a gallery, a file manager): its files by name, as such apps serve them. */
    public static class Gallery extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // A single row with the display name and the file path, the two columns apps read from
            // a picked Uri.
            MatrixCursor cursor = new MatrixCursor(new String[]{OpenableColumns.DISPLAY_NAME, MediaStore.MediaColumns.DATA});
            cursor.addRow(new Object[]{uri.getLastPathSegment(), galleryPath(uri)});
            return cursor;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // Read-only; a missing file throws FileNotFoundException to the reader.
            return ParcelFileDescriptor.open(new File(galleryPath(uri)), ParcelFileDescriptor.MODE_READ_ONLY);
        }

        private String galleryPath(Uri uri) {
            return new File(new File(getContext().getFilesDir(), "gallery"), uri.getLastPathSegment()).getPath();
        }

        @Override
        public String getType(Uri uri) {
            // A null type leaves the reader to go by the file name or by the picker's MIME type.
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** The app's event handlers that threw (the event bus catches and logs them). */
    public static class Failures {
        /**
         * Filled by the event bus thread that posts the failure; read once the test finishes.
         */
        final List<Throwable> thrown = new ArrayList<>();

        /**
         * The default EventBus posts a SubscriberExceptionEvent when a subscriber method throws.
         */
        @Subscribe
        public void onFailure(SubscriberExceptionEvent event) {
            thrown.add(event.throwable);
        }
    }
}
