package com.ralvevex.app4362;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;

import java.util.ArrayDeque;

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

    @Test
    public void supportChatSendsAndReceivesInRealTimeWithUnreadCounters() throws Exception {
        try (AppDriver app = AppDriver.launch(0)) {
            app.signInFromChat("anna@example.com", "secret1"); // signed out, Chat asks to sign in and then shows the history
            AppStart.Screen history = app.until("the history", s -> s.page.contains("Ralve Support | Our new menu is out, take a look! | 1 | Yesterday"));
            assertTrue(history.page.toString(), history.page.contains("Ben Cohen | Sure, I signed up. | 1 | Yesterday"));
            startChatService(app);

            app.tap("Ralve Support");
            app.until("the room", s -> s.page.contains("Yes, we do, for every drink. | 09:05") || s.page.stream().anyMatch(l -> l.startsWith("Yes, we do, for every drink.")));
            send(app, "Two lattes please");
            app.until("the sent message", s -> s.page.stream().anyMatch(l -> l.startsWith("Two lattes please |")));

            BackendServer.adminMessage(4362, "701", "Ready in five minutes"); // the admin answers over the hub
            app.until("the answer in the room", s -> s.page.stream().anyMatch(l -> l.startsWith("Ready in five minutes |")));

            app.activity().onBackPressed(); // seen in the room: no unread count
            app.until("the history", s -> s.page.contains("Ralve Support | Ready in five minutes | Today"));
            BackendServer.adminMessage(4362, "701", "Anything else?");
            AppStart.Screen unread = app.until("the unread answer", s -> s.page.contains("Ralve Support | Anything else? | 1 | Today"));
            assertTrue(unread.drawer.toString(), unread.drawer.contains("Chat | 1"));

            app.tap("Ralve Support"); // loaded from the server again: both sides kept
            app.until("the reloaded room", s -> s.page.stream().anyMatch(l -> l.startsWith("Anything else? |")));
            android.support.v7.widget.RecyclerView messages = (android.support.v7.widget.RecyclerView) app.shown(R.id.recycler);
            java.util.List<String> all = new java.util.ArrayList<>();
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
            app.signInFromChat("anna@example.com", "secret1");
            app.until("the history", s -> s.page.stream().anyMatch(l -> l.startsWith("Ralve Support |")));
            app.shown(R.id.menu_item_search_user).performClick();
            app.until("the search", s -> s.page.contains("Search"));
            EditText query = null;
            for (ArrayDeque<View> views = new ArrayDeque<>(java.util.Collections.singleton(app.activity().findViewById(R.id.fragment_container))); !views.isEmpty(); ) {
                View view = views.poll();
                if (view instanceof EditText && view.isShown()) query = (EditText) view;
                if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) views.add(((ViewGroup) view).getChildAt(i));
            }
            query.setText("Carla");
            app.until("the found user", s -> s.page.contains("Carla Diaz"));
            app.tap("Carla Diaz");
            app.until("the new room", s -> s.page.contains("Carla Diaz") && app.shown(R.id.message_et) != null);
            send(app, "Hi Carla");
            app.until("the sent message", s -> s.page.stream().anyMatch(l -> l.startsWith("Hi Carla |")));

            app.activity().onBackPressed(); // back through the search to the history, reloaded from the server
            app.until("the search", s -> s.page.contains("Search"));
            app.activity().onBackPressed();
            app.until("the history with Carla", s -> s.page.stream().anyMatch(l -> l.startsWith("Carla Diaz | Hi Carla")));
        }
    }

    /** Types into the room's message field and taps its send button (the last button of the input row). */
    private static void send(AppDriver app, String text) throws Exception {
        EditText edit = (EditText) app.shown(R.id.message_et);
        edit.setText(text);
        ViewGroup row = (ViewGroup) edit.getParent();
        row.getChildAt(row.getChildCount() - 1).performClick();
        app.step();
    }

    /** Runs ChatService as the host would, for the last start the app asked for (ChatService.tryConnect). */
    private static void startChatService(AppDriver app) {
        Intent intent, last = null;
        while ((intent = shadowOf(app.activity().getApplication()).getNextStartedService()) != null) last = intent;
        Robolectric.buildService(ChatService.class, last).create().startCommand(0, 1);
    }
}
