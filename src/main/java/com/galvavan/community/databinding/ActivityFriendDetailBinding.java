/*
 * Binds the four required views of the activity_friend_detail layout under a LinearLayout root.
 * inflate builds the layout and hands it to bind. bind looks up btnClearChat, ivAvatar, tvNickname
 * and tvUserId in that order and throws on the first one absent, so only a fully populated binding
 * is ever constructed.
 */
package com.galvavan.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvavan.community.R;

public final class ActivityFriendDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnClearChat;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvUserId;

  /**
   * Private, so the only way to get an instance is through bind, after all four lookups returned
   * non-null.
   */
  private ActivityFriendDetailBinding(@NonNull LinearLayout rootView, @NonNull Button btnClearChat,
      @NonNull ImageView ivAvatar, @NonNull TextView tvNickname, @NonNull TextView tvUserId) {
    this.rootView = rootView;
    this.btnClearChat = btnClearChat;
    this.ivAvatar = ivAvatar;
    this.tvNickname = tvNickname;
    this.tvUserId = tvUserId;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFriendDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFriendDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the layout root; attaching, if
    // requested, happens below and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_friend_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFriendDetailBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of this block with id still holding that lookup's ID. Falling
    // through to the return means all four were found.
    missingId: {
      id = R.id.btn_clear_chat;
      Button btnClearChat = ViewBindings.findChildViewById(rootView, id);
      if (btnClearChat == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_user_id;
      TextView tvUserId = ViewBindings.findChildViewById(rootView, id);
      if (tvUserId == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityFriendDetailBinding((LinearLayout) rootView, btnClearChat, ivAvatar,
          tvNickname, tvUserId);
    }
    // Example: if the layout lacks tv_user_id, the first three checks pass, id is R.id.tv_user_id,
    // and the message ends with id/tv_user_id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
