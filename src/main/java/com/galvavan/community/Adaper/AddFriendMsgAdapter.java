/*
 * Lists pending friend requests, each row showing an AddFriendMsg's avatar and name next to an
 * agree button. Pressing agree removes the row from the list at once, deletes the stored request
 * by id on a background thread, and sends a new-friend message through IMCore. submitList replaces
 * the whole backing list.
 */
package com.galvavan.community.Adaper;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.imageview.ShapeableImageView;
import com.galvavan.community.AddFriend.AddFriendMsg;
import com.galvavan.community.Chat.AppDB;
import com.galvavan.community.Chat.IMCore;
import com.galvavan.community.R;

import java.util.ArrayList;
import java.util.List;

public class AddFriendMsgAdapter extends RecyclerView.Adapter<AddFriendMsgAdapter.VH> {

    private List<AddFriendMsg> data = new ArrayList<>();
    private ContactAdapter.OnItemClickListener listener;

    public AddFriendMsgAdapter(ContactAdapter.OnItemClickListener listener) {
        this.listener = listener;
    }

    public void submitList(List<AddFriendMsg> list) {
        // The passed list is kept by reference, so removals in the agree handler also remove
        // entries from the caller's list. Null becomes a fresh empty list, so getItemCount returns
        // 0.
        data = list == null ? new ArrayList<>() : list;
        notifyDataSetChanged();
    }

    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_add_friend, parent, false);
        return new VH(v);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        AddFriendMsg friend = data.get(position);
        holder.name.setText(friend.name);
        Glide.with(holder.itemView).load(friend.avatar).into(holder.avatar);
        holder.Agree.setOnClickListener(v -> {
            // Reads the position at click time rather than using the bound position, because
            // earlier removals shift rows. For example, after row 0 is removed, a row bound at 2
            // now reports 1. NO_POSITION means the holder is no longer bound, and then the click
            // does nothing.
            int pos = holder.getBindingAdapterPosition();
            if (pos == RecyclerView.NO_POSITION) return;
            data.remove(pos);
            notifyItemRemoved(pos);
            // The delete uses the captured friend, because its entry has already left data. It
            // runs on a new thread so the click handler returns without waiting for the database.
            new Thread(() -> {
                AppDB.get(holder.itemView.getContext())
                        .addFriendDao()
                        .deleteById(friend.id);
            }).start();
            // Sent right after the thread starts, without waiting for the delete. The fixed text
            // tells the requester that the request was accepted and that they can start chatting.
            IMCore.INSTANCE.sendNewFriend(friend, "我通过了你的好友申请，现在我们可以开始聊天了");
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    static class VH extends RecyclerView.ViewHolder {

        ShapeableImageView avatar;
        TextView name;
        TextView Agree;

        VH(View v) {
            super(v);
            avatar = v.findViewById(R.id.ivAvatar);
            name = v.findViewById(R.id.tvName);
            Agree = v.findViewById(R.id.btnAgree);
        }
    }
}
