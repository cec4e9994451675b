/*
 * Binds one subscription-order card: a CardView root holding avatar and icon ImageViews, a user
 * LinearLayout, and amount, months, status, time and user-name TextViews. Both inflate overloads
 * load R.layout.item_sub_order and pass the root to bind. bind resolves all eight children in a
 * fixed order and hands them to the private constructor. Any missing child aborts with a
 * NullPointerException naming its ID, so every field of a returned binding is non-null.
 */
package com.galvavan.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvavan.community.R;

public final class ItemSubOrderBinding implements ViewBinding {
    /**
     * The view given to bind, returned by getRoot as CardView so card-specific properties can be
     * set without a cast.
     */
    @NonNull
    private final CardView rootView;

    @NonNull
    public final ImageView ivAvatar;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final LinearLayout layoutUser;

    @NonNull
    public final TextView tvAmount;

    @NonNull
    public final TextView tvMonths;

    @NonNull
    public final TextView tvStatus;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final TextView tvUserName;

    /**
     * Only bind calls this, with arguments in the same order as the lookups. Five parameters are
     * TextViews, so swapping two of them still compiles but binds the wrong view.
     */
    private ItemSubOrderBinding(@NonNull CardView rootView, @NonNull ImageView ivAvatar,
            @NonNull ImageView ivIcon, @NonNull LinearLayout layoutUser,
            @NonNull TextView tvAmount, @NonNull TextView tvMonths, @NonNull TextView tvStatus,
            @NonNull TextView tvTime, @NonNull TextView tvUserName) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.ivIcon = ivIcon;
        this.layoutUser = layoutUser;
        this.tvAmount = tvAmount;
        this.tvMonths = tvMonths;
        this.tvStatus = tvStatus;
        this.tvTime = tvTime;
        this.tvUserName = tvUserName;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSubOrderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSubOrderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent yields LayoutParams for the card without attaching it. A true attachToParent
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.item_sub_order, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSubOrderBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // The eight lookups stop at the first failure. For example, if tv_status is missing, the
        // first five succeed, id is left at R.id.tv_status, and tv_time and tv_user_name are never
        // searched.
        missingId: {
            // The search is limited to views under rootView, so the same iv_avatar ID used in
            // other layouts does not interfere.
            id = R.id.iv_avatar;
            ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.iv_icon;
            ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.layout_user;
            LinearLayout layoutUser = ViewBindings.findChildViewById(rootView, id);
            if (layoutUser == null) {
                break missingId;
            }

            id = R.id.tv_amount;
            TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvAmount == null) {
                break missingId;
            }

            id = R.id.tv_months;
            TextView tvMonths = ViewBindings.findChildViewById(rootView, id);
            if (tvMonths == null) {
                break missingId;
            }

            id = R.id.tv_status;
            TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvStatus == null) {
                break missingId;
            }

            id = R.id.tv_time;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            id = R.id.tv_user_name;
            TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
            if (tvUserName == null) {
                break missingId;
            }

            // The root is cast rather than looked up. A layout whose root is not a CardView fails
            // here with ClassCastException even after all children were found.
            return new ItemSubOrderBinding((CardView) rootView, ivAvatar, ivIcon, layoutUser,
                    tvAmount, tvMonths, tvStatus, tvTime, tvUserName);
        }
        // Converting the leftover id with getResourceName gives a readable package:type/name in
        // the message instead of an integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
