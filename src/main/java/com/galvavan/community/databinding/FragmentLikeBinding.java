/*
 * Binds the fragment_like layout, whose LinearLayout root is also exposed as the public
 * rootRainbow field. inflate builds the tree and passes its root to bind. bind casts the root
 * once, then looks up the five child ids in order and constructs the binding only if each is
 * found. The first missing id ends binding with a NullPointerException naming it.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvavan.community.R;

/**
 * This class represents a generated class for interacting with
 * XML layout files. It provides references to the views defined
 * in the layout files, allowing easy access without needing to
 * use findViewById() calls.
 */
public final class FragmentLikeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the same object as rootView, so rootRainbow and getRoot() are interchangeable, and
   * changes made through one show through the other.
   */
  @NonNull
  public final LinearLayout rootRainbow;

  @NonNull
  public final RecyclerView rvTagCloud;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView titleBar;

  @NonNull
  public final LinearLayout titleBarContainer;

  @NonNull
  public final ImageView titleRightIcon;

  private FragmentLikeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout rootRainbow, @NonNull RecyclerView rvTagCloud,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TextView titleBar,
      @NonNull LinearLayout titleBarContainer, @NonNull ImageView titleRightIcon) {
    this.rootView = rootView;
    this.rootRainbow = rootRainbow;
    this.rvTagCloud = rvTagCloud;
    this.swipeRefresh = swipeRefresh;
    this.titleBar = titleBar;
    this.titleBarContainer = titleBarContainer;
    this.titleRightIcon = titleRightIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLikeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLikeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_like, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLikeBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, keeping its id for the error message.
    int id;
    missingId: {
      // The root is taken directly rather than found by id, so no null check or break guards it; a
      // root that is not a LinearLayout fails this cast with ClassCastException before any child
      // id is checked.
      LinearLayout rootRainbow = (LinearLayout) rootView;

      // id is first assigned here, after the root cast; this compiles because every break follows
      // an assignment to id.
      id = R.id.rvTagCloud;
      RecyclerView rvTagCloud = ViewBindings.findChildViewById(rootView, id);
      if (rvTagCloud == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TextView titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.title_bar_container;
      LinearLayout titleBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleBarContainer == null) {
        break missingId;
      }

      id = R.id.title_right_icon;
      ImageView titleRightIcon = ViewBindings.findChildViewById(rootView, id);
      if (titleRightIcon == null) {
        break missingId;
      }

      // rootView is cast again here, giving the same LinearLayout already held in rootRainbow.
      return new FragmentLikeBinding((LinearLayout) rootView, rootRainbow, rvTagCloud,
          swipeRefresh, titleBar, titleBarContainer, titleRightIcon);
    }
    // For example, with rvTagCloud present but swipeRefresh absent, id holds R.id.swipeRefresh,
    // and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
