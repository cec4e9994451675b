/*
 * Holds typed references into the activity_subscription layout: a subscribe button, three card
 * views, a circular avatar image and two text views under a LinearLayout root. inflate turns the
 * layout resource into a view tree and passes its root to bind. bind fetches each view by id and
 * fails fast with a NullPointerException naming the first id it cannot find, so the constructor
 * only receives found views. The fields are final and set once, so a binding stays tied to the
 * tree it was created from, and inflating again yields a new tree and a new binding.
 */
package com.galvavan.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.galvavan.community.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivitySubscriptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnSubscribe;

  @NonNull
  public final MaterialCardView card12month;

  @NonNull
  public final MaterialCardView card1month;

  @NonNull
  public final MaterialCardView card3month;

  @NonNull
  public final CircleImageView ivAuthorAvatar;

  @NonNull
  public final TextView tvAuthorName;

  @NonNull
  public final TextView tvTotalPrice;

  private ActivitySubscriptionBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnSubscribe, @NonNull MaterialCardView card12month,
      @NonNull MaterialCardView card1month, @NonNull MaterialCardView card3month,
      @NonNull CircleImageView ivAuthorAvatar, @NonNull TextView tvAuthorName,
      @NonNull TextView tvTotalPrice) {
    this.rootView = rootView;
    this.btnSubscribe = btnSubscribe;
    this.card12month = card12month;
    this.card1month = card1month;
    this.card3month = card3month;
    this.ivAuthorAvatar = ivAuthorAvatar;
    this.tvAuthorName = tvAuthorName;
    this.tvTotalPrice = tvTotalPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the returned root has no parent yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attachToRoot false lets the root take layout params from parent
    // without being added to it. Adding happens only through addView below, which throws if parent
    // is null.
    View root = inflater.inflate(R.layout.activity_subscription, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySubscriptionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // findChildViewById searches the descendants of rootView rather than rootView itself, so
      // each id here must sit inside the root.
      id = R.id.btn_subscribe;
      MaterialButton btnSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (btnSubscribe == null) {
        break missingId;
      }

      id = R.id.card_12month;
      MaterialCardView card12month = ViewBindings.findChildViewById(rootView, id);
      if (card12month == null) {
        break missingId;
      }

      id = R.id.card_1month;
      MaterialCardView card1month = ViewBindings.findChildViewById(rootView, id);
      if (card1month == null) {
        break missingId;
      }

      id = R.id.card_3month;
      MaterialCardView card3month = ViewBindings.findChildViewById(rootView, id);
      if (card3month == null) {
        break missingId;
      }

      id = R.id.iv_author_avatar;
      CircleImageView ivAuthorAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAuthorAvatar == null) {
        break missingId;
      }

      id = R.id.tv_author_name;
      TextView tvAuthorName = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthorName == null) {
        break missingId;
      }

      id = R.id.tv_total_price;
      TextView tvTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPrice == null) {
        break missingId;
      }

      // The unchecked cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new ActivitySubscriptionBinding((LinearLayout) rootView, btnSubscribe, card12month,
          card1month, card3month, ivAuthorAvatar, tvAuthorName, tvTotalPrice);
    }
    // This is reached only through a break. getResourceName turns the numeric id into its resource
    // name for the message, and it throws Resources.NotFoundException if these resources do not
    // know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
