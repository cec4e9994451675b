/*
 * Binds a layout whose LinearLayout root is itself the hot-list container. bind performs no child
 * search. It stores the same root object as both rootView and llHotList.
 */
package com.galvavan.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galvavan.community.R;

public final class ItemSearchHotListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout llHotList;

    private ItemSearchHotListBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout llHotList) {
        this.rootView = rootView;
        this.llHotList = llHotList;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSearchHotListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSearchHotListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_search_hot_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSearchHotListBinding bind(@NonNull View rootView) {
        // Rejects a null root up front with an exception naming the argument.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // llHotList is the root itself, not a child. Views added to it appear directly in the view
        // returned by getRoot.
        LinearLayout llHotList = (LinearLayout) rootView;

        return new ItemSearchHotListBinding((LinearLayout) rootView, llHotList);
    }
}
