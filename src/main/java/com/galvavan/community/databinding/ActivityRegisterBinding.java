/*
 * Gives typed access to eighteen views of the activity_register layout: two MaterialButtons, six
 * TextInputEditTexts with six TextInputLayouts, a ProgressBar and two TextViews. The inflate
 * methods inflate that layout and hand its root to bind, which can also be called on an existing
 * tree. bind checks the ids in a fixed order and throws a NullPointerException for the first one
 * it cannot find, so every public field of a returned binding is a real view. The root must be a
 * ConstraintLayout, because bind casts it.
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

public final class ActivityRegisterBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same view that was passed to bind, narrowed to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnGetCode;

  @NonNull
  public final MaterialButton btnRegister;

  @NonNull
  public final TextInputEditText etCode;

  @NonNull
  public final TextInputEditText etPhone;

  @NonNull
  public final TextInputEditText etPwd;

  @NonNull
  public final TextInputEditText etPwd2;

  @NonNull
  public final TextInputEditText etPwd3;

  @NonNull
  public final TextInputEditText etUser;

  @NonNull
  public final ProgressBar reprogressBar;

  @NonNull
  public final TextInputLayout tilCode;

  @NonNull
  public final TextInputLayout tilPhone;

  @NonNull
  public final TextInputLayout tilPwd;

  @NonNull
  public final TextInputLayout tilPwd2;

  @NonNull
  public final TextInputLayout tilPwd3;

  @NonNull
  public final TextInputLayout tilUser;

  @NonNull
  public final TextView tvHey;

  @NonNull
  public final TextView tvSub1;

  /**
   * Private, so a binding can be made only through bind, which has already checked each argument
   * for null.
   */
  private ActivityRegisterBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnGetCode, @NonNull MaterialButton btnRegister,
      @NonNull TextInputEditText etCode, @NonNull TextInputEditText etPhone,
      @NonNull TextInputEditText etPwd, @NonNull TextInputEditText etPwd2,
      @NonNull TextInputEditText etPwd3, @NonNull TextInputEditText etUser,
      @NonNull ProgressBar reprogressBar, @NonNull TextInputLayout tilCode,
      @NonNull TextInputLayout tilPhone, @NonNull TextInputLayout tilPwd,
      @NonNull TextInputLayout tilPwd2, @NonNull TextInputLayout tilPwd3,
      @NonNull TextInputLayout tilUser, @NonNull TextView tvHey, @NonNull TextView tvSub1) {
    this.rootView = rootView;
    this.btnGetCode = btnGetCode;
    this.btnRegister = btnRegister;
    this.etCode = etCode;
    this.etPhone = etPhone;
    this.etPwd = etPwd;
    this.etPwd2 = etPwd2;
    this.etPwd3 = etPwd3;
    this.etUser = etUser;
    this.reprogressBar = reprogressBar;
    this.tilCode = tilCode;
    this.tilPhone = tilPhone;
    this.tilPwd = tilPwd;
    this.tilPwd2 = tilPwd2;
    this.tilPwd3 = tilPwd3;
    this.tilUser = tilUser;
    this.tvHey = tvHey;
    this.tvSub1 = tvSub1;
  }

  /**
   * Returns the ConstraintLayout root, which is the view bind was given and not any parent it may
   * have been added to.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // Short form with no parent container. The result is detached, and its root gets no layout
    // params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout root itself, which bind
    // needs. Attaching is then done explicitly, and that throws NullPointerException if
    // attachToParent is true with a null parent.
    View root = inflater.inflate(R.layout.activity_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break from any lookup skips the constructor and lands at the error path, with id naming
    // the view that was not found. The order of the lookups decides which id is reported when
    // several are absent: if both etPwd2 and tvHey are missing, etPwd2 is reported.
    missingId: {
      id = R.id.btnGetCode;
      // findChildViewById searches the views below rootView for the id and returns null when none
      // matches.
      MaterialButton btnGetCode = ViewBindings.findChildViewById(rootView, id);
      if (btnGetCode == null) {
        break missingId;
      }

      id = R.id.btnRegister;
      MaterialButton btnRegister = ViewBindings.findChildViewById(rootView, id);
      if (btnRegister == null) {
        break missingId;
      }

      id = R.id.etCode;
      TextInputEditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.etPhone;
      TextInputEditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.etPwd;
      TextInputEditText etPwd = ViewBindings.findChildViewById(rootView, id);
      if (etPwd == null) {
        break missingId;
      }

      id = R.id.etPwd2;
      TextInputEditText etPwd2 = ViewBindings.findChildViewById(rootView, id);
      if (etPwd2 == null) {
        break missingId;
      }

      id = R.id.etPwd3;
      TextInputEditText etPwd3 = ViewBindings.findChildViewById(rootView, id);
      if (etPwd3 == null) {
        break missingId;
      }

      id = R.id.etUser;
      TextInputEditText etUser = ViewBindings.findChildViewById(rootView, id);
      if (etUser == null) {
        break missingId;
      }

      id = R.id.reprogressBar;
      ProgressBar reprogressBar = ViewBindings.findChildViewById(rootView, id);
      if (reprogressBar == null) {
        break missingId;
      }

      // The TextInputLayout lookups follow all of the TextInputEditText lookups, so a missing edit
      // text is reported before a missing layout.
      id = R.id.tilCode;
      TextInputLayout tilCode = ViewBindings.findChildViewById(rootView, id);
      if (tilCode == null) {
        break missingId;
      }

      id = R.id.tilPhone;
      TextInputLayout tilPhone = ViewBindings.findChildViewById(rootView, id);
      if (tilPhone == null) {
        break missingId;
      }

      id = R.id.tilPwd;
      TextInputLayout tilPwd = ViewBindings.findChildViewById(rootView, id);
      if (tilPwd == null) {
        break missingId;
      }

      id = R.id.tilPwd2;
      TextInputLayout tilPwd2 = ViewBindings.findChildViewById(rootView, id);
      if (tilPwd2 == null) {
        break missingId;
      }

      id = R.id.tilPwd3;
      TextInputLayout tilPwd3 = ViewBindings.findChildViewById(rootView, id);
      if (tilPwd3 == null) {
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

      id = R.id.tvSub1;
      TextView tvSub1 = ViewBindings.findChildViewById(rootView, id);
      if (tvSub1 == null) {
        break missingId;
      }

      // Reached after all eighteen lookups have returned views. The cast throws ClassCastException
      // if the view given to bind is not a ConstraintLayout.
      return new ActivityRegisterBinding((ConstraintLayout) rootView, btnGetCode, btnRegister,
          etCode, etPhone, etPwd, etPwd2, etPwd3, etUser, reprogressBar, tilCode, tilPhone, tilPwd,
          tilPwd2, tilPwd3, tilUser, tvHey, tvSub1);
    }
    // The resource name has the form package:type/name, for example
    // "com.galvavan.community:id/etPwd2".
    String missingId = rootView.getResources().getResourceName(id);
    // No binding is returned in this case; the exception carries the missing resource name after
    // the fixed prefix.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
