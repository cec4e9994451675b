// Stand-in for the app's backend: search over the users (Db), channels and posts (Content) whose
// name, title, content or description contain the keyword (ignoring case) — all three at once
// (POST /search) or one kind a page at a time (/search/user|channel|post) — plus each signed-in
// user's search history (/search/history, newest first, a keyword once) and the hot words, most
// searched first (/search/hot).
package stub;

import stub.Router.Req;
import stub.Router.Res;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class SearchRoutes implements Router.Area {
    /** Hot words shown on the search home. */
    static final int HOT_SIZE = 10;

    /** uid → keywords with when each was last searched, oldest first. */
    private static final Map<Integer, LinkedHashMap<String, String>> HISTORY = new HashMap<>();
    private static final Map<String, Integer> HOT = new HashMap<>();

    @Override
    public void register(Router r) {
        String h = StubServer.API_HOST;
        r.post(h, "/search", SearchRoutes::all);
        r.get(h, "/search/user", q -> one(q, "users", users(q)));
        r.get(h, "/search/channel", q -> one(q, "channels", channels(q, false)));
        r.get(h, "/search/post", q -> one(q, "posts", posts(q)));
        r.get(h, "/search/history", SearchRoutes::history);
        r.post(h, "/search/history", SearchRoutes::record);
        r.post(h, "/search/history/delete", SearchRoutes::delete);
        r.get(h, "/search/hot", SearchRoutes::hot);
        r.post(h, "/search/hot", SearchRoutes::countHot);
    }

    /** How often keyword was searched (POST /search/hot). */
    public static synchronized int hotCount(String keyword) {
        return HOT.getOrDefault(keyword, 0);
    }

    /** {keyword, uid, size, page} → {code, data: {users, channels, posts}, pagination}, each list paged alike. */
    static Res all(Req q) {
        String kw = q.str("keyword");
        if (kw == null) return Res.json(Map.of("code", 400, "msg", "请输入关键词"));
        int page = Router.num(q.str("page"), 1), size = Router.num(q.str("size"), 10);
        List<Object> users = users(kw), channels = channels(kw, true), posts = posts(kw, ChannelRoutes.viewer(q));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("users", Content.page(users, page, size));
        data.put("channels", Content.page(channels, page, size));
        data.put("posts", Content.page(posts, page, size));
        Map<String, Object> o = new LinkedHashMap<>();
        o.put("code", 0);
        o.put("data", data);
        o.put("pagination", pagination(page, size,
                Math.max(users.size(), Math.max(channels.size(), posts.size()))));
        return Res.json(o);
    }

    /** keyword, page, size → {code, <name>: one page of found, pagination}. */
    private static Res one(Req q, String name, List<Object> found) {
        if (found == null) return Res.json(Map.of("code", 400, "msg", "请输入关键词"));
        int page = Router.num(q.query.get("page"), 1), size = Router.num(q.query.get("size"), 10);
        Map<String, Object> o = new LinkedHashMap<>();
        o.put("code", 0);
        o.put(name, Content.page(found, page, size));
        o.put("pagination", pagination(page, size, found.size()));
        return Res.json(o);
    }

    private static List<Object> users(Req q) {
        String kw = keyword(q);
        return kw == null ? null : users(kw);
    }

    private static List<Object> channels(Req q, boolean cards) {
        String kw = keyword(q);
        return kw == null ? null : channels(kw, cards);
    }

    private static List<Object> posts(Req q) {
        String kw = keyword(q);
        return kw == null ? null : posts(kw, ChannelRoutes.viewer(q));
    }

    private static List<Object> users(String kw) {
        List<Object> out = new ArrayList<>();
        for (Db.User u : Db.users()) if (has(u.name, kw)) out.add(Content.userJson(u.id));
        return out;
    }

    /** Channels as CardItem (cards) or as the channel search's {id, name, description, icon, user}. */
    private static List<Object> channels(String kw, boolean cards) {
        List<Object> out = new ArrayList<>();
        for (Content.Channel c : Content.channels(c -> has(c.name, kw) || has(c.desc, kw))) {
            if (cards) {
                out.add(Content.channelJson(c));
            } else {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", c.id);
                m.put("name", c.name);
                m.put("description", c.desc);
                m.put("icon", c.imgUrl);
                m.put("user", Content.userJson(c.ownerUid));
                out.add(m);
            }
        }
        return out;
    }

    private static List<Object> posts(String kw, int viewer) {
        List<Object> out = new ArrayList<>();
        for (Content.Post p : Content.posts(p -> ChannelRoutes.shown(p, viewer) && (has(p.title, kw) || has(p.content, kw)))) {
            out.add(Content.postJson(p, viewer));
        }
        return out;
    }

    /** userId (the signed-in user's) → {ok, list: [{keyword, created_at}]}, newest first. */
    static synchronized Res history(Req q) {
        Db.User u = Db.userForAccess(q.bearer());
        if (u == null) return Res.signedOut();
        List<Object> list = new ArrayList<>();
        HISTORY.getOrDefault(u.id, new LinkedHashMap<>()).forEach((kw, at) -> list.add(0, Map.of("keyword", kw, "created_at", at)));
        return ok(Map.of("list", list));
    }

    /** {keyword} → the caller's history gets it as the newest. */
    static synchronized Res record(Req q) {
        Db.User u = Db.userForAccess(q.bearer());
        if (u == null) return Res.signedOut();
        String kw = q.str("keyword");
        if (kw == null) return Res.json(Map.of("ok", false, "msg", "请输入关键词"));
        LinkedHashMap<String, String> mine = HISTORY.computeIfAbsent(u.id, k -> new LinkedHashMap<>());
        mine.remove(kw);
        mine.put(kw, Content.now());
        return ok(Map.of());
    }

    /** {keyword} → drops it from the caller's history; an empty keyword clears it all. */
    static synchronized Res delete(Req q) {
        Db.User u = Db.userForAccess(q.bearer());
        if (u == null) return Res.signedOut();
        String kw = q.str("keyword");
        LinkedHashMap<String, String> mine = HISTORY.get(u.id);
        if (kw == null) HISTORY.remove(u.id);
        else if (mine == null || mine.remove(kw) == null) return Res.json(Map.of("ok", false, "msg", "没有该搜索记录"));
        return ok(Map.of());
    }

    /** → {ok, list: [{keyword}]}: the HOT_SIZE most searched words, most first. */
    static synchronized Res hot(Req q) {
        List<Map.Entry<String, Integer>> all = new ArrayList<>(HOT.entrySet());
        all.sort(Map.Entry.<String, Integer>comparingByValue().reversed().thenComparing(Map.Entry.comparingByKey()));
        List<Object> list = new ArrayList<>();
        for (Map.Entry<String, Integer> e : all.subList(0, Math.min(HOT_SIZE, all.size()))) {
            list.add(Map.of("keyword", e.getKey(), "count", e.getValue()));
        }
        return ok(Map.of("list", list));
    }

    /** {keyword} → one more search of it. */
    static synchronized Res countHot(Req q) {
        String kw = q.str("keyword");
        if (kw == null) return Res.json(Map.of("ok", false, "msg", "请输入关键词"));
        HOT.merge(kw, 1, Integer::sum);
        return ok(Map.of());
    }

    private static Res ok(Map<String, Object> fields) {
        Map<String, Object> o = new LinkedHashMap<>(fields);
        o.put("ok", true);
        return Res.json(o);
    }

    private static Map<String, Object> pagination(int page, int size, int total) {
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("page", page);
        p.put("size", size);
        p.put("hasMore", (long) Math.max(page, 1) * size < total);
        return p;
    }

    private static String keyword(Req q) {
        String kw = q.query.get("keyword");
        return kw == null || kw.trim().isEmpty() ? null : kw.trim();
    }

    private static boolean has(String text, String kw) {
        return text != null && text.toLowerCase(Locale.ROOT).contains(kw.toLowerCase(Locale.ROOT));
    }
}
