/*
 * Lists users with avatar and name in a RecyclerView and reports a tap on a row as the User and
 * its position. The list can be refilled in place (setData), swapped for a copy (replaceData),
 * extended (addData) or emptied (clear), each followed by the matching notify call. Unlike
 * PostAdapter, each VH reads the click listener from the adapter at tap time, so
 * setOnUserClickListener takes effect even for rows already on screen.
 */
package com.galvavan.community.Adaper;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.galvavan.community.Post.User;
import com.galvavan.community.R;

import java.util.ArrayList;
import java.util.List;

public final class UserAdapter extends RecyclerView.Adapter<UserAdapter.VH> {
    List<User> data = new ArrayList<>();
    private OnUserClickListener clickListener;

    /** 覆盖数据 */
    public void setData(List<User> users) {
        data.clear();
        data.addAll(users);
        notifyDataSetChanged();
    }

    /** 替换全部数据 */
    public void replaceData(List<User> users) {
        // Holds a copy, so the caller's list can change afterwards without affecting the rows.
        this.data = new ArrayList<>(users);
        notifyDataSetChanged();
    }

    /** 追加数据，局部刷新 */
    public void addData(List<User> moreData) {
        // Example: with three users, adding two more reports items 3 and 4 as inserted.
        int start = data.size();
        data.addAll(moreData);
        notifyItemRangeInserted(start, moreData.size());
    }

    public void clear() {
        data.clear();
        notifyDataSetChanged();
    }

    public void setOnUserClickListener(OnUserClickListener l) {
        this.clickListener = l;
    }

    public interface OnUserClickListener {
        void onClick(User user, int position);
    }

    static class VH extends RecyclerView.ViewHolder {
        User user;
        ImageView ivAvatar;
        TextView tvName;

        VH(@NonNull View itemView, UserAdapter adapter) {
            super(itemView);
            ivAvatar = itemView.findViewById(R.id.ivAvatar);
            tvName = itemView.findViewById(R.id.tvName);
            itemView.setOnClickListener(v -> {
                // A row that is being removed or not yet laid out has NO_POSITION, and the tap is
                // dropped; otherwise the user is looked up in the current list.
                int pos = getAdapterPosition();
                if (pos == RecyclerView.NO_POSITION) return;
                if (adapter.clickListener != null) {
                    adapter.clickListener.onClick(adapter.data.get(pos), pos);
                }
            });
        }
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_user, parent, false);
        return new VH(view, this);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        User u = data.get(position);
        holder.tvName.setText(u.getName());
        // Placeholder and error share one drawable, so a missing or failing avatar URL still shows
        // an icon, cropped to a circle like the loaded avatars.
        Glide.with(holder.itemView)
                .load(u.getAvatar())
                .placeholder(R.drawable.icon_list)
                .error(R.drawable.icon_list)
                .circleCrop()
                .into(holder.ivAvatar);
        holder.user = u;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
