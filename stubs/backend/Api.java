/*
 * Part of the stand-in for the app's backend (see BackendServer): the REST endpoints of the app's
 * RalveVexApi, relative to /api/. Wire rules followed (shared/notes/backend-api.md):
 * camelCase keys (snake_case accepted where the app sends fields without @SerializedName),
 * enums of the tree's models as strings "0".."n", dates as epoch ms (LocalDateTime = UTC wall
 * time), cursor pages {data, isLast} carrying the last item id of the previous page, unknown keys
 * ignored, errors {"message": "ERROR_..."}; 401 for a guest on user-only calls, 400 (never 401)
 * for a bad refresh token.
 */
package backend;

import backend.BackendServer.Access;
import backend.BackendServer.ApiError;
import backend.BackendServer.Req;
import backend.BackendServer.Resp;
import backend.Store.Tenant;
import backend.Store.User;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

final class Api {

    private static final long DAY = 86400000L;
    private static final long MINUTE = 60000L;

    private final BackendServer server;
    private final Store store;

    Api(BackendServer server) {
        this.server = server;
        this.store = server.store;
    }

    private void get(String path, Access access, BackendServer.Handler h) {
        server.route("GET", path, access, h);
    }

    private void post(String path, Access access, BackendServer.Handler h) {
        server.route("POST", path, access, h);
    }

    private void put(String path, Access access, BackendServer.Handler h) {
        server.route("PUT", path, access, h);
    }

    private void delete(String path, Access access, BackendServer.Handler h) {
        server.route("DELETE", path, access, h);
    }

    private static final Access P = Access.PUBLIC;
    private static final Access U = Access.USER;

    void register() {
        registerAccount();
        registerConfig();
        registerUploads();
        registerChat();
        registerFeed();
        registerGallery();
        registerShop();
        registerBooking();
        registerEvents();
        registerPages();
        registerStore();
    }

    // ================================================================ account

    private void registerAccount() {
        post("Token", P, r -> {
            Map<String, String> form = r.form();
            Tenant t = appFromForm(r, form);
            String grant = BackendServer.formValue(form, "grant_type");
            if ("refresh_token".equals(grant)) {
                return refresh(t, BackendServer.formValue(form, "refresh_token"));
            }
            String email = BackendServer.formValue(form, "username");
            String password = BackendServer.formValue(form, "password");
            User u = email == null ? null : store.userByEmail(t, email.trim());
            if (u == null || password == null || !u.password.equals(password) || u.password.isEmpty()) {
                throw ApiError.bad("ERROR_USERNAME_OR_PASSWORD_IS_INVALID");
            }
            return store.issueTokens(t, u);
        });
        post("account/register/{udid}", P, r -> {
            Map<String, String> form = r.form();
            Tenant t = appFromForm(r, form);
            String email = BackendServer.formValue(form, "email");
            String password = BackendServer.formValue(form, "Password");
            if (email == null || !email.contains("@")) {
                throw ApiError.bad("ERROR_USERNAME_OR_PASSWORD_IS_INVALID");
            }
            if (password == null || password.length() < 4) {
                throw ApiError.bad("ERROR_PASSWORD_IS_INVALID");
            }
            if (store.userByEmail(t, email.trim()) != null) {
                throw ApiError.bad("ERROR_ACCOUNT_WITH_SAME_EMAIL_ALREADY_EXISTS");
            }
            User u = store.createUser(t, email.trim(), password, "");
            t.devices.computeIfAbsent(r.group(1), k -> new JsonObject()).addProperty("_userId", u.id);
            return store.issueTokens(t, u);
        });
        post("account/App/ForgotPassword", P, r -> {
            JsonObject body = r.jsonObject();
            Tenant t = body.has("appId") ? store.app(Store.intv(body, "appId", r.app.id)) : r.app;
            String email = Store.str(body, "email");
            if (email == null || store.userByEmail(t, email.trim()) == null) {
                throw ApiError.bad("ERROR_CLIENT_ID_IS_INCORRECT");
            }
            JsonObject request = new JsonObject();
            request.addProperty("email", email.trim());
            request.addProperty("requestedOn", System.currentTimeMillis());
            t.list("passwordResets").add(request);
            return null;
        });
        post("account/App/RefreshToken", P, r -> refresh(r.app, Store.str(r.jsonObject(), "token")));
        get("Settings/Device/{udid}", P, r -> {
            if (r.user != null) {
                return Store.out(settings(r.app, r.user.account));
            }
            return Store.out(r.app.deviceSettings.computeIfAbsent(r.group(1), k -> defaultSettings(r.app)));
        });
        put("Settings/Device/{udid}", P, r -> {
            JsonObject body = r.jsonObject();
            JsonObject target = r.app.deviceSettings.computeIfAbsent(r.group(1), k -> defaultSettings(r.app));
            copyKeys(body, target, "language", "currencyId", "showNotifications");
            if (r.user != null) {
                copyKeys(body, settings(r.app, r.user.account), "language", "currencyId", "showNotifications");
            }
            return null;
        });
        put("Client/ContactInfo", U, r -> {
            JsonObject body = r.jsonObject();
            User u = r.user();
            String email = Store.str(body, "email");
            if (email != null && !email.isEmpty() && !email.equalsIgnoreCase(u.email)) {
                changeEmail(r.app, u, email);
            }
            copyKeys(body, u.account, "firstName", "lastName", "phoneNumber");
            return null;
        });
        put("Client/ChangePassword", U, r -> {
            JsonObject body = r.jsonObject();
            User u = r.user();
            String oldPassword = Store.str(body, "oldPassword");
            String newPassword = Store.str(body, "newPassword");
            if (oldPassword == null || !oldPassword.equals(u.password)) {
                throw ApiError.bad("ERROR_PASSWORD_IS_INVALID");
            }
            if (newPassword == null || newPassword.length() < 4) {
                throw ApiError.bad("ERROR_PASSWORD_IS_INVALID");
            }
            u.password = newPassword;
            return null;
        });
        put("Client/AppProfile", U, r -> {
            JsonObject body = r.jsonObject();
            User u = r.user();
            String email = Store.str(body, "email");
            if (email != null && !email.isEmpty() && !email.equalsIgnoreCase(u.email)) {
                changeEmail(r.app, u, email);
            }
            for (String key : new String[]{"firstName", "lastName", "phoneNumber", "imageName", "coverImageName", "gender",
                    "address", "settings"}) {
                JsonElement v = Store.field(body, key);
                if (v != null) {
                    u.account.add(key, v.deepCopy());
                }
            }
            // The birthday travels as epoch milliseconds, like every other date.
            if (body.has("birthday")) {
                u.account.add("birthday", body.get("birthday").deepCopy());
            }
            return profile(r.app, u);
        });
        get("Client/AppProfile", U, r -> profile(r.app, r.user()));
        get("Client/Profile/{id}", P, r -> {
            User other = r.app.users.get(r.intGroup(1));
            if (other == null) {
                throw ApiError.bad("ERROR_CLIENT_ID_IS_INCORRECT");
            }
            JsonObject o = new JsonObject();
            o.addProperty("id", other.id);
            o.add("firstName", orNull(other.account, "firstName"));
            o.add("lastName", orNull(other.account, "lastName"));
            o.add("imageName", orNull(other.account, "imageName"));
            JsonArray feeds = new JsonArray();
            for (JsonObject f : sortedFeeds(r.app)) {
                if (ownerId(f) == other.id) {
                    feeds.add(feed(r.app, f, r.user));
                }
            }
            o.add("feeds", feeds);
            JsonObject chat = r.user == null ? null : directConversation(r.app, r.user.id, other.id);
            o.add("chat", chat == null ? JsonNull.INSTANCE : conversation(r.app, chat, r.user.id));
            return o;
        });
        get("Client/App/Search", U, r -> {
            String keywords = r.q("keywords");
            JsonArray a = new JsonArray();
            for (User u : r.app.users.values()) {
                if (u.id != r.user().id && matches(fullName(u.account) + " " + u.email, keywords)) {
                    JsonObject o = new JsonObject();
                    o.addProperty("id", u.id);
                    o.add("firstName", orNull(u.account, "firstName"));
                    o.add("lastName", orNull(u.account, "lastName"));
                    a.add(o);
                }
            }
            return a;
        });
        post("Client/Logout", P, r -> {
            JsonObject body = r.jsonObject();
            String udid = Store.str(body, "UniqueDeviceIdentifier");
            if (udid != null) {
                r.app.devices.remove(udid);
            }
            String auth = r.header("Authorization");
            if (auth != null && auth.length() > 7) {
                String token = auth.substring(7).trim();
                Store.Session s = store.access.remove(token);
                if (s != null) {
                    store.refresh.values().removeIf(x -> x.appId == s.appId && x.userId == s.userId);
                }
            }
            return null;
        });
        put("Client/DeviceToken", P, r -> device(r, "push"));
        put("Client/BaiduDevice", P, r -> device(r, "baidu"));
        put("PushTracker/Location", P, r -> {
            JsonObject body = r.jsonObject();
            JsonObject d = r.app.devices.computeIfAbsent(String.valueOf(Store.str(body, "uniqueDeviceIdentifier")), k -> new JsonObject());
            d.add("coordinates", body.get("coordinates"));
            d.addProperty("locatedOn", System.currentTimeMillis());
            return null;
        });
    }

    private Tenant appFromForm(Req r, Map<String, String> form) {
        String id = BackendServer.formValue(form, "appId");
        Tenant t = id == null || id.isEmpty() ? r.app : store.app(Integer.parseInt(id.trim()));
        store.checkRunning(t);
        return t;
    }

    private JsonObject refresh(Tenant t, String token) {
        Store.Session s = token == null ? null : store.refresh.remove(token);
        if (s == null || s.appId != t.id || !t.users.containsKey(s.userId)) {
            // Never 401 here: the app would try to refresh the refresh.
            throw ApiError.bad("invalid_grant");
        }
        return store.issueTokens(t, t.users.get(s.userId));
    }

    private Object device(Req r, String kind) throws IOException {
        JsonObject body = r.jsonObject();
        String udid = Store.str(body, "UniqueDeviceIdentifier");
        if (udid == null) {
            throw ApiError.bad("AN_INTERNAL_SERVER_ERROR");
        }
        JsonObject d = r.app.devices.computeIfAbsent(udid, k -> new JsonObject());
        d.add(kind, body);
        if (r.user != null) {
            d.addProperty("_userId", r.user.id);
        }
        return null;
    }

    private void changeEmail(Tenant t, User u, String email) {
        User other = store.userByEmail(t, email.trim());
        if (other != null && other != u) {
            throw ApiError.bad("ERROR_ACCOUNT_WITH_SAME_EMAIL_ALREADY_EXISTS");
        }
        u.email = email.trim();
        u.account.addProperty("email", u.email);
    }

    private static JsonObject defaultSettings(Tenant t) {
        JsonObject s = new JsonObject();
        s.addProperty("language", "0");
        s.addProperty("currencyId", t.currencies().get(0).getAsJsonObject().get("id").getAsInt());
        s.addProperty("showNotifications", true);
        return s;
    }

