/*
 * Keeps one WebSocket to the chat server and turns its JSON packets into local database rows,
 * notifications and listener callbacks. login stores the uid and context and opens the socket.
 * onMessage hands each packet to six handlers, and each handler acts only on its own "type".
 * Outgoing chat and friend packets go out on the same socket, and sendNewFriend also reports the
 * new friendship over HTTP. Database work runs on worker threads, or on the socket's callback
 * thread for interactions, add-friend requests and broadcasts. Listener callbacks always run on
 * the main thread while the listener list is locked.
 */
package com.galvavan.community.Chat;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.galvavan.community.AddFriend.AddFriendMsg;
import com.galvavan.community.ApiService;
import com.galvavan.community.Broadcast.Broadcast;
import com.galvavan.community.Interaction.InteracitonMess;
import com.galvavan.community.NotificationHelper;
import com.galvavan.community.RetrofitClient;
import com.galvavan.community.Util.UserStateReq;
import com.galvavan.community.Util.UserStateResp;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import retrofit2.Call;
import retrofit2.Callback;

public enum IMCore {
    /**
     * The single enum constant gives one process-wide instance, which the JVM creates once when
     * the class is first used.
     */
    INSTANCE;    // 枚举单例

    /**
     * The socket in use, or null before login, after logout and between a failure and the next
     * reconnect; callbacks compare against it to ignore replaced sockets.
     */
    private WebSocket ws;
    private OkHttpClient client;
    /**
     * Stays 0 until login; it fills the "from" field of outgoing packets and is the owner uid of
     * locally stored contacts.
     */
    private int myUid;
    private Context appCtx;
    private ApiService api = RetrofitClient.getInstance().create(ApiService.class);

    /**
     * Guarded by its own monitor, because threads other than main may add or remove listeners
     * while callbacks iterate it.
     */
    private final List<IMListener> listeners = new ArrayList<>();

    /**
     * Every UI-facing step, toasts and listener callbacks, is posted here so it runs on the main
     * looper whatever thread produced the data.
     */
    private final Handler mainHandler =
            new Handler(Looper.getMainLooper());

    /* ---------- 外部入口 ----------*/
    public void login(int uid, Context ctx) {
        Log.d("IMCore", "uid= "+uid);
        // A second login while a socket exists is ignored, even with a different uid; logout must
        // clear ws first.
        if (ws != null) return;        // 已登录
        this.myUid = uid;
        // Later database calls, toasts and notifications all use this context, so login must come
        // before any send or incoming packet is handled.
        this.appCtx = ctx.getApplicationContext();
        connect();
    }

    public void sendChat(int toUid, String txt) {
        // The contact lookup runs on a fresh thread, so sendChat returns at once and the packet is
        // sent later from that thread.
        new Thread(() -> {
            // 当前线程是发送线程
            // 1. 数据库校验
            ContactUser contact = AppDB.get(appCtx).userDao().getUserById(toUid, myUid);
            Log.d("IMCore", "sendChat: toUid=" + toUid + ", myUid=" + myUid
                    + ", contact=" + (contact != null) + ", isFriend=" + (contact != null ? contact.isFriend : "null"));
            // The lookup is keyed by the target id and myUid; a missing row and a row with
            // isFriend false are both refused with a toast, and nothing is sent.
            if (contact == null || !contact.isFriend) {
                // 2. 拦截并提示
                // 🚧 回主线程弹 Toast
                mainHandler.post(() -> Toast.makeText(appCtx,
                        "对方还不是好友，无法发送", Toast.LENGTH_SHORT).show());
                return;
            }

            // For myUid 5, toUid 7 and text "hi" the packet is
            // {"type":"chat","from":"5","to":"7","payload":{"text":"hi"},"ts":<send millis>}; the
            // ids go out as strings.
            JsonObject root = new JsonObject();
            root.addProperty("type", "chat");
            root.addProperty("from", String.valueOf(myUid));
            root.addProperty("to", String.valueOf(toUid));
            JsonObject payload = new JsonObject();
            payload.addProperty("text", txt);
            root.add("payload", payload);
            // 上行包加毫秒时间戳
            root.addProperty("ts", System.currentTimeMillis());
            // While disconnected the packet is simply dropped; nothing queues it for the
            // reconnect.
            if (ws!= null){
                ws.send(root.toString());
            }
        }).start();

    }

