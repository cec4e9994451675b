/*
 * Shows one row per Broadcast and forwards a click on a row to the listener with that broadcast's
 * body. Rows are bound with no text from the adapter itself. submitList replaces the whole list
 * and redraws every row.
 */
package com.galvavan.community.Adaper;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galvavan.community.Broadcast.Broadcast;
import com.galvavan.community.R;

import java.util.ArrayList;
import java.util.List;

public class BroadcastAdapter extends RecyclerView.Adapter<BroadcastAdapter.VH> {

    private List<Broadcast> data = new ArrayList<>();
    private OnItemClickListener listener;

    public BroadcastAdapter(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void submitList(List<Broadcast> list) {
        // Null becomes an empty list, so the row count is 0. A non-null list is kept by reference,
        // not copied.
        data = list == null ? new ArrayList<>() : list;
        notifyDataSetChanged();
    }

    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_broadcast, parent, false);
        return new VH(v);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        Broadcast broadcast = data.get(position);
        // Each bind replaces the click listener of a recycled view, so a click always reports the
        // body of the broadcast the row shows now. The listener is called without a null check, so
        // a click on a row fails if the adapter was built with null.
        holder.itemView.setOnClickListener(v -> listener.onItemClick(broadcast.body));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public interface OnItemClickListener {
        void onItemClick(String body);
    }

    static class VH extends RecyclerView.ViewHolder {

        RelativeLayout item;
        VH(View v) {
            super(v);
            item = v.findViewById(R.id.broadcast_item);
        }
    }
}
