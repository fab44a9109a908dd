// A stand-in for the app's backend, written from the app's callers (CommentApi, PlaylistApi, ContentApi,
// VideoApi likes/history, OrderApi, PaymentApi (Play purchases, redeem codes), UserActivityApi, the
// channel-follow and profile callers), for tests and the start command: everything a signed-in user owns,
// kept in memory per user.
package backend;

import backend.BackendServer.ApiError;
import backend.BackendServer.Call;
import backend.BackendServer.Handler;
import backend.BackendServer.Raw;
import backend.Store.Comment;
import backend.Store.Order;
import backend.Store.Playlist;
import backend.Store.User;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

final class Library {
    private final Store s;
    private final Catalog catalog;
    private final Map<String, String> usedPurchaseTokens = new HashMap<>(); // Play purchase token -> user
    private final Map<String, String[]> vodTokens = new HashMap<>();         // upload token -> {user, mime}

    Library(Store store, Catalog catalog) { this.s = store; this.catalog = catalog; }

    void register(Map<String, Handler> r) {
        r.put("set-like-video", this::likeVideo);
        r.put("set-save-video", this::saveVideo);
        r.put("get-saved-video-list", this::savedList);
        r.put("put-watch-history", this::putHistory);
        r.put("get-watch-history", this::history);
        r.put("get-purchased-products", this::purchased);
        r.put("add-comment", this::addComment);
        r.put("set-like-comment", this::likeComment);
        r.put("get-comments-by-video-id", c -> comments(c, Json.str(s.videoOrFail(c.str("video_id")), "id"), ""));
        r.put("get-comments-by-parent-id", c -> comments(c, null, comment(c.str("comment_parent_id")).id));
        r.put("del-comment", this::deleteComment);
        r.put("add-playlist", this::addPlaylist);
        r.put("get-playlist-list", this::playlists);
        r.put("get-playlist-detail", this::playlistDetail);
        r.put("add-video-to-playlist", this::addToPlaylist);
        r.put("del-video-from-playlist", this::removeFromPlaylist);
        r.put("set-playlist", this::setPlaylist);
        r.put("del-playlist", c -> { s.playlists.remove(playlist(c).id); return BackendServer.ok(null); });
        r.put("put-shopping-cart", this::putCart);
        r.put("get-shopping-cart", this::cart);
        r.put("post-order-intent", this::orderIntent);
        r.put("checkout", this::checkout);
        r.put("order-confirmation", c -> page(200, "Order " + c.str("order_id") + " confirmed."));
        r.put("makepayment", this::makePayment);
        r.put("verify-google-play-purchase", this::verifyPlayPurchase);
        r.put("follow-channel", c -> follow(c, true));
        r.put("unfollow-channel", c -> follow(c, false));
        r.put("get-followed-channels", this::followedChannels);
        r.put("set-user-activity", this::setActivity);
        r.put("get-user-activities", this::activities);
        r.put("get-user-profile", this::profile);
        r.put("update-user-profile", this::updateProfile);
        r.put("set-preferred-lan", this::setLanguage);
        r.put("get-vod-token", this::vodToken);
        r.put("upload", this::upload);
        r.put("files", this::file);
    }

    // ---- likes, saved, history, purchases ------------------------------------------------------

    private Object likeVideo(Call c) {
        String user = c.user(), id = Json.str(s.videoOrFail(c.str("video_id")), "id");
        Set<String> likes = s.videoLikes.computeIfAbsent(id, k -> new LinkedHashSet<>());
        if (user == null) { // a guest's like counts anonymously (the app keeps it on the device); only an account's can be taken back
            if (!c.bool(true, "is_like")) throw new BackendServer.Unauthorized("sign-in required");
            likes.add("guest:" + UUID.randomUUID());
        } else if (c.bool(true, "is_like")) likes.add(user); else likes.remove(user);
        return BackendServer.ok(null);
    }

    private Object saveVideo(Call c) {
        String user = c.need(), id = Json.str(s.videoOrFail(c.str("video_id", "videoId")), "id");
        LinkedHashMap<String, Long> mine = s.saved.computeIfAbsent(user, k -> new LinkedHashMap<>());
        if (c.bool(true, "is_saved", "is_save", "is_bookmarked", "isBookmarked")) mine.putIfAbsent(id, System.currentTimeMillis());
        else mine.remove(id);
        return BackendServer.ok(null);
    }

