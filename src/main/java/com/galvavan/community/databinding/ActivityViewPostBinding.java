/*
 * Binds the activity_view_post layout, whose root is itself a RecyclerView. bind performs no child
 * lookups; it only null-checks the root and casts it. inflate builds the tree and hands it to
 * bind, after which getRoot() and myViewRecycleView refer to the same RecyclerView.
 */
package com.galvavan.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galvavan.community.R;

public final class ActivityViewPostBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView myViewRecycleView;

  private ActivityViewPostBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView myViewRecycleView) {
    this.rootView = rootView;
    this.myViewRecycleView = myViewRecycleView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityViewPostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityViewPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_view_post, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityViewPostBinding bind(@NonNull View rootView) {
    // With no child lookups there is no missingId path, so a null root is reported here by name
    // instead of failing later at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of another type throws ClassCastException here. The field and the root end up as one
    // object.
    RecyclerView myViewRecycleView = (RecyclerView) rootView;

    return new ActivityViewPostBinding((RecyclerView) rootView, myViewRecycleView);
  }
}
