// Stand-in for the app's own HTTP backend (the server behind /rest/**, the analytics path /burypoint/** and the
// static pages the app loads). JDK HttpServer + Gson; all answers are computed from the store (seed.json) and the request.
package stubserver;

import com.google.gson.*;
import com.sun.net.httpserver.*;
import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.concurrent.Executors;

public final class StubServer {
    /** A handler computes the reply's data from the request; throwing Fail answers an error code instead. */
    interface H { Object run(Req q) throws Exception; }

    /** An answer other than HTTP 200 {code:200,msg,data}: another code in the envelope, or another HTTP status. */
    static final class Fail extends RuntimeException {
        final int http, code;
        Fail(int code, String msg) { this(200, code, msg); }
        Fail(int http, int code, String msg) { super(msg); this.http = http; this.code = code; }
    }

    /** A reply outside the JSON envelope (files, pages, a bare bean). */
    static final class Out {
        final int status; final String type; final byte[] body; final Map<String, String> headers = new LinkedHashMap<>();
        Out(int status, String type, byte[] body) { this.status = status; this.type = type; this.body = body; }
        static Out json(JsonElement e) { return new Out(200, "application/json;charset=UTF-8", Db.GSON.toJson(e).getBytes(StandardCharsets.UTF_8)); }
        Out withStatus(int s) { Out o = new Out(s, type, body); o.headers.putAll(headers); return o; }
    }

    private static final class Route {
        final String method; final String[] parts; final boolean open; final H h;
        Route(String method, String path, boolean open, H h) { this.method = method; this.parts = path.split("/"); this.open = open; this.h = h; }
        List<String> match(String m, String[] p) {
            if (!method.equals("*") && !method.equals(m) || p.length != parts.length) return null;
            List<String> vars = new ArrayList<>();
            for (int i = 0; i < p.length; i++) {
                if (parts[i].startsWith("{")) vars.add(p[i]);
                else if (!parts[i].equals(p[i])) return null;
            }
            return vars;
        }
    }

    final Db db;
    private final HttpServer http;
    private final List<Route> routes = new ArrayList<>();
    /** token -> userId of the sessions opened by a log-in. */
    final Map<String, Integer> sessions = new HashMap<>();
    private final Path pages;

