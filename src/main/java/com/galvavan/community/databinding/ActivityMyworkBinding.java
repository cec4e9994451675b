/*
 * Binds the activity_mywork layout, whose root is a RecyclerView that also serves as the
 * myWorkRecycleView field. bind needs no child lookups, so it only checks that the root is
 * non-null and casts it.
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

public final class ActivityMyworkBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView myWorkRecycleView;

  private ActivityMyworkBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView myWorkRecycleView) {
    this.rootView = rootView;
    this.myWorkRecycleView = myWorkRecycleView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyworkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    View root = inflater.inflate(R.layout.activity_mywork, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyworkBinding bind(@NonNull View rootView) {
    // With no lookups to fail, a null root would pass through both casts unchanged and produce a
    // binding with null fields, so it is rejected here.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The field is the root itself, so myWorkRecycleView and getRoot() return the same
    // RecyclerView.
    RecyclerView myWorkRecycleView = (RecyclerView) rootView;

    return new ActivityMyworkBinding((RecyclerView) rootView, myWorkRecycleView);
  }
}
