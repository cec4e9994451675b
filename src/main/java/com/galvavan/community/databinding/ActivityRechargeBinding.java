/*
 * Gives typed access to the four required child views of the activity_recharge layout, whose root
 * is a LinearLayout. The inflate methods build the view tree and pass it to bind. bind finds
 * btn_recharge, et_custom_amount, tv_coins and tv_points in that order and throws a
 * NullPointerException naming the first one that is absent, so a returned binding always has every
 * field set.
 */
package com.galvavan.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.galvavan.community.R;

public final class ActivityRechargeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnRecharge;

  @NonNull
  public final EditText etCustomAmount;

  @NonNull
  public final TextView tvCoins;

  @NonNull
  public final TextView tvPoints;

  private ActivityRechargeBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnRecharge, @NonNull EditText etCustomAmount,
      @NonNull TextView tvCoins, @NonNull TextView tvPoints) {
    this.rootView = rootView;
    this.btnRecharge = btnRecharge;
    this.etCustomAmount = etCustomAmount;
    this.tvCoins = tvCoins;
    this.tvPoints = tvPoints;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here. Attaching is done by the addView
    // below, and that step needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_recharge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRechargeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this block with id left at the missing view's id. Control
    // cannot fall off the end of the block, because the block ends in a return.
    missingId: {
      id = R.id.btn_recharge;
      MaterialButton btnRecharge = ViewBindings.findChildViewById(rootView, id);
      if (btnRecharge == null) {
        break missingId;
      }

      id = R.id.et_custom_amount;
      EditText etCustomAmount = ViewBindings.findChildViewById(rootView, id);
      if (etCustomAmount == null) {
        break missingId;
      }

      id = R.id.tv_coins;
      TextView tvCoins = ViewBindings.findChildViewById(rootView, id);
      if (tvCoins == null) {
        break missingId;
      }

      id = R.id.tv_points;
      TextView tvPoints = ViewBindings.findChildViewById(rootView, id);
      if (tvPoints == null) {
        break missingId;
      }

      // The cast requires the view given to bind to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new ActivityRechargeBinding((LinearLayout) rootView, btnRecharge, etCustomAmount,
          tvCoins, tvPoints);
    }
    // If only tv_points is missing, id is R.id.tv_points and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
