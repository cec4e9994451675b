/*
 * Runs a one-to-one chat screen for the ContactUser passed in the intent. On creation it marks
 * that contact's messages read and loads the stored name and the message history from the local
 * database on background threads, posting results back to the UI thread. Sending trims the input,
 * updates the contact row, stores the message before appending it to the list, and hands the text
 * to IMCore. The activity registers as an IMListener so incoming messages for this pair are
 * appended, and it unregisters in onDestroy.
 */
package com.galvavan.community.Message;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvavan.community.Adaper.ChatAdapter;
import com.galvavan.community.ApiService;
import com.galvavan.community.Chat.AddFriendEvent;
import com.galvavan.community.Chat.AppDB;
import com.galvavan.community.Chat.BroadcastEvent;
import com.galvavan.community.Chat.Chat;
import com.galvavan.community.Chat.ContactUpdateEvent;
import com.galvavan.community.Chat.ContactUser;
import com.galvavan.community.Chat.IMCore;
import com.galvavan.community.Chat.IMListener;
import com.galvavan.community.Chat.InteractionEvent;
import com.galvavan.community.Chat.NewMsgEvent;
import com.galvavan.community.R;
import com.galvavan.community.RetrofitClient;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ChatActivity extends AppCompatActivity implements IMListener {
    ImageView Plus;
    private ApiService api;
    LinearLayout bottomBlock;
    int keyboardHeight;
    private ImageView mback;
    EditText messed;
    ImageView send, more;
    TextView name;
    ContactUser other;
    private int panelHeight;
    FrameLayout plusPanel;
    RecyclerView rv;
    SharedPreferences sp;
    ChatAdapter adapter;
    boolean panelShowing = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);

        // The extra must be present, since other.id is used throughout onCreate and in the
        // listeners.
        other = (ContactUser) getIntent().getSerializableExtra("ContactUser");

        mback = findViewById(R.id.message_people_back);
        messed = findViewById(R.id.et_input);
        send = findViewById(R.id.iv_send);
        more = findViewById(R.id.iv_more);
        name = findViewById(R.id.tv_name);
        api=RetrofitClient.getInstance().create(ApiService.class);
        bottomBlock = findViewById(R.id.bottom_block);
        rv = findViewById(R.id.chatRecycleView);

        // 将未读消息标记为已读
        AsyncTask.execute(() ->
                AppDB.get(this).userDao().makeRead(other.id)
        );

        // 点击输入框：无额外处理
        messed.setOnClickListener(v -> {
        });

        // 点击更多按钮跳转到ChatSettingsActivity
        more.setOnClickListener(v -> {
            Intent intent = new Intent(v.getContext(), ChatSettingsActivity.class);
            intent.putExtra("ContactUser", other);
            v.getContext().startActivity(intent);
        });
        // 从数据库读取联系人名称并显示
        ExecutorService nameLoader = Executors.newSingleThreadExecutor();
        // The database read runs off the main thread; only setText is posted to the UI thread.
        nameLoader.execute(() -> {
            String chatName = AppDB.get(this).userDao().getName(other.id);
            runOnUiThread(() -> {
                name.setText(chatName);
            });
        });
        // The worker ends once the lookup has run.
        nameLoader.shutdown();


        mback.setOnClickListener(v -> finish());

        // RecyclerView
        rv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ChatAdapter(IMCore.INSTANCE.getMyUid());
        rv.setAdapter(adapter);

        // 加载历史消息
        loadHistory();

        // 发送按钮点击事件
        send.setOnClickListener(v -> {
            String txt = messed.getText().toString().trim();
            // Whitespace-only input counts as empty and is rejected with a toast, and the field is
            // left as it is.
            if (txt.isEmpty()) {
                Toast.makeText(this, "请输入内容", Toast.LENGTH_SHORT).show();
                return;
            }
            messed.setText("");

            // 保存 / 更新联系人
            ContactUser contactUser = new ContactUser();
            contactUser.id = other.id;
            // toid is this user's uid, so the row is keyed by the contact and owner pair that
            // getUserById looks up.
            contactUser.toid = IMCore.INSTANCE.getMyUid();
            contactUser.name = other.name;
            contactUser.avatar = other.avatar;
            contactUser.lastTime = System.currentTimeMillis();
            // The contact is marked read and stamped with the current time, since the user has
            // just written to them.
            contactUser.read = true;

            AsyncTask.execute(() -> {
                // The stored friend flag is kept, since the insert replaces the whole row.
                ContactUser stored = AppDB.get(this).userDao().getUserById(other.id, contactUser.toid);
                contactUser.isFriend = stored != null && stored.isFriend;
                AppDB.get(this).userDao().insert(contactUser);
            });

            // 构造并插入本地消息
            Chat c = new Chat();
            c.fromUid = IMCore.INSTANCE.getMyUid();
            c.toUid = other.id;
            c.content = txt;
            c.ts = System.currentTimeMillis();
            // The message is stored before it is added to the adapter, so the list only shows
            // messages already in the database.
            AsyncTask.execute(() -> {
                AppDB.get(this).chatDao().insert(c);
                runOnUiThread(() -> {
                    adapter.addItem(c);
                    // Scrolling to the last index keeps the newest message visible.
                    rv.scrollToPosition(adapter.getItemCount() - 1);
                });
            });
            
            // Sent at once on the UI thread, without waiting for either database write.
            IMCore.INSTANCE.sendChat(other.id, txt);
            Log.d("IMCore","sendChat");

        });

        // 注册 IM 监听
        IMCore.INSTANCE.addListener(this);
    }

    /** 从本地数据库加载双方聊天记录 */
    private void loadHistory() {
        // Reads every stored message between the two uids and replaces the adapter's list on the
        // UI thread.
        AsyncTask.execute(() -> {
            List<Chat> list = AppDB.get(this).chatDao()
                    .getChatBetween(IMCore.INSTANCE.getMyUid(), other.id);
            runOnUiThread(() -> adapter.submitList(list));
        });
    }

    // ========== IMListener 回调 ==========

    @Override public void onContactUpdate(ContactUpdateEvent event) { }
    /**
     * Only new messages matter to this screen; the other IM events are ignored.
     */
    @Override public void onInteraction(InteractionEvent event) { }
    @Override public void onAddFriend(AddFriendEvent event) { }
    @Override public void onBroadcast(BroadcastEvent event) { }

    @Override
    public void onNewMsg(NewMsgEvent event) {
        Chat c = event.chat;
        // Accepts a message in either direction between this contact and the current user;
        // messages from other conversations are dropped.
        if ((c.fromUid == other.id && c.toUid == IMCore.INSTANCE.getMyUid())
                || (c.fromUid == IMCore.INSTANCE.getMyUid() && c.toUid == other.id)) {
            adapter.addItem(c);
            rv.scrollToPosition(adapter.getItemCount() - 1);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering stops IMCore from calling onNewMsg on a destroyed screen.
        super.onDestroy();
        // 清理 IM 监听
        IMCore.INSTANCE.removeListener(this);
    }
}
