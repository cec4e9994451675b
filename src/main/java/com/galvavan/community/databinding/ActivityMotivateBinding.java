/*
 * Binds the activity_motivate layout to typed fields: a withdraw button, an avatar image and five
 * text views for counts and withdraw details. Callers either inflate the layout through one of the
 * inflate overloads, which pass the new root to bind, or call bind on a root that already exists.
 * bind looks up each required child by ID and builds the holder only when all seven are found, so
 * a finished binding never holds a null field. getRoot returns the ScrollView at the top of the
 * layout.
 */
package com.galvavan.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.galvavan.community.R;

/**
 * Holds references only; it does not write to any view, so callers fill in counts and images
 * through the public fields.
 */
public final class ActivityMotivateBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton btnWithdraw;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final TextView tvFansCount;

  @NonNull
  public final TextView tvLikeCount;

  @NonNull
  public final TextView tvPlayCount;

  @NonNull
  public final TextView tvWithdrawAmount;

  @NonNull
  public final TextView tvWithdrawHint;

  private ActivityMotivateBinding(@NonNull ScrollView rootView, @NonNull MaterialButton btnWithdraw,
      @NonNull ImageView ivAvatar, @NonNull TextView tvFansCount, @NonNull TextView tvLikeCount,
      @NonNull TextView tvPlayCount, @NonNull TextView tvWithdrawAmount,
      @NonNull TextView tvWithdrawHint) {
    this.rootView = rootView;
    this.btnWithdraw = btnWithdraw;
    this.ivAvatar = ivAvatar;
    this.tvFansCount = tvFansCount;
    this.tvLikeCount = tvLikeCount;
    this.tvPlayCount = tvPlayCount;
    this.tvWithdrawAmount = tvWithdrawAmount;
    this.tvWithdrawHint = tvWithdrawHint;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMotivateBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached view tree that the caller is expected to attach, for example with
    // setContentView(binding.getRoot()).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMotivateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached and added by hand only when asked, so when
    // attachToParent is true the parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.activity_motivate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMotivateBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up at each step, so after a break the code below the block can
    // name exactly which view was absent.
    int id;
    // The first failed lookup jumps past the constructor to the error path; if ivAvatar is
    // missing, the message names ivAvatar even when later views are missing too.
    missingId: {
      id = R.id.btnWithdraw;
      MaterialButton btnWithdraw = ViewBindings.findChildViewById(rootView, id);
      if (btnWithdraw == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tvFansCount;
      TextView tvFansCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFansCount == null) {
        break missingId;
      }

      id = R.id.tvLikeCount;
      TextView tvLikeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeCount == null) {
        break missingId;
      }

      id = R.id.tvPlayCount;
      TextView tvPlayCount = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayCount == null) {
        break missingId;
      }

      id = R.id.tvWithdrawAmount;
      TextView tvWithdrawAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvWithdrawAmount == null) {
        break missingId;
      }

      id = R.id.tvWithdrawHint;
      TextView tvWithdrawHint = ViewBindings.findChildViewById(rootView, id);
      if (tvWithdrawHint == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ScrollView; any other root type throws
      // ClassCastException here.
      return new ActivityMotivateBinding((ScrollView) rootView, btnWithdraw, ivAvatar, tvFansCount,
          tvLikeCount, tvPlayCount, tvWithdrawAmount, tvWithdrawHint);
    }
    // Turns the numeric ID into its full resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
