/*
 * Provides a single header row with a title and an expand link, or no row at all when hidden, and
 * forwards expand taps to an optional listener. It holds no list content of its own.
 */
package com.galvavan.community.Post.Adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galvavan.community.R;

public class SectionHeaderAdapter extends RecyclerView.Adapter<SectionHeaderAdapter.VH> {

    public interface OnExpandClickListener {
        void onExpandClick();
    }

    private String title;
    /**
     * Starts true, so the header appears until setVisible(false) is called; getItemCount turns it
     * into 1 or 0 rows.
     */
    private boolean visible = true;
    private OnExpandClickListener expandClickListener;

    public SectionHeaderAdapter(String title) {
        this.title = title;
    }

    public void setVisible(boolean visible) {
        // Comparing first skips a full redraw when the value is unchanged.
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
                .inflate(R.layout.item_section_header, parent, false);
        return new VH(v);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        holder.tvTitle.setText(title);
        // Reattached on each bind; the field is read at tap time, so a listener set later still
        // works and a null one makes the tap a no-op.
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
        VH(@NonNull View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_section_title);
            tvExpand = itemView.findViewById(R.id.tv_expand_all);
        }
    }
}
