/*
 * Binds a layout whose only content is its GridLayout root, presumably filled with history entries
 * elsewhere. No child lookup is done. bind reuses the root as gridHistory, so both fields refer to
 * the same object.
 */
package com.galvavan.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galvavan.community.R;

public final class ItemSearchHistoryGridBinding implements ViewBinding {
    @NonNull
    private final GridLayout rootView;

    @NonNull
    public final GridLayout gridHistory;

    private ItemSearchHistoryGridBinding(@NonNull GridLayout rootView,
            @NonNull GridLayout gridHistory) {
        this.rootView = rootView;
        this.gridHistory = gridHistory;
    }

    @Override
    @NonNull
    public GridLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSearchHistoryGridBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSearchHistoryGridBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_search_history_grid, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSearchHistoryGridBinding bind(@NonNull View rootView) {
        // Gives a null root a NullPointerException naming the argument instead of failing later
        // inside the cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The root doubles as gridHistory. Adding or removing children through either reference
        // affects the single view that getRoot returns.
        GridLayout gridHistory = (GridLayout) rootView;

        return new ItemSearchHistoryGridBinding((GridLayout) rootView, gridHistory);
    }
}
