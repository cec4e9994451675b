/*
 * Binds the chat settings layout, whose LinearLayout root holds a user card with avatar and
 * username plus a delete friend card. inflate builds the tree and delegates to bind, which
 * requires all four child ids and otherwise throws naming the first missing one in lookup order.
 */
package com.galvavan.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.galvavan.community.R;

public final class ActivityChatSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView btnDeleteFriend;

  @NonNull
  public final ShapeableImageView ivAvatar;

  @NonNull
  public final TextView tvUsername;

  @NonNull
  public final CardView userCard;

  private ActivityChatSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull CardView btnDeleteFriend, @NonNull ShapeableImageView ivAvatar,
      @NonNull TextView tvUsername, @NonNull CardView userCard) {
    this.rootView = rootView;
    this.btnDeleteFriend = btnDeleteFriend;
    this.ivAvatar = ivAvatar;
    this.tvUsername = tvUsername;
    this.userCard = userCard;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflated root is left detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching happens through addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_chat_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatSettingsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      // Lookups run in the order btn_delete_friend, iv_avatar, tv_username, user_card; if only
      // user_card is absent, the first three succeed and the exception names user_card.
      id = R.id.btn_delete_friend;
      CardView btnDeleteFriend = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteFriend == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ShapeableImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_username;
      TextView tvUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvUsername == null) {
        break missingId;
      }

      id = R.id.user_card;
      CardView userCard = ViewBindings.findChildViewById(rootView, id);
      if (userCard == null) {
        break missingId;
      }

      // The LinearLayout cast is the last check, so a root of another type throws
      // ClassCastException after every child was found.
      return new ActivityChatSettingsBinding((LinearLayout) rootView, btnDeleteFriend, ivAvatar,
          tvUsername, userCard);
    }
    // Reached only by a break, so id is the id of the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