    /** get-saved-video-list: newest saved first, oldest first when forward. */
    private Object savedList(Call c) {
        List<String> ids = new ArrayList<>(s.saved.getOrDefault(c.need(), new LinkedHashMap<>()).keySet());
        if (!c.bool(false, "forward")) java.util.Collections.reverse(ids);
        boolean withDesc = c.bool(false, "with_desc");
        return BackendServer.ok(BackendServer.page(ids, c.str("start_key"), c.num(20, "page_size"), id -> s.video(c, id, withDesc)));
    }

    private Object putHistory(Call c) {
        String user = c.need(), id = Json.str(s.videoOrFail(c.str("video_id")), "id");
        LinkedHashMap<String, double[]> mine = s.history.computeIfAbsent(user, k -> new LinkedHashMap<>());
        mine.remove(id); // most recent last
        mine.put(id, new double[] {Json.dbl(c.body, 0, "position_sec"), System.currentTimeMillis()});
        if (c.bool(false, "inc_watch_count")) s.views.merge(id, 1L, Long::sum);
        return BackendServer.ok(null);
    }

    /** get-watch-history: {position, timestamp, video_id}, most recent first. */
    private Object history(Call c) {
        List<Map.Entry<String, double[]>> rows = new ArrayList<>(s.history.getOrDefault(c.need(), new LinkedHashMap<>()).entrySet());
        java.util.Collections.reverse(rows);
        return BackendServer.ok(BackendServer.page(rows, c.str("start_key"), c.num(20, "page_size"),
                e -> Json.obj("position", (float) e.getValue()[0], "timestamp", (long) e.getValue()[1], "video_id", e.getKey())));
    }

    /** get-purchased-products: the bought videos, each with the fields asked for (id always). */
    private Object purchased(Call c) {
        List<String> ids = new ArrayList<>(s.purchases.getOrDefault(c.need(), new LinkedHashMap<>()).keySet());
        List<String> fields = c.strs("fields");
        return BackendServer.ok(BackendServer.page(ids, c.str("start_key"), c.num(20, "page_size"), id -> {
            JsonObject full = s.video(c, id, true), o = Json.obj("id", id);
            for (String f : fields) if (full.has(f)) o.add(f, full.get(f));
            return o;
        }));
    }

    // ---- comments ------------------------------------------------------------------------------

    private Comment comment(String id) {
        Comment cm = id == null ? null : s.comments.get(id);
        if (cm == null) throw new ApiError(BackendServer.BAD, "comment not found: " + id);
        return cm;
    }

    private JsonObject userView(Call c, String id) {
        User u = s.userOf(id);
        return Json.obj("id", id, "name", u == null ? id : u.name, "avatar", u == null ? "" : c.url(u.avatar));
    }

    private JsonObject commentView(Call c, Comment cm) {
        String me = c.user();
        long replies = s.comments.values().stream().filter(x -> cm.id.equals(x.parentId)).count();
        return Json.obj("user", userView(c, cm.userId), "comment_id", cm.id, "content", cm.content, "created_at", cm.createdAt,
                "parent_id", cm.parentId, "status", cm.status, "total_reply", replies, "liked_by_owner", false, "replied_by_owner", false,
                "like_count", cm.likes.size(), "liked_by_me", me != null && cm.likes.contains(me), "video_id", cm.videoId,
                "reply_user", cm.replyUserId == null ? null : userView(c, cm.replyUserId));
    }

    /** Comments of a video (top level) or replies of a parent; sort_by hot/like = most liked, oldest = ascending, else newest. */
    private Object comments(Call c, String videoId, String parentId) {
        List<Comment> list = new ArrayList<>();
        for (Comment cm : s.comments.values())
            if (parentId.equals(cm.parentId) && (videoId == null || videoId.equals(cm.videoId))) list.add(cm);
        String sort = c.str("sort_by") == null ? "" : c.str("sort_by").toLowerCase(Locale.ROOT);
        Comparator<Comment> byTime = Comparator.comparingLong((Comment x) -> x.createdAt).thenComparing(x -> x.id);
        list.sort(sort.contains("hot") || sort.contains("like") || sort.contains("pop")
                ? Comparator.comparingInt((Comment x) -> x.likes.size()).reversed().thenComparing(byTime.reversed())
                : sort.contains("old") || sort.contains("asc") ? byTime : byTime.reversed());
        JsonObject d = BackendServer.page(list, c.str("start_key"), c.num(20, "page_size"), cm -> commentView(c, cm));
        d.addProperty("total", list.size());
        if (!d.has("start_key")) d.addProperty("start_key", ""); // the comment lists end on an empty key
        return BackendServer.ok(d);
    }

