/*
 * Picker list of channels: each row shows a CardItem's name, description and image, and a check
 * mark appears on the row whose id equals the selectedId given at construction. Tapping a row
 * hands that CardItem to the listener. The adapter has no way to change selectedId, so within one
 * adapter the mark never moves; the caller has to react in onSelect, for example by closing the
 * picker or building a new adapter.
 */
package com.galvavan.community.Adaper;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.galvavan.community.Community.CardItem;
import com.galvavan.community.R;

import java.util.List;

public class ChannelSelectAdapter extends RecyclerView.Adapter<ChannelSelectAdapter.ViewHolder> {

    /**
     * Used as given, not copied, and must be non-null because getItemCount calls size on it.
     */
    private List<CardItem> list;
    /**
     * Compared by value with each CardItem id. If it matches no id, no row shows the mark.
     */
    private int selectedId;
    private OnChannelSelectListener listener;

    public interface OnChannelSelectListener {
        void onSelect(CardItem channel);
    }

    public ChannelSelectAdapter(List<CardItem> list, int selectedId, OnChannelSelectListener listener) {
        this.list = list;
        this.selectedId = selectedId;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_channel_select, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        CardItem channel = list.get(position);

        holder.tvName.setText(channel.getName());
        holder.tvDesc.setText(channel.getDesc());

        // Loads with the row's context. The gray circle fills the icon until the image is ready.
        Glide.with(holder.itemView.getContext())
                .load(channel.getImgUrl())
                .placeholder(R.drawable.bg_circle_gray)
                .into(holder.ivIcon);

        // 已选标识
        holder.ivSelected.setVisibility(
                channel.getId() == selectedId ? View.VISIBLE : View.GONE
        );

        // The listener is null-checked, so passing null makes the rows show but do nothing when
        // tapped.
        holder.layoutItem.setOnClickListener(v -> {
            if (listener != null) {
                listener.onSelect(channel);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout layoutItem;
        ImageView ivIcon;
        ImageView ivSelected;
        TextView tvName;
        TextView tvDesc;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            layoutItem = itemView.findViewById(R.id.layout_channel_item);
            ivIcon = itemView.findViewById(R.id.iv_channel_icon);
            ivSelected = itemView.findViewById(R.id.iv_selected);
            tvName = itemView.findViewById(R.id.tv_channel_name);
            tvDesc = itemView.findViewById(R.id.tv_channel_desc);
        }
    }
}
