// A stand-in for the app's backend, written from the app's callers (VideoApi, RelatedVideosApi,
// FeaturedPlaylistApi, AudioApi, the channel/search/category/profile callers), for tests and the start
// command: the seeded catalogue, filtered (category, channel, language), sorted and paged as the callers
// ask, with live counters, captions (served as WebVTT) and clips.
package backend;

import backend.BackendServer.ApiError;
import backend.BackendServer.Call;
import backend.BackendServer.Handler;
import backend.BackendServer.Raw;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

final class Catalog {
    static final int MAX_SESSIONS = 2;
    static final long SESSION_IDLE_MS = 60_000;
    private final Store s;

    Catalog(Store store) { this.s = store; }

    void register(Map<String, Handler> r) {
        r.put("get-videos-by-category", this::videosByCategory);
        r.put("get-all-videos", this::allVideos);
        r.put("get-videos-of-channel", this::channelVideos);
        r.put("get-videos-of-categories", this::categoriesVideos);
        r.put("get-channel-details", this::channelDetails);
        r.put("get-video-details", c -> BackendServer.ok(s.video(c, s.videoOrFail(c.str("video_id", "videoId")).get("id").getAsString(), true)));
        r.put("get-video-by-ids", this::videosByIds);
        r.put("get-all-related-videos", this::related);
        r.put("get-video-url", this::videoUrl);
        r.put("captions", this::captionFile);
        r.put("session", this::session);
        r.put("set-vvc", this::viewCount);
        r.put("get-featured-playlist-by-id", this::featuredPlaylist);
        r.put("get-search-results", this::search);
        r.put("search-titles", this::searchTitles);
        r.put("get-new-categories", this::newCategories);
        r.put("get-home-categories", c -> { String lan = s.lan(c); return BackendServer.ok(Json.obj("list", categoryList(c, where(s.categories, cat -> Store.inLan(cat, lan))))); });
        r.put("restricted_names.json", c -> Json.array(s.restrictedNames));
        r.put("get-app-version", c -> BackendServer.ok(Json.obj("version", s.appVersion.deepCopy())));
        r.put("get-all-albums", this::allAlbums);
        r.put("get-album-detail", c -> BackendServer.ok(s.album(c, albumId(c), true)));
        r.put("get-track-metadata", this::trackMetadata);
        r.put("get-editor-picks", this::editorPicks);
        r.put("media", this::trackStream);
    }

    // ---- videos --------------------------------------------------------------------------------

    /** Sort ids by a field the callers name (date by default; view, like, title), newest/highest first when desc. */
    private List<String> sorted(List<String> ids, String field, boolean desc) {
        Comparator<String> cmp = switch (field == null ? "" : field.toLowerCase(Locale.ROOT)) {
            case "view", "views", "view_count", "popular", "popularity" -> Comparator.comparingLong(s.views::get);
            case "like", "likes", "like_count" -> Comparator.comparingInt(id -> s.videos.get(id).get("likes").getAsInt() + s.videoLikes.getOrDefault(id, Set.of()).size());
            case "title", "name" -> Comparator.comparing(id -> Json.str(s.videos.get(id), "title"));
            default -> Comparator.comparingLong(id -> s.videos.get(id).get("time_created").getAsLong());
        };
        cmp = cmp.thenComparing(id -> id);
        List<String> out = new ArrayList<>(ids);
        out.sort(desc ? cmp.reversed() : cmp);
        return out;
    }

    private List<String> where(java.util.function.Predicate<JsonObject> p) { return where(s.videos, p); }

    private static List<String> where(Map<String, JsonObject> items, java.util.function.Predicate<JsonObject> p) {
        List<String> out = new ArrayList<>();
        items.forEach((id, v) -> { if (p.test(v)) out.add(id); });
        return out;
    }

    private JsonObject pageOfVideos(Call c, List<String> ids, String startKey, int size) {
        boolean withDesc = c.bool(false, "with_desc", "withDesc");
        return BackendServer.page(ids, startKey, size, id -> s.video(c, id, withDesc));
    }

