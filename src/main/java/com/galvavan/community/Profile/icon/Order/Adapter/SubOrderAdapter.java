/*
 * Shows subscription orders as rows with the subscribed user's name and avatar, month count,
 * price, time and status. Taps on a row's user area go to a listener. A fragment fills the rows
 * with setData for the first page and addData for later ones. The listener can be set at any time,
 * because each click reads the field only when it happens.
 */
package com.galvavan.community.Profile.icon.Order.Adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.galvavan.community.Post.User;
import com.galvavan.community.R;
import com.galvavan.community.Util.SubOrder;

import java.util.ArrayList;
import java.util.List;

public class SubOrderAdapter extends RecyclerView.Adapter<SubOrderAdapter.ViewHolder> {

    private List<SubOrder> list = new ArrayList<>();
    /**
     * Null until set, and clicks made before then do nothing.
     */
    private OnUserClickListener listener;

    public interface OnUserClickListener {
        void onUserClick(User user);
    }

    public void setOnUserClickListener(OnUserClickListener listener) {
        this.listener = listener;
    }

    public void setData(List<SubOrder> data) {
        list.clear();
        list.addAll(data);
        // The replaced contents may differ anywhere, so all rows are rebound.
        notifyDataSetChanged();
    }

    public void addData(List<SubOrder> data) {
        int start = list.size();
        list.addAll(data);
        // Only the new range is reported: 20 held rows plus 20 more insert positions 20 to 39, and
        // an empty batch inserts none.
        notifyItemRangeInserted(start, data.size());
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_sub_order, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        SubOrder order = list.get(position);
        // getUser must not be null here, because its name and its avatar are both read.
        holder.tvUserName.setText("@" + order.getUser().getName());
        holder.tvMonths.setText("订阅" + order.getMonths() + "个月");
        holder.tvAmount.setText("¥" + order.getAmount());
        holder.tvTime.setText(order.getCreateTime());

        // Glide shows the placeholder until the avatar arrives and crops the loaded image to a
        // circle.
        Glide.with(holder.itemView.getContext())
                .load(order.getUser().getAvatar())
                .placeholder(R.drawable.icon_list)
                .circleCrop()
                .into(holder.ivAvatar);

        // Only status 1 shows the subscribed label; any other code shows unpaid.
        if (order.getStatus() == 1) {
            holder.tvStatus.setText("订阅中");
            holder.tvStatus.setTextColor(0xFFFF80AB);
        } else {
            holder.tvStatus.setText("未支付");
            holder.tvStatus.setTextColor(0xFFFF9800);
        }

        // The listener is set again on every bind so that a recycled row reports the order now
        // bound to it, not the one it showed before.
        holder.layoutUser.setOnClickListener(v -> {
            if (listener != null) {
                listener.onUserClick(order.getUser());
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Finds each child view once, when a row is inflated, so binding a recycled row only sets
     * values.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvUserName, tvMonths, tvAmount, tvTime, tvStatus;
        ImageView ivAvatar, ivIcon;
        View layoutUser;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvUserName = itemView.findViewById(R.id.tv_user_name);
            tvMonths = itemView.findViewById(R.id.tv_months);
            tvAmount = itemView.findViewById(R.id.tv_amount);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvStatus = itemView.findViewById(R.id.tv_status);
            ivAvatar = itemView.findViewById(R.id.iv_avatar);
            ivIcon = itemView.findViewById(R.id.iv_icon);
            layoutUser = itemView.findViewById(R.id.layout_user);
        }
    }
}
