/*
 * Wraps the item_media_add layout, whose root FrameLayout is the whole item. bind only checks for
 * null and casts, and it exposes the same root both through getRoot and as itemAdd. No child
 * lookups exist, so no missing-id error can occur.
 */
package com.galvavan.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galvavan.community.R;

public final class ItemMediaAddBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The same object as the root, filled by a cast in bind rather than by an id lookup.
   */
  @NonNull
  public final FrameLayout itemAdd;

  private ItemMediaAddBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout itemAdd) {
    this.rootView = rootView;
    this.itemAdd = itemAdd;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMediaAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMediaAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params only. addView on it needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_media_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMediaAddBinding bind(@NonNull View rootView) {
    // A null cast would otherwise succeed silently and leave both NonNull fields null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself is the item, so a root of another type fails here with ClassCastException.
    FrameLayout itemAdd = (FrameLayout) rootView;

    return new ItemMediaAddBinding((FrameLayout) rootView, itemAdd);
  }
}
