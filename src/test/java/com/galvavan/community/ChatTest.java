/*
 * Drives the chat features end to end under Robolectric: the app signs in against the stub
 * servers, while Peer objects play other users by holding their own WebSocket to the chat server
 * and making backend calls with their own tokens. Tests push frames from a Peer or from
 * ChatServer.broadcast and poll until the app's views or its Room database reflect them. In the
 * other direction they read what a Peer's socket received. Helpers lay out RecyclerViews at a
 * fixed 1080x1920 so view holders exist before rows are read. The @After hook logs IMCore out
 * between tests.
 */
package com.galvavan.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvavan.community.AddFriend.AddFriendActivity;
import com.galvavan.community.AddFriend.AddFriendMessActivity;
import com.galvavan.community.Broadcast.BroadcastActivity;
import com.galvavan.community.Broadcast.BroadcastDetailActivity;
import com.galvavan.community.Chat.AppDB;
import com.galvavan.community.Chat.ContactUser;
import com.galvavan.community.Chat.IMCore;
import com.galvavan.community.Interaction.InteractionActivity;
import com.galvavan.community.Message.ChatActivity;
import com.galvavan.community.Message.ChatSettingsActivity;
import com.galvavan.community.Profile.UserProfileActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.FutureTask;
import java.util.function.BooleanSupplier;
import java.util.function.Function;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import stub.ChatServer;
import stub.Content;
import stub.Db;
import stub.StubServer;

/** One-to-one chat, friends, broadcasts and interactions; the other user is a test-side socket. */
public class ChatTest extends AppTest {
    /**
     * One client is shared by every Peer's socket and by all backend calls, which is why it is
     * static and outside Peer.
     */
    private static final OkHttpClient HTTP = new OkHttpClient();

    /** The other user: a chat socket of its own and the backend calls its app would make. */
    static final class Peer extends WebSocketListener {
        final Db.User user;
        /**
         * Appended from OkHttp's socket thread by onMessage and scanned and pruned by await on the
         * test thread, so it needs a list that tolerates iteration while frames arrive.
         */
        final List<JsonObject> frames = new CopyOnWriteArrayList<>();
        final WebSocket ws;

        /**
         * Creates the user in the stub database, opens a socket with that id as the uid parameter,
         * and blocks until the chat server reports the id online, so later frames to or from this
         * user find the socket registered.
         */
        Peer(String name) {
            user = newUser(name);
            ws = HTTP.newWebSocket(new Request.Builder().url("wss://im.example?uid=" + user.id).build(), this);
            waitUntil(name + " online", () -> ChatServer.online(user.id));
        }

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            // Every text frame is parsed as a JSON object and kept until an await call claims it.
            frames.add(JsonParser.parseString(text).getAsJsonObject());
        }

        /**
         * Polls the frames for one whose type field matches, then removes just that frame so a
         * second await for the same type waits for a new one. When several match, the loop keeps
         * overwriting f[0], so the last in the list wins; the one-element array exists because the
         * lambda cannot assign a local.
         */
        JsonObject await(String type) {
            JsonObject[] f = new JsonObject[1];
            waitUntil("frame " + type, () -> {
                for (JsonObject o : frames) if (type.equals(o.get("type").getAsString())) f[0] = o;
                return f[0] != null;
            });
            frames.remove(f[0]);
            return f[0];
        }

        void chat(Db.User to, String text) {
            // The frame is built by concatenation, so text must hold no quotes or backslashes; the
            // tests only send plain words.
            ws.send("{\"type\":\"chat\",\"from\":\"" + user.id + "\",\"to\":\"" + to.id
                    + "\",\"payload\":{\"text\":\"" + text + "\"},\"ts\":" + System.currentTimeMillis() + "}");
        }

        /** POST user/state as this user (accepting or deleting a friend). */
        void friend(Db.User other, int state) throws Exception {
            // authorId is this peer and userId the other side; the tests pass 1 to accept and 0 to
            // delete, and call fails the test on any non-200 answer.
            call("/user/state", "{\"authorId\":" + user.id + ",\"userId\":" + other.id
                    + ",\"action\":\"addfriend\",\"state\":" + state + "}");
        }

