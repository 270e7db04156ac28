// Stand-in for the classic ASP.NET SignalR Java client (microsoft.aspnet.signalr.client), which no registry serves:
// a connection to the server's hubs. start() negotiates on a background thread and then long-polls for the calls
// the server makes on the client's hubs; it steps through Connecting, Connected, Reconnecting (a lost poll or a
// dropped connection, retried for up to 30 s) and Disconnected. State callbacks and hub handlers run on the thread
// that saw the change or the call (the connection's own for the server's calls), as in the real client, in the order
// the events happened. Wire protocol: stubs/backend/ChatHub.java.
package microsoft.aspnet.signalr.client.hubs;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import microsoft.aspnet.signalr.client.ConnectionState;
import microsoft.aspnet.signalr.client.Credentials;
import microsoft.aspnet.signalr.client.LogLevel;
import microsoft.aspnet.signalr.client.Logger;
import microsoft.aspnet.signalr.client.SignalRFuture;
import microsoft.aspnet.signalr.client.StateChangedCallback;
import microsoft.aspnet.signalr.client.transport.ClientTransport;

/**
 * Each start gets one worker thread, which owns the token and the lost-since clock; every state
 * change goes through moveTo, which refuses changes from a worker that disconnect has cleared, so
 * a late poll cannot revive a closed connection. A second start before disconnect fails its
 * future. A 401, or any failure before the first Connected, ends the connection and fails the
 * future; a 404 drops the token so the next pass negotiates again. disconnect clears the worker
 * under the lock, interrupts it and, when a token was granted, sends abort on its own thread with
 * a 10 s limit.
 */
public class HubConnection {

    private static final int POLL_SECONDS = 20;
    private static final long RECONNECT_WINDOW_MS = 30_000;
    private static final long RETRY_DELAY_MS = 2_000;

    private final Gson mGson = new Gson();
    private final String mUrl;
    private final String mQueryString;
    private final Logger mLogger;
    private final Map<String, HubProxy> mProxies = new ConcurrentHashMap<>();
    private final List<StateChangedCallback> mCallbacks = new CopyOnWriteArrayList<>();
    private volatile ConnectionState mState = ConnectionState.Disconnected;
    private volatile Credentials mCredentials;
    private volatile ClientTransport mTransport;
    private volatile Thread mWorker;
    private volatile String mConnectionToken;

    public HubConnection(String url, String queryString, boolean useDefaultUrl, Logger logger) {
        String base = url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
        mUrl = useDefaultUrl ? base + "/signalr" : base;
        mQueryString = queryString == null ? "" : queryString;
        mLogger = logger;
    }

    public ConnectionState getState() {
        return mState;
    }

    public Logger getLogger() {
        return mLogger;
    }

    public void setCredentials(Credentials credentials) {
        mCredentials = credentials;
    }

    public void stateChanged(StateChangedCallback callback) {
        mCallbacks.add(callback);
    }

    public HubProxy createHubProxy(String hubName) {
        String key = hubName.toLowerCase(Locale.US);
        HubProxy proxy = mProxies.get(key);
        if (proxy == null) {
            proxy = new HubProxy();
            mProxies.put(key, proxy);
        }
        return proxy;
    }

    public synchronized SignalRFuture<Void> start(final ClientTransport transport) {
        final SignalRFuture<Void> future = new SignalRFuture<>();
        if (mWorker != null) {
            future.triggerError(new IllegalStateException("Already started"));
            return future;
        }
        mTransport = transport;
        Thread worker = new Thread(() -> run(future), "signalr-hub-connection");
        worker.setDaemon(true);
        mWorker = worker;
        moveTo(ConnectionState.Connecting, worker);
        worker.start();
        return future;
    }

    public void disconnect() {
        final Thread worker;
        final String token;
        synchronized (this) {
            worker = mWorker;
            token = mConnectionToken;
            mWorker = null;
            mConnectionToken = null;
            moveTo(ConnectionState.Disconnected, null);
        }
        if (worker == null) return;
        worker.interrupt();
        if (token != null) {
            final ClientTransport transport = mTransport;
            Thread abort = new Thread(() -> {
                try {
                    transport.send(url("abort") + "&connectionToken=" + encode(token), mCredentials, 10_000);
                } catch (IOException e) {
                    mLogger.log("Abort failed: " + e, LogLevel.Information);
                }
            }, "signalr-hub-abort");
            abort.setDaemon(true);
            abort.start();
        }
    }

