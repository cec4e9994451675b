/*
 * Binds the activity_postdetail layout to typed fields: a top bar with back and more icons, a
 * RecyclerView of post content, and a bottom bar with a comment box, send control, and like and
 * collect icons with their counts. The inflate overloads create the view tree and pass it to bind,
 * which can also be used on an existing root. bind searches for fourteen children by ID and throws
 * on the first that is absent. rootLayout is taken from the root itself rather than searched for.
 * The finished binding holds fixed references for the activity to fill and wire up.
 */
package com.galvavan.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvavan.community.R;

/**
 * Only the private constructor creates instances, and it is reached only through bind, so any
 * instance has every field non-null.
 */
public final class ActivityPostdetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout appbar;

  @NonNull
  public final ConstraintLayout bottomInputBar;

  /**
   * Typed as a TextView, so click handling is attached to it as to any view, not through button
   * methods.
   */
  @NonNull
  public final TextView btnSend;

  @NonNull
  public final LinearLayout collectContainer;

  /**
   * The comment text is read from this EditText; the binding keeps no copy of what was typed.
   */
  @NonNull
  public final EditText etComment;

  @NonNull
  public final ImageView ivCollect;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final LinearLayout likeContainer;

  @NonNull
  public final ImageView postDetailBack;

  @NonNull
  public final RecyclerView postDetailRecycleView;

  /**
   * Refers to the same ConstraintLayout that getRoot() returns.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final TextView tvFavCount;

  @NonNull
  public final TextView tvLikeCount;

  /**
   * Argument order must match the field order, because several parameters share a type and a swap
   * would compile without error.
   */
  private ActivityPostdetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout appbar, @NonNull ConstraintLayout bottomInputBar,
      @NonNull TextView btnSend, @NonNull LinearLayout collectContainer, @NonNull EditText etComment,
      @NonNull ImageView ivCollect, @NonNull ImageView ivLike, @NonNull ImageView ivMore,
      @NonNull LinearLayout likeContainer, @NonNull ImageView postDetailBack,
      @NonNull RecyclerView postDetailRecycleView, @NonNull ConstraintLayout rootLayout,
      @NonNull TextView tvDetail, @NonNull TextView tvFavCount, @NonNull TextView tvLikeCount) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.bottomInputBar = bottomInputBar;
    this.btnSend = btnSend;
    this.collectContainer = collectContainer;
    this.etComment = etComment;
    this.ivCollect = ivCollect;
    this.ivLike = ivLike;
    this.ivMore = ivMore;
    this.likeContainer = likeContainer;
    this.postDetailBack = postDetailBack;
    this.postDetailRecycleView = postDetailRecycleView;
    this.rootLayout = rootLayout;
    this.tvDetail = tvDetail;
    this.tvFavCount = tvFavCount;
    this.tvLikeCount = tvLikeCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPostdetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPostdetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated unattached and added by hand; when attachToParent is true, parent must
    // be non-null.
    View root = inflater.inflate(R.layout.activity_postdetail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPostdetailBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and the first failure ends the search, so the exception names the
    // earliest missing view in that order, for example appbar before tv_like_count.
    missingId: {
      id = R.id.appbar;
      ConstraintLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.bottom_input_bar;
      ConstraintLayout bottomInputBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomInputBar == null) {
        break missingId;
      }

      id = R.id.btn_send;
      TextView btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.collect_container;
      LinearLayout collectContainer = ViewBindings.findChildViewById(rootView, id);
      if (collectContainer == null) {
        break missingId;
      }

      id = R.id.et_comment;
      EditText etComment = ViewBindings.findChildViewById(rootView, id);
      if (etComment == null) {
        break missingId;
      }

      id = R.id.iv_collect;
      ImageView ivCollect = ViewBindings.findChildViewById(rootView, id);
      if (ivCollect == null) {
        break missingId;
      }

      id = R.id.iv_like;
      ImageView ivLike = ViewBindings.findChildViewById(rootView, id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.like_container;
      LinearLayout likeContainer = ViewBindings.findChildViewById(rootView, id);
      if (likeContainer == null) {
        break missingId;
      }

      id = R.id.post_detail_back;
      ImageView postDetailBack = ViewBindings.findChildViewById(rootView, id);
      if (postDetailBack == null) {
        break missingId;
      }

      // The resource ID mixes an underscore with camel case and is used exactly as declared;
      // renaming it in the layout requires the same change here.
      id = R.id.post_detailRecycleView;
      RecyclerView postDetailRecycleView = ViewBindings.findChildViewById(rootView, id);
      if (postDetailRecycleView == null) {
        break missingId;
      }

      // No search and no null check here; the root is cast to ConstraintLayout, which throws
      // ClassCastException for any other root type, and id keeps its previous value.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.tv_detail;
      TextView tvDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvDetail == null) {
        break missingId;
      }

      id = R.id.tv_fav_count;
      TextView tvFavCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFavCount == null) {
        break missingId;
      }

      id = R.id.tv_like_count;
      TextView tvLikeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeCount == null) {
        break missingId;
      }

      // The root appears twice, as rootView and rootLayout, so both fields hold one object.
      return new ActivityPostdetailBinding((ConstraintLayout) rootView, appbar, bottomInputBar,
          btnSend, collectContainer, etComment, ivCollect, ivLike, ivMore, likeContainer,
          postDetailBack, postDetailRecycleView, rootLayout, tvDetail, tvFavCount, tvLikeCount);
    }
    // Reached only after a break, when id holds the failing ID, which getResourceName turns into a
    // readable name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