    private Object addComment(Call c) {
        String user = c.need(), content = c.str("content");
        if (content == null || content.isBlank()) throw new ApiError(BackendServer.BAD, "comment is empty");
        if (content.length() > 2000) throw new ApiError(BackendServer.BAD, "comment is too long");
        String parent = c.str("comment_parent_id"), videoId = c.str("video_id");
        Comment cm = new Comment();
        if (parent != null && !parent.isEmpty()) {
            Comment p = comment(parent);
            cm.parentId = p.parentId.isEmpty() ? p.id : p.parentId; // replies hang under the top-level comment
            videoId = p.videoId;
        } else cm.parentId = "";
        cm.videoId = Json.str(s.videoOrFail(videoId), "id");
        String reply = c.str("reply_user_id");
        cm.replyUserId = reply != null && s.users.containsKey(reply) ? reply : null;
        cm.id = s.nextId("c");
        cm.userId = user;
        cm.content = content.trim();
        cm.createdAt = System.currentTimeMillis();
        s.comments.put(cm.id, cm);
        return BackendServer.ok(commentView(c, cm));
    }

    private Object likeComment(Call c) {
        String user = c.need();
        Comment cm = comment(c.str("comment_id"));
        if (c.bool(true, "is_like")) cm.likes.add(user); else cm.likes.remove(user);
        return BackendServer.ok(Json.obj("comment_id", cm.id, "like_count", cm.likes.size()));
    }

    /** del-comment: the author only; its replies go with it. */
    private Object deleteComment(Call c) {
        String user = c.need();
        Comment cm = comment(c.str("comment_id"));
        if (!cm.userId.equals(user)) throw new ApiError(BackendServer.BAD, "only the author can delete a comment");
        s.comments.values().removeIf(x -> x.id.equals(cm.id) || x.parentId.equals(cm.id));
        return BackendServer.ok(Json.obj("comment_id", cm.id));
    }

    // ---- playlists -----------------------------------------------------------------------------

    private Playlist playlist(Call c) {
        String user = c.need(), id = c.str("playlist_id");
        Playlist p = id == null ? null : s.playlists.get(id);
        if (p == null || !p.owner.equals(user)) throw new ApiError(BackendServer.BAD, "playlist not found: " + id);
        return p;
    }

    private String checkName(String name) {
        if (name == null || name.isBlank()) throw new ApiError(BackendServer.BAD, "playlist name is empty");
        if (name.trim().length() > 100) throw new ApiError(BackendServer.BAD, "playlist name is too long");
        if (s.restrictedNames.stream().anyMatch(n -> n.equalsIgnoreCase(name.trim()))) throw new ApiError(BackendServer.BAD, "playlist name is reserved");
        return name.trim();
    }

    /** The playlist's video ids in its sort order: time_added, title, date (video's own) or manual ("id": the order set last). */
    private List<String> ordered(Playlist p, String field, boolean desc) {
        List<String> ids = new ArrayList<>(p.videos.keySet());
        Comparator<String> cmp = switch (field == null ? "" : field.toLowerCase(Locale.ROOT)) {
            case "manual", "custom", "id" -> null;
            case "title", "name" -> Comparator.comparing(id -> Json.str(s.videos.get(id), "title"));
            case "date", "time_created", "created" -> Comparator.comparingLong(id -> s.videos.get(id).get("time_created").getAsLong());
            default -> Comparator.comparingLong(p.videos::get);
        };
        if (cmp != null) ids.sort(desc ? cmp.reversed() : cmp);
        return ids;
    }

    private JsonObject playlistView(Call c, Playlist p) {
        List<String> ids = ordered(p, p.sortField, p.sortDesc);
        return Json.obj("playlist_id", p.id, "playlist_name", p.name, "video_ids", Json.array(ids),
                "thumbnail", ids.isEmpty() ? null : c.url("images/" + ids.get(0) + ".jpg"), "time_created", p.created,
                "last_updated", p.updated, "visibility", "private", "sort_by", Json.obj("field", p.sortField, "desc", p.sortDesc));
    }

