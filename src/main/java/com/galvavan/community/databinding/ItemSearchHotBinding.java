/*
 * Binds one hot-search row: a LinearLayout root holding an ImageView and a TextView. The inflate
 * overloads load R.layout.item_search_hot and defer to bind. bind finds both children once and
 * returns a holder whose references stay fixed. If either child is missing, bind throws before any
 * instance exists.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvavan.community.R;

public final class ItemSearchHotBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivHot;

    @NonNull
    public final TextView tvHot;

    private ItemSearchHotBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivHot,
            @NonNull TextView tvHot) {
        this.rootView = rootView;
        this.ivHot = ivHot;
        this.tvHot = tvHot;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSearchHotBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSearchHotBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Supplying parent while not attaching yields LayoutParams derived from it. Attaching
        // later needs a non-null parent.
        View root = inflater.inflate(R.layout.item_search_hot, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSearchHotBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // id tracks the current lookup: ivHot first, then tvHot. Whichever is the first to come
        // back null is the one named in the exception.
        missingId: {
            id = R.id.ivHot;
            ImageView ivHot = ViewBindings.findChildViewById(rootView, id);
            if (ivHot == null) {
                break missingId;
            }

            id = R.id.tvHot;
            TextView tvHot = ViewBindings.findChildViewById(rootView, id);
            if (tvHot == null) {
                break missingId;
            }

            // Only reached when both lookups succeed. A non-LinearLayout root throws
            // ClassCastException here.
            return new ItemSearchHotBinding((LinearLayout) rootView, ivHot, tvHot);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
