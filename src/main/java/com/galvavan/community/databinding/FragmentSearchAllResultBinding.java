/*
 * Binds the fragment_search_all_result layout under a FrameLayout root: a result RecyclerView, a
 * SwipeRefreshLayout, and three LinearLayout panels named for the empty, error and loading states.
 * Both inflate overloads end in bind. bind finds the five children by id and throws a
 * NullPointerException naming the first one not found. The binding only holds references, so
 * switching between the panels is up to the caller.
 */
package com.galvavan.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvavan.community.R;

public final class FragmentSearchAllResultBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvResult;

  /**
   * The three state panels share the LinearLayout type, so bind's constructor call must keep them
   * in parameter order; a swap would still compile.
   */
  @NonNull
  public final LinearLayout stateEmpty;

  @NonNull
  public final LinearLayout stateError;

  @NonNull
  public final LinearLayout stateLoading;

  /**
   * Unlike the order list binding, this refresh layout is a child found by id rather than the
   * root, so it is a different object from rootView.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  private FragmentSearchAllResultBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView rvResult, @NonNull LinearLayout stateEmpty,
      @NonNull LinearLayout stateError, @NonNull LinearLayout stateLoading,
      @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.rvResult = rvResult;
    this.stateEmpty = stateEmpty;
    this.stateError = stateError;
    this.stateLoading = stateLoading;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchAllResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchAllResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so the returned view is the FrameLayout root that bind casts. A given
    // parent only contributes layout params until addView runs.
    View root = inflater.inflate(R.layout.fragment_search_all_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchAllResultBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order is rvResult, stateEmpty, stateError, stateLoading, swipeRefresh. A layout
    // lacking only stateLoading passes three checks and reports stateLoading, and swipeRefresh is
    // never checked.
    missingId: {
      id = R.id.rvResult;
      RecyclerView rvResult = ViewBindings.findChildViewById(rootView, id);
      if (rvResult == null) {
        break missingId;
      }

      id = R.id.stateEmpty;
      LinearLayout stateEmpty = ViewBindings.findChildViewById(rootView, id);
      if (stateEmpty == null) {
        break missingId;
      }

      id = R.id.stateError;
      LinearLayout stateError = ViewBindings.findChildViewById(rootView, id);
      if (stateError == null) {
        break missingId;
      }

      id = R.id.stateLoading;
      LinearLayout stateLoading = ViewBindings.findChildViewById(rootView, id);
      if (stateLoading == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      return new FragmentSearchAllResultBinding((FrameLayout) rootView, rvResult, stateEmpty,
          stateError, stateLoading, swipeRefresh);
    }
    // id still holds the failing lookup here, and its resource name forms the end of the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
