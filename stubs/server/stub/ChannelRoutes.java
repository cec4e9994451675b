// Stand-in for the app's backend: channels over the shared Content store — the list
// (channel/list), a channel's posts (channel/{id}/posts) and creating one (channel/create), which
// is listed at once. A post shows to everyone once approved (Content.VISIBLE) and to its author in
// any state but deleted.
package stub;

import stub.Router.Req;
import stub.Router.Res;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class ChannelRoutes implements Router.Area {

    @Override
    public void register(Router r) {
        r.get(StubServer.API_HOST, "/channel/list", ChannelRoutes::list);
        r.get(StubServer.API_HOST, "/channel/{id}/posts", ChannelRoutes::posts);
        r.post(StubServer.API_HOST, "/channel/create", ChannelRoutes::create);
    }

    /** page, size → {page, size, feed: channels}, newest first. */
    static Res list(Req q) {
        int page = Router.num(q.query.get("page"), 1), size = Router.num(q.query.get("size"), 10);
        List<Object> feed = new ArrayList<>();
        for (Content.Channel c : Content.page(Content.channels(c -> true), page, size)) feed.add(Content.channelJson(c));
        Map<String, Object> o = new LinkedHashMap<>();
        o.put("page", page);
        o.put("size", size);
        o.put("feed", feed);
        return Res.json(o);
    }

    /** page, size → {total, page, size, feed: posts} of the channel the viewer may see, newest first. */
    static Res posts(Req q) {
        int id;
        try {
            id = Integer.parseInt(q.params.get("id"));
        } catch (NumberFormatException e) {
            return Res.status(404, "频道不存在");
        }
        if (Content.channel(id) == null) return Res.status(404, "频道不存在");
        int viewer = viewer(q), page = Router.num(q.query.get("page"), 1), size = Router.num(q.query.get("size"), 10);
        List<Content.Post> all = Content.posts(p -> p.channelId == id && shown(p, viewer));
        List<Object> feed = new ArrayList<>();
        for (Content.Post p : Content.page(all, page, size)) feed.add(Content.postJson(p, viewer));
        Map<String, Object> o = new LinkedHashMap<>();
        o.put("total", all.size());
        o.put("page", page);
        o.put("size", size);
        o.put("feed", feed);
        return Res.json(o);
    }

    /** {name, icon, description, userid} → {code: 200, msg}; the owner is the caller. */
    static Res create(Req q) {
        Db.User u = Db.userForAccess(q.bearer());
        if (u == null) return Res.signedOut();
        String name = q.str("name"), desc = q.str("description");
        Map<String, Object> o = new LinkedHashMap<>();
        if (name == null || name.length() < 2) {
            o.put("code", 400);
            o.put("msg", "频道名称至少2个字符");
        } else if (!Content.channels(c -> c.name.equalsIgnoreCase(name)).isEmpty()) {
            o.put("code", 409);
            o.put("msg", "频道名称已存在");
        } else {
            Content.Channel c = Content.addChannel(u.id, name, desc == null ? "" : desc, q.str("icon"));
            o.put("code", 200);
            o.put("msg", "申请成功");
            o.put("id", c.id);
        }
        return Res.json(o);
    }

    /** Whether viewer may see the post in lists. */
    static boolean shown(Content.Post p, int viewer) {
        return p.stut == Content.VISIBLE || (p.uid == viewer && p.stut != Content.DELETED);
    }

    /** The caller's uid, or 0 without a live token. */
    static int viewer(Req q) {
        Db.User u = Db.userForAccess(q.bearer());
        return u == null ? 0 : u.id;
    }
}
