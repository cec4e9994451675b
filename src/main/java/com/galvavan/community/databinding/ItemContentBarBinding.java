/*
 * Binds the item_content_bar layout: a ConstraintLayout root that holds a bold title and a normal
 * title TextView. inflate hands the inflated root to bind, which looks up the two titles by id and
 * throws, naming the first one absent. The root is exposed again as statsBar, so only the two
 * titles can be missing.
 */
package com.galvavan.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvavan.community.R;

public final class ItemContentBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Alias of the root. bind fills it by casting the root view, so this field and getRoot() return
   * the same object.
   */
  @NonNull
  public final ConstraintLayout statsBar;

  @NonNull
  public final TextView tvTitleBold;

  @NonNull
  public final TextView tvTitleNormal;

  private ItemContentBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout statsBar, @NonNull TextView tvTitleBold,
      @NonNull TextView tvTitleNormal) {
    this.rootView = rootView;
    this.statsBar = statsBar;
    this.tvTitleBold = tvTitleBold;
    this.tvTitleNormal = tvTitleNormal;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContentBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContentBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can build layout params; addView below is the only
    // attach step. It needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_content_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContentBarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      // Casting first means a root of the wrong type raises ClassCastException rather than the
      // missing-id error.
      ConstraintLayout statsBar = (ConstraintLayout) rootView;

      // tv_title_bold is checked first, so if both titles are absent the message names
      // tv_title_bold.
      id = R.id.tv_title_bold;
      TextView tvTitleBold = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleBold == null) {
        break missingId;
      }

      id = R.id.tv_title_normal;
      TextView tvTitleNormal = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleNormal == null) {
        break missingId;
      }

      return new ItemContentBarBinding((ConstraintLayout) rootView, statsBar, tvTitleBold,
          tvTitleNormal);
    }
    // Turns the failing int id into a readable resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
