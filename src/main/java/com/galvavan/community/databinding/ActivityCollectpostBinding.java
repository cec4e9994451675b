/*
 * Binds the collected posts layout, whose root is itself the only bound view, a RecyclerView. No
 * child lookup happens, so bind fails only on a null root or a root of another type.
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

public final class ActivityCollectpostBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView myCollectRecycleView;

  private ActivityCollectpostBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView myCollectRecycleView) {
    this.rootView = rootView;
    this.myCollectRecycleView = myCollectRecycleView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCollectpostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCollectpostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching, if asked, is done by addView, so parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_collectpost, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCollectpostBinding bind(@NonNull View rootView) {
    // Casting null would not throw, so without this check the binding would hold null views
    // despite its @NonNull fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The same object as the root, so getRoot and myCollectRecycleView return one view.
    RecyclerView myCollectRecycleView = (RecyclerView) rootView;

    return new ActivityCollectpostBinding((RecyclerView) rootView, myCollectRecycleView);
  }
}