    /**
     * Sends the friend request on the caller's thread with no local friend check; the receiver
     * gets it as an "addfriend" packet handled by handleAddFriend.
     */
    public void sendAddMsg(int toUid){
        JsonObject root = new JsonObject();
        root.addProperty("type", "addfriend");
        root.addProperty("from", String.valueOf(myUid));
        root.addProperty("to", String.valueOf(toUid));
        root.addProperty("ts", System.currentTimeMillis());
        String pkt = root.toString();
        Log.d("IMCore", "sendaddmsg上行→ " + pkt);
        if (ws != null) {
            ws.send(pkt);
        }
    }

    public void sendNewFriend(AddFriendMsg mess, String name){

        // Accepts a request: the contact row is created or refreshed as a friend from the
        // request's sender data, then the server is told and listeners are notified.
        new Thread(() -> {         // ① 把带着社交含义的参数先记下来
            int finalToId = mess.id;

            // ② 查询本地 DB
            ContactUser user = AppDB.get(appCtx).userDao().getUserById(finalToId, myUid);

            if (user == null) {
                // ③ 本地没有，创建空白行
                user = new ContactUser();
                user.id = mess.id;
                user.name = mess.name;
                user.avatar = mess.avatar;
                user.lastTime = mess.lastTime;
                // Only a new row gets toid and read set; an existing row keeps its owner and
                // unread flag while its name, avatar and time are refreshed.
                user.toid = myUid;
                user.read = true;
                user.isFriend = true; // 标记为好友
                // ④ 写入数据库
                AppDB.get(appCtx).userDao().insert(user);
            }
            else {
                user.name = mess.name;
                user.avatar = mess.avatar;
                user.lastTime = mess.lastTime;
                user.isFriend = true; // 标记为好友
                // ④ 写入数据库
                AppDB.get(appCtx).userDao().update(user);
            }
            // Reports to the server that myUid and the sender are now friends (action "addfriend",
            // state 1), running asynchronously after the local write.
            updataUserState(myUid, finalToId, "addfriend", 1);
            final ContactUser finalUser = user;  // ⑥ 当前线程是发送线程
            // Listeners receive the same ContactUser object that was written, so a list can
            // refresh that one contact.
            mainHandler.post(() -> {
                Log.d("IMCore", "准备抛事件");
                synchronized (listeners) {
                    ContactUpdateEvent evt = new ContactUpdateEvent(finalUser);
                    for (IMListener l : listeners) {
                        l.onContactUpdate(evt);   // ⑧ 回主线程通知 UI
                    }

                }
            });
        }).start();
    }
    /**
     * A listener must not add or remove listeners from inside a callback, because the list is
     * being iterated at that moment.
     */
    public void addListener(IMListener l) {
        synchronized (listeners) {
            listeners.add(l);
        }
    }

    public void removeListener(IMListener l) {
        synchronized (listeners) {
            listeners.remove(l);
        }
    }

    /**
     * Clearing listeners first means events already posted to the main thread reach no one.
     * Setting ws to null makes the old socket's close and failure callbacks ignore it.
     */
    public void logout() {
        synchronized (listeners) {
            listeners.clear();
        }
        if (ws != null) {
            ws.close(1000, "logout");
            ws = null;
        }
    }

    /* ---------- ws连接 ----------*/
    private void connect() {
        // A new client is built on every connect, including each reconnect; the 30-second ping
        // lets OkHttp notice a dead link and raise onFailure.
        client = new OkHttpClient.Builder()
                .pingInterval(30, TimeUnit.SECONDS)
                .build();
        // The uid is passed as a query parameter, so the server knows whose socket this is before
        // any packet is sent.
        Request request = new Request.Builder()
                .url("wss://im.example?uid=" + myUid)
                .build();

        ws = client.newWebSocket(request, new WebSocketListener() {
            // Every packet goes to all six handlers. Each parses it again and returns unless
            // "type" matches its own distinct value, so at most one acts; a packet without "type"
            // is logged as bad by each.
            @Override public void onMessage(WebSocket webSocket, String text) {
                Log.d("IMCore", "原始下行→ " + text);   // 打印 RAW JSON
                handleMessage(text);            //消息回调
                handleInteraction(text);
                handleAddFriend(text);
                handleBroadcast(text);
                handleChatRejected(text);
                handleFriendState(text);
            }

            @Override public void onOpen(WebSocket webSocket, Response response) {
                Log.d("IMCore", "WebSocket opened");
            }

            @Override public void onFailure(WebSocket webSocket, Throwable t, Response r) {
                // A socket already replaced by logout or a new login neither clears ws nor
                // reconnects.
                if (ws != webSocket) return;
                ws = null;
                // Every failure of the current socket schedules another attempt 3000 ms later,
                // with no limit on retries.
                mainHandler.postDelayed(() -> connect(), 3000);   // ⭐ 3 秒后自动重连
            }

            @Override public void onClosed(WebSocket webSocket, int code, String reason) {
                // A close, whether from logout or the server, does not reconnect. Only the current
                // socket's close clears ws.
                if (ws == webSocket) ws = null;
            }
        });
    }

