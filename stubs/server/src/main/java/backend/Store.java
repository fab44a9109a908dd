// A stand-in for the app's backend, written from the app's callers, for tests and the start command:
// the in-memory state (seeded from backend/seed.json on the class path) and the JSON views of it that
// the app's DTOs read (VideoItemDto with its clip, ChannelDto, AudioAlbumItem, track items).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

final class Store {
    /** A registered (or pending) account. */
    static final class User {
        final String id;
        String email, name, method;          // method: "Email", "Google", "Facebook", "Apple"
        String clientSalt = "", passwordHash; // passwordHash = sha256Base64(password + clientSalt), as sent at sign-up
        boolean verified;
        int closed;                           // 0 while open; DELETED or DEACTIVATED once closed
        final Set<String> publicKeys = new LinkedHashSet<>();
        String lastToken = "";
        String avatar = "", about = "", signature = "", phone = "", prefLang = "en-US";
        JsonObject subscription;              // null = no membership
        final JsonObject custom = new JsonObject();
        final long created = System.currentTimeMillis();

        User(String id) { this.id = id; }
    }

    static final class Comment {
        String id, videoId, parentId, userId, replyUserId, content, status = "normal";
        long createdAt;
        final Set<String> likes = new LinkedHashSet<>();
    }

    static final class Playlist {
        String id, owner, name;
        long created, updated;
        final LinkedHashMap<String, Long> videos = new LinkedHashMap<>(); // video id -> time added
        String sortField = "time_added";
        boolean sortDesc = true;
    }

    static final class Order {
        String id, user;
        List<String> items;
        boolean paid;
    }

    final Map<String, JsonObject> channels = new LinkedHashMap<>(), categories = new LinkedHashMap<>(),
            videos = new LinkedHashMap<>(), artists = new LinkedHashMap<>(), albums = new LinkedHashMap<>(),
            tracks = new LinkedHashMap<>(), featured = new LinkedHashMap<>();
    final List<JsonObject> categoryGroups = new ArrayList<>();
    final List<String> restrictedNames = new ArrayList<>();
    final List<String> languages = new ArrayList<>();     // the catalogue's languages; the first is the default
    final Map<String, JsonObject> redeemCodes = new LinkedHashMap<>(); // upper-cased code -> {type, days, max_uses}
    final Map<String, Set<String>> redeemed = new HashMap<>();         // upper-cased code -> users who redeemed it
    JsonObject appVersion = new JsonObject();

    final Map<String, Long> views = new HashMap<>(), audioLikes = new HashMap<>(), audioOpens = new HashMap<>();
    final Map<String, Set<String>> videoLikes = new HashMap<>(), follows = new HashMap<>();
    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, LinkedHashMap<String, Long>> saved = new HashMap<>(), purchases = new HashMap<>();
    final Map<String, LinkedHashMap<String, double[]>> history = new HashMap<>(); // user -> video -> {position, time}
    final Map<String, List<String>> carts = new HashMap<>();
    final Map<String, Order> orders = new LinkedHashMap<>();
    final Map<String, Playlist> playlists = new LinkedHashMap<>();
    final Map<String, Comment> comments = new LinkedHashMap<>();
    final Map<String, Map<String, Set<String>>> liked = new HashMap<>(), followed = new HashMap<>(); // user -> type -> ids
    final Map<String, byte[]> files = new HashMap<>();
    final Map<String, String> fileTypes = new HashMap<>();
    final Map<String, long[]> sessions = new HashMap<>();   // session id -> {last seen}
    final Map<String, String> sessionUser = new HashMap<>();
    private long seq;

    String nextId(String prefix) { return prefix + (++seq); }

