/*
 * Binds the fragment_home layout: a FrameLayout root with an app bar, a search field and button,
 * an avatar image, a swipe-refresh container and a RecyclerView. The inflate overloads build the
 * tree and call bind. bind checks the six ids one after another and creates the binding only if
 * all exist. The first absent id raises a NullPointerException naming it.
 */
package com.galvavan.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.galvavan.community.R;

/**
 * This class represents a generated class for interacting with
 * XML layout files. It provides references to the views defined
 * in the layout files, allowing easy access without needing to
 * use findViewById() calls.
 */
public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageView btnSearch;

  @NonNull
  public final EditText etSearch;

  /**
   * The field name comes from the id home_recyclerView, which mixes naming styles; bind looks the
   * view up by that exact id.
   */
  @NonNull
  public final RecyclerView homeRecyclerView;

  @NonNull
  public final ShapeableImageView ivAvatar;

  /**
   * Bound independently of homeRecyclerView; bind checks only that each id exists under the root,
   * not how the two views are nested.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  private FragmentHomeBinding(@NonNull FrameLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull ImageView btnSearch, @NonNull EditText etSearch,
      @NonNull RecyclerView homeRecyclerView, @NonNull ShapeableImageView ivAvatar,
      @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.btnSearch = btnSearch;
    this.etSearch = etSearch;
    this.homeRecyclerView = homeRecyclerView;
    this.ivAvatar = ivAvatar;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false so that the FrameLayout root, not the parent, is returned and handed to
    // bind.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true; the one-argument inflate always
      // passes null with false, so it never reaches this line.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, keeping its id for the error message.
    int id;
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.btnSearch;
      ImageView btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.etSearch;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      // A different view class under home_recyclerView, such as a ListView, fails the RecyclerView
      // cast at this assignment with ClassCastException rather than the missing-view error.
      id = R.id.home_recyclerView;
      RecyclerView homeRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (homeRecyclerView == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      ShapeableImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      // Every reference passed here was checked non-null above, matching the @NonNull fields.
      return new FragmentHomeBinding((FrameLayout) rootView, appBar, btnSearch, etSearch,
          homeRecyclerView, ivAvatar, swipeRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
