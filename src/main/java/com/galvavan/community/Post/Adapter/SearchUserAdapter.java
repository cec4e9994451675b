/*
 * Shows a list of users as rows of avatar and name. setData swaps in the whole list and redraws
 * everything. Each bind sets the name, loads the avatar with Glide and wires a click that hands
 * that row's user to the listener. The listener is read when a click happens, so it can be set
 * before or after the data.
 */
package com.galvavan.community.Post.Adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.galvavan.community.Post.User;
import com.galvavan.community.R;
import com.galvavan.community.databinding.ItemSearchUserHorizontalBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Horizontal row of users (avatar + name) in the search results.
 */
public class SearchUserAdapter extends RecyclerView.Adapter<SearchUserAdapter.VH> {
    private List<User> list = new ArrayList<>();
    private OnUserClickListener listener;

    public void setData(List<User> data) {
        // Null becomes an empty list.
        this.list = data != null ? data : new ArrayList<>();
        // Redraws every row, since the new list may share nothing with the old one.
        notifyDataSetChanged();
    }

    public void setOnUserClickListener(OnUserClickListener l) { this.listener = l; }

    public interface OnUserClickListener { void onUserClick(User user); }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemSearchUserHorizontalBinding b = ItemSearchUserHorizontalBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false);
        return new VH(b);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        User u = list.get(position);
        holder.binding.tvName.setText(u.getName());
        // Shows default_avatar while the image loads and when it fails.
        Glide.with(holder.itemView)
                .load(u.getAvatar())
                .placeholder(R.drawable.default_avatar)
                .error(R.drawable.default_avatar)
                .into(holder.binding.ivAvatar);
        // Captures the user from this bind; when the holder is recycled, the next bind replaces
        // the listener with one for its new user.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) listener.onUserClick(u);
        });
    }

    @Override
    public int getItemCount() { return list.size(); }

    static class VH extends RecyclerView.ViewHolder {
        final ItemSearchUserHorizontalBinding binding;
        VH(@NonNull ItemSearchUserHorizontalBinding b) {
            super(b.getRoot());
            binding = b;
        }
    }
}