    private Object addPlaylist(Call c) {
        Playlist p = new Playlist();
        p.owner = c.need();
        p.name = checkName(c.str("playlist_name"));
        p.id = "pl-" + UUID.randomUUID().toString().substring(0, 8);
        p.created = p.updated = System.currentTimeMillis();
        s.playlists.put(p.id, p);
        return BackendServer.ok(Json.obj("playlist_id", p.id));
    }

    /** get-playlist-list: the caller's playlists, newest first. */
    private Object playlists(Call c) {
        String user = c.need();
        List<Playlist> mine = new ArrayList<>();
        for (Playlist p : s.playlists.values()) if (p.owner.equals(user)) mine.add(0, p);
        JsonObject d = BackendServer.page(mine, c.str("start_key"), c.num(20, "page_size"), p -> playlistView(c, p));
        d.add("playlists", d.remove("list"));
        d.addProperty("count", mine.size());
        return BackendServer.ok(d);
    }

    private Object playlistDetail(Call c) {
        Playlist p = playlist(c);
        String sort = c.str("sort_by");
        List<String> ids = sort == null || sort.isEmpty() ? ordered(p, p.sortField, p.sortDesc) : ordered(p, sort, !"title".equalsIgnoreCase(sort));
        JsonObject d = playlistView(c, p);
        JsonObject pg = BackendServer.page(ids, c.str("start_key"), c.num(1000, "page_size"), id -> {
            JsonObject v = s.video(c, id, false);
            v.addProperty("time_added", p.videos.get(id));
            return v;
        });
        d.add("list", pg.get("list"));
        if (pg.has("start_key")) d.add("start_key", pg.get("start_key"));
        return BackendServer.ok(d);
    }

    private Object addToPlaylist(Call c) {
        Playlist p = playlist(c);
        String id = Json.str(s.videoOrFail(c.str("video_id")), "id");
        p.videos.putIfAbsent(id, System.currentTimeMillis());
        p.updated = System.currentTimeMillis();
        return BackendServer.ok(null);
    }

    private Object removeFromPlaylist(Call c) {
        Playlist p = playlist(c);
        List<String> ids = c.strs("video_ids");
        if (c.str("video_id") != null) ids.add(c.str("video_id"));
        ids.forEach(p.videos::remove);
        p.updated = System.currentTimeMillis();
        return BackendServer.ok(null);
    }

    /** set-playlist: rename, replace/reorder the videos (kept ones keep their time added), set the sort. */
    private Object setPlaylist(Call c) {
        Playlist p = playlist(c);
        if (c.str("playlist_name") != null) p.name = checkName(c.str("playlist_name"));
        if (c.body.has("video_ids") && c.body.get("video_ids").isJsonArray()) {
            LinkedHashMap<String, Long> next = new LinkedHashMap<>();
            long now = System.currentTimeMillis();
            for (String id : c.strs("video_ids")) next.put(Json.str(s.videoOrFail(id), "id"), p.videos.getOrDefault(id, now));
            p.videos.clear();
            p.videos.putAll(next);
        }
        if (c.body.has("sort_by") && c.body.get("sort_by").isJsonObject()) {
            JsonObject sb = c.body.getAsJsonObject("sort_by");
            if (Json.str(sb, "field") != null) p.sortField = Json.str(sb, "field");
            p.sortDesc = Json.bool(sb, p.sortDesc, "desc");
        }
        p.updated = System.currentTimeMillis();
        return BackendServer.ok(null);
    }

    // ---- cart, orders, payments ----------------------------------------------------------------

    private List<String> videoIds(Call c, String... keys) {
        List<String> ids = new ArrayList<>();
        for (String id : c.strs(keys)) if (!ids.contains(id)) ids.add(Json.str(s.videoOrFail(id), "id"));
        return ids;
    }

    /** put-shopping-cart: the cart becomes the items sent (video ids). */
    private Object putCart(Call c) {
        s.carts.put(c.need(), videoIds(c, "items"));
        return BackendServer.ok(null);
    }

