/*
 * Contact list in which each row shows a ContactUser's avatar and name, an unread dot while the
 * contact is not marked read, and the last message exchanged with that contact. The last message
 * is fetched from the local chat database on a background thread for every bind, then written to
 * the row on the main thread. myUid is taken from UserHolder when the adapter is built, so a user
 * must be signed in by then. A tap on a row hands the ContactUser to the listener.
 */
package com.galvavan.community.Adaper;

import android.app.Activity;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.imageview.ShapeableImageView;
import com.galvavan.community.Chat.AppDB;
import com.galvavan.community.Chat.ContactUser;
import com.galvavan.community.R;
import com.galvavan.community.UserHolder;

import java.util.ArrayList;
import java.util.List;

public class ContactAdapter extends RecyclerView.Adapter<ContactAdapter.VH> {
    /**
     * Field initializer runs at construction. getUser must return a user here, or construction
     * fails.
     */
    int myUid = UserHolder.getInstance().getUser().getId();
    private List<ContactUser> data = new ArrayList<>();
    private OnItemClickListener listener;

    public ContactAdapter(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void submitList(List<ContactUser> list) {
        // Null becomes an empty list. A non-null list is kept by reference.
        data = list == null ? new ArrayList<>() : list;
        notifyDataSetChanged();
    }

    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat, parent, false);
        return new VH(v);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        ContactUser contact = data.get(position);
        holder.name.setText(contact.name);
        Glide.with(holder.itemView).load(contact.avatar).into(holder.avatar);
        // The listener is called without a null check.
        holder.itemView.setOnClickListener(v -> listener.onItemClick(contact));
        // The dot shows when read is false and is removed when it is true.
        holder.v_dou.setVisibility(contact.read ? View.GONE : View.VISIBLE);
        // 后台查询与该联系人的最后一条消息，再回到主线程显示
        AsyncTask.execute(() -> {
            // Looks up the latest message between the signed-in user and this contact, in
            // whichever direction it was sent.
            String last_message = AppDB.get(holder.itemView.getContext()).chatDao().getLastMessageBetween(myUid, contact.id);
            ((Activity) holder.itemView.getContext()).runOnUiThread(() -> {
                // The cast means the row's context must be an Activity. A null result, meaning no
                // messages, shows as empty text.
                holder.lastMessage.setText(last_message != null ? last_message : "");
            });
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public interface OnItemClickListener {
        void onItemClick(ContactUser user);
    }

    static class VH extends RecyclerView.ViewHolder {
        ShapeableImageView avatar;
        TextView name;
        /**
         * Refers to the view with id v_dot, which is the unread dot.
         */
        View v_dou;
        TextView lastMessage;

        VH(View v) {
            super(v);
            avatar = v.findViewById(R.id.iv_avatar);
            name = v.findViewById(R.id.tv_name);
            v_dou = v.findViewById(R.id.v_dot);
            lastMessage = v.findViewById(R.id.tv_last_msg);
        }
    }


}