        /** A backend call as this user: POST with a JSON body, or GET when body is null. */
        void call(String path, String body) throws Exception {
            // A fresh access token is issued per call, so a Peer never goes through a login flow.
            Request.Builder r = new Request.Builder().url(StubServer.url(StubServer.API_HOST, path))
                    .header("Authorization", "Bearer " + Db.issueTokens(user.id).access);
            // With no body the builder keeps OkHttp's default method, GET.
            if (body != null) r.post(RequestBody.create(body, MediaType.get("application/json")));
            // try-with-resources closes the response; any status but 200 fails the calling test at
            // once.
            try (Response res = HTTP.newCall(r.build()).execute()) {
                assertEquals(200, res.code());
            }
        }
    }

    @After
    public void logoutChat() {
        // Runs after every test so the app's chat singleton is logged out before the next test
        // signs in again.
        IMCore.INSTANCE.logout();
    }

    /**
     * signIn returns once the main screen is up, but the chat socket connects on its own; waiting
     * for the server to see the user online keeps frames from being sent before the app can
     * receive them.
     */
    private MainActivity signedIn(Db.User me) {
        MainActivity main = signIn(me);
        waitUntil("app online", () -> ChatServer.online(me.id));
        return main;
    }

    private static void messagesTab(MainActivity main) {
        ((BottomNavigationView) main.findViewById(R.id.bottomview)).setSelectedItemId(R.id.mess);
        // The messages list only exists once the messages fragment has been created, which is what
        // this wait checks.
        waitUntil("messages tab", () -> main.findViewById(R.id.messageRecycleView) != null);
    }

    /**
     * Waits for the adapter to report exactly rows items, then measures and lays out at 1080x1920
     * so holders are bound for visible positions; a list that settles at another count keeps the
     * wait going.
     */
    private static RecyclerView list(Activity a, int id, int rows) {
        RecyclerView rv = a.findViewById(id);
        waitUntil(rows + " rows", () -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == rows);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv;
    }

    private static View row(RecyclerView rv, int pos) {
        // Laying out again picks up adapter changes made after list() returned, so the holder at
        // pos reflects current data.
        rv.layout(0, 0, 1080, 1920);
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static boolean shown(Activity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /**
     * Expects exactly one conversation, checks it is name's, taps it, and launches the activity
     * from the intent the tap started.
     */
    private static ChatActivity openChat(MainActivity main, String name) {
        messagesTab(main);
        RecyclerView rv = list(main, R.id.messageRecycleView, 1);
        assertEquals(name, text(row(rv, 0), R.id.tv_name));
        row(rv, 0).performClick();
        return launch(waitForStart(main));
    }

    /** A query of the app's database, off the main thread as Room requires. */
    private static <T> T query(Function<AppDB, T> q) {
        // Runs q on a new thread and blocks on the FutureTask, so Room's main-thread check never
        // fires while the test still gets a synchronous result; any exception, including one from
        // q, surfaces as an AssertionError.
        FutureTask<T> f = new FutureTask<>(() -> q.apply(AppDB.get(RuntimeEnvironment.getApplication())));
        new Thread(f).start();
        try {
            return f.get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static boolean friends(Db.User peer, Db.User me) {
        // The app's local contact row for peer as seen by me; a missing row counts as not friends,
        // the same as isFriend false.
        ContactUser c = query(db -> db.userDao().getUserById(peer.id, me.id));
        return c != null && c.isFriend;
    }

    /**
     * The peer accepts with state 1; the echoed friend_state frame is consumed and the wait ends
     * only when the app's database has stored the friendship, so later steps start from it.
     */
    private static void befriend(Peer peer, Db.User me) throws Exception {
        peer.friend(me, 1);
        peer.await("friend_state");
        waitUntil("friend row", () -> friends(peer.user, me));
    }

    @Test
    public void sendFriendRequestFromHomepage() {
        // The request leaves through the app's own socket: Bo's peer must receive an addfriend
        // frame carrying Amy's id and name, and the form must finish itself after sending.
        Db.User me = newUser("Amy");
        Peer bo = new Peer("Bo");
        MainActivity main = signedIn(me);
        // Reached as Router.goUser opens another user's homepage.
        Intent home = new Intent(main, UserProfileActivity.class).putExtra("userId", bo.user.id)
                .putExtra("userName", "Bo").putExtra("userAvatar", "");
        UserProfileActivity profile = launch(UserProfileActivity.class, home);
        click(profile, R.id.btn_add_friend);
        AddFriendActivity add = launch(waitForStart(profile));
        assertEquals("Bo", text(add.getWindow().getDecorView(), R.id.tvName));
        click(add, R.id.btnSend);

        JsonObject f = bo.await("addfriend");
        assertEquals(me.id, f.getAsJsonObject("user").get("id").getAsInt());
        assertEquals("Amy", f.getAsJsonObject("user").get("name").getAsString());
        assertTrue(add.isFinishing());
    }

    /** Bo asks me to be friends; the request list, opened from the messages tab's dot. */
    static RecyclerView requestFrom(Peer bo, Db.User me, MainActivity main) {
        // A raw addfriend frame from Bo's socket; the third entry's dot showing is the sign that
        // the app stored the request.
        bo.ws.send("{\"type\":\"addfriend\",\"from\":\"" + bo.user.id + "\",\"to\":\"" + me.id + "\",\"ts\":1}");
        waitUntil("request dot", () -> shown(main, R.id.dotEntry3));
        click(main, R.id.ivEntry3);
        AddFriendMessActivity requests = launch(waitForStart(main));
        return list(requests, R.id.friendMessRecycleView, 1);
    }

    @Test
    public void receiveAndAcceptFriendRequest() {
        // Accepting must reach both sides: Bo's socket gets friend_state 1, the chat server
        // records the friendship, and Bo becomes the only conversation row.
        Db.User me = newUser("Amy");
        Peer bo = new Peer("Bo");
        MainActivity main = signedIn(me);
        messagesTab(main);
        assertFalse(shown(main, R.id.dotEntry3));
        RecyclerView rv = requestFrom(bo, me, main);
        assertEquals("Bo", text(row(rv, 0), R.id.tvName));
        row(rv, 0).findViewById(R.id.btnAgree).performClick();

        assertEquals(1, bo.await("friend_state").get("state").getAsInt());
        assertTrue(ChatServer.areFriends(me.id, bo.user.id));
        RecyclerView contacts = list(main, R.id.messageRecycleView, 1);
        assertEquals("Bo", text(row(contacts, 0), R.id.tv_name));
    }

    @Test
    public void acceptingAFriendRequestOfflineSaysSo() {
        Db.User me = newUser("Amy");
        Peer bo = new Peer("Bo");
        MainActivity main = signedIn(me);
        messagesTab(main);
        RecyclerView rv = requestFrom(bo, me, main);
        // With the stub server stopped the accept call fails and must toast; finally restarts the
        // server even if the toast never comes, and the friendship must not be recorded.
        StubServer.stop();
        try {
            row(rv, 0).findViewById(R.id.btnAgree).performClick();
            waitForToast("操作失败");
        } finally {
            StubServer.start();
        }
        assertFalse(ChatServer.areFriends(me.id, bo.user.id));
    }

    @Test
    public void conversationListNewestFirstWithUnreadDotAndLastMessage() throws Exception {
        // Bo writes first, then Cy; each wait re-reads the list because rows reorder only after
        // the message is applied, and the newest sender must move to row 0.
        Db.User me = newUser("Amy");
        Peer bo = new Peer("Bo");
        Peer cy = new Peer("Cy");
        MainActivity main = signedIn(me);
        befriend(bo, me);
        befriend(cy, me);
        messagesTab(main);
        bo.chat(me, "hello from bo");
        list(main, R.id.messageRecycleView, 2);
        waitUntil("bo first", () -> "Bo".equals(text(row(list(main, R.id.messageRecycleView, 2), 0), R.id.tv_name)));
        cy.chat(me, "hi from cy");
        waitUntil("cy first", () -> "Cy".equals(text(row(list(main, R.id.messageRecycleView, 2), 0), R.id.tv_name)));

        RecyclerView rv = list(main, R.id.messageRecycleView, 2);
        waitUntil("last messages", () -> "hi from cy".equals(text(row(rv, 0), R.id.tv_last_msg))
                && "hello from bo".equals(text(row(rv, 1), R.id.tv_last_msg)));
        // Neither conversation has been opened, so both keep their unread dot.
        assertEquals(View.VISIBLE, row(rv, 0).findViewById(R.id.v_dot).getVisibility());
        assertEquals(View.VISIBLE, row(rv, 1).findViewById(R.id.v_dot).getVisibility());

        // Row 1 is Bo after Cy's message; the tap must pass Bo's contact as the serializable
        // ContactUser extra.
        row(rv, 1).performClick();
        Intent chat = waitForStart(main);
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(bo.user.id, ((ContactUser) chat.getSerializableExtra("ContactUser")).id);
    }

    @Test
    public void chatInRealTime() throws Exception {
        // Granted up front so the app can post the notification checked near the end of the test.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        Db.User me = newUser("Amy");
        Peer bo = new Peer("Bo");
        MainActivity main = signedIn(me);
        befriend(bo, me);
        bo.chat(me, "one");
        messagesTab(main);
        waitUntil("bo's message", () -> {
            RecyclerView rv = list(main, R.id.messageRecycleView, 1);
            return "one".equals(text(row(rv, 0), R.id.tv_last_msg));
        });
        ChatActivity chat = openChat(main, "Bo");
        RecyclerView msgs = list(chat, R.id.chatRecycleView, 1);
        assertEquals("one", text(row(msgs, 0), R.id.tv_content));

        // Sending an empty input must only toast; each word typed after it must reach Bo's socket
        // before the next is sent.
        click(chat, R.id.iv_send);
        waitForToast("请输入内容");
        for (String t : new String[] {"two", "three"}) {
            type(chat, R.id.et_input, t);
            click(chat, R.id.iv_send);
            assertEquals(t, bo.await("chat").getAsJsonObject("payload").get("text").getAsString());
        }
        // After Bo's reply the chat holds one, two, three, four, so row 1 is two and row 3 is
        // four.
        bo.chat(me, "four");
        msgs = list(chat, R.id.chatRecycleView, 4);
        assertEquals("two", text(row(msgs, 1), R.id.tv_content));
        assertEquals("four", text(row(msgs, 3), R.id.tv_content));

        NotificationManager nm = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        // Exactly one notification is expected; replaying its content intent launches a second
        // chat screen that must show the same four messages.
        waitUntil("notification", () -> shadowOf(nm).getAllNotifications().size() == 1);
        Notification n = shadowOf(nm).getAllNotifications().get(0);
        ChatActivity tapped = launch(shadowOf(n.contentIntent).getSavedIntent());
        assertEquals(4, list(tapped, R.id.chatRecycleView, 4).getAdapter().getItemCount());

        // Bo deletes the friendship with state 0; once the local contact is no longer marked
        // friend, sending must be refused in the app with a toast.
        bo.friend(me, 0);
        waitUntil("no longer friends", () -> !friends(bo.user, me));
        type(chat, R.id.et_input, "five");
        click(chat, R.id.iv_send);
        waitForToast("对方还不是好友，无法发送");
    }

    @Test
    public void deleteFriendFromChatSettings() throws Exception {
        // The friend is deleted only after the confirm dialog's positive button; the server must
        // then refuse Bo's next chat with a chat_rejected frame whose reason is not_friend.
        Db.User me = newUser("Amy");
        Peer bo = new Peer("Bo");
        MainActivity main = signedIn(me);
        befriend(bo, me);
        ChatActivity chat = openChat(main, "Bo");
        click(chat, R.id.iv_more);
        ChatSettingsActivity settings = launch(waitForStart(chat));
        assertEquals("Bo", text(settings.getWindow().getDecorView(), R.id.tv_username));
        click(settings, R.id.btn_delete_friend);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        assertEquals(0, bo.await("friend_state").get("state").getAsInt());
        assertFalse(ChatServer.areFriends(me.id, bo.user.id));
        bo.chat(me, "still there?");
        assertEquals("not_friend", bo.await("chat_rejected").get("reason").getAsString());
    }

    @Test
    public void broadcastsAreListedAndOpen() {
        Db.User me = newUser("Amy");
        MainActivity main = signedIn(me);
        messagesTab(main);
        // Two broadcasts in order; row 0 must open the later one, so the list is newest first.
        ChatServer.broadcast("maintenance tonight");
        ChatServer.broadcast("new channel opened");
        waitUntil("broadcast dot", () -> shown(main, R.id.dotEntry1));

        click(main, R.id.ivEntry1);
        BroadcastActivity list = launch(waitForStart(main));
        RecyclerView rv = list(list, R.id.broadcastRecycleView, 2);
        row(rv, 0).performClick();
        BroadcastDetailActivity detail = launch(waitForStart(list));
        assertEquals("new channel opened", text(detail.getWindow().getDecorView(), R.id.tvContent));
    }

    @Test
    public void messagesTabOutlivesARecreate() throws Exception {
        // Exceptions left unhandled on any thread are collected instead of reaching the runner, so
        // a crash from a background load after recreate fails the assertion below; finally
        // restores the previous handler.
        List<Throwable> crashes = new CopyOnWriteArrayList<>();
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> crashes.add(e));
        try {
            Db.User me = newUser("Amy");
            ActivityController<MainActivity> home = signInKeepingController(me);
            waitUntil("app online", () -> ChatServer.online(me.id));
            messagesTab(home.get());
            Thread.sleep(300); // the tab's first loads land before the screen turns
            // Runs callbacks those loads posted before recreate tears the screen down.
            shadowOf(android.os.Looper.getMainLooper()).idle();
            home.recreate();
            ChatServer.broadcast("after the turn");
            waitUntil("broadcast dot", () -> shown(home.get(), R.id.dotEntry1));
            Thread.sleep(300); // the count queries of every tab that heard the broadcast
            // The collected throwables become the failure message, so a failure shows what was
            // thrown.
            assertTrue(crashes.toString(), crashes.isEmpty());
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }

    @Test
    public void interactionsOfTheOtherUserAreListed() throws Exception {
        // Six calls by Bo must give exactly four interaction rows, all from Bo; only the set of
        // descriptions is checked, not their order.
        Db.User me = newUser("Amy");
        Peer bo = new Peer("Bo");
        MainActivity main = signedIn(me);
        messagesTab(main);
        // Bo comments on and collects my post (not listed), likes it, follows me, opens my homepage
        // and becomes my friend, as his app would.
        Content.Post post = Content.addPost(me.id, "Amy的帖子", "c", null, null, 0, Content.VISIBLE);
        bo.call("/comment/" + post.postId + "/comment", "{\"userId\":" + bo.user.id + ",\"content\":\"hi\"}");
        bo.call("/post/state", "{\"postId\":" + post.postId + ",\"userId\":" + bo.user.id + ",\"action\":\"favorite\",\"state\":1}");
        bo.call("/post/state", "{\"postId\":" + post.postId + ",\"userId\":" + bo.user.id + ",\"action\":\"like\",\"state\":1}");
        bo.call("/follow/action", "{\"touserid\":" + me.id + ",\"status\":1}");
        // Body null makes this a GET, the homepage visit in the sequence above.
        bo.call("/follow/status?userid=" + bo.user.id + "&touserid=" + me.id, null);
        bo.friend(me, 1);
        waitUntil("interaction dot", () -> shown(main, R.id.dotEntry2));

        click(main, R.id.ivEntry2);
        InteractionActivity list = launch(waitForStart(main));
        RecyclerView rv = list(list, R.id.interactionRecycleView, 4);
        List<String> texts = new java.util.ArrayList<>();
        for (int i = 0; i < 4; i++) {
            assertEquals("Bo", text(row(rv, i), R.id.tv_name));
            texts.add(text(row(rv, i), R.id.tv_Desc));
        }
        assertTrue(texts.containsAll(List.of("点赞了你的帖子", "关注了你", "访问了你的主页", "你们成为了好友")));
    }

    @Test
    public void unreadDotsClearWhenListsOpened() throws Exception {
        // One item of each kind makes all three entry dots show: a broadcast, a like on my post
        // and a friend request frame.
        Db.User me = newUser("Amy");
        Peer bo = new Peer("Bo");
        // The controller brings the main screen back after each list.
        ActivityController<MainActivity> home = signInKeepingController(me);
        MainActivity main = home.get();
        waitUntil("app online", () -> ChatServer.online(me.id));
        messagesTab(main);
        ChatServer.broadcast("hello all");
        Content.Post post = Content.addPost(me.id, "Amy的帖子", "c", null, null, 0, Content.VISIBLE);
        bo.call("/post/state", "{\"postId\":" + post.postId + ",\"userId\":" + bo.user.id + ",\"action\":\"like\",\"state\":1}");
        bo.ws.send("{\"type\":\"addfriend\",\"from\":\"" + bo.user.id + "\",\"to\":\"" + me.id + "\",\"ts\":1}");
        int[] dots = {R.id.dotEntry1, R.id.dotEntry2, R.id.dotEntry3};
        int[] entries = {R.id.ivEntry1, R.id.ivEntry2, R.id.ivEntry3};
        waitUntil("three dots", () -> shown(main, dots[0]) && shown(main, dots[1]) && shown(main, dots[2]));

        // For each entry, the matching DAO's unread count must reach zero once its list has been
        // opened; reads go through query because Room refuses main-thread access.
        BooleanSupplier[] read = {() -> query(db -> db.broadcastDao().unreadCount()) == 0,
                () -> query(db -> db.interactionDao().unreadCount()) == 0,
                () -> query(db -> db.addFriendDao().unreadCount()) == 0};
        // Each round pauses the main screen, launches and finishes the list it opened, waits for
        // that list's items to be marked read, then resumes, and only then expects the entry's dot
        // to clear.
        for (int i = 0; i < 3; i++) {
            click(main, entries[i]);
            home.pause();
            launch(waitForStart(main)).finish();
            waitUntil("list read", read[i]);
            home.resume();
            // Copied to a local because the lambda needs an effectively final value, which the
            // loop index is not.
            int dot = dots[i];
            waitUntil("dot cleared", () -> !shown(main, dot));
        }
    }
}
