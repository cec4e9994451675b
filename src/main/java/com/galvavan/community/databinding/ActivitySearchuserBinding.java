/*
 * Wraps the activity_searchuser layout in typed references: a text field, two image views and a
 * RecyclerView, all under a LinearLayout root. inflate builds the view tree from the layout
 * resource and hands its root to bind. bind looks up each view by id and keeps it in a final
 * field. A missing view stops construction with a NullPointerException that names the resource id,
 * so an instance of this class never holds a null reference.
 */
package com.galvavan.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvavan.community.R;

public final class ActivitySearchuserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etUser;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivSearchUser;

  @NonNull
  public final RecyclerView rvUserResult;

  private ActivitySearchuserBinding(@NonNull LinearLayout rootView, @NonNull EditText etUser,
      @NonNull ImageView ivBack, @NonNull ImageView ivSearchUser,
      @NonNull RecyclerView rvUserResult) {
    this.rootView = rootView;
    this.etUser = etUser;
    this.ivBack = ivBack;
    this.ivSearchUser = ivSearchUser;
    this.rvUserResult = rvUserResult;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchuserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchuserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, but a non-null parent still supplies the layout
    // params for the root. Attaching is done by addView below, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_searchuser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchuserBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block and skips the return. id still holds
    // the id being looked up, so the error names the first missing view in this lookup order.
    missingId: {
      id = R.id.etUser;
      EditText etUser = ViewBindings.findChildViewById(rootView, id);
      if (etUser == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivSearchUser;
      ImageView ivSearchUser = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchUser == null) {
        break missingId;
      }

      id = R.id.rvUserResult;
      RecyclerView rvUserResult = ViewBindings.findChildViewById(rootView, id);
      if (rvUserResult == null) {
        break missingId;
      }

      return new ActivitySearchuserBinding((LinearLayout) rootView, etUser, ivBack, ivSearchUser,
          rvUserResult);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
