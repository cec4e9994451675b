// Stand-in for the app's backend (replaces its profile and social API on api.community.example):
// follows, profile numbers and tags, backgrounds, privacy flags, profile edits, each user's posts
// and liked/collected/viewed posts, and the AI help desk (the real AI
// service can't be had: the answer is a plain reply computed from the question).
package stub;

import com.google.gson.JsonObject;
import stub.Router.Req;
import stub.Router.Res;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

/**
 * Keeps follows in FOLLOWING, which maps a user to the users they follow in insertion order, and
 * background URLs in BACKGROUNDS, both under the class lock. Followers are found by scanning every
 * set. Profile edits and privacy flags are written straight onto the Db.User under the Db class
 * lock, always for the user named by the bearer token. A follow raises a "follow" event through
 * Events only when the set actually changes, while followStatus raises a "view" event every time
 * it is asked. Lists and feeds use page ≥ 1 and a size of 10 when missing or ≤ 0, capped at 50 (80
 * gives 50); hidden lists are refused unless the viewer owns them.
 */
public final class ProfileRoutes implements Router.Area {
    private static final Map<Integer, Set<Integer>> FOLLOWING = new HashMap<>();
    private static final Map<Integer, String> BACKGROUNDS = new HashMap<>();

    @Override
    public void register(Router r) {
        String h = StubServer.API_HOST;
        r.get(h, "/user/informa", ProfileRoutes::informa);
        r.get(h, "/background/user", q -> {
            JsonObject o = Res.msg(200, "ok");
            o.addProperty("background", background(Router.num(q.query.get("userId"), 0)));
            return Res.json(o);
        });
        r.post(h, "/background/change", ProfileRoutes::changeBackground);
        r.get(h, "/user/followers", q -> followList(q, false));
        r.get(h, "/user/following", q -> followList(q, true));
        r.get(h, "/follow/status", ProfileRoutes::followStatus);
        r.post(h, "/follow/action", ProfileRoutes::follow);
        r.post(h, "/user/show/followList", q -> show(q, "followList"));
        r.post(h, "/user/show/like", q -> show(q, "like"));
        r.post(h, "/user/show/collect", q -> show(q, "collect"));
        r.post(h, "/user/update/{field}", ProfileRoutes::update);
        r.get(h, "/profile/{id}/getpost", q -> feed(q, null));
        r.get(h, "/user/{id}/getpost", q -> feed(q, null));
        r.get(h, "/user/{id}/postlike", q -> feed(q, "like"));
        r.get(h, "/user/{id}/postfavorite", q -> feed(q, "collect"));
        r.get(h, "/user/{id}/postview", q -> feed(q, "view"));
        r.post(h, "/ai/help", ProfileRoutes::aiHelp);
    }

    // ---- state ----

    public static synchronized boolean follows(int uid, int toUid) {
        return FOLLOWING.getOrDefault(uid, Set.of()).contains(toUid);
    }

    static synchronized List<Integer> following(int uid) {
        return new ArrayList<>(FOLLOWING.getOrDefault(uid, Set.of()));
    }

    static synchronized List<Integer> followers(int uid) {
        List<Integer> out = new ArrayList<>();
        FOLLOWING.forEach((from, to) -> { if (to.contains(uid)) out.add(from); });
        return out;
    }

    /** Tests may call it to seed a follow; returns false when nothing changed. */
    public static synchronized boolean setFollow(int uid, int toUid, boolean on) {
        Set<Integer> s = FOLLOWING.computeIfAbsent(uid, k -> new LinkedHashSet<>());
        return on ? s.add(toUid) : s.remove(toUid);
    }

    public static synchronized String background(int uid) {
        return BACKGROUNDS.getOrDefault(uid, "");
    }

    /** The profile number shown as 彩虹号: the app shows the user's id there too. */
    static String number(int uid) {
        return String.valueOf(uid);
    }

    // ---- routes ----

