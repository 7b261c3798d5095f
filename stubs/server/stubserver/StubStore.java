package stubserver;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import static stubserver.StubServer.JSON;
import static stubserver.StubServer.fail;
import static stubserver.StubServer.notFound;

/**
 * Stand-in server state (see {@link StubServer}): the company's users, sessions, conversations,
 * queues, tags, favourites, drafts, uploads, agent states, and the publishing side's posts,
 * campaigns and assets. Loaded from stubs/server/seed.json (override with -Dstub.seed=FILE) and kept
 * in memory; every action changes what later reads return. Replies are built in the JSON shapes of
 * the app's models (serialization/**, reach/models, socialwebanalytics/datamodels).
 */
public final class StubStore {

    // Conversation states: the index is the app's ConversationStatus code.
    static final List<String> STATES = List.of("AVAILABLE", "INPROGRESS", "CLOSED", "SNOOZED", "INREVIEW", "RESPONDED", "AWAITING_HELP");
    static final int AVAILABLE = 0, INPROGRESS = 1, CLOSED = 2, SNOOZED = 3, INREVIEW = 4, RESPONDED = 5, AWAITING_HELP = 6;
    // Disposition codes (low byte), as in the app's ConversationDisposition.
    static final int D_UNASSIGNED = 0, D_ASSIGNED = 1, D_AGENT_REPLIED = 2, D_PENDING_CUSTOM = 4, D_RESOLVED = 5,
            D_RESPONSE_FAILED = 0x14, D_RESPONSE_REJECTED = 0x15, D_RESPONSE_ACCEPTED = 0x16, D_RESPONSE_SUBMITTED = 0x17,
            D_RESPONSE_CANCELLED = 0x18, D_CLAIMED = 0x1b, D_SNOOZE_EXPIRED = 0x1d, D_SNOOZE_CANCELLED = 0x1e;
    private static final Map<Integer, String> DISPOSITION_NAMES = Map.ofEntries(
            Map.entry(0, "UNASSIGNED"), Map.entry(1, "ASSIGNED"), Map.entry(2, "AGENT_REPLIED"), Map.entry(3, "AUTHOR_RESPONSE"),
            Map.entry(4, "PENDING_CUSTOM"), Map.entry(5, "RESOLVED"), Map.entry(6, "IRRELEVANT"), Map.entry(7, "SPAM"),
            Map.entry(8, "WONTRESPOND"), Map.entry(0x13, "CLOSED_CUSTOM"), Map.entry(0x14, "RESPONSE_FAILED"),
            Map.entry(0x15, "RESPONSE_REJECTED"), Map.entry(0x16, "RESPONSE_ACCEPTED"), Map.entry(0x17, "RESPONSE_SUBMITTED"),
            Map.entry(0x18, "RESPONSE_CANCELLED"), Map.entry(0x19, "REJECTED_CUSTOM"), Map.entry(0x1b, "CLAIMED"),
            Map.entry(0x1d, "SNOOZE_EXPIRED"), Map.entry(0x1e, "SNOOZE_CANCELLED"), Map.entry(0x21, "REQUEST_HELP"));
    // Social actions per network, by the app's ConversationAction names; a toggle offers its inverse once done.
    private static final Map<String, Integer> ACTION_IDS = Map.of("SHARE", 1, "FAVORITE", 2, "REMOVE_FAVORITE", 3,
            "APPRECIATE", 4, "UNAPPRECIATE", 5, "HIDE", 6, "UNHIDE", 7, "DELETE", 8);
    private static final Map<String, List<String>> NETWORK_ACTIONS = Map.of(
            "twitter", List.of("SHARE", "FAVORITE"), "facebook", List.of("APPRECIATE", "HIDE", "DELETE"),
            "instagram", List.of("HIDE", "DELETE"));
    private static final Map<String, String> UNDO = Map.of("FAVORITE", "REMOVE_FAVORITE", "APPRECIATE", "UNAPPRECIATE", "HIDE", "UNHIDE");

    final String baseUrl;
    final long t0 = System.currentTimeMillis();
    final ObjectNode company;
    final Map<Long, ObjectNode> users = new LinkedHashMap<>();
    final Map<Long, ObjectNode> socialTokens = new LinkedHashMap<>();
    final Map<Long, ObjectNode> workQueues = new LinkedHashMap<>();
    final Map<Long, ObjectNode> smartViews = new LinkedHashMap<>();
    final Map<Long, ObjectNode> tags = new LinkedHashMap<>();
    final Map<Long, ObjectNode> authors = new LinkedHashMap<>();
    final TreeMap<Long, ObjectNode> conversations = new TreeMap<>();
    final Map<String, ObjectNode> agentStates = new LinkedHashMap<>();
    final ObjectNode seed;

    private final Map<String, Long> sessions = new HashMap<>();          // user token -> user id
    private final Map<String, Long> analyticsSessions = new HashMap<>(); // analytics token -> user id
    private final Map<String, ObjectNode> mfaSessions = new HashMap<>();
    final Map<String, String> chatJwts = new HashMap<>();                // support-chat JWT handed out -> user uuid
    private final Map<Long, ObjectNode> drafts = new HashMap<>();        // display number -> ResponseDraft
    private final Map<Long, byte[]> media = new HashMap<>();             // response images
    private final Set<String> follows = new LinkedHashSet<>();           // tokenId:screenName the brand follows
    final List<JsonNode> handleTimeEvents = new ArrayList<>();
    private final Map<Long, ObjectNode> notificationSettings = new HashMap<>();
    private final Map<Long, ObjectNode> subscriptions = new HashMap<>();
    private long seq = 5000;

    // Publishing ("reach") side
    final Map<String, ObjectNode> campaigns = new LinkedHashMap<>();
    final Map<String, ObjectNode> posts = new LinkedHashMap<>();
    final Map<String, ObjectNode> assets = new LinkedHashMap<>();
    final Map<String, ObjectNode> approvalRules = new LinkedHashMap<>();
    final Map<String, ObjectNode> reachChannels = new LinkedHashMap<>();  // uniqueKey -> SocialChannel
    private final Map<String, byte[]> assetBytes = new HashMap<>();
    private final Map<String, String> uploadSignatures = new HashMap<>();  // asset uuid -> signature handed out
    private final Map<String, TreeMap<Integer, byte[]>> multipartUploads = new HashMap<>();
    private final Map<String, List<ObjectNode>> postActivities = new HashMap<>();
    private boolean publishingDisabled;

    /** Reads the seed file: -Dstub.seed, else stubs/server/seed.json under the working directory, else the class path. */
    static ObjectNode loadSeed() throws IOException {
        String path = System.getProperty("stub.seed");
        File file = new File(path != null ? path : "stubs/server/seed.json");
        if (file.isFile()) return (ObjectNode) JSON.readTree(file);
        try (InputStream in = StubStore.class.getResourceAsStream("/seed.json")) {
            if (in == null) throw new IOException("Seed file not found: " + file.getAbsolutePath());
            return (ObjectNode) JSON.readTree(in);
        }
    }

    StubStore(ObjectNode seed, String baseUrl) {
        this.seed = seed;
        this.baseUrl = baseUrl;
        this.company = (ObjectNode) seed.get("company");
        this.publishingDisabled = company.path("publishingDisabled").asBoolean(false);
        for (JsonNode n : seed.get("users")) users.put(n.get("id").asLong(), (ObjectNode) n);
        for (JsonNode n : seed.get("tokens")) socialTokens.put(n.get("id").asLong(), (ObjectNode) n);
        for (JsonNode n : seed.get("workQueues")) workQueues.put(n.get("id").asLong(), (ObjectNode) n);
        for (JsonNode n : seed.get("smartViews")) smartViews.put(n.get("id").asLong(), (ObjectNode) n);
        for (JsonNode n : seed.get("tags")) tags.put(n.get("id").asLong(), (ObjectNode) n);
        for (JsonNode n : seed.get("authors")) authors.put(n.get("id").asLong(), (ObjectNode) n);
        for (JsonNode n : seed.get("agentStates")) agentStates.put(n.get("id").asText(), (ObjectNode) n);
        for (JsonNode n : seed.get("conversations")) loadConversation((ObjectNode) n);
        for (ObjectNode u : users.values()) u.put("agentStateSince", t0 - 25 * 60000L);
        loadReach((ObjectNode) seed.get("reach"));
    }

    long ago(JsonNode n, String field) { return t0 - n.path(field).asLong() * 60000L; }
    long now() { return System.currentTimeMillis(); }
    long nextId() { return ++seq; }

    String seedLogins() {
        return users.values().stream().map(u -> u.get("username").asText() + "/" + u.get("password").asText()
                + (u.has("mfaCode") ? " (MFA code " + u.get("mfaCode").asText() + ")" : "")
                + (u.path("loginDisabled").asBoolean() ? " (disabled)" : "")).collect(Collectors.joining(", "));
    }

    // ---------------------------------------------------------------- sign-in

    ObjectNode userForToken(String token) {
        Long id = token == null ? null : sessions.get(token);
        return id == null ? null : users.get(id);
    }

    ObjectNode userForAnalyticsToken(String token) {
        Long id = token == null ? null : analyticsSessions.get(token);
        return id == null ? null : users.get(id);
    }

    /** Checks a user name and password; failures carry the codes the login screen maps to its messages. */
    ObjectNode checkPassword(String[] basic) {
        if (basic == null) throw fail("USER_NOT_FOUND_OR_PASSWORD_INCORRECT");
        ObjectNode u = users.values().stream().filter(x -> x.get("username").asText().equalsIgnoreCase(basic[0])
                || x.get("email").asText().equalsIgnoreCase(basic[0])).findFirst().orElse(null);
        if (u == null || !u.get("password").asText().equals(basic[1])) throw fail("USER_NOT_FOUND_OR_PASSWORD_INCORRECT");
        if (u.path("loginDisabled").asBoolean()) throw fail("USER_LOGIN_DISABLED");
        return u;
    }

    ObjectNode requestMfa(String[] basic) {
        ObjectNode u = checkPassword(basic);
        ObjectNode out = JSON.createObjectNode().put("mfaEnabled", u.has("mfaCode"));
        if (u.has("mfaCode")) {
            String sessionId = UUID.randomUUID().toString();
            mfaSessions.put(sessionId, JSON.createObjectNode().put("userId", u.get("id").asLong()).put("sends", 1));
            out.put("sessionId", sessionId);
        }
        return out;
    }

    void resendMfa(String[] basic, String sessionId) {
        ObjectNode u = checkPassword(basic);
        ObjectNode s = sessionId == null ? null : mfaSessions.get(sessionId);
        if (s == null || s.get("userId").asLong() != u.get("id").asLong()) throw fail("INVALID_MFA_SESSION");
        s.put("sends", s.get("sends").asInt() + 1);
    }

    void cancelMfa(String[] basic, String sessionId) {
        checkPassword(basic);
        if (sessionId == null || mfaSessions.remove(sessionId) == null) throw fail("INVALID_MFA_SESSION");
    }

    /** Login: the password, and for a user with MFA the code sent to the session the MFA request opened. */
    ObjectNode login(String[] basic, String mfaCode, String sessionId) {
        ObjectNode u = checkPassword(basic);
        if (u.has("mfaCode")) {
            ObjectNode s = sessionId == null ? null : mfaSessions.get(sessionId);
            if (s == null || s.get("userId").asLong() != u.get("id").asLong()) throw fail("INVALID_MFA_SESSION");
            if (!u.get("mfaCode").asText().equals(mfaCode)) throw new StubServer.Fail(200, 401, "UNAUTHORIZED");
            mfaSessions.remove(sessionId);
        }
        return sessionInfo(u, newSession(u));
    }