    /** get-videos-by-category: one category ("" or "all" = every one in the language asked), featured only if asked, sorted, paged. */
    private Object videosByCategory(Call c) {
        String cat = c.str("category_id", "categoryId");
        if (cat != null && !cat.isEmpty() && !cat.equals("all") && !s.categories.containsKey(cat)) throw new ApiError(BackendServer.BAD, "category not found: " + cat);
        boolean featured = c.bool(false, "featured_video_only"), anyCat = cat == null || cat.isEmpty() || cat.equals("all");
        String lan = s.lan(c);
        List<String> ids = where(v -> (anyCat ? Store.inLan(v, lan) : cat.equals(Json.str(v, "category_id")))
                && (!featured || Json.bool(v, false, "featured")));
        String a = c.str("sort_by"), b = c.str("order_by");
        boolean aIsDir = "asc".equalsIgnoreCase(a) || "desc".equalsIgnoreCase(a); // the callers swap the two
        String field = aIsDir ? b : a, dir = aIsDir ? a : b;
        ids = sorted(ids, field, !"asc".equalsIgnoreCase(dir));
        return BackendServer.ok(pageOfVideos(c, ids, c.str("start_key"), c.num(30, "page_size")));
    }

    /** get-all-videos: one channel's, or every video in the language asked; newest first. */
    private Object allVideos(Call c) {
        String ch = c.str("channel_id", "channelId"), lan = s.lan(c);
        List<String> ids = sorted(where(v -> ch == null || ch.isEmpty() ? Store.inLan(v, lan) : ch.equals(Json.str(v, "channel_id"))), "date", true);
        return BackendServer.ok(pageOfVideos(c, ids, c.str("start_key", "next_page_token"), c.num(30, "page_size")));
    }

    private String channelId(Call c) {
        String ch = c.str("channel_id", "channelId");
        if (ch == null || !s.channels.containsKey(ch)) throw new ApiError(BackendServer.BAD, "channel not found: " + ch);
        return ch;
    }

    /** get-videos-of-channel: forward_order = oldest first. */
    private Object channelVideos(Call c) {
        String ch = channelId(c);
        List<String> ids = sorted(where(v -> ch.equals(Json.str(v, "channel_id"))), "date", !c.bool(false, "forward_order"));
        return BackendServer.ok(pageOfVideos(c, ids, c.str("start_key"), c.num(30, "page_size")));
    }

    /** get-videos-of-categories: a page of each listed category from its own start key, joined; start_keys per category. */
    private Object categoriesVideos(Call c) {
        List<String> cats = c.strs("category_id_list", "categoryIdList");
        List<String> keys = c.strs("start_keys", "startKeys");
        JsonArray list = new JsonArray(), next = new JsonArray();
        for (int i = 0; i < cats.size(); i++) {
            String cat = cats.get(i);
            List<String> ids = sorted(where(v -> cat.equals(Json.str(v, "category_id"))), "date", !c.bool(false, "forward_order"));
            JsonObject p = pageOfVideos(c, ids, i < keys.size() ? keys.get(i) : null, c.num(10, "page_size"));
            list.addAll(p.getAsJsonArray("list"));
            next.add(p.has("start_key") ? p.get("start_key").getAsString() : "");
        }
        return BackendServer.ok(Json.obj("list", list, "start_keys", next));
    }

    JsonObject channelInfo(Call c, String ch) {
        JsonObject seed = s.channels.get(ch);
        String user = c.user();
        long followers = s.follows.values().stream().filter(f -> f.contains(ch)).count();
        int count = where(v -> ch.equals(Json.str(v, "channel_id"))).size();
        JsonObject o = s.channel(c, ch);
        o.addProperty("poster_url", c.url(Json.str(seed, "poster_url")));
        o.addProperty("is_follow", user != null && s.follows.getOrDefault(user, Set.of()).contains(ch));
        o.addProperty("follower_count", seed.get("followers").getAsLong() + followers);
        o.addProperty("total_video_count", count);
        o.addProperty("file_video_count", count);
        o.addProperty("live_video_count", 0);
        return o;
    }

    private Object channelDetails(Call c) { return BackendServer.ok(channelInfo(c, channelId(c))); }

    private Object videosByIds(Call c) {
        boolean withDesc = c.bool(false, "with_desc");
        JsonArray list = new JsonArray();
        for (String id : c.strs("video_ids", "videoIds")) if (s.videos.containsKey(id)) list.add(s.video(c, id, withDesc));
        return BackendServer.ok(Json.obj("list", list));
    }

