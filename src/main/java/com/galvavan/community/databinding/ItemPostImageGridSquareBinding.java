/*
 * Binds a layout made of one SquareShapeableImageView, a view class from the app's View package.
 * That view is both the root and ivGridImage, so bind only checks and casts.
 */
package com.galvavan.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galvavan.community.R;
import com.galvavan.community.View.SquareShapeableImageView;

public final class ItemPostImageGridSquareBinding implements ViewBinding {
  @NonNull
  private final SquareShapeableImageView rootView;

  @NonNull
  public final SquareShapeableImageView ivGridImage;

  private ItemPostImageGridSquareBinding(@NonNull SquareShapeableImageView rootView,
      @NonNull SquareShapeableImageView ivGridImage) {
    this.rootView = rootView;
    this.ivGridImage = ivGridImage;
  }

  @Override
  @NonNull
  public SquareShapeableImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPostImageGridSquareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPostImageGridSquareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other inflate methods, parent gives layout params and attaching happens below.
    // Attaching needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_post_image_grid_square, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPostImageGridSquareBinding bind(@NonNull View rootView) {
    // No child is searched, so this null check and the cast below are the only validation. A root
    // of any other view type fails with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    SquareShapeableImageView ivGridImage = (SquareShapeableImageView) rootView;

    return new ItemPostImageGridSquareBinding((SquareShapeableImageView) rootView, ivGridImage);
  }
}
