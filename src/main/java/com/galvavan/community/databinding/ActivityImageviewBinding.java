/*
 * Binds the activity_imageview layout: a FrameLayout root holding a back ImageView and a
 * PhotoView. bind checks the two children by ID and exposes the root twice, through getRoot and
 * through the public field root.
 */
package com.galvavan.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.chrisbanes.photoview.PhotoView;
import com.galvavan.community.R;

public final class ActivityImageviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final PhotoView photo;

  /**
   * Holds the same FrameLayout object as rootView, reached under a second name.
   */
  @NonNull
  public final FrameLayout root;

  private ActivityImageviewBinding(@NonNull FrameLayout rootView, @NonNull ImageView back,
      @NonNull PhotoView photo, @NonNull FrameLayout root) {
    this.rootView = rootView;
    this.back = back;
    this.photo = photo;
    this.root = root;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImageviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImageviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_imageview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImageviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.photo;
      // A view with ID photo that is not a PhotoView fails at this assignment with
      // ClassCastException, not with the missing-view message.
      PhotoView photo = ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
        break missingId;
      }

      // Taken by casting, not by lookup, because findChildViewById searches only beneath rootView
      // and would not find rootView itself.
      FrameLayout root = (FrameLayout) rootView;

      return new ActivityImageviewBinding((FrameLayout) rootView, back, photo, root);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
