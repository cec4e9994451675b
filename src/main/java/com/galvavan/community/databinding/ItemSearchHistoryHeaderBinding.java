/*
 * Binds the search-history header row: a LinearLayout root containing one clear-history TextView.
 * inflate loads R.layout.item_search_history_header, attaching to the parent only on request, and
 * bind looks up that single child. A missing child makes bind throw, so tvClearHistory is never
 * null once a binding exists.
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

import com.galvavan.community.R;

public final class ItemSearchHistoryHeaderBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvClearHistory;

    private ItemSearchHistoryHeaderBinding(@NonNull LinearLayout rootView,
            @NonNull TextView tvClearHistory) {
        this.rootView = rootView;
        this.tvClearHistory = tvClearHistory;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSearchHistoryHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSearchHistoryHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // If attachToParent is true, parent must be non-null, since it receives addView.
        View root = inflater.inflate(R.layout.item_search_history_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSearchHistoryHeaderBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // With a single lookup, the only ID a break can report is R.id.tvClearHistory.
        missingId: {
            id = R.id.tvClearHistory;
            TextView tvClearHistory = ViewBindings.findChildViewById(rootView, id);
            if (tvClearHistory == null) {
                break missingId;
            }

            return new ItemSearchHistoryHeaderBinding((LinearLayout) rootView, tvClearHistory);
        }
        // The resource name of the failed ID is included in the message so the failing view is
        // identifiable from the stack trace.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