    static Res informa(Req q) {
        Db.User u = Db.user(Router.num(q.query.get("authorId"), 0));
        if (u == null) return Res.status(404, "用户不存在");
        Map<String, Object> tag = new LinkedHashMap<>();
        tag.put("gender", u.gender);
        tag.put("age", u.age);
        tag.put("address", u.address);
        tag.put("signature", u.signature);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("followers", followers(u.id).size());
        m.put("following", following(u.id).size());
        m.put("likes", Content.posts(p -> p.uid == u.id).stream().mapToInt(p -> p.likes.size()).sum());
        m.put("tag", tag);
        m.put("userExp", u.experience);
        m.put("signature", u.signature);
        m.put("number", number(u.id));
        m.put("show_follow_list", u.show_follow_list);
        m.put("show_collect", u.show_collect);
        m.put("show_like", u.show_like);
        return Res.json(m);
    }

    static Res changeBackground(Req q) {
        Db.User u = Db.userForAccess(q.bearer());
        if (u == null) return Res.signedOut();
        String url = q.str("bgUrl");
        if (url == null) return Res.json(Res.msg(400, "背景地址为空"));
        synchronized (ProfileRoutes.class) {
            BACKGROUNDS.put(u.id, url);
        }
        return Res.json(Res.msg(200, "背景已更换"));
    }

