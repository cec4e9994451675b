/*
 * Shows stored system broadcasts, newest first. On creation it registers with IMCore, marks every
 * broadcast read on a new thread, loads all broadcasts on a background thread, and submits them to
 * the adapter on the UI thread. Tapping an item opens BroadcastDetailActivity with that item's
 * content in the "content" extra. All listener callbacks are empty, so the list is loaded once per
 * creation.
 */
package com.galvavan.community.Broadcast;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvavan.community.Activity.BaseActivity;
import com.galvavan.community.Adaper.BroadcastAdapter;
import com.galvavan.community.Chat.AddFriendEvent;
import com.galvavan.community.Chat.AppDB;
import com.galvavan.community.Chat.BroadcastEvent;
import com.galvavan.community.Chat.ContactUpdateEvent;
import com.galvavan.community.Chat.IMCore;
import com.galvavan.community.Chat.IMListener;
import com.galvavan.community.Chat.InteractionEvent;
import com.galvavan.community.Chat.NewMsgEvent;
import com.galvavan.community.R;

import java.util.List;

public class BroadcastActivity extends BaseActivity implements IMListener {
    private BroadcastAdapter adapter;
    private RecyclerView recyclerView;

    @Override
    public int layoutRes() {
        return R.layout.activity_broadcast;
    }

    @Override
    public void onNewMsg(NewMsgEvent e) {}
    @Override public void onContactUpdate(ContactUpdateEvent e) {}
    @Override public void onInteraction(InteractionEvent e) {}
    @Override public void onAddFriend(AddFriendEvent e) {}
    /**
     * New broadcasts arriving while this screen is open do not refresh the list.
     */
    @Override public void onBroadcast(BroadcastEvent e){}

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        ((TextView)findViewById(R.id.iv_title)).setText("系统通知");
        recyclerView = findViewById(R.id.broadcastRecycleView);
        IMCore.INSTANCE.addListener(this);

        // Runs on its own thread, not ordered against loadBroadcasts, so the listed read flags may be
        // from before or after the update.
        new Thread(() -> AppDB.get(this).broadcastDao().markAllRead()).start();
        // The adapter is assigned a few lines below. That still works because the posted UI-thread
        // callback cannot run before onCreate returns.
        loadBroadcasts();

        recyclerView = findViewById(R.id.broadcastRecycleView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BroadcastAdapter(content -> {
            Intent intent = new Intent(this, BroadcastDetailActivity.class);
            // The "content" key must match the one BroadcastDetailActivity reads.
            intent.putExtra("content", content);
            startActivity(intent);
        });
        recyclerView.setAdapter(adapter);
    }

    private void loadBroadcasts() {
        AsyncTask.execute(() -> {
            List<Broadcast> all = AppDB.get(this).broadcastDao().getAll();
            // submitList must run on the UI thread, hence the hop back from the background task.
            runOnUiThread(() -> adapter.submitList(all));
        });
    }
}
