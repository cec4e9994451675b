/*
 * Supplies at most one row: a header with a fixed title and an expand link, above a nested
 * horizontal RecyclerView driven by the adapter passed in at construction. The visible flag
 * decides whether that row exists, and taps on the expand link go to whichever
 * OnExpandClickListener is registered at the moment of the tap.
 */
package com.galvavan.community.Post.Adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvavan.community.R;

/**
 * 通用“标题 + 横向列表”Adapter，标题右侧为「展开全部」，点击回调交给外部处理。
 */
public class HorizontalListAdapter extends RecyclerView.Adapter<HorizontalListAdapter.VH> {

    /**
     * Receives taps on the expand link; it takes no arguments, so the receiver decides what
     * expanding means.
     */
    public interface OnExpandClickListener {
        void onExpandClick();
    }

    private String title;
    /**
     * Starts true, so the section shows until setVisible(false); getItemCount turns this flag into
     * 1 or 0 rows.
     */
    private boolean visible = true;
    private RecyclerView.Adapter<?> innerAdapter;
    private OnExpandClickListener expandClickListener;

    public HorizontalListAdapter(String title, RecyclerView.Adapter<?> innerAdapter) {
        this.title = title;
        this.innerAdapter = innerAdapter;
    }

    /**
     * Notifies only on an actual change, so repeated calls with the same value cause no rebind.
     */
    public void setVisible(boolean visible) {
        if (this.visible != visible) {
            this.visible = visible;
            notifyDataSetChanged();
        }
    }

    public void setOnExpandClickListener(OnExpandClickListener listener) {
        this.expandClickListener = listener;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_horizontal_list_section, parent, false);
        return new VH(v, innerAdapter);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        holder.tvTitle.setText(title);
        // The lambda reads expandClickListener when tapped, not when bound, so a listener set
        // after binding still takes effect; while it is null the tap does nothing.
        holder.tvExpand.setOnClickListener(v -> {
            if (expandClickListener != null) expandClickListener.onExpandClick();
        });
    }

    @Override
    public int getItemCount() {
        return visible ? 1 : 0;
    }

    static class VH extends RecyclerView.ViewHolder {
        TextView tvTitle;
        TextView tvExpand;
        RecyclerView rvHorizontal;

        VH(@NonNull View itemView, RecyclerView.Adapter<?> innerAdapter) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_section_title);
            tvExpand = itemView.findViewById(R.id.tv_expand_all);
            rvHorizontal = itemView.findViewById(R.id.rv_horizontal);
            // The layout manager is set once per holder, making the nested list scroll sideways
            // and in normal, unreversed order.
            rvHorizontal.setLayoutManager(new LinearLayoutManager(itemView.getContext(), RecyclerView.HORIZONTAL, false));
            // 避免重复 setAdapter
            if (rvHorizontal.getAdapter() != innerAdapter) {
                rvHorizontal.setAdapter(innerAdapter);
            }
        }
    }
}
