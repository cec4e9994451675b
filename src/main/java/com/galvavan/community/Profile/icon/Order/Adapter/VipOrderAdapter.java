/*
 * Lists VIP purchase orders, one row per order with level name, month count, price, time and
 * status. setData replaces the rows for a first page. addData appends later pages and announces
 * only the range it inserts.
 */
package com.galvavan.community.Profile.icon.Order.Adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galvavan.community.R;
import com.galvavan.community.Util.VipOrder;

import java.util.ArrayList;
import java.util.List;

public class VipOrderAdapter extends RecyclerView.Adapter<VipOrderAdapter.ViewHolder> {

    private List<VipOrder> list = new ArrayList<>();

    public void setData(List<VipOrder> data) {
        list.clear();
        list.addAll(data);
        // Rebinds every row, since the new contents may differ at any position.
        notifyDataSetChanged();
    }

    public void addData(List<VipOrder> data) {
        int start = list.size();
        list.addAll(data);
        // With 20 rows held and 20 added, positions 20 to 39 are inserted, and an empty batch
        // inserts nothing.
        notifyItemRangeInserted(start, data.size());
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_vip_order, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        VipOrder order = list.get(position);
        // Levels 0..2 (as VipRechargeActivity sends them) map to indexes 0..2, and higher levels
        // clamp to the last. For example, level 5 gives min(5, 2) = 2.
        String[] levels = {"普通会员", "高级会员", "至尊会员"};
        // Only the upper end is clamped, so getLevel must not be negative. A level of -1 stays -1
        // and falls outside the array.
        holder.tvLevel.setText(levels[Math.min(order.getLevel(), 2)]);
        holder.tvMonths.setText(order.getMonths() + "个月");
        holder.tvAmount.setText("¥" + order.getAmount());
        holder.tvTime.setText(order.getCreateTime());

        // Every status except 1 falls through to the unpaid label and its colour.
        if (order.getStatus() == 1) {
            holder.tvStatus.setText("已开通");
            holder.tvStatus.setTextColor(0xFFB388FF);
        } else {
            holder.tvStatus.setText("未支付");
            holder.tvStatus.setTextColor(0xFFFF9800);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Looks up each child view once per inflated row, so onBindViewHolder only fills in values.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvLevel, tvMonths, tvAmount, tvTime, tvStatus;
        ImageView ivIcon;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvLevel = itemView.findViewById(R.id.tv_level);
            tvMonths = itemView.findViewById(R.id.tv_months);
            tvAmount = itemView.findViewById(R.id.tv_amount);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvStatus = itemView.findViewById(R.id.tv_status);
            ivIcon = itemView.findViewById(R.id.iv_icon);
        }
    }
}