    private static JsonObject settings(Tenant t, JsonObject account) {
        if (!account.has("settings") || !account.get("settings").isJsonObject()) {
            account.add("settings", defaultSettings(t));
        }
        return account.getAsJsonObject("settings");
    }

    private static void copyKeys(JsonObject from, JsonObject to, String... keys) {
        for (String key : keys) {
            JsonElement v = Store.field(from, key);
            if (v != null) {
                to.add(key, v.deepCopy());
            }
        }
    }

    /** The Client/AppProfile answer, read by the app both as Account and as AppProfile. */
    private JsonObject profile(Tenant t, User u) {
        settings(t, u.account);
        JsonObject o = Store.outObj(u.account);
        o.addProperty("id", u.id);
        o.addProperty("email", u.email);
        o.add("backgroundImage", orNull(u.account, "coverImageName"));
        int feeds = 0;
        for (JsonObject f : t.list("feeds")) {
            if (ownerId(f) == u.id) {
                feeds++;
            }
        }
        o.addProperty("amountOfFeeds", feeds);
        o.addProperty("amountOfPurchases", mine(t.list("purchases"), u).size());
        o.addProperty("amountOfBookings", mine(t.list("bookings"), u).size());
        o.addProperty("amountOfWishes", mine(t.list("wishes"), u).size());
        return o;
    }

    // ================================================================ config, about, feedback

    private void registerConfig() {
        get("Config/Menu", P, r -> Store.out(r.app.menuConfig()));
        get("Application/AppConfigV2/{appId}", P, r -> Store.out(r.app.appConfig()));
        get("AppDetails/AppV2/{appId}", P, r -> Store.out(r.app.seed.get("appDetails")));
        get("AppDetails/AppAllOnMap", P, r -> {
            JsonArray a = new JsonArray();
            for (Tenant t : store.apps.values()) {
                JsonObject details = t.seed.getAsJsonObject("appDetails");
                JsonObject o = new JsonObject();
                o.addProperty("appId", t.id);
                o.add("name", orNull(details, "name"));
                o.add("imageIconName", orNull(details, "imageIconName"));
                o.add("locations", Store.out(Store.arr(details, "locations")));
                a.add(o);
            }
            return a;
        });
        get("Feedback/App/{type}", U, r -> {
            JsonArray a = new JsonArray();
            for (JsonObject f : r.app.list("feedbacks")) {
                if (Store.intv(f, "type", -1) == r.intGroup(1) && Store.bool(f, "isActive")) {
                    a.add(Store.out(f));
                }
            }
            return a;
        });
        post("Answer/Create", U, r -> {
            JsonObject body = r.jsonObject();
            for (JsonElement e : Store.arr(body, "data")) {
                JsonObject answer = e.getAsJsonObject().deepCopy();
                answer.addProperty("_userId", r.user().id);
                answer.addProperty("answeredOn", System.currentTimeMillis());
                r.app.list("answers").add(answer);
            }
            return null;
        });
    }

    // ================================================================ uploads

    private void registerUploads() {
        post("Upload", U, r -> upload(r, "images"));
        post("Upload/Video", U, r -> upload(r, "videos"));
        post("Upload/Sound", U, r -> upload(r, "sounds"));
        post("Upload/File", U, r -> upload(r, "files"));
    }

    private JsonArray upload(Req r, String kind) throws IOException {
        Multipart part = Multipart.first(r.header("Content-Type"), r.body());
        if (part == null) {
            throw ApiError.bad("AN_INTERNAL_SERVER_ERROR");
        }
        String original = part.filename == null || part.filename.isEmpty() ? "file" : part.filename.replaceAll(".*[/\\\\]", "");
        int dot = original.lastIndexOf('.');
        String ext = dot >= 0 ? original.substring(dot).toLowerCase(Locale.ROOT) : "";
        String name = UUID.randomUUID().toString().replace("-", "").substring(0, 16) + ext;
        store.files.put(kind + "/" + name, part.data);
        if (part.contentType != null && !part.contentType.isEmpty()) {
            store.fileTypes.put(kind + "/" + name, part.contentType);
        }
        JsonObject o = new JsonObject();
        o.addProperty("fileName", name);
        o.addProperty("displayName", original);
        if (kind.equals("videos")) {
            // No video decoder here: the thumbnail is a picture naming the video.
            String thumb = name + ".png";
            store.seedNames.add(thumb);
            o.addProperty("thumbnail", thumb);
        } else {
            o.add("thumbnail", JsonNull.INSTANCE);
        }
        JsonArray a = new JsonArray();
        a.add(o);
        return a;
    }

    /** The first part of a multipart/form-data body. */
    static final class Multipart {
        String filename;
        String contentType;
        byte[] data;

        static Multipart first(String contentType, byte[] body) {
            if (contentType == null || !contentType.contains("boundary=")) {
                return null;
            }
            String boundary = contentType.substring(contentType.indexOf("boundary=") + 9).split(";")[0].trim().replace("\"", "");
            byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            int start = indexOf(body, delimiter, 0);
            if (start < 0) {
                return null;
            }
            int headersStart = start + delimiter.length + 2;
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
            if (headersEnd < 0) {
                return null;
            }
            byte[] closing = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            int dataEnd = indexOf(body, closing, headersEnd + 4);
            if (dataEnd < 0) {
                return null;
            }
            Multipart p = new Multipart();
            for (String line : new String(body, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8).split("\r\n")) {
                String lower = line.toLowerCase(Locale.ROOT);
                if (lower.startsWith("content-disposition") && lower.contains("filename=")) {
                    String rest = line.substring(lower.indexOf("filename=") + 9);
                    p.filename = rest.startsWith("\"") ? rest.substring(1, Math.max(1, rest.indexOf('"', 1))) : rest.split(";")[0].trim();
                } else if (lower.startsWith("content-type:")) {
                    p.contentType = line.substring(13).trim();
                }
            }
            p.data = new byte[dataEnd - headersEnd - 4];
            System.arraycopy(body, headersEnd + 4, p.data, 0, p.data.length);
            return p;
        }

        private static int indexOf(byte[] haystack, byte[] needle, int from) {
            outer:
            for (int i = Math.max(0, from); i <= haystack.length - needle.length; i++) {
                for (int j = 0; j < needle.length; j++) {
                    if (haystack[i + j] != needle[j]) {
                        continue outer;
                    }
                }
                return i;
            }
            return -1;
        }
    }

    // ================================================================ chat

