// Stand-in for the chat server (replaces wss://im.example, which can't be had): one WebSocket per
// uid (wss://im.example?uid=<uid>) on the stand-in HTTPS server. Delivers `chat` only between
// friends (else `chat_rejected` not_friend to the sender), forwards `addfriend`, keeps friendships
// changed by POST user/state (action addfriend, state 1/0) and tells both sides with
// `friend_state`, pushes what Events reports as `interaction`, and sends broadcast(text) to all.
package stub;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import fi.iki.elonen.NanoHTTPD.IHTTPSession;
import fi.iki.elonen.NanoWSD.WebSocket;
import fi.iki.elonen.NanoWSD.WebSocketFrame;

import java.io.IOException;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class ChatServer implements Router.Area {
    private static final Map<Integer, WebSocket> SOCKETS = new ConcurrentHashMap<>();
    /** Friend pairs as "small:large" uids. */
    private static final Set<String> FRIENDS = ConcurrentHashMap.newKeySet();

    static {
        Events.listen((to, from, type, text) -> {
            JsonObject f = frame("interaction", from, to);
            // The app's codes: like, pay_attention, addfriend, view.
            f.addProperty("action", "follow".equals(type) ? "pay_attention" : type);
            f.addProperty("text", text);
            push(to, f);
        });
        // The server's read timeout closes an idle socket; pings keep each one alive.
        ScheduledExecutorService pinger = Executors.newSingleThreadScheduledExecutor(r -> {
            Thread t = new Thread(r, "stub-chat-ping");
            t.setDaemon(true);
            return t;
        });
        pinger.scheduleAtFixedRate(() -> SOCKETS.values().forEach(ws -> {
            try {
                ws.ping(new byte[0]);
            } catch (IOException ignored) {
                // closed: onClose drops it
            }
        }), 2, 2, TimeUnit.SECONDS);
    }

    @Override
    public void register(Router router) {
        router.webSocket(StubServer.IM_HOST, "/", Socket::new);
        router.post(StubServer.API_HOST, "/user/state", q -> {
            // The body names both sides (authorId acts on userId); the caller must be signed in.
            if (Db.userForAccess(q.bearer()) == null) return Router.Res.status(401, "unauthorized");
            String me = q.str("authorId"), other = q.str("userId");
            if (!"addfriend".equals(q.str("action")) || me == null || other == null
                    || Db.user(Integer.parseInt(me)) == null || Db.user(Integer.parseInt(other)) == null) {
                return Router.Res.status(400, "bad request");
            }
            setFriends(Integer.parseInt(me), Integer.parseInt(other), "1".equals(q.str("state")));
            JsonObject ok = new JsonObject();
            ok.addProperty("ok", true);
            return Router.Res.json(ok);
        });
    }

    /** Sends a `broadcast` frame to every connected user. */
    public static void broadcast(String text) {
        JsonObject f = new JsonObject();
        f.addProperty("type", "broadcast");
        f.addProperty("body", text);
        f.addProperty("ts", System.currentTimeMillis());
        SOCKETS.keySet().forEach(uid -> push(uid, f));
    }

    /** Whether uid has a socket open. */
    public static boolean online(int uid) {
        return SOCKETS.containsKey(uid);
    }

    public static boolean areFriends(int a, int b) {
        return FRIENDS.contains(pair(a, b));
    }

    private static void setFriends(int a, int b, boolean friends) {
        boolean changed = friends ? FRIENDS.add(pair(a, b)) : FRIENDS.remove(pair(a, b));
        if (!changed) return;
        for (int[] side : new int[][] {{a, b}, {b, a}}) {
            JsonObject f = frame("friend_state", side[1], side[0]);
            f.addProperty("state", friends ? 1 : 0);
            push(side[0], f);
        }
        if (friends) Events.interaction(b, a, "addfriend", "你们成为了好友");
    }

    private static String pair(int a, int b) {
        return Math.min(a, b) + ":" + Math.max(a, b);
    }

    /** A down frame of type about user `from` (id, name, avatar) addressed to `to`. */
    private static JsonObject frame(String type, int from, int to) {
        Db.User u = Db.user(from);
        JsonObject user = new JsonObject();
        user.addProperty("id", from);
        user.addProperty("name", u == null ? "" : u.name);
        user.addProperty("avatar", u == null || u.avatar == null ? "" : u.avatar);
        JsonObject f = new JsonObject();
        f.addProperty("type", type);
        f.add("user", user);
        f.addProperty("to", to);
        f.addProperty("ts", System.currentTimeMillis());
        return f;
    }

    private static void push(int uid, JsonObject frame) {
        WebSocket ws = SOCKETS.get(uid);
        if (ws == null) return;
        try {
            ws.send(frame.toString());
        } catch (IOException e) {
            SOCKETS.remove(uid, ws);
        }
    }

    private static final class Socket extends WebSocket {
        private final int uid;

        Socket(IHTTPSession handshake) {
            super(handshake);
            String u = handshake.getParameters().getOrDefault("uid", java.util.List.of("0")).get(0);
            uid = Integer.parseInt(u.trim());
        }

        @Override
        protected void onOpen() {
            SOCKETS.put(uid, this);
        }

        @Override
        protected void onClose(WebSocketFrame.CloseCode code, String reason, boolean initiatedByRemote) {
            SOCKETS.remove(uid, this);
        }

        @Override
        protected void onMessage(WebSocketFrame message) {
            JsonObject in = JsonParser.parseString(message.getTextPayload()).getAsJsonObject();
            String type = in.get("type").getAsString();
            int to = in.get("to").getAsInt();
            if ("addfriend".equals(type)) {
                push(to, frame("addfriend", uid, to));
            } else if ("chat".equals(type)) {
                if (!areFriends(uid, to)) {
                    JsonObject f = frame("chat_rejected", to, uid);
                    f.addProperty("reason", "not_friend");
                    push(uid, f);
                    return;
                }
                JsonObject f = frame("chat", uid, to);
                f.add("payload", in.get("payload"));
                push(to, f);
            }
        }

        @Override
        protected void onPong(WebSocketFrame pong) {
        }

        @Override
        protected void onException(IOException exception) {
        }
    }
}
