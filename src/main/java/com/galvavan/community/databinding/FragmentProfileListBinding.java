/*
 * Binds the fragment_profile_list layout under a FrameLayout root: a RecyclerView, and an
 * empty-state LinearLayout with a tip TextView. inflate builds the tree, and bind resolves the
 * three children in order, throwing a NullPointerException at the first that is absent. Nothing
 * here changes visibility, so choosing between the list and the empty view is left to the caller.
 */
package com.galvavan.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvavan.community.R;

public final class FragmentProfileListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * bind finds this container and tvEmptyTip independently from the root, so neither reference is
   * obtained through the other.
   */
  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvEmptyTip;

  private FragmentProfileListBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout emptyView, @NonNull RecyclerView rvList,
      @NonNull TextView tvEmptyTip) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.rvList = rvList;
    this.tvEmptyTip = tvEmptyTip;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies layout params. The view is added to it afterwards only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_profile_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileListBinding bind(@NonNull View rootView) {
    int id;
    // The order is empty_view, rv_list, tv_empty_tip. If only the tip is absent, the first two
    // checks pass and the message names tv_empty_tip.
    missingId: {
      id = R.id.empty_view;
      LinearLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tv_empty_tip;
      TextView tvEmptyTip = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyTip == null) {
        break missingId;
      }

      return new FragmentProfileListBinding((FrameLayout) rootView, emptyView, rvList, tvEmptyTip);
    }
    // Turns the id left by the failed check into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