    /** One page of a user's followers or followings; a hidden list is shown to its owner alone. */
    static Res followList(Req q, boolean following) {
        Db.User viewer = Db.userForAccess(q.bearer());
        Db.User u = Db.user(Router.num(q.query.get("userId"), 0));
        JsonObject o = new JsonObject();
        if (u == null || u.show_follow_list != 1 && (viewer == null || viewer.id != u.id)) {
            o.addProperty("ok", false);
            o.addProperty("msg", u == null ? "用户不存在" : "该用户未公开关注和粉丝列表");
            return Res.json(o);
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (int id : Content.page(following ? following(u.id) : followers(u.id), page(q), size(q))) {
            list.add(Content.userJson(id));
        }
        o.addProperty("ok", true);
        o.add("list", Router.GSON.toJsonTree(list));
        return Res.json(o);
    }

    /** Asked when a homepage is opened, so it also records the visit for the page's owner. */
    static Res followStatus(Req q) {
        int viewer = Router.num(q.query.get("userid"), 0), owner = Router.num(q.query.get("touserid"), 0);
        Db.User u = Db.user(viewer);
        if (u != null && Db.user(owner) != null) Events.interaction(owner, viewer, "view", u.name + " 访问了你的主页");
        JsonObject o = new JsonObject();
        o.addProperty("ok", true);
        o.addProperty("isFollow", follows(viewer, owner));
        return Res.json(o);
    }

    /** {touserid, status: 1 follow / 0 unfollow}. */
    static Res follow(Req q) {
        Db.User u = Db.userForAccess(q.bearer());
        if (u == null) return Res.signedOut();
        int to = Router.num(q.str("touserid"), 0);
        String status = q.str("status");
        JsonObject o = new JsonObject();
        boolean ok = Db.user(to) != null && to != u.id && ("1".equals(status) || "0".equals(status));
        if (ok && setFollow(u.id, to, "1".equals(status)) && "1".equals(status)) {
            Events.interaction(to, u.id, "follow", u.name + " 关注了你");
        }
        o.addProperty("ok", ok);
        return Res.json(o);
    }

    /** {isupdate: 1 shown / 0 hidden} for one privacy flag of the caller. */
    static Res show(Req q, String which) {
        Db.User u = Db.userForAccess(q.bearer());
        if (u == null) return Res.signedOut();
        String v = q.str("isupdate");
        JsonObject o = new JsonObject();
        boolean ok = "1".equals(v) || "0".equals(v);
        if (ok) {
            int flag = Integer.parseInt(v);
            synchronized (Db.class) {
                if (which.equals("like")) u.show_like = flag;
                else if (which.equals("collect")) u.show_collect = flag;
                else u.show_follow_list = flag;
            }
        }
        o.addProperty("ok", ok);
        o.addProperty("msg", ok ? "修改成功" : "参数错误");
        return Res.json(o);
    }

    /** user/update/{avatar|name|age|gender|signature} → {code: 200 | 400, msg}. */
    static Res update(Req q) {
        Db.User u = Db.userForAccess(q.bearer());
        if (u == null) return Res.signedOut();
        String field = q.params.get("field");
        String v = q.raw(field);
        String bad = null;
        synchronized (Db.class) {
            switch (field) {
                case "avatar":
                    if (v == null || v.trim().isEmpty()) bad = "头像地址为空";
                    else u.avatar = v.trim();
                    break;
                case "name":
                    v = v == null ? "" : v.trim();
                    if (v.isEmpty() || v.length() > 12) bad = "昵称需1-12个字";
                    else u.name = v;
                    break;
                case "age":
                    int age = Router.num(v, 0);
                    if (age < 1 || age > 120) bad = "年龄需在1-120之间";
                    else u.age = age;
                    break;
                case "gender":
                    if (!"男".equals(v) && !"女".equals(v) && !"保密".equals(v)) bad = "性别无效";
                    else u.gender = v;
                    break;
                case "signature":
                    v = v == null ? "" : v.trim();
                    if (v.length() > 50) bad = "签名不能超过50字";
                    else u.signature = v;
                    break;
                default:
                    return Res.status(404, "no stand-in route");
            }
        }
        return Res.json(bad == null ? Res.msg(200, "修改成功") : Res.msg(400, bad));
    }

    /**
     * A page of a user's posts (kind null: the owner sees all but deleted ones, others the visible
     * ones) or of the posts they liked, collected or viewed, which only the owner sees when hidden.
     */
    static Res feed(Req q, String kind) {
        Db.User viewer = Db.userForAccess(q.bearer());
        int id = Router.num(q.params.get("id"), 0);
        Db.User u = Db.user(id);
        if (u == null) return Res.status(404, "用户不存在");
        boolean own = viewer != null && viewer.id == id;
        Predicate<Content.Post> f;
        if (kind == null) {
            f = p -> p.uid == id && (own ? p.stut != Content.DELETED : p.stut == Content.VISIBLE);
        } else {
            if (!own && ("like".equals(kind) && u.show_like != 1 || "collect".equals(kind) && u.show_collect != 1)) {
                return Res.status(403, "该用户未公开");
            }
            f = p -> p.stut == Content.VISIBLE && ("like".equals(kind) ? p.likes
                    : "collect".equals(kind) ? p.favorites : p.views).contains(id);
        }
        List<Content.Post> all = Content.posts(f);
        List<Map<String, Object>> feed = new ArrayList<>();
        for (Content.Post p : Content.page(all, page(q), size(q))) feed.add(Content.postJson(p, viewer == null ? 0 : viewer.id));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("total", all.size());
        m.put("page", page(q));
        m.put("size", size(q));
        m.put("feed", feed);
        return Res.json(m);
    }

    /** {message} → {ok, reply}: the stand-in's plain answer, computed from the question. */
    static Res aiHelp(Req q) {
        String m = q.str("message");
        JsonObject o = new JsonObject();
        o.addProperty("ok", m != null);
        o.addProperty("reply", m == null ? "请先输入问题" : "AI 助手暂不可用。你的问题「" + m + "」共 "
                + m.codePointCount(0, m.length()) + " 个字，已记录。");
        return Res.json(o);
    }

    // ---- helpers ----

    private static int page(Req q) {
        return Math.max(1, Router.num(q.query.get("page"), 0));
    }

    private static int size(Req q) {
        int s = Router.num(q.query.get("size"), 0);
        return s <= 0 ? 10 : Math.min(s, 50);
    }

}
