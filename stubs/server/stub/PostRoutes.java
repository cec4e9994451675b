// Stand-in for the app's backend (replaces its post-detail API on https://api.community.example/):
// likes, favourites and views of a post (post/state, post/action, post/{id}/state), comments and
// replies (comment/...), the owner check and deleting a post, all over the shared Content store.
package stub;

import com.google.gson.JsonObject;
import stub.Router.Req;
import stub.Router.Res;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class PostRoutes implements Router.Area {

    @Override
    public void register(Router r) {
        String h = StubServer.API_HOST;
        r.post(h, "/post/state", PostRoutes::state);
        r.get(h, "/post/{id}/state", PostRoutes::counts);
        r.post(h, "/post/action", PostRoutes::action);
        r.get(h, "/comment/{id}/getcomment", PostRoutes::comments);
        r.get(h, "/comment/{parentId}/replies", PostRoutes::replies);
        r.post(h, "/comment/{id}/comment", PostRoutes::comment);
        r.post(h, "/comment/{id}/reply", PostRoutes::reply);
        r.get(h, "/post/isOwner", PostRoutes::isOwner);
        r.post(h, "/post/{postId}/delete", PostRoutes::delete);
    }

    /** {postId, userId, action: like|favorite|view, state 1|0} → {ok}. */
    static Res state(Req q) {
        Content.Post p = Content.post(id(q.str("postId")));
        Db.User u = Db.user(Router.num(q.str("userId"), 0));
        String action = q.str("action");
        if (p == null || u == null || action == null) return ok(false);
        Set<Integer> set = action.equals("like") ? p.likes : action.equals("favorite") ? p.favorites
                : action.equals("view") ? p.views : null;
        if (set == null) return ok(false);
        boolean on = "1".equals(q.str("state")), changed;
        synchronized (Content.class) {
            changed = on ? set.add(u.id) : set.remove(u.id);
        }
        // The app lists likes among its interactions; favourites and views aren't shown there.
        if (on && changed && action.equals("like")) Events.interaction(p.uid, u.id, action, "赞了你的帖子：" + p.title);
        return ok(true);
    }

    /** → {likes, favorites, views, comments} of the post. */
    static Res counts(Req q) {
        Content.Post p = Content.post(id(q.params.get("id")));
        return p == null ? Res.status(404, "帖子不存在") : Res.json(Content.stateJson(p));
    }

    /** {postId, userId} → {like, favorite, comment, view}: 1 where the user did it. */
    static Res action(Req q) {
        Content.Post p = Content.post(id(q.str("postId")));
        if (p == null) return Res.status(404, "帖子不存在");
        int uid = Router.num(q.str("userId"), 0);
        Map<String, Object> o = new LinkedHashMap<>();
        synchronized (Content.class) {
            o.put("like", p.likes.contains(uid) ? 1 : 0);
            o.put("favorite", p.favorites.contains(uid) ? 1 : 0);
            o.put("view", p.views.contains(uid) ? 1 : 0);
        }
        o.put("comment", Content.comments(c -> c.postId == p.postId && c.uid == uid).isEmpty() ? 0 : 1);
        return Res.json(o);
    }

    /** ?userId → {code, page, size, data: the post's top-level comments, oldest first}. */
    static Res comments(Req q) {
        long postId = id(q.params.get("id"));
        int viewer = Router.num(q.query.get("userId"), 0);
        List<Content.Comment> all = Content.comments(c -> c.postId == postId && c.parentId == 0);
        Map<String, Object> o = new LinkedHashMap<>();
        o.put("code", 200);
        o.put("page", 1);
        o.put("size", all.size());
        o.put("data", all.stream().map(c -> commentJson(c, viewer)).toArray());
        return Res.json(o);
    }

    /** ?page&size → {code, data: one page of the comment's replies, oldest first}. */
    static Res replies(Req q) {
        int parent = Router.num(q.params.get("parentId"), -1);
        Db.User me = Db.userForAccess(q.bearer());
        int page = Router.num(q.query.get("page"), 1), size = Router.num(q.query.get("size"), 10);
        List<Content.Comment> all = Content.comments(c -> c.parentId == parent);
        Map<String, Object> o = new LinkedHashMap<>();
        o.put("code", 200);
        o.put("data", Content.page(all, page, size).stream().map(c -> commentJson(c, me == null ? 0 : me.id)).toArray());
        return Res.json(o);
    }

    /** {userId, content} → {success, id, createAt}. */
    static Res comment(Req q) {
        Content.Post p = Content.post(id(q.params.get("id")));
        Db.User u = Db.user(Router.num(q.str("userId"), 0));
        String text = q.str("content");
        if (p == null || u == null || text == null) return written(null);
        Content.Comment c = Content.addComment(p.postId, u.id, text, 0, null);
        return written(c);
    }

    /**
     * {userId, content, parentId, replyTo} → {success, id, createAt}. parentId is a top-level
     * comment of the post; replyTo, when given, is the id of a reply under it (as the app sends
     * it), whose author is kept as the one answered.
     */
    static Res reply(Req q) {
        Content.Post p = Content.post(id(q.params.get("id")));
        Db.User u = Db.user(Router.num(q.str("userId"), 0));
        Content.Comment parent = Content.comment(Router.num(q.str("parentId"), 0));
        String text = q.str("content"), to = q.str("replyTo");
        if (p == null || u == null || text == null || parent == null || parent.postId != p.postId
                || parent.parentId != 0) {
            return written(null);
        }
        Content.Comment answered = to == null ? null : Content.comment(Router.num(to, 0));
        if (to != null && (answered == null || answered.parentId != parent.id)) return written(null);
        Integer replyTo = answered == null ? null : answered.uid;
        Content.Comment c = Content.addComment(p.postId, u.id, text, parent.id, replyTo);
        return written(c);
    }

    /** ?postId with the caller's token → {ok, isOwner}. */
    static Res isOwner(Req q) {
        Db.User me = Db.userForAccess(q.bearer());
        if (me == null) return Res.signedOut();
        Content.Post p = Content.post(id(q.query.get("postId")));
        JsonObject o = new JsonObject();
        o.addProperty("ok", p != null);
        o.addProperty("isOwner", p != null && p.uid == me.id);
        return Res.json(o);
    }

    /** The caller's own post only → {success}; its comments go with it. */
    static Res delete(Req q) {
        Db.User me = Db.userForAccess(q.bearer());
        if (me == null) return Res.signedOut();
        Content.Post p = Content.post(id(q.params.get("postId")));
        JsonObject o = new JsonObject();
        o.addProperty("success", p != null && p.uid == me.id && Content.deletePost(p.postId));
        return Res.json(o);
    }

    static Map<String, Object> commentJson(Content.Comment c, int viewer) {
        Map<String, Object> user = Content.userJson(c.uid);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", c.id);
        m.put("content", c.content);
        m.put("user", user);
        m.put("name", user.get("name"));
        m.put("avatar", user.get("avatar"));
        m.put("createAt", c.createAt);
        m.put("parentId", c.parentId);
        m.put("replyTo", c.replyTo);
        m.put("replyToUser", c.replyTo == null ? null : Content.userJson(c.replyTo));
        m.put("replyCount", Content.comments(r -> r.parentId == c.id).size());
        m.put("isSelf", c.uid == viewer);
        return m;
    }

    private static Res ok(boolean ok) {
        JsonObject o = new JsonObject();
        o.addProperty("ok", ok);
        return Res.json(o);
    }

    private static Res written(Content.Comment c) {
        JsonObject o = new JsonObject();
        o.addProperty("success", c != null);
        o.addProperty("id", c == null ? 0 : c.id);
        o.addProperty("createAt", c == null ? null : c.createAt);
        return Res.json(o);
    }

    private static long id(String s) {
        try {
            return s == null ? -1 : Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
