// A stand-in for the app's backend, written from the app's callers (its Retrofit interfaces and DTOs),
// for tests and the start command. Plain JDK HTTP server on 127.0.0.1, JSON with Gson, state in memory.
// Routes on the last path segment, so any base prefix (/v2/cdkapi/, /v2/worksapi/, ...) reaches it.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class BackendServer {
    // Result codes the app's callers branch on.
    static final int OK = 201000, BAD = 202001, DENIED = 202002, EXISTS = 205019, RATE = 205056, PURCHASE = 205060;
    static final int DELETED = 205074, DEACTIVATED = 205075;

    /** An answer the app reads as a failed result: the envelope with its code and message (and optional data). */
    static final class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;
        final transient JsonElement data;
        ApiError(int code, String message) { this(code, message, null); }
        ApiError(int code, String message, JsonElement data) { super(message); this.code = code; this.data = data; }
    }

    /** Missing, malformed, badly signed or expired token on a call that needs one: HTTP 401. */
    static final class Unauthorized extends RuntimeException {
        private static final long serialVersionUID = 1L;
        Unauthorized(String why) { super(why); }
    }

    /** A non-JSON answer (web pages, uploaded files, redirects). */
    record Raw(int status, String type, byte[] bytes, String location) {}

    interface Handler { Object handle(Call c); }

    /** One request: endpoint name, body (JSON body merged with query parameters), and the caller's token. */
    final class Call {
        final String name, method, base, authorization;
        final JsonObject body;
        final byte[] raw;
        final String contentType;
        private String user;
        private boolean userRead;

        Call(String name, String method, String base, String authorization, JsonObject body, byte[] raw, String contentType) {
            this.name = name; this.method = method; this.base = base; this.authorization = authorization;
            this.body = body; this.raw = raw; this.contentType = contentType;
        }

        /** The signed-in user, or null for a guest (empty Authorization). A bad or expired token is a 401. */
        String user() {
            if (!userRead) {
                userRead = true;
                String a = authorization == null ? "" : authorization.trim();
                if (a.regionMatches(true, 0, "Bearer ", 0, 7)) a = a.substring(7).trim();
                if (!a.isEmpty() && !a.equals("null")) user = auth.userOfToken(a);
            }
            return user;
        }

        /** The signed-in user; guests get a 401. */
        String need() {
            String u = user();
            if (u == null) throw new Unauthorized("sign-in required");
            return u;
        }

        /** A server-relative path made absolute on this server (images, pages, uploads). */
        String url(String rel) {
            if (rel == null || rel.isEmpty() || rel.startsWith("http://") || rel.startsWith("https://")) return rel;
            return base + rel;
        }

        String str(String... keys) { return Json.str(body, keys); }
        int num(int def, String... keys) { return Json.num(body, def, keys); }
        boolean bool(boolean def, String... keys) { return Json.bool(body, def, keys); }
        List<String> strs(String... keys) { return Json.strs(body, keys); }
    }

    private final HttpServer http;
    private final ExecutorService pool;
    final Store store;
    final Auth auth;
    private final Map<String, Handler> routes = new HashMap<>();

    private BackendServer(HttpServer http) {
        this.http = http;
        this.store = Store.load();
        this.auth = new Auth(store);
        auth.register(routes);
        Catalog catalog = new Catalog(store);
        catalog.register(routes);
        new Library(store, catalog).register(routes);
        this.pool = Executors.newFixedThreadPool(4);
        http.setExecutor(pool);
        http.createContext("/", this::serve);
    }

    /** Starts a server on 127.0.0.1 at the given port (0 = a free port). */
    public static BackendServer start(int port) {
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            BackendServer s = new BackendServer(http);
            http.start();
            return s;
        } catch (IOException e) {
            throw new IllegalStateException("cannot bind 127.0.0.1:" + port, e);
        }
    }

    public int port() { return http.getAddress().getPort(); }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** The app versions get-app-version answers with (a server setting, as the seed's app_version sets them at start). */
    public void setAppVersion(String latestAndroid, String minAndroid) {
        synchronized (store) { store.appVersion = Json.obj("latest_android_ver", latestAndroid, "min_android_ver", minAndroid); }
    }

    /** Closes an account, as the web app's delete-account page does (deleted) or the product's support (deactivated). */
    public void closeAccount(String email, boolean deleted) {
        synchronized (store) { store.userOf(Auth.userKey(email)).closed = deleted ? DELETED : DEACTIVATED; }
    }

    /** Publishes a new video now: a copy of video [like] under [id] and [title] (HomeRefreshTest's new upload). */
    public void addVideo(String id, String title, String like) {
        synchronized (store) {
            JsonObject v = store.videos.get(like).deepCopy();
            v.addProperty("id", id);
            v.addProperty("title", title);
            v.addProperty("time_created", System.currentTimeMillis());
            store.videos.put(id, v);
            store.views.put(id, 0L);
        }
    }

    /** The last verification code sent to a user (by user id or e-mail), as the e-mail would carry it. */
    public String lastCode(String userIdOrEmail) {
        synchronized (store) { return auth.lastCode(userIdOrEmail); }
    }

    public static void main(String[] args) throws InterruptedException {
        BackendServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("backend listening on http://127.0.0.1:" + s.port() + "/  (bases /v2/cdkapi/ and /v2/worksapi/)");
        Thread.currentThread().join();
    }

    private void serve(HttpExchange ex) throws IOException {
        long t0 = System.nanoTime();
        try (ex) {
            String path = ex.getRequestURI().getRawPath();
            int cut = path.lastIndexOf('/');
            String name = URLDecoder.decode(path.substring(cut + 1), StandardCharsets.UTF_8);
            String prefix = path.substring(0, cut + 1);
            if (prefix.endsWith("/markdown/terms/") || prefix.endsWith("/markdown/policy/")) { // the web app's documents
                String kind = prefix.endsWith("/terms/") ? "terms/" : "policy/";
                try (var doc = BackendServer.class.getResourceAsStream("markdown/" + kind + name)) {
                    if (doc == null) send(ex, 404, "text/plain; charset=utf-8", new byte[0]);
                    else send(ex, 200, "text/markdown; charset=utf-8", doc.readAllBytes());
                }
                return;
            }
            if (prefix.endsWith("/media/") && name.endsWith(".mp4")) { // a video's stream: see CLIP
                send(ex, 200, "audio/aac", CLIP);
                return;
            }
            JsonObject body = new JsonObject();
            String folder = prefix.endsWith("/files/") ? "files" : prefix.endsWith("/captions/") ? "captions" : prefix.endsWith("/media/") ? "media" : null;
            if (folder != null) { // files/<id>, captions/<file>, media/<track>.m3u8: the folder names the route
                body.addProperty("file_id", name);
                name = folder;
                prefix = prefix.substring(0, prefix.length() - folder.length() - 1);
            }
            String host = ex.getRequestHeaders().getFirst("Host");
            if (host == null) host = "127.0.0.1:" + port();
            String base = "http://" + host + prefix;
            byte[] raw = ex.getRequestBody().readAllBytes();
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            Object out;
            int status = 200;
            try {
                if (raw.length > 0 && (type == null || !type.startsWith("multipart/"))) {
                    JsonElement e = JsonParser.parseString(new String(raw, StandardCharsets.UTF_8));
                    if (e.isJsonObject()) body = Json.merge(e.getAsJsonObject(), body);
                }
                String q = ex.getRequestURI().getRawQuery();
                if (q != null) for (String kv : q.split("&")) {
                    if (kv.isEmpty()) continue;
                    int i = kv.indexOf('=');
                    String k = URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), StandardCharsets.UTF_8);
                    String v = i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8);
                    if (!body.has(k)) body.addProperty(k, v);
                }
                Handler h = routes.get(name);
                if (h == null && Json.str(body, "cmd") != null) h = routes.get(Json.str(body, "cmd"));
                if (h == null) {
                    status = 404;
                    out = envelope(404, "no such endpoint: " + name, null);
                } else {
                    Call c = new Call(name, ex.getRequestMethod(), base, ex.getRequestHeaders().getFirst("Authorization"), body, raw, type);
                    synchronized (store) { out = h.handle(c); }
                }
            } catch (ApiError e) {
                out = envelope(e.code, e.getMessage(), e.data);
            } catch (Unauthorized e) {
                status = 401;
                out = envelope(401, "Unauthorized", null);
            } catch (com.google.gson.JsonParseException | IllegalStateException | NumberFormatException e) {
                out = envelope(BAD, "bad request: " + e.getMessage(), null);
            } catch (RuntimeException e) {
                status = 500;
                out = envelope(500, String.valueOf(e), null);
            }
            if (out instanceof Raw r) {
                if (r.location() != null) ex.getResponseHeaders().set("Location", r.location());
                send(ex, r.status(), r.type(), r.bytes());
                return;
            }
            if (out instanceof JsonObject o && o.has("result") && !o.has("timeUsed"))
                o.addProperty("timeUsed", (System.nanoTime() - t0) / 1_000_000 + "ms");
            String json = Json.GSON.toJson((JsonElement) out);
            if (Boolean.getBoolean("backend.trace")) System.out.println("[backend] " + name + " " + body + " -> " + json);
            send(ex, status, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
        }
    }

    /**
     * What every video's stream serves: ten minutes of silence as AAC frames in ADTS (no real pictures or sound
     * are had here), so that a player can load and run it.
     */
    static final byte[] CLIP = silentClip(600);

    static byte[] silentClip(double seconds) {
        byte[] frame = {(byte) 0xFF, (byte) 0xF1, 0x50, 0x40, 0x01, (byte) 0xBF, (byte) 0xFC, 0x21, 0x10, 0x04, 0x60, (byte) 0x8C, 0x1C};
        int frames = (int) (seconds * 44100 / 1024); // AAC-LC, 44.1 kHz mono, 1024 samples a frame; each frame 13 bytes with its header
        byte[] clip = new byte[frames * frame.length];
        for (int i = 0; i < frames; i++) System.arraycopy(frame, 0, clip, i * frame.length, frame.length);
        return clip;
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        if (type != null) ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) try (OutputStream os = ex.getResponseBody()) { os.write(bytes); }
    }

    static JsonObject result(int code, String message) {
        JsonObject r = new JsonObject();
        r.addProperty("result_code", code);
        r.addProperty("message", message == null ? "" : message);
        return r;
    }

    static JsonObject envelope(int code, String message, JsonElement data) {
        JsonObject o = new JsonObject();
        o.add("result", result(code, message));
        if (data != null) o.add("data", data);
        return o;
    }

    /** The success envelope: {"result":{"result_code":201000,"message":""},"data":data}. */
    static JsonObject ok(JsonElement data) { return envelope(OK, "", data); }

    /** One page of a list: items from start_key (an offset), and the next start_key (null at the end). */
    static <T> JsonObject page(List<T> all, String startKey, int pageSize, java.util.function.Function<T, JsonElement> view) {
        int from = 0;
        if (startKey != null && !startKey.isEmpty()) {
            try { from = Math.max(0, Integer.parseInt(startKey)); } catch (NumberFormatException e) { throw new ApiError(BAD, "bad start_key"); }
        }
        int size = pageSize > 0 ? pageSize : 20;
        int to = Math.min(all.size(), from + size);
        JsonArray list = new JsonArray();
        for (T t : all.subList(Math.min(from, to), to)) list.add(view.apply(t));
        JsonObject d = new JsonObject();
        d.add("list", list);
        if (to < all.size()) d.addProperty("start_key", String.valueOf(to));
        return d;
    }

    static <T> List<T> copy(java.util.Collection<T> c) { return new ArrayList<>(c); }
}
