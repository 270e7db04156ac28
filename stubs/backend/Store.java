/*
 * Part of the stand-in for the app's backend (see BackendServer): the one in-memory store. It is
 * filled from seed.json and then holds everything the app sends. Entities are kept as Gson
 * JsonObjects in their wire form; keys that start with "_" are the server's own bookkeeping and
 * are stripped from every answer (see out()).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Store {

    /** One app (tenant) of the builder, keyed by its app id. */
    static final class Tenant {
        final int id;
        final JsonObject seed;
        final Map<Integer, User> users = new LinkedHashMap<>();
        final Map<String, List<JsonObject>> lists = new HashMap<>();
        final Map<String, JsonObject> deviceSettings = new HashMap<>();
        final Map<String, JsonObject> devices = new HashMap<>();

        Tenant(int id, JsonObject seed) {
            this.id = id;
            this.seed = seed;
        }

        /** The live list of one kind of entity ("feeds", "products", ...), created empty on first use. */
        List<JsonObject> list(String kind) {
            return lists.computeIfAbsent(kind, k -> new ArrayList<>());
        }

        JsonObject find(String kind, String key, Object value) {
            for (JsonObject o : list(kind)) {
                if (o.has(key) && !o.get(key).isJsonNull() && o.get(key).getAsString().equals(String.valueOf(value))) {
                    return o;
                }
            }
            return null;
        }

        JsonObject get(String kind, String key, Object value, String errorCode) {
            JsonObject o = find(kind, key, value);
            if (o == null) {
                throw BackendServer.ApiError.bad(errorCode);
            }
            return o;
        }

        JsonObject menuConfig() {
            return seed.getAsJsonObject("menuConfig");
        }

        JsonObject appConfig() {
            return seed.getAsJsonObject("appConfig");
        }

        JsonObject admin() {
            return seed.getAsJsonObject("admin");
        }

        JsonArray currencies() {
            return appConfig().getAsJsonArray("currencies");
        }
    }

    /** A client account of one app. */
    static final class User {
        final int id;
        String email;
        String password;
        final JsonObject account;

        User(int id, String email, String password, JsonObject account) {
            this.id = id;
            this.email = email;
            this.password = password;
            this.account = account;
            account.addProperty("id", id);
            account.addProperty("email", email);
        }
    }

    /** What a token stands for. */
    static final class Session {
        final int appId;
        final int userId;

        Session(int appId, int userId) {
            this.appId = appId;
            this.userId = userId;
        }
    }

    final Map<Integer, Tenant> apps = new LinkedHashMap<>();
    final Map<String, Session> access = new HashMap<>();
    final Map<String, Session> refresh = new HashMap<>();
    final JsonArray storeApps;
    /** Marketplace installs per device identifier. */
    final Map<String, Set<Integer>> installs = new HashMap<>();
    final Map<Integer, Integer> searchCounts = new HashMap<>();
    /** Uploaded and generated files, keyed "kind/name". */
    final Map<String, byte[]> files = new HashMap<>();
    final Map<String, String> fileTypes = new HashMap<>();
    /** Every string value in the seed, so that seed media names can be generated on request. */
    final Set<String> seedNames = new HashSet<>();
    private final AtomicInteger ids = new AtomicInteger(100000);

    Store(String seedPath) throws IOException {
        JsonObject seed = new JsonParser().parse(new String(Files.readAllBytes(Paths.get(seedPath)), StandardCharsets.UTF_8)).getAsJsonObject();
        resolveDates(seed);
        collectNames(seed);
        JsonObject appsSeed = seed.getAsJsonObject("apps");
        for (Map.Entry<String, JsonElement> e : appsSeed.entrySet()) {
            JsonObject app = e.getValue().getAsJsonObject();
            if (app.has("inherit")) {
                JsonObject merged = appsSeed.getAsJsonObject(app.get("inherit").getAsString()).deepCopy();
                merge(merged, app);
                app = merged;
            }
            load(Integer.parseInt(e.getKey()), app.deepCopy());
        }
        storeApps = seed.getAsJsonArray("storeApps");
    }

    private void load(int id, JsonObject seed) {
        Tenant t = new Tenant(id, seed);
        for (JsonElement u : arr(seed, "users")) {
            JsonObject o = u.getAsJsonObject();
            User user = new User(o.get("id").getAsInt(), o.get("email").getAsString(), o.get("password").getAsString(),
                    o.getAsJsonObject("account").deepCopy());
            t.users.put(user.id, user);
        }
        for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
            if (e.getValue().isJsonArray() && !e.getKey().equals("users")) {
                for (JsonElement item : e.getValue().getAsJsonArray()) {
                    if (item.isJsonObject()) {
                        t.list(e.getKey()).add(item.getAsJsonObject());
                    }
                }
            }
        }
        apps.put(id, t);
    }

    int nextId() {
        return ids.incrementAndGet();
    }

    Tenant app(int id) {
        Tenant t = apps.get(id);
        if (t == null) {
            throw BackendServer.ApiError.bad("ERROR_APP_ID_IS_INVALID");
        }
        return t;
    }

    /** A stopped app, or one whose trial or monthly fee has lapsed, answers every call with the code the app turns into its block screen. */
    void checkRunning(Tenant t) {
        long now = System.currentTimeMillis();
        if ("stopped".equalsIgnoreCase(str(t.seed, "status"))) {
            throw new BackendServer.ApiError(403, "ERROR_APPLICATION_IS_STOPPED");
        }
        if (t.seed.has("trialEndsOn") && !t.seed.get("trialEndsOn").isJsonNull() && t.seed.get("trialEndsOn").getAsLong() < now) {
            throw new BackendServer.ApiError(403, "ERROR_TRIAL_PERIOD_IS_EXPIRED");
        }
        if (t.seed.has("feeExpiresOn") && !t.seed.get("feeExpiresOn").isJsonNull() && t.seed.get("feeExpiresOn").getAsLong() < now) {
            throw new BackendServer.ApiError(403, "ERROR_MONTHLY_FEE_IS_EXPIRED");
        }
    }

    // ---- users and tokens -----------------------------------------------------------------------

    User userByEmail(Tenant t, String email) {
        for (User u : t.users.values()) {
            if (u.email.equalsIgnoreCase(email)) {
                return u;
            }
        }
        return null;
    }

    User userByAccessToken(Tenant t, String token) {
        Session s = access.get(token);
        return s != null && s.appId == t.id ? t.users.get(s.userId) : null;
    }

    User userByAnyApp(String accessToken) {
        Session s = access.get(accessToken);
        return s == null ? null : apps.get(s.appId).users.get(s.userId);
    }

    Session session(String accessToken) {
        return access.get(accessToken);
    }

    /** Issues a new access/refresh pair, in the shape of AccessTokenResponseModel. */
    JsonObject issueTokens(Tenant t, User u) {
        String a = UUID.randomUUID().toString().replace("-", "");
        String r = UUID.randomUUID().toString().replace("-", "");
        access.put(a, new Session(t.id, u.id));
        refresh.put(r, new Session(t.id, u.id));
        JsonObject o = new JsonObject();
        o.addProperty("access_token", a);
        o.addProperty("token_type", "bearer");
        o.addProperty("expires_in", 86399);
        o.addProperty("refresh_token", r);
        return o;
    }

    User createUser(Tenant t, String email, String password, String firstName) {
        JsonObject account = new JsonObject();
        account.addProperty("firstName", firstName);
        account.addProperty("lastName", "");
        account.addProperty("phoneNumber", "");
        account.addProperty("gender", 0);
        JsonObject settings = new JsonObject();
        settings.addProperty("language", "0");
        settings.addProperty("currencyId", t.currencies().get(0).getAsJsonObject().get("id").getAsInt());
        settings.addProperty("showNotifications", true);
        account.add("settings", settings);
        User u = new User(nextId(), email, password, account);
        t.users.put(u.id, u);
        return u;
    }

    // ---- JSON helpers ---------------------------------------------------------------------------

    /** A deep copy without the server's own "_" keys. */
    static JsonElement out(JsonElement e) {
        if (e == null) {
            return JsonNull.INSTANCE;
        }
        if (e.isJsonObject()) {
            JsonObject o = new JsonObject();
            for (Map.Entry<String, JsonElement> entry : e.getAsJsonObject().entrySet()) {
                if (!entry.getKey().startsWith("_")) {
                    o.add(entry.getKey(), out(entry.getValue()));
                }
            }
            return o;
        }
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            for (JsonElement item : e.getAsJsonArray()) {
                a.add(out(item));
            }
            return a;
        }
        return e;
    }

    static JsonObject outObj(JsonObject o) {
        return out(o).getAsJsonObject();
    }

    static JsonArray arr(JsonObject o, String key) {
        return o != null && o.has(key) && o.get(key).isJsonArray() ? o.getAsJsonArray(key) : new JsonArray();
    }

    static String str(JsonObject o, String key) {
        return o != null && o.has(key) && !o.get(key).isJsonNull() && !o.get(key).isJsonObject() && !o.get(key).isJsonArray()
                ? o.get(key).getAsString() : null;
    }

    static int intv(JsonObject o, String key, int fallback) {
        String s = str(o, key);
        if (s == null || s.isEmpty()) {
            return fallback;
        }
        try {
            return (int) Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    static long longv(JsonObject o, String key, long fallback) {
        String s = str(o, key);
        if (s == null || s.isEmpty()) {
            return fallback;
        }
        try {
            return (long) Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    static double dbl(JsonObject o, String key, double fallback) {
        String s = str(o, key);
        try {
            return s == null || s.isEmpty() ? fallback : Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    static boolean bool(JsonObject o, String key) {
        String s = str(o, key);
        return s != null && (s.equalsIgnoreCase("true") || s.equals("1"));
    }

    /** Reads a value sent by the app under its camelCase key or, for fields it has no @SerializedName for, its snake_case key. */
    static JsonElement field(JsonObject o, String camel) {
        if (o.has(camel)) {
            return o.get(camel);
        }
        String snake = camel.replaceAll("([A-Z])", "_$1").toLowerCase();
        return o.has(snake) ? o.get(snake) : null;
    }

    static List<Integer> ints(JsonElement e) {
        List<Integer> list = new ArrayList<>();
        if (e != null && e.isJsonArray()) {
            for (JsonElement item : e.getAsJsonArray()) {
                if (item.isJsonPrimitive()) {
                    list.add((int) item.getAsDouble());
                }
            }
        }
        return list;
    }

    static boolean containsInt(JsonArray a, int value) {
        for (JsonElement e : a) {
            if (e.isJsonPrimitive() && e.getAsInt() == value) {
                return true;
            }
        }
        return false;
    }

    static void removeInt(JsonArray a, int value) {
        for (int i = a.size() - 1; i >= 0; i--) {
            if (a.get(i).isJsonPrimitive() && a.get(i).getAsInt() == value) {
                a.remove(i);
            }
        }
    }

    /** The live "_" array of an entity, created on first use. */
    static JsonArray own(JsonObject o, String key) {
        if (!o.has(key) || !o.get(key).isJsonArray()) {
            o.add(key, new JsonArray());
        }
        return o.getAsJsonArray(key);
    }

    /**
     * Cursor pagination (PaginationResponse {data, isLast}): the items after the one whose key
     * equals the cursor (null = first page), at most size of them.
     */
    static JsonObject page(List<JsonObject> items, String key, Object cursor, int size) {
        int start = 0;
        if (cursor != null) {
            start = items.size();
            for (int i = 0; i < items.size(); i++) {
                if (String.valueOf(items.get(i).get(key).getAsString()).equals(String.valueOf(cursor))) {
                    start = i + 1;
                    break;
                }
            }
        }
        int end = Math.min(items.size(), start + Math.max(1, size));
        JsonArray data = new JsonArray();
        for (int i = start; i < end; i++) {
            data.add(items.get(i));
        }
        JsonObject o = new JsonObject();
        o.add("data", data);
        o.addProperty("isLast", end >= items.size());
        return o;
    }

    /** Deep-merges src into dst: objects merge, anything else replaces. */
    static void merge(JsonObject dst, JsonObject src) {
        for (Map.Entry<String, JsonElement> e : src.entrySet()) {
            if (e.getKey().equals("inherit")) {
                continue;
            }
            if (e.getValue().isJsonObject() && dst.has(e.getKey()) && dst.get(e.getKey()).isJsonObject()) {
                merge(dst.getAsJsonObject(e.getKey()), e.getValue().getAsJsonObject());
            } else {
                dst.add(e.getKey(), e.getValue().deepCopy());
            }
        }
    }

    private static final Pattern RELATIVE_DATE = Pattern.compile("@([+-]\\d+)d(?: (\\d\\d):(\\d\\d))?");

    /**
     * Seed dates are relative, so the data stays current: "@+3d 10:00" is 10:00 (UTC wall time,
     * as the app reads LocalDateTime) three days from today; "@-2d" is now minus two days. Both
     * become epoch milliseconds.
     */
    private static JsonElement resolveDates(JsonElement e) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : e.getAsJsonObject().entrySet()) {
                entry.setValue(resolveDates(entry.getValue()));
            }
        } else if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) {
                a.set(i, resolveDates(a.get(i)));
            }
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            Matcher m = RELATIVE_DATE.matcher(e.getAsString());
            if (m.matches()) {
                int days = Integer.parseInt(m.group(1));
                if (m.group(2) == null) {
                    return new JsonPrimitive(System.currentTimeMillis() + days * 86400000L);
                }
                LocalTime time = LocalTime.of(Integer.parseInt(m.group(2)), Integer.parseInt(m.group(3)));
                return new JsonPrimitive(LocalDate.now(ZoneOffset.UTC).plusDays(days).atTime(time).toInstant(ZoneOffset.UTC).toEpochMilli());
            }
        }
        return e;
    }

    private void collectNames(JsonElement e) {
        if (e.isJsonObject()) {
            e.getAsJsonObject().entrySet().forEach(entry -> collectNames(entry.getValue()));
        } else if (e.isJsonArray()) {
            e.getAsJsonArray().forEach(this::collectNames);
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            seedNames.add(e.getAsString());
        }
    }
}
