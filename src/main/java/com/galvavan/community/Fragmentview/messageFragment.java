package com.galvavan.community.Fragmentview;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvavan.community.Adaper.ContactAdapter;
import com.galvavan.community.AddFriend.AddFriendMessActivity;
import com.galvavan.community.Broadcast.BroadcastActivity;
import com.galvavan.community.Chat.AddFriendEvent;
import com.galvavan.community.Chat.AppDB;
import com.galvavan.community.Chat.BroadcastEvent;
import com.galvavan.community.Chat.ContactUpdateEvent;
import com.galvavan.community.Chat.ContactUser;
import com.galvavan.community.Chat.IMCore;
import com.galvavan.community.Chat.IMListener;
import com.galvavan.community.Chat.InteractionEvent;
import com.galvavan.community.Chat.NewMsgEvent;
import com.galvavan.community.Interaction.InteractionActivity;
import com.galvavan.community.Message.ChatActivity;
import com.galvavan.community.Post.User;
import com.galvavan.community.R;
import com.galvavan.community.UserHolder;

import java.util.ArrayList;
import java.util.List;

public class messageFragment extends Fragment  implements IMListener {
    private ImageView AddFriendMess,Broadcast,hudong;
    private View friendmessageDot,broadcastDot,interactionredDot;
    private RecyclerView mmessage;
    int myUid;
    Context ctx;
    ContactAdapter adapter;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View messageview = inflater.inflate(R.layout.fragment_message, container, false);
        IMCore.INSTANCE.addListener(this);
        loadContact();
        // 按未读数刷新三个入口的红点
        AsyncTask.execute(() -> {
            int c = AppDB.get(requireContext())
                    .interactionDao()
                    .unreadCount();
            requireActivity().runOnUiThread(() ->
                   interactionredDot.setVisibility(c > 0 ? View.VISIBLE : View.GONE));
        });
        AsyncTask.execute(() -> {
            int c = AppDB.get(requireContext())
                    .addFriendDao()
                    .unreadCount();
            requireActivity().runOnUiThread(() ->
                    friendmessageDot.setVisibility(c > 0 ? View.VISIBLE : View.GONE));});
        AsyncTask.execute(() -> {
            int c = AppDB.get(requireContext())
                    .broadcastDao()
                    .unreadCount();
            requireActivity().runOnUiThread(() -> broadcastDot.setVisibility(c > 0 ? View.VISIBLE : View.GONE));
        });

        // 联系人列表
        mmessage = messageview.findViewById(R.id.messageRecycleView);
        // 图标
        hudong  = messageview.findViewById(R.id.ivEntry2);
        interactionredDot=messageview.findViewById(R.id.dotEntry2);
        friendmessageDot = messageview.findViewById(R.id.dotEntry3);
        broadcastDot = messageview.findViewById(R.id.dotEntry1);
        AddFriendMess= messageview.findViewById(R.id.ivEntry3);
        Broadcast= messageview.findViewById(R.id.ivEntry1);
        // 跳转三个界面
        hudong.setOnClickListener(v ->{
             Intent intent =new Intent(ctx, InteractionActivity.class);
             startActivity(intent);
         });
        AddFriendMess.setOnClickListener(v ->{
            Intent intent =new Intent(ctx,AddFriendMessActivity.class);
            startActivity(intent);
        });
        Broadcast.setOnClickListener(v ->{
            Intent intent =new Intent(ctx,BroadcastActivity.class);
            startActivity(intent);
        });
        mmessage.setLayoutManager(new LinearLayoutManager(container.getContext()));
        // 1. 拿到当前用户
        User u = UserHolder.getInstance().getUser();
        myUid =  u.getId();
        ctx = container.getContext();
        adapter = new ContactAdapter(contactUser -> {
            Intent intent = new Intent(container.getContext(), ChatActivity.class);
            intent.putExtra("ContactUser", contactUser);
            startActivity(intent);
        });
        mmessage.setAdapter(adapter);
        return messageview;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        IMCore.INSTANCE.removeListener(this);
    }
    @Override
    public void onNewMsg(NewMsgEvent e) {
        loadContact();
    }

    @Override
    public void onContactUpdate(ContactUpdateEvent e) {
        Log.d("ContactFrag", "事件到达");
        loadContact();
    }

    /* 2. 互动事件 */
    @Override public void onInteraction(InteractionEvent e) {
        AsyncTask.execute(() -> {
            int c = AppDB.get(requireContext())
                    .interactionDao()
                    .unreadCount();
            requireActivity().runOnUiThread(() ->
                    interactionredDot.setVisibility(c > 0 ? View.VISIBLE : View.GONE));
        });
    }

    /* 3. 好友申请事件 */
    @Override public void onAddFriend(AddFriendEvent e) {
        AsyncTask.execute(() -> {
            int c = AppDB.get(requireContext())
                    .addFriendDao()
                    .unreadCount();
            requireActivity().runOnUiThread(() ->
                    friendmessageDot.setVisibility(c > 0 ? View.VISIBLE : View.GONE));
        });
    }

    /* 4. 广播事件 */
    @Override public void onBroadcast(BroadcastEvent e) {
        AsyncTask.execute(() -> {
            int c = AppDB.get(requireContext())
                    .broadcastDao()
                    .unreadCount();
            requireActivity().runOnUiThread(() ->
                    broadcastDot.setVisibility(c > 0 ? View.VISIBLE : View.GONE));
        });
    }
    private void loadContact(){
        AsyncTask.execute(() ->{
                    int myUid = IMCore.INSTANCE.getMyUid();
                    Log.d("Contact", "查询联系人，toid=" + myUid);
            final List<ContactUser>all=
                 AppDB.get(requireContext()).userDao().getAll(myUid);
            Log.d("Contact","查到 "+ all.size()+" 条");
            List<ContactUser>filtered=new ArrayList<>();
            for(ContactUser u:all){
                if(u.id!=myUid)//跳过自己
                    filtered.add(u);
            }
            requireActivity().runOnUiThread(()-> adapter.submitList(filtered));
        });
    }
    @Override
    public void onResume() {
        super.onResume();
        loadContact();
        AsyncTask.execute(() ->{
            int interactionUnread = AppDB.get(requireContext())
                    .interactionDao()
                    .unreadCount();
            requireActivity().runOnUiThread(() ->
                    interactionredDot.setVisibility(interactionUnread > 0 ? View.VISIBLE : View.GONE));//检查是否有未读互动
            int friendRequestUnread= AppDB.get(requireContext())
                .addFriendDao()
                .unreadCount();
            requireActivity().runOnUiThread(()->
                    friendmessageDot.setVisibility( friendRequestUnread>0? View.VISIBLE:View.GONE));// 检查是否有未读好友申请
            int broadcastUnread = AppDB.get(requireContext())
                    .broadcastDao()
                    .unreadCount();
            requireActivity().runOnUiThread(() -> broadcastDot.setVisibility(broadcastUnread> 0? View.VISIBLE:View.GONE));// 检查是否有未读广播
        });
    }
}
