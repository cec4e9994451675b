/*
 * Shows channel cards, one row per CardItem with its name and an icon loaded by Glide, and reports
 * the tapped card through OnChannelClickListener. setData swaps in a new list and redraws every
 * row.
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

public class SearchChannelAdapter extends RecyclerView.Adapter<SearchChannelAdapter.VH> {
    /**
     * Starts empty so getItemCount works before setData; setData keeps the caller's list object
     * itself, so rows read whatever that list holds at bind time.
     */
    private List<CardItem> list = new ArrayList<>();
    private OnChannelClickListener listener;

    public void setData(List<CardItem> data) {
        this.list = data != null ? data : new ArrayList<>();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_channel_horizontal, parent, false);
        return new VH(v);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        CardItem c = list.get(position);
        holder.tvName.setText(c.getName());
        // 热度暂不显示
        holder.tvHeat.setVisibility(View.GONE);
        // Glide is tied to the row view, so loading into a recycled row replaces the earlier
        // request for that ImageView.
        Glide.with(holder.itemView).load(c.getImgUrl()).into(holder.ivIcon);
        // The card captured here is the one bound to this position, so a tap reports it even if
        // the listener was registered after binding.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) listener.onChannelClick(c);
        });
    }

    @Override
    public int getItemCount() { return list.size(); }

    public void setOnChannelClickListener(OnChannelClickListener l) { this.listener = l; }

    public interface OnChannelClickListener { void onChannelClick(CardItem channel); }

    static class VH extends RecyclerView.ViewHolder {
        ImageView ivIcon; TextView tvName; TextView tvHeat;
        VH(@NonNull View v) { super(v);
            ivIcon = v.findViewById(R.id.iv_icon);
            tvName = v.findViewById(R.id.tv_name);
            tvHeat = v.findViewById(R.id.tv_heat);
        }
    }
}