    private Object cart(Call c) {
        JsonArray list = new JsonArray();
        for (String id : s.carts.getOrDefault(c.need(), List.of())) list.add(s.video(c, id, false));
        return BackendServer.ok(Json.obj("list", list));
    }

    /** post-order-intent: an order for the unpaid items (the cart if none sent); intent = its checkout page, "" if all bought. */
    private Object orderIntent(Call c) {
        String user = c.need();
        List<String> ids = videoIds(c, "items");
        if (ids.isEmpty()) ids = new ArrayList<>(s.carts.getOrDefault(user, List.of()));
        ids.removeIf(id -> s.purchased(user, id));
        if (ids.isEmpty()) return BackendServer.ok(Json.obj("intent", ""));
        Order o = new Order();
        o.id = UUID.randomUUID().toString();
        o.user = user;
        o.items = ids;
        s.orders.put(o.id, o);
        return BackendServer.ok(Json.obj("intent", c.url("checkout?order_id=" + o.id)));
    }

    /** checkout (the payment page the app's web view opens): pays the order, then goes to order-confirmation. */
    private Object checkout(Call c) {
        Order o = s.orders.get(c.str("order_id"));
        if (o == null) return page(404, "No such order.");
        if (!o.paid) {
            o.paid = true;
            for (String id : o.items) s.purchases.computeIfAbsent(o.user, k -> new LinkedHashMap<>()).putIfAbsent(id, System.currentTimeMillis());
            s.carts.getOrDefault(o.user, new ArrayList<>()).removeAll(o.items);
        }
        return new Raw(302, "text/html; charset=utf-8", new byte[0], c.url("order-confirmation?order_id=" + o.id));
    }

    private static Raw page(int status, String text) {
        return new Raw(status, "text/html; charset=utf-8", ("<html><body><p>" + text + "</p></body></html>").getBytes(StandardCharsets.UTF_8), null);
    }

    private void grant(String user, String product, String ref) {
        if (s.videos.containsKey(product)) {
            s.purchases.computeIfAbsent(user, k -> new LinkedHashMap<>()).putIfAbsent(product, System.currentTimeMillis());
            return;
        }
        boolean yearly = product.toLowerCase(Locale.ROOT).contains("year");
        subscribe(user, yearly ? "yearly" : "monthly", yearly ? 365 : 30, ref);
    }

    /** A membership from now, of a plan type the app reads ("monthly" / "yearly"). */
    private void subscribe(String user, String type, long days, String ref) {
        long now = System.currentTimeMillis();
        s.userOf(user).subscription = Json.obj("start", now, "stripe_sub_id", ref, "canceled", false, "end", now + days * 86_400_000L,
                "type", type, "scheduled_stripe_sub_id", "", "scheduled_type", "", "frontend_sub_status", "active");
    }

    /**
     * makepayment, the landing page's redeem box (items = one item: type 5 and the code typed): a seeded redeem
     * code gives its membership, once per user and up to its max_uses; anything else is a wrong code.
     */
    private Object makePayment(Call c) {
        String user = c.need();
        List<String> values = new ArrayList<>();
        collect(c.body.get("items"), values);
        values.remove("5"); // the item type the app sends with a code
        String code = values.isEmpty() ? "" : values.get(0).trim().toUpperCase(Locale.ROOT);
        JsonObject rc = s.redeemCodes.get(code);
        Set<String> users = rc == null ? Set.of() : s.redeemed.computeIfAbsent(code, k -> new LinkedHashSet<>());
        if (rc == null || users.contains(user) || users.size() >= Json.num(rc, 1, "max_uses")) throw new ApiError(BackendServer.BAD, "wrong code");
        users.add(user);
        subscribe(user, Json.str(rc, "type"), Json.num(rc, 30, "days"), "");
        return BackendServer.ok(null);
    }

    private static void collect(JsonElement e, List<String> out) {
        if (e == null || e.isJsonNull()) return;
        if (e.isJsonPrimitive()) out.add(e.getAsString());
        else if (e.isJsonArray()) e.getAsJsonArray().forEach(x -> collect(x, out));
        else e.getAsJsonObject().entrySet().forEach(x -> collect(x.getValue(), out));
    }