    /** get-all-related-videos: the video's language only; same category first, then same channel, then the rest; newest first within each. */
    private Object related(Call c) {
        JsonObject v = s.videoOrFail(c.str("video_id", "videoId"));
        String id = Json.str(v, "id"), cat = Json.str(v, "category_id"), ch = Json.str(v, "channel_id"), lan = Json.str(v, "lan");
        List<String> ids = new ArrayList<>();
        for (String other : sorted(where(o -> Store.inLan(o, lan)), "date", true)) if (!other.equals(id)) ids.add(other);
        ids.sort(Comparator.comparingInt(o -> cat.equals(Json.str(s.videos.get(o), "category_id")) ? 0 : ch.equals(Json.str(s.videos.get(o), "channel_id")) ? 1 : 2));
        return BackendServer.ok(pageOfVideos(c, ids, c.str("start_key"), c.num(11, "page_size")));
    }

    /**
     * get-video-url: a stream URL on this server, or none when the video has a price the caller has not paid;
     * captions keyed by the seeded language code, each {title, url} of its WebVTT file on this server.
     */
    private Object videoUrl(Call c) {
        JsonObject v = s.videoOrFail(c.str("video_id", "videoId"));
        String id = Json.str(v, "id");
        boolean locked = v.get("price").getAsDouble() > 0 && !s.purchased(c.user(), id);
        JsonObject captions = new JsonObject();
        if (v.has("subtitles")) for (Map.Entry<String, JsonElement> e : v.getAsJsonObject("subtitles").entrySet())
            captions.add(e.getKey(), Json.obj("title", Json.str(e.getValue().getAsJsonObject(), "title"), "url", c.url("captions/" + id + "." + e.getKey() + ".vtt")));
        return BackendServer.ok(Json.obj("url", locked ? "" : c.url("media/" + id + ".mp4"), "reason", locked ? "purchase required" : "",
                "preview_url", c.url("media/" + id + "-preview.mp4"), "status", locked ? "locked" : "ok",
                "captions", captions, "drmToken", ""));
    }

    /** captions/<video id>.<language code>.vtt: the seeded cues ([start s, end s, text]) as WebVTT. */
    private Object captionFile(Call c) {
        String f = c.str("file_id");
        int dot = f == null || !f.endsWith(".vtt") ? -1 : f.indexOf('.');
        boolean named = dot > 0 && dot < f.length() - 4;
        JsonObject v = named ? s.videos.get(f.substring(0, dot)) : null;
        JsonObject subs = v == null || !v.has("subtitles") ? null : v.getAsJsonObject("subtitles");
        String key = named ? f.substring(dot + 1, f.length() - 4) : null;
        if (subs == null || !subs.has(key)) return new Raw(404, "text/plain; charset=utf-8", "no such captions".getBytes(StandardCharsets.UTF_8), null);
        StringBuilder b = new StringBuilder("WEBVTT\n");
        int n = 0;
        for (JsonElement cue : subs.getAsJsonObject(key).getAsJsonArray("cues")) {
            JsonArray q = cue.getAsJsonArray();
            b.append('\n').append(++n).append('\n').append(vttTime(q.get(0).getAsDouble())).append(" --> ").append(vttTime(q.get(1).getAsDouble()))
                    .append('\n').append(q.get(2).getAsString()).append('\n');
        }
        return new Raw(200, "text/vtt; charset=utf-8", b.toString().getBytes(StandardCharsets.UTF_8), null);
    }

    private static String vttTime(double sec) {
        long ms = Math.round(sec * 1000);
        return String.format(Locale.ROOT, "%02d:%02d:%02d.%03d", ms / 3_600_000, ms / 60_000 % 60, ms / 1000 % 60, ms % 1000);
    }

    /** session: keeps a playing session alive; a signed-in user may hold MAX_SESSIONS at once. */
    private Object session(Call c) {
        long now = System.currentTimeMillis();
        s.sessions.entrySet().removeIf(e -> now - e.getValue()[0] > SESSION_IDLE_MS);
        s.sessionUser.keySet().retainAll(s.sessions.keySet());
        String owner = c.user() == null ? "guest" : c.user(), sid = c.str("session_id", "sessionId");
        if (sid != null && s.sessions.containsKey(sid) && owner.equals(s.sessionUser.get(sid))) {
            s.sessions.get(sid)[0] = now;
            return BackendServer.ok(Json.obj("status", "ok", "session_id", sid));
        }
        long open = s.sessionUser.values().stream().filter(owner::equals).count();
        if (!owner.equals("guest") && open >= MAX_SESSIONS) return BackendServer.ok(Json.obj("status", "limit", "session_id", ""));
        sid = s.nextId("s");
        s.sessions.put(sid, new long[] {now});
        s.sessionUser.put(sid, owner);
        return BackendServer.ok(Json.obj("status", "ok", "session_id", sid));
    }

