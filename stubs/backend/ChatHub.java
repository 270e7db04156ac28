/*
 * Part of the stand-in for the app's backend (see BackendServer): the chat hub that replaces the
 * SignalR "ChatHub" at https://app.example/api/signalr. Wire protocol (plain HTTP long polling,
 * doable with java.net.HttpURLConnection):
 *
 *   BASE = <server>/api/signalr or <server>/api/signalr/signalr (both are served)
 *
 *   1. GET|POST BASE/negotiate?bearer_token=<access token>
 *        200 {"ConnectionId":"<id>","ConnectionToken":"<id>","KeepAliveTimeout":20,"C":"0"}
 *        401 when the token is unknown (then refresh the token or log in, and negotiate again).
 *   2. GET|POST BASE/poll?connectionToken=<id>[&timeout=<seconds, default 20, max 60>]
 *        Blocks until at least one event is queued for the connection or the timeout passes, then
 *        200 {"C":"<n>","M":[{"H":"ChatHub","M":"<method>","A":[<argument>]}, ...]}
 *        ("M" is empty on timeout; poll again at once). Events are queued from negotiate on and
 *        each is delivered once. 404 {"message":"ConnectionNotFound"} when the connection is
 *        unknown or was dropped (after 120 s without a poll): negotiate again.
 *   3. GET|POST BASE/abort?connectionToken=<id>   closes the connection (200 {}).
 *
 *   Methods pushed (the client calls the handlers registered for them, names case-insensitive):
 *     addMessage(ChatMessage)  to the other members of the conversation, isOwn=false
 *     IsTyping(ChatIsTypingModel {conversationId, member: ChatMember})  to the other members
 *     Seen(ChatSeenModel {conversationId, messageId})  to the other members
 *   There are no client-to-server invocations: typing and seen go over REST (Chat/IsTyping, Chat/Seen).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

final class ChatHub {

    private static final long IDLE_DROP_MS = 120_000;

    private static final class Connection {
        final int appId;
        final int userId;
        final LinkedBlockingQueue<JsonObject> queue = new LinkedBlockingQueue<>();
        volatile long lastPoll = System.currentTimeMillis();
        long cursor;

        Connection(int appId, int userId) {
            this.appId = appId;
            this.userId = userId;
        }
    }

    private final Store store;
    private final Map<String, Connection> connections = new ConcurrentHashMap<>();
    private BackendServer server;

    ChatHub(Store store) {
        this.store = store;
    }

    void register(BackendServer server) {
        this.server = server;
        String base = "/api/signalr(?:/signalr)?/";
        server.rawRoute("*", base + "negotiate", this::negotiate);
        server.rawRoute("*", base + "poll", this::poll);
        server.rawRoute("*", base + "abort", r -> {
            String token = r.q("connectionToken");
            if (token != null) {
                connections.remove(token);
            }
            return null;
        });
    }

    private Object negotiate(BackendServer.Req r) {
        dropIdle();
        Store.Session session;
        synchronized (store) {
            String token = r.q("bearer_token");
            session = token == null ? null : store.session(token);
        }
        if (session == null) {
            throw new BackendServer.ApiError(401, "");
        }
        String id = UUID.randomUUID().toString();
        connections.put(id, new Connection(session.appId, session.userId));
        JsonObject o = new JsonObject();
        o.addProperty("ConnectionId", id);
        o.addProperty("ConnectionToken", id);
        o.addProperty("KeepAliveTimeout", 20);
        o.addProperty("C", "0");
        return o;
    }

    private Object poll(BackendServer.Req r) throws InterruptedException {
        dropIdle();
        String token = r.q("connectionToken");
        Connection c = token == null ? null : connections.get(token);
        if (c == null) {
            throw new BackendServer.ApiError(404, "ConnectionNotFound");
        }
        Integer timeout = r.qInt("timeout");
        int seconds = timeout == null ? 20 : Math.max(0, Math.min(60, timeout));
        c.lastPoll = System.currentTimeMillis();
        List<JsonObject> events = new ArrayList<>();
        JsonObject first = c.queue.poll(seconds, TimeUnit.SECONDS);
        if (first != null) {
            events.add(first);
            c.queue.drainTo(events);
        }
        c.lastPoll = System.currentTimeMillis();
        JsonArray m = new JsonArray();
        events.forEach(m::add);
        JsonObject o = new JsonObject();
        synchronized (c) {
            c.cursor += events.size();
            o.addProperty("C", String.valueOf(c.cursor));
        }
        o.add("M", m);
        return o;
    }

    private void dropIdle() {
        long now = System.currentTimeMillis();
        for (Iterator<Connection> it = connections.values().iterator(); it.hasNext(); ) {
            if (now - it.next().lastPoll > IDLE_DROP_MS) {
                it.remove();
            }
        }
    }

    /** Queues a hub call for every open connection of one user. */
    void push(int appId, int userId, String method, JsonElement argument) {
        JsonObject call = new JsonObject();
        call.addProperty("H", "ChatHub");
        call.addProperty("M", method);
        JsonArray args = new JsonArray();
        args.add(argument);
        call.add("A", args);
        for (Connection c : connections.values()) {
            if (c.appId == appId && c.userId == userId) {
                c.queue.add(call.deepCopy());
            }
        }
    }

    /** The app's admin writes into a support conversation (tests and out-of-process use). */
    JsonObject adminMessage(int appId, String conversationId, String body) {
        synchronized (store) {
            JsonObject text = new JsonObject();
            text.addProperty("body", body);
            return Api.adminMessage(server, store.app(appId), conversationId, text);
        }
    }
}
