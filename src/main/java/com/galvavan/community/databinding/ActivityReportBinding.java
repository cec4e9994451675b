/*
 * Gives typed access to the activity_report layout, whose root is a ScrollView, and to its eleven
 * required children: a submit button, a text field, an image, seven RadioButtons and the
 * RadioGroup rg_reason. inflate builds the tree and calls bind. bind looks up each id in turn, and
 * the first one it cannot find ends the call with a NullPointerException that names it. A binding
 * returned from either entry point therefore has all twelve fields set.
 */
package com.galvavan.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.galvavan.community.R;

public final class ActivityReportBinding implements ViewBinding {
  /**
   * Kept private and typed as ScrollView. Because bind casts the root, any other root view type
   * fails there.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton btnSubmit;

  @NonNull
  public final EditText etDetail;

  @NonNull
  public final ImageView ivAddPic;

  @NonNull
  public final RadioButton rbAbuse;

  @NonNull
  public final RadioButton rbAd;

  @NonNull
  public final RadioButton rbCrime;

  @NonNull
  public final RadioButton rbOther;

  @NonNull
  public final RadioButton rbRight;

  @NonNull
  public final RadioButton rbSex;

  @NonNull
  public final RadioButton rbTeen;

  @NonNull
  public final RadioGroup rgReason;

  /**
   * Called only from bind, after every lookup has produced a view.
   */
  private ActivityReportBinding(@NonNull ScrollView rootView, @NonNull MaterialButton btnSubmit,
      @NonNull EditText etDetail, @NonNull ImageView ivAddPic, @NonNull RadioButton rbAbuse,
      @NonNull RadioButton rbAd, @NonNull RadioButton rbCrime, @NonNull RadioButton rbOther,
      @NonNull RadioButton rbRight, @NonNull RadioButton rbSex, @NonNull RadioButton rbTeen,
      @NonNull RadioGroup rgReason) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.etDetail = etDetail;
    this.ivAddPic = ivAddPic;
    this.rbAbuse = rbAbuse;
    this.rbAd = rbAd;
    this.rbCrime = rbCrime;
    this.rbOther = rbOther;
    this.rbRight = rbRight;
    this.rbSex = rbSex;
    this.rbTeen = rbTeen;
    this.rgReason = rgReason;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation. Attachment happens in the next
    // step, and attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReportBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id in id before searching, so breaking out of this block after any
    // failure reports exactly that view.
    missingId: {
      id = R.id.btn_submit;
      MaterialButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.et_detail;
      EditText etDetail = ViewBindings.findChildViewById(rootView, id);
      if (etDetail == null) {
        break missingId;
      }

      id = R.id.iv_add_pic;
      ImageView ivAddPic = ViewBindings.findChildViewById(rootView, id);
      if (ivAddPic == null) {
        break missingId;
      }

      id = R.id.rb_abuse;
      RadioButton rbAbuse = ViewBindings.findChildViewById(rootView, id);
      if (rbAbuse == null) {
        break missingId;
      }

      id = R.id.rb_ad;
      RadioButton rbAd = ViewBindings.findChildViewById(rootView, id);
      if (rbAd == null) {
        break missingId;
      }

      id = R.id.rb_crime;
      RadioButton rbCrime = ViewBindings.findChildViewById(rootView, id);
      if (rbCrime == null) {
        break missingId;
      }

      id = R.id.rb_other;
      RadioButton rbOther = ViewBindings.findChildViewById(rootView, id);
      if (rbOther == null) {
        break missingId;
      }

      id = R.id.rb_right;
      RadioButton rbRight = ViewBindings.findChildViewById(rootView, id);
      if (rbRight == null) {
        break missingId;
      }

      id = R.id.rb_sex;
      RadioButton rbSex = ViewBindings.findChildViewById(rootView, id);
      if (rbSex == null) {
        break missingId;
      }

      id = R.id.rb_teen;
      RadioButton rbTeen = ViewBindings.findChildViewById(rootView, id);
      if (rbTeen == null) {
        break missingId;
      }

      // rg_reason is checked after all seven buttons, so if only the group is missing, the seven
      // button lookups still run first and the error names rg_reason.
      id = R.id.rg_reason;
      RadioGroup rgReason = ViewBindings.findChildViewById(rootView, id);
      if (rgReason == null) {
        break missingId;
      }

      // The cast requires a ScrollView root, and it runs only once all eleven children are found.
      return new ActivityReportBinding((ScrollView) rootView, btnSubmit, etDetail, ivAddPic, rbAbuse,
          rbAd, rbCrime, rbOther, rbRight, rbSex, rbTeen, rgReason);
    }
    // For example, with rb_sex absent, the message is the prefix followed by
    // com.galvavan.community:id/rb_sex.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