    /** verify-google-play-purchase: a Play purchase (originalJson) in the purchased state, its token not used by another user. */
    private Object verifyPlayPurchase(Call c) {
        String user = c.need(), token = c.str("purchaseToken", "purchase_token");
        List<String> products = c.strs("productId", "productIds");
        String owner = token == null ? null : usedPurchaseTokens.get(token);
        if (token == null || token.isEmpty() || products.isEmpty() || c.num(0, "purchaseState") != 0 || (owner != null && !owner.equals(user)))
            throw new ApiError(BackendServer.PURCHASE, "purchase verification failed");
        usedPurchaseTokens.put(token, user);
        for (String p : products) grant(user, p, "gpb_" + (Json.str(c.body, "orderId") == null ? token : Json.str(c.body, "orderId")));
        return BackendServer.ok(null);
    }

    // ---- follows and activities ----------------------------------------------------------------

    private Object follow(Call c, boolean on) {
        String user = c.need(), ch = c.str("channel_id");
        if (ch == null || !s.channels.containsKey(ch)) throw new ApiError(BackendServer.BAD, "channel not found: " + ch);
        Set<String> mine = s.follows.computeIfAbsent(user, k -> new LinkedHashSet<>());
        if (on) mine.add(ch); else mine.remove(ch);
        JsonObject out = BackendServer.envelope(BackendServer.OK, "", null);
        out.addProperty("data", on ? "followed" : "unfollowed");
        return out;
    }

    private Object followedChannels(Call c) {
        JsonArray list = new JsonArray();
        for (String ch : s.follows.getOrDefault(c.need(), Set.of())) list.add(catalog.channelInfo(c, ch));
        return BackendServer.ok(Json.obj("list", list));
    }

    private boolean targetExists(Call c, String type, String id) {
        return switch (type) {
            case "album" -> s.albums.containsKey(id);
            case "track" -> s.tracks.containsKey(id);
            case "artist" -> s.artists.containsKey(id);
            case "playlist" -> s.featured.containsKey(id) || s.playlists.containsKey(id);
            default -> false;
        };
    }

    /** set-user-activity: like / dislike (un-like) / follow / unfollow / open on an album, track, artist or playlist. */
    private Object setActivity(Call c) {
        String user = c.user(), type = c.str("target_type"), id = c.str("target_id"), act = c.str("type");
        if (type == null || id == null || !targetExists(c, type, id)) throw new ApiError(BackendServer.BAD, "unknown target " + type + " " + id);
        switch (act == null ? "" : act) {
            case "like" -> { if (user == null || s.activity(s.liked, user, type).add(id)) s.audioLikes.merge(id, 1L, Long::sum); }
            case "dislike" -> { if (user != null && s.activity(s.liked, user, type).remove(id)) s.audioLikes.merge(id, -1L, Long::sum); }
            case "follow" -> { if (user != null) s.activity(s.followed, user, type).add(id); }
            case "unfollow" -> { if (user != null) s.activity(s.followed, user, type).remove(id); }
            case "open" -> s.audioOpens.merge(id, 1L, Long::sum);
            default -> throw new ApiError(BackendServer.BAD, "unknown activity " + act);
        }
        return BackendServer.ok(Json.obj("target_type", type, "target_id", id, "like", s.audioLikes.getOrDefault(id, 0L), "open", s.audioOpens.getOrDefault(id, 0L)));
    }

    private JsonObject activityView(Map<String, Map<String, Set<String>>> m, String user) {
        JsonObject o = new JsonObject();
        for (String type : new String[] {"album", "artist", "playlist", "track"})
            o.add(type, Json.array(user == null ? List.of() : new ArrayList<>(s.activity(m, user, type))));
        return o;
    }

    private Object activities(Call c) {
        String user = c.user();
        return BackendServer.ok(Json.obj("followed", activityView(s.followed, user), "liked", activityView(s.liked, user)));
    }

    // ---- profile, language, uploads ------------------------------------------------------------

    private JsonObject profileView(Call c, User u) {
        return Json.obj("user_profile", Json.obj("user_name", u.name, "followed_count", 0,
                "following_count", s.follows.getOrDefault(u.id, Set.of()).size(), "user_id", u.id, "email", u.email, "phone", u.phone,
                "user_avatar", c.url(u.avatar), "about", u.about, "personalized_signature", u.signature,
                "subscription", u.subscription == null ? null : u.subscription.deepCopy(), "pref_lang", u.prefLang));
    }