    private Object viewCount(Call c) {
        String id = Json.str(s.videoOrFail(c.str("video_id", "videoId")), "id");
        s.views.merge(id, 1L, Long::sum);
        return BackendServer.ok(null);
    }

    /** get-featured-playlist-by-id (no token): by id, or the first one holding video_id. */
    private Object featuredPlaylist(Call c) {
        String id = c.str("id"), vid = c.str("video_id");
        JsonObject fp = id == null || id.isEmpty() ? null : s.featured.get(id);
        if (fp == null && (id == null || id.isEmpty()) && vid != null)
            fp = s.featured.values().stream().filter(f -> Json.strs(f, "video_ids").contains(vid)).findFirst().orElse(null);
        if (fp == null) throw new ApiError(BackendServer.BAD, "featured playlist not found");
        JsonArray videos = new JsonArray();
        for (String v : Json.strs(fp, "video_ids")) if (s.videos.containsKey(v)) videos.add(s.video(c, v, false));
        return BackendServer.ok(Json.obj("id", Json.str(fp, "id"), "title", Json.str(fp, "title"), "description", Json.str(fp, "description"),
                "video_ids", fp.get("video_ids").deepCopy(), "category_ids", fp.get("category_ids").deepCopy(),
                "poster_url", c.url(Json.str(fp, "poster_url")), "time_created", fp.get("time_created").getAsLong(),
                "videos", videos, "visibility", "public", "sort_by", Json.obj("field", "manual", "desc", false)));
    }

    // ---- search and categories -----------------------------------------------------------------

    /** get-search-results: case-insensitive match on titles of the language asked (search_all: also desc, channel, category); page_offset is an item offset. */
    private Object search(Call c) {
        String q = c.str("search_text", "searchText"), lan = s.lan(c);
        String text = q == null ? "" : q.trim().toLowerCase(Locale.ROOT);
        boolean all = c.bool(false, "search_all"), channelsOnly = "channel".equalsIgnoreCase(c.str("search_type"));
        List<String> ids = sorted(where(v -> {
            String ch = Json.str(s.channels.get(Json.str(v, "channel_id")), "name"), cat = Json.str(s.categories.get(Json.str(v, "category_id")), "name");
            String hay = channelsOnly ? ch : all ? String.join("\n", Json.str(v, "title"), Json.str(v, "desc"), ch, cat) : Json.str(v, "title");
            return !text.isEmpty() && Store.inLan(v, lan) && hay.toLowerCase(Locale.ROOT).contains(text);
        }), "view", true);
        int from = Math.max(0, c.num(0, "page_offset")), size = c.num(0, "page_size");
        int to = size > 0 ? Math.min(ids.size(), from + size) : ids.size();
        JsonArray videos = new JsonArray();
        boolean idOnly = c.bool(false, "id_only");
        for (String id : ids.subList(Math.min(from, to), to)) videos.add(idOnly ? Json.obj("id", id) : s.video(c, id, true));
        JsonArray list = new JsonArray();
        list.add(Json.obj("videos", videos));
        return BackendServer.ok(Json.obj("total", ids.size(), "list", list));
    }

    /** The per-language title columns of the app's search_titles table. */
    static final String[] TITLE_LANGUAGES = {"en-US", "zh-CN", "zh-TW", "vi-VN"};

    /** search-titles: every title, most viewed first, under the language column(s) whose lists show it ("" elsewhere). */
    private Object searchTitles(Call c) {
        JsonArray list = new JsonArray();
        for (String id : sorted(new ArrayList<>(s.videos.keySet()), "view", true)) {
            JsonObject v = s.videos.get(id), o = Json.obj("id", id, "slug", Json.str(s.video(c, id, false), "slug"), "title", Json.str(v, "title"));
            for (String l : TITLE_LANGUAGES) o.addProperty(l, Store.inLan(v, s.resolveLan(l)) ? Json.str(v, "title") : "");
            list.add(o);
        }
        return BackendServer.ok(Json.obj("list", list));
    }