    private void run(SignalRFuture<Void> future) {
        final Thread me = Thread.currentThread();
        String token = null;
        long lostSince = 0;
        while (mWorker == me) {
            try {
                if (token == null) {
                    JsonObject negotiated = parse(mTransport.send(url("negotiate"), mCredentials, 30_000));
                    token = negotiated.get("ConnectionToken").getAsString();
                    mConnectionToken = token;
                    if (!moveTo(ConnectionState.Connected, me)) return;
                    future.setResult(null);
                }
                JsonObject poll = parse(mTransport.send(url("poll") + "&connectionToken=" + encode(token)
                        + "&timeout=" + POLL_SECONDS, mCredentials, (POLL_SECONDS + 15) * 1000));
                lostSince = 0;
                if (!moveTo(ConnectionState.Connected, me)) return;
                JsonArray messages = poll.has("M") ? poll.getAsJsonArray("M") : new JsonArray();
                for (JsonElement message : messages) dispatch(message.getAsJsonObject(), me);
            } catch (IOException | RuntimeException e) {
                if (mWorker != me) return;
                mLogger.log("Hub connection error: " + e, LogLevel.Information);
                boolean dropped = e instanceof ClientTransport.HttpStatusException
                        && ((ClientTransport.HttpStatusException) e).status == 404;
                boolean refused = e instanceof ClientTransport.HttpStatusException
                        && ((ClientTransport.HttpStatusException) e).status == 401;
                if (dropped) token = null;
                long now = System.currentTimeMillis();
                if (mState == ConnectionState.Connecting || refused
                        || (lostSince != 0 && now - lostSince > RECONNECT_WINDOW_MS)) {
                    // The first negotiation failed, the server refused the token, or the server stayed away.
                    future.triggerError(e);
                    synchronized (this) {
                        if (mWorker != me) return;
                        mWorker = null;
                        mConnectionToken = null;
                        moveTo(ConnectionState.Disconnected, null);
                    }
                    return;
                }
                if (lostSince == 0) lostSince = now;
                if (!moveTo(ConnectionState.Reconnecting, me)) return;
                try {
                    Thread.sleep(RETRY_DELAY_MS);
                } catch (InterruptedException interrupted) {
                    return;
                }
            }
        }
    }

    private void dispatch(JsonObject message, final Thread worker) {
        final HubProxy proxy = message.has("H") ? mProxies.get(message.get("H").getAsString().toLowerCase(Locale.US)) : null;
        if (proxy == null || !message.has("M")) return;
        final String method = message.get("M").getAsString();
        final JsonArray args = message.has("A") ? message.getAsJsonArray("A") : new JsonArray();
        if (mWorker == worker) proxy.dispatch(method, args, mGson);
    }

    /** Changes the state unless the given worker is no longer this connection's; callbacks follow on this thread. */
    private synchronized boolean moveTo(final ConnectionState state, Thread worker) {
        if (worker != null && mWorker != worker) return false;
        final ConnectionState old = mState;
        if (old == state) return true;
        mState = state;
        mLogger.log("State " + old + " -> " + state, LogLevel.Verbose);
        for (StateChangedCallback callback : mCallbacks) callback.stateChanged(old, state);
        return true;
    }

    private String url(String action) {
        StringBuilder hubs = new StringBuilder("[");
        for (String name : mProxies.keySet()) hubs.append(hubs.length() > 1 ? "," : "").append("{\"name\":\"").append(name).append("\"}");
        String query = mQueryString.isEmpty() ? "" : mQueryString + "&";
        return mUrl + "/" + action + "?" + query + "clientProtocol=1.3&connectionData=" + encode(hubs.append("]").toString());
    }

    private static JsonObject parse(String body) {
        return new JsonParser().parse(body).getAsJsonObject();
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new AssertionError(e);
        }
    }
}