    private void registerChat() {
        put("Chat/IsTyping", U, r -> {
            JsonObject c = memberConversation(r, Store.str(r.jsonObject(), "conversationId"));
            JsonObject typing = new JsonObject();
            typing.add("conversationId", c.get("conversationId"));
            typing.add("member", member(r.app, r.user().id));
            pushToOthers(r.app, c, r.user().id, "IsTyping", typing);
            return null;
        });
        put("Chat/Seen", U, r -> {
            JsonObject body = r.jsonObject();
            JsonObject c = memberConversation(r, Store.str(body, "conversationId"));
            int messageId = Store.intv(body, "messageId", 0);
            int me = r.user().id;
            JsonObject seen = c.has("_seen") ? c.getAsJsonObject("_seen") : new JsonObject();
            c.add("_seen", seen);
            seen.addProperty(String.valueOf(me), Math.max(messageId, Store.intv(seen, String.valueOf(me), 0)));
            for (JsonElement e : Store.own(c, "_messages")) {
                JsonObject m = e.getAsJsonObject();
                if (Store.intv(m, "_ownerId", -1) != me && Store.intv(m, "id", 0) <= messageId) {
                    m.addProperty("status", "1");
                }
            }
            JsonObject event = new JsonObject();
            event.add("conversationId", c.get("conversationId"));
            event.addProperty("messageId", messageId);
            pushToOthers(r.app, c, me, "Seen", event);
            return null;
        });
        get("Chat/App", U, r -> {
            JsonArray a = new JsonArray();
            for (JsonObject c : conversationsOf(r.app, r.user().id)) {
                a.add(conversation(r.app, c, r.user().id));
            }
            return a;
        });
        get("Chat/App/Support", U, r -> {
            JsonObject c = supportConversation(r.app, r.user().id);
            return c == null ? Resp.noContent() : conversation(r.app, c, r.user().id);
        });
        get("v2/Chat/App/Search", U, r -> {
            List<JsonObject> found = new ArrayList<>();
            for (User u : r.app.users.values()) {
                // New users only: those the user already talks with come in the conversations part of the search.
                if (u.id != r.user().id && directConversation(r.app, r.user().id, u.id) == null && matches(fullName(u.account), r.q("search"))) {
                    JsonObject o = new JsonObject();
                    o.addProperty("id", u.id);
                    o.add("firstName", orNull(u.account, "firstName"));
                    o.add("lastName", orNull(u.account, "lastName"));
                    o.add("imageName", orNull(u.account, "imageName"));
                    o.addProperty("memberType", 1);
                    found.add(o);
                }
            }
            return Store.page(found, "id", r.qInt("clientId"), count(r, 20));
        });
        get("v2/Chat/App/{conversationId}", U, r -> {
            JsonObject c = memberConversation(r, r.group(1));
            List<JsonObject> messages = new ArrayList<>();
            JsonArray stored = Store.own(c, "_messages");
            for (int i = stored.size() - 1; i >= 0; i--) {
                messages.add(message(r.app, c, stored.get(i).getAsJsonObject(), r.user().id));
            }
            return Store.page(messages, "id", r.qInt("messageId"), 20);
        });
        get("v2/Chat/App", U, r -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject c : conversationsOf(r.app, r.user().id)) {
                JsonObject out = conversation(r.app, c, r.user().id);
                StringBuilder names = new StringBuilder();
                for (JsonElement m : out.getAsJsonArray("members")) {
                    names.append(fullName(m.getAsJsonObject())).append(' ');
                }
                if (matches(names.toString(), r.q("search"))) {
                    found.add(out);
                }
            }
            return Store.page(found, "conversationId", r.q("conversationId"), count(r, 20));
        });
        post("Chat/App", U, r -> {
            JsonObject body = r.jsonObject();
            int me = r.user().id;
            String id = Store.str(body, "conversationId");
            JsonObject c;
            if (id != null && !id.isEmpty()) {
                c = memberConversation(r, id);
            } else {
                c = null;
                Integer otherId = null;
                for (JsonElement e : Store.arr(body, "members")) {
                    JsonObject m = e.getAsJsonObject();
                    String type = Store.str(m, "memberType");
                    Integer mid = m.has("id") && !m.get("id").isJsonNull() ? Store.intv(m, "id", 0) : null;
                    if (mid != null && mid != me && "1".equals(type) || mid != null && mid != me && type == null) {
                        otherId = mid;
                    }
                }
                if (otherId != null) {
                    if (!r.app.users.containsKey(otherId)) {
                        throw ApiError.bad("ERROR_CLIENT_ID_IS_INCORRECT");
                    }
                    c = directConversation(r.app, me, otherId);
                    if (c == null) {
                        c = newConversation(r.app, "3", me, otherId);
                    }
                } else {
                    c = supportConversation(r.app, me);
                    if (c == null) {
                        c = newConversation(r.app, "2", me);
                    }
                }
            }
            return addMessage(server, r.app, c, me, body);
        });
        put("Chat/App", U, r -> {
            JsonObject body = r.jsonObject();
            JsonObject[] found = ownMessage(r, Store.intv(body, "id", -1));
            JsonObject m = found[1];
            if (body.has("body")) {
                m.add("body", body.get("body"));
            }
            if (body.has("attachments")) {
                m.add("attachments", body.get("attachments"));
            }
            if (body.has("location")) {
                m.add("location", body.get("location"));
            }
            return message(r.app, found[0], m, r.user().id);
        });
        delete("Chat/App", U, r -> {
            Integer id = r.qInt("messageId");
            JsonObject[] found = ownMessage(r, id == null ? -1 : id);
            JsonObject out = message(r.app, found[0], found[1], r.user().id);
            Store.own(found[0], "_messages").remove(found[1]);
            return out;
        });
    }

    private JsonObject[] ownMessage(Req r, int messageId) {
        for (JsonObject c : conversationsOf(r.app, r.user().id)) {
            for (JsonElement e : Store.own(c, "_messages")) {
                JsonObject m = e.getAsJsonObject();
                if (Store.intv(m, "id", 0) == messageId) {
                    if (Store.intv(m, "_ownerId", -1) != r.user().id) {
                        throw new ApiError(403, "ERROR_CLIENT_ID_IS_INCORRECT");
                    }
                    return new JsonObject[]{c, m};
                }
            }
        }
        throw ApiError.bad("AN_INTERNAL_SERVER_ERROR");
    }

    private JsonObject newConversation(Tenant t, String type, int... memberIds) {
        JsonObject c = new JsonObject();
        c.addProperty("conversationId", String.valueOf(store.nextId()));
        c.addProperty("type", type);
        JsonArray ids = new JsonArray();
        for (int id : memberIds) {
            ids.add(id);
        }
        c.add("_memberIds", ids);
        c.add("_messages", new JsonArray());
        t.list("conversations").add(c);
        return c;
    }

    private static List<JsonObject> conversationsOf(Tenant t, int userId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : t.list("conversations")) {
            if (Store.containsInt(Store.own(c, "_memberIds"), userId)) {
                list.add(c);
            }
        }
        list.sort(Comparator.comparingLong(c -> -lastMessageTime(c)));
        return list;
    }

    private static long lastMessageTime(JsonObject c) {
        JsonArray messages = Store.own(c, "_messages");
        return messages.size() == 0 ? 0 : Store.longv(messages.get(messages.size() - 1).getAsJsonObject(), "createdOn", 0);
    }

    private static JsonObject supportConversation(Tenant t, int userId) {
        for (JsonObject c : conversationsOf(t, userId)) {
            if ("2".equals(Store.str(c, "type"))) {
                return c;
            }
        }
        return null;
    }

    private static JsonObject directConversation(Tenant t, int a, int b) {
        for (JsonObject c : conversationsOf(t, a)) {
            if ("3".equals(Store.str(c, "type")) && Store.containsInt(Store.own(c, "_memberIds"), b)) {
                return c;
            }
        }
        return null;
    }

    private JsonObject memberConversation(Req r, String conversationId) {
        JsonObject c = conversationId == null ? null : r.app.find("conversations", "conversationId", conversationId);
        if (c == null || !Store.containsInt(Store.own(c, "_memberIds"), r.user().id)) {
            throw ApiError.bad("AN_INTERNAL_SERVER_ERROR");
        }
        return c;
    }

    /** A ChatMember: a client of the app, or its admin for id 0. */
    static JsonObject member(Tenant t, int userId) {
        if (userId == 0) {
            JsonObject admin = Store.outObj(t.admin());
            admin.addProperty("memberType", "0");
            return admin;
        }
        User u = t.users.get(userId);
        JsonObject m = new JsonObject();
        m.addProperty("id", userId);
        m.add("firstName", u == null ? JsonNull.INSTANCE : orNull(u.account, "firstName"));
        m.add("lastName", u == null ? JsonNull.INSTANCE : orNull(u.account, "lastName"));
        m.add("imageName", u == null ? JsonNull.INSTANCE : orNull(u.account, "imageName"));
        m.addProperty("memberType", "1");
        return m;
    }

    static JsonObject message(Tenant t, JsonObject c, JsonObject m, int viewer) {
        JsonObject o = Store.outObj(m);
        int owner = Store.intv(m, "_ownerId", 0);
        o.addProperty("isOwn", owner == viewer);
        o.add("owner", member(t, owner));
        o.add("conversationId", c.get("conversationId"));
        return o;
    }

    /** A ChatConversationModel as one member sees it: the other members, their new messages. */
    static JsonObject conversation(Tenant t, JsonObject c, int viewer) {
        JsonObject o = new JsonObject();
        o.add("conversationId", c.get("conversationId"));
        o.add("type", c.get("type"));
        JsonArray members = new JsonArray();
        if ("2".equals(Store.str(c, "type"))) {
            members.add(member(t, 0));
        }
        for (JsonElement id : Store.own(c, "_memberIds")) {
            if (id.getAsInt() != viewer) {
                members.add(member(t, id.getAsInt()));
            }
        }
        o.add("members", members);
        int seen = c.has("_seen") ? Store.intv(c.getAsJsonObject("_seen"), String.valueOf(viewer), 0) : 0;
        int unread = 0;
        JsonArray messages = Store.own(c, "_messages");
        for (JsonElement e : messages) {
            JsonObject m = e.getAsJsonObject();
            if (Store.intv(m, "_ownerId", -1) != viewer && Store.intv(m, "id", 0) > seen) {
                unread++;
            }
        }
        o.addProperty("amountOfNewMessages", unread);
        o.add("lastMessage", messages.size() == 0 ? JsonNull.INSTANCE
                : message(t, c, messages.get(messages.size() - 1).getAsJsonObject(), viewer));
        return o;
    }

    /** The app's admin answers in a support conversation (type "2"). */
    static JsonObject adminMessage(BackendServer server, Tenant t, String conversationId, JsonObject body) {
        JsonObject c = t.find("conversations", "conversationId", conversationId);
        if (c == null || !"2".equals(Store.str(c, "type"))) {
            throw ApiError.bad("AN_INTERNAL_SERVER_ERROR");
        }
        return addMessage(server, t, c, 0, body);
    }

    /** Appends a message from owner (0 = admin) and pushes addMessage to the other members. */
    static JsonObject addMessage(BackendServer server, Tenant t, JsonObject c, int owner, JsonObject body) {
        JsonObject m = new JsonObject();
        m.addProperty("id", server.store.nextId());
        m.addProperty("createdOn", System.currentTimeMillis());
        m.add("body", body.has("body") ? body.get("body") : JsonNull.INSTANCE);
        m.add("randomId", body.has("randomId") ? body.get("randomId") : JsonNull.INSTANCE);
        m.add("attachments", body.has("attachments") && body.get("attachments").isJsonArray() ? body.get("attachments") : new JsonArray());
        JsonElement location = body.get("location");
        boolean hasLocation = location != null && !location.isJsonNull();
        m.add("location", hasLocation ? location : JsonNull.INSTANCE);
        m.addProperty("type", hasLocation ? "1" : "0");
        m.addProperty("status", "0");
        m.addProperty("_ownerId", owner);
        Store.own(c, "_messages").add(m);
        for (JsonElement id : Store.own(c, "_memberIds")) {
            if (id.getAsInt() != owner) {
                server.hub.push(t.id, id.getAsInt(), "addMessage", message(t, c, m, id.getAsInt()));
            }
        }
        return message(t, c, m, owner);
    }

    private void pushToOthers(Tenant t, JsonObject c, int me, String method, JsonObject argument) {
        for (JsonElement id : Store.own(c, "_memberIds")) {
            if (id.getAsInt() != me) {
                server.hub.push(t.id, id.getAsInt(), method, argument);
            }
        }
    }

    // ================================================================ feed and comments

    private void registerFeed() {
        post("v2/Feed/App", U, r -> {
            JsonObject body = r.jsonObject();
            if (!Store.bool(r.app.appConfig().getAsJsonObject("settings"), "canUserPostFeed")) {
                throw new ApiError(403, "AN_INTERNAL_SERVER_ERROR");
            }
            JsonObject f = new JsonObject();
            f.addProperty("id", store.nextId());
            f.addProperty("feedViewType", 0);
            f.addProperty("createdOn", System.currentTimeMillis());
            f.addProperty("isOnlyForLoggedUsers", false);
            f.addProperty("isFixed", false);
            f.addProperty("ownerType", 1);
            f.addProperty("visibilityType", 0);
            f.addProperty("pinnedDateTime", 0);
            f.add("taggedUsers", new JsonArray());
            f.addProperty("_ownerId", r.user().id);
            copyKeys(body, f, "title", "description", "isWithTitle", "url", "imageName", "videoName", "location", "openGraph");
            f.add("attachments", body.has("attachments") && body.get("attachments").isJsonArray() ? body.get("attachments") : new JsonArray());
            r.app.list("feeds").add(0, f);
            return feed(r.app, f, r.user);
        });
        get("v2/Feed/App/Pagination", P, r -> feedPage(r, sortedFeeds(r.app)));
        get("v2/Feed/Profile", U, r -> {
            Integer clientId = r.qInt("anotherProfileClientId");
            int owner = clientId == null ? r.user().id : clientId;
            List<JsonObject> own = new ArrayList<>();
            for (JsonObject f : sortedFeeds(r.app)) {
                if (ownerId(f) == owner) {
                    own.add(f);
                }
            }
            return feedPage(r, own);
        });
        get("Feed/{id}/Likes", P, r -> {
            JsonObject f = r.app.get("feeds", "id", r.intGroup(1), "ERROR_FEED_ID_IS_INCORRECT");
            JsonArray a = new JsonArray();
            for (JsonElement e : Store.own(f, "_likes")) {
                JsonObject like = e.getAsJsonObject();
                JsonObject o = new JsonObject();
                o.add("id", like.get("id"));
                o.add("createdOn", like.get("createdOn"));
                o.addProperty("ownerType", 1);
                o.add("owner", owner(r.app, Store.intv(like, "userId", 0)));
                a.add(o);
            }
            return a;
        });
        post("Feed/App/Like", U, r -> {
            JsonObject f = r.app.get("feeds", "id", Store.intv(r.jsonObject(), "feedId", -1), "ERROR_FEED_ID_IS_INCORRECT");
            JsonArray likes = Store.own(f, "_likes");
            for (int i = 0; i < likes.size(); i++) {
                if (Store.intv(likes.get(i).getAsJsonObject(), "userId", 0) == r.user().id) {
                    likes.remove(i);
                    return null;
                }
            }
            JsonObject like = new JsonObject();
            like.addProperty("id", store.nextId());
            like.addProperty("userId", r.user().id);
            like.addProperty("createdOn", System.currentTimeMillis());
            likes.add(like);
            return null;
        });
        post("Feed/App/AddReport", U, r -> {
            JsonObject body = r.jsonObject();
            JsonObject f = r.app.get("feeds", "id", Store.intv(body, "feedId", -1), "ERROR_FEED_ID_IS_INCORRECT");
            JsonObject report = new JsonObject();
            report.addProperty("userId", r.user().id);
            report.add("reason", body.get("reason"));
            Store.own(f, "_reports").add(report);
            return null;
        });
        delete("v2/Feed/Client/{id}", U, r -> {
            JsonObject f = r.app.get("feeds", "id", r.intGroup(1), "ERROR_FEED_ID_IS_INCORRECT");
            if (ownerId(f) != r.user().id) {
                throw ApiError.bad("ERROR_FEED_ID_IS_INCORRECT");
            }
            r.app.list("feeds").remove(f);
            return null;
        });
        put("v2/Feed/Client", U, r -> {
            JsonObject body = r.jsonObject();
            JsonObject f = r.app.get("feeds", "id", Store.intv(body, "id", -1), "ERROR_FEED_ID_IS_INCORRECT");
            if (ownerId(f) != r.user().id) {
                throw ApiError.bad("ERROR_FEED_ID_IS_INCORRECT");
            }
            if (body.has("text")) {
                f.add("title", body.get("text"));
            }
            if (body.has("isWithTitle") && !body.get("isWithTitle").isJsonNull()) {
                f.addProperty("isWithTitle", Store.bool(body, "isWithTitle"));
            }
            // The edit replaces the text, the attachments and the link preview: one the app leaves out is none.
            f.remove("description");
            f.remove("openGraph");
            copyKeys(body, f, "description", "openGraph");
            f.add("attachments", body.has("attachments") && body.get("attachments").isJsonArray() ? body.get("attachments") : new JsonArray());
            JsonObject o = new JsonObject();
            o.add("id", f.get("id"));
            o.add("text", orNull(f, "title"));
            o.add("description", orNull(f, "description"));
            o.addProperty("isWithTitle", String.valueOf(Store.bool(f, "isWithTitle")));
            o.add("attachments", orNull(f, "attachments"));
            o.add("openGraph", orNull(f, "openGraph"));
            return o;
        });
        // comments of feeds and of album files share one list
        post("Feed/App/AddComment", U, r -> {
            JsonObject body = r.jsonObject();
            int feedId = Store.intv(body, "feedId", -1);
            r.app.get("feeds", "id", feedId, "ERROR_FEED_ID_IS_INCORRECT");
            return addComment(r, "feed", feedId, body);
        });
        get("Feed/{id}/CommentsPaginated", P, r -> commentPage(r, "feed", r.intGroup(1), r.qInt("commentId")));
        delete("Feed/App/DeleteComment/{id}", U, r -> deleteComment(r, r.intGroup(1)));
        put("Comment", U, r -> editComment(r));
    }

    private static List<JsonObject> sortedFeeds(Tenant t) {
        List<JsonObject> list = new ArrayList<>(t.list("feeds"));
        list.sort(Comparator.comparing((JsonObject f) -> !Store.bool(f, "isFixed"))
                .thenComparing(f -> -Store.longv(f, "createdOn", 0)));
        return list;
    }

    private JsonObject feedPage(Req r, List<JsonObject> feeds) {
        JsonObject page = Store.page(feeds, "id", r.qInt("feedId"), 10);
        JsonArray data = new JsonArray();
        for (JsonElement e : page.getAsJsonArray("data")) {
            data.add(feed(r.app, e.getAsJsonObject(), r.user));
        }
        page.add("data", data);
        return page;
    }

    private static int ownerId(JsonObject o) {
        return Store.intv(o, "_ownerId", 0);
    }

    /** An Owner {id, userName, imageName}: a client, or the app itself for id 0. */
    private static JsonObject owner(Tenant t, int userId) {
        JsonObject o = new JsonObject();
        if (userId == 0) {
            JsonObject brand = t.appConfig().getAsJsonObject("appBrand");
            o.addProperty("id", 0);
            o.add("userName", orNull(brand, "name"));
            o.add("imageName", orNull(brand, "imageName"));
            return o;
        }
        User u = t.users.get(userId);
        o.addProperty("id", userId);
        o.addProperty("userName", u == null ? "" : fullName(u.account).trim());
        o.add("imageName", u == null ? JsonNull.INSTANCE : orNull(u.account, "imageName"));
        return o;
    }

    private JsonObject feed(Tenant t, JsonObject f, User viewer) {
        JsonObject o = Store.outObj(f);
        o.add("owner", owner(t, ownerId(f)));
        if (!o.has("ownerType")) {
            o.addProperty("ownerType", ownerId(f) == 0 ? 0 : 1);
        }
        JsonArray likes = Store.own(f, "_likes");
        boolean liked = false;
        for (JsonElement e : likes) {
            liked |= viewer != null && Store.intv(e.getAsJsonObject(), "userId", 0) == viewer.id;
        }
        o.addProperty("isLiked", liked);
        o.addProperty("amountOfLikes", likes.size());
        o.addProperty("amountOfReports", Store.own(f, "_reports").size());
        o.addProperty("amountOfComments", comments(t, "feed", Store.intv(f, "id", 0)).size());
        if (f.has("_productId")) {
            JsonObject p = t.find("products", "id", Store.intv(f, "_productId", 0));
            o.add("product", p == null ? JsonNull.INSTANCE : product(t, p, viewer));
        }
        if (f.has("_eventId")) {
            JsonObject e = t.find("events", "id", Store.longv(f, "_eventId", 0));
            o.add("event", e == null ? JsonNull.INSTANCE : event(e, viewer));
        }
        if (!o.has("attachments")) {
            o.add("attachments", new JsonArray());
        }
        return o;
    }

    private static List<JsonObject> comments(Tenant t, String target, int targetId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : t.list("comments")) {
            // replies left out: the app lists a post's comments without them, and its count must agree
            if (target.equals(Store.str(c, "_target")) && Store.intv(c, "_targetId", 0) == targetId
                    && Store.intv(c, "parentCommentId", 0) == 0) {
                list.add(c);
            }
        }
        return list;
    }

    private JsonObject comment(Tenant t, JsonObject c) {
        JsonObject o = Store.outObj(c);
        o.add("owner", owner(t, ownerId(c)));
        o.addProperty("ownerType", ownerId(c) == 0 ? 0 : 1);
        JsonArray answers = new JsonArray();
        for (JsonObject other : t.list("comments")) {
            if (Store.intv(other, "parentCommentId", 0) == Store.intv(c, "id", -1)) {
                answers.add(comment(t, other));
            }
        }
        o.add("commentAnswers", answers);
        return o;
    }

    private JsonObject addComment(Req r, String target, int targetId, JsonObject body) {
        String text = Store.str(body, "text");
        if (text == null || text.trim().isEmpty()) {
            throw ApiError.bad("AN_INTERNAL_SERVER_ERROR");
        }
        JsonObject c = new JsonObject();
        c.addProperty("id", store.nextId());
        c.addProperty("text", text);
        c.addProperty("createdOn", System.currentTimeMillis());
        c.addProperty("parentCommentId", Store.intv(body, "parentCommentId", 0));
        if (target.equals("feed")) {
            c.addProperty("feedId", targetId);
        }
        c.addProperty("_target", target);
        c.addProperty("_targetId", targetId);
        c.addProperty("_ownerId", r.user().id);
        r.app.list("comments").add(c);
        return comment(r.app, c);
    }

    private JsonObject commentPage(Req r, String target, int targetId, Integer cursor) {
        List<JsonObject> top = new ArrayList<>();
        for (JsonObject c : comments(r.app, target, targetId)) {
            if (Store.intv(c, "parentCommentId", 0) == 0) {
                top.add(comment(r.app, c));
            }
        }
        return Store.page(top, "id", cursor, count(r, 20));
    }

    private Object deleteComment(Req r, int id) {
        JsonObject c = r.app.get("comments", "id", id, "AN_INTERNAL_SERVER_ERROR");
        if (ownerId(c) != r.user().id) {
            throw new ApiError(403, "AN_INTERNAL_SERVER_ERROR");
        }
        r.app.list("comments").removeIf(x -> x == c || Store.intv(x, "parentCommentId", 0) == id);
        return null;
    }

    private Object editComment(Req r) throws IOException {
        JsonObject body = r.jsonObject();
        JsonObject c = r.app.get("comments", "id", Store.intv(body, "id", -1), "AN_INTERNAL_SERVER_ERROR");
        if (ownerId(c) != r.user().id) {
            throw new ApiError(403, "AN_INTERNAL_SERVER_ERROR");
        }
        c.add("text", body.get("text"));
        return null;
    }

    // ================================================================ gallery

    private void registerGallery() {
        get("v2/Album", P, r -> {
            List<JsonObject> albums = new ArrayList<>();
            for (JsonObject a : r.app.list("albums")) {
                JsonObject o = Store.outObj(a);
                o.addProperty("amountOfFiles", albumFiles(r.app, Store.intv(a, "id", 0)).size());
                albums.add(o);
            }
            return Store.page(albums, "id", r.qInt("id"), count(r, 20));
        });
        get("v2/AlbumFiles", P, r -> filePage(r, albumFiles(r.app, r.qInt("albumId"))));
        get("AlbumFiles/All", P, r -> filePage(r, r.app.list("albumFiles")));
        post("AlbumFiles/Like", U, r -> {
            JsonObject body = r.jsonObject();
            JsonElement id = body.has("ablumFileId") ? body.get("ablumFileId") : body.get("albumFileId");
            JsonObject f = r.app.get("albumFiles", "id", id == null ? -1 : id.getAsInt(), "AN_INTERNAL_SERVER_ERROR");
            JsonArray likedBy = Store.own(f, "_likedBy");
            if (Store.containsInt(likedBy, r.user().id)) {
                Store.removeInt(likedBy, r.user().id);
            } else {
                likedBy.add(r.user().id);
            }
            return null;
        });
        post("AlbumFiles/IncrementAmountOfShares/{albumFileId}", P, r -> {
            JsonObject f = r.app.get("albumFiles", "id", r.intGroup(1), "AN_INTERNAL_SERVER_ERROR");
            f.addProperty("_amountOfShares", Store.intv(f, "_amountOfShares", 0) + 1);
            return null;
        });
        post("AlbumFileComment", U, r -> {
            JsonObject body = r.jsonObject();
            int fileId = Store.intv(body, "albumFileId", -1);
            r.app.get("albumFiles", "id", fileId, "AN_INTERNAL_SERVER_ERROR");
            return addComment(r, "file", fileId, body);
        });
        get("AlbumFile/Comments/{albumFileId}", P, r -> commentPage(r, "file", r.intGroup(1), r.qInt("id")));
        delete("AlbumFileComment/{id}", U, r -> deleteComment(r, r.intGroup(1)));
        put("AlbumFileComment", U, r -> editComment(r));
    }

    private static List<JsonObject> albumFiles(Tenant t, Integer albumId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject f : t.list("albumFiles")) {
            if (albumId == null || Store.intv(f, "_albumId", 0) == albumId) {
                list.add(f);
            }
        }
        return list;
    }

    private JsonObject filePage(Req r, List<JsonObject> files) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject f : files) {
            JsonObject o = Store.outObj(f);
            JsonArray likedBy = Store.own(f, "_likedBy");
            o.addProperty("amountOfLikes", likedBy.size());
            o.addProperty("isLiked", r.user != null && Store.containsInt(likedBy, r.user.id));
            o.addProperty("amountOfComments", comments(r.app, "file", Store.intv(f, "id", 0)).size());
            out.add(o);
        }
        return Store.page(out, "id", r.qInt("id"), count(r, 20));
    }

    // ================================================================ shop, wishes, purchases

    private void registerShop() {
        get("CategoryProduct/app/{parentId}", P, r -> {
            String parent = r.group(1);
            int parentId = parent.isEmpty() || parent.equals("null") ? 0 : Integer.parseInt(parent);
            JsonArray a = new JsonArray();
            for (JsonObject c : r.app.list("categories")) {
                if (Store.intv(c, "_parentId", 0) == parentId) {
                    JsonObject o = Store.outObj(c);
                    o.addProperty("isAnySubCategory", r.app.find("categories", "_parentId", Store.intv(c, "id", 0)) != null);
                    a.add(o);
                }
            }
            return a;
        });
        get("v2/Product/App/ByCategory", P, r -> {
            Integer categoryId = r.qInt("categoryId");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject p : r.app.list("products")) {
                if (categoryId == null || Store.containsInt(Store.own(p, "_categoryIds"), categoryId)) {
                    list.add(product(r.app, p, r.user));
                }
            }
            return Store.page(list, "id", r.qInt("id"), 10);
        });
        get("v2/Product/App/{id}", P, r -> product(r.app, r.app.get("products", "id", r.intGroup(1), "ERROR_PRODUCT_ID_IS_INCORRECT"), r.user));
        post("Coupon/shop", U, r -> coupon(r, "shop"));
        post("Wish", U, r -> {
            int productId = Store.intv(r.jsonObject(), "productId", -1);
            r.app.get("products", "id", productId, "ERROR_PRODUCT_ID_IS_INCORRECT");
            if (wish(r.app, r.user(), productId) == null) {
                JsonObject w = new JsonObject();
                w.addProperty("wishId", store.nextId());
                w.addProperty("productId", productId);
                w.addProperty("_userId", r.user().id);
                r.app.list("wishes").add(0, w);
            }
            return null;
        });
        get("Wish/Paginated", U, r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject w : mine(r.app.list("wishes"), r.user())) {
                JsonObject p = r.app.find("products", "id", Store.intv(w, "productId", 0));
                if (p != null) {
                    JsonObject o = product(r.app, p, r.user);
                    o.add("wishId", w.get("wishId"));
                    o.add("productId", w.get("productId"));
                    list.add(o);
                }
            }
            return Store.page(list, "wishId", r.qInt("wishId"), 10);
        });
        delete("Wish/{id}", U, r -> {
            JsonObject w = wish(r.app, r.user(), r.intGroup(1));
            if (w != null) {
                r.app.list("wishes").remove(w);
            }
            return null;
        });
        get("Wish", U, r -> {
            JsonArray a = new JsonArray();
            for (JsonObject w : mine(r.app.list("wishes"), r.user())) {
                JsonObject p = r.app.find("products", "id", Store.intv(w, "productId", 0));
                if (p != null) {
                    a.add(product(r.app, p, r.user));
                }
            }
            return a;
        });
        post("v2/Purchase/Create", U, this::purchase);
        get("Purchase/MyPurchases", U, r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject p : mine(r.app.list("purchases"), r.user())) {
                list.add(Store.outObj(p));
            }
            return Store.page(list, "id", r.qInt("purchaseId"), 10);
        });
        get("Purchase/{purchaseId}", U, r -> Store.out(minePurchase(r, r.intGroup(1))));
        delete("Purchase", U, r -> {
            Integer id = r.qInt("purchaseId");
            r.app.list("purchases").remove(minePurchase(r, id == null ? -1 : id));
            return null;
        });
    }

    private JsonObject minePurchase(Req r, int id) {
        JsonObject p = r.app.find("purchases", "id", id);
        if (p == null || Store.intv(p, "_userId", -1) != r.user().id) {
            throw ApiError.bad("ERROR_PURCHASE_ID_IS_INCORRECT");
        }
        return p;
    }

    private static JsonObject wish(Tenant t, User u, int productId) {
        for (JsonObject w : mine(t.list("wishes"), u)) {
            if (Store.intv(w, "productId", -1) == productId) {
                return w;
            }
        }
        return null;
    }

    private JsonObject product(Tenant t, JsonObject p, User viewer) {
        JsonObject o = Store.outObj(p);
        o.addProperty("isWished", viewer != null && wish(t, viewer, Store.intv(p, "id", 0)) != null);
        return o;
    }

    /** The amount of a price list ([Price]) in a currency, else its first entry. */
    /** The prices a product or dimension sells at: discountPrices (after a discount) when set, else prices. */
    private static JsonArray sellingPrices(JsonObject o) {
        JsonArray discounted = Store.arr(o, "discountPrices");
        return discounted.size() > 0 ? discounted : Store.arr(o, "prices");
    }

    private static double price(JsonArray prices, int currencyId) {
        for (JsonElement e : prices) {
            if (Store.intv(e.getAsJsonObject(), "currencyId", -1) == currencyId) {
                return Store.dbl(e.getAsJsonObject(), "value", 0);
            }
        }
        return prices.size() == 0 ? 0 : Store.dbl(prices.get(0).getAsJsonObject(), "value", 0);
    }

    private static JsonObject currency(Tenant t, int currencyId) {
        for (JsonElement e : t.currencies()) {
            if (Store.intv(e.getAsJsonObject(), "id", -1) == currencyId) {
                return e.getAsJsonObject();
            }
        }
        return t.currencies().get(0).getAsJsonObject();
    }

    private static int currencyOf(Tenant t, User u, Integer requested) {
        if (requested != null) {
            return Store.intv(currency(t, requested), "id", 0);
        }
        JsonObject settings = u.account.has("settings") && u.account.get("settings").isJsonObject() ? u.account.getAsJsonObject("settings") : null;
        return Store.intv(currency(t, Store.intv(settings, "currencyId", -1)), "id", 0);
    }

    /** Finds a coupon by code for "shop" or "booking", checking it may be used. */
    private static JsonObject findCoupon(Tenant t, String code, String kind, User u) {
        JsonObject c = null;
        for (JsonObject x : t.list("coupons")) {
            if (kind.equals(Store.str(x, "_for")) && code != null && code.trim().equalsIgnoreCase(Store.str(x, "couponCode"))) {
                c = x;
            }
        }
        if (c == null) {
            throw ApiError.bad("ERROR_COUPON_CODE_IS_INVALID");
        }
        if (c.has("_expiresOn") && Store.longv(c, "_expiresOn", Long.MAX_VALUE) < System.currentTimeMillis()) {
            throw ApiError.bad("ERROR_COUPON_IS_EXPIRED");
        }
        if (Store.bool(c, "_singleUse") && Store.containsInt(Store.own(c, "_usedBy"), u.id)) {
            throw ApiError.bad("ERROR_COUPON_HAS_BEEN_USED");
        }
        return c;
    }

    private static boolean applies(JsonObject coupon, int id) {
        JsonArray ids = Store.own(coupon, "_ids");
        return ids.size() == 0 || Store.containsInt(ids, id);
    }

    private Object coupon(Req r, String kind) throws IOException {
        JsonObject c = findCoupon(r.app, r.q("couponCode"), kind, r.user());
        JsonArray applicants = new JsonArray();
        for (int id : Store.ints(r.json())) {
            if (applies(c, id)) {
                applicants.add(id);
            }
        }
        if (applicants.size() == 0 && !"1".equals(Store.str(c, "type"))) {
            throw ApiError.bad("ERROR_COUPON_CODE_IS_INVALID");
        }
        // CouponModel: type "0" discount (percentDiscountAmount set = percent, else the fixed
        // discounts per currency) or "1" free shipping; applicantIds = the given ids it applies to.
        JsonObject o = new JsonObject();
        o.add("type", c.get("type"));
        o.add("percentDiscountAmount", orNull(c, "percentDiscountAmount"));
        o.add("discounts", Store.out(Store.arr(c, "discounts")));
        o.add("applicantIds", applicants);
        return o;
    }

    /** The discount a coupon gives on lines of (id, amount). */
    private static double discount(JsonObject coupon, List<double[]> lines, int currencyId) {
        double base = 0;
        for (double[] line : lines) {
            if (applies(coupon, (int) line[0])) {
                base += line[1];
            }
        }
        String percent = Store.str(coupon, "percentDiscountAmount");
        if (percent != null && !percent.isEmpty()) {
            return Math.round(base * Double.parseDouble(percent)) / 100.0;
        }
        return Math.min(base, price(Store.arr(coupon, "discounts"), currencyId));
    }

    private Object purchase(Req r) throws IOException {
        JsonObject body = r.jsonObject();
        Tenant t = r.app;
        User u = r.user();
        if (Store.str(u.account, "phoneNumber") == null || Store.str(u.account, "phoneNumber").isEmpty()) {
            throw ApiError.bad("ERROR_PHONE_NUMBER_FOR_PURCHASE_IS_REQUIRED");
        }
        int currencyId = currencyOf(t, u, null);
        JsonArray products = new JsonArray();
        List<double[]> lines = new ArrayList<>();
        List<Runnable> stock = new ArrayList<>();
        double subtotal = 0;
        JsonArray orders = Store.arr(body, "orderProducts");
        if (orders.size() == 0) {
            throw ApiError.bad("ERROR_PRODUCT_QUANTITY_IS_INCORRECT");
        }
        for (JsonElement e : orders) {
            JsonObject order = e.getAsJsonObject();
            JsonObject p = t.get("products", "id", Store.intv(order, "productId", -1), "ERROR_PRODUCT_ID_IS_INCORRECT");
            int amount = Store.intv(order, "amount", 1);
            if (amount <= 0 || Store.bool(p, "isOutOfStock")) {
                throw ApiError.bad("ERROR_PRODUCT_QUANTITY_IS_INCORRECT");
            }
            JsonArray prices = sellingPrices(p);
            String dimensionId = Store.str(order, "dimensionId");
            if (dimensionId != null) {
                JsonObject dimension = null;
                for (JsonElement d : Store.arr(p, "dimensions")) {
                    if (Store.intv(d.getAsJsonObject(), "id", -1) == (int) Double.parseDouble(dimensionId)) {
                        dimension = d.getAsJsonObject();
                    }
                }
                if (dimension == null) {
                    throw ApiError.bad("ERROR_SUB_PRODUCT_ID_IS_INCORRECT");
                }
                int quantity = Store.intv(dimension, "quantity", Integer.MAX_VALUE);
                if (Store.bool(dimension, "isOutOfStock") || quantity < amount) {
                    throw ApiError.bad("ERROR_PRODUCT_QUANTITY_IS_INCORRECT");
                }
                prices = sellingPrices(dimension);
                JsonObject dim = dimension;
                if (dimension.has("quantity")) {
                    stock.add(() -> {
                        dim.addProperty("quantity", quantity - amount);
                        dim.addProperty("isOutOfStock", quantity - amount <= 0);
                    });
                }
            }
            double line = price(prices, currencyId) * amount;
            JsonArray parts = new JsonArray();
            for (JsonElement ce : Store.arr(order, "components")) {
                JsonObject chosen = ce.getAsJsonObject();
                int componentId = Store.intv(chosen, "componentId", -1);
                JsonObject component = null;
                for (String list : new String[]{"components", "additionalProducts"}) {
                    for (JsonElement x : Store.arr(p, list)) {
                        if (Store.intv(x.getAsJsonObject(), "productId", -2) == componentId) {
                            component = x.getAsJsonObject();
                        }
                    }
                }
                if (component == null) {
                    throw ApiError.bad("ERROR_SUB_PRODUCT_ID_IS_INCORRECT");
                }
                // PurchaseSubProduct: "amount" counts the paid units, "numberOfFree" the free ones.
                int paid = Math.max(0, Store.intv(chosen, "amount", 0));
                int count = paid + Math.max(0, Store.intv(chosen, "numberOfFree", 0));
                double cost = price(Store.arr(component, "prices"), currencyId) * paid;
                line += cost;
                JsonObject part = new JsonObject();
                part.add("name", orNull(component, "productName"));
                part.addProperty("price", cost);
                part.addProperty("priceWithDiscount", cost);
                part.addProperty("amount", count);
                part.add("files", Store.out(Store.arr(component, "files")));
                part.add("currency", Store.out(currency(t, currencyId)));
                parts.add(part);
            }
            subtotal += line;
            lines.add(new double[]{Store.intv(p, "id", 0), line});
            JsonObject item = new JsonObject();
            item.add("name", orNull(p, "name"));
            item.addProperty("price", line);
            item.addProperty("amount", amount);
            item.add("files", Store.out(Store.arr(p, "files")));
            item.add("currency", Store.out(currency(t, currencyId)));
            item.add("productComponents", parts);
            products.add(item);
        }
        double discount = 0;
        boolean freeShipping = false;
        String code = Store.str(body, "couponCode");
        JsonObject coupon = null;
        if (code != null && !code.isEmpty()) {
            coupon = findCoupon(t, code, "shop", u);
            freeShipping = "1".equals(Store.str(coupon, "type"));
            discount = freeShipping ? 0 : discount(coupon, lines, currencyId);
        }
        for (int i = 0; i < products.size(); i++) {
            JsonObject item = products.get(i).getAsJsonObject();
            double share = subtotal == 0 ? 0 : discount * item.get("price").getAsDouble() / subtotal;
            item.addProperty("priceWithDiscount", Math.round((item.get("price").getAsDouble() - share) * 100) / 100.0);
        }
        double shipment = 0;
        JsonObject delivery = body.has("delivery") && body.get("delivery").isJsonObject() ? body.getAsJsonObject("delivery") : new JsonObject();
        if (Store.intv(delivery, "type", 1) == 0 && !freeShipping) {
            JsonArray providers = Store.arr(t.appConfig(), "shipmentProviders");
            JsonObject provider = null;
            for (JsonElement pe : providers) {
                if (provider == null || Store.intv(pe.getAsJsonObject(), "id", -1) == Store.intv(delivery, "shipmentProviderId", -2)) {
                    provider = pe.getAsJsonObject();
                }
            }
            if (provider != null) {
                for (JsonElement se : Store.arr(provider, "shipmentPrices")) {
                    JsonObject sp = se.getAsJsonObject();
                    if (Store.intv(sp, "currencyId", -1) == currencyId) {
                        boolean free = Store.bool(provider, "isMinimumPriceEnabled")
                                && subtotal >= Store.dbl(sp, "minimumPriceForFreeShipping", Double.MAX_VALUE);
                        shipment = free ? 0 : Store.dbl(sp, "value", 0);
                    }
                }
            }
        }
        stock.forEach(Runnable::run);
        if (coupon != null) {
            Store.own(coupon, "_usedBy").add(u.id);
        }
        JsonObject purchase = new JsonObject();
        int id = store.nextId();
        purchase.addProperty("id", id);
        purchase.addProperty("price", Math.round((subtotal - discount + shipment) * 100) / 100.0);
        purchase.addProperty("status", 0);
        purchase.addProperty("orderedDate", System.currentTimeMillis());
        purchase.addProperty("deliveredTime", 0);
        purchase.addProperty("discount", discount);
        purchase.addProperty("shipmentPrice", shipment);
        purchase.add("currency", Store.out(currency(t, currencyId)));
        purchase.add("products", products);
        purchase.addProperty("_userId", u.id);
        purchase.add("_request", body);
        purchase.addProperty("_paid", false);
        t.list("purchases").add(0, purchase);
        return payment(r, Store.intv(body, "paymentType", 1) == 0, "purchase", id);
    }

    /**
     * PurchaseResponse: card payments go to the shop's provider (appConfig "_paymentProvider", default "0"):
     * web providers to the web-payment page, Alipay ("5") in-app with the order string as parameters;
     * anything else is done.
     */
    private static JsonObject payment(Req r, boolean card, String kind, int id) {
        String provider = card ? Store.str(r.app.appConfig(), "_paymentProvider") : "4";
        provider = provider == null ? "0" : provider;
        boolean aliPay = "5".equals(provider);
        JsonObject o = new JsonObject();
        o.addProperty("redirectUrl", card && !aliPay ? r.origin() + "/api/pay/" + kind + "/" + id : "");
        o.addProperty("paymentProvider", provider);
        o.addProperty("parameters", aliPay ? "out_trade_no=" + kind + "-" + id + "&subject=" + kind + "+" + id : "");
        return o;
    }

    // ================================================================ booking

    private void registerBooking() {
        get("v2/categories", P, r -> {
            JsonArray a = new JsonArray();
            for (JsonObject c : r.app.list("bookingCategories")) {
                a.add(Store.out(c));
            }
            return a;
        });
        get("v2/appointments", P, r -> {
            Integer categoryId = r.qInt("categoryId");
            JsonArray a = new JsonArray();
            for (JsonObject s : r.app.list("services")) {
                if (categoryId == null || Store.intv(s, "_categoryId", -1) == categoryId) {
                    a.add(service(r.app, s));
                }
            }
            return a;
        });
        get("v2/appointments/{serviceId}", P, r -> {
            JsonObject s = serviceById(r.app, r.intGroup(1));
            JsonObject o = new JsonObject();
            o.addProperty("isGroupAppointment", Store.bool(s, "isGroupAppointment"));
            o.addProperty("serviceDuration", Store.intv(s, "duration", 30));
            JsonArray staffs = new JsonArray();
            for (JsonObject st : staffOf(r.app, s)) {
                staffs.add(Store.out(st));
            }
            o.add("staffs", staffs);
            return o;
        });
        post("v2/calendar/{serviceId}", P, r -> {
            JsonObject body = r.jsonObject();
            JsonObject s = serviceById(r.app, r.intGroup(1));
            JsonArray days = new JsonArray();
            for (long day : days(body)) {
                JsonArray sessions = new JsonArray();
                for (Slot slot : slots(r.app, s, day, new ArrayList<>())) {
                    JsonObject session = new JsonObject();
                    session.addProperty("startTime", slot.start);
                    session.addProperty("endTime", slot.end);
                    session.add("staff", Store.out(slot.staff));
                    session.add("service", service(r.app, s));
                    sessions.add(session);
                }
                JsonObject d = new JsonObject();
                d.addProperty("date", day);
                d.add("sessions", sessions);
                days.add(d);
            }
            JsonObject o = new JsonObject();
            o.add("days", days);
            return o;
        });
        post("v2/calendar/{serviceId}/suggested", P, r -> {
            JsonObject body = r.jsonObject();
            List<JsonObject> chain = chain(r.app, r.intGroup(1), Store.field(body, "additionalServiceIds"));
            JsonArray days = new JsonArray();
            for (long day : days(body)) {
                JsonArray combinations = new JsonArray();
                long last = -1; // one combination a start time: the app lists each combination as a time of its own
                for (Slot slot : slots(r.app, chain.get(0), day, new ArrayList<>())) {
                    JsonObject c = slot.start == last ? null : combination(r.app, chain, 0, slot);
                    if (c != null) {
                        combinations.add(c);
                        last = slot.start;
                    }
                }
                JsonObject d = new JsonObject();
                d.addProperty("date", day);
                d.add("combinations", combinations);
                days.add(d);
            }
            JsonObject o = new JsonObject();
            o.add("days", days);
            return o;
        });
        post("v2/calendar/{serviceId}/dates", P, r -> {
            JsonObject body = r.jsonObject();
            List<JsonObject> chain = chain(r.app, r.intGroup(1), Store.field(body, "additionalServiceIds"));
            long from = dayStart(Store.longv(body, "from", System.currentTimeMillis()));
            JsonArray a = new JsonArray();
            for (long day = from; day < from + 31 * DAY; day += DAY) {
                for (Slot slot : slots(r.app, chain.get(0), day, new ArrayList<>())) {
                    if (combination(r.app, chain, 0, slot) != null) {
                        JsonObject d = new JsonObject();
                        d.addProperty("date", day);
                        a.add(d);
                        break;
                    }
                }
            }
            return a;
        });
        post("v2/bookings", U, this::book);
        post("Coupon/booking", U, r -> coupon(r, "booking"));
        get("v2/bookings/Profile", U, r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject b : mine(r.app.list("bookings"), r.user())) {
                list.add(booking(r.app, b));
            }
            return Store.page(list, "bookingInfoId", r.qInt("bookingInfoId"), 10);
        });
        get("v2/bookings/{bookingInfoId}", U, r -> booking(r.app, mineBooking(r, "bookingInfoId", r.group(1))));
        delete("v2/bookings/{referenceNumber}", U, r -> {
            JsonObject b = mineBooking(r, "referenceNumber", r.group(1));
            if (!ableToCancel(r.app, b)) {
                throw ApiError.bad("ERROR_TIME_FOR_BOOKING_IS_EXPIRED");
            }
            // Kept in the client's history as cancelled (status 1, as the app shows it); its time is free again.
            b.addProperty("status", 1);
            b.remove("_slots");
            return null;
        });
    }

    /** One free start time of a service with one staff member. */
    private static final class Slot {
        final long start;
        final long end;
        final JsonObject staff;
        final JsonObject service;

        Slot(long start, long end, JsonObject staff, JsonObject service) {
            this.start = start;
            this.end = end;
            this.staff = staff;
            this.service = service;
        }
    }

    private static JsonObject serviceById(Tenant t, int id) {
        return t.get("services", "id", id, "ERROR_SERVICE_ID_IS_INCORRECT");
    }

    private static JsonObject service(Tenant t, JsonObject s) {
        JsonObject o = Store.outObj(s);
        JsonArray additional = new JsonArray();
        for (int id : Store.ints(s.get("_additionalIds"))) {
            JsonObject a = t.find("services", "id", id);
            if (a != null) {
                JsonObject x = new JsonObject();
                x.add("id", a.get("id"));
                x.add("name", a.get("title"));
                x.add("image", orNull(a, "image"));
                x.add("duration", a.get("duration"));
                x.add("prices", Store.out(Store.arr(a, "prices")));
                additional.add(x);
            }
        }
        o.add("additionalServices", additional);
        return o;
    }

    private static List<JsonObject> staffOf(Tenant t, JsonObject service) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject st : t.list("staff")) {
            if (Store.containsInt(Store.own(st, "_serviceIds"), Store.intv(service, "id", 0))) {
                list.add(st);
            }
        }
        return list;
    }

    private static List<JsonObject> chain(Tenant t, int serviceId, JsonElement additionalIds) {
        List<JsonObject> chain = new ArrayList<>();
        chain.add(serviceById(t, serviceId));
        for (int id : Store.ints(additionalIds)) {
            chain.add(serviceById(t, id));
        }
        return chain;
    }

    private static long dayStart(long ms) {
        return ms - Math.floorMod(ms, DAY);
    }

    /** The days of a calendar request [from, to), at most 62. */
    private static List<Long> days(JsonObject body) {
        long from = dayStart(Store.longv(body, "from", System.currentTimeMillis()));
        long to = Store.longv(body, "to", from + 31 * DAY);
        List<Long> list = new ArrayList<>();
        for (long day = from; day < to && list.size() < 62; day += DAY) {
            list.add(day);
        }
        return list;
    }

    private static long timeOfDay(String hhmm) {
        String[] p = hhmm.split(":");
        return Integer.parseInt(p[0]) * 60 * MINUTE + Integer.parseInt(p[1]) * MINUTE;
    }

    /** Free slots of a service on a day: the staff's hours, every bookingInterval, not past, within upfrontBookingPeriod, not taken. */
    private static List<Slot> slots(Tenant t, JsonObject service, long day, List<Slot> pending) {
        JsonObject config = t.appConfig();
        long interval = Math.max(5, Store.intv(config.getAsJsonObject("bookingSettingsConfig"), "bookingInterval", 30)) * MINUTE;
        long horizon = Store.longv(config.getAsJsonObject("settings"), "upfrontBookingPeriod", 0);
        long duration = Store.intv(service, "duration", 30) * MINUTE;
        long now = System.currentTimeMillis();
        int dayOfWeek = LocalDate.ofEpochDay(day / DAY).getDayOfWeek().getValue() % 7;
        List<Slot> slots = new ArrayList<>();
        for (JsonObject staff : staffOf(t, service)) {
            if (!Store.containsInt(Store.own(staff, "_days"), dayOfWeek)) {
                continue;
            }
            long end = day + timeOfDay(Store.str(staff, "_to"));
            for (long s = day + timeOfDay(Store.str(staff, "_from")); s + duration <= end; s += interval) {
                if (s >= now && (horizon <= 0 || s <= now + horizon) && free(t, staff, service, s, s + duration, pending)) {
                    slots.add(new Slot(s, s + duration, staff, service));
                }
            }
        }
        slots.sort(Comparator.comparingLong(x -> x.start));
        return slots;
    }

    /** Whether a staff member can take the service at [start, end): no overlap, or a group session with room left. */
    private static boolean free(Tenant t, JsonObject staff, JsonObject service, long start, long end, List<Slot> pending) {
        List<Slot> taken = new ArrayList<>(pending);
        for (JsonObject b : t.list("bookings")) {
            for (JsonElement e : Store.own(b, "_slots")) {
                JsonObject s = e.getAsJsonObject();
                JsonObject st = t.find("staff", "id", Store.intv(s, "staffId", -1));
                JsonObject sv = t.find("services", "id", Store.intv(s, "serviceId", -1));
                taken.add(new Slot(Store.longv(s, "start", 0), Store.longv(s, "end", 0), st, sv));
            }
        }
        int sameGroup = 0;
        for (Slot s : taken) {
            if (s.staff == null || Store.intv(s.staff, "id", -1) != Store.intv(staff, "id", -2) || s.start >= end || start >= s.end) {
                continue;
            }
            boolean group = Store.bool(service, "isGroupAppointment") && s.service == service && s.start == start;
            if (!group) {
                return false;
            }
            sameGroup++;
        }
        return sameGroup < Store.intv(service, "_capacity", 1);
    }

    /**
     * A suggested combination as the app reads it: this slot, then in "combinations" the chain's following
     * services, one each (the first free staff member), each right after the one before.
     */
    private JsonObject combination(Tenant t, List<JsonObject> chain, int index, Slot slot) {
        JsonObject o = new JsonObject();
        o.addProperty("startTime", slot.start);
        o.add("staff", Store.out(slot.staff));
        o.add("service", service(t, slot.service));
        JsonArray next = new JsonArray();
        if (index + 1 < chain.size()) {
            JsonObject nextService = chain.get(index + 1);
            long nextEnd = slot.end + Store.intv(nextService, "duration", 30) * MINUTE;
            List<Slot> pending = new ArrayList<>();
            pending.add(slot);
            for (JsonObject staff : staffOf(t, nextService)) {
                if (next.size() == 0 && works(staff, slot.end, nextEnd) && free(t, staff, nextService, slot.end, nextEnd, pending)) {
                    JsonObject c = combination(t, chain, index + 1, new Slot(slot.end, nextEnd, staff, nextService));
                    if (c != null) {
                        next.add(c);
                        next.addAll((JsonArray) c.remove("combinations"));
                        c.add("combinations", new JsonArray());
                    }
                }
            }
            if (next.size() == 0) {
                return null;
            }
        }
        o.add("combinations", next);
        return o;
    }

    private static boolean works(JsonObject staff, long start, long end) {
        long day = dayStart(start);
        int dayOfWeek = LocalDate.ofEpochDay(day / DAY).getDayOfWeek().getValue() % 7;
        return Store.containsInt(Store.own(staff, "_days"), dayOfWeek)
                && start >= day + timeOfDay(Store.str(staff, "_from")) && end <= day + timeOfDay(Store.str(staff, "_to"));
    }

    private Object book(Req r) throws IOException {
        JsonObject body = r.jsonObject();
        Tenant t = r.app;
        User u = r.user();
        if (Store.str(u.account, "phoneNumber") == null || Store.str(u.account, "phoneNumber").isEmpty()) {
            throw ApiError.bad("ERROR_PHONE_NUMBER_FOR_BOOKING_IS_REQUIRED");
        }
        JsonObject paymentInfo = body.has("paymentInfo") && body.get("paymentInfo").isJsonObject() ? body.getAsJsonObject("paymentInfo") : new JsonObject();
        boolean card = "1".equals(Store.str(paymentInfo, "paymentType")); // PaymentType: "0" CASH, "1" CREDIT_CARD
        Integer requestedCurrency = paymentInfo.has("currencyId") && !paymentInfo.get("currencyId").isJsonNull() ? Store.intv(paymentInfo, "currencyId", 0) : null;
        int currencyId = currencyOf(t, u, requestedCurrency);
        List<Slot> pending = new ArrayList<>();
        JsonArray appointments = new JsonArray();
        JsonArray staffs = new JsonArray();
        JsonArray slots = new JsonArray();
        List<double[]> lines = new ArrayList<>();
        double price = 0;
        double deposit = 0;
        int duration = 0;
        JsonArray services = Store.arr(body, "services");
        if (services.size() == 0) {
            throw ApiError.bad("ERROR_SERVICE_ID_IS_INCORRECT");
        }
        for (JsonElement e : services) {
            JsonObject request = e.getAsJsonObject();
            JsonObject s = serviceById(t, Store.intv(request, "serviceId", -1));
            long start = Store.longv(request, "startTime", 0);
            long end = start + Store.intv(s, "duration", 30) * MINUTE;
            if (start < System.currentTimeMillis()) {
                throw ApiError.bad("ERROR_TIME_FOR_BOOKING_IS_EXPIRED");
            }
            JsonObject staff = null;
            JsonElement staffId = request.get("staffId");
            for (JsonObject candidate : staffOf(t, s)) {
                boolean wanted = staffId == null || staffId.isJsonNull() || candidate.get("id").getAsInt() == staffId.getAsInt();
                if (staff == null && wanted && works(candidate, start, end) && free(t, candidate, s, start, end, pending)) {
                    staff = candidate;
                }
            }
            if (staff == null) {
                throw ApiError.bad("ERROR_TIME_FOR_BOOKING_IS_NOT_FREE");
            }
            pending.add(new Slot(start, end, staff, s));
            double value = price(Store.arr(s, "prices"), currencyId);
            price += value;
            deposit += price(Store.arr(s, "deposits"), currencyId);
            duration += Store.intv(s, "duration", 30);
            lines.add(new double[]{Store.intv(s, "id", 0), value});
            JsonObject appointment = new JsonObject();
            appointment.add("name", s.get("title"));
            appointment.add("duration", s.get("duration"));
            JsonObject p = new JsonObject();
            p.addProperty("value", value);
            p.add("currency", Store.out(currency(t, currencyId)));
            appointment.add("price", p);
            appointment.addProperty("startDate", start);
            appointment.addProperty("endDate", end);
            appointments.add(appointment);
            JsonObject st = new JsonObject();
            st.add("name", staff.get("name"));
            st.addProperty("comment", Store.str(body, "comment") == null ? "" : Store.str(body, "comment"));
            st.add("imageName", orNull(staff, "image"));
            staffs.add(st);
            JsonObject slot = new JsonObject();
            slot.add("serviceId", s.get("id"));
            slot.add("staffId", staff.get("id"));
            slot.addProperty("start", start);
            slot.addProperty("end", end);
            slots.add(slot);
        }
        double discount = 0;
        JsonElement couponField = body.get("coupon");
        String code = couponField == null || couponField.isJsonNull() ? null
                : couponField.isJsonObject() ? Store.str(couponField.getAsJsonObject(), "couponCode") : couponField.getAsString();
        JsonObject coupon = null;
        if (code != null && !code.isEmpty()) {
            coupon = findCoupon(t, code, "booking", u);
            discount = discount(coupon, lines, currencyId);
            Store.own(coupon, "_usedBy").add(u.id);
        }
        int id = store.nextId();
        JsonObject b = new JsonObject();
        b.addProperty("bookingId", id);
        b.addProperty("bookingInfoId", id);
        b.addProperty("bookingDate", pending.get(0).start);
        b.addProperty("referenceNumber", "RV" + id);
        b.addProperty("status", 0);
        b.addProperty("deposit", Store.bool(paymentInfo, "isFull") ? 0 : deposit);
        b.addProperty("price", Math.round((price - discount) * 100) / 100.0);
        b.addProperty("discount", discount);
        b.addProperty("duration", duration);
        b.add("appointments", appointments);
        b.add("staffs", staffs);
        b.add("currency", Store.out(currency(t, currencyId)));
        b.addProperty("_userId", u.id);
        b.add("_slots", slots);
        b.add("_request", body);
        t.list("bookings").add(0, b);
        return payment(r, card, "booking", id);
    }

    private static boolean ableToCancel(Tenant t, JsonObject b) {
        long before = Store.longv(t.appConfig().getAsJsonObject("settings"), "bookingCancellationTime", 0);
        return Store.intv(b, "status", 0) == 0 && Store.longv(b, "bookingDate", 0) - before > System.currentTimeMillis();
    }

    private static JsonObject booking(Tenant t, JsonObject b) {
        JsonObject o = Store.outObj(b);
        o.addProperty("isAbleToCancel", ableToCancel(t, b));
        return o;
    }

    private JsonObject mineBooking(Req r, String key, String value) {
        JsonObject b = r.app.find("bookings", key, value);
        if (b == null || Store.intv(b, "_userId", -1) != r.user().id) {
            throw ApiError.bad("ERROR_BOOKING_ID_IS_INCORRECT");
        }
        return b;
    }

    // ================================================================ events

    private void registerEvents() {
        get("AppEvent", P, r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject e : sortedEvents(r.app)) {
                list.add(event(e, r.user));
            }
            return Store.page(list, "id", r.qLong("appEventId"), 10);
        });
        get("AppEvent/ByDate", P, r -> {
            long day = dayStart(r.qLong("dateStamp") == null ? System.currentTimeMillis() : r.qLong("dateStamp"));
            JsonArray a = new JsonArray();
            for (JsonObject e : sortedEvents(r.app)) {
                if (onDay(e, day)) {
                    a.add(event(e, r.user));
                }
            }
            return a;
        });
        get("AppEvent/ByMonthDay", P, r -> {
            long stamp = r.qLong("dateStamp") == null ? System.currentTimeMillis() : r.qLong("dateStamp");
            LocalDate first = Instant.ofEpochMilli(stamp).atZone(ZoneOffset.UTC).toLocalDate().withDayOfMonth(1);
            JsonArray a = new JsonArray();
            for (LocalDate d = first; d.getMonth() == first.getMonth(); d = d.plusDays(1)) {
                long day = d.toEpochDay() * DAY;
                boolean any = false;
                for (JsonObject e : r.app.list("events")) {
                    any |= onDay(e, day);
                }
                JsonObject o = new JsonObject();
                o.addProperty("day", day);
                o.addProperty("isEventsExists", any);
                a.add(o);
            }
            return a;
        });
        get("AppEvent/{eventId}", P, r -> event(eventById(r), r.user));
        get("AppEvent/{eventId}/Subscribe", U, r -> {
            JsonObject e = eventById(r);
            if (!Store.bool(e, "canSubscribe")) {
                throw ApiError.bad("AN_INTERNAL_SERVER_ERROR");
            }
            JsonArray subscribers = Store.own(e, "_subscribers");
            if (!Store.containsInt(subscribers, r.user().id)) {
                subscribers.add(r.user().id);
            }
            return null;
        });
        get("AppEvent/{eventId}/Unsubscribe", U, r -> {
            Store.removeInt(Store.own(eventById(r), "_subscribers"), r.user().id);
            return null;
        });
    }

    private static JsonObject eventById(Req r) {
        return r.app.get("events", "id", Long.parseLong(r.group(1)), "AN_INTERNAL_SERVER_ERROR");
    }

    private static List<JsonObject> sortedEvents(Tenant t) {
        List<JsonObject> list = new ArrayList<>(t.list("events"));
        list.sort(Comparator.comparingLong(e -> Store.longv(e, "startDate", 0)));
        return list;
    }

    private static boolean onDay(JsonObject e, long day) {
        long start = Store.longv(e, "startDate", 0);
        long end = Math.max(start, Store.longv(e, "endDate", start));
        return start < day + DAY && end >= day;
    }

    private static JsonObject event(JsonObject e, User viewer) {
        JsonObject o = Store.outObj(e);
        boolean subscribed = viewer != null && Store.containsInt(Store.own(e, "_subscribers"), viewer.id);
        o.addProperty("isSubscribed", subscribed);
        // "may subscribe now": the app flips both fields on (un)subscribe and shows Attend when they differ
        o.addProperty("canSubscribe", !subscribed && Store.bool(e, "canSubscribe") && Store.longv(e, "startDate", 0) > System.currentTimeMillis());
        return o;
    }

    // ================================================================ add-on pages

    private void registerPages() {
        get("AppPage/Config", P, r -> {
            JsonObject page = r.app.get("pages", "_pageId", r.qInt("pageId"), "AN_INTERNAL_SERVER_ERROR");
            return Store.out(page);
        });
        get("AppPage/Sections", P, r -> {
            Integer tabId = r.qInt("tabId");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject s : r.app.list("sections")) {
                if (tabId != null && Store.intv(s, "_tabId", -1) == tabId) {
                    list.add(Store.outObj(s));
                }
            }
            return Store.page(list, "id", r.qInt("lastSectionId"), 10);
        });
        post("AppPage/Email", P, r -> {
            JsonObject body = r.jsonObject();
            String email = Store.str(body, "email");
            if (email == null || !email.contains("@")) {
                throw ApiError.bad("AN_INTERNAL_SERVER_ERROR");
            }
            JsonArray sections = new JsonArray();
            for (int id : Store.ints(Store.field(body, "sectionIds"))) {
                JsonObject s = r.app.find("sections", "id", id);
                if (s != null) {
                    sections.add(Store.out(s));
                }
            }
            JsonObject mail = new JsonObject();
            mail.addProperty("to", email);
            mail.addProperty("sentOn", System.currentTimeMillis());
            mail.add("sections", sections);
            r.app.list("outbox").add(mail);
            return null;
        });
    }

    // ================================================================ marketplace ("GeekStore")

    private void registerStore() {
        get("Store/Nearby", P, r -> {
            double lat = Double.parseDouble(r.q("Latitude") == null ? "0" : r.q("Latitude"));
            double lon = Double.parseDouble(r.q("Longitude") == null ? "0" : r.q("Longitude"));
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement e : store.storeApps) {
                list.add(e.getAsJsonObject());
            }
            list.sort(Comparator.comparingDouble(a -> distanceKm(lat, lon, a.getAsJsonObject("location"))));
            JsonArray out = new JsonArray();
            for (JsonObject a : list) {
                if (distanceKm(lat, lon, a.getAsJsonObject("location")) <= 100) {
                    out.add(storeApp(r, a));
                }
            }
            return out;
        });
        get("Store/Search/Popular", P, r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement e : store.storeApps) {
                list.add(e.getAsJsonObject());
            }
            list.sort(Comparator.comparingInt(a -> -popularity(a)));
            JsonArray out = new JsonArray();
            for (JsonObject a : list) {
                out.add(storeApp(r, a));
            }
            return out;
        });
        get("Store/Search", P, r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : store.storeApps) {
                JsonObject a = e.getAsJsonObject();
                if (matches(Store.str(a, "name"), r.q("keywords"))) {
                    store.searchCounts.merge(Store.intv(a, "id", 0), 1, Integer::sum);
                    out.add(storeApp(r, a));
                }
            }
            return out;
        });
        post("Store/Install/{appId}/{fromSearch}", P, r -> {
            storeAppById(r.intGroup(1));
            store.installs.computeIfAbsent(device(r), k -> new java.util.LinkedHashSet<>()).add(r.intGroup(1));
            if (Boolean.parseBoolean(r.group(2))) {
                store.searchCounts.merge(r.intGroup(1), 1, Integer::sum);
            }
            return null;
        });
        post("Store/Uninstall/{appId}", P, r -> {
            storeAppById(r.intGroup(1));
            store.installs.computeIfAbsent(device(r), k -> new java.util.LinkedHashSet<>()).remove(r.intGroup(1));
            return null;
        });
        post("Store/Remove/{appId}", P, r -> {
            storeAppById(r.intGroup(1));
            store.installs.computeIfAbsent(device(r), k -> new java.util.LinkedHashSet<>()).remove(r.intGroup(1));
            return null;
        });
    }

    private static String device(Req r) {
        String udid = r.header("UniqueDeviceIdentifier");
        return udid == null ? "" : udid;
    }

    private JsonObject storeAppById(int id) {
        for (JsonElement e : store.storeApps) {
            if (Store.intv(e.getAsJsonObject(), "id", -1) == id) {
                return e.getAsJsonObject();
            }
        }
        throw ApiError.bad("ERROR_APP_ID_IS_INCORRECT");
    }

    private int popularity(JsonObject a) {
        int id = Store.intv(a, "id", 0);
        int installs = 0;
        for (java.util.Set<Integer> set : store.installs.values()) {
            installs += set.contains(id) ? 1 : 0;
        }
        return installs + store.searchCounts.getOrDefault(id, 0) + Store.intv(a, "_popularity", 0);
    }

    private JsonObject storeApp(Req r, JsonObject a) {
        JsonObject o = Store.outObj(a);
        o.addProperty("isInstalled", store.installs.getOrDefault(device(r), java.util.Collections.emptySet()).contains(Store.intv(a, "id", 0)));
        return o;
    }

    private static double distanceKm(double lat, double lon, JsonObject c) {
        double lat2 = Math.toRadians(Store.dbl(c, "latitude", 0));
        double lat1 = Math.toRadians(lat);
        double dLat = lat2 - lat1;
        double dLon = Math.toRadians(Store.dbl(c, "longitude", 0) - lon);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371 * 2 * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    // ================================================================ shared helpers

    private static List<JsonObject> mine(List<JsonObject> list, User u) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : list) {
            if (Store.intv(o, "_userId", -1) == u.id) {
                out.add(o);
            }
        }
        return out;
    }

    private static int count(Req r, int fallback) {
        Integer c = r.qInt("count");
        return c == null || c <= 0 ? fallback : c;
    }

    private static JsonElement orNull(JsonObject o, String key) {
        return o != null && o.has(key) ? o.get(key).deepCopy() : JsonNull.INSTANCE;
    }

    private static String fullName(JsonObject o) {
        return (Store.str(o, "firstName") == null ? "" : Store.str(o, "firstName")) + " "
                + (Store.str(o, "lastName") == null ? "" : Store.str(o, "lastName"));
    }

    private static boolean matches(String text, String search) {
        return search == null || search.trim().isEmpty()
                || (text != null && text.toLowerCase(Locale.ROOT).contains(search.trim().toLowerCase(Locale.ROOT)));
    }
}
