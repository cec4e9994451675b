/*
 * Gives typed access to the views of the userdata layout. Both inflate methods build the view tree
 * from R.layout.userdata and hand it to bind. bind looks up each required child by id and stores
 * them all in one immutable holder. The lookups run in a fixed order and stop at the first absent
 * view, throwing with that id's resource name. The root ConstraintLayout is kept both as rootView,
 * returned by getRoot, and as the public field root.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvavan.community.R;

public final class UserdataBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind passes the same cast view for this and the public root field, so
   * both refer to one object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardAvatar;

  @NonNull
  public final CardView cardInfo;

  @NonNull
  public final LinearLayout itemAge;

  @NonNull
  public final LinearLayout itemGender;

  @NonNull
  public final LinearLayout itemSign;

  @NonNull
  public final LinearLayout itemUsername;

  @NonNull
  public final ImageView ivUserAvatar;

  /**
   * Not found by id: bind casts the bound view itself into this field, so it is the layout's top
   * element rather than a child.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final View topGradient;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUserAge;

  @NonNull
  public final TextView tvUserGender;

  @NonNull
  public final TextView tvUserIconLabel;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvUserSign;

  private UserdataBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardAvatar,
      @NonNull CardView cardInfo, @NonNull LinearLayout itemAge, @NonNull LinearLayout itemGender,
      @NonNull LinearLayout itemSign, @NonNull LinearLayout itemUsername,
      @NonNull ImageView ivUserAvatar, @NonNull ConstraintLayout root, @NonNull View topGradient,
      @NonNull TextView tvTitle, @NonNull TextView tvUserAge, @NonNull TextView tvUserGender,
      @NonNull TextView tvUserIconLabel, @NonNull TextView tvUserName, @NonNull TextView tvUserSign) {
    this.rootView = rootView;
    this.cardAvatar = cardAvatar;
    this.cardInfo = cardInfo;
    this.itemAge = itemAge;
    this.itemGender = itemGender;
    this.itemSign = itemSign;
    this.itemUsername = itemUsername;
    this.ivUserAvatar = ivUserAvatar;
    this.root = root;
    this.topGradient = topGradient;
    this.tvTitle = tvTitle;
    this.tvUserAge = tvUserAge;
    this.tvUserGender = tvUserGender;
    this.tvUserIconLabel = tvUserIconLabel;
    this.tvUserName = tvUserName;
    this.tvUserSign = tvUserSign;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserdataBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build the root's layout params against,
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserdataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself, so the returned view is the inflated layout rather than
    // the parent, which is what bind must receive.
    View root = inflater.inflate(R.layout.userdata, parent, false);
    // A true attachToParent needs a non-null parent; with null, addView fails with
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserdataBinding bind(@NonNull View rootView) {
    // Keeps the id of the first missing view so the error below can name it.
    int id;
    // Each lookup sets id before searching, so breaking out of this block leaves id naming the
    // missing view. The return inside is reached only when all fourteen lookups succeed.
    missingId: {
      id = R.id.card_avatar;
      // findChildViewById searches the descendants of rootView, and the generic result is cast on
      // assignment. A view of another class under this id throws ClassCastException instead of
      // being reported as missing.
      CardView cardAvatar = ViewBindings.findChildViewById(rootView, id);
      if (cardAvatar == null) {
        break missingId;
      }

      id = R.id.card_info;
      CardView cardInfo = ViewBindings.findChildViewById(rootView, id);
      if (cardInfo == null) {
        break missingId;
      }

      id = R.id.item_age;
      LinearLayout itemAge = ViewBindings.findChildViewById(rootView, id);
      if (itemAge == null) {
        break missingId;
      }

      id = R.id.item_gender;
      LinearLayout itemGender = ViewBindings.findChildViewById(rootView, id);
      if (itemGender == null) {
        break missingId;
      }

      id = R.id.item_sign;
      LinearLayout itemSign = ViewBindings.findChildViewById(rootView, id);
      if (itemSign == null) {
        break missingId;
      }

      id = R.id.item_username;
      LinearLayout itemUsername = ViewBindings.findChildViewById(rootView, id);
      if (itemUsername == null) {
        break missingId;
      }

      id = R.id.iv_user_avatar;
      ImageView ivUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivUserAvatar == null) {
        break missingId;
      }

      // No lookup here: rootView must itself be a ConstraintLayout, or this cast throws
      // ClassCastException after the first seven views were already found.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.top_gradient;
      View topGradient = ViewBindings.findChildViewById(rootView, id);
      if (topGradient == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_user_age;
      TextView tvUserAge = ViewBindings.findChildViewById(rootView, id);
      if (tvUserAge == null) {
        break missingId;
      }

      id = R.id.tv_user_gender;
      TextView tvUserGender = ViewBindings.findChildViewById(rootView, id);
      if (tvUserGender == null) {
        break missingId;
      }

      id = R.id.tv_user_icon_label;
      TextView tvUserIconLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvUserIconLabel == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tv_user_sign;
      TextView tvUserSign = ViewBindings.findChildViewById(rootView, id);
      if (tvUserSign == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order; rootView and root are the same object.
      return new UserdataBinding((ConstraintLayout) rootView, cardAvatar, cardInfo, itemAge,
          itemGender, itemSign, itemUsername, ivUserAvatar, root, topGradient, tvTitle, tvUserAge,
          tvUserGender, tvUserIconLabel, tvUserName, tvUserSign);
    }
    // Example: if card_info is absent, id still holds R.id.card_info, and the message ends with
    // its full name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
