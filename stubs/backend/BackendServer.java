/*
 * Stand-in for the app's backend (the hosts backend.example, app-server.example, app.example and
 * en.api.example, which cannot be had). A small working server: the JDK's HttpServer and Gson, one
 * in-memory store seeded from stubs/backend/seed.json. It keeps what the app sends and answers
 * from it. Everything lives under /api/ on 127.0.0.1:
 *   /api/...                         the REST API of RalveVexApi (see Api.java)
 *   /api/uploads/{kind}/{name}       uploaded and seed files (images|videos|sounds|files)
 *   /api/signalr[/signalr]/...       the chat hub (protocol in ChatHub.java)
 *   /api/account/externalLogin       the social-login stand-in page
 *   /api/pay/{purchase|booking}/{id} the web-payment stand-in page (always unpaid)
 * Start: java -cp <classes>:<gson.jar> backend.BackendServer <port> [seed.json]
 * In-process: int port = BackendServer.start(0); ... BackendServer.stop();
 * Point the app at it with -Dapp4362.server=http://127.0.0.1:<port> (read in Configuration.url).
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class BackendServer {

    static final Gson GSON = new GsonBuilder().serializeNulls().create();
    static final String DEFAULT_SEED = "stubs/backend/seed.json";
    static final int DEFAULT_APP_ID = 4362;

    private static BackendServer running;

    final Store store;
    final ChatHub hub;
    private final HttpServer http;
    private final ExecutorService executor;
    private final List<Route> routes = new ArrayList<>();

    private BackendServer(int port, String seedPath) throws IOException {
        store = new Store(seedPath);
        hub = new ChatHub(store);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-http");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::dispatch);
        new Api(this).register();
        hub.register(this);
        Pages.register(this);
    }

    // ---- start / stop -------------------------------------------------------------------------

    /** Starts the server on 127.0.0.1 with the default seed; port 0 picks a free port. Returns the bound port. */
    public static int start(int port) {
        return start(port, DEFAULT_SEED);
    }

    public static synchronized int start(int port, String seedPath) {
        if (running != null) {
            throw new IllegalStateException("already running on " + running.port());
        }
        try {
            running = new BackendServer(port, seedPath);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        running.http.start();
        return running.port();
    }

    public static synchronized void stop() {
        if (running != null) {
            running.http.stop(0);
            running.executor.shutdownNow();
            running = null;
        }
    }

    /** "http://127.0.0.1:PORT" of the running server: the value for -Dapp4362.server. */
    public static String url() {
        return "http://127.0.0.1:" + running.port();
    }

    /** Makes every access token stale, so the app's next call gets 401 and refreshes. */
    public static void expireAccessTokens() {
        synchronized (running.store) {
            running.store.access.clear();
        }
    }

    /** Posts a message as the app's admin into a conversation and pushes it over the hub. */
    public static JsonObject adminMessage(int appId, String conversationId, String body) {
        return running.hub.adminMessage(appId, conversationId, body);
    }

    /** A copy of what the server stored for an app under the name (e.g. "purchases", "wishes"), as the owner's panel lists it. */
    public static JsonArray list(int appId, String name) {
        synchronized (running.store) {
            JsonArray copy = new JsonArray();
            running.store.app(appId).list(name).forEach(o -> copy.add(o.deepCopy()));
            return copy;
        }
    }

    /** The shop owner picks the card payment provider (PaymentProviderType: "0" credit guard … "5" Alipay). */
    public static void paymentProvider(int appId, String provider) {
        synchronized (running.store) {
            running.store.app(appId).appConfig().addProperty("_paymentProvider", provider);
        }
    }

    /** The shop owner sets one work period [startMs, endMs) of the day (ms after midnight, shop time) for every day. */
    public static void shopHours(int appId, long startMs, long endMs) {
        synchronized (running.store) {
            for (JsonElement day : running.store.app(appId).appConfig().getAsJsonArray("sessions")) {
                JsonObject period = new JsonObject();
                period.addProperty("start", startMs);
                period.addProperty("end", endMs);
                JsonArray workTimes = new JsonArray();
                workTimes.add(period);
                day.getAsJsonObject().add("workTimes", workTimes);
            }
        }
    }

    /** The store's owner lists another app in the marketplace (an object as the seed's storeApps hold). */
    public static void listStoreApp(JsonObject app) {
        synchronized (running.store) {
            running.store.storeApps.add(app);
        }
    }

    int port() {
        return http.getAddress().getPort();
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        int bound = start(port, args.length > 1 ? args[1] : DEFAULT_SEED);
        System.out.println("backend listening on http://127.0.0.1:" + bound + "/api/");
    }

    // ---- routing ------------------------------------------------------------------------------

    enum Access { PUBLIC, USER, RAW }

    interface Handler {
        Object handle(Req r) throws Exception;
    }

    static final class Route {
        final String method;
        final Pattern pattern;
        final Access access;
        final boolean appIdInPath;
        final Handler handler;

        Route(String method, Pattern pattern, Access access, boolean appIdInPath, Handler handler) {
            this.method = method;
            this.pattern = pattern;
            this.access = access;
            this.appIdInPath = appIdInPath;
            this.handler = handler;
        }
    }

    /** Registers METHOD /api/<path>; "{x}" matches one path segment (possibly empty). */
    void route(String method, String path, Access access, Handler handler) {
        boolean appIdInPath = path.contains("{appId}");
        String regex = "/api/" + path.replaceAll("\\{[^}]+}", "([^/]*)");
        routes.add(new Route(method, Pattern.compile(regex, Pattern.CASE_INSENSITIVE), access, appIdInPath, handler));
    }

    /** Registers a route matched by a raw regular expression over the whole path. */
    void rawRoute(String method, String regex, Handler handler) {
        routes.add(new Route(method, Pattern.compile(regex, Pattern.CASE_INSENSITIVE), Access.RAW, false, handler));
    }

    private void dispatch(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath();
            String method = ex.getRequestMethod().toUpperCase();
            Route found = null;
            Matcher matcher = null;
            boolean pathKnown = false;
            for (Route route : routes) {
                Matcher m = route.pattern.matcher(path);
                if (m.matches()) {
                    pathKnown = true;
                    if (route.method.equals(method) || route.method.equals("*")) {
                        found = route;
                        matcher = m;
                        break;
                    }
                }
            }
            if (found == null) {
                send(ex, pathKnown ? 405 : 404, error("No HTTP resource was found that matches the request URI"));
                return;
            }
            Req req = new Req(this, ex, matcher);
            Object result;
            if (found.access == Access.RAW) {
                result = found.handler.handle(req);
            } else {
                synchronized (store) {
                    req.resolve(found.appIdInPath ? Integer.parseInt(matcher.group(1)) : null, found.access);
                    result = found.handler.handle(req);
                }
            }
            reply(ex, result);
        } catch (ApiError e) {
            send(ex, e.status, e.status == 401 ? error("Authorization has been denied for this request.") : error(e.getMessage()));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, error("AN_INTERNAL_SERVER_ERROR"));
        } finally {
            ex.close();
        }
    }

    private void reply(HttpExchange ex, Object result) throws IOException {
        if (result instanceof Resp) {
            Resp r = (Resp) result;
            r.headers.forEach((k, v) -> ex.getResponseHeaders().set(k, v));
            if (r.contentType != null) {
                ex.getResponseHeaders().set("Content-Type", r.contentType);
            }
            ex.sendResponseHeaders(r.status, r.body == null ? -1 : r.body.length);
            if (r.body != null) {
                try (OutputStream os = ex.getResponseBody()) {
                    os.write(r.body);
                }
            }
        } else if (result == null) {
            send(ex, 200, new JsonObject());
        } else {
            send(ex, 200, (JsonElement) result);
        }
    }

    static void send(HttpExchange ex, int status, JsonElement json) throws IOException {
        byte[] bytes = GSON.toJson(json).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    static JsonObject error(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("message", message);
        return o;
    }

    /** An answer with an explicit status, type and body. */
    static final class Resp {
        final int status;
        final String contentType;
        final byte[] body;
        final Map<String, String> headers = new LinkedHashMap<>();

        Resp(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }

        static Resp noContent() {
            return new Resp(204, null, null);
        }

        static Resp html(String html) {
            return new Resp(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        }

        static Resp redirect(String location) {
            Resp r = new Resp(302, "text/html; charset=utf-8",
                    ("<a href=\"" + location + "\">continue</a>").getBytes(StandardCharsets.UTF_8));
            r.headers.put("Location", location);
            return r;
        }
    }

    /** An error answered as {"message": code} with the given HTTP status. */
    static final class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;

        ApiError(int status, String code) {
            super(code, null, false, false);
            this.status = status;
        }

        static ApiError bad(String code) {
            return new ApiError(400, code);
        }
    }

    // ---- request ------------------------------------------------------------------------------

    static final class Req {
        final BackendServer server;
        final HttpExchange ex;
        final Matcher m;
        final Map<String, String> query;
        private byte[] body;
        Store.Tenant app;
        Store.User user;

        Req(BackendServer server, HttpExchange ex, Matcher m) {
            this.server = server;
            this.ex = ex;
            this.m = m;
            this.query = parseForm(ex.getRequestURI().getRawQuery());
        }

        /** Picks the tenant (path app id, else the appId header, else 4362), checks it may run, and finds the user. */
        void resolve(Integer pathAppId, Access access) {
            Integer id = pathAppId;
            if (id == null) {
                String header = ex.getRequestHeaders().getFirst("appId");
                id = header != null && !header.isEmpty() ? Integer.valueOf(header.trim()) : DEFAULT_APP_ID;
            }
            app = server.store.app(id);
            server.store.checkRunning(app);
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            if (auth != null && auth.regionMatches(true, 0, "bearer ", 0, 7)) {
                user = server.store.userByAccessToken(app, auth.substring(7).trim());
            }
            if (access == Access.USER && user == null) {
                throw new ApiError(401, "");
            }
        }

        Store.User user() {
            if (user == null) {
                throw new ApiError(401, "");
            }
            return user;
        }

        String group(int i) {
            return decode(m.group(i));
        }

        int intGroup(int i) {
            try {
                return Integer.parseInt(m.group(i));
            } catch (NumberFormatException e) {
                throw ApiError.bad("AN_INTERNAL_SERVER_ERROR");
            }
        }

        String q(String key) {
            for (Map.Entry<String, String> e : query.entrySet()) {
                if (e.getKey().equalsIgnoreCase(key)) {
                    return e.getValue();
                }
            }
            return null;
        }

        Integer qInt(String key) {
            String v = q(key);
            return v == null || v.isEmpty() || v.equals("null") ? null : (int) Double.parseDouble(v);
        }

        Long qLong(String key) {
            String v = q(key);
            return v == null || v.isEmpty() || v.equals("null") ? null : (long) Double.parseDouble(v);
        }

        String header(String name) {
            return ex.getRequestHeaders().getFirst(name);
        }

        byte[] body() throws IOException {
            if (body == null) {
                try (InputStream in = ex.getRequestBody()) {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    byte[] buf = new byte[8192];
                    int n;
                    while ((n = in.read(buf)) > 0) {
                        out.write(buf, 0, n);
                    }
                    body = out.toByteArray();
                }
            }
            return body;
        }

        JsonElement json() throws IOException {
            String s = new String(body(), StandardCharsets.UTF_8).trim();
            if (s.isEmpty()) {
                return new JsonObject();
            }
            return new JsonParser().parse(s);
        }

        JsonObject jsonObject() throws IOException {
            JsonElement e = json();
            if (!e.isJsonObject()) {
                throw ApiError.bad("AN_INTERNAL_SERVER_ERROR");
            }
            return e.getAsJsonObject();
        }

        Map<String, String> form() throws IOException {
            return parseForm(new String(body(), StandardCharsets.UTF_8));
        }

        /** "http://host:port" as the client addressed this server. */
        String origin() {
            String host = header("Host");
            return "http://" + (host != null ? host : "127.0.0.1:" + server.port());
        }
    }

    static Map<String, String> parseForm(String raw) {
        Map<String, String> map = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return map;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(decode(k), decode(v));
        }
        return map;
    }

    /** Looks a form key up ignoring case (the app mixes "email", "Password", "AppId"). */
    static String formValue(Map<String, String> form, String key) {
        for (Map.Entry<String, String> e : form.entrySet()) {
            if (e.getKey().equalsIgnoreCase(key)) {
                return e.getValue();
            }
        }
        return null;
    }

    static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    static String encode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }
}
