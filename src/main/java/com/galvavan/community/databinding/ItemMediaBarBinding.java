/*
 * Wraps the item_media_bar layout, a LinearLayout holding a picture, a play icon, a delete icon, a
 * progress bar and a percent text, as final public fields. inflate builds the tree and passes it
 * to bind, which resolves the five children in order and throws with the name of the first one
 * absent. The root itself is exposed twice, through getRoot and as itemView.
 */
package com.galvavan.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvavan.community.R;

/**
 * Binding class for {@code com.galvavan.community.R.layout.item_media_bar}.
 */
public final class ItemMediaBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout itemView;

  @NonNull
  public final ImageView ivDel;

  @NonNull
  public final ImageView ivPic;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ProgressBar pb;

  @NonNull
  public final TextView tvPercent;

  private ItemMediaBarBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout itemView,
      @NonNull ImageView ivDel, @NonNull ImageView ivPic, @NonNull ImageView ivPlay,
      @NonNull ProgressBar pb, @NonNull TextView tvPercent) {
    this.rootView = rootView;
    this.itemView = itemView;
    this.ivDel = ivDel;
    this.ivPic = ivPic;
    this.ivPlay = ivPlay;
    this.pb = pb;
    this.tvPercent = tvPercent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMediaBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMediaBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attachment is done separately and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_media_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMediaBarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // itemView is not looked up by id; it is the root cast directly, so it and rootView are the
      // same object, and this cast throws ClassCastException if the root is not a LinearLayout.
      LinearLayout itemView = (LinearLayout) rootView;

      // From here each id is recorded before its lookup, so a break leaves the first missing one
      // in id; with iv_pic absent, iv_del is found and the message names iv_pic.
      id = R.id.iv_del;
      ImageView ivDel = ViewBindings.findChildViewById(rootView, id);
      if (ivDel == null) {
        break missingId;
      }

      id = R.id.iv_pic;
      ImageView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.pb;
      ProgressBar pb = ViewBindings.findChildViewById(rootView, id);
      if (pb == null) {
        break missingId;
      }

      id = R.id.tv_percent;
      TextView tvPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvPercent == null) {
        break missingId;
      }

      return new ItemMediaBarBinding((LinearLayout) rootView, itemView, ivDel, ivPic, ivPlay, pb,
          tvPercent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