    static Store load() {
        try (InputStream in = Store.class.getResourceAsStream("/backend/seed.json")) {
            if (in == null) throw new IllegalStateException("backend/seed.json is not on the class path");
            Store s = new Store();
            s.seed(JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject());
            return s;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private void seed(JsonObject seed) {
        index(seed, "channels", channels);
        index(seed, "categories", categories);
        index(seed, "videos", videos);
        index(seed, "artists", artists);
        index(seed, "albums", albums);
        index(seed, "tracks", tracks);
        index(seed, "featured_playlists", featured);
        seed.getAsJsonArray("category_groups").forEach(e -> categoryGroups.add(e.getAsJsonObject()));
        seed.getAsJsonArray("restricted_names").forEach(e -> restrictedNames.add(e.getAsString()));
        seed.getAsJsonArray("languages").forEach(e -> languages.add(e.getAsString()));
        seed.getAsJsonArray("redeem_codes").forEach(e -> redeemCodes.put(Json.str(e.getAsJsonObject(), "code").toUpperCase(Locale.ROOT), e.getAsJsonObject()));
        videos.values().forEach(v -> { if (!v.has("lan")) v.addProperty("lan", Json.str(channels.get(Json.str(v, "channel_id")), "lan")); });
        appVersion = seed.getAsJsonObject("app_version");
        videos.forEach((id, v) -> views.put(id, v.get("views").getAsLong()));
        albums.forEach((id, a) -> { audioLikes.put(id, (long) Json.num(a, 0, "like")); audioOpens.put(id, (long) Json.num(a, 0, "open")); });
        tracks.forEach((id, t) -> { audioLikes.put(id, (long) Json.num(t, 0, "like")); audioOpens.put(id, (long) Json.num(t, 0, "open")); });
        for (JsonObject a : albums.values()) {
            JsonArray ids = new JsonArray();
            tracks.values().stream().filter(t -> Json.str(t, "album_id").equals(Json.str(a, "id"))).forEach(t -> ids.add(Json.str(t, "id")));
            a.add("track_ids", ids);
        }
    }

    private static void index(JsonObject seed, String key, Map<String, JsonObject> into) {
        for (JsonElement e : seed.getAsJsonArray(key)) into.put(Json.str(e.getAsJsonObject(), "id"), e.getAsJsonObject());
    }

    // ---- lookups -------------------------------------------------------------------------------

    JsonObject videoOrFail(String id) {
        JsonObject v = id == null ? null : videos.get(id);
        if (v == null) throw new BackendServer.ApiError(BackendServer.BAD, "video not found: " + id);
        return v;
    }

    User userOf(String id) { return users.get(id); }

    /** The language a list is asked in: null when the request names none; one the catalogue lacks falls back to the default. */
    String lan(BackendServer.Call c) {
        return resolveLan(c.str("lan", "language_code", "languageCode", "language"));
    }

    String resolveLan(String lan) {
        if (lan == null || lan.isBlank()) return null;
        return languages.stream().filter(l -> l.equalsIgnoreCase(lan.trim())).findFirst().orElse(languages.get(0));
    }

    /** Whether a seeded item (video, category, channel, category group) is in the language asked (any when null). */
    static boolean inLan(JsonObject item, String lan) { return lan == null || lan.equalsIgnoreCase(Json.str(item, "lan")); }

    <V> Map<String, V> mapOf(Map<String, Map<String, V>> m, String user) { return m.computeIfAbsent(user, k -> new LinkedHashMap<>()); }

    Set<String> activity(Map<String, Map<String, Set<String>>> m, String user, String type) {
        return m.computeIfAbsent(user, k -> new HashMap<>()).computeIfAbsent(type, k -> new LinkedHashSet<>());
    }

    boolean purchased(String user, String videoId) {
        return user != null && purchases.getOrDefault(user, new LinkedHashMap<>()).containsKey(videoId);
    }

    boolean member(String user) {
        User u = user == null ? null : users.get(user);
        return u != null && u.subscription != null && u.subscription.get("end").getAsLong() > System.currentTimeMillis();
    }

    // ---- the views the app's DTOs read ---------------------------------------------------------

    JsonObject channel(BackendServer.Call c, String id) {
        JsonObject ch = channels.get(id);
        return Json.obj("id", id, "name", Json.str(ch, "name"), "icon", c.url(Json.str(ch, "icon")),
                "icon_tile", c.url(Json.str(ch, "icon_tile")), "desc", Json.str(ch, "desc"));
    }

    /** A category as the app's Category reads it: the pages and the video sheet show title and image_url, the lists name and icon. */
    JsonObject category(BackendServer.Call c, String id) {
        JsonObject cat = categories.get(id);
        return Json.obj("id", id, "name", Json.str(cat, "name"), "icon", c.url(Json.str(cat, "icon")),
                "title", Json.str(cat, "name"), "image_url", c.url(Json.str(cat, "icon")));
    }

    /** VideoItemDto: the caller's like/saved flags, live counters, video_url relative (the app prefixes its base URL). */
    JsonObject video(BackendServer.Call c, String id, boolean withDesc) {
        JsonObject v = videos.get(id);
        String user = c.user();
        Set<String> likes = videoLikes.getOrDefault(id, Set.of());
        JsonObject o = Json.obj("id", id, "channel", channel(c, Json.str(v, "channel_id")),
                "category", category(c, Json.str(v, "category_id")), "title", Json.str(v, "title"));
        if (withDesc) o.addProperty("desc", Json.str(v, "desc"));
        o.addProperty("like_count", v.get("likes").getAsInt() + likes.size());
        o.addProperty("view_count", views.get(id));
        o.addProperty("duration", v.get("duration").getAsLong());
        o.addProperty("poster_url", c.url("images/" + id + ".jpg"));
        o.addProperty("hd_poster_url", c.url("images/" + id + "-hd.jpg"));
        o.addProperty("video_url", "media/" + id + ".mp4");
        o.addProperty("preview_video_url", c.url("media/" + id + "-preview.mp4"));
        o.addProperty("time_created", v.get("time_created").getAsLong());
        o.addProperty("time_scheduled", 0);
        o.addProperty("price", v.get("price").getAsFloat());
        o.addProperty("is_liked", user != null && likes.contains(user));
        o.addProperty("is_saved", user != null && saved.getOrDefault(user, new LinkedHashMap<>()).containsKey(id));
        o.addProperty("visibility", "public");
        o.addProperty("slug", v.has("slug") ? Json.str(v, "slug") : Json.str(v, "title").toLowerCase().replaceAll("[^a-z0-9]+", "-").replaceAll("(^-|-$)", ""));
        o.addProperty("status", "published");
        o.addProperty("is_premiere", false);
        if (v.has("clip")) { // ClipDto: the part of the original video this one is cut from (seconds)
            JsonObject clip = v.getAsJsonObject("clip");
            String orig = Json.str(clip, "video_id");
            o.add("clip", Json.obj("original_clip_time_start", clip.get("start").getAsFloat(), "original_clip_time_end", clip.get("end").getAsFloat(),
                    "original_video_id", orig, "original_video", video(c, orig, withDesc)));
        }
        return o;
    }

    JsonObject artist(BackendServer.Call c, String id) {
        JsonObject a = artists.get(id);
        return Json.obj("avatar", c.url(Json.str(a, "avatar")), "timestamp", a.get("timestamp").getAsLong(), "id", id, "name", Json.str(a, "name"));
    }

    JsonObject track(String id) {
        JsonObject t = tracks.get(id);
        return Json.obj("album_id", Json.str(t, "album_id"), "artist_id", Json.str(t, "artist_id"),
                "duration", t.get("duration").getAsFloat(), "id", id, "like", audioLikes.get(id), "name", Json.str(t, "name"),
                "open", audioOpens.get(id), "premium", Json.bool(t, false, "premium"), "timestamp", t.get("timestamp").getAsLong(),
                "visibility", "public");
    }

    /** AudioAlbumItem; the track list itself only when asked (album detail, editor's pick). */
    JsonObject album(BackendServer.Call c, String id, boolean withTracks) {
        JsonObject a = albums.get(id);
        JsonArray ids = a.getAsJsonArray("track_ids");
        double duration = 0;
        JsonArray list = new JsonArray();
        for (JsonElement t : ids) {
            duration += tracks.get(t.getAsString()).get("duration").getAsDouble();
            if (withTracks) list.add(track(t.getAsString()));
        }
        JsonObject o = Json.obj("timestamp", a.get("timestamp").getAsLong(), "visibility", "public", "name", Json.str(a, "name"),
                "id", id, "desc", Json.str(a, "desc"), "thumbnail", c.url(Json.str(a, "thumbnail")),
                "artist_id", Json.str(a, "artist_id"), "track_ids", ids.deepCopy(), "tag", a.get("tag").deepCopy(),
                "like", audioLikes.get(id), "open", audioOpens.get(id), "artist", artist(c, Json.str(a, "artist_id")),
                "number_of_tracks", ids.size(), "duration", (float) duration, "premium", Json.bool(a, false, "premium"));
        if (withTracks) o.add("tracks", list);
        return o;
    }
}
