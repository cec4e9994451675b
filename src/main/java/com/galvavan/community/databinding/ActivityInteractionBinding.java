/*
 * Binds the activity_interaction layout, whose whole tree is a single RecyclerView. bind does no
 * ID lookups: it rejects null, then uses the root both as getRoot and as interactionRecycleView.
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

public final class ActivityInteractionBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView interactionRecycleView;

  private ActivityInteractionBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView interactionRecycleView) {
    this.rootView = rootView;
    this.interactionRecycleView = interactionRecycleView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInteractionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInteractionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_interaction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInteractionBinding bind(@NonNull View rootView) {
    // Needed because nothing else here dereferences rootView. Without this check, a null would
    // reach the constructor and yield a binding whose fields are null despite @NonNull.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The RecyclerView is the root itself, so it is cast rather than looked up. A root of another
    // class throws ClassCastException here.
    RecyclerView interactionRecycleView = (RecyclerView) rootView;

    return new ActivityInteractionBinding((RecyclerView) rootView, interactionRecycleView);
  }
}
