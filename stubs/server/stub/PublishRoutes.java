// Stand-in for the app's backend: publishing and editing posts (deliver/post, deliver/post/edit)
// into the shared Content store. The author is the caller of the token; a new or edited post waits
// for review (Content.PENDING). Answers {ok, msg}.
package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import stub.Router.Req;
import stub.Router.Res;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class PublishRoutes implements Router.Area {

    @Override
    public void register(Router r) {
        r.post(StubServer.API_HOST, "/deliver/post", PublishRoutes::deliver);
        r.post(StubServer.API_HOST, "/deliver/post/edit", PublishRoutes::edit);
    }

    /** {uid, title, content, pics, video, channelId} → a new post of the caller. */
    static Res deliver(Req q) {
        Db.User u = Db.userForAccess(q.bearer());
        if (u == null) return Res.signedOut();
        String error = check(q);
        if (error != null) return Res.json(result(false, error));
        Content.Post p = Content.addPost(u.id, text(q, "title"), text(q, "content"), list(q, "pics"),
                list(q, "video"), Math.max(0, intOf(q, "channelId")), Content.PENDING);
        Map<String, Object> o = result(true, "发布成功");
        o.put("postId", p.postId);
        return Res.json(o);
    }

    /** {postId, title, content, pics, video, channelId} → replaces the caller's post, which waits for review again. */
    static Res edit(Req q) {
        Db.User u = Db.userForAccess(q.bearer());
        if (u == null) return Res.signedOut();
        Content.Post p = Content.post(longOf(q, "postId"));
        if (p == null || p.stut == Content.DELETED) return Res.json(result(false, "帖子不存在"));
        if (p.uid != u.id) return Res.json(result(false, "只能编辑自己的帖子"));
        String error = check(q);
        if (error != null) return Res.json(result(false, error));
        synchronized (Content.class) {
            p.title = text(q, "title");
            p.content = text(q, "content");
            p.pics.clear();
            p.pics.addAll(list(q, "pics"));
            if (q.json().has("video") && !q.json().get("video").isJsonNull()) {
                p.videos.clear();
                p.videos.addAll(list(q, "video"));
            }
            p.channelId = Math.max(0, intOf(q, "channelId"));
            p.stut = Content.PENDING;
        }
        return Res.json(result(true, "保存成功"));
    }

    /** Why the body can't be published, or null. */
    private static String check(Req q) {
        if (q.str("title") == null && q.str("content") == null) return "标题和内容不能都为空";
        if (list(q, "pics").size() > 9) return "最多 9 张图片";
        int channel = intOf(q, "channelId");
        if (channel > 0 && Content.channel(channel) == null) return "频道不存在";
        return null;
    }

    private static String text(Req q, String name) {
        String v = q.str(name);
        return v == null ? "" : v;
    }

    private static List<String> list(Req q, String name) {
        List<String> out = new ArrayList<>();
        JsonElement e = q.json().get(name);
        if (e != null && e.isJsonArray()) {
            for (JsonElement x : (JsonArray) e) if (x.isJsonPrimitive()) out.add(x.getAsString());
        }
        return out;
    }

    private static int intOf(Req q, String name) {
        try {
            return Integer.parseInt(q.str(name));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static long longOf(Req q, String name) {
        try {
            return Long.parseLong(q.str(name));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static Map<String, Object> result(boolean ok, String msg) {
        Map<String, Object> o = new LinkedHashMap<>();
        o.put("ok", ok);
        o.put("msg", msg);
        return o;
    }
}
