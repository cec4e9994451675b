/*
 * Binds the eleven required views of the activity_login layout under a ConstraintLayout root.
 * inflate creates the layout and passes it to bind, which fetches each child by ID in a fixed
 * order. On the first child missing, bind throws a NullPointerException naming it. Otherwise the
 * private constructor stores the views as final public fields, with the button and text inputs
 * typed from the Material Components library.
 */
package com.galvavan.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.galvavan.community.R;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnLogin;

  /**
   * Typed as TextView, so any TextView subclass with ID cbRemember satisfies the lookup. Callers
   * see only TextView methods unless they cast.
   */
  @NonNull
  public final TextView cbRemember;

  /**
   * etPwd and tilPwd are found separately by their own IDs; the binding does not check how they
   * are nested.
   */
  @NonNull
  public final TextInputEditText etPwd;

  @NonNull
  public final TextInputEditText etUser;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextInputLayout tilPwd;

  @NonNull
  public final TextInputLayout tilUser;

  @NonNull
  public final TextView tvHey;

  @NonNull
  public final TextView tvReg;

  @NonNull
  public final TextView tvSub1;

  @NonNull
  public final TextView tvSub2;

  private ActivityLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnLogin, @NonNull TextView cbRemember,
      @NonNull TextInputEditText etPwd, @NonNull TextInputEditText etUser,
      @NonNull ProgressBar progressBar, @NonNull TextInputLayout tilPwd,
      @NonNull TextInputLayout tilUser, @NonNull TextView tvHey, @NonNull TextView tvReg,
      @NonNull TextView tvSub1, @NonNull TextView tvSub2) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.cbRemember = cbRemember;
    this.etPwd = etPwd;
    this.etUser = etUser;
    this.progressBar = progressBar;
    this.tilPwd = tilPwd;
    this.tilUser = tilUser;
    this.tvHey = tvHey;
    this.tvReg = tvReg;
    this.tvSub1 = tvSub1;
    this.tvSub2 = tvSub2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root is what gets bound; when attachToParent is true,
    // parent must be non-null for addView below.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The order of these lookups decides which ID the error message names when more than one is
      // missing.
      id = R.id.btnLogin;
      MaterialButton btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.cbRemember;
      TextView cbRemember = ViewBindings.findChildViewById(rootView, id);
      if (cbRemember == null) {
        break missingId;
      }

      id = R.id.etPwd;
      // A view with ID etPwd that is not a TextInputEditText fails here with ClassCastException
      // rather than the missing-view error.
      TextInputEditText etPwd = ViewBindings.findChildViewById(rootView, id);
      if (etPwd == null) {
        break missingId;
      }

      id = R.id.etUser;
      TextInputEditText etUser = ViewBindings.findChildViewById(rootView, id);
      if (etUser == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tilPwd;
      TextInputLayout tilPwd = ViewBindings.findChildViewById(rootView, id);
      if (tilPwd == null) {
        break missingId;
      }

      id = R.id.tilUser;
      TextInputLayout tilUser = ViewBindings.findChildViewById(rootView, id);
      if (tilUser == null) {
        break missingId;
      }

      id = R.id.tvHey;
      TextView tvHey = ViewBindings.findChildViewById(rootView, id);
      if (tvHey == null) {
        break missingId;
      }

      id = R.id.tvReg;
      TextView tvReg = ViewBindings.findChildViewById(rootView, id);
      if (tvReg == null) {
        break missingId;
      }

      id = R.id.tvSub1;
      TextView tvSub1 = ViewBindings.findChildViewById(rootView, id);
      if (tvSub1 == null) {
        break missingId;
      }

      id = R.id.tvSub2;
      TextView tvSub2 = ViewBindings.findChildViewById(rootView, id);
      if (tvSub2 == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or this cast throws ClassCastException after all
      // eleven lookups succeed.
      return new ActivityLoginBinding((ConstraintLayout) rootView, btnLogin, cbRemember, etPwd,
          etUser, progressBar, tilPwd, tilUser, tvHey, tvReg, tvSub1, tvSub2);
    }
    // Example: if only progressBar and tvHey are missing, the progressBar check breaks first, so
    // the message names id/progressBar and says nothing about tvHey.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