    /**
     * Stores an incoming chat: it updates the sender's contact row, adds the message row, shows a
     * notification and then tells listeners.
     */
    private void handleMessage(String txt) {
        try {
            JsonObject root = JsonParser.parseString(txt).getAsJsonObject();
            String type = root.get("type").getAsString();
            if (!"chat".equals(type)) return;

            /* 解析 user 对象或数组 */
            JsonElement userEl = root.get("user");
            JsonObject u = null;
            // "user" may be an object or a non-empty array whose first element is used; an empty
            // array or any other value is logged and dropped.
            if (userEl.isJsonArray() && userEl.getAsJsonArray().size() > 0) {
                u = userEl.getAsJsonArray().get(0).getAsJsonObject();
            } else if (userEl.isJsonObject()) {
                u = userEl.getAsJsonObject();
            }
            if (u == null) {
                Log.e("IMCore", "user 格式非法");
                return;
            }
            final int from = u.get("id").getAsInt();
            String name = u.get("name").getAsString();
            String avatar = u.get("avatar").getAsString();

            // Missing id, name, avatar, payload text or ts make these reads throw, and the catch
            // below drops the packet.
            String content = root.getAsJsonObject("payload").get("text").getAsString();

            // 包内必须带 ts，但本地使用接收时间
            root.get("ts").getAsString();
            long ts = System.currentTimeMillis();

            // A packet with "to":7 is stored for owner 7; without "to" it is stored for the
            // logged-in uid.
            int toUid = root.has("to") ? root.get("to").getAsInt() : myUid;
            // 插入或更新联系人
            new Thread(() -> {
                // The contact is keyed by sender and recipient, so the same sender can appear once
                // per owner uid.
                ContactUser user = AppDB.get(appCtx).userDao().getUserById(from, toUid);
                if (user == null) {
                    user = new ContactUser();
                    user.id = from;
                    user.name = name;
                    user.avatar = avatar;
                    user.lastTime = ts;
                    user.toid = toUid;
                    // A new message marks the contact unread; an update keeps the stored isFriend.
                    user.read = false;
                    AppDB.get(appCtx).userDao().insert(user);
                    Log.d("IMCore", "插入联系人 " + user.name + "  id=" + user.id);
                } else {
                    // 更新用户最后消息时间和头像名字
                    user.name = name;
                    user.avatar = avatar;
                    user.lastTime = ts;
                    user.read = false;
                    AppDB.get(appCtx).userDao().update(user);
                    Log.d("IMCore", "更新联系人 " + user.name + "  id=" + user.id + " isFriend=" + user.isFriend);
                }
                // The message row keeps the sender, the recipient and the local receive time, not
                // the sender's ts.
                Chat chat = new Chat();
                chat.fromUid = from;
                chat.toUid = toUid;
                chat.content = content;
                chat.ts = ts;
                AppDB.get(appCtx).chatDao().insert(chat);

                // 添加通知
                NotificationHelper.showChatNotification(appCtx, user, content);

                // 回调给 UI
                final ContactUser finalUser = user;
                // For each listener, onNewMsg fires before onContactUpdate, so a chat screen can
                // add the message before the contact list re-sorts.
                mainHandler.post(() -> {
                    Log.d("IMCore", "准备抛事件");
                    synchronized (listeners) {
                        NewMsgEvent msgEvt = new NewMsgEvent(chat);
                        ContactUpdateEvent contactEvt = new ContactUpdateEvent(finalUser);
                        for (IMListener l : listeners) {
                            l.onNewMsg(msgEvt);
                            l.onContactUpdate(contactEvt);
                        }
                    }
                });
            }).start();
        }catch (Exception e){
            Log.e("IMCore", "bad packet", e);
        }
    }