    private String newSession(ObjectNode u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, u.get("id").asLong());
        u.put("lastLoginMillis", now());
        return token;
    }

    /** For tests that start signed in: a session token for a seed user (as login hands out), without the password step. */
    public synchronized String session(String username) {
        ObjectNode u = users.values().stream().filter(x -> x.get("username").asText().equals(username)).findFirst()
                .orElseThrow(() -> new IllegalArgumentException("No seed user " + username));
        return newSession(u);
    }

    ObjectNode sessionInfo(ObjectNode u, String token) {
        ObjectNode s = JSON.createObjectNode();
        s.put("companyId", company.get("id").asLong()).put("companyName", company.get("name").asText())
                .put("companyUrl", company.get("url").asText()).put("token", token);
        s.set("user", userJson(u));
        s.set("buildInfo", JSON.createObjectNode().put("minSupportedIOSBuild", 1).put("minSupportedAndroidBuild", 1));
        return s;
    }

    void logout(String token) {
        Long id = sessions.remove(token);
        if (id != null && !sessions.containsValue(id)) analyticsSessions.values().removeIf(id::equals);
    }

    String analyticsLogin(String userToken, String userId) {
        Long id = sessions.get(userToken);
        if (id == null || (userId != null && !userId.equals(String.valueOf(id)))) return null;
        String token = "an-" + UUID.randomUUID();
        analyticsSessions.put(token, id);
        return token;
    }

    // ---------------------------------------------------------------- company data as the app's models

    ObjectNode userJson(ObjectNode u) {
        ObjectNode j = JSON.createObjectNode();
        long id = u.get("id").asLong();
        j.put("id", id).put("uuid", u.get("uuid").asText()).put("description", u.path("title").asText())
                .put("email", u.get("email").asText()).put("loginDisabled", u.path("loginDisabled").asBoolean())
                .put("name", u.get("name").asText()).put("title", u.path("title").asText()).put("hasSSO", false)
                .put("locale", "en_US").put("teamId", u.get("teamId").asLong()).put("allowedSignatureOptOut", true);
        ArrayNode roles = j.putArray("roles");
        for (JsonNode r : u.get("roles")) roles.addObject().put("name", r.asText());
        ArrayNode wgs = j.putArray("workgroups");
        for (JsonNode w : u.get("workQueueIds")) wgs.add(workQueueJson(workQueues.get(w.asLong()), u));
        String avatar = baseUrl + "/avatars/" + id + ".png";
        j.putObject("avatar").put("originalUrl", avatar).put("thumbUrl", avatar).put("profileUrl", avatar);
        ArrayNode sigs = j.putArray("agentSignatures");
        if (u.has("signature")) {
            sigs.addObject().put("id", id).put("signature", u.get("signature").asText()).put("networkKey", "twitter").put("defaultSignature", true);
        }
        return j;
    }

    ArrayNode usersJson() {
        ArrayNode a = JSON.createArrayNode();
        users.values().forEach(u -> a.add(userJson(u)));
        return a;
    }

    ObjectNode tokenJson(ObjectNode t) {
        String p = t.get("provider").asText();
        return JSON.createObjectNode().put("id", t.get("id").asLong()).put("type", p).put("accessType", "COMPANY")
                .put("provider", p).put("networkKey", p).put("name", t.get("name").asText())
                .put("externalId", t.get("externalId").asText()).put("inbound", true).put("outbound", true)
                .put("isValid", true).put("signaturesEnabled", true);
    }

    ArrayNode tokensJson() {
        ArrayNode a = JSON.createArrayNode();
        socialTokens.values().forEach(t -> a.add(tokenJson(t)));
        return a;
    }

    /** The external ids of the Facebook pages whose page access token the company holds: every seeded page. */
    ArrayNode facebookPages() {
        ArrayNode a = JSON.createArrayNode();
        socialTokens.values().stream().filter(t -> t.get("provider").asText().equals("facebook")).forEach(t -> a.add(t.get("externalId").asText()));
        return a;
    }

    ObjectNode tokenInfo() {
        ObjectNode j = JSON.createObjectNode();
        j.set("userTokens", tokensJson());
        j.set("allTokens", tokensJson());
        j.set("facebookPageAccessTokens", facebookPages());
        j.putArray("googlePlusPageAccessTokens");
        return j;
    }

    ObjectNode tagJson(ObjectNode t) {
        ObjectNode j = JSON.createObjectNode();
        long id = t.get("id").asLong();
        j.put("tagId", id).put("name", t.get("name").asText()).put("tagColor", t.get("color").asText())
                .put("tagPartition", "COMPANY").put("typeValue", t.get("type").asInt()).put("visibilityValue", 1)
                .put("lswUuid", new UUID(0x7a90L, id).toString()).put("updatedMillis", t0).put("tagState", "ENABLED")
                .put("hierarchy", tagHierarchy(t)).put("internalHierarchy", tagHierarchy(t));
        if (t.has("parentId")) j.put("parentId", t.get("parentId").asLong()); else j.put("parentId", 0);
        ArrayNode kids = j.putArray("childIds");
        tags.values().stream().filter(c -> c.path("parentId").asLong() == id).forEach(c -> kids.add(c.get("id").asLong()));
        return j;
    }

    private String tagHierarchy(ObjectNode t) {
        ObjectNode parent = t.has("parentId") ? tags.get(t.get("parentId").asLong()) : null;
        return parent == null ? t.get("name").asText() : tagHierarchy(parent) + " > " + t.get("name").asText();
    }

    ArrayNode tagsJson() {
        ArrayNode a = JSON.createArrayNode();
        tags.values().forEach(t -> a.add(tagJson(t)));
        return a;
    }

    ObjectNode workQueueJson(ObjectNode w, ObjectNode viewer) {
        long id = w.get("id").asLong();
        ObjectNode j = JSON.createObjectNode().put("id", id).put("name", w.get("name").asText())
                .put("description", w.path("description").asText()).put("archived", w.path("archived").asBoolean());
        j.put("isFavorite", viewer != null && contains(viewer.get("favoriteWorkQueues"), id));
        j.put("assignedCount", count(c -> c.path("workQueueId").asLong() == id && c.hasNonNull("ownerId") && state(c) != CLOSED));
        j.put("availableCount", count(c -> c.path("workQueueId").asLong() == id && state(c) == AVAILABLE));
        return j;
    }

    ArrayNode workQueuesJson(ObjectNode viewer, boolean activeOnly) {
        ArrayNode a = JSON.createArrayNode();
        workQueues.values().stream().filter(w -> !activeOnly || !w.path("archived").asBoolean()).forEach(w -> a.add(workQueueJson(w, viewer)));
        return a;
    }

    ObjectNode smartViewJson(ObjectNode sv, ObjectNode viewer) {
        long id = sv.get("id").asLong();
        ObjectNode j = JSON.createObjectNode().put("id", id).put("name", sv.get("name").asText())
                .put("description", sv.path("description").asText()).put("isExpertHelpEnabled", sv.path("expertHelp").asBoolean());
        j.put("isFavorite", viewer != null && contains(viewer.get("favoriteSmartViews"), id));
        j.put("isHelping", viewer != null && contains(viewer.get("helpingSmartViews"), id));
        j.put("availableCount", smartViewConversations(String.valueOf(id), AVAILABLE).size());
        j.put("needsHelpCount", smartViewConversations(String.valueOf(id), AWAITING_HELP).size());
        j.put("recentCaseCount", recentSmartViewConversations(String.valueOf(id), 24 * 3600L).size());
        return j;
    }

    ArrayNode smartViewsJson(ObjectNode viewer, String ids) {
        Set<String> wanted = ids == null ? null : Set.of(ids.split(","));
        ArrayNode a = JSON.createArrayNode();
        smartViews.values().stream().filter(s -> wanted == null || wanted.contains(s.get("id").asText())).forEach(s -> a.add(smartViewJson(s, viewer)));
        return a;
    }

    ArrayNode dispositionsJson(String kind) {
        ArrayNode a = JSON.createArrayNode();
        for (JsonNode d : seed.get("dispositions").get(kind)) {
            a.add(((ObjectNode) d.deepCopy()).put("isEnabled", true).put("isUserSelectable", true).put("isDeleted", false));
        }
        return a;
    }

    ObjectNode caseDispositionInfo() {
        ObjectNode j = JSON.createObjectNode();
        j.set("closeDispositions", dispositionsJson("close"));
        j.set("inReviewDispositions", dispositionsJson("reject"));
        j.set("snoozeDispositions", dispositionsJson("snooze"));
        j.putArray("availableDispositions"); j.putArray("awaitingHelpDispositions");
        // A rejected response goes back in progress: the reject reasons are in-progress dispositions.
        j.set("inProgressDispositions", dispositionsJson("reject")); j.putArray("respondedDispositions");
        return j;
    }

    ArrayNode providersJson() {
        ArrayNode a = JSON.createArrayNode();
        for (JsonNode p : seed.get("providers")) {
            a.addObject().put("providerType", p.get("providerType").asText()).put("displayName", p.get("displayName").asText())
                    .put("providerInstance", p.get("providerType").asText() + "-" + company.get("key").asText())
                    .put("providerFavIcon", baseUrl + "/avatars/" + p.get("providerType").asText() + ".png")
                    .putArray("capabilities");
        }
        return a;
    }

    /** The /mobile/appCache/basic reply; analyticsBaseUrl points the analytics module back at this server. */
    ObjectNode cacheInfo(ObjectNode u) {
        long uid = u.get("id").asLong();
        ObjectNode j = JSON.createObjectNode();
        j.put("agentCanEditSignature", true).put("agentSignatureEnabled", true).put("agentSignaturePrefix", "^")
                .put("allowLongTwitterReplies", true).put("allowResponsePortal", false).put("analyticsBaseUrl", baseUrl)
                .put("businessHoursEnabled", false).put("companyKey", company.get("key").asText())
                .put("facebookMessengerCharacterLimit", 2000).put("generateHandleTimeEnabled", true)
                .put("hasReviewRule", u.has("reviewerId")).put("liaPrivateMessagingEnabled", true)
                .put("longTwitterDMSupportEnabled", true).put("mobileAnalyticsEnabled", true).put("reachEnabled", true)
                .put("roybeanEnabled", false).put("trackHandleTimeForUser", true);
        j.put("assignedCaseCount", count(c -> isOwner(c, uid) && state(c) == INPROGRESS));
        j.put("pendingCaseCount", count(c -> isOwner(c, uid) && (state(c) == RESPONDED || state(c) == SNOOZED || state(c) == INREVIEW)));
        j.put("approvableCaseCount", approvable(u).size());
        j.put("needsHelpCaseCount", needsHelp(u).size());
        j.set("allTokens", tokensJson());
        j.set("userTokens", tokensJson());
        j.set("facebookPageAccessTokens", facebookPages());
        j.putArray("googlePlusPageAccessTokens");
        ArrayNode profileTypes = j.putArray("authorProfileTypes");
        profileTypes.addObject().put("id", 1).put("displayType", "TEXT").put("displayText", "Email").put("key", "email");
        profileTypes.addObject().put("id", 2).put("displayType", "TEXT").put("displayText", "Location").put("key", "location");
        j.set("closeDispositions", dispositionsJson("close"));
        j.set("rejectDispositions", dispositionsJson("reject"));
        j.set("snoozeDispositions", dispositionsJson("snooze"));
        ArrayNode rules = j.putArray("reviewerReviewRules");
        users.values().stream().filter(x -> x.path("reviewerId").asLong() == uid).forEach(x ->
                rules.addObject().put("id", x.get("id").asLong()).put("reviewerEntityId", uid).put("submitterEntityId", x.get("id").asLong())
                        .put("reviewerEntityTypeId", 1).put("submitterEntityTypeId", 1).put("enabled", true));
        j.set("smartViews", smartViewsJson(u, null));
        j.set("subscriptionTypes", seed.get("subscriptionTypes"));
        j.set("users", usersJson());
        j.set("workQueues", workQueuesJson(u, false));
        return j;
    }

    // ---------------------------------------------------------------- conversations

    private void loadConversation(ObjectNode c) {
        long n = c.get("displayNumber").asLong();
        c.put("stateId", STATES.indexOf(c.get("state").asText()));
        c.put("lswUuid", new UUID(0xc0117L, n).toString());
        c.put("createDate", ago(c, "createdMinutesAgo"));
        if (c.has("closedMinutesAgo")) c.put("closeDate", ago(c, "closedMinutesAgo"));
        if (c.has("snoozeMinutesLeft")) c.put("snoozeExpiration", t0 + c.get("snoozeMinutesLeft").asLong() * 60000L);
        for (String f : List.of("tagIds", "watcherIds", "helperIds", "notes", "messages", "history")) {
            if (!c.has(f)) c.putArray(f);
        }
        for (JsonNode m : c.get("messages")) {
            ObjectNode mo = (ObjectNode) m;
            mo.put("publishDate", ago(m, "minutesAgo"));
            if (!mo.has("tagIds")) mo.putArray("tagIds");
            if (mo.has("agentId")) { mo.put("responseId", nextId()); mo.put("tokenId", c.get("tokenId").asLong()); }
        }
        for (JsonNode note : c.get("notes")) ((ObjectNode) note).put("createDate", ago(note, "minutesAgo"));
        if (c.has("pendingResponse")) {
            ObjectNode p = (ObjectNode) c.get("pendingResponse");
            p.put("publishDate", ago(p, "minutesAgo")).put("responseId", nextId());
            drafts.put(n, reviewDraft(c, p, JSON.createObjectNode()));
        }
        // History as the seeded state implies it
        history(c, "CASEADDED", c.get("createDate").asLong(), null, null);
        if (c.hasNonNull("ownerId")) history(c, "AGENTCLAIMED", c.get("createDate").asLong() + 60000, c.get("ownerId").asLong(), null);
        for (JsonNode m : c.get("messages")) {
            if (m.has("agentId")) history(c, "RESPONDED", m.get("publishDate").asLong(), m.get("agentId").asLong(), m.get("text").asText());
        }
        for (JsonNode note : c.get("notes")) history(c, "NOTEADDED", note.get("createDate").asLong(), note.get("agentId").asLong(), note.get("note").asText());
        if (c.has("snoozeExpiration")) history(c, "SNOOZESET", t0 - 60000, c.path("ownerId").asLong(), null);
        if (c.has("closeDate")) history(c, "AGENTCLOSED", c.get("closeDate").asLong(), c.path("ownerId").asLong(), null);
        conversations.put(n, c);
    }

    private void history(ObjectNode c, String logType, long at, Long agentId, String meta) {
        ObjectNode h = ((ArrayNode) c.get("history")).addObject();
        h.put("historyId", nextId()).put("logType", logType).put("at", at).put("meta", meta);
        if (agentId != null) h.put("agentId", agentId);
    }

    int state(ObjectNode c) { return c.get("stateId").asInt(); }
    boolean isOwner(ObjectNode c, long uid) { return c.hasNonNull("ownerId") && c.get("ownerId").asLong() == uid; }
    static boolean contains(JsonNode array, long id) {
        if (array != null) for (JsonNode x : array) if (x.asLong() == id) return true;
        return false;
    }
    static void addId(JsonNode array, long id) { if (!contains(array, id)) ((ArrayNode) array).add(id); }
    static void removeId(JsonNode array, long id) {
        ArrayNode a = (ArrayNode) array;
        for (int i = a.size() - 1; i >= 0; i--) if (a.get(i).asLong() == id) a.remove(i);
    }

    int count(Predicate<ObjectNode> p) { expireSnoozes(); return (int) conversations.values().stream().filter(p).count(); }

    List<ObjectNode> find(Predicate<ObjectNode> p) {
        expireSnoozes();
        return conversations.values().stream().filter(p).collect(Collectors.toList());
    }

    ObjectNode conversation(long displayNumber) {
        expireSnoozes();
        ObjectNode c = conversations.get(displayNumber);
        if (c == null) throw notFound("CONVERSATION");
        return c;
    }

    /** Snoozes that ran out put the conversation back in its owner's queue. */
    private void expireSnoozes() {
        long now = now();
        for (ObjectNode c : conversations.values()) {
            if (state(c) == SNOOZED && c.hasNonNull("snoozeExpiration") && c.get("snoozeExpiration").asLong() <= now) {
                setState(c, INPROGRESS, D_SNOOZE_EXPIRED);
                c.putNull("snoozeExpiration");
                history(c, "SNOOZEEXPIRED", now, null, null);
            }
        }
    }

    private void setState(ObjectNode c, int state, int disposition) {
        c.put("stateId", state).put("state", STATES.get(state)).put("disposition", disposition);
        c.put("lastActivityDate", now());
    }

    Set<Long> conversationTagIds(ObjectNode c) {
        Set<Long> ids = new LinkedHashSet<>();
        c.get("tagIds").forEach(t -> ids.add(t.asLong()));
        c.get("messages").forEach(m -> m.get("tagIds").forEach(t -> ids.add(t.asLong())));
        return ids;
    }

    ArrayNode attachedTags(Iterable<Long> ids) {
        ArrayNode a = JSON.createArrayNode();
        for (Long id : ids) a.addObject().put("tagId", id);
        return a;
    }

    private ArrayNode attachedTags(JsonNode ids) {
        List<Long> l = new ArrayList<>();
        ids.forEach(x -> l.add(x.asLong()));
        return attachedTags(l);
    }

    ObjectNode agentJson(long userId) {
        ObjectNode u = users.get(userId);
        ObjectNode a = JSON.createObjectNode().put("agentId", userId);
        if (u != null) a.put("email", u.get("email").asText()).put("lswUuid", u.get("uuid").asText()).put("name", u.get("name").asText());
        return a;
    }

    ObjectNode authorJson(ObjectNode a) {
        String network = a.get("network").asText();
        return JSON.createObjectNode().put("authorId", a.get("id").asLong()).put("personId", a.get("id").asLong())
                .put("id", a.get("networkId").asText()).put("lswUuid", a.get("uuid").asText()).put("name", a.get("name").asText())
                .put("screenName", a.get("screenName").asText()).put("userName", a.get("screenName").asText())
                .put("network", network).put("networkinstance", network + "-" + company.get("key").asText())
                .put("location", a.path("location").asText()).put("avatarUrl", baseUrl + "/avatars/author-" + a.get("id").asLong() + ".png")
                .put("profileUrl", "https://" + network + ".com/" + a.get("screenName").asText())
                .put("idScopeType", network).put("gdprMarked", false).put("gdprScrubbed", false)
                .set("tags", attachedTags(a.get("tagIds")));
    }

    private ObjectNode brandAuthorJson(ObjectNode token) {
        String p = token.get("provider").asText();
        return JSON.createObjectNode().put("id", token.get("externalId").asText()).put("name", token.get("name").asText())
                .put("screenName", token.get("screenName").asText()).put("userName", token.get("screenName").asText())
                .put("network", p).put("networkinstance", p + "-" + company.get("key").asText())
                .put("avatarUrl", baseUrl + "/avatars/" + p + ".png").put("gdprMarked", false).put("gdprScrubbed", false)
                .set("tags", JSON.createArrayNode());
    }

    /** One message (Message model): a customer post, or an agent response sent from a brand account; its link is the seed's "url" (null: none), else a status URL. */
    ObjectNode messageJson(ObjectNode c, JsonNode m) {
        ObjectNode j = JSON.createObjectNode();
        long doc = m.get("documentId").asLong();
        String network = c.get("network").asText();
        j.put("id", String.valueOf(doc)).put("documentId", doc).put("conversationDisplayId", c.get("displayNumber").asLong())
                .put("lswUuid", new UUID(0xd0cL, doc).toString()).put("text", m.get("text").asText())
                .put("postContent", m.get("text").asText()).put("network", network)
                .put("networkinstance", network + "-" + company.get("key").asText())
                .put("publishDate", m.get("publishDate").asLong()).put("receiveDate", m.get("publishDate").asLong())
                .put("url", m.has("url") ? m.get("url").textValue() : "https://" + network + ".com/status/" + doc).put("userHasPermissionToView", true)
                .put("isPrivate", false).put("isStreamDocument", false).put("isSourceHidden", m.path("hidden").asBoolean())
                .put("isSourceDeleted", m.path("deleted").asBoolean()).put("isSoftAttached", m.path("softAttached").asBoolean())
                .put("isReferenceDoc", false).put("createdDuringBusinessHours", true);
        j.set("tags", attachedTags(m.get("tagIds")));
        j.putArray("relatedConversationIds").add(c.get("displayNumber").asLong());
        j.putArray("media");
        if (m.has("imageUrl")) {
            ((ArrayNode) j.get("media")).addObject().put("type", "IMAGE").put("url", m.get("imageUrl").asText());
        }
        j.putArray("urlRecords");
        j.putArray("lakeProperties");
        j.putObject("docMeta");
        if (m.has("agentId")) {
            ObjectNode token = socialTokens.get(m.path("tokenId").asLong(c.get("tokenId").asLong()));
            j.set("author", brandAuthorJson(token));
            j.set("respondingAgent", agentJson(m.get("agentId").asLong()));
            j.put("responseId", m.get("responseId").asLong()).put("responseHandle", token.get("name").asText());
            j.set("response", JSON.createObjectNode().put("responseId", m.get("responseId").asLong())
                    .put("responseText", m.get("text").asText()).put("responseOutboundText", m.get("text").asText())
                    .put("responseHandle", token.get("name").asText()).put("responseTokenId", token.get("id").asLong())
                    .put("responseCreateDate", m.get("publishDate").asLong()).put("responseSentDate", m.get("publishDate").asLong())
                    .put("responseTarDocumentDisplayId", c.get("displayNumber").asLong())
                    .put("customerWaitTimeMillis", m.get("publishDate").asLong() - c.get("createDate").asLong()));
        } else {
            j.set("author", authorJson(authors.get(m.get("authorId").asLong())));
        }
        return j;
    }

    /** One conversation (Conversation model), as seen by viewer; full adds every message, notes and history. */
    ObjectNode conversationJson(ObjectNode c, ObjectNode viewer, boolean full) {
        long n = c.get("displayNumber").asLong();
        long viewerId = viewer == null ? -1 : viewer.get("id").asLong();
        int disposition = c.get("disposition").asInt();
        ObjectNode j = JSON.createObjectNode();
        j.put("displayNumber", n).put("lswUuid", c.get("lswUuid").asText()).put("createDate", c.get("createDate").asLong())
                .put("tarStartDate", c.get("createDate").asLong()).put("stateId", state(c)).put("status", STATES.get(state(c)))
                .put("dispositionId", disposition).put("encodedCaseDisposition", disposition)
                .put("disposition", dispositionName(disposition)).put("isDispositionDeleted", false)
                .put("priority", c.get("priority").asInt()).put("needsAttention", c.path("needsAttention").asBoolean())
                .put("isUserWatching", contains(c.get("watcherIds"), viewerId))
                .put("isUserHelping", contains(c.get("helperIds"), viewerId)).put("userHasPermissionToView", true)
                .put("networkSourceName", socialTokens.get(c.get("tokenId").asLong()).get("name").asText())
                .put("lswPermalink", baseUrl + "/conversations/" + n)
                .put("discussionStyle", "NOTAPPLICABLE");
        long last = c.get("createDate").asLong();
        for (JsonNode m : c.get("messages")) last = Math.max(last, m.get("publishDate").asLong());
        j.put("lastActivityDate", Math.max(last, c.path("lastActivityDate").asLong(0)));
        if (c.hasNonNull("closeDate")) j.put("closeDate", c.get("closeDate").asLong());
        if (c.hasNonNull("snoozeExpiration")) j.put("snoozeExpiration", c.get("snoozeExpiration").asLong());
        if (c.hasNonNull("ownerId")) {
            j.put("ownerId", c.get("ownerId").asLong());
            j.set("assignedToAgent", agentJson(c.get("ownerId").asLong()));
        } else {
            j.put("ownerId", 0); // the app reads owner id 0 as unassigned
        }
        if (c.hasNonNull("reviewOwnerId")) j.put("reviewOwnerId", c.get("reviewOwnerId").asLong());
        ObjectNode wq = workQueues.get(c.get("workQueueId").asLong());
        j.putObject("workQueue").put("id", wq.get("id").asLong()).put("lswUuid", new UUID(0x3a9L, wq.get("id").asLong()).toString());
        j.set("tags", attachedTags(conversationTagIds(c)));
        List<JsonNode> visible = new ArrayList<>();
        c.get("messages").forEach(visible::add);
        long responses = visible.stream().filter(m -> m.has("agentId")).count();
        j.put("totalResponses", responses).put("hasResponse", responses > 0);
        JsonNode primary = visible.get(0);
        j.put("primaryDocId", primary.get("documentId").asLong());
        j.set("primaryMessage", messageJson(c, primary));
        ObjectNode draft = drafts.get(n);
        if (draft != null) j.put("responseDraftId", draft.get("id").asLong());
        j.putArray("childCaseDisplayIds");
        j.putArray("parentCaseDisplayIds");
        if (full) {
            ArrayNode msgs = j.putArray("messages");
            visible.forEach(m -> msgs.add(messageJson(c, m)));
            ArrayNode notes = j.putArray("notes");
            for (JsonNode note : c.get("notes")) {
                notes.addObject().put("createDate", note.get("createDate").asLong()).put("note", note.get("note").asText())
                        .put("source", "mobile").set("agent", agentJson(note.get("agentId").asLong()));
            }
        } else {
            j.putArray("messages").add(messageJson(c, primary));
        }
        return j;
    }

    String dispositionName(int code) {
        if (code > 0xff) {
            for (String kind : List.of("close", "reject", "snooze")) {
                for (JsonNode d : seed.get("dispositions").get(kind)) {
                    if (d.get("encodedDispositionId").asInt() == code) return d.get("dispositionText").asText();
                }
            }
        }
        return DISPOSITION_NAMES.getOrDefault(code & 0xff, "UNKNOWN");
    }

    ArrayNode conversationsJson(List<ObjectNode> list, ObjectNode viewer, boolean full) {
        ArrayNode a = JSON.createArrayNode();
        list.forEach(c -> a.add(conversationJson(c, viewer, full)));
        return a;
    }

    /** CaseHandleInfo: the conversation's state after an action. */
    ObjectNode caseHandleInfo(ObjectNode c, ObjectNode viewer) {
        long viewerId = viewer.get("id").asLong();
        ObjectNode j = JSON.createObjectNode();
        j.put("companyId", company.get("id").asLong()).put("uuid", c.get("lswUuid").asText()).put("id", c.get("displayNumber").asLong())
                .put("documentId", c.get("messages").get(0).get("documentId").asLong()).put("stateId", state(c))
                .put("dispositionId", c.get("disposition").asLong()).put("workgroupId", c.get("workQueueId").asLong())
                .put("priority", c.get("priority").asInt()).put("isUserWatching", contains(c.get("watcherIds"), viewerId))
                .put("isUserHelping", contains(c.get("helperIds"), viewerId));
        if (c.hasNonNull("ownerId")) {
            j.put("ownerId", c.get("ownerId").asLong()).put("teamId", users.get(c.get("ownerId").asLong()).get("teamId").asLong());
        } else {
            j.put("ownerId", 0);
        }
        JsonNode last = c.get("messages").get(c.get("messages").size() - 1);
        if (last.has("agentId")) {
            ObjectNode token = socialTokens.get(last.path("tokenId").asLong(c.get("tokenId").asLong()));
            j.putObject("responseInfo").put("authorName", token.get("name").asText()).put("authorScreenName", token.get("screenName").asText())
                    .put("authorAvatarUrl", baseUrl + "/avatars/" + token.get("provider").asText() + ".png")
                    .put("outboundText", last.get("text").asText()).put("sourceId", String.valueOf(last.get("documentId").asLong()))
                    .put("responseId", last.get("responseId").asLong()).put("responseDocId", last.get("documentId").asLong());
        }
        return j;
    }

    // Queues -----------------------------------------------------------

    List<ObjectNode> assignedTo(long userId) {
        return find(c -> isOwner(c, userId) && state(c) != CLOSED && state(c) != AVAILABLE);
    }

    /** Responses waiting for this user's review (the user reviews submitters whose reviewerId names them). */
    List<ObjectNode> approvable(ObjectNode u) {
        long uid = u.get("id").asLong();
        boolean reviewer = hasRole(u, "supervisor") || hasRole(u, "admin");
        return find(c -> state(c) == INREVIEW && c.hasNonNull("ownerId")
                && (users.get(c.get("ownerId").asLong()).path("reviewerId").asLong() == uid || (reviewer && !isOwner(c, uid))));
    }

    /** Conversations whose owner asked for help, for experts other than the owner. */
    List<ObjectNode> needsHelp(ObjectNode u) {
        long uid = u.get("id").asLong();
        if (!hasRole(u, "expert")) return List.of();
        return find(c -> state(c) == AWAITING_HELP && !isOwner(c, uid));
    }

    List<ObjectNode> watched(long uid) { return find(c -> contains(c.get("watcherIds"), uid)); }

    static boolean hasRole(ObjectNode u, String role) {
        for (JsonNode r : u.get("roles")) if (r.asText().equals(role)) return true;
        return false;
    }

    boolean matchesSmartView(ObjectNode sv, ObjectNode c) {
        JsonNode nets = sv.get("networks"), wqs = sv.get("workQueueIds"), tagIds = sv.get("tagIds");
        if (nets != null && nets.size() > 0) {
            boolean hit = false;
            for (JsonNode n : nets) hit |= n.asText().equals(c.get("network").asText());
            if (!hit) return false;
        }
        if (wqs != null && wqs.size() > 0 && !contains(wqs, c.get("workQueueId").asLong())) return false;
        if (tagIds != null && tagIds.size() > 0) {
            Set<Long> has = conversationTagIds(c);
            boolean hit = false;
            for (JsonNode t : tagIds) hit |= has.contains(t.asLong());
            if (!hit) return false;
        }
        return true;
    }

    /** Conversations in any of the comma-separated smart views, in the given state. */
    List<ObjectNode> smartViewConversations(String ids, int state) {
        List<ObjectNode> views = smartViewsFor(ids);
        return find(c -> state(c) == state && views.stream().anyMatch(sv -> matchesSmartView(sv, c)));
    }

    List<ObjectNode> recentSmartViewConversations(String ids, long seconds) {
        List<ObjectNode> views = smartViewsFor(ids);
        long since = now() - seconds * 1000;
        return find(c -> views.stream().anyMatch(sv -> matchesSmartView(sv, c)) && lastActivity(c) >= since);
    }

    private List<ObjectNode> smartViewsFor(String ids) {
        List<ObjectNode> views = new ArrayList<>();
        for (String id : ids.split(",")) {
            ObjectNode sv = smartViews.get(Long.parseLong(id.trim()));
            if (sv == null) throw notFound("SMART_VIEW");
            views.add(sv);
        }
        return views;
    }

    long lastActivity(ObjectNode c) {
        long last = Math.max(c.get("createDate").asLong(), c.path("lastActivityDate").asLong(0));
        for (JsonNode m : c.get("messages")) last = Math.max(last, m.get("publishDate").asLong());
        return last;
    }

    /** Available conversations in the given work queues (ids joined by commas). */
    List<ObjectNode> workQueueAvailable(String workgroupIds) {
        Set<Long> ids = new LinkedHashSet<>();
        for (String s : workgroupIds.split("[,;\\s]+")) if (!s.isEmpty()) ids.add(Long.parseLong(s));
        return find(c -> state(c) == AVAILABLE && ids.contains(c.get("workQueueId").asLong()));
    }

    /** Sort option 0 = created, 1 = last activity, 2 = priority; then page (limit per page, page index from 0). */
    List<ObjectNode> sortAndPage(List<ObjectNode> list, int sortOption, boolean ascending, int limit, int page) {
        Comparator<ObjectNode> cmp = sortOption == 2 ? Comparator.comparingInt(c -> c.get("priority").asInt())
                : sortOption == 1 ? Comparator.comparingLong(this::lastActivity) : Comparator.comparingLong(c -> c.get("createDate").asLong());
        List<ObjectNode> sorted = new ArrayList<>(list);
        sorted.sort(ascending ? cmp : cmp.reversed());
        int from = Math.min(sorted.size(), Math.max(0, page) * Math.max(1, limit));
        return sorted.subList(from, Math.min(sorted.size(), from + Math.max(1, limit)));
    }

    List<ObjectNode> search(String query) {
        String q = query == null ? "" : query.trim().toLowerCase();
        return find(c -> {
            if (q.isEmpty() || String.valueOf(c.get("displayNumber").asLong()).equals(q)) return true;
            ObjectNode a = authors.get(c.get("authorId").asLong());
            if (a.get("name").asText().toLowerCase().contains(q) || a.get("screenName").asText().toLowerCase().contains(q)) return true;
            for (JsonNode m : c.get("messages")) if (m.get("text").asText().toLowerCase().contains(q)) return true;
            return false;
        });
    }

    // Conversation actions ---------------------------------------------------

    ObjectNode claim(long id, ObjectNode u) {
        ObjectNode c = conversation(id);
        long uid = u.get("id").asLong();
        if (state(c) == CLOSED) throw fail("CONVERSATION_CLOSED");
        if (c.hasNonNull("ownerId") && !isOwner(c, uid) && state(c) != AVAILABLE) throw fail("CONVERSATION_ALREADY_CLAIMED");
        c.put("ownerId", uid);
        setState(c, INPROGRESS, D_CLAIMED);
        history(c, "AGENTCLAIMED", now(), uid, null);
        return caseHandleInfo(c, u);
    }

    /** Reassign to an agent (ownerId) and/or move to a work queue; a queue move without an owner makes it available there. */
    ObjectNode assign(long id, Long ownerId, Long workQueueId, String comment, ObjectNode u) {
        ObjectNode c = conversation(id);
        if (state(c) == CLOSED) throw fail("CONVERSATION_CLOSED");
        if (workQueueId != null) {
            if (!workQueues.containsKey(workQueueId)) throw notFound("WORK_QUEUE");
            c.put("workQueueId", workQueueId);
            history(c, "SYSTEMSETWORKGROUP", now(), u.get("id").asLong(), comment);
        }
        if (ownerId != null && ownerId > 0) {
            if (!users.containsKey(ownerId)) throw notFound("USER");
            c.put("ownerId", ownerId);
            setState(c, INPROGRESS, D_ASSIGNED);
            history(c, "AGENTCLAIMED", now(), ownerId, comment);
        } else if (workQueueId != null) {
            c.putNull("ownerId");
            setState(c, AVAILABLE, D_UNASSIGNED);
        }
        return caseHandleInfo(c, u);
    }

    ObjectNode unassign(long id, String comment, ObjectNode u) {
        ObjectNode c = conversation(id);
        if (state(c) == CLOSED) throw fail("CONVERSATION_CLOSED");
        c.putNull("ownerId");
        c.put("needsAttention", false);
        setState(c, AVAILABLE, D_UNASSIGNED);
        history(c, "SYSTEMSETWORKGROUP", now(), u.get("id").asLong(), comment);
        return caseHandleInfo(c, u);
    }

    ObjectNode close(long id, Long dispositionId, JsonNode actionInfo, ObjectNode u) {
        ObjectNode c = conversation(id);
        if (state(c) == CLOSED) throw fail("CONVERSATION_CLOSED");
        int disposition = dispositionId == null || dispositionId == 0 ? D_RESOLVED : dispositionId.intValue();
        if (!knownDisposition("close", disposition)) throw fail("INVALID_DISPOSITION");
        recordHandleTime(actionInfo);
        if (!c.hasNonNull("ownerId")) c.put("ownerId", u.get("id").asLong());
        c.put("closeDate", now()).putNull("snoozeExpiration").put("needsAttention", false);
        setState(c, CLOSED, disposition);
        history(c, "AGENTCLOSED", now(), u.get("id").asLong(), actionInfo == null ? null : actionInfo.path("comment").asText(null));
        return caseHandleInfo(c, u);
    }

    private boolean knownDisposition(String kind, int code) {
        for (JsonNode d : seed.get("dispositions").get(kind)) if (d.get("encodedDispositionId").asInt() == code) return true;
        return false;
    }

    private void recordHandleTime(JsonNode info) {
        if (info == null || info.isNull()) return;
        if (info.hasNonNull("initiatingEvent")) handleTimeEvents.add(info.get("initiatingEvent"));
        for (String f : List.of("events", "clickStreamEvents")) if (info.has(f)) info.get(f).forEach(handleTimeEvents::add);
    }

    ObjectNode reject(long id, Long dispositionId, String message, ObjectNode u) {
        ObjectNode c = reviewable(id);
        int disposition = dispositionId == null || dispositionId == 0 ? D_RESPONSE_REJECTED : dispositionId.intValue();
        if (!knownDisposition("reject", disposition)) throw fail("INVALID_DISPOSITION");
        c.remove("pendingResponse");
        drafts.remove(id);
        c.remove("reviewOwnerId");
        setState(c, INPROGRESS, disposition);
        addNote(c, u, "Response not approved: " + message);
        return caseHandleInfo(c, u);
    }

    /** Publishes the response waiting for review (sent from tokenId if given). */
    ObjectNode approve(long id, Long tokenId, JsonNode actionInfo, ObjectNode u) {
        ObjectNode c = reviewable(id);
        ObjectNode p = (ObjectNode) c.remove("pendingResponse");
        drafts.remove(id);
        recordHandleTime(actionInfo);
        if (tokenId != null && socialTokens.containsKey(tokenId)) p.put("tokenId", tokenId);
        publish(c, p.get("agentId").asLong(), p.get("text").asText(), p.path("tokenId").asLong(c.get("tokenId").asLong()), p.path("imageUrl").asText(null));
        c.remove("reviewOwnerId");
        setState(c, RESPONDED, D_RESPONSE_ACCEPTED);
        return caseHandleInfo(c, u);
    }

    private ObjectNode reviewable(long id) {
        ObjectNode c = conversation(id);
        if (state(c) != INREVIEW || !c.has("pendingResponse")) throw fail("NO_RESPONSE_AWAITING_APPROVAL");
        return c;
    }

    ObjectNode claimForApproval(long id, ObjectNode u) {
        ObjectNode c = reviewable(id);
        long uid = u.get("id").asLong();
        if (c.hasNonNull("reviewOwnerId") && c.get("reviewOwnerId").asLong() != uid) throw fail("ALREADY_CLAIMED_FOR_APPROVAL");
        c.put("reviewOwnerId", uid);
        return caseHandleInfo(c, u);
    }

    /** The reviewer lets go of a claimed approval; the submitter withdraws the response. */
    ObjectNode cancelApproval(long id, ObjectNode u) {
        ObjectNode c = reviewable(id);
        long uid = u.get("id").asLong();
        if (c.hasNonNull("reviewOwnerId") && c.get("reviewOwnerId").asLong() == uid) {
            c.remove("reviewOwnerId");
        } else if (isOwner(c, uid)) {
            c.remove("pendingResponse");
            drafts.remove(id);
            setState(c, INPROGRESS, D_RESPONSE_CANCELLED);
        } else {
            throw fail("NOT_ALLOWED");
        }
        return caseHandleInfo(c, u);
    }

    ObjectNode clearResponseFailed(long id, ObjectNode u) {
        ObjectNode c = conversation(id);
        boolean cleared = c.path("needsAttention").asBoolean();
        c.put("needsAttention", false);
        if ((c.get("disposition").asInt() & 0xff) == D_RESPONSE_FAILED) c.put("disposition", D_ASSIGNED);
        ObjectNode j = JSON.createObjectNode().put("clearedNeedsAttention", cleared);
        j.set("caseHandleInfo", caseHandleInfo(c, u));
        return j;
    }

    /** Soft-attached documents: hardAttach keeps one in the conversation, dropSoftAttach removes it. Replies list the ids changed. */
    ArrayNode attach(long id, long documentId, boolean keep) {
        ObjectNode c = conversation(id);
        ArrayNode msgs = (ArrayNode) c.get("messages");
        for (int i = 0; i < msgs.size(); i++) {
            ObjectNode m = (ObjectNode) msgs.get(i);
            if (m.get("documentId").asLong() == documentId && m.path("softAttached").asBoolean()) {
                if (keep) m.put("softAttached", false); else msgs.remove(i);
                history(c, keep ? "DOCUMENTADDED" : "DOCUMENTDELETED", now(), null, null);
                return JSON.createArrayNode().add(documentId);
            }
        }
        throw notFound("SOFT_ATTACHED_DOCUMENT");
    }

    boolean acknowledgeApproveEdit(long id, Long responseId) {
        ObjectNode c = conversation(id);
        for (JsonNode m : c.get("messages")) {
            if (m.has("responseId") && responseId != null && m.get("responseId").asLong() == responseId) {
                ((ObjectNode) m).put("editAcknowledged", true);
                return true;
            }
        }
        return false;
    }

    ObjectNode setPriority(long id, int priority, String comment, ObjectNode u) {
        if (priority < 0 || priority > 5) throw fail("INVALID_PRIORITY");
        ObjectNode c = conversation(id);
        c.put("priority", priority);
        history(c, "SYSTEMSETPRIORITY", now(), u.get("id").asLong(), comment);
        return caseHandleInfo(c, u);
    }

    ObjectNode internalNote(long id, String note, ObjectNode u) {
        if (note == null || note.isBlank()) throw fail("EMPTY_NOTE");
        ObjectNode c = conversation(id);
        addNote(c, u, note);
        return caseHandleInfo(c, u);
    }

    private void addNote(ObjectNode c, ObjectNode u, String text) {
        ((ArrayNode) c.get("notes")).addObject().put("agentId", u.get("id").asLong()).put("createDate", now()).put("note", text);
        history(c, "NOTEADDED", now(), u.get("id").asLong(), text);
    }

    String snooze(String caseIds, Long seconds, Integer customDispositionId, String comment, ObjectNode u) {
        if (seconds == null || seconds <= 0) throw fail("INVALID_SNOOZE_DURATION");
        List<ObjectNode> list = casesOf(caseIds);
        int disposition = customDispositionId != null && knownDisposition("snooze", customDispositionId) ? customDispositionId : D_PENDING_CUSTOM;
        for (ObjectNode c : list) {
            if (state(c) == CLOSED) throw fail("CONVERSATION_CLOSED");
            c.put("snoozeExpiration", now() + seconds * 1000);
            setState(c, SNOOZED, disposition);
            history(c, "SNOOZESET", now(), u.get("id").asLong(), comment);
        }
        return list.size() + " conversation(s) snoozed";
    }

    void unsnooze(String caseIds, ObjectNode u) {
        for (ObjectNode c : casesOf(caseIds)) {
            if (state(c) != SNOOZED) continue;
            c.putNull("snoozeExpiration");
            setState(c, c.hasNonNull("ownerId") ? INPROGRESS : AVAILABLE, D_SNOOZE_CANCELLED);
            history(c, "SNOOZEUNSET", now(), u.get("id").asLong(), null);
        }
    }

    private List<ObjectNode> casesOf(String caseIds) {
        if (caseIds == null || caseIds.isBlank()) throw fail("NO_CASE_IDS");
        List<ObjectNode> list = new ArrayList<>();
        for (String s : caseIds.split("[,\\s]+")) if (!s.isEmpty()) list.add(conversation(Long.parseLong(s)));
        return list;
    }

    /** Attaches or detaches tags on a message (documentId) of a conversation (caseId); no such message means the conversation itself. */
    void tagDocuments(JsonNode requests, boolean attach, ObjectNode u) {
        for (JsonNode req : requests) {
            ObjectNode c = conversation(req.get("caseId").asLong());
            JsonNode target = c.get("tagIds");
            long doc = req.path("documentId").asLong(0);
            for (JsonNode m : c.get("messages")) if (m.get("documentId").asLong() == doc) target = m.get("tagIds");
            for (JsonNode t : req.path("tagIds")) {
                long tagId = t.asLong();
                if (!tags.containsKey(tagId)) throw notFound("TAG");
                if (attach) addId(target, tagId);
                else { removeId(target, tagId); removeId(c.get("tagIds"), tagId); }
            }
            history(c, "DOCUMENTADDED", now(), u.get("id").asLong(), (attach ? "Tagged " : "Untagged ") + req.path("tagIds"));
        }
    }

    /** Sends a reply: published at once, or held for review when the agent's responses need approval. */
    ObjectNode respond(JsonNode info, ObjectNode u) {
        JsonNode draft = info.path("responseDraft");
        long n = draft.path("displayNumber").asLong(0);
        ObjectNode c = conversation(n);
        String text = draft.path("responseText").asText("");
        if (text.isBlank() && !draft.hasNonNull("mediaId")) throw fail("EMPTY_RESPONSE");
        if (state(c) == CLOSED) throw fail("CONVERSATION_CLOSED");
        long tokenId = draft.hasNonNull("responseTokenId") ? draft.get("responseTokenId").asLong() : c.get("tokenId").asLong();
        if (!socialTokens.containsKey(tokenId)) throw notFound("TOKEN");
        String imageUrl = draft.hasNonNull("mediaId") ? baseUrl + "/media/" + draft.get("mediaId").asLong() : draft.path("imageUrl").asText(null);
        recordHandleTime(info);
        long uid = u.get("id").asLong();
        c.put("ownerId", uid);
        if (u.has("reviewerId")) {
            ObjectNode p = JSON.createObjectNode().put("agentId", uid).put("text", text).put("tokenId", tokenId)
                    .put("publishDate", now()).put("responseId", nextId());
            if (imageUrl != null) p.put("imageUrl", imageUrl);
            c.set("pendingResponse", p);
            setState(c, INREVIEW, D_RESPONSE_SUBMITTED);
            drafts.put(n, reviewDraft(c, p, draft));
        } else {
            publish(c, uid, text, tokenId, imageUrl);
            setState(c, RESPONDED, D_AGENT_REPLIED);
            drafts.remove(n);
        }
        return caseHandleInfo(c, u);
    }

    /** The draft a reply waiting for review keeps until it is approved, rejected or cancelled; the reviewer's rule is the submitter's. */
    private ObjectNode reviewDraft(ObjectNode c, ObjectNode p, JsonNode sent) {
        long submitter = p.get("agentId").asLong();
        JsonNode doc = sent.hasNonNull("respondToDocDisplayId") ? sent.get("respondToDocDisplayId") : c.get("messages").get(0).get("documentId");
        return JSON.createObjectNode().put("id", p.get("responseId").asLong()).put("displayNumber", c.get("displayNumber").asLong())
                .put("responseText", p.get("text").asText()).put("responseTokenId", p.get("tokenId").asLong()).put("imageUrl", p.path("imageUrl").asText(null))
                .put("respondToDocDisplayId", doc.asLong()).put("privateMessage", sent.path("privateMessage").asBoolean(false)).put("reviewRuleId", submitter).put("submitterId", submitter)
                .put("lastEditUser", submitter).put("lastEditDate", p.get("publishDate").asLong());
    }

    private void publish(ObjectNode c, long agentId, String text, long tokenId, String imageUrl) {
        ObjectNode m = ((ArrayNode) c.get("messages")).addObject();
        m.put("documentId", nextId() + 9_000_000).put("agentId", agentId).put("text", text).put("publishDate", now())
                .put("tokenId", tokenId).put("responseId", nextId()).putArray("tagIds");
        if (imageUrl != null) m.put("imageUrl", imageUrl);
        history(c, "RESPONDED", now(), agentId, text);
    }

    ObjectNode saveDraft(JsonNode draft, ObjectNode u) {
        long n = draft.path("displayNumber").asLong(0);
        conversation(n);
        ObjectNode d = ((ObjectNode) draft.deepCopy());
        ObjectNode old = drafts.get(n);
        d.put("id", old != null ? old.get("id").asLong() : nextId()).put("lastEditDate", now()).put("lastEditUser", u.get("id").asLong())
                .put("submitterId", u.get("id").asLong());
        drafts.put(n, d);
        return d;
    }

    ObjectNode draft(long n) { conversation(n); return drafts.get(n); }

    ArrayNode historyJson(long n) {
        ObjectNode c = conversation(n);
        ArrayNode a = JSON.createArrayNode();
        for (JsonNode h : c.get("history")) {
            ObjectNode j = a.addObject().put("historyId", h.get("historyId").asLong()).put("displayNumber", n)
                    .put("historyEpochMillis", h.get("at").asLong()).put("logType", h.get("logType").asText())
                    .put("lswUuid", new UUID(0x415L, h.get("historyId").asLong()).toString());
            j.put("metaData", h.path("meta").asText(""));
            j.set("agent", agentJson(h.path("agentId").asLong(0)));
        }
        return a;
    }

    ObjectNode defaultToken(long n) { return tokenJson(socialTokens.get(conversation(n).get("tokenId").asLong())); }

    private Object[] messageById(long documentId) {
        for (ObjectNode c : conversations.values()) {
            for (JsonNode m : c.get("messages")) if (m.get("documentId").asLong() == documentId) return new Object[] { c, m };
        }
        throw notFound("DOCUMENT");
    }

    /** Provider actions open on a message, per token of its network (Map&lt;tokenId, Set&lt;ProviderAction&gt;&gt;). */
    ObjectNode providerActions(long documentId, List<String> tokenIds) {
        Object[] cm = messageById(documentId);
        ObjectNode c = (ObjectNode) cm[0];
        JsonNode m = (JsonNode) cm[1];
        ObjectNode out = JSON.createObjectNode();
        for (String t : tokenIds) {
            ObjectNode token = socialTokens.get(Long.parseLong(t));
            if (token == null || !token.get("provider").asText().equals(c.get("network").asText())) continue;
            ArrayNode set = out.putArray(t);
            if (m.path("deleted").asBoolean()) continue;
            for (String a : NETWORK_ACTIONS.getOrDefault(c.get("network").asText(), List.of())) {
                String offered = UNDO.containsKey(a) && m.path("done").path(a).asBoolean() ? UNDO.get(a) : a;
                if (a.equals("SHARE") && m.path("done").path(a).asBoolean()) continue;
                set.addObject().put("actionId", ACTION_IDS.get(offered)).put("action", offered);
            }
        }
        return out;
    }

    void performAction(JsonNode info, ObjectNode u) {
        Object[] cm = messageById(info.path("documentId").asLong());
        ObjectNode c = (ObjectNode) cm[0];
        ObjectNode m = (ObjectNode) cm[1];
        int actionId = info.path("actionId").asInt();
        String action = ACTION_IDS.entrySet().stream().filter(e -> e.getValue() == actionId).map(Map.Entry::getKey).findFirst()
                .orElseThrow(() -> fail("UNKNOWN_ACTION"));
        ObjectNode done = m.has("done") ? (ObjectNode) m.get("done") : m.putObject("done");
        String base = UNDO.entrySet().stream().filter(e -> e.getValue().equals(action)).map(Map.Entry::getKey).findFirst().orElse(action);
        done.put(base, base.equals(action));
        if (action.equals("HIDE") || action.equals("UNHIDE")) m.put("hidden", action.equals("HIDE"));
        if (action.equals("DELETE")) m.put("deleted", true);
        history(c, "DOCUMENTADDED", now(), u.get("id").asLong(), action + " " + m.get("documentId").asLong());
    }

    // Uploaded response images
    ObjectNode uploadImage(byte[] bytes) {
        if (bytes.length == 0) throw fail("EMPTY_UPLOAD");
        long id = nextId();
        media.put(id, bytes);
        return JSON.createObjectNode().put("url", baseUrl + "/media/" + id).put("mediaId", id);
    }

    void deleteImage(Long mediaId) {
        if (mediaId == null || media.remove(mediaId) == null) throw notFound("MEDIA");
    }

    // Authors
    ArrayNode persons(String uuid) {
        ObjectNode a = authors.values().stream().filter(x -> x.get("uuid").asText().equals(uuid)).findFirst().orElseThrow(() -> notFound("AUTHOR"));
        ObjectNode p = JSON.createObjectNode();
        p.put("id", uuid).put("displayNumber", a.get("id").asLong()).put("name", a.get("name").asText());
        p.putArray("location").add(a.path("location").asText());
        p.set("tags", attachedTags(a.get("tagIds")));
        p.putArray("notes");
        ObjectNode handles = p.putObject("handles");
        if (a.get("network").asText().equals("twitter")) {
            handles.putArray("twitter").addObject().put("@class", "TwitterSpecificAuthorData").put("id", a.get("networkId").asText())
                    .put("name", a.get("name").asText()).put("screenName", a.get("screenName").asText())
                    .put("followers", a.get("followers").asInt()).put("following", a.get("following").asInt())
                    .put("location", a.path("location").asText()).put("verified", false)
                    .put("providerImageUrl", baseUrl + "/avatars/author-" + a.get("id").asLong() + ".png")
                    .put("profileUrl", "https://twitter.com/" + a.get("screenName").asText()).put("displayNumber", a.get("id").asLong());
        }
        return JSON.createArrayNode().add(p);
    }

    List<ObjectNode> authorConversations(String uuid) {
        ObjectNode a = authors.values().stream().filter(x -> x.get("uuid").asText().equals(uuid)).findFirst().orElseThrow(() -> notFound("AUTHOR"));
        List<ObjectNode> list = find(c -> c.get("authorId").asLong() == a.get("id").asLong());
        list.sort(Comparator.comparingLong(this::lastActivity).reversed());
        return list;
    }

    ObjectNode authorByScreenName(String screenName) {
        return authors.values().stream().filter(x -> x.get("screenName").asText().equalsIgnoreCase(screenName)).findFirst().orElse(null);
    }

    // Favourites, watching, help
    ObjectNode favorite(ObjectNode u, String list, Long id, boolean on, Map<Long, ObjectNode> known) {
        if (id == null || !known.containsKey(id)) throw notFound("ENTITY");
        if (on) addId(u.get(list), id); else removeId(u.get(list), id);
        return JSON.createObjectNode().put("entityId", id).put("enabled", on);
    }

    ObjectNode watch(ObjectNode u, Long conversationId, boolean on) {
        ObjectNode c = conversation(conversationId == null ? -1 : conversationId);
        if (on) addId(c.get("watcherIds"), u.get("id").asLong()); else removeId(c.get("watcherIds"), u.get("id").asLong());
        return JSON.createObjectNode().put("entityId", conversationId).put("enabled", on);
    }

    /** Favourite a smart view; with canHelp also offer help on it (POST turns both on, PUT turns help off and keeps the favourite). */
    ObjectNode smartViewWithHelp(ObjectNode u, Long id, boolean help) {
        if (id == null || !smartViews.containsKey(id)) throw notFound("SMART_VIEW");
        // POST favours the view (and helps where it can), PUT drops both: the app unfavours with PUT
        if (help) addId(u.get("favoriteSmartViews"), id); else removeId(u.get("favoriteSmartViews"), id);
        if (help && smartViews.get(id).path("expertHelp").asBoolean()) addId(u.get("helpingSmartViews"), id);
        else removeId(u.get("helpingSmartViews"), id);
        return JSON.createObjectNode().put("smartViewId", id).put("isFavorite", help).put("isHelping", contains(u.get("helpingSmartViews"), id));
    }

    ObjectNode provideHelp(ObjectNode u, Long id, boolean on) {
        if (id == null || !smartViews.containsKey(id)) throw notFound("SMART_VIEW");
        if (on && !smartViews.get(id).path("expertHelp").asBoolean()) throw fail("EXPERT_HELP_NOT_ENABLED");
        if (on) addId(u.get("helpingSmartViews"), id); else removeId(u.get("helpingSmartViews"), id);
        return JSON.createObjectNode().put("entityId", id).put("enabled", on);
    }

    // Twitter and private messages
    ObjectNode friendship(Long tokenId, String screenName) {
        ObjectNode token = socialTokens.get(tokenId != null ? tokenId : 201L);
        ObjectNode a = authorByScreenName(screenName);
        if (a == null) throw notFound("AUTHOR");
        return JSON.createObjectNode().put("screenName", screenName)
                .put("followingScreenName", follows.contains(token.get("id").asLong() + ":" + screenName.toLowerCase()))
                .put("followedByScreenName", a.path("followsBrand").asBoolean())
                .put("canDm", a.path("followsBrand").asBoolean() || a.path("allowsPrivateMessages").asBoolean())
                .put("tokenId", token.get("id").asLong());
    }

    void follow(Long tokenId, String screenName) {
        if (authorByScreenName(screenName) == null) throw notFound("AUTHOR");
        follows.add((tokenId != null ? tokenId : 201L) + ":" + screenName.toLowerCase());
    }

    ObjectNode privateMessageInfo(String userId, String provider, Long tokenId) {
        ObjectNode a = authors.values().stream().filter(x -> x.get("networkId").asText().equals(userId)
                || x.get("screenName").asText().equalsIgnoreCase(userId)).findFirst().orElse(null);
        return JSON.createObjectNode().put("userId", userId).put("provider", provider).put("tokenId", tokenId)
                .put("enabled", a != null && a.path("allowsPrivateMessages").asBoolean());
    }

    /** Support-chat session for the chat SDK stand-in: an unsigned JWT naming the user and company. */
    ObjectNode chatSession(ObjectNode u) {
        Base64.Encoder b64 = Base64.getUrlEncoder().withoutPadding();
        String header = b64.encodeToString("{\"alg\":\"none\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8));
        String body = b64.encodeToString(JSON.createObjectNode().put("sub", u.get("uuid").asText()).put("name", u.get("name").asText())
                .put("email", u.get("email").asText()).put("company", company.get("key").asText()).put("iat", now() / 1000)
                .toString().getBytes(StandardCharsets.UTF_8));
        String jwt = header + "." + body + ".";
        chatJwts.put(jwt, u.get("uuid").asText());
        JsonNode chat = seed.get("chat");
        return JSON.createObjectNode().put("jwt", jwt).put("userId", u.get("uuid").asText())
                .put("widgetId", chat.get("widgetId").asText()).put("companyKey", chat.get("companyKey").asText());
    }

    // Agent states
    ArrayNode agentStateList(ObjectNode u, boolean filterByUserTeam) {
        ArrayNode a = JSON.createArrayNode();
        for (ObjectNode s : agentStates.values()) a.add(agentStateJson(s));
        return a;
    }

    ObjectNode agentStateJson(ObjectNode s) {
        return JSON.createObjectNode().put("id", s.get("id").asText()).put("name", s.get("name").asText()).put("type", s.get("type").asText())
                .put("companyKey", company.get("key").asText()).put("companyDisplayId", s.get("companyDisplayId").asInt())
                .put("loggedIn", s.get("loggedIn").asBoolean()).put("allowActions", s.get("allowActions").asBoolean())
                .put("keepAssignedConversations", s.get("keepAssignedConversations").asBoolean())
                .put("visibleForAllTeams", true).put("deleted", false).put("lastUpdatedTimeInMillis", t0).put("version", 1);
    }

    /** The Payload the agent-state calls read: the state and the activity that started it. */
    ObjectNode agentStatePayload(ObjectNode u) {
        ObjectNode s = agentStates.get(u.get("agentState").asText());
        ObjectNode p = JSON.createObjectNode();
        p.set("agentState", agentStateJson(s));
        p.putObject("agentStateActivity").put("companyKey", company.get("key").asText()).put("userId", u.get("id").asInt())
                .put("type", s.get("type").asText()).put("stateId", s.get("id").asText()).put("teamId", u.get("teamId").asInt())
                .put("startTS", u.get("agentStateSince").asLong()).put("lastUpdatedTS", u.get("agentStateSince").asLong());
        return p;
    }

    void setAgentState(ObjectNode u, String stateUuid) {
        if (stateUuid == null || !agentStates.containsKey(stateUuid)) throw notFound("AGENT_STATE");
        if (!stateUuid.equals(u.get("agentState").asText())) u.put("agentState", stateUuid).put("agentStateSince", now());
    }

    // Notification settings and subscriptions (per user), response templates
    ArrayNode notificationSettings(ObjectNode u) {
        long uid = u.get("id").asLong();
        ObjectNode mine = notificationSettings.computeIfAbsent(uid, k -> {
            ObjectNode m = JSON.createObjectNode();
            for (JsonNode s : seed.get("notificationSettings")) m.put(s.get("settingType").asText(), s.get("enabled").asBoolean());
            return m;
        });
        ArrayNode a = JSON.createArrayNode();
        mine.fields().forEachRemaining(e -> a.add(settingJson(uid, Integer.parseInt(e.getKey()), e.getValue().asBoolean())));
        return a;
    }

    ObjectNode setNotificationSetting(ObjectNode u, int settingType, boolean enabled) {
        notificationSettings(u);
        ObjectNode mine = notificationSettings.get(u.get("id").asLong());
        if (!mine.has(String.valueOf(settingType))) throw notFound("NOTIFICATION_SETTING");
        mine.put(String.valueOf(settingType), enabled);
        return settingJson(u.get("id").asLong(), settingType, enabled);
    }

    private ObjectNode settingJson(long uid, int type, boolean enabled) {
        return JSON.createObjectNode().put("id", uid * 100 + type).put("companyId", company.get("id").asLong()).put("userId", uid)
                .put("enabled", enabled).put("settingType", type);
    }

    ArrayNode subscriptions(ObjectNode u) {
        ObjectNode mine = subscriptions.computeIfAbsent(u.get("id").asLong(), k -> JSON.createObjectNode());
        ArrayNode a = JSON.createArrayNode();
        mine.fields().forEachRemaining(e -> a.add(e.getValue()));
        return a;
    }

    ObjectNode updateSubscription(ObjectNode u, Long subscriptionTypeId, boolean enabled, Long id) {
        boolean known = false;
        for (JsonNode t : seed.get("subscriptionTypes")) known |= subscriptionTypeId != null && t.get("id").asLong() == subscriptionTypeId;
        if (!known) throw notFound("SUBSCRIPTION_TYPE");
        ObjectNode mine = subscriptions.computeIfAbsent(u.get("id").asLong(), k -> JSON.createObjectNode());
        ObjectNode s = (ObjectNode) mine.get(String.valueOf(subscriptionTypeId));
        if (s == null) {
            s = JSON.createObjectNode().put("id", id != null ? id : nextId()).put("companyId", company.get("id").asLong())
                    .put("userId", u.get("id").asLong()).put("subscriptionTypeId", subscriptionTypeId);
            mine.set(String.valueOf(subscriptionTypeId), s);
        }
        return s.put("enabled", enabled);
    }

    /** The shared templates (userId 0) and the user's own. */
    ArrayNode responseTemplates(ObjectNode u) {
        ArrayNode a = JSON.createArrayNode();
        for (JsonNode t : seed.get("responseTemplates")) {
            long owner = t.path("userId").asLong(0);
            if (owner == 0 || owner == u.get("id").asLong()) a.add(t);
        }
        return a;
    }

    // ---------------------------------------------------------------- publishing ("reach")

    private void loadReach(ObjectNode reach) {
        String key = company.get("key").asText();
        ZoneId zone = ZoneId.of(company.get("timeZone").asText());
        for (ObjectNode t : socialTokens.values()) {
            String type = t.get("provider").asText().toUpperCase();
            ObjectNode ch = JSON.createObjectNode();
            ch.put("uniqueKey", key + ":" + type + ":" + t.get("canonicalUri").asText() + ":" + t.get("externalId").asText())
                    .put("name", t.get("name").asText()).put("timezoneId", zone.getId());
            ch.set("socialChannelHandle", handleJson(t));
            ch.putArray("permission").add("PUBLISHING").add("MANUAL_PUBLISH");
            ch.put("tokenId", t.get("id").asLong());
            reachChannels.put(ch.get("uniqueKey").asText(), ch);
        }
        for (JsonNode c : reach.get("campaigns")) {
            ObjectNode out = JSON.createObjectNode();
            long start = t0 + c.get("startInDays").asLong() * 86400000L, end = t0 + c.get("endInDays").asLong() * 86400000L;
            out.put("uuid", c.get("uuid").asText()).put("entityType", "CAMPAIGN").put("state", "ENABLED").put("companyKey", key)
                    .put("createdTS", String.valueOf(start)).put("lastUpdatedTS", String.valueOf(start)).put("version", "1")
                    .put("createdByUuid", users.get(102L).get("uuid").asText()).put("lastUpdatedByUuid", users.get(102L).get("uuid").asText());
            ObjectNode d = out.putObject("campaignDetails");
            d.put("name", c.get("name").asText()).put("campaignType", c.get("type").asText()).put("campaignColor", c.get("color").asText())
                    .put("milestonesEnabled", "false").put("startTime", start).put("endTime", c.get("type").asText().equals("FIXED") ? end : 0);
            ArrayNode chans = d.putArray("socialChannels");
            reachChannels.values().forEach(ch -> chans.add(channelJson(ch)));
            ArrayNode collaborators = d.putArray("collaboratorIds");
            c.get("collaborators").fields().forEachRemaining(e -> {
                ArrayNode roles = collaborators.addObject().put("id", e.getKey()).putArray("roles");
                e.getValue().forEach(r -> roles.addObject().put("type", r.asText()));
            });
            ArrayNode caps = d.putArray("capabilities");
            if (c.path("approvalRequired").asBoolean()) caps.addObject().put("type", "POST_APPROVAL");
            campaigns.put(c.get("uuid").asText(), out);
        }
        for (JsonNode r : reach.get("approvalRules")) {
            ObjectNode rule = JSON.createObjectNode().put("uuid", r.get("uuid").asText()).put("label", r.get("label").asText())
                    .put("type", "USERS").put("entityType", "SCHEDULED_POST").put("accessPolicy", "APPROVAL_RULE")
                    .put("order", r.get("order").asInt()).put("state", "ENABLED").put("createdTS", t0).put("lastUpdatedTS", t0)
                    .put("campaignUuid", r.get("campaignUuid").asText());
            rule.set("userIds", r.get("userIds"));
            rule.putArray("roles");
            rule.putArray("lswTags");
            approvalRules.put(rule.get("uuid").asText(), rule);
        }
        for (JsonNode a : reach.get("assets")) {
            byte[] bytes = Base64.getDecoder().decode(a.get("data").asText());
            ObjectNode asset = newAsset(a.get("uuid").asText(), a.get("title").asText(), a.get("mediaType").asText(),
                    a.get("contentType").asText(), users.get(a.get("createdBy").asLong()));
            asset.set("campaigns", a.get("campaigns"));
            finishAsset(asset, bytes);
        }
        for (JsonNode p : reach.get("posts")) loadPost((ObjectNode) p, zone);
    }

    ObjectNode handleJson(ObjectNode token) {
        ObjectNode h = JSON.createObjectNode().put("applicationKey", token.get("provider").asText() + "-app")
                .put("externalId", token.get("externalId").asText()).put("tokenType", "OAUTH");
        h.putObject("network").put("canonicalUri", token.get("canonicalUri").asText()).put("type", token.get("provider").asText().toUpperCase());
        return h;
    }

    ObjectNode channelJson(ObjectNode ch) {
        ObjectNode j = ch.deepCopy();
        j.remove("tokenId");
        return j;
    }

    private ObjectNode channelForToken(long tokenId) {
        return reachChannels.values().stream().filter(c -> c.get("tokenId").asLong() == tokenId).findFirst().orElseThrow();
    }

    private void loadPost(ObjectNode p, ZoneId zone) {
        ObjectNode post = JSON.createObjectNode();
        String uuid = p.get("uuid").asText();
        post.put("uuid", uuid).put("title", p.get("title").asText()).put("campaignUuid", p.get("campaignUuid").asText())
                .put("assigneeUuid", p.get("assigneeUuid").asText()).put("postType", p.get("postType").asText())
                .put("postStatus", p.get("postStatus").asText()).put("schedulingType", p.get("schedulingType").asText())
                .put("scheduledTimeZoneId", zone.getId()).put("defaultBody", p.get("defaultBody").asText())
                .put("defaultPostInstanceType", "STANDARD").put("createdTS", String.valueOf(ago(p, "createdMinutesAgo")));
        if (p.has("scheduledInDays")) {
            post.put("scheduledDay", LocalDate.now(zone).plusDays(p.get("scheduledInDays").asLong()).toString())
                    .put("scheduledTime", p.get("scheduledTime").asText());
        }
        post.set("assets", p.get("assets"));
        post.set("lswTags", p.has("lswTags") ? p.get("lswTags") : JSON.createArrayNode());
        ArrayNode channels = post.putArray("socialChannels");
        ArrayNode instances = post.putArray("instances");
        for (JsonNode t : p.get("channels")) {
            ObjectNode ch = channelForToken(t.asLong());
            channels.add(channelJson(ch));
            instances.add(newInstance(post, ch));
        }
        post.putArray("scheduledIntervals");
        if (p.has("publishStatus")) {
            for (JsonNode i : instances) ((ObjectNode) i).putObject("publishRecord").put("publishStatus", p.get("publishStatus").asText());
        }
        if (p.path("approvalActive").asBoolean()) {
            post.set("approvalFlow", proposeFlow(post));
            activateFlow(post);
        }
        posts.put(uuid, post);
        activity(post, "CREATE", "SCHEDULED_POST", null, users.get(102L).get("uuid").asText(), ago(p, "createdMinutesAgo"));
    }

    private ObjectNode newInstance(ObjectNode post, ObjectNode ch) {
        ObjectNode i = JSON.createObjectNode();
        i.put("id", "inst-" + nextId()).put("groupId", "0").put("scheduledPostId", post.get("uuid").asText())
                .put("body", post.get("defaultBody").asText()).put("title", post.get("title").asText())
                .put("postInstanceType", "STANDARD").put("darkPost", "false");
        i.set("assets", post.get("assets").deepCopy());
        i.set("socialChannelHandle", ch.get("socialChannelHandle").deepCopy());
        i.set("lswTags", post.get("lswTags").deepCopy());
        i.putArray("internalReferences");
        i.putObject("publishRecord").put("publishStatus", "UNSENT");
        retime(post, i);
        return i;
    }

    /** Instance times follow the post's day, time and zone (ISO-8601 with offset, as the app parses them). */
    private void retime(ObjectNode post, ObjectNode instance) {
        if (!post.hasNonNull("scheduledDay") || !post.hasNonNull("scheduledTime") || !post.hasNonNull("scheduledTimeZoneId")) { instance.remove("timeToPostDt"); return; }
        ZonedDateTime at = ZonedDateTime.of(LocalDate.parse(post.get("scheduledDay").asText()),
                LocalTime.parse(post.get("scheduledTime").asText()), ZoneId.of(post.get("scheduledTimeZoneId").asText()));
        instance.put("timeToPostDt", at.format(DateTimeFormatter.ISO_OFFSET_DATE_TIME)).put("timeToPostDtInMillis", at.toInstant().toEpochMilli());
    }

    ObjectNode post(String uuid) {
        ObjectNode p = posts.get(uuid);
        if (p == null) throw notFound("SCHEDULED_POST");
        return p;
    }

    private void touch(ObjectNode post, ObjectNode u) {
        post.put("lastUpdatedTS", String.valueOf(now())).put("lastUpdatedByUuid", u.get("uuid").asText());
    }

    private void setPostStatus(ObjectNode post, String status) {
        post.put("postStatus", status);
        for (JsonNode i : post.get("instances")) ((ObjectNode) i).put("postStatus", status);
    }

    private void activity(ObjectNode post, String action, String entity, String comment, String byUuid, long at) {
        ObjectNode a = JSON.createObjectNode().put("uuid", "act-" + nextId()).put("parentUuid", post.get("uuid").asText())
                .put("companyKey", company.get("key").asText()).put("createdTS", at).put("createdByUuid", byUuid)
                .put("action", action).put("referencedEntityId", post.get("uuid").asText()).put("referencedEntityType", entity)
                .put("entityType", comment != null && action.equals("ADD") ? "SCHEDULED_POST_COMMENT" : "SCHEDULED_POST_ACTIVITY_V2");
        if (comment != null) a.put("comment", comment);
        postActivities.computeIfAbsent(post.get("uuid").asText(), k -> new ArrayList<>()).add(a);
    }

    /** Posts matching a RequestQuery (statuses, dates, campaigns, channels, actionable by the caller), newest first. */
    ArrayNode findPosts(JsonNode q, ObjectNode u) {
        Set<String> statuses = texts(q.get("statuses"));
        Set<String> campaignIds = texts(q.get("campaignUuids"));
        Set<String> handles = new LinkedHashSet<>();
        for (String f : List.of("socialChannelHandles", "handles")) {
            for (JsonNode h : q.path(f)) handles.add(h.path("externalId").asText());
        }
        if (q.has("handle")) handles.add(q.get("handle").path("externalId").asText());
        Long from = q.hasNonNull("fromScheduledTS") ? q.get("fromScheduledTS").asLong() : null;
        Long to = q.hasNonNull("toScheduledTS") ? q.get("toScheduledTS").asLong() : null;
        String schedulingType = q.path("schedulingType").asText(null);
        boolean actionable = q.path("actionable").asBoolean(false);
        List<ObjectNode> out = new ArrayList<>();
        for (ObjectNode p : posts.values()) {
            if (!statuses.isEmpty() && !statuses.contains(p.get("postStatus").asText())) continue;
            if (!campaignIds.isEmpty() && !campaignIds.contains(p.get("campaignUuid").asText())) continue;
            if (schedulingType != null && !schedulingType.equals(p.get("schedulingType").asText())) continue;
            if (!handles.isEmpty()) {
                boolean hit = false;
                for (JsonNode i : p.get("instances")) hit |= handles.contains(i.path("socialChannelHandle").path("externalId").asText());
                if (!hit) continue;
            }
            if (from != null || to != null) {
                long at = firstPostTime(p);
                if (at < 0 || (from != null && at < from) || (to != null && at > to)) continue;
            }
            if (actionable && !actionableBy(p, u)) continue;
            out.add(p);
        }
        out.sort(Comparator.comparingLong((ObjectNode p) -> Long.parseLong(p.get("createdTS").asText())));
        if ("DESC".equalsIgnoreCase(q.path("sortOrder").asText("DESC"))) java.util.Collections.reverse(out);
        int offset = q.path("offset").asInt(0), limit = q.path("limit").asInt(100);
        ArrayNode a = JSON.createArrayNode();
        out.stream().skip(offset).limit(limit).forEach(a::add);
        return a;
    }

    private static Set<String> texts(JsonNode array) {
        Set<String> s = new LinkedHashSet<>();
        if (array != null) array.forEach(x -> s.add(x.asText()));
        return s;
    }

    private long firstPostTime(ObjectNode p) {
        long best = -1;
        for (JsonNode i : p.get("instances")) {
            if (i.has("timeToPostDtInMillis")) best = best < 0 ? i.get("timeToPostDtInMillis").asLong() : Math.min(best, i.get("timeToPostDtInMillis").asLong());
        }
        return best;
    }

    /** The caller can act on a post: assignee while it needs content, approver of its active step, or any owner/admin. */
    boolean actionableBy(ObjectNode p, ObjectNode u) {
        String me = u.get("uuid").asText();
        String status = p.get("postStatus").asText();
        if ((status.equals("NEEDS_CONTENT") || status.equals("DRAFT")) && me.equals(p.path("assigneeUuid").asText())) return true;
        if (status.equals("NEEDS_APPROVAL")) {
            ObjectNode step = activeStep(p);
            if (step != null) return texts(approvalRules.get(step.get("ruleUuid").asText()).get("userIds")).contains(me);
        }
        return status.equals("PENDING") && (hasRole(u, "publish_admin") || me.equals(p.path("assigneeUuid").asText()));
    }

    ObjectNode activeStep(ObjectNode p) {
        if (!p.has("approvalFlow") || p.get("approvalFlow").isNull()) return null;
        for (JsonNode s : p.get("approvalFlow").path("allSteps")) if ("ACTIVE".equals(s.path("state").asText())) return (ObjectNode) s;
        return null;
    }

    /** The approval flow the post's campaign rules call for (proposed: no step active yet). */
    ObjectNode proposeFlow(ObjectNode post) {
        ObjectNode flow = JSON.createObjectNode().put("uuid", "flow-" + nextId()).put("done", "false").put("proposed", "true")
                .put("createdTS", String.valueOf(now())).put("lastUpdatedTS", String.valueOf(now()));
        ArrayNode steps = flow.putArray("allSteps");
        approvalRules.values().stream().filter(r -> r.get("campaignUuid").asText().equals(post.get("campaignUuid").asText()))
                .sorted(Comparator.comparingInt(r -> r.get("order").asInt())).forEach(r -> {
                    ObjectNode s = steps.addObject().put("id", "step-" + nextId()).put("ruleUuid", r.get("uuid").asText())
                            .put("order", r.get("order").asText()).put("automatic", "false").put("proposed", "true")
                            .put("lastUpdatedTS", String.valueOf(now())).put("approveTS", 0);
                    s.putObject("accessReference").put("scheduledPostReferenceType", "SCHEDULED_POST")
                            .put("entityReferenceType", "APPROVAL_RULE").put("referenceUuid", r.get("uuid").asText());
                    s.putObject("targetReference").put("scheduledPostReferenceType", "SCHEDULED_POST")
                            .put("entityReferenceType", "SCHEDULED_POST").put("referenceUuid", post.get("uuid").asText());
                });
        return flow;
    }

    private void activateFlow(ObjectNode post) {
        ObjectNode flow = (ObjectNode) post.get("approvalFlow");
        flow.put("proposed", "false");
        JsonNode steps = flow.get("allSteps");
        for (JsonNode s : steps) ((ObjectNode) s).put("proposed", "false").putNull("state");
        if (steps.size() > 0) ((ObjectNode) steps.get(0)).put("state", "ACTIVE");
    }

    /** Submits for approval: with approval steps it waits for them, without them it is ready to go. */
    ObjectNode submitForApproval(String uuid, JsonNode approvalFlow, ObjectNode u) {
        ObjectNode p = post(uuid);
        requireStatus(p, "NEEDS_CONTENT", "DRAFT");
        ObjectNode flow = approvalFlow != null && approvalFlow.hasNonNull("flow") ? (ObjectNode) approvalFlow.get("flow").deepCopy() : proposeFlow(p);
        if (!flow.has("allSteps") || flow.get("allSteps").size() == 0) flow = proposeFlow(p);
        p.set("approvalFlow", flow);
        if (flow.get("allSteps").size() > 0) {
            activateFlow(p);
            setPostStatus(p, "NEEDS_APPROVAL");
        } else {
            setPostStatus(p, "READY");
        }
        touch(p, u);
        activity(p, "TO_APPROVAL", "APPROVAL", null, u.get("uuid").asText(), now());
        return approved(p);
    }

    /** Schedules the post for publishing without approval. */
    ObjectNode schedule(String uuid, ObjectNode u) {
        ObjectNode p = post(uuid);
        requireStatus(p, "NEEDS_CONTENT", "DRAFT", "READY");
        if (campaignNeedsApproval(p) && !hasRole(u, "publish_admin")) throw new StubServer.Fail(403, 403, "APPROVAL_REQUIRED");
        // A post sent now stays PENDING while it publishes, as a manual one does until posted by hand.
        setPostStatus(p, isManual(p) || p.path("schedulingType").asText().equals("IMMEDIATE") ? "PENDING" : "READY");
        touch(p, u);
        activity(p, "UPDATE", "POST_STATUS", null, u.get("uuid").asText(), now());
        return approved(p);
    }

    private boolean campaignNeedsApproval(ObjectNode p) {
        ObjectNode c = campaigns.get(p.get("campaignUuid").asText());
        for (JsonNode cap : c.get("campaignDetails").get("capabilities")) if (cap.get("type").asText().equals("POST_APPROVAL")) return true;
        return false;
    }

    private boolean isManual(ObjectNode p) {
        for (JsonNode i : p.get("instances")) {
            if (i.path("socialChannelHandle").path("network").path("type").asText().equals("INSTAGRAM")) return true;
        }
        return false;
    }

    private ObjectNode approved(ObjectNode p) {
        ObjectNode a = JSON.createObjectNode();
        a.putArray("links");
        a.set("scheduledPost", p);
        return a;
    }

    private void requireStatus(ObjectNode p, String... allowed) {
        for (String s : allowed) if (s.equals(p.get("postStatus").asText())) return;
        throw fail("INVALID_POST_STATUS_" + p.get("postStatus").asText());
    }

    /** Approves or rejects the active step; the last approval makes the post ready (or pending for manual channels). */
    ObjectNode stepAction(String uuid, String action, String flowUuid, String stepId, String comment, ObjectNode u) {
        ObjectNode p = post(uuid);
        requireStatus(p, "NEEDS_APPROVAL");
        ObjectNode step = activeStep(p);
        if (step == null || !step.get("id").asText().equals(stepId) || !p.get("approvalFlow").get("uuid").asText().equals(flowUuid)) {
            throw fail("STEP_NOT_ACTIVE");
        }
        ObjectNode rule = approvalRules.get(step.get("ruleUuid").asText());
        if (!texts(rule.get("userIds")).contains(u.get("uuid").asText()) && !hasRole(u, "publish_admin")) {
            throw new StubServer.Fail(403, 403, "NOT_AN_APPROVER");
        }
        decide(p, step, action, comment, u);
        return (ObjectNode) p.get("approvalFlow");
    }

    private void decide(ObjectNode p, ObjectNode step, String action, String comment, ObjectNode u) {
        String a = action.toUpperCase();
        if (!a.equals("APPROVE") && !a.equals("REJECT")) throw fail("UNKNOWN_ACTION");
        ObjectNode flow = (ObjectNode) p.get("approvalFlow");
        if (step != null) {
            step.put("state", a).put("approverUuid", u.get("uuid").asText()).put("lastUpdatedByUuid", u.get("uuid").asText())
                    .put("approveTS", now()).put("lastUpdatedTS", String.valueOf(now()));
        }
        if (a.equals("REJECT")) {
            flow.put("done", "true");
            setPostStatus(p, "NEEDS_CONTENT");
        } else {
            ObjectNode next = null;
            boolean passed = false;
            for (JsonNode s : flow.path("allSteps")) {
                if (passed && next == null && !s.hasNonNull("state")) next = (ObjectNode) s;
                if (s == step) passed = true;
            }
            if (next != null) next.put("state", "ACTIVE");
            else { flow.put("done", "true"); setPostStatus(p, isManual(p) ? "PENDING" : "READY"); }
        }
        for (JsonNode i : p.get("instances")) {
            ((ObjectNode) i).putObject("approvalSummary").put("status", p.get("postStatus").asText()).put("inputType", a)
                    .put("approveTS", now()).put("comment", comment);
        }
        touch(p, u);
        activity(p, a, "APPROVAL", comment, u.get("uuid").asText(), now());
    }

    /** approve/reject without a flow step, and the other post actions named in the path. */
    ObjectNode takeAction(String uuid, String action, String comment, ObjectNode u) {
        ObjectNode p = post(uuid);
        if (action.equalsIgnoreCase("approve") || action.equalsIgnoreCase("reject")) {
            requireStatus(p, "NEEDS_APPROVAL");
            if (!p.has("approvalFlow")) p.set("approvalFlow", JSON.createObjectNode().put("uuid", "flow-" + nextId()).putArray("allSteps"));
            decide(p, activeStep(p), action, comment, u);
            return p;
        }
        throw notFound("POST_ACTION");
    }

    ObjectNode cancelPostApproval(String uuid, ObjectNode u) {
        ObjectNode p = post(uuid);
        requireStatus(p, "NEEDS_APPROVAL");
        p.remove("approvalFlow");
        setPostStatus(p, "NEEDS_CONTENT");
        touch(p, u);
        activity(p, "CANCEL_APPROVAL", "APPROVAL", null, u.get("uuid").asText(), now());
        return p;
    }

    ObjectNode resetToNeedsContent(String uuid, ObjectNode u) {
        ObjectNode p = post(uuid);
        requireStatus(p, "NEEDS_APPROVAL", "READY", "PENDING", "DRAFT");
        p.remove("approvalFlow");
        setPostStatus(p, "NEEDS_CONTENT");
        touch(p, u);
        activity(p, "RESET_TO_NEEDS_CONTENT", "POST_STATUS", null, u.get("uuid").asText(), now());
        return p;
    }

    ObjectNode deletePost(String uuid, ObjectNode u) {
        ObjectNode p = post(uuid);
        if (p.get("postStatus").asText().equals("SENT")) throw fail("POST_ALREADY_SENT");
        posts.remove(uuid);
        p.put("state", "DELETED");
        return p;
    }

    /** Claim or edit (PUT /schedule/posts/{id}): only the fields sent change. */
    ObjectNode updatePost(String uuid, StubServer.Req r, ObjectNode u) {
        ObjectNode p = post(uuid);
        if (p.get("postStatus").asText().equals("SENT")) throw fail("POST_ALREADY_SENT");
        boolean retime = false;
        for (String f : List.of("title", "assigneeUuid", "postType", "postStatus", "campaignUuid", "scheduledDay", "scheduledTime",
                "scheduledTimeZoneId", "dayPartUuid")) {
            String v = r.f(f);
            if (v == null) continue;
            // The app sends "" for a day, time, zone or day part the post has not got.
            if (v.isEmpty() && (f.startsWith("scheduled") || f.equals("dayPartUuid"))) { p.remove(f); retime = true; continue; }
            if (f.equals("campaignUuid") && !campaigns.containsKey(v)) throw notFound("CAMPAIGN");
            if (f.equals("postStatus")) { setPostStatus(p, v); continue; }
            if (f.equals("assigneeUuid") && v.isEmpty()) { p.remove("assigneeUuid"); continue; }
            p.put(f, v);
            retime |= f.startsWith("scheduled");
        }
        if (r.f("title") != null) for (JsonNode i : p.get("instances")) ((ObjectNode) i).put("title", r.f("title"));
        if (retime) for (JsonNode i : p.get("instances")) retime(p, (ObjectNode) i);
        touch(p, u);
        activity(p, "UPDATE", "SCHEDULED_POST", null, u.get("uuid").asText(), now());
        return p;
    }

    ObjectNode updateSchedulingType(String uuid, String type, ObjectNode u) {
        ObjectNode p = post(uuid);
        if (!List.of("EXACT", "IMMEDIATE", "UNSCHEDULED", "AUTO").contains(type)) throw fail("INVALID_SCHEDULING_TYPE");
        p.put("schedulingType", type);
        if (type.equals("UNSCHEDULED")) { p.remove("scheduledDay"); p.remove("scheduledTime"); }
        for (JsonNode i : p.get("instances")) retime(p, (ObjectNode) i);
        touch(p, u);
        return p;
    }

    ObjectNode createAdHocPost(StubServer.Req r, ObjectNode u) {
        String campaign = r.f("campaignUuid");
        if (campaign == null || !campaigns.containsKey(campaign)) throw notFound("CAMPAIGN");
        ObjectNode p = JSON.createObjectNode();
        String uuid = "sp-" + nextId();
        p.put("uuid", uuid).put("title", r.f("title") == null ? "" : r.f("title")).put("campaignUuid", campaign)
                .put("assigneeUuid", r.f("assigneeUuid") == null ? u.get("uuid").asText() : r.f("assigneeUuid"))
                .put("postType", r.f("postType") == null ? "STANDARD" : r.f("postType")).put("postStatus", "NEEDS_CONTENT")
                .put("schedulingType", r.f("scheduledDay") == null ? "UNSCHEDULED" : "EXACT")
                .put("scheduledTimeZoneId", r.f("scheduledTimeZoneId") == null ? company.get("timeZone").asText() : r.f("scheduledTimeZoneId"))
                .put("defaultBody", r.f("defaultBody") == null ? "" : r.f("defaultBody")).put("defaultPostInstanceType", "STANDARD")
                .put("createdTS", String.valueOf(now()));
        if (p.get("assigneeUuid").asText().isEmpty()) p.remove("assigneeUuid");
        if (r.f("scheduledDay") != null) p.put("scheduledDay", r.f("scheduledDay")).put("scheduledTime", r.f("scheduledTime") == null ? "09:00:00" : r.f("scheduledTime"));
        ArrayNode assetIds = p.putArray("assets");
        for (String a : r.fs("assets[]")) { if (!assets.containsKey(a)) throw notFound("ASSET"); assetIds.add(a); }
        p.putArray("lswTags");
        ArrayNode channels = p.putArray("socialChannels");
        ArrayNode instances = p.putArray("instances");
        p.putArray("scheduledIntervals");
        String handles = r.f("socialChannelHandles");
        try {
            for (JsonNode h : handles == null ? JSON.createArrayNode() : JSON.readTree(handles)) {
                ObjectNode ch = channelByExternalId(h.path("externalId").asText());
                channels.add(channelJson(ch));
                instances.add(newInstance(p, ch));
            }
        } catch (IOException e) { throw fail("INVALID_SOCIAL_CHANNEL_HANDLES"); }
        posts.put(uuid, p);
        activity(p, "CREATE", "SCHEDULED_POST", null, u.get("uuid").asText(), now());
        return p;
    }

    private ObjectNode channelByExternalId(String externalId) {
        return reachChannels.values().stream().filter(c -> c.get("socialChannelHandle").get("externalId").asText().equals(externalId))
                .findFirst().orElseThrow(() -> notFound("SOCIAL_CHANNEL"));
    }

    /** Adds or removes a channel's instance; the body is the app's "groupId=..&externalId=.." text (sent as a JSON string). */
    ObjectNode changeChannel(String uuid, String body, boolean add, ObjectNode u) {
        ObjectNode p = post(uuid);
        String text = body.trim();
        try {
            if (text.startsWith("\"")) text = JSON.readTree(text).asText();
        } catch (IOException e) { throw fail("INVALID_BODY"); }
        Map<String, List<String>> f = StubServer.parseForm(text);
        String externalId = f.containsKey("externalId") ? f.get("externalId").get(0) : null;
        ObjectNode ch = channelByExternalId(externalId);
        ArrayNode instances = (ArrayNode) p.get("instances");
        ArrayNode channels = (ArrayNode) p.get("socialChannels");
        for (int i = instances.size() - 1; i >= 0; i--) {
            if (instances.get(i).path("socialChannelHandle").path("externalId").asText().equals(externalId)) {
                if (add) throw fail("CHANNEL_ALREADY_ON_POST");
                instances.remove(i);
            }
        }
        for (int i = channels.size() - 1; i >= 0; i--) {
            if (channels.get(i).get("uniqueKey").asText().equals(ch.get("uniqueKey").asText())) channels.remove(i);
        }
        if (add) { instances.add(newInstance(p, ch)); channels.add(channelJson(ch)); }
        touch(p, u);
        activity(p, add ? "ADD" : "REMOVE", "SOCIAL_CHANNEL", null, u.get("uuid").asText(), now());
        return p;
    }

    /** Title, body and assets of one instance group (all instances, as the app uses group 0). */
    ObjectNode updateInstances(String uuid, int groupId, String title, String body, List<String> assetIds, String mention, ObjectNode u) {
        ObjectNode p = post(uuid);
        for (String a : assetIds == null ? List.<String>of() : assetIds) if (!assets.containsKey(a)) throw notFound("ASSET");
        for (JsonNode n : p.get("instances")) {
            ObjectNode i = (ObjectNode) n;
            if (i.path("groupId").asInt(0) != groupId) continue;
            if (title != null) i.put("title", title);
            if (body != null) i.put("body", body).put("outputBody", body);
            if (mention != null) i.withArray("mentions").add(mention);
            if (assetIds != null) { ArrayNode a = i.putArray("assets"); assetIds.forEach(a::add); }
        }
        if (body != null) p.put("defaultBody", body);
        if (assetIds != null) { ArrayNode a = p.putArray("assets"); assetIds.forEach(a::add); }
        touch(p, u);
        activity(p, "UPDATE", "POST_BODY", null, u.get("uuid").asText(), now());
        return p;
    }

    ObjectNode updateTags(String uuid, List<String> tagIds, ObjectNode u) {
        ObjectNode p = post(uuid);
        ArrayNode t = p.putArray("lswTags");
        for (String id : tagIds) { if (!tags.containsKey(Long.parseLong(id))) throw notFound("TAG"); t.add(Long.parseLong(id)); }
        for (JsonNode i : p.get("instances")) ((ObjectNode) i).set("lswTags", t.deepCopy());
        touch(p, u);
        activity(p, "UPDATE", "LSWTAGS", null, u.get("uuid").asText(), now());
        return p;
    }

    ObjectNode addPostNote(String uuid, String comment, ObjectNode u) {
        if (comment == null || comment.isBlank()) throw fail("EMPTY_COMMENT");
        ObjectNode p = post(uuid);
        activity(p, "ADD", "COMMENT", comment, u.get("uuid").asText(), now());
        return p;
    }

    ObjectNode postActivities(String uuid) {
        post(uuid);
        ObjectNode out = JSON.createObjectNode();
        ArrayNode comments = out.putArray("SCHEDULED_POST_COMMENT"), acts = out.putArray("SCHEDULED_POST_ACTIVITY_V2");
        List<ObjectNode> all = new ArrayList<>(postActivities.getOrDefault(uuid, List.of()));
        all.sort(Comparator.comparingLong((ObjectNode a) -> a.get("createdTS").asLong()).reversed());
        for (ObjectNode a : all) (a.get("entityType").asText().equals("SCHEDULED_POST_COMMENT") ? comments : acts).add(a);
        return out;
    }

    /** Manual publishing done: each listed instance is sent; the post is sent once all are. */
    ObjectNode markPublished(String uuid, JsonNode updates, ObjectNode u) {
        ObjectNode p = post(uuid);
        requireStatus(p, "PENDING", "READY");
        Set<String> ids = new LinkedHashSet<>();
        for (JsonNode x : updates) ids.add(x.path("scheduledPostInstanceUuid").asText());
        boolean all = true;
        for (String id : ids) {
            boolean known = false;
            for (JsonNode n : p.get("instances")) known |= n.get("id").asText().equals(id);
            if (!known) throw notFound("INSTANCE");
        }
        for (JsonNode n : p.get("instances")) {
            ObjectNode i = (ObjectNode) n;
            if (ids.contains(i.get("id").asText())) {
                i.putObject("publishRecord").put("publishStatus", "SENT");
                i.put("postStatus", "SENT");
            }
            all &= "SENT".equals(i.path("publishRecord").path("publishStatus").asText());
        }
        if (all) p.put("postStatus", "SENT");
        touch(p, u);
        activity(p, "UPDATE", "POST_STATUS", null, u.get("uuid").asText(), now());
        return p;
    }

    ArrayNode reachUsers() {
        ArrayNode a = JSON.createArrayNode();
        for (ObjectNode u : users.values()) {
            ObjectNode r = a.addObject().put("uuid", u.get("uuid").asText()).put("identityVersion", "1").put("archived", "false")
                    .put("name", u.get("name").asText()).put("firstName", u.get("name").asText().split(" ")[0])
                    .put("lastName", u.get("name").asText().replaceFirst("^\\S+\\s*", "")).put("companyKey", company.get("key").asText())
                    .put("email", u.get("email").asText()).put("isSystem", "false").put("locale", "en_US");
            ArrayNode roles = r.putArray("roles");
            if (hasRole(u, "publish_admin")) roles.add("PUBLISH_ADMIN");
            if (hasRole(u, "publisher") || hasRole(u, "publish_admin")) roles.add("PUBLISHER");
            r.putArray("domainMappings").addObject().put("id", u.get("id").asText()).put("type", "LSW").put("url", company.get("url").asText());
        }
        return a;
    }

    ObjectNode whoAmI(ObjectNode u, String companyIdentifier) {
        if (companyIdentifier != null && !companyIdentifier.isEmpty() && !companyIdentifier.equals(company.get("key").asText())) {
            throw new StubServer.Fail(401, 401, "UNKNOWN_COMPANY");
        }
        return JSON.createObjectNode().put("uuid", u.get("uuid").asText()).put("name", u.get("name").asText())
                .put("email", u.get("email").asText()).put("companyKey", company.get("key").asText());
    }

    ArrayNode reachChannelsJson() {
        ArrayNode a = JSON.createArrayNode();
        reachChannels.values().forEach(c -> a.add(channelJson(c)));
        return a;
    }

    ArrayNode campaignsJson(String query) {
        JsonNode q = parseQuery(query);
        String type = q.path("campaignType").asText(null);
        long now = now();
        ArrayNode a = JSON.createArrayNode();
        for (ObjectNode c : campaigns.values()) {
            JsonNode d = c.get("campaignDetails");
            if (type != null && !type.equals(d.get("campaignType").asText())) continue;
            if (d.get("campaignType").asText().equals("FIXED") && d.get("endTime").asLong() < now) continue;
            a.add(c);
        }
        return a;
    }

    static JsonNode parseQuery(String query) {
        try {
            return query == null || query.isBlank() ? JSON.createObjectNode() : JSON.readTree(query);
        } catch (IOException e) {
            throw fail("INVALID_QUERY");
        }
    }

    ArrayNode approvalRulesJson() {
        ArrayNode a = JSON.createArrayNode();
        approvalRules.values().forEach(r -> { ObjectNode j = r.deepCopy(); j.remove("campaignUuid"); a.add(j); });
        return a;
    }

    ObjectNode postApprovalFlow(String uuid) {
        ObjectNode p = post(uuid);
        return p.hasNonNull("approvalFlow") && p.get("approvalFlow").path("allSteps").size() > 0
                && !"true".equals(p.get("approvalFlow").path("done").asText()) ? (ObjectNode) p.get("approvalFlow") : proposeFlow(p);
    }

    ObjectNode publishingStatus() {
        return JSON.createObjectNode().put("companyKey", company.get("key").asText()).put("publishingDisabled", publishingDisabled)
                .put("publishingDisabledReason", publishingDisabled ? "Publishing is paused for maintenance." : null)
                .put("createdTS", t0).put("lastUpdatedTS", t0);
    }

    /** Kill switch for tests: turns publishing off or on. */
    public void setPublishingDisabled(boolean disabled) { publishingDisabled = disabled; }

    ArrayNode mentions(String text, String tokenHandlesRaw) {
        Set<String> networks = new LinkedHashSet<>();
        try {
            for (JsonNode th : JSON.readTree(tokenHandlesRaw == null ? "[]" : tokenHandlesRaw)) {
                networks.add(th.path("socialChannelHandle").path("network").path("type").asText().toUpperCase());
            }
        } catch (IOException e) { throw fail("INVALID_TOKEN_HANDLES"); }
        String q = text == null ? "" : text.replaceFirst("^[@#]", "").toLowerCase();
        ArrayNode out = JSON.createArrayNode();
        for (String network : networks) {
            ObjectNode list = out.addObject().put("networkType", network).put("isCached", false);
            ArrayNode entities = list.putArray("mentionEntities");
            for (JsonNode m : seed.get("reach").get("mentions")) {
                if (!m.get("networkType").asText().equals(network)) continue;
                if (!m.get("name").asText().toLowerCase().startsWith(q) && !m.get("fullName").asText().toLowerCase().contains(q)) continue;
                entities.add(((ObjectNode) m.deepCopy()).put("profileUrl", "https://" + network.toLowerCase() + ".com/" + m.get("name").asText())
                        .put("networkEntityUrl", "https://" + network.toLowerCase() + ".com/" + m.get("name").asText()));
            }
        }
        return out;
    }

    /** Link previews for the links in a text (the app sends the text in the query's scheduledPostUuid). */
    ArrayNode linkPreviews(String query) {
        JsonNode q = parseQuery(query);
        String text = q.path("scheduledPostUuid").asText(q.path("uuid").asText(""));
        ArrayNode out = JSON.createArrayNode();
        Matcher m = Pattern.compile("https?://[^\\s]+").matcher(text);
        while (m.find()) {
            String url = m.group();
            JsonNode known = null;
            for (JsonNode l : seed.get("reach").get("links")) if (l.get("url").asText().equals(url)) known = l;
            ObjectNode p = out.addObject().put("uuid", "link-" + nextId()).put("url", url).put("enrichedUrl", url)
                    .put("companyKey", company.get("key").asText()).put("state", "ENABLED").put("createdTS", String.valueOf(now()));
            if (known != null) {
                String img = assets.get(known.get("imageAsset").asText()).get("assetUrl").asText();
                p.put("title", known.get("title").asText()).put("description", known.get("description").asText()).put("imageUrl", img);
                p.putArray("images").add(img);
            } else {
                p.put("title", url.replaceFirst("^https?://", "").replaceFirst("/.*$", "")).put("description", "");
                p.putArray("images");
            }
        }
        return out;
    }

    ArrayNode carouselLinks(String uuid) {
        ObjectNode p = post(uuid);
        ArrayNode out = JSON.createArrayNode();
        for (JsonNode i : p.get("instances")) {
            if (!"CAROUSEL".equalsIgnoreCase(i.path("postInstanceType").asText())) continue;
            for (JsonNode a : i.path("assets")) {
                ObjectNode asset = assets.get(a.asText());
                ObjectNode l = out.addObject().put("linkAssetType", "CAROUSEL_CARD").put("imageUrl", asset.get("assetUrl").asText())
                        .put("mediaType", asset.get("mediaType").asText()).put("title", asset.get("title").asText())
                        .put("url", company.get("url").asText()).put("createdTS", String.valueOf(now()))
                        .put("scheduledPostInstanceUuid", i.get("id").asText());
                l.putObject("carouselOptions").put("defaultUrl", company.get("url").asText()).put("includeEndCard", false)
                        .putObject("callToAction").put("type", "SHOP_NOW");
            }
        }
        return out;
    }

    ArrayNode dayPartsJson() {
        ArrayNode a = JSON.createArrayNode();
        for (JsonNode d : seed.get("reach").get("dayParts")) {
            ObjectNode j = ((ObjectNode) d.deepCopy()).put("version", "1").put("startDayOfWeek", "MONDAY")
                    .put("createdTS", String.valueOf(t0)).put("lastUpdatedTS", String.valueOf(t0));
            for (JsonNode p : j.get("dayParts")) ((ObjectNode) p).put("pumaId", p.get("uuid").asText());
            a.add(j);
        }
        return a;
    }

    // Assets: metadata, S3-style presigned uploads (single and multipart) and downloads

    private ObjectNode newAsset(String uuid, String title, String mediaType, String contentType, ObjectNode u) {
        ObjectNode a = JSON.createObjectNode();
        a.put("uuid", uuid).put("title", title).put("mediaType", mediaType.toUpperCase()).put("contentType", contentType)
                .put("contentSubtype", contentType.contains("/") ? contentType.substring(contentType.indexOf('/') + 1) : contentType)
                .put("companyKey", company.get("key").asText()).put("assetLocation", "S3").put("assetSource", "UPLOAD")
                .put("version", "1").put("state", "PENDING").put("createdTS", String.valueOf(now())).put("lastUpdatedTS", String.valueOf(now()))
                .put("createdByUuid", u.get("uuid").asText()).put("lastUpdatedByUuid", u.get("uuid").asText())
                .put("assetUrl", baseUrl + "/assets/" + uuid + "/").put("milestones", 0);
        a.putArray("campaigns");
        a.putArray("thumbnails");
        a.putArray("videoVariants");
        assets.put(uuid, a);
        return a;
    }

    private void finishAsset(ObjectNode a, byte[] bytes) {
        String uuid = a.get("uuid").asText();
        assetBytes.put(uuid, bytes);
        a.put("state", "ENABLED").put("fileSize", String.valueOf(bytes.length)).put("lastUpdatedTS", String.valueOf(now()));
        a.putArray("thumbnails").add(baseUrl + "/assets/" + uuid + "/");
        if ("VIDEO".equals(a.get("mediaType").asText())) {
            a.putArray("videoVariants").addObject().put("id", uuid + "-720p").put("url", baseUrl + "/videos/" + uuid + "-720p/");
        }
    }

    /** A new asset awaiting its bytes; onetimeUrl is a presigned S3-style URL on this server. */
    ObjectNode createAsset(String title, String mediaType, String contentType, String campaign, ObjectNode u) {
        if (title == null || mediaType == null) throw fail("MISSING_ASSET_FIELDS");
        if (campaign != null && !campaign.isEmpty() && !campaigns.containsKey(campaign)) throw notFound("CAMPAIGN");
        String uuid = "asset-" + nextId();
        ObjectNode a = newAsset(uuid, title, mediaType, contentType == null ? "application/octet-stream" : contentType, u);
        if (campaign != null && !campaign.isEmpty()) ((ArrayNode) a.get("campaigns")).add(campaign);
        a.put("onetimeUrl", presign(uuid, null, null));
        return a;
    }

    private String presign(String uuid, String uploadId, Integer part) {
        // The signature is a random token kept per asset and reused for every URL of that asset,
        // including each multipart part. S3 instead computes X-Amz-Signature with AWS Signature
        // Version 4, an HMAC-SHA256 over the canonical request (method, path, query and signed
        // headers), so its signatures differ from URL to URL.
        String sig = uploadSignatures.computeIfAbsent(uuid, k -> UUID.randomUUID().toString().replace("-", ""));
        String name = assets.get(uuid).get("title").asText().replaceAll("[^A-Za-z0-9._-]", "_");
        return baseUrl + "/s3/" + company.get("key").asText() + "/" + uuid + "/" + name
                + "?X-Amz-Algorithm=AWS4-HMAC-SHA256&X-Amz-Credential=stub%2F" + company.get("key").asText()
                + "&X-Amz-Date=20240101T000000Z&X-Amz-Expires=3600&X-Amz-SignedHeaders=host&X-Amz-Security-Token=stub"
                + (uploadId != null ? "&uploadId=" + uploadId + "&partNumber=" + part : "") + "&X-Amz-Signature=" + sig;
    }

    ObjectNode addAssetToCampaign(String assetUuid, String campaign) {
        ObjectNode a = assets.get(assetUuid);
        if (a == null) throw notFound("ASSET");
        if (!campaigns.containsKey(campaign)) throw notFound("CAMPAIGN");
        addText(a.get("campaigns"), campaign);
        return a;
    }

    private static void addText(JsonNode array, String v) {
        for (JsonNode x : array) if (x.asText().equals(v)) return;
        ((ArrayNode) array).add(v);
    }

    /** Asset library: enabled assets, filtered by campaigns and paged as the query says. */
    ArrayNode assetsJson(String query) {
        JsonNode q = parseQuery(query);
        Set<String> wanted = texts(q.get("campaignUuids"));
        ArrayNode a = JSON.createArrayNode();
        assets.values().stream().filter(x -> x.get("state").asText().equals("ENABLED"))
                .filter(x -> wanted.isEmpty() || texts(x.get("campaigns")).stream().anyMatch(wanted::contains))
                .skip(q.path("offset").asInt(0)).limit(q.path("limit").asInt(100)).forEach(a::add);
        return a;
    }

    ArrayNode multiGetAssets(List<String> ids) {
        ArrayNode a = JSON.createArrayNode();
        for (String id : ids) if (assets.containsKey(id)) a.add(assets.get(id));
        return a;
    }

    ObjectNode startMultipart(String uuid) {
        ObjectNode a = assets.get(uuid);
        if (a == null) throw notFound("ASSET");
        String uploadId = "up-" + nextId();
        multipartUploads.put(uploadId, new TreeMap<>());
        // The first part of an upload is numbered 0 here. S3 accepts part numbers only from 1 to
        // 10000.
        return JSON.createObjectNode().put("companyKey", company.get("key").asText()).put("assetId", uuid).put("uploadId", uploadId)
                .put("partNumber", 0).put("url", presign(uuid, uploadId, 0));
    }

    ObjectNode nextMultipart(String uuid, JsonNode meta) {
        String uploadId = meta.path("uploadId").asText();
        if (!multipartUploads.containsKey(uploadId)) throw notFound("UPLOAD");
        int part = meta.path("partNumber").asInt();
        return ((ObjectNode) meta.deepCopy()).put("assetId", uuid).put("url", presign(uuid, uploadId, part));
    }

    /** Joins the uploaded parts in part order, after checking each ETag the app collected. */
    ObjectNode completeMultipart(String uuid, JsonNode meta) {
        String uploadId = meta.path("uploadId").asText();
        TreeMap<Integer, byte[]> parts = multipartUploads.get(uploadId);
        if (parts == null) throw notFound("UPLOAD");
        java.io.ByteArrayOutputStream all = new java.io.ByteArrayOutputStream();
        for (JsonNode e : meta.path("etags")) {
            byte[] part = parts.get(e.path("partNumber").asInt());
            if (part == null || !etag(part).equals(e.path("etag").asText())) throw fail("ETAG_MISMATCH_PART_" + e.path("partNumber").asInt());
            all.writeBytes(part);
        }
        // Every part is accepted whatever its size. S3's CompleteMultipartUpload refuses an upload
        // in which any part but the last is under 5 MiB.
        if (parts.size() != meta.path("etags").size()) throw fail("MISSING_PARTS");
        multipartUploads.remove(uploadId);
        finishAsset(assets.get(uuid), all.toByteArray());
        return ((ObjectNode) meta.deepCopy()).put("assetId", uuid);
    }

    static String etag(byte[] bytes) {
        try {
            StringBuilder s = new StringBuilder("\"");
            for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) s.append(String.format("%02x", b));
            return s.append('"').toString();
        } catch (Exception e) { throw new IllegalStateException(e); }
    }

    /**
     * Files outside the route table: presigned S3 uploads (PUT/POST with X-Amz-Signature, single or
     * one part of a multipart upload), and downloads of assets, video variants, response images and
     * avatars (any GET whose path names one). Null when the request is none of these.
     */
    StubServer.Reply files(StubServer.Req r) {
        String sig = r.q("X-Amz-Signature");
        if (sig != null && (r.method.equals("PUT") || r.method.equals("POST"))) {
            String uuid = assets.keySet().stream().filter(id -> r.path.contains("/" + id + "/")).findFirst().orElseThrow(() -> notFound("ASSET"));
            // Only the token is compared with the one stored for the asset; X-Amz-Date,
            // X-Amz-Expires, the method and the path play no part. S3 rejects a presigned URL once
            // its expiry has passed, or when the request does not match what was signed.
            if (!sig.equals(uploadSignatures.get(uuid))) throw new StubServer.Fail(403, 403, "SignatureDoesNotMatch");
            String uploadId = r.q("uploadId");
            byte[] body = r.body;
            if (uploadId != null) {
                TreeMap<Integer, byte[]> parts = multipartUploads.get(uploadId);
                if (parts == null) throw notFound("UPLOAD");
                parts.put(Integer.parseInt(r.q("partNumber")), body);
            } else {
                finishAsset(assets.get(uuid), body);
            }
            return new StubServer.Reply(200, null, new byte[0]).header("ETag", etag(body));
        }
        if (!r.method.equals("GET")) return null;
        String[] segs = r.path.replaceAll("/+$", "").split("/");
        String last = segs.length == 0 ? "" : segs[segs.length - 1];
        if (assetBytes.containsKey(last)) return bytes(assets.get(last).get("contentType").asText(), assetBytes.get(last));
        if (last.endsWith("-720p") && assetBytes.containsKey(last.substring(0, last.length() - 5))) {
            String uuid = last.substring(0, last.length() - 5);
            return bytes(assets.get(uuid).get("contentType").asText(), assetBytes.get(uuid));
        }
        if (r.path.startsWith("/media/") && last.matches("\\d+") && media.containsKey(Long.parseLong(last))) {
            return bytes("image/jpeg", media.get(Long.parseLong(last)));
        }
        if (r.path.startsWith("/avatars/")) return bytes("image/png", assetBytes.values().iterator().next());
        return null;
    }

    private static StubServer.Reply bytes(String type, byte[] body) { return new StubServer.Reply(200, type, body); }

    /** A small SAML metadata document for the SSO check. */
    static String samlMetadata(String baseUrl) {
        return "<?xml version=\"1.0\"?><EntityDescriptor xmlns=\"urn:oasis:names:tc:SAML:2.0:metadata\" entityID=\"" + baseUrl
                + "/sso\"><SPSSODescriptor protocolSupportEnumeration=\"urn:oasis:names:tc:SAML:2.0:protocol\">"
                + "<AssertionConsumerService Binding=\"urn:oasis:names:tc:SAML:2.0:bindings:HTTP-POST\" Location=\"" + baseUrl
                + "/sso/acs\" index=\"0\"/></SPSSODescriptor></EntityDescriptor>";
    }
}
