/*
 * Holds typed references to the views of the channel layout so callers reach them without their
 * own lookups. A caller either inflates the layout through inflate, which always goes on to bind,
 * or passes an already inflated root straight to bind. bind looks up ten required children by id
 * and builds the instance only when every one is found; the root must be a CoordinatorLayout.
 * Every field is final, so the references stay fixed for the binding's lifetime.
 */
package com.galvavan.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.galvavan.community.R;

public final class ActivityChannelBinding implements ViewBinding {
  /**
   * The inflated or supplied root, kept private and reached only through getRoot.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final FloatingActionButton fabAdd;

  @NonNull
  public final ShapeableImageView ivChannelAvatar;

  @NonNull
  public final ShapeableImageView ivOwnerAvatar;

  @NonNull
  public final LinearLayout llOwner;

  @NonNull
  public final RecyclerView recyclerPosts;

  @NonNull
  public final TextView tvChannelName;

  @NonNull
  public final TextView tvOwnerName;

  @NonNull
  public final TextView tvOwnerTag;

  /**
   * Private, so instances come only from bind, which has already checked every view for null.
   */
  private ActivityChannelBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull FloatingActionButton fabAdd,
      @NonNull ShapeableImageView ivChannelAvatar, @NonNull ShapeableImageView ivOwnerAvatar,
      @NonNull LinearLayout llOwner, @NonNull RecyclerView recyclerPosts,
      @NonNull TextView tvChannelName, @NonNull TextView tvOwnerName, @NonNull TextView tvOwnerTag) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.collapsingToolbar = collapsingToolbar;
    this.fabAdd = fabAdd;
    this.ivChannelAvatar = ivChannelAvatar;
    this.ivOwnerAvatar = ivOwnerAvatar;
    this.llOwner = llOwner;
    this.recyclerPosts = recyclerPosts;
    this.tvChannelName = tvChannelName;
    this.tvOwnerName = tvOwnerName;
    this.tvOwnerTag = tvOwnerTag;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChannelBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so parent only supplies layout params and attaching is left to
    // addView below; when attachToParent is true, parent must be non-null since addView is called
    // on it.
    View root = inflater.inflate(R.layout.activity_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs on both paths, so a layout lacking any required id fails here with the
    // exception from bind.
    return bind(root);
  }

  @NonNull
  public static ActivityChannelBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      // Ids are checked in this fixed order, so when several are absent the error names the first;
      // with both appbar and fab_add missing, the message names appbar.
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.fab_add;
      FloatingActionButton fabAdd = ViewBindings.findChildViewById(rootView, id);
      if (fabAdd == null) {
        break missingId;
      }

      id = R.id.iv_channel_avatar;
      ShapeableImageView ivChannelAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivChannelAvatar == null) {
        break missingId;
      }

      id = R.id.iv_owner_avatar;
      ShapeableImageView ivOwnerAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivOwnerAvatar == null) {
        break missingId;
      }

      id = R.id.ll_owner;
      LinearLayout llOwner = ViewBindings.findChildViewById(rootView, id);
      if (llOwner == null) {
        break missingId;
      }

      id = R.id.recycler_posts;
      RecyclerView recyclerPosts = ViewBindings.findChildViewById(rootView, id);
      if (recyclerPosts == null) {
        break missingId;
      }

      id = R.id.tv_channel_name;
      TextView tvChannelName = ViewBindings.findChildViewById(rootView, id);
      if (tvChannelName == null) {
        break missingId;
      }

      id = R.id.tv_owner_name;
      TextView tvOwnerName = ViewBindings.findChildViewById(rootView, id);
      if (tvOwnerName == null) {
        break missingId;
      }

      id = R.id.tv_owner_tag;
      TextView tvOwnerTag = ViewBindings.findChildViewById(rootView, id);
      if (tvOwnerTag == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root is not a CoordinatorLayout, even when
      // every child was found.
      return new ActivityChannelBinding((CoordinatorLayout) rootView, appbar, collapsingToolbar,
          fabAdd, ivChannelAvatar, ivOwnerAvatar, llOwner, recyclerPosts, tvChannelName, tvOwnerName,
          tvOwnerTag);
    }
    // Reached only through a break, so id still holds the lookup that failed, and getResourceName
    // turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so every value bind returns keeps its @NonNull promise.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
