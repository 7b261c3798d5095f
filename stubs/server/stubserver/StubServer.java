/*
 * Serves HTTP on the loopback address from one in-memory state: start() binds the port, builds the
 * StubStore and StubAnalytics and lets StubRoutes register its routes, so store() and url() give
 * null before it runs. Each exchange becomes a Req, and dispatch tries the routes in registration
 * order, matching the method and the raw path against a regex built from the route's {name}
 * template, then decodes the path variables, checks the caller by the route's Auth kind and runs
 * the handler, all while holding the store's lock, so the four pool threads change the state one
 * at a time. A plain handler result is wrapped in the success envelope; a thrown Fail becomes a
 * failure envelope with its status and code, and any other exception becomes a 500 failure. A
 * request that no route matches goes to store.files, and if that gives null, to a 404
 * ROUTE_NOT_FOUND failure.
 */
package stubserver;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the app's three HTTP servers, in one process on 127.0.0.1 and one free port:
 * the company server (base URL from the SERVER_URL preference), the publishing ("reach") server
 * (REACH_SERVER_URL preference, which tests and the start command set to this server's URL) and
 * the analytics server (the analyticsBaseUrl that /mobile/appCache/basic hands out, which is this
 * server's URL too). It serves the paths, methods, parameters and ApiResult envelopes of the app's
 * Retrofit interfaces (route table: {@link StubRoutes}), keeps its state in memory ({@link StubStore},
 * seeded from stubs/server/seed.json) and computes the analytics figures from that state
 * ({@link StubAnalytics}). The support-chat SDK's servers (widget files, auth handler, chat server) are
 * served here too ({@link StubChat}), for the SDK's SERVER_OVERRIDE_URL setting. Company-server calls
 * need the token a login handed out; for tests that start signed in,
 * {@code server.store().session("alex")} hands one out directly.
 *
 * From a test: {@code StubServer server = new StubServer(); String url = server.start(); ...
 * server.stop();}. By itself: {@code mvn -B -q test-compile exec:java -Dexec.classpathScope=test
 * -Dexec.mainClass=stubserver.StubServer [-Dexec.args=PORT]}.
 */
public final class StubServer {

    /** The shared secret every company-server call sends next to the user token. */
    static final String SHARED_SECRET = "XXXCHANGEMEINPRODUCTIONXXX";
    static final ObjectMapper JSON = new ObjectMapper();

    enum Auth { NONE, MAIN, REACH, ANALYTICS }

    interface Handler { Object handle(Req r) throws Exception; }

    private static final class Route {
        final String method; final Pattern pattern; final List<String> names; final Auth auth; final Handler handler;
        Route(String method, String template, Auth auth, Handler handler) {
            this.method = method; this.auth = auth; this.handler = handler;
            List<String> names = new ArrayList<>();
            Matcher m = Pattern.compile("\\{(\\w+)}").matcher(template);
            StringBuilder rx = new StringBuilder(); int last = 0;
            while (m.find()) {
                rx.append(Pattern.quote(template.substring(last, m.start()))).append("([^/]+)");
                names.add(m.group(1)); last = m.end();
            }
            rx.append(Pattern.quote(template.substring(last)));
            this.pattern = Pattern.compile(rx.toString()); this.names = names;
        }
    }

    /** One request: path variables, query and form values, raw body, and the caller once authenticated. */
    static final class Req {
        final String method, path, rawPath; final Headers headers; final byte[] body;
        final Map<String, List<String>> query, form;
        final Map<String, String> vars = new LinkedHashMap<>();
        ObjectNode user;            // company user behind the token (MAIN, REACH and ANALYTICS routes)
        String token;               // the token the caller sent
        String baseUrl;             // this server's URL, for links handed out in replies
        String remote;              // the caller's IP address

        Req(String method, String rawPath, String rawQuery, Headers headers, byte[] body) {
            this.method = method; this.rawPath = rawPath; this.headers = headers; this.body = body;
            this.path = URLDecoder.decode(rawPath.replace("+", "%2B"), StandardCharsets.UTF_8);
            this.query = parseForm(rawQuery);
            String type = headers.getFirst("Content-Type");
            this.form = type != null && type.startsWith("application/x-www-form-urlencoded")
                    ? parseForm(new String(body, StandardCharsets.UTF_8)) : Collections.emptyMap();
        }
        String v(String k) { return vars.get(k); }
        long vl(String k) { return Long.parseLong(vars.get(k)); }
        String q(String k) { List<String> l = query.get(k); return l == null || l.isEmpty() ? null : l.get(0); }
        List<String> qs(String k) { return query.getOrDefault(k, Collections.emptyList()); }
        String f(String k) { List<String> l = form.get(k); return l == null || l.isEmpty() ? null : l.get(0); }
        List<String> fs(String k) { return form.getOrDefault(k, Collections.emptyList()); }
        /** A value from the form or, failing that, the query (analytics calls use both). */
        String p(String k) { String s = f(k); return s != null ? s : q(k); }
        List<String> ps(String k) { List<String> l = fs(k); return l.isEmpty() ? qs(k) : l; }
        Long pl(String k) { String s = p(k); return s == null || s.isEmpty() ? null : Long.valueOf(s); }
        JsonNode json() throws IOException { return body.length == 0 ? JSON.nullNode() : JSON.readTree(body); }
        String text() { return new String(body, StandardCharsets.UTF_8); }
    }

    /** A reply other than the usual success envelope. */
    static final class Reply {
        final int status; final String type; final byte[] body; final Map<String, String> headers = new LinkedHashMap<>();
        Reply(int status, String type, byte[] body) { this.status = status; this.type = type; this.body = body; }
        Reply header(String k, String v) { headers.put(k, v); return this; }
    }

    /** Failure the handlers throw: an HTTP status plus the message the app maps to its error text. */
    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int http, code;
        Fail(int http, int code, String message) { super(message); this.http = http; this.code = code; }
    }

    static Fail fail(String message) { return new Fail(200, 400, message); }
    static Fail notFound(String what) { return new Fail(404, 404, what + "_NOT_FOUND"); }

    /** The ApiResult envelope: the value goes in data, result and payload, which the app's three parts read in turn. */
    static ObjectNode envelope(String status, int code, String message, Object value, Map<String, String> meta) {
        ObjectNode e = JSON.createObjectNode();
        e.put("status", status).put("code", code).put("message", message);
        JsonNode v = JSON.valueToTree(value);
        e.set("data", v); e.set("result", v); e.set("payload", v);
        e.set("_metadata", JSON.valueToTree(meta == null ? Collections.emptyMap() : meta));
        return e;
    }

    static Reply ok(Object value, String... meta) {
        Map<String, String> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < meta.length; i += 2) m.put(meta[i], meta[i + 1]);
        return json(200, envelope("success", 200, "OK", value, m));
    }

    /** Success whose result field is the word "success" (calls typed ApiResult&lt;Any&gt; check that). */
    static Reply okResult(Object payload) {
        ObjectNode e = envelope("success", 200, "OK", payload, null);
        e.put("result", "success");
        return json(200, e);
    }

    static Reply json(int status, Object body) {
        try {
            return new Reply(status, "application/json; charset=utf-8", JSON.writeValueAsBytes(body));
        } catch (IOException e) { throw new IllegalStateException(e); }
    }

    private final List<Route> routes = new ArrayList<>();
    private HttpServer http;
    private StubStore store;
    private StubAnalytics analytics;
    private String baseUrl;
    private boolean log;

    public StubServer() { }

    /** Starts on a free port and returns the base URL, e.g. http://127.0.0.1:41234 (no trailing slash). */
    public String start() throws IOException { return start(0); }

    public synchronized String start(int port) throws IOException {
        if (http != null) return baseUrl;
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        baseUrl = "http://127.0.0.1:" + http.getAddress().getPort();
        store = new StubStore(StubStore.loadSeed(), baseUrl);
        analytics = new StubAnalytics(store);
        routes.clear();
        StubRoutes.register(this, store, analytics);
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newFixedThreadPool(4, r -> { Thread t = new Thread(r, "stub-server"); t.setDaemon(true); return t; }));
        http.start();
        return baseUrl;
    }

    public synchronized void stop() {
        if (http != null) { http.stop(0); http = null; }
    }

    public String url() { return baseUrl; }

    /** The live state, for tests that check what a call changed. */
    public StubStore store() { return store; }

    void route(String method, String template, Auth auth, Handler handler) {
        routes.add(new Route(method, template, auth, handler));
    }

    private void handle(HttpExchange ex) throws IOException {
        Reply reply;
        String method = ex.getRequestMethod();
        try (InputStream in = ex.getRequestBody()) {
            Req r = new Req(method, ex.getRequestURI().getRawPath(), ex.getRequestURI().getRawQuery(), ex.getRequestHeaders(), readAll(in));
            r.baseUrl = baseUrl;
            r.remote = ex.getRemoteAddress().getAddress().getHostAddress();
            reply = dispatch(r);
        } catch (Fail f) {
            reply = json(f.http, envelope("failure", f.code, f.getMessage(), null, null));
        } catch (Exception e) {
            e.printStackTrace();
            reply = json(500, envelope("failure", 500, String.valueOf(e), null, null));
        }
        if (log) System.out.println(method + " " + ex.getRequestURI() + " -> " + reply.status);
        Headers h = ex.getResponseHeaders();
        if (reply.type != null) h.set("Content-Type", reply.type);
        reply.headers.forEach(h::set);
        ex.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = ex.getResponseBody()) { out.write(reply.body); }
    }

    private Reply dispatch(Req r) throws Exception {
        for (Route route : routes) {
            if (!route.method.equals(r.method)) continue;
            Matcher m = route.pattern.matcher(r.rawPath);
            if (!m.matches()) continue;
            for (int i = 0; i < route.names.size(); i++) {
                r.vars.put(route.names.get(i), URLDecoder.decode(m.group(i + 1).replace("+", "%2B"), StandardCharsets.UTF_8));
            }
            synchronized (store) {
                authenticate(r, route.auth);
                Object out = route.handler.handle(r);
                return out instanceof Reply ? (Reply) out : ok(out);
            }
        }
        synchronized (store) {
            Reply file = store.files(r);
            if (file != null) return file;
        }
        throw notFound("ROUTE");
    }

    private void authenticate(Req r, Auth auth) {
        switch (auth) {
            case MAIN:
                if (!SHARED_SECRET.equals(r.q("mobileSharedSecret"))) throw new Fail(401, 401, "INVALID_SHARED_SECRET");
                r.token = r.q("mobileUserToken");
                r.user = store.userForToken(r.token);
                break;
            case REACH:
                r.token = r.headers.getFirst("X-TOCOMA-LSW-SESSION-ID");
                if (!"MOBILE".equals(r.headers.getFirst("X-TOCOMA-LSW-SESSION-TYPE"))) throw new Fail(401, 401, "UNAUTHORIZED");
                r.user = store.userForToken(r.token);
                break;
            case ANALYTICS:
                r.token = r.q("analyticsAccessToken");
                r.user = store.userForAnalyticsToken(r.token);
                break;
            default:
        }
        if (auth != Auth.NONE && r.user == null) throw new Fail(401, 401, "UNAUTHORIZED");
    }

    /** The user and password of an Authorization: Basic header, or null. */
    static String[] basicAuth(Req r) {
        String h = r.headers.getFirst("Authorization");
        if (h == null || !h.startsWith("Basic ")) return null;
        String s = new String(Base64.getDecoder().decode(h.substring(6).trim()), StandardCharsets.UTF_8);
        int i = s.indexOf(':');
        return i < 0 ? null : new String[] { s.substring(0, i), s.substring(i + 1) };
    }

    static Map<String, List<String>> parseForm(String s) {
        Map<String, List<String>> out = new LinkedHashMap<>();
        if (s == null || s.isEmpty()) return out;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), StandardCharsets.UTF_8);
            String v = i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8);
            out.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
        }
        return out;
    }

    /** The bytes of the first part of a multipart/form-data body (the app uploads one file per call). */
    static byte[] firstPart(Req r) {
        String type = r.headers.getFirst("Content-Type");
        int b = type == null ? -1 : type.indexOf("boundary=");
        if (b < 0) return r.body;
        byte[] sep = ("--" + type.substring(b + 9).replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(r.body, sep, 0);
        int headersEnd = start < 0 ? -1 : indexOf(r.body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
        if (headersEnd < 0) return r.body;
        int from = headersEnd + 4;
        int end = indexOf(r.body, ("\r\n" + new String(sep, StandardCharsets.ISO_8859_1)).getBytes(StandardCharsets.ISO_8859_1), from);
        byte[] out = new byte[(end < 0 ? r.body.length : end) - from];
        System.arraycopy(r.body, from, out, 0, out.length);
        return out;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = from; i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    /** Runs the server until the process ends; the optional argument is the port (default: a free one). */
    public static void main(String[] args) throws Exception {
        StubServer server = new StubServer();
        server.log = true;
        String url = server.start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("Stand-in server on " + url + " (SERVER_URL and REACH_SERVER_URL: " + url + ")");
        System.out.println("Seed users: " + server.store.seedLogins());
        Thread.currentThread().join();
    }
}
