/*
 * Binds the fragment_profile layout: an avatar image, a user name text, works, coin and points
 * count texts, an edit text, and a set of LinearLayout and LinearLayoutCompat containers. inflate
 * builds the tree under a FrameLayout root and passes it to bind. bind resolves seventeen children
 * by id in a fixed order. It either returns a fully populated binding that never changes or
 * throws, naming the first absent view. Callers that already hold an inflated root can call bind
 * directly.
 */
package com.galvavan.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvavan.community.R;

public final class FragmentProfileBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * about, outline and setting are plain LinearLayout, while the other containers are
   * LinearLayoutCompat. If a view's class changes in the layout, the matching field type here must
   * change too, or the typed assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final LinearLayout about;

  @NonNull
  public final LinearLayoutCompat aiChat;

  @NonNull
  public final LinearLayoutCompat collectPost;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final LinearLayoutCompat likePost;

  @NonNull
  public final LinearLayoutCompat order;

  @NonNull
  public final LinearLayout outline;

  @NonNull
  public final LinearLayoutCompat recharge;

  @NonNull
  public final LinearLayout setting;

  @NonNull
  public final TextView tvCoinCount;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvPointsCount;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvWorksCount;

  @NonNull
  public final LinearLayoutCompat viewPost;

  @NonNull
  public final LinearLayoutCompat vip;

  @NonNull
  public final LinearLayoutCompat workPost;

  /**
   * Takes the root plus all seventeen children in the order bind finds them. Many of the
   * LinearLayoutCompat and TextView arguments share a type, so a reordering here must be mirrored
   * in bind's constructor call; otherwise fields would swap and still compile.
   */
  private FragmentProfileBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout about,
      @NonNull LinearLayoutCompat aiChat, @NonNull LinearLayoutCompat collectPost,
      @NonNull ImageView ivAvatar, @NonNull LinearLayoutCompat likePost,
      @NonNull LinearLayoutCompat order, @NonNull LinearLayout outline,
      @NonNull LinearLayoutCompat recharge, @NonNull LinearLayout setting,
      @NonNull TextView tvCoinCount, @NonNull TextView tvEdit, @NonNull TextView tvPointsCount,
      @NonNull TextView tvUserName, @NonNull TextView tvWorksCount,
      @NonNull LinearLayoutCompat viewPost, @NonNull LinearLayoutCompat vip,
      @NonNull LinearLayoutCompat workPost) {
    this.rootView = rootView;
    this.about = about;
    this.aiChat = aiChat;
    this.collectPost = collectPost;
    this.ivAvatar = ivAvatar;
    this.likePost = likePost;
    this.order = order;
    this.outline = outline;
    this.recharge = recharge;
    this.setting = setting;
    this.tvCoinCount = tvCoinCount;
    this.tvEdit = tvEdit;
    this.tvPointsCount = tvPointsCount;
    this.tvUserName = tvUserName;
    this.tvWorksCount = tvWorksCount;
    this.viewPost = viewPost;
    this.vip = vip;
    this.workPost = workPost;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no container, so the inflated root stays detached and has no
    // parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout root that bind casts to
    // FrameLayout. Passing true would return the parent instead.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    // parent is dereferenced only on this branch, so a null parent is allowed only when
    // attachToParent is false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    // Records which id is being resolved, so the error path after the labeled block can name it.
    int id;
    // The first null lookup leaves the block. If the root holds about, ai_chat and collect_post
    // but no ivAvatar, the fourth check breaks with id = R.id.ivAvatar, and nothing after it is
    // looked up.
    missingId: {
      id = R.id.about;
      LinearLayout about = ViewBindings.findChildViewById(rootView, id);
      if (about == null) {
        break missingId;
      }

      id = R.id.ai_chat;
      LinearLayoutCompat aiChat = ViewBindings.findChildViewById(rootView, id);
      if (aiChat == null) {
        break missingId;
      }

      id = R.id.collect_post;
      LinearLayoutCompat collectPost = ViewBindings.findChildViewById(rootView, id);
      if (collectPost == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.like_post;
      LinearLayoutCompat likePost = ViewBindings.findChildViewById(rootView, id);
      if (likePost == null) {
        break missingId;
      }

      id = R.id.order;
      LinearLayoutCompat order = ViewBindings.findChildViewById(rootView, id);
      if (order == null) {
        break missingId;
      }

      id = R.id.outline;
      LinearLayout outline = ViewBindings.findChildViewById(rootView, id);
      if (outline == null) {
        break missingId;
      }

      id = R.id.recharge;
      LinearLayoutCompat recharge = ViewBindings.findChildViewById(rootView, id);
      if (recharge == null) {
        break missingId;
      }

      id = R.id.setting;
      LinearLayout setting = ViewBindings.findChildViewById(rootView, id);
      if (setting == null) {
        break missingId;
      }

      id = R.id.tvCoinCount;
      TextView tvCoinCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCoinCount == null) {
        break missingId;
      }

      id = R.id.tvEdit;
      TextView tvEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.tvPointsCount;
      TextView tvPointsCount = ViewBindings.findChildViewById(rootView, id);
      if (tvPointsCount == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tvWorksCount;
      TextView tvWorksCount = ViewBindings.findChildViewById(rootView, id);
      if (tvWorksCount == null) {
        break missingId;
      }

      id = R.id.view_post;
      LinearLayoutCompat viewPost = ViewBindings.findChildViewById(rootView, id);
      if (viewPost == null) {
        break missingId;
      }

      id = R.id.vip;
      LinearLayoutCompat vip = ViewBindings.findChildViewById(rootView, id);
      if (vip == null) {
        break missingId;
      }

      id = R.id.work_post;
      LinearLayoutCompat workPost = ViewBindings.findChildViewById(rootView, id);
      if (workPost == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null, which lets all the fields be declared
      // @NonNull.
      return new FragmentProfileBinding((FrameLayout) rootView, about, aiChat, collectPost, ivAvatar,
          likePost, order, outline, recharge, setting, tvCoinCount, tvEdit, tvPointsCount,
          tvUserName, tvWorksCount, viewPost, vip, workPost);
    }
    // The message reads "Missing required view with ID: " followed by the resource name, such as
    // one ending in id/ivAvatar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
