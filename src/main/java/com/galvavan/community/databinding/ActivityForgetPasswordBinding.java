/*
 * Holds direct references to the views of the activity_forget_password layout so callers can reach
 * them without doing their own lookups. Callers get an instance in one of two ways: inflate builds
 * the layout and passes it to bind, or they call bind on a view tree they already have. bind looks
 * up each required child by ID and stops at the first one absent. The constructor is private, so
 * every instance comes from bind with all public fields set once and non-null. getRoot returns the
 * ScrollView at the top of the tree.
 */
package com.galvavan.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvavan.community.R;

/**
 * Implementing ViewBinding lets code that knows only the interface ask any of these bindings for
 * its root view.
 */
public final class ActivityForgetPasswordBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, whose return type narrows ViewBinding's View to
   * ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnGetCode;

  @NonNull
  public final Button btnResendCode;

  @NonNull
  public final Button btnResetPassword;

  @NonNull
  public final Button btnVerifyCode;

  @NonNull
  public final CardView cardStep1;

  @NonNull
  public final CardView cardStep2;

  @NonNull
  public final CardView cardStep3;

  @NonNull
  public final EditText etAccount;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etConfirmPassword;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final EditText etNewPassword;

  @NonNull
  public final ImageView ivPasswordStrength;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final ProgressBar pbStep1;

  @NonNull
  public final ProgressBar pbStep2;

  @NonNull
  public final ProgressBar pbStep3;

  @NonNull
  public final View stepIndicator1;

  @NonNull
  public final View stepIndicator2;

  @NonNull
  public final View stepIndicator3;

  @NonNull
  public final TextView tvBackLogin;

  @NonNull
  public final TextView tvPasswordTip;

  @NonNull
  public final TextView tvStep1;

  @NonNull
  public final TextView tvStep2;

  @NonNull
  public final TextView tvStep3;

  @NonNull
  public final TextView tvVerifyTip;

  /**
   * Stores references only and does no checking of its own. That work belongs to bind, the sole
   * caller.
   */
  private ActivityForgetPasswordBinding(@NonNull ScrollView rootView, @NonNull Button btnGetCode,
      @NonNull Button btnResendCode, @NonNull Button btnResetPassword,
      @NonNull Button btnVerifyCode, @NonNull CardView cardStep1, @NonNull CardView cardStep2,
      @NonNull CardView cardStep3, @NonNull EditText etAccount, @NonNull EditText etCode,
      @NonNull EditText etConfirmPassword, @NonNull EditText etEmail,
      @NonNull EditText etNewPassword, @NonNull ImageView ivPasswordStrength, @NonNull View line1,
      @NonNull View line2, @NonNull ProgressBar pbStep1, @NonNull ProgressBar pbStep2,
      @NonNull ProgressBar pbStep3, @NonNull View stepIndicator1, @NonNull View stepIndicator2,
      @NonNull View stepIndicator3, @NonNull TextView tvBackLogin, @NonNull TextView tvPasswordTip,
      @NonNull TextView tvStep1, @NonNull TextView tvStep2, @NonNull TextView tvStep3,
      @NonNull TextView tvVerifyTip) {
    this.rootView = rootView;
    this.btnGetCode = btnGetCode;
    this.btnResendCode = btnResendCode;
    this.btnResetPassword = btnResetPassword;
    this.btnVerifyCode = btnVerifyCode;
    this.cardStep1 = cardStep1;
    this.cardStep2 = cardStep2;
    this.cardStep3 = cardStep3;
    this.etAccount = etAccount;
    this.etCode = etCode;
    this.etConfirmPassword = etConfirmPassword;
    this.etEmail = etEmail;
    this.etNewPassword = etNewPassword;
    this.ivPasswordStrength = ivPasswordStrength;
    this.line1 = line1;
    this.line2 = line2;
    this.pbStep1 = pbStep1;
    this.pbStep2 = pbStep2;
    this.pbStep3 = pbStep3;
    this.stepIndicator1 = stepIndicator1;
    this.stepIndicator2 = stepIndicator2;
    this.stepIndicator3 = stepIndicator3;
    this.tvBackLogin = tvBackLogin;
    this.tvPasswordTip = tvPasswordTip;
    this.tvStep1 = tvStep1;
    this.tvStep2 = tvStep2;
    this.tvStep3 = tvStep3;
    this.tvVerifyTip = tvVerifyTip;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment. The layout attributes that need a parent are not
   * applied to the root, and the caller must add the root to a view tree.
   */
  @NonNull
  public static ActivityForgetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForgetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true. Passing parent still lets the
    // inflater build the root's LayoutParams for that parent type. Because the attach happens on
    // the next lines instead, the view returned here is the layout's own root rather than parent.
    View root = inflater.inflate(R.layout.activity_forget_password, parent, false);
    // attachToParent true needs a non-null parent; null is allowed only with this flag false.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so a missing view throws only after the root has
    // already joined parent.
    return bind(root);
  }

  @NonNull
  public static ActivityForgetPasswordBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that, after a break, the failure path still knows
    // which lookup came back null.
    int id;
    // Labelled block: the first null lookup breaks out to the error code below and skips the
    // constructor, while reaching the return inside means every view was found.
    missingId: {
      // Lookups run in this fixed order and id is overwritten before each one, so when several
      // views are missing only the first in this order is reported.
      id = R.id.btn_get_code;
      // findChildViewById searches the descendants of rootView and returns null when none has this
      // ID. The result is assigned as a Button, so a view with this ID but another class fails
      // here with ClassCastException instead of the missing-view error.
      Button btnGetCode = ViewBindings.findChildViewById(rootView, id);
      if (btnGetCode == null) {
        break missingId;
      }

      id = R.id.btn_resend_code;
      Button btnResendCode = ViewBindings.findChildViewById(rootView, id);
      if (btnResendCode == null) {
        break missingId;
      }

      id = R.id.btn_reset_password;
      Button btnResetPassword = ViewBindings.findChildViewById(rootView, id);
      if (btnResetPassword == null) {
        break missingId;
      }

      id = R.id.btn_verify_code;
      Button btnVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (btnVerifyCode == null) {
        break missingId;
      }

      id = R.id.card_step_1;
      CardView cardStep1 = ViewBindings.findChildViewById(rootView, id);
      if (cardStep1 == null) {
        break missingId;
      }

      id = R.id.card_step_2;
      CardView cardStep2 = ViewBindings.findChildViewById(rootView, id);
      if (cardStep2 == null) {
        break missingId;
      }

      id = R.id.card_step_3;
      CardView cardStep3 = ViewBindings.findChildViewById(rootView, id);
      if (cardStep3 == null) {
        break missingId;
      }

      id = R.id.et_account;
      EditText etAccount = ViewBindings.findChildViewById(rootView, id);
      if (etAccount == null) {
        break missingId;
      }

      id = R.id.et_code;
      EditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.et_confirm_password;
      EditText etConfirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (etConfirmPassword == null) {
        break missingId;
      }

      id = R.id.et_email;
      EditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.et_new_password;
      EditText etNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (etNewPassword == null) {
        break missingId;
      }

      id = R.id.iv_password_strength;
      ImageView ivPasswordStrength = ViewBindings.findChildViewById(rootView, id);
      if (ivPasswordStrength == null) {
        break missingId;
      }

      // line1, line2 and the three step indicators are typed as plain View, so a view of any class
      // with these IDs is accepted.
      id = R.id.line_1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line_2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.pb_step_1;
      ProgressBar pbStep1 = ViewBindings.findChildViewById(rootView, id);
      if (pbStep1 == null) {
        break missingId;
      }

      id = R.id.pb_step_2;
      ProgressBar pbStep2 = ViewBindings.findChildViewById(rootView, id);
      if (pbStep2 == null) {
        break missingId;
      }

      id = R.id.pb_step_3;
      ProgressBar pbStep3 = ViewBindings.findChildViewById(rootView, id);
      if (pbStep3 == null) {
        break missingId;
      }

      id = R.id.step_indicator_1;
      View stepIndicator1 = ViewBindings.findChildViewById(rootView, id);
      if (stepIndicator1 == null) {
        break missingId;
      }

      id = R.id.step_indicator_2;
      View stepIndicator2 = ViewBindings.findChildViewById(rootView, id);
      if (stepIndicator2 == null) {
        break missingId;
      }

      id = R.id.step_indicator_3;
      View stepIndicator3 = ViewBindings.findChildViewById(rootView, id);
      if (stepIndicator3 == null) {
        break missingId;
      }

      id = R.id.tv_back_login;
      TextView tvBackLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvBackLogin == null) {
        break missingId;
      }

      id = R.id.tv_password_tip;
      TextView tvPasswordTip = ViewBindings.findChildViewById(rootView, id);
      if (tvPasswordTip == null) {
        break missingId;
      }

      id = R.id.tv_step_1;
      TextView tvStep1 = ViewBindings.findChildViewById(rootView, id);
      if (tvStep1 == null) {
        break missingId;
      }

      id = R.id.tv_step_2;
      TextView tvStep2 = ViewBindings.findChildViewById(rootView, id);
      if (tvStep2 == null) {
        break missingId;
      }

      id = R.id.tv_step_3;
      TextView tvStep3 = ViewBindings.findChildViewById(rootView, id);
      if (tvStep3 == null) {
        break missingId;
      }

      id = R.id.tv_verify_tip;
      TextView tvVerifyTip = ViewBindings.findChildViewById(rootView, id);
      if (tvVerifyTip == null) {
        break missingId;
      }

      // Assumes the layout's top element is a ScrollView. bind on any other root throws
      // ClassCastException here, after all the child lookups have succeeded.
      return new ActivityForgetPasswordBinding((ScrollView) rootView, btnGetCode, btnResendCode,
          btnResetPassword, btnVerifyCode, cardStep1, cardStep2, cardStep3, etAccount, etCode,
          etConfirmPassword, etEmail, etNewPassword, ivPasswordStrength, line1, line2, pbStep1,
          pbStep2, pbStep3, stepIndicator1, stepIndicator2, stepIndicator3, tvBackLogin,
          tvPasswordTip, tvStep1, tvStep2, tvStep3, tvVerifyTip);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full name in the
    // form package:id/btn_get_code, so the message names the view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so code that wants to handle a missing view must catch that
    // type. The local String can reuse the name missingId because labels and variables live in
    // separate namespaces.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
