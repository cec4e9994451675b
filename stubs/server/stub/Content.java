// Stand-in for the app's backend: the shared in-memory content (posts, comments, channels) and
// each user's likes, favourites and views. Routes of every area read and change it here.
package stub;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public final class Content {
    private Content() {}

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    /** Post states as the app labels them: 0 waiting for review, 1 visible, 2 banned, 5 deleted. */
    public static final int PENDING = 0, VISIBLE = 1, BANNED = 2, DELETED = 5;

    public static final class Post {
        public long postId;
        public int uid;
        public String title, content, createdAt;
        public List<String> pics = new ArrayList<>();
        public List<String> videos = new ArrayList<>();
        public int stut = PENDING;
        public int channelId;
        public final Set<Integer> likes = new LinkedHashSet<>();
        public final Set<Integer> favorites = new LinkedHashSet<>();
        public final Set<Integer> views = new LinkedHashSet<>();
    }

    public static final class Comment {
        public int id;
        public long postId;
        public int uid;
        public String content, createAt;
        /** 0 for a comment on the post, else the top-level comment it belongs to. */
        public int parentId;
        /** The user answered by a reply, or null. */
        public Integer replyTo;
    }

    public static final class Channel {
        public int id;
        public int ownerUid;
        public String name, desc, imgUrl, createdAt;
    }

    private static final TreeMap<Long, Post> POSTS = new TreeMap<>();
    private static final TreeMap<Integer, Comment> COMMENTS = new TreeMap<>();
    private static final TreeMap<Integer, Channel> CHANNELS = new TreeMap<>();
    private static long nextPost = 1;
    private static int nextComment = 1, nextChannel = 1;

    public static synchronized void reset() {
        POSTS.clear();
        COMMENTS.clear();
        CHANNELS.clear();
        nextPost = 1;
        nextComment = 1;
        nextChannel = 1;
    }

    public static String now() {
        return LocalDateTime.now().format(TIME);
    }

    public static synchronized Post addPost(int uid, String title, String content, List<String> pics,
                                            List<String> videos, int channelId, int stut) {
        Post p = new Post();
        p.postId = nextPost++;
        p.uid = uid;
        p.title = title;
        p.content = content;
        if (pics != null) p.pics.addAll(pics);
        if (videos != null) p.videos.addAll(videos);
        p.channelId = channelId;
        p.stut = stut;
        p.createdAt = now();
        POSTS.put(p.postId, p);
        return p;
    }

    public static synchronized Post post(long postId) {
        return POSTS.get(postId);
    }

    /** Posts matching the filter, newest first. */
    public static synchronized List<Post> posts(java.util.function.Predicate<Post> filter) {
        List<Post> out = new ArrayList<>();
        for (Post p : POSTS.descendingMap().values()) if (filter.test(p)) out.add(p);
        return out;
    }

    public static synchronized boolean deletePost(long postId) {
        COMMENTS.values().removeIf(c -> c.postId == postId);
        return POSTS.remove(postId) != null;
    }

    public static synchronized Comment addComment(long postId, int uid, String content, int parentId, Integer replyTo) {
        Comment c = new Comment();
        c.id = nextComment++;
        c.postId = postId;
        c.uid = uid;
        c.content = content;
        c.parentId = parentId;
        c.replyTo = replyTo;
        c.createAt = now();
        COMMENTS.put(c.id, c);
        return c;
    }

    public static synchronized Comment comment(int id) {
        return COMMENTS.get(id);
    }

    /** Comments matching the filter, oldest first. */
    public static synchronized List<Comment> comments(java.util.function.Predicate<Comment> filter) {
        List<Comment> out = new ArrayList<>();
        for (Comment c : COMMENTS.values()) if (filter.test(c)) out.add(c);
        return out;
    }

    public static synchronized Channel addChannel(int ownerUid, String name, String desc, String imgUrl) {
        Channel c = new Channel();
        c.id = nextChannel++;
        c.ownerUid = ownerUid;
        c.name = name;
        c.desc = desc;
        c.imgUrl = imgUrl;
        c.createdAt = now();
        CHANNELS.put(c.id, c);
        return c;
    }

    public static synchronized Channel channel(int id) {
        return CHANNELS.get(id);
    }

    /** Channels matching the filter, newest first. */
    public static synchronized List<Channel> channels(java.util.function.Predicate<Channel> filter) {
        List<Channel> out = new ArrayList<>();
        for (Channel c : CHANNELS.descendingMap().values()) if (filter.test(c)) out.add(c);
        return out;
    }

    /** One page (1-based) of a list. */
    public static <T> List<T> page(List<T> all, int page, int size) {
        int from = Math.max(0, (Math.max(page, 1) - 1) * size);
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    // ---- JSON shapes the app reads (Post.User, Post.Post, CardItem, Adaper.Comment) ----

    public static Map<String, Object> userJson(int uid) {
        Db.User u = Db.user(uid);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", uid);
        if (u == null) return m;
        m.put("name", u.name);
        m.put("avatar", u.avatar);
        m.put("gender", u.gender);
        m.put("age", u.age);
        m.put("address", u.address);
        m.put("experience", u.experience);
        m.put("signature", u.signature);
        m.put("show_follow_list", u.show_follow_list);
        m.put("show_like", u.show_like);
        m.put("show_collect", u.show_collect);
        return m;
    }

    /** A post as viewer sees it: userLike tells whether the viewer liked it. */
    public static synchronized Map<String, Object> postJson(Post p, int viewer) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("postId", p.postId);
        m.put("user", userJson(p.uid));
        m.put("title", p.title);
        m.put("content", p.content);
        m.put("createdAt", p.createdAt);
        m.put("pics", p.pics);
        m.put("videos", p.videos);
        m.put("stut", p.stut);
        m.put("channelId", p.channelId);
        m.put("userLike", p.likes.contains(viewer) ? 1 : 0);
        m.put("postState", stateJson(p));
        return m;
    }

    public static synchronized Map<String, Object> stateJson(Post p) {
        Map<String, Object> s = new LinkedHashMap<>();
        s.put("likes", p.likes.size());
        s.put("favorites", p.favorites.size());
        s.put("views", p.views.size());
        s.put("comments", comments(c -> c.postId == p.postId).size());
        return s;
    }

    public static Map<String, Object> channelJson(Channel c) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", c.id);
        m.put("name", c.name);
        m.put("desc", c.desc);
        m.put("imgUrl", c.imgUrl);
        m.put("user", userJson(c.ownerUid));
        return m;
    }
}
