package com.galvavan.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galvavan.community.R;

/**
 * This class represents a generated class for interacting with
 * XML layout files. It provides references to the views defined
 * in the layout files, allowing easy access without needing to
 * use findViewById() calls.
 */
public final class ContentFriendDetailBinding implements ViewBinding {
  /**
   * The layout exposes no views with ids, so the root is the only reference this binding holds.
   */
  @NonNull
  private final ConstraintLayout rootView;

  private ContentFriendDetailBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentFriendDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentFriendDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.content_friend_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentFriendDetailBinding bind(@NonNull View rootView) {
    // There are no child lookups that would dereference rootView, so without this check a null
    // would pass the cast and be stored despite @NonNull.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is not a ConstraintLayout.
    return new ContentFriendDetailBinding((ConstraintLayout) rootView);
  }
}
