/*
 * Binds the horizontal channel search-result item: a LinearLayout root holding an icon, a heat
 * label and a name label. inflate loads R.layout.item_search_channel_horizontal and passes the
 * root to bind. bind finds the three children under that root and returns an immutable holder.
 * Each field is non-null because bind throws when any of them is missing.
 */
package com.galvavan.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.galvavan.community.R;

public final class ItemSearchChannelHorizontalBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ShapeableImageView ivIcon;

    @NonNull
    public final TextView tvHeat;

    @NonNull
    public final TextView tvName;

    private ItemSearchChannelHorizontalBinding(@NonNull LinearLayout rootView,
            @NonNull ShapeableImageView ivIcon,
            @NonNull TextView tvHeat, @NonNull TextView tvName) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.tvHeat = tvHeat;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSearchChannelHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSearchChannelHorizontalBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only supplies LayoutParams at this point. Attaching is done
        // separately below and requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.item_search_channel_horizontal, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSearchChannelHorizontalBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Lookups run in the order icon, heat, name. id always names the view just searched, so a
        // break reports the first absent one; if tv_heat is missing, tv_name is never looked up.
        missingId: {
            id = R.id.iv_icon;
            ShapeableImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.tv_heat;
            TextView tvHeat = ViewBindings.findChildViewById(rootView, id);
            if (tvHeat == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            // A layout whose root is not a LinearLayout fails with ClassCastException here, after
            // all three children were found.
            return new ItemSearchChannelHorizontalBinding((LinearLayout) rootView, ivIcon, tvHeat,
                    tvName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
