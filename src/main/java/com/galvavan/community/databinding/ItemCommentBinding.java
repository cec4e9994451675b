/*
 * Binds the item_comment layout to typed references for its level card, avatar, name, content, IP,
 * location, time and reply views. Both inflate overloads end in bind, which looks up each required
 * child by id in a fixed order and throws on the first one it cannot find, so a binding that is
 * returned never holds a null view. The root RelativeLayout is kept twice: privately for getRoot
 * and publicly as CommentItem. Callers inflate or bind once and then read the public fields to
 * fill in data.
 */
package com.galvavan.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.galvavan.community.R;

public final class ItemCommentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as the root view. bind fills it by casting the root, not by a child lookup, so
   * this field can never be the cause of a missing-id error.
   */
  @NonNull
  public final RelativeLayout CommentItem;

  @NonNull
  public final MaterialCardView cardLevel;

  @NonNull
  public final ShapeableImageView ivAvatar;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvExpandReply;

  @NonNull
  public final TextView tvIp;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvReply;

  @NonNull
  public final TextView tvTime;

  private ItemCommentBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout CommentItem, @NonNull MaterialCardView cardLevel,
      @NonNull ShapeableImageView ivAvatar, @NonNull LinearLayout llBottom,
      @NonNull TextView tvContent, @NonNull TextView tvExpandReply, @NonNull TextView tvIp,
      @NonNull TextView tvLevel, @NonNull TextView tvLocation, @NonNull TextView tvName,
      @NonNull TextView tvReply, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.CommentItem = CommentItem;
    this.cardLevel = cardLevel;
    this.ivAvatar = ivAvatar;
    this.llBottom = llBottom;
    this.tvContent = tvContent;
    this.tvExpandReply = tvExpandReply;
    this.tvIp = tvIp;
    this.tvLevel = tvLevel;
    this.tvLocation = tvLocation;
    this.tvName = tvName;
    this.tvReply = tvReply;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout_ attributes have no container to build layout params
    // from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching
    // happens separately below. When attachToParent is true, parent must be non-null because it
    // receives addView.
    View root = inflater.inflate(R.layout.item_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a RelativeLayout fails with
      // ClassCastException before any missing id is reported.
      RelativeLayout CommentItem = (RelativeLayout) rootView;

      // The lookup order decides which id is reported. If both tvIp and tvTime are absent, the
      // block exits at tvIp and the later views are never searched.
      id = R.id.card_level;
      MaterialCardView cardLevel = ViewBindings.findChildViewById(rootView, id);
      if (cardLevel == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      ShapeableImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.llBottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvExpandReply;
      TextView tvExpandReply = ViewBindings.findChildViewById(rootView, id);
      if (tvExpandReply == null) {
        break missingId;
      }

      id = R.id.tvIp;
      TextView tvIp = ViewBindings.findChildViewById(rootView, id);
      if (tvIp == null) {
        break missingId;
      }

      id = R.id.tv_level;
      TextView tvLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvLevel == null) {
        break missingId;
      }

      id = R.id.tvLocation;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvReply;
      TextView tvReply = ViewBindings.findChildViewById(rootView, id);
      if (tvReply == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Reached only after all eleven lookups have returned non-null, which is what backs the
      // NonNull annotations on the fields.
      return new ItemCommentBinding((RelativeLayout) rootView, CommentItem, cardLevel, ivAvatar,
          llBottom, tvContent, tvExpandReply, tvIp, tvLevel, tvLocation, tvName, tvReply, tvTime);
    }
    // getResourceName turns the int id into its package:type/entry form. A missing tvName gives a
    // message ending in com.galvavan.community:id/tvName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
