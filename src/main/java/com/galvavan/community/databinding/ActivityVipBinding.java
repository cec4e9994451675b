/*
 * Holds typed references to the views of the activity_vip layout, so callers reach them without
 * their own lookups. Either inflate overload builds the view tree and hands its root to bind. bind
 * finds each required child by id in a fixed order and only then calls the private constructor, so
 * every public field of a built instance is non-null. A missing child stops binding with a
 * NullPointerException naming the first absent id. An instance keeps no state beyond these final
 * references.
 */
package com.galvavan.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.galvavan.community.R;

/**
 * This class represents a generated class for interacting with
 * XML layout files. It provides references to the views defined
 * in the layout files, allowing easy access without needing to
 * use findViewById() calls.
 */
public final class ActivityVipBinding implements ViewBinding {
  /**
   * Root of the layout and the object getRoot returns; bind needs the passed view to be a
   * ScrollView, or its cast throws ClassCastException.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Public view fields are set once in the constructor and never change, so a binding always
   * points at the tree it was built from.
   */
  @NonNull
  public final MaterialButton btnUpgrade;

  @NonNull
  public final CardView cardDiamond;

  @NonNull
  public final CardView cardGold;

  @NonNull
  public final CardView cardSilver;

  @NonNull
  public final LinearLayout layoutPrivileges;

  @NonNull
  public final RadioButton rbMonth;

  @NonNull
  public final RadioButton rbQuarter;

  @NonNull
  public final RadioButton rbYear;

  @NonNull
  public final RadioGroup rgDuration;

  @NonNull
  public final TextView tvFinalPrice;

  @NonNull
  public final TextView tvOriginalPrice;

  @NonNull
  public final TextView tvPriceDiamond;

  @NonNull
  public final TextView tvPriceGold;

  @NonNull
  public final TextView tvPriceSilver;

  @NonNull
  public final TextView tvSaveInfo;

  /**
   * Private, so instances come only from bind, which has checked every argument before
   * construction.
   */
  private ActivityVipBinding(@NonNull ScrollView rootView, @NonNull MaterialButton btnUpgrade,
      @NonNull CardView cardDiamond, @NonNull CardView cardGold, @NonNull CardView cardSilver,
      @NonNull LinearLayout layoutPrivileges, @NonNull RadioButton rbMonth,
      @NonNull RadioButton rbQuarter, @NonNull RadioButton rbYear, @NonNull RadioGroup rgDuration,
      @NonNull TextView tvFinalPrice, @NonNull TextView tvOriginalPrice,
      @NonNull TextView tvPriceDiamond, @NonNull TextView tvPriceGold, @NonNull TextView tvPriceSilver,
      @NonNull TextView tvSaveInfo) {
    this.rootView = rootView;
    this.btnUpgrade = btnUpgrade;
    this.cardDiamond = cardDiamond;
    this.cardGold = cardGold;
    this.cardSilver = cardSilver;
    this.layoutPrivileges = layoutPrivileges;
    this.rbMonth = rbMonth;
    this.rbQuarter = rbQuarter;
    this.rbYear = rbYear;
    this.rgDuration = rgDuration;
    this.tvFinalPrice = tvFinalPrice;
    this.tvOriginalPrice = tvOriginalPrice;
    this.tvPriceDiamond = tvPriceDiamond;
    this.tvPriceGold = tvPriceGold;
    this.tvPriceSilver = tvPriceSilver;
    this.tvSaveInfo = tvSaveInfo;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVipBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes have no container to produce layout params,
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false even when attaching, so the call returns the layout's own root
    // rather than the parent. The parent is still passed so the root gets layout params from it.
    View root = inflater.inflate(R.layout.activity_vip, parent, false);
    if (attachToParent) {
      // Attaching happens here instead; parent must be non-null whenever attachToParent is true,
      // or this call throws a NullPointerException.
      parent.addView(root);
    }
    // bind runs after any attaching, so a missing view throws only after root has already been
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityVipBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, keeping its id for the error message.
    int id;
    missingId: {
      // Lookups run in this order and the first null wins: if both card_gold and tv_save_info are
      // absent, only card_gold's name appears in the exception.
      id = R.id.btn_upgrade;
      MaterialButton btnUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (btnUpgrade == null) {
        break missingId;
      }

      id = R.id.card_diamond;
      CardView cardDiamond = ViewBindings.findChildViewById(rootView, id);
      if (cardDiamond == null) {
        break missingId;
      }

      id = R.id.card_gold;
      CardView cardGold = ViewBindings.findChildViewById(rootView, id);
      if (cardGold == null) {
        break missingId;
      }

      id = R.id.card_silver;
      CardView cardSilver = ViewBindings.findChildViewById(rootView, id);
      if (cardSilver == null) {
        break missingId;
      }

      id = R.id.layout_privileges;
      LinearLayout layoutPrivileges = ViewBindings.findChildViewById(rootView, id);
      if (layoutPrivileges == null) {
        break missingId;
      }

      id = R.id.rb_month;
      RadioButton rbMonth = ViewBindings.findChildViewById(rootView, id);
      if (rbMonth == null) {
        break missingId;
      }

      id = R.id.rb_quarter;
      RadioButton rbQuarter = ViewBindings.findChildViewById(rootView, id);
      if (rbQuarter == null) {
        break missingId;
      }

      id = R.id.rb_year;
      RadioButton rbYear = ViewBindings.findChildViewById(rootView, id);
      if (rbYear == null) {
        break missingId;
      }

      id = R.id.rg_duration;
      RadioGroup rgDuration = ViewBindings.findChildViewById(rootView, id);
      if (rgDuration == null) {
        break missingId;
      }

      id = R.id.tv_final_price;
      TextView tvFinalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvFinalPrice == null) {
        break missingId;
      }

      id = R.id.tv_original_price;
      TextView tvOriginalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginalPrice == null) {
        break missingId;
      }

      id = R.id.tv_price_diamond;
      TextView tvPriceDiamond = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceDiamond == null) {
        break missingId;
      }

      id = R.id.tv_price_gold;
      TextView tvPriceGold = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceGold == null) {
        break missingId;
      }

      id = R.id.tv_price_silver;
      TextView tvPriceSilver = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceSilver == null) {
        break missingId;
      }

      id = R.id.tv_save_info;
      TextView tvSaveInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveInfo == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded; because the ScrollView cast happens here,
      // a wrong root type shows up as ClassCastException only when every child exists.
      return new ActivityVipBinding((ScrollView) rootView, btnUpgrade, cardDiamond, cardGold,
          cardSilver, layoutPrivileges, rbMonth, rbQuarter, rbYear, rgDuration, tvFinalPrice,
          tvOriginalPrice, tvPriceDiamond, tvPriceGold, tvPriceSilver, tvSaveInfo);
    }
    // id still holds the last value assigned before the break, which is the first missing view;
    // getResourceName turns it into the package:type/entry form, e.g.
    // com.galvavan.community:id/rb_year.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
