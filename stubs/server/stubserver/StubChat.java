package stubserver;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static stubserver.StubServer.JSON;

/**
 * Stand-in for the support-chat (LannoDex) servers, part of {@link StubServer}; the chat SDK stand-in
 * sends every request here when its SERVER_OVERRIDE_URL setting holds this server's URL. It serves the
 * widget configuration files ({companyKey}/live/{id}.json: widget, configuration named by its content
 * hash, brand-style id, brand style named by its content hash), the geo-IP lookup, the auth handler
 * (login with a JWT that /api/v2/chatSession handed out, welcome event, open cases) and the chat server
 * (device registration and tokens, messages per user, profile, search, logout, transcript). Seeded from
 * the "chat" section of seed.json. Replies are plain JSON; a failure is {"error"} (with the same text
 * under "message", which registration replies carry). Chat-server calls authenticate as the signed-in chat user
 * with the headers UserId, Device-Key and Authorization: Bearer {auth token}; an Application-Key header, sent
 * unless the SDK's app key is blank (while the widget configuration loads), must match.
 */
final class StubChat {
    private final StubStore st;
    private final JsonNode cfg;
    private final String companyKey, appKey;
    private final Map<String, ObjectNode> files = new HashMap<>();              // file id -> JSON
    private final Map<String, String> passwords = new HashMap<>();              // chat user id -> password the login handed out
    private final Map<String, ObjectNode> users = new LinkedHashMap<>();        // chat user id -> profile
    private final Map<String, ObjectNode> devices = new HashMap<>();            // device key -> device and its auth token
    private final Map<String, List<ObjectNode>> messages = new HashMap<>();     // chat user id -> their conversation
    final List<ObjectNode> transcripts = new ArrayList<>();                     // transcripts asked for, as "sent"
    private long lastTime;

    StubChat(StubStore st) {
        this.st = st;
        this.cfg = st.seed.get("chat");
        this.companyKey = cfg.get("companyKey").asText();
        this.appKey = cfg.get("appKey").asText();
        ObjectNode hash = cfg.get("hash").deepCopy();
        hash.put("appId", appKey).put("brandStyleId", cfg.get("brandStyleId").asText());
        String hashId = "wh-" + digest(hash), styleHash = "bs-" + digest(cfg.get("brandStyle"));
        ObjectNode widget = JSON.createObjectNode().put("widgetHash", hashId);
        widget.set("displayConditions", cfg.at("/widget/displayConditions"));
        files.put(cfg.get("widgetId").asText(), widget);
        files.put(hashId, hash);
        files.put(cfg.get("brandStyleId").asText(), JSON.createObjectNode().put("brandStyleHash", styleHash));
        files.put(styleHash, (ObjectNode) cfg.get("brandStyle"));
        users.put(cfg.at("/bot/userId").asText(), (ObjectNode) cfg.get("bot"));
    }

    /** Wraps a chat handler: its value goes out as plain JSON, a failure as {"error","message"}. */
    static StubServer.Handler plain(StubServer.Handler h) {
        return r -> {
            try {
                return StubServer.json(200, h.handle(r));
            } catch (StubServer.Fail f) {
                return StubServer.json(f.http, JSON.createObjectNode().put("error", f.getMessage()).put("message", f.getMessage()));
            }
        };
    }

    private static StubServer.Fail fail(int http, String message) { return new StubServer.Fail(http, http, message); }

    private static String text(JsonNode n, String field) {
        JsonNode v = n.get(field);
        return v == null || v.isNull() ? null : v.asText();
    }

