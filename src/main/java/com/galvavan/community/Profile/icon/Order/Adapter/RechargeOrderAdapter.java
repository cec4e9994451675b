/*
 * Keeps recharge orders in its own list and shows each one as a row with coin count, price, time
 * and status. A fragment replaces the rows with setData for a first page and extends them with
 * addData for later pages.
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
import com.galvavan.community.Util.RechargeOrder;

import java.util.ArrayList;
import java.util.List;

public class RechargeOrderAdapter extends RecyclerView.Adapter<RechargeOrderAdapter.ViewHolder> {

    private List<RechargeOrder> list = new ArrayList<>();

    public void setData(List<RechargeOrder> data) {
        list.clear();
        list.addAll(data);
        // The new contents may differ at any position, so every row is rebound.
        notifyDataSetChanged();
    }

    public void addData(List<RechargeOrder> data) {
        int start = list.size();
        list.addAll(data);
        // Only the appended range is announced. For example, 20 held rows plus 20 new ones insert
        // positions 20 to 39, and rows 0 to 19 keep their binding.
        notifyItemRangeInserted(start, data.size());
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_recharge_order, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        RechargeOrder order = list.get(position);
        // Every run of non-digits is stripped before parsing, so "1,200" becomes 1200. A value
        // with no digits leaves an empty string, and parseInt rejects that with
        // NumberFormatException, as it also does past the int range.
        int coin_count = Integer.parseInt(order.getCoinCount().replaceAll("\\D+", ""));
        holder.tvCoin.setText("+" + coin_count + " 彩虹币");
        holder.tvAmount.setText("¥" + order.getAmount());
        holder.tvTime.setText(order.getCreateTime());

        // Status 1 is the only paid value; every other code shows the unpaid label and colour.
        if (order.getStatus() == 1) {
            holder.tvStatus.setText("支付成功");
            holder.tvStatus.setTextColor(0xFF4CAF50);
        } else {
            holder.tvStatus.setText("未支付");
            holder.tvStatus.setTextColor(0xFFFF9800);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvCoin, tvAmount, tvTime, tvStatus;
        ImageView ivIcon;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvCoin = itemView.findViewById(R.id.tv_coin);
            tvAmount = itemView.findViewById(R.id.tv_amount);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvStatus = itemView.findViewById(R.id.tv_status);
            ivIcon = itemView.findViewById(R.id.iv_icon);
        }
    }
}