    private JsonArray categoryList(Call c, Iterable<String> ids) {
        JsonArray a = new JsonArray();
        for (String id : ids) if (s.categories.containsKey(id)) a.add(s.category(c, id));
        return a;
    }

    /** get-new-categories: the category groups of the language asked, each with its subcategories. */
    private Object newCategories(Call c) {
        JsonArray groups = new JsonArray();
        String lan = s.lan(c);
        for (JsonObject g : s.categoryGroups) if (Store.inLan(g, lan))
            groups.add(Json.obj("id", Json.str(g, "id"), "name", Json.str(g, "name"), "subcategories", categoryList(c, Json.strs(g, "subcategories"))));
        return BackendServer.ok(groups);
    }

    // ---- audio ---------------------------------------------------------------------------------

    private String albumId(Call c) {
        String id = c.str("id", "album_id");
        if (id == null || !s.albums.containsKey(id)) throw new ApiError(BackendServer.BAD, "album not found: " + id);
        return id;
    }

    private List<String> newestAlbums() {
        List<String> ids = new ArrayList<>(s.albums.keySet());
        ids.sort(Comparator.comparingLong((String id) -> s.albums.get(id).get("timestamp").getAsLong()).reversed().thenComparing(id -> id));
        return ids;
    }

    /** get-all-albums ?page_size&start_key: newest first; count is the total. */
    private Object allAlbums(Call c) {
        List<String> ids = newestAlbums();
        JsonObject d = BackendServer.page(ids, c.str("start_key"), c.num(20, "page_size"), id -> s.album(c, id, false));
        d.addProperty("count", ids.size());
        if (!d.has("start_key")) d.addProperty("start_key", ""); // the album list ends on an empty key, as the comments do
        return BackendServer.ok(d);
    }

    /** get-track-metadata ?id: premium tracks play for members only; never a DRM token. */
    private Object trackMetadata(Call c) {
        String id = c.str("id", "track_id");
        JsonObject t = id == null ? null : s.tracks.get(id);
        if (t == null) throw new ApiError(BackendServer.BAD, "track not found: " + id);
        boolean playable = !Json.bool(t, false, "premium") || s.member(c.user());
        return BackendServer.ok(Json.obj("type", "hls", "drmToken", "", "playable", playable, "url", playable ? c.url("media/" + id + ".m3u8") : ""));
    }

    /**
     * media/<track>.m3u8, the URL get-track-metadata answers: an HLS playlist of one segment, media/<track>.aac, which
     * is silence as long as the track's duration (AAC frames in ADTS, as the videos' CLIP), so that a player runs it.
     */
    private Object trackStream(Call c) {
        String file = c.str("file_id"), id = file.substring(0, Math.max(0, file.lastIndexOf('.')));
        JsonObject t = s.tracks.get(id);
        if (t == null) return new Raw(404, "text/plain; charset=utf-8", new byte[0], null);
        double seconds = t.get("duration").getAsDouble();
        if (file.endsWith(".aac")) return new Raw(200, "audio/aac", BackendServer.silentClip(seconds), null);
        String playlist = "#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-PLAYLIST-TYPE:VOD\n#EXT-X-TARGETDURATION:" + (int) Math.ceil(seconds)
                + "\n#EXTINF:" + seconds + ",\n" + id + ".aac\n#EXT-X-ENDLIST\n";
        return new Raw(200, "application/vnd.apple.mpegurl", playlist.getBytes(StandardCharsets.UTF_8), null);
    }

    /** get-editor-picks ?start_key: the picked album (with tracks) and a page of picked tracks, each with its album. */
    private Object editorPicks(Call c) {
        String album = newestAlbums().stream().filter(id -> Json.bool(s.albums.get(id), false, "editor_pick")).findFirst().orElse(null);
        List<String> picks = new ArrayList<>();
        s.tracks.forEach((id, t) -> { if (Json.bool(t, false, "editor_pick")) picks.add(id); });
        JsonObject p = BackendServer.page(picks, c.str("start_key"), 10, id -> { JsonObject t = s.track(id); t.add("album", s.album(c, Json.str(t, "album_id"), false)); return t; });
        JsonObject d = Json.obj("album", album == null ? null : s.album(c, album, true), "tracks", p.get("list"));
        if (p.has("start_key")) d.add("start_key", p.get("start_key"));
        return BackendServer.ok(d);
    }
}