    private static String digest(JsonNode n) {
        try {
            StringBuilder s = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(n.toString().getBytes(StandardCharsets.UTF_8))) s.append(String.format("%02x", b));
            return s.substring(0, 12);
        } catch (Exception e) { throw new IllegalStateException(e); }
    }

    // ---- configuration files and geo IP (no authentication)
    ObjectNode file(String company, String id) {
        ObjectNode f = company.equals(companyKey) ? files.get(id) : null;
        if (f == null) throw fail(404, "NOT_FOUND");
        return f;
    }

    ObjectNode geoIp(StubServer.Req r) {
        ObjectNode o = JSON.createObjectNode().put("ip", r.remote);
        o.putObject("geoIp").putObject("country").put("iso_code", cfg.get("country").asText());
        return o;
    }

    // ---- auth handler
    private void checkApp(StubServer.Req r) {
        if (!companyKey.equals(r.v("ck")) || !appKey.equals(r.v("ak"))) throw fail(404, "UNKNOWN_APP");
    }

    /** Login with a JWT the main server handed out for that user: a chat password for registration. */
    ObjectNode login(StubServer.Req r) throws Exception {
        checkApp(r);
        JsonNode b = r.json();
        String jwt = text(b, "jwt"), owner = jwt == null ? null : st.chatJwts.get(jwt);
        if (owner == null) throw fail(401, "INVALID_JWT");
        String[] parts = jwt.split("\\.", -1);
        JsonNode header = JSON.readTree(Base64.getUrlDecoder().decode(parts[0]));
        JsonNode claims = JSON.readTree(Base64.getUrlDecoder().decode(parts[1]));
        String userId = text(b, "userId");
        if (!"none".equals(text(header, "alg")) || !owner.equals(text(claims, "sub")) || !companyKey.equals(text(claims, "company"))
                || userId != null && !userId.equals(owner)) throw fail(401, "INVALID_JWT");
        String password = UUID.randomUUID().toString();
        passwords.put(owner, password);
        return JSON.createObjectNode().put("userId", owner).put("token", password).put("displayName", text(claims, "name"));
    }

    private String loggedIn(StubServer.Req r) throws Exception {
        checkApp(r);
        JsonNode b = r.json();
        String userId = text(b, "userId"), password = userId == null ? null : passwords.get(userId);
        if (password == null || !password.equals(text(b, "token"))) throw fail(401, "INVALID_CREDENTIALS");
        return userId;
    }

    /** The welcome event: the bot greets the user in their conversation. */
    ObjectNode welcome(StubServer.Req r) throws Exception {
        return add(loggedIn(r), cfg.at("/bot/userId").asText(), cfg.get("welcomeMessage").asText());
    }

    /** Open once the user has written; the check-after time is in seconds. */
    ObjectNode openCases(StubServer.Req r) throws Exception {
        String userId = loggedIn(r);
        boolean open = conversation(userId).stream().anyMatch(m -> userId.equals(m.get("sender").asText()));
        return JSON.createObjectNode().put("hasOpenCases", open)
                .put("checkAfterTimestamp", st.now() / 1000 + cfg.get("openCasesCheckSeconds").asLong());
    }

    // ---- chat server: registration and tokens
    ObjectNode register(StubServer.Req r) throws Exception {
        JsonNode b = r.json();
        String userId = text(b, "userId"), password = userId == null ? null : passwords.get(userId);
        if (password == null || !password.equals(text(b, "password"))) throw fail(401, "INVALID_CREDENTIALS");
        if (!appKey.equals(text(b, "applicationId"))) throw fail(401, "UNKNOWN_APP");
        ObjectNode u = users.computeIfAbsent(userId, k -> JSON.createObjectNode().put("userId", k).put("userKey", "uk-" + UUID.randomUUID()));
        if (text(b, "displayName") != null) u.put("displayName", text(b, "displayName"));
        ObjectNode d = JSON.createObjectNode().put("userId", userId).put("deviceKey", "dk-" + UUID.randomUUID())
                .put("deviceRegistrationId", text(b, "deviceRegistrationId"));
        devices.put(d.get("deviceKey").asText(), d);
        return newToken(d);
    }

    /** The caller's device from the headers; an expired token passes only where it may be renewed or dropped. */
    private ObjectNode device(StubServer.Req r, boolean expiredToo) {
        ObjectNode d = devices.get(String.valueOf(r.headers.getFirst("Device-Key")));
        String app = r.headers.getFirst("Application-Key");
        if (d == null || app != null && !appKey.equals(app) || !d.get("userId").asText().equals(r.headers.getFirst("UserId"))
                || !("Bearer " + d.get("authToken").asText()).equals(r.headers.getFirst("Authorization"))
                || !expiredToo && st.now() >= d.get("authTokenExpiresAt").asLong()) throw fail(401, "UNAUTHORIZED");
        return d;
    }

    private ObjectNode newToken(ObjectNode d) {
        d.put("authToken", UUID.randomUUID().toString()).put("authTokenExpiresAt", st.now() + cfg.get("authTokenMinutes").asLong() * 60000L);
        ObjectNode u = users.get(d.get("userId").asText());
        return JSON.createObjectNode().put("userId", u.get("userId").asText()).put("userKey", u.get("userKey").asText())
                .put("displayName", text(u, "displayName")).put("deviceKey", d.get("deviceKey").asText())
                .put("authToken", d.get("authToken").asText()).put("authTokenExpiresAt", d.get("authTokenExpiresAt").asLong());
    }

    ObjectNode updateDevice(StubServer.Req r) throws Exception {
        ObjectNode d = device(r, false);
        d.put("deviceRegistrationId", text(r.json(), "deviceRegistrationId"));
        ObjectNode u = users.get(d.get("userId").asText());
        return JSON.createObjectNode().put("userId", u.get("userId").asText()).put("userKey", u.get("userKey").asText())
                .put("deviceKey", d.get("deviceKey").asText()).put("message", "UPDATED");
    }

    ObjectNode refreshToken(StubServer.Req r) throws Exception {
        ObjectNode d = device(r, true);
        if (!d.get("userId").asText().equals(text(r.json(), "userId"))) throw fail(401, "UNAUTHORIZED");
        return newToken(d);
    }

    // ---- chat server: messages
    private List<ObjectNode> conversation(String userId) { return messages.computeIfAbsent(userId, k -> new ArrayList<>()); }

    private ObjectNode add(String userId, String sender, String text) {
        lastTime = Math.max(st.now(), lastTime + 1);
        ObjectNode m = JSON.createObjectNode().put("key", "m-" + st.nextId()).put("message", text).put("sender", sender).put("createdAtTime", lastTime);
        conversation(userId).add(m);
        return m;
    }

    ObjectNode messages(StubServer.Req r) {
        String userId = device(r, false).get("userId").asText();
        long since = r.q("startTime") == null ? 0 : Long.parseLong(r.q("startTime"));
        ObjectNode o = JSON.createObjectNode();
        ArrayNode a = o.putArray("messages");
        conversation(userId).stream().filter(m -> m.get("createdAtTime").asLong() > since).forEach(a::add);
        return o;
    }

    ObjectNode send(StubServer.Req r) throws Exception {
        String userId = device(r, false).get("userId").asText(), text = text(r.json(), "message");
        if (text == null || text.trim().isEmpty()) throw fail(400, "EMPTY_MESSAGE");
        ObjectNode m = add(userId, userId, text);
        return JSON.createObjectNode().put("key", m.get("key").asText()).put("createdAtTime", m.get("createdAtTime").asLong());
    }

    // ---- chat server: profile, search, logout, transcript
    ObjectNode updateUser(StubServer.Req r) throws Exception {
        ObjectNode u = users.get(device(r, false).get("userId").asText());
        r.json().fields().forEachRemaining(e -> { if (!e.getValue().isNull()) u.set(e.getKey(), e.getValue()); });
        return JSON.createObjectNode().put("status", "success");
    }

    ArrayNode search(StubServer.Req r) {
        device(r, false);
        String name = String.valueOf(r.q("name")).toLowerCase();
        ArrayNode a = JSON.createArrayNode();
        users.values().stream().filter(u -> String.valueOf(text(u, "displayName")).toLowerCase().contains(name))
                .forEach(u -> a.addObject().put("userId", u.get("userId").asText()).put("displayName", text(u, "displayName")));
        return a;
    }

    ObjectNode logout(StubServer.Req r) {
        devices.remove(device(r, true).get("deviceKey").asText());
        return JSON.createObjectNode().put("status", "success");
    }

    ObjectNode transcript(StubServer.Req r) throws Exception {
        String userId = device(r, false).get("userId").asText(), email = text(r.json(), "email");
        if (email == null || email.isEmpty()) throw fail(400, "EMAIL_REQUIRED");
        transcripts.add(JSON.createObjectNode().put("userId", userId).put("email", email).put("messages", conversation(userId).size()));
        return JSON.createObjectNode().put("status", "success");
    }
}