    /**
     * Records a notice such as a like or a comment. It stores the sender's name and avatar, the
     * action string and the owner uid, but not the sender id.
     */
    private void handleInteraction(String txt) {
        try {
            JsonObject root = JsonParser.parseString(txt).getAsJsonObject();
            String type = root.get("type").getAsString();
            if (!"interaction".equals(type)) return;

            /* 解析 user 对象或数组 */
            JsonElement userEl = root.get("user");
            JsonObject u = null;
            if (userEl.isJsonArray() && userEl.getAsJsonArray().size() > 0) {
                u = userEl.getAsJsonArray().get(0).getAsJsonObject();
            } else if (userEl.isJsonObject()) {
                u = userEl.getAsJsonObject();
            }
            if (u == null) {
                Log.e("IMCore", "user 格式非法");
                return;
            }
            final int from = u.get("id").getAsInt();
            String name = u.get("name").getAsString();
            String avatar = u.get("avatar").getAsString();

            int toUid = root.has("to") ? root.get("to").getAsInt() : myUid;

            String action = root.get("action").getAsString();

            long ts = System.currentTimeMillis();

            InteracitonMess mess = new InteracitonMess();
            mess.name = name;
            mess.avatar = avatar;
            mess.action = action;
            mess.toid = toUid;
            mess.lastTime = ts;
            // This insert runs on the socket callback thread, not a separate worker, so later
            // packets wait until it finishes.
            AppDB.get(appCtx).interactionDao().insert(mess);
            mainHandler.post(() -> {
                Log.d("IMCore", "准备抛事件");
                synchronized (listeners) {
                    InteractionEvent evt = new InteractionEvent(mess);
                    for (IMListener l : listeners) {
                        l.onInteraction(evt);
                    }
                }
            });
        }catch (Exception e){
            Log.e("IMCore", "bad packet", e);
        }
    }

    /**
     * Stores an incoming friend request with the sender's id so sendNewFriend can accept it later;
     * no contact row is created at this point.
     */
    private void handleAddFriend(String txt) {
        try {
            JsonObject root = JsonParser.parseString(txt).getAsJsonObject();
            String type = root.get("type").getAsString();
            if (!"addfriend".equals(type)) return;

            /* 解析 user 对象或数组 */
            JsonElement userEl = root.get("user");
            JsonObject u = null;
            if (userEl.isJsonArray() && userEl.getAsJsonArray().size() > 0) {
                u = userEl.getAsJsonArray().get(0).getAsJsonObject();
            } else if (userEl.isJsonObject()) {
                u = userEl.getAsJsonObject();
            }
            if (u == null) {
                Log.e("IMCore", "user 格式非法");
                return;
            }
            final int from = u.get("id").getAsInt();
            String name = u.get("name").getAsString();
            String avatar = u.get("avatar").getAsString();

            int toUid = root.has("to") ? root.get("to").getAsInt() : myUid;


            long ts = System.currentTimeMillis();

            AddFriendMsg mess = new AddFriendMsg();
            mess.id = from;
            mess.name = name;
            mess.avatar = avatar;
            mess.toid = toUid;
            mess.lastTime = ts;
            AppDB.get(appCtx).addFriendDao().insert(mess);

            mainHandler.post(() -> {
                Log.d("IMCore", "准备抛事件");
                synchronized (listeners) {
                    AddFriendEvent evt = new AddFriendEvent(mess);
                    for (IMListener l : listeners) {
                        l.onAddFriend(evt);
                    }
                }
            });
        }catch (Exception e){
            Log.e("IMCore", "bad packet", e);
        }
    }

    /**
     * Broadcast packets carry only "body"; they are stored with the local receive time and shown
     * to listeners without any user data.
     */
    private void handleBroadcast(String txt) {
        try {
            JsonObject root = JsonParser.parseString(txt).getAsJsonObject();
            String type = root.get("type").getAsString();
            if (!"broadcast".equals(type)) return;

            String body = root.get("body").getAsString();

            long ts = System.currentTimeMillis();

            Broadcast mess = new Broadcast();
            mess.body = body;
            mess.lastTime = ts;
            AppDB.get(appCtx).broadcastDao().insert(mess);

            mainHandler.post(() -> {
                Log.d("IMCore", "准备抛事件");
                synchronized (listeners) {
                    BroadcastEvent evt = new BroadcastEvent(mess);
                    for (IMListener l : listeners) {
                        l.onBroadcast(evt);
                    }
                }
            });
        }catch (Exception e){
            Log.e("IMCore", "bad packet", e);
        }
    }

