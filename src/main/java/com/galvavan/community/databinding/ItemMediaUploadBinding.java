/*
 * Binds the item_media_upload layout, a FrameLayout item made of a picture, a play icon, delete
 * and cancel icons, an uploading overlay, a failed overlay and a retry text. inflate delegates to
 * bind, which finds the seven children by id in a fixed order and throws on the first one absent,
 * naming its resource. This class sets no visibility or listeners; the caller decides which
 * overlay and icons are shown.
 */
package com.galvavan.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvavan.community.R;

public final class ItemMediaUploadBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivPic;

  @NonNull
  public final ImageView ivPlay;

  /**
   * Found by id, not the root. A view with this id that is not a FrameLayout makes the lookup fail
   * with ClassCastException.
   */
  @NonNull
  public final FrameLayout overlayFailed;

  @NonNull
  public final FrameLayout overlayUploading;

  @NonNull
  public final TextView tvRetry;

  private ItemMediaUploadBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivCancel,
      @NonNull ImageView ivDelete, @NonNull ImageView ivPic, @NonNull ImageView ivPlay,
      @NonNull FrameLayout overlayFailed, @NonNull FrameLayout overlayUploading,
      @NonNull TextView tvRetry) {
    this.rootView = rootView;
    this.ivCancel = ivCancel;
    this.ivDelete = ivDelete;
    this.ivPic = ivPic;
    this.ivPlay = ivPlay;
    this.overlayFailed = overlayFailed;
    this.overlayUploading = overlayUploading;
    this.tvRetry = tvRetry;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMediaUploadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMediaUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params only. Attaching happens through addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_media_upload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMediaUploadBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      // Lookups stop at the first missing id. For example, if iv_pic and tv_retry are both absent,
      // only iv_pic is reported, because tv_retry is never reached.
      id = R.id.iv_cancel;
      ImageView ivCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_pic;
      ImageView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      // Both overlays must exist in the layout even when one is never shown, or bind throws.
      id = R.id.overlay_failed;
      FrameLayout overlayFailed = ViewBindings.findChildViewById(rootView, id);
      if (overlayFailed == null) {
        break missingId;
      }

      id = R.id.overlay_uploading;
      FrameLayout overlayUploading = ViewBindings.findChildViewById(rootView, id);
      if (overlayUploading == null) {
        break missingId;
      }

      id = R.id.tv_retry;
      TextView tvRetry = ViewBindings.findChildViewById(rootView, id);
      if (tvRetry == null) {
        break missingId;
      }

      // Reached only when all seven lookups return non-null. The root cast comes last, so a wrong
      // root type is reported only after every child has been found.
      return new ItemMediaUploadBinding((FrameLayout) rootView, ivCancel, ivDelete, ivPic, ivPlay,
          overlayFailed, overlayUploading, tvRetry);
    }
    // Turns the failing int id into a name such as com.galvavan.community:id/iv_pic for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
