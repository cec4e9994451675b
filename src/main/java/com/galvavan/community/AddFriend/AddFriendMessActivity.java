/*
 * Lists the add-friend requests addressed to the logged-in user. On creation it registers with
 * IMCore, marks all requests read on a new thread, and loads this user's requests on a background
 * thread, submitting them to the adapter on the UI thread. Each onAddFriend event reloads the
 * list, and onDestroy unregisters the listener so IMCore stops calling back into the finished
 * screen.
 */
package com.galvavan.community.AddFriend;

import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvavan.community.Activity.BaseActivity;
import com.galvavan.community.Adaper.AddFriendMsgAdapter;
import com.galvavan.community.Chat.AddFriendEvent;
import com.galvavan.community.Chat.AppDB;
import com.galvavan.community.Chat.BroadcastEvent;
import com.galvavan.community.Chat.ContactUpdateEvent;
import com.galvavan.community.Chat.IMCore;
import com.galvavan.community.Chat.IMListener;
import com.galvavan.community.Chat.InteractionEvent;
import com.galvavan.community.Chat.NewMsgEvent;
import com.galvavan.community.R;
import com.galvavan.community.UserHolder;

import java.util.List;

public class AddFriendMessActivity extends BaseActivity implements IMListener {
    RecyclerView recyclerView;
    AddFriendMsgAdapter adapter;
    int userId;
    @Override
    public int layoutRes() {
        return R.layout.activity_add_friend_mess;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TextView)findViewById(R.id.iv_title)).setText("好友通知");
        IMCore.INSTANCE.addListener(this);
        // Read once here. loadRequests filters rows whose toid equals this id.
        userId = UserHolder.getInstance().getUser().getId();
        // Database work stays off the main thread. This update is not ordered against loadRequests,
        // so the listed read flags may be from before or after it.
        new Thread(() -> {
            AppDB.get(this).addFriendDao().markAllRead();
        }).start();
        // The adapter is created only below, but the runOnUiThread callback is posted from a
        // background thread and cannot run until onCreate returns, so by then adapter is set.
        loadRequests();
        recyclerView = findViewById(R.id.friendMessRecycleView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Item clicks have no effect on this screen.
        adapter = new AddFriendMsgAdapter(toid -> {
        });
        recyclerView.setAdapter(adapter);
    }
    @Override public void onNewMsg(NewMsgEvent e) {}
    @Override public void onContactUpdate(ContactUpdateEvent e) {}
    @Override public void onInteraction(InteractionEvent e) {}
    /**
     * Every add-friend event reloads the whole list from the database. The other events are
     * ignored.
     */
    @Override public void onAddFriend(AddFriendEvent e) { loadRequests(); }
    @Override public void onBroadcast(BroadcastEvent e){}

    @Override
    protected void onDestroy() {
        super.onDestroy();
        IMCore.INSTANCE.removeListener(this);
    }

    private void loadRequests() {
        AsyncTask.execute(() -> {
            List<AddFriendMsg> all = AppDB.get(this).addFriendDao().getAll(userId);
            // submitList runs on the UI thread because views may only be touched there.
            runOnUiThread(() -> adapter.submitList(all));
        });
    }
}