    /**
     * Only the reason "not_friend" produces a toast; any other reason is ignored, and no local row
     * is changed.
     */
    private void handleChatRejected(String txt) {
        try {
            JsonObject root = JsonParser.parseString(txt).getAsJsonObject();
            String type = root.get("type").getAsString();
            if (!"chat_rejected".equals(type)) return;

            String reason = root.get("reason").getAsString();
            if ("not_friend".equals(reason)) {
                mainHandler.post(() -> {
                    Toast.makeText(appCtx, "对方已经不是好友，无法发送", Toast.LENGTH_SHORT).show();
                });
            }
        } catch (Exception e) {
            Log.e("IMCore", "bad packet", e);
        }
    }

    /**
     * Applies a friendship change pushed by the server to the contact row for the sender and
     * myUid, creating the row when none exists.
     */
    private void handleFriendState(String txt) {
        try {
            JsonObject root = JsonParser.parseString(txt).getAsJsonObject();
            String type = root.get("type").getAsString();
            if (!"friend_state".equals(type)) return;

            // 解析 user 对象或数组
            JsonElement userEl = root.get("user");
            JsonObject u = null;
            if (userEl.isJsonArray() && userEl.getAsJsonArray().size() > 0) {
                u = userEl.getAsJsonArray().get(0).getAsJsonObject();
            } else if (userEl.isJsonObject()) {
                u = userEl.getAsJsonObject();
            }
            if (u == null) return;

            final int from = u.get("id").getAsInt();
            String name = u.get("name").getAsString();
            String avatar = u.get("avatar").getAsString();

            int state = root.get("state").getAsInt();  // 1 表示好友
            Log.d("IMCore", "friend_state: from=" + from + ", state=" + state + ", toid=" + myUid + ", isFriend=" + (state == 1));
            new Thread(() -> {
                ContactUser user = AppDB.get(appCtx).userDao().getUserById(from, myUid); // 直接取数据库最新对象
                if (user == null) {
                    user = new ContactUser();
                    user.id = from;
                    user.name = name; // 🔧 用外部变量给 name 赋值
                    user.avatar = avatar;  // 🔧 用外部变量给 avatar 赋值
                    user.toid = myUid;
                    user.lastTime = System.currentTimeMillis();
                }
                // State 1 makes the contact a friend and any other value removes friendship;
                // either way the row is marked read.
                user.isFriend = (state == 1);
                user.read = true;

                // A fresh lookup decides the write: a row for (from, myUid) already stored is
                // updated, otherwise the object is inserted, as it also is when its id is 0.
                if (user.id == 0 || AppDB.get(appCtx).userDao().getUserById(from, myUid) == null) {
                    AppDB.get(appCtx).userDao().insert(user);
                } else {
                    AppDB.get(appCtx).userDao().update(user);
                }

                // 回调 UI
                final ContactUser finalUser = user;

                Log.d("IMCore", "handleFriendState: 入库 id=" + from + " isFriend=" + user.isFriend);
                mainHandler.post(() -> {
                    synchronized (listeners) {
                        ContactUpdateEvent evt = new ContactUpdateEvent(finalUser);
                        for (IMListener l : listeners) {
                            l.onContactUpdate(evt);
                        }
                    }
                });

            }).start();

        } catch (Exception e) {
            Log.e("IMCore", "bad friend_state packet", e);
        }
    }

    /**
     * Returns 0 until login has stored a uid.
     */
    public int getMyUid() {
        return myUid;
    }
    /**
     * Posts the state change through Retrofit's enqueue, so it returns at once. Only a non-null
     * body whose isOk is true shows the success toast; other responses show nothing.
     */
    private void updataUserState(int authorid, int userid, String action, int state){
        UserStateReq req = new UserStateReq(authorid, userid, action, state);
        api.updateUserState(req).enqueue(new Callback<UserStateResp>() {
            @Override
            public void onResponse(Call<UserStateResp> call, retrofit2.Response<UserStateResp> response) {
                UserStateResp body = response.body();
                if (body != null && body.isOk()) {
                    Toast.makeText(appCtx,"操作成功", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<UserStateResp> call, Throwable t) {
                Toast.makeText(appCtx,"操作失败", Toast.LENGTH_SHORT).show();            }
        });
    }
}
