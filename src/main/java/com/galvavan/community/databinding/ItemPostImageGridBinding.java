/*
 * Binds a layout whose FrameLayout root wraps one ShapeableImageView, ivGridImage. The inflate
 * overloads load R.layout.item_post_image_grid and pass the root to bind. bind finds that single
 * child or throws a NullPointerException naming its ID.
 */
package com.galvavan.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.galvavan.community.R;

public final class ItemPostImageGridBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ShapeableImageView ivGridImage;

  private ItemPostImageGridBinding(@NonNull FrameLayout rootView,
      @NonNull ShapeableImageView ivGridImage) {
    this.rootView = rootView;
    this.ivGridImage = ivGridImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPostImageGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPostImageGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater, and parent only supplies layout params. The
    // addView below needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_post_image_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPostImageGridBinding bind(@NonNull View rootView) {
    int id;
    // Even with a single lookup, the labeled block gives one exit path. A break here means
    // iv_grid_image was not found among the root's descendants.
    missingId: {
      id = R.id.iv_grid_image;
      ShapeableImageView ivGridImage = ViewBindings.findChildViewById(rootView, id);
      if (ivGridImage == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a FrameLayout.
      return new ItemPostImageGridBinding((FrameLayout) rootView, ivGridImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
