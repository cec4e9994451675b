/*
 * Backs a channel selection list that can be replaced whole or grown page by page: setData clears
 * and refills the adapter's own list and redraws everything, while addData appends and announces
 * only the inserted range. Each row binds name, description and a Glide-loaded icon with a
 * placeholder, and a tap hands that row's CardItem to the registered listener.
 */
package com.galvavan.community.Post.Adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.galvavan.community.Community.CardItem;
import com.galvavan.community.R;

import java.util.ArrayList;
import java.util.List;

public class SearchChannelListAdapter extends RecyclerView.Adapter<SearchChannelListAdapter.VH> {
    /**
     * The adapter owns this list and copies incoming items into it, so later changes to a caller's
     * list do not reach the rows.
     */
    private List<CardItem> list = new ArrayList<>();
    private OnChannelClickListener listener;

    // setData 用于整体替换数据
    public void setData(List<CardItem> data) {
        list.clear();
        // A null argument leaves the list empty rather than failing.
        if (data != null) {
            list.addAll(data);
        }
        notifyDataSetChanged();
    }

    // 追加数据：只插入新增部分，不影响已展示项目
    public void addData(List<CardItem> data) {
        // An empty or null page returns early, so no zero-length insert is announced.
        if (data == null || data.isEmpty()) {
            return;
        }
        // Captured before addAll: with 10 rows shown and 5 new items, startPosition is 10 and rows
        // 10 through 14 are announced as inserted.
        int startPosition = list.size();
        list.addAll(data);
        // 从前一个结尾位置开始插入新增的数量
        notifyItemRangeInserted(startPosition, data.size());
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_channel_select, parent, false);
        return new VH(v);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        CardItem c = list.get(position);
        holder.tvName.setText(c.getName());
        holder.tvDesc.setText(c.getDesc());
        // The placeholder fills the icon while the image loads, so a recycled row does not keep
        // showing the previous channel's picture.
        Glide.with(holder.itemView).load(c.getImgUrl())
                .placeholder(R.drawable.bg_circle_gray)
                .into(holder.ivIcon);
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) listener.onChannelClick(c);
        });
    }

    @Override
    public int getItemCount() { return list.size(); }

    public void setOnChannelClickListener(OnChannelClickListener listener) {
        this.listener = listener;
    }

    public interface OnChannelClickListener {
        void onChannelClick(CardItem channel);
    }

    static class VH extends RecyclerView.ViewHolder {
        ImageView ivIcon;
        TextView tvName;
        TextView tvDesc;
        VH(@NonNull View v) {
            super(v);
            ivIcon = v.findViewById(R.id.iv_channel_icon);
            tvName = v.findViewById(R.id.tv_channel_name);
            tvDesc = v.findViewById(R.id.tv_channel_desc);
        }
    }
}
