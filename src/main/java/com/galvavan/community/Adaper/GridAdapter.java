/*
 * Shows each CardItem as a grid cell with its cover image, name and description, and opens
 * ChannelActivity for the tapped item. The adapter reads the list it was given on every count and
 * bind, so changes to that list appear only after the caller notifies the adapter.
 */
package com.galvavan.community.Adaper;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.galvavan.community.Channel.ChannelActivity;
import com.galvavan.community.Community.CardItem;
import com.galvavan.community.R;

import java.util.List;

/**
 * 频道页两列网格 Adapter：封面 + 名称 + 简介，点击进入频道详情。
 */
public class GridAdapter extends RecyclerView.Adapter<GridAdapter.VH> {

    /**
     * May be null; the click handler then takes the context from the clicked view.
     */
    private final Context context;
    // Keeps the caller's list itself, so items the caller adds show up after notifyDataSetChanged.
    private final List<CardItem> list;

    public GridAdapter(Context context, List<CardItem> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the cell itself; the parent is passed so
        // the layout's params are applied.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_grid_channel, parent, false);
        return new VH(v);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        CardItem c = list.get(position);
        holder.tvName.setText(c.getName());
        holder.tvDesc.setText(c.getDesc());
        // Glide is tied to the cell's view, and the placeholder icon shows until the cover has
        // loaded.
        Glide.with(holder.itemView)
                .load(c.getImgUrl())
                .placeholder(R.drawable.icon_list)
                .into(holder.ivCover);
        // 跳转频道详情，extras 与 ChannelActivity 读取的一致
        holder.itemView.setOnClickListener(v -> {
            Context ctx = context != null ? context : v.getContext();
            Intent intent = new Intent(ctx, ChannelActivity.class);
            intent.putExtra("channelId", c.getId());
            intent.putExtra("name", c.getName());
            intent.putExtra("icon", c.getImgUrl());
            intent.putExtra("user", c.getUser());
            ctx.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives an empty grid instead of a crash.
        return list == null ? 0 : list.size();
    }

    /**
     * Looks up the three views once per cell, so each bind reuses them instead of searching the
     * view tree.
     */
    static class VH extends RecyclerView.ViewHolder {
        ImageView ivCover;
        TextView tvName;
        TextView tvDesc;

        VH(@NonNull View v) {
            super(v);
            ivCover = v.findViewById(R.id.iv_grid_cover);
            tvName = v.findViewById(R.id.tv_grid_name);
            tvDesc = v.findViewById(R.id.tv_grid_desc);
        }
    }
}
