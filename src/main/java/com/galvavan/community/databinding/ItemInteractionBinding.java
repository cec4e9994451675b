/*
 * Binds the item_interaction layout, a ConstraintLayout row with an avatar, a name, a description
 * and a divider. Both inflate overloads end in bind, which checks four ids in a fixed order and
 * throws a NullPointerException naming the first one absent. Only a binding whose four child
 * fields are all non-null is returned.
 */
package com.galvavan.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.galvavan.community.R;

public final class ItemInteractionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView siAvatar;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvName;

  /**
   * Typed as a plain View, so any widget with id v_divider satisfies the lookup. The typed lookups
   * instead fail with ClassCastException if the found view has another class.
   */
  @NonNull
  public final View vDivider;

  private ItemInteractionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView siAvatar, @NonNull TextView tvDesc, @NonNull TextView tvName,
      @NonNull View vDivider) {
    this.rootView = rootView;
    this.siAvatar = siAvatar;
    this.tvDesc = tvDesc;
    this.tvName = tvName;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInteractionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInteractionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. When attachToParent is true, the parent must be
    // non-null because addView is called on it.
    View root = inflater.inflate(R.layout.item_interaction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInteractionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      // The order of lookups sets which id the error reports. For example, with si_avatar present
      // but tv_Desc and tv_name both missing, the message names tv_Desc.
      id = R.id.si_avatar;
      ShapeableImageView siAvatar = ViewBindings.findChildViewById(rootView, id);
      if (siAvatar == null) {
        break missingId;
      }

      // The id has mixed case, tv_Desc, unlike tv_name below. The layout must spell it exactly
      // this way.
      id = R.id.tv_Desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.v_divider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only here, after all four children have been found.
      return new ItemInteractionBinding((ConstraintLayout) rootView, siAvatar, tvDesc, tvName,
          vDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
