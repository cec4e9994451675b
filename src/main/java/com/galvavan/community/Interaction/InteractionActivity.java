/*
 * Lists interaction notices addressed to the current user, newest first, and reloads them whenever
 * IMCore reports an interaction event. The activity registers itself as an IMListener in onCreate
 * and removes itself in onDestroy; the other IM events are received but ignored. Database reads
 * and the mark-as-read update run off the main thread, and the loaded list reaches the adapter on
 * the UI thread.
 */
package com.galvavan.community.Interaction;

import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvavan.community.Activity.BaseActivity;
import com.galvavan.community.Adaper.InteractionMessAdapter;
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

public class InteractionActivity extends BaseActivity implements IMListener {

    private InteractionMessAdapter adapter;
    private RecyclerView interactionRecycle;
    private int userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView titleTv = findViewById(R.id.iv_title);
        titleTv.setText("互动消息");
        // The listener is added before the adapter exists; an interaction event that arrives early
        // still ends in a submitList posted back to the UI thread.
        IMCore.INSTANCE.addListener(this);
        userId = UserHolder.getInstance().getUser().getId();
        // 进入页面即把全部互动消息标记为已读
        new Thread(() -> AppDB.get(this).interactionDao().markAllRead()).start();
        // Called before adapter is assigned; this works because the query runs on a background
        // thread and its submitList is posted to the UI thread, which runs it only after onCreate
        // has returned and adapter is set.
        loadInteractions();
        interactionRecycle = findViewById(R.id.interactionRecycleView);
        interactionRecycle.setLayoutManager(new LinearLayoutManager(this));
        // The click callback given to the adapter has an empty body, so tapping an item does
        // nothing here.
        adapter = new InteractionMessAdapter(uid -> {
        });
        interactionRecycle.setAdapter(adapter);
    }

    @Override
    public int layoutRes() {
        return R.layout.activity_interaction;
    }

    @Override
    public void onNewMsg(NewMsgEvent e) {
    }

    @Override
    public void onContactUpdate(ContactUpdateEvent e) {
    }

    @Override
    public void onInteraction(InteractionEvent e) {
        loadInteractions();
    }

    @Override
    public void onAddFriend(AddFriendEvent e) {
    }

    @Override
    public void onBroadcast(BroadcastEvent e) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the listener stops IMCore from calling back into this activity after it is
        // destroyed.
        IMCore.INSTANCE.removeListener(this);
    }

    /**
     * Queries rows whose toid equals the userId read in onCreate, then hands the list to the
     * adapter on the UI thread.
     */
    private void loadInteractions() {
        AsyncTask.execute(() -> {
            List<InteracitonMess> list = AppDB.get(this).interactionDao().getAll(userId);
            runOnUiThread(() -> adapter.submitList(list));
        });
    }
}
