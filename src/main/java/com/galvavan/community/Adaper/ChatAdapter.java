/*
 * Message list for one chat, in which each Chat is drawn as a right-side bubble when its fromUid
 * equals myUid and as a left-side bubble otherwise. submitList replaces all messages, and addItem
 * appends one at the end with a single-insert notice. Each row shows the content and a relative
 * time built from ts.
 */
package com.galvavan.community.Adaper;

import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galvavan.community.Chat.Chat;
import com.galvavan.community.R;

import java.util.ArrayList;
import java.util.List;

public class ChatAdapter extends RecyclerView.Adapter<ChatAdapter.VH> {

    private final int myUid;
    private List<Chat> data = new ArrayList<>();

    public ChatAdapter(int myUid) {
        this.myUid = myUid;
    }

    public void submitList(List<Chat> list) {
        data = list == null ? new ArrayList<>() : list;
        notifyDataSetChanged();
    }

    public void addItem(Chat chat) {
        // Appends to the list given to submitList, so that list must accept additions. Only the
        // new last index is notified. For example, with 5 messages the new one goes to index 5 and
        // only that row is inserted.
        data.add(chat);
        notifyItemInserted(data.size() - 1);
    }

    // 1：自己发送的消息（右侧），0：对方的消息（左侧）
    @Override
    public int getItemViewType(int position) {
        return data.get(position).fromUid == myUid ? 1 : 0;
    }

    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Any view type other than 1 gets the left-side layout.
        int layoutId =
                viewType == 1
                        ? R.layout.item_msg_right
                        : R.layout.item_msg_left;

        View v = LayoutInflater.from(parent.getContext())
                .inflate(layoutId, parent, false);

        return new VH(v);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        Chat chat = data.get(position);
        holder.content.setText(chat.content);
        // The timestamp is read as epoch milliseconds and shown relative to now, such as a number
        // of minutes ago. The text is fixed when the row is bound and changes only when the row is
        // bound again.
        holder.time.setText(
                DateUtils.getRelativeTimeSpanString(chat.ts));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class VH extends RecyclerView.ViewHolder {

        TextView content;
        TextView time;

        VH(View v) {
            super(v);
            content = v.findViewById(R.id.tv_content);
            time = v.findViewById(R.id.tv_time);
        }
    }
}
