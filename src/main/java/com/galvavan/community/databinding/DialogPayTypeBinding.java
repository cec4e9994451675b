/*
 * Gives typed access to the six required views of the dialog_pay_type layout, whose root is a
 * LinearLayout. The inflate overloads create the tree and pass it to bind. bind resolves each id
 * in declaration order and constructs the binding only when all are found. Otherwise it throws a
 * NullPointerException naming the first missing id.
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

import com.galvavan.community.R;

/**
 * This class represents a generated class for interacting with
 * XML layout files. It provides references to the views defined
 * in the layout files, allowing easy access without needing to
 * use findViewById() calls.
 */
public final class DialogPayTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnConfirm;

  /**
   * Declared as plain View, so only View methods are available without a cast, and bind accepts
   * any view class under this id and indicator_wxpay.
   */
  @NonNull
  public final View indicatorAlipay;

  @NonNull
  public final View indicatorWxpay;

  /**
   * layoutAlipay and layoutWxpay are LinearLayouts; a different view class under these ids fails
   * the implicit cast in bind with ClassCastException.
   */
  @NonNull
  public final LinearLayout layoutAlipay;

  @NonNull
  public final LinearLayout layoutWxpay;

  private DialogPayTypeBinding(@NonNull LinearLayout rootView, @NonNull TextView btnCancel,
      @NonNull TextView btnConfirm, @NonNull View indicatorAlipay, @NonNull View indicatorWxpay,
      @NonNull LinearLayout layoutAlipay, @NonNull LinearLayout layoutWxpay) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.indicatorAlipay = indicatorAlipay;
    this.indicatorWxpay = indicatorWxpay;
    this.layoutAlipay = layoutAlipay;
    this.layoutWxpay = layoutWxpay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPayTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPayTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root, which bind needs to cast to
    // LinearLayout.
    View root = inflater.inflate(R.layout.dialog_pay_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPayTypeBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, keeping its id for the error message.
    int id;
    missingId: {
      // With a tree missing both btn_confirm and layout_wxpay, binding stops at btn_confirm, the
      // earlier check, and reports only that id.
      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.indicator_alipay;
      View indicatorAlipay = ViewBindings.findChildViewById(rootView, id);
      if (indicatorAlipay == null) {
        break missingId;
      }

      id = R.id.indicator_wxpay;
      View indicatorWxpay = ViewBindings.findChildViewById(rootView, id);
      if (indicatorWxpay == null) {
        break missingId;
      }

      id = R.id.layout_alipay;
      LinearLayout layoutAlipay = ViewBindings.findChildViewById(rootView, id);
      if (layoutAlipay == null) {
        break missingId;
      }

      id = R.id.layout_wxpay;
      LinearLayout layoutWxpay = ViewBindings.findChildViewById(rootView, id);
      if (layoutWxpay == null) {
        break missingId;
      }

      // The root cast to LinearLayout runs only after all six lookups succeed.
      return new DialogPayTypeBinding((LinearLayout) rootView, btnCancel, btnConfirm,
          indicatorAlipay, indicatorWxpay, layoutAlipay, layoutWxpay);
    }
    // id equals the id of the first failed lookup, since no later assignment runs after a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
