/*
 * Binds the activity_setting layout, whose root is a ScrollView, to three SwitchCompat toggles and
 * four TextViews. inflate produces the tree from the layout resource and delegates to bind. bind
 * resolves each child by id in a fixed order and only then calls the private constructor, so every
 * public field is set and non-null once an instance exists. bind casts the root without checking,
 * so a root of any other type fails with ClassCastException.
 */
package com.galvavan.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvavan.community.R;

public final class ActivitySettingBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final SwitchCompat switchFavorite;

  @NonNull
  public final SwitchCompat switchLike;

  @NonNull
  public final SwitchCompat switchPublicList;

  @NonNull
  public final TextView tvChangePassword;

  @NonNull
  public final TextView tvClearCache;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvPhone;

  private ActivitySettingBinding(@NonNull ScrollView rootView,
      @NonNull SwitchCompat switchFavorite, @NonNull SwitchCompat switchLike,
      @NonNull SwitchCompat switchPublicList, @NonNull TextView tvChangePassword,
      @NonNull TextView tvClearCache, @NonNull TextView tvEmail, @NonNull TextView tvPhone) {
    this.rootView = rootView;
    this.switchFavorite = switchFavorite;
    this.switchLike = switchLike;
    this.switchPublicList = switchPublicList;
    this.tvChangePassword = tvChangePassword;
    this.tvClearCache = tvClearCache;
    this.tvEmail = tvEmail;
    this.tvPhone = tvPhone;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent, and the caller must place
    // getRoot() into a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    // Inflating with false and attaching by hand keeps a single path into bind. With
    // attachToParent true and a null parent, addView is called on null and throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    int id;
    // The seven lookups run in declaration order, and each break lands on the throw below with id
    // set to the failing lookup. For example, if tv_clear_cache is absent, the three switches and
    // tv_change_password have already been found, id equals R.id.tv_clear_cache, and the message
    // names that view.
    missingId: {
      id = R.id.switch_favorite;
      SwitchCompat switchFavorite = ViewBindings.findChildViewById(rootView, id);
      if (switchFavorite == null) {
        break missingId;
      }

      id = R.id.switch_like;
      SwitchCompat switchLike = ViewBindings.findChildViewById(rootView, id);
      if (switchLike == null) {
        break missingId;
      }

      id = R.id.switch_public_list;
      SwitchCompat switchPublicList = ViewBindings.findChildViewById(rootView, id);
      if (switchPublicList == null) {
        break missingId;
      }

      id = R.id.tv_change_password;
      TextView tvChangePassword = ViewBindings.findChildViewById(rootView, id);
      if (tvChangePassword == null) {
        break missingId;
      }

      id = R.id.tv_clear_cache;
      TextView tvClearCache = ViewBindings.findChildViewById(rootView, id);
      if (tvClearCache == null) {
        break missingId;
      }

      id = R.id.tv_email;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      return new ActivitySettingBinding((ScrollView) rootView, switchFavorite, switchLike,
          switchPublicList, tvChangePassword, tvClearCache, tvEmail, tvPhone);
    }
    // getResourceName gives the "package:type/entry" form, e.g.
    // "com.galvavan.community:id/tv_email", which makes the message point at the exact view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
