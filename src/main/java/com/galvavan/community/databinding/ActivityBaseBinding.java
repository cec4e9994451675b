/*
 * Inflates or wraps the activity_base layout and resolves its three required children, a frame
 * container, a back image and a title text, into final public fields. Both inflate overloads end
 * in bind, which checks each child in turn and fails with the resource name of the first one
 * absent, so a returned binding never holds a null view.
 */
package com.galvavan.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvavan.community.R;

/**
 * Binding class for {@code com.galvavan.community.R.layout.activity_base}.
 */
public final class ActivityBaseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flContexnt;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView ivTitle;

  private ActivityBaseBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flContexnt,
      @NonNull ImageView ivBack, @NonNull TextView ivTitle) {
    this.rootView = rootView;
    this.flContexnt = flContexnt;
    this.ivBack = ivBack;
    this.ivTitle = ivTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching is
    // left to the next step, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBaseBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, so breaking out leaves id set to the first
    // missing view; an absent iv_back, for example, is reported by the name of R.id.iv_back.
    missingId: {
      id = R.id.fl_Contexnt;
      FrameLayout flContexnt = ViewBindings.findChildViewById(rootView, id);
      if (flContexnt == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_title;
      TextView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivityBaseBinding((LinearLayout) rootView, flContexnt, ivBack, ivTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