    private Object profile(Call c) {
        String id = c.str("userid", "userId", "user_id");
        User u = s.userOf(id == null || id.isEmpty() ? c.need() : id);
        if (u == null || !u.verified) throw new ApiError(BackendServer.BAD, "user not found: " + id);
        if (u.closed != 0) throw new ApiError(u.closed, "account closed");
        return BackendServer.ok(profileView(c, u));
    }

    private Object updateProfile(Call c) {
        User u = s.userOf(c.need());
        if (c.str("user_name") != null) {
            if (c.str("user_name").isBlank()) throw new ApiError(BackendServer.BAD, "user name is empty");
            u.name = c.str("user_name").trim();
        }
        if (c.str("user_avatar") != null) u.avatar = c.str("user_avatar");
        if (c.str("about") != null) u.about = c.str("about");
        if (c.str("personalized_signature") != null) u.signature = c.str("personalized_signature");
        if (c.str("phone") != null) u.phone = c.str("phone");
        if (c.str("pref_lang") != null) u.prefLang = c.str("pref_lang");
        for (String k : new String[] {"growthbookId", "growthbook_id", "deviceId", "device_id", "customAttributes", "custom_attributes"})
            if (c.body.has(k)) u.custom.add(k, c.body.get(k).deepCopy());
        return BackendServer.ok(profileView(c, u));
    }

    private Object setLanguage(Call c) {
        String lan = c.str("lan", "language");
        if (lan == null || lan.isBlank()) throw new ApiError(BackendServer.BAD, "lan required");
        if (c.user() != null) s.userOf(c.user()).prefLang = lan;
        return BackendServer.ok(null);
    }

    /** get-vod-token: a one-time upload token and this server's upload URL. */
    private Object vodToken(Call c) {
        String user = c.need(), token = UUID.randomUUID().toString();
        String mime = c.str("mime_type", "mimeType", "file_type");
        vodTokens.put(token, new String[] {user, mime == null ? "application/octet-stream" : mime});
        return BackendServer.ok(Json.obj("token", token, "uploadUrl", c.url("upload"), "sizes", "low,medium,original"));
    }

    /** upload (Authorization: Bearer <vod token>, multipart part "file"): keeps the file, answers its URLs. */
    private Object upload(Call c) {
        String a = c.authorization == null ? "" : c.authorization.replaceFirst("(?i)^Bearer\\s+", "").trim();
        String[] t = vodTokens.remove(a);
        if (t == null) throw new BackendServer.Unauthorized("unknown upload token");
        byte[] bytes = c.raw;
        String type = t[1];
        if (c.contentType != null && c.contentType.startsWith("multipart/") && c.contentType.contains("boundary=")) {
            String boundary = "--" + c.contentType.substring(c.contentType.indexOf("boundary=") + 9).replace("\"", "").split(";")[0];
            String text = new String(c.raw, StandardCharsets.ISO_8859_1);
            int part = text.indexOf("name=\"file\"");
            if (part < 0) throw new ApiError(BackendServer.BAD, "no file part");
            int head = text.indexOf("\r\n\r\n", part), end = text.indexOf("\r\n" + boundary, head);
            String headers = text.substring(part, head);
            int ct = headers.toLowerCase(Locale.ROOT).indexOf("content-type:");
            if (ct >= 0) type = headers.substring(ct + 13).split("\r\n")[0].trim();
            bytes = text.substring(head + 4, end < 0 ? text.length() : end).getBytes(StandardCharsets.ISO_8859_1);
        }
        String id = UUID.randomUUID().toString();
        s.files.put(id, bytes);
        s.fileTypes.put(id, type);
        // One file under the sizes the app picks from (low, medium, original): files/<size>.<id>
        JsonArray urls = new JsonArray();
        for (String size : new String[] {"240", "480", "origin"}) urls.add(c.url("files/" + size + "." + id));
        return Json.obj("body", Json.obj("image_url", urls));
    }

    private Object file(Call c) {
        String id = c.str("file_id");
        id = id == null ? null : id.substring(id.indexOf('.') + 1); // files/<size>.<id>: every size is the one file
        byte[] b = s.files.get(id);
        return b == null ? page(404, "No such file.") : new Raw(200, s.fileTypes.get(id), b, null);
    }
}