    private StubServer(int port, Path seed) throws IOException {
        db = new Db(seed);
        pages = seed.toAbsolutePath().getParent().resolve("pages");
        AccountApi.register(this);
        InfoApi.register(this);
        CompanyApi.register(this);
        SubApi.register(this);
        MineApi.register(this);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newFixedThreadPool(4, r -> { Thread t = new Thread(r, "stand-in server"); t.setDaemon(true); return t; }));
        http.start();
    }

    /** Starts the server on 127.0.0.1:port (0 picks a free port) with the seed from -Deltarix.seed or stubs/server/seed.json. */
    public static StubServer start(int port) throws IOException {
        return new StubServer(port, Paths.get(System.getProperty("eltarix.seed", "stubs/server/seed.json")));
    }

    public int port() { return http.getAddress().getPort(); }

    /** The base to give the app as -Deltarix.server, e.g. http://127.0.0.1:8080/ */
    public String baseUrl() { return "http://127.0.0.1:" + port() + "/"; }

    public void stop() { http.stop(0); ((java.util.concurrent.ExecutorService) http.getExecutor()).shutdownNow(); }

    /** The last verification code "sent" (by SMS or e-mail) to a phone number or e-mail address, or null. */
    public String lastCode(String phoneOrEmail) {
        synchronized (db) { Db.Code c = db.codes.get(phoneOrEmail); return c == null ? null : c.code; }
    }

    /** Where the gap of an issued slider captcha is (the x a user would drop the piece at), or -1. */
    public int captchaGap(String token) {
        synchronized (db) { int[] c = db.captchas.get(token); return c == null ? -1 : c[0]; }
    }

    public static void main(String[] args) throws IOException {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("stand-in server on " + s.baseUrl() + "  (run the app with -Deltarix.server=" + s.baseUrl() + ")");
    }

    /** Registers a handler that needs a logged-in user's token. */
    void on(String method, String path, H h) { routes.add(new Route(method, path, false, h)); }

    /** Registers a handler that answers without a token too (log-in, home feed, public lists). */
    void open(String method, String path, H h) { routes.add(new Route(method, path, true, h)); }

    private void serve(HttpExchange ex) throws IOException {
        Out out;
        try {
            out = dispatch(ex);
        } catch (Fail f) {
            out = Out.json(Db.o("code", f.code, "msg", f.getMessage())).withStatus(f.http);
        } catch (Exception e) {
            e.printStackTrace();
            out = Out.json(Db.o("code", 500, "msg", String.valueOf(e))).withStatus(500);
        }
        out.headers.forEach((k, v) -> ex.getResponseHeaders().add(k, v));
        ex.getResponseHeaders().set("Content-Type", out.type);
        ex.sendResponseHeaders(out.status, out.body.length == 0 ? -1 : out.body.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(out.body); }
    }

    private Out dispatch(HttpExchange ex) throws Exception {
        String path = ex.getRequestURI().getRawPath();
        String key;
        if (path.startsWith("/rest/")) key = path.substring(6);
        else if (path.startsWith("/burypoint/")) key = path.substring(11);
        else return page(path);
        String[] parts = key.split("/");
        for (int i = 0; i < parts.length; i++) parts[i] = URLDecoder.decode(parts[i], "UTF-8");
        for (Route r : routes) {
            List<String> vars = r.match(ex.getRequestMethod(), parts);
            if (vars == null) continue;
            Req q = new Req(this, ex, vars);
            synchronized (db) {
                Integer uid = q.token.isEmpty() ? null : sessions.get(q.token);
                if (uid == null && !r.open) throw new Fail(401, 401, q.token.isEmpty() ? "请先登录" : "登录已失效，请重新登录");
                q.user = uid == null ? null : db.user(uid);
                Object data = r.h.run(q);
                if (data instanceof Out) return (Out) data;
                Out o = Out.json(Db.o("code", 200, "msg", "ok", "data", data));
                o.headers.putAll(q.replyHeaders);
                return o;
            }
        }
        return Out.json(Db.o("code", 404, "msg", "no such endpoint: " + key)).withStatus(404);
    }

    /** The static pages: the detail renderer and the agreement pages, whatever host path the app uses for them. */
    private Out page(String path) throws IOException {
        String name = path.substring(path.lastIndexOf('/') + 1);
        Path f = pages.resolve(name);
        if (!name.endsWith(".html") || !Files.isRegularFile(f)) return new Out(404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        return new Out(200, "text/html;charset=UTF-8", Files.readAllBytes(f));
    }

    /** One request: path variables, query, form or JSON body, headers, and the session's user. */
    static final class Req {
        final StubServer srv;
        final List<String> vars;
        final Map<String, String> params = new HashMap<>();
        final Map<String, String> replyHeaders = new LinkedHashMap<>();
        final Headers headers;
        JsonObject json = new JsonObject();
        final String token;
        JsonObject user;

        Req(StubServer srv, HttpExchange ex, List<String> vars) throws IOException {
            this.srv = srv; this.vars = vars; headers = ex.getRequestHeaders();
            parseForm(ex.getRequestURI().getRawQuery());
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
            if (body.startsWith("{")) json = JsonParser.parseString(body).getAsJsonObject();
            else if (!body.isEmpty()) parseForm(body);
            String t = headers.getFirst("X-Auth-Token");
            token = t == null ? "" : t.trim();
        }

        private void parseForm(String raw) throws UnsupportedEncodingException {
            if (raw == null) return;
            for (String kv : raw.split("&")) {
                int i = kv.indexOf('=');
                if (i > 0) params.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
            }
        }

        /** A parameter from the query, the form or the JSON body; "" when absent or null. */
        String s(String k) {
            String v = params.get(k);
            if (v != null) return v.trim();
            JsonElement e = json.get(k);
            return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString().trim() : e.toString();
        }

        int i(String k, int def) {
            try { return s(k).isEmpty() ? def : (int) Double.parseDouble(s(k)); } catch (NumberFormatException e) { return def; }
        }

        Integer opt(String k) { return s(k).isEmpty() ? null : i(k, 0); }

        String var(int n) { return vars.get(n); }

        String header(String k) { String v = headers.getFirst(k); return v == null ? "" : v.trim(); }

        /** The logged-in user; without a session the call answers HTTP 401. */
        JsonObject user() {
            if (user == null) throw new Fail(401, 401, "请先登录");
            return user;
        }

        int uid() { return Db.i(user(), "userId"); }

        /** Opens a session for the user and sends its token back in X-Auth-Token. */
        void login(JsonObject u) {
            String t = UUID.randomUUID().toString().replace("-", "");
            srv.sessions.put(t, Db.i(u, "userId"));
            replyHeaders.put("X-Auth-Token", t);
            user = u;
        }
    }
}
