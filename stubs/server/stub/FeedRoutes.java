// Stand-in for the app's backend (replaces its home-feed and profile-tab API on
// https://api.community.example/): the feed of every post, newest first, from Content; a user's
// card (user/information: likes received, followers, following); and the profile tab's assets
// (balance/assets: coins as OrderRoutes keeps them, points = experience, works = posts written).
// Follows are ProfileRoutes'.
package stub;

import com.google.gson.JsonObject;
import stub.Router.Req;
import stub.Router.Res;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class FeedRoutes implements Router.Area {
    @Override
    public void register(Router r) {
        String h = StubServer.API_HOST;
        r.get(h, "/feed", FeedRoutes::feed);
        r.post(h, "/user/information", FeedRoutes::information);
        r.get(h, "/balance/assets", FeedRoutes::assets);
    }

    /** ?page&size → {total, page, size, feed: [post as the caller sees it]}. */
    static Res feed(Req q) {
        Db.User me = Db.userForAccess(q.bearer());
        int viewer = me == null ? 0 : me.id;
        int page = Router.num(q.query.get("page"), 1), size = Router.num(q.query.get("size"), 10);
        List<Content.Post> all = Content.posts(p -> true);
        Map<String, Object> o = new LinkedHashMap<>();
        o.put("total", all.size());
        o.put("page", page);
        o.put("size", size);
        o.put("feed", Content.page(all, page, size).stream().map(p -> Content.postJson(p, viewer)).toArray());
        return Res.json(o);
    }

    /** {authorId, userId} → the author's counts, tags and how userId stands to them. */
    static Res information(Req q) {
        int author = Router.num(q.str("authorId"), 0), viewer = Router.num(q.str("userId"), 0);
        Db.User u = Db.user(author);
        if (u == null) return Res.status(404, "用户不存在");
        int likes = 0;
        for (Content.Post p : Content.posts(p -> p.uid == author)) likes += p.likes.size();
        JsonObject tag = new JsonObject();
        tag.addProperty("gender", u.gender);
        tag.addProperty("age", u.age);
        tag.addProperty("address", u.address);
        tag.addProperty("signature", u.signature);
        JsonObject relation = new JsonObject();
        relation.addProperty("pay_attention", ProfileRoutes.follows(viewer, author) ? 1 : 0);
        relation.addProperty("addfriend", 0);
        relation.addProperty("subscribe", 0);
        JsonObject o = new JsonObject();
        o.addProperty("followers", ProfileRoutes.followers(author).size());
        o.addProperty("following", ProfileRoutes.following(author).size());
        o.addProperty("likes", likes);
        o.add("tag", tag);
        o.add("relation", relation);
        o.addProperty("userExp", u.experience);
        o.addProperty("signature", u.signature);
        return Res.json(o);
    }

    /** ?uid → {code 0, data: {uid, coin, points, workCount}}. */
    static Res assets(Req q) {
        int uid = Router.num(q.query.get("uid"), 0);
        Db.User u = Db.user(uid);
        if (u == null) return Res.status(404, "用户不存在");
        JsonObject data = new JsonObject();
        data.addProperty("uid", String.valueOf(uid));
        data.addProperty("coin", OrderRoutes.balance(uid)[0]);
        data.addProperty("points", u.experience);
        data.addProperty("workCount", Content.posts(p -> p.uid == uid && p.stut != Content.DELETED).size());
        JsonObject o = new JsonObject();
        o.addProperty("code", 0);
        o.addProperty("msg", "ok");
        o.add("data", data);
        return Res.json(o);
    }
}
