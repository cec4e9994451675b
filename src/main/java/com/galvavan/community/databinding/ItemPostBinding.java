/*
 * Wraps a post card layout whose CardView root contains a LinearLayout header, a ConstraintLayout
 * with a Guideline, four ShapeableImageViews, three plain ImageViews, a RecyclerView and six
 * TextViews (tvNick, tvContent, tvStut and three count views). Inflation always goes through bind.
 * bind resolves all seventeen child views in a fixed order and throws on the first one that is
 * absent. Every field is final and is set once by the private constructor.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.galvavan.community.R;

public final class ItemPostBinding implements ViewBinding {
  /**
   * The root and postView refer to the same CardView object; getRoot returns this one with its
   * concrete type.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ConstraintLayout clPics;

  /**
   * A Guideline is a ConstraintLayout helper view, but it is still looked up like the others, so
   * the layout must keep it under its ID.
   */
  @NonNull
  public final Guideline glCenter;

  @NonNull
  public final ShapeableImageView ivAvatar;

  @NonNull
  public final ShapeableImageView ivBottom;

  @NonNull
  public final ImageView ivCollect;

  @NonNull
  public final ShapeableImageView ivLeft;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final ShapeableImageView ivTop;

  @NonNull
  public final ImageView ivView;

  @NonNull
  public final LinearLayout llHeader;

  /**
   * Same object as rootView, exposed publicly because rootView itself is private.
   */
  @NonNull
  public final CardView postView;

  @NonNull
  public final RecyclerView rvPicsGrid;

  @NonNull
  public final TextView tvCollectCount;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvLikeCount;

  @NonNull
  public final TextView tvNick;

  @NonNull
  public final TextView tvStut;

  @NonNull
  public final TextView tvViewCount;

  /**
   * Private, so instances come only from bind after every view has been found. The argument order
   * must match the constructor call at the end of bind.
   */
  private ItemPostBinding(@NonNull CardView rootView, @NonNull ConstraintLayout clPics,
      @NonNull Guideline glCenter, @NonNull ShapeableImageView ivAvatar,
      @NonNull ShapeableImageView ivBottom, @NonNull ImageView ivCollect,
      @NonNull ShapeableImageView ivLeft, @NonNull ImageView ivLike,
      @NonNull ShapeableImageView ivTop, @NonNull ImageView ivView, @NonNull LinearLayout llHeader,
      @NonNull CardView postView, @NonNull RecyclerView rvPicsGrid,
      @NonNull TextView tvCollectCount, @NonNull TextView tvContent, @NonNull TextView tvLikeCount,
      @NonNull TextView tvNick, @NonNull TextView tvStut, @NonNull TextView tvViewCount) {
    this.rootView = rootView;
    this.clPics = clPics;
    this.glCenter = glCenter;
    this.ivAvatar = ivAvatar;
    this.ivBottom = ivBottom;
    this.ivCollect = ivCollect;
    this.ivLeft = ivLeft;
    this.ivLike = ivLike;
    this.ivTop = ivTop;
    this.ivView = ivView;
    this.llHeader = llHeader;
    this.postView = postView;
    this.rvPicsGrid = rvPicsGrid;
    this.tvCollectCount = tvCollectCount;
    this.tvContent = tvContent;
    this.tvLikeCount = tvLikeCount;
    this.tvNick = tvNick;
    this.tvStut = tvStut;
    this.tvViewCount = tvViewCount;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPostBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToParent is not forwarded; parent only supplies layout params here. When
    // attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.item_post, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPostBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its ID in id and then searches. A null result breaks out of the
    // block, so control reaches the exception code with id naming the view that failed.
    missingId: {
      id = R.id.clPics;
      ConstraintLayout clPics = ViewBindings.findChildViewById(rootView, id);
      if (clPics == null) {
        break missingId;
      }

      id = R.id.glCenter;
      Guideline glCenter = ViewBindings.findChildViewById(rootView, id);
      if (glCenter == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      ShapeableImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivBottom;
      ShapeableImageView ivBottom = ViewBindings.findChildViewById(rootView, id);
      if (ivBottom == null) {
        break missingId;
      }

      id = R.id.ivCollect;
      ImageView ivCollect = ViewBindings.findChildViewById(rootView, id);
      if (ivCollect == null) {
        break missingId;
      }

      id = R.id.ivLeft;
      ShapeableImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.ivLike;
      ImageView ivLike = ViewBindings.findChildViewById(rootView, id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.ivTop;
      ShapeableImageView ivTop = ViewBindings.findChildViewById(rootView, id);
      if (ivTop == null) {
        break missingId;
      }

      id = R.id.ivView;
      ImageView ivView = ViewBindings.findChildViewById(rootView, id);
      if (ivView == null) {
        break missingId;
      }

      id = R.id.llHeader;
      LinearLayout llHeader = ViewBindings.findChildViewById(rootView, id);
      if (llHeader == null) {
        break missingId;
      }

      // The root is taken by cast rather than searched for, because findChildViewById looks only
      // among the root's descendants and would not find the root itself. The cast sits between the
      // llHeader and rv_pics_grid lookups and throws ClassCastException if the root is not a
      // CardView.
      CardView postView = (CardView) rootView;

      // This ID is written rv_pics_grid, while the other IDs looked up here are camel case. The
      // layout must use exactly this name or the lookup returns null.
      id = R.id.rv_pics_grid;
      RecyclerView rvPicsGrid = ViewBindings.findChildViewById(rootView, id);
      if (rvPicsGrid == null) {
        break missingId;
      }

      id = R.id.tvCollectCount;
      TextView tvCollectCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCollectCount == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvLikeCount;
      TextView tvLikeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeCount == null) {
        break missingId;
      }

      id = R.id.tvNick;
      TextView tvNick = ViewBindings.findChildViewById(rootView, id);
      if (tvNick == null) {
        break missingId;
      }

      id = R.id.tvStut;
      TextView tvStut = ViewBindings.findChildViewById(rootView, id);
      if (tvStut == null) {
        break missingId;
      }

      id = R.id.tvViewCount;
      TextView tvViewCount = ViewBindings.findChildViewById(rootView, id);
      if (tvViewCount == null) {
        break missingId;
      }

      // Built only after all seventeen lookups succeed, so every field is non-null as annotated.
      return new ItemPostBinding((CardView) rootView, clPics, glCenter, ivAvatar, ivBottom,
          ivCollect, ivLeft, ivLike, ivTop, ivView, llHeader, postView, rvPicsGrid,
          tvCollectCount, tvContent, tvLikeCount, tvNick, tvStut, tvViewCount);
    }
    // For example, if tvNick is absent, id still holds R.id.tvNick and the lookups after it are
    // skipped. The message then ends with that ID's resource name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
