/*
 * Binds a header layout that exposes nothing but its LinearLayout root. inflate loads
 * R.layout.item_search_hot_header, and bind only checks and casts that root. No children are
 * looked up, so this holder carries no field besides the root.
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

public final class ItemSearchHotHeaderBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private ItemSearchHotHeaderBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSearchHotHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSearchHotHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_search_hot_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSearchHotHeaderBinding bind(@NonNull View rootView) {
        // A null root is reported with the argument name rather than surfacing as a failure in the
        // cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The root must be a LinearLayout, otherwise this cast throws ClassCastException.
        return new ItemSearchHotHeaderBinding((LinearLayout) rootView);
    }
}
