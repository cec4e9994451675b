/*
 * Binds the item_horizontal_list_section layout: a LinearLayout with a section title, an
 * expand-all text and a horizontal RecyclerView. inflate delegates to bind, which resolves the
 * three children in a fixed order. A missing child stops the lookup at once and raises a
 * NullPointerException carrying the resource name of that child's id.
 */
package com.galvavan.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvavan.community.R;

public final class ItemHorizontalListSectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This class only looks the list up. It sets no adapter or layout manager, so the caller must
   * configure both before the list shows items.
   */
  @NonNull
  public final RecyclerView rvHorizontal;

  @NonNull
  public final TextView tvExpandAll;

  @NonNull
  public final TextView tvSectionTitle;

  private ItemHorizontalListSectionBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvHorizontal, @NonNull TextView tvExpandAll,
      @NonNull TextView tvSectionTitle) {
    this.rootView = rootView;
    this.rvHorizontal = rvHorizontal;
    this.tvExpandAll = tvExpandAll;
    this.tvSectionTitle = tvSectionTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHorizontalListSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHorizontalListSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params. When attachToParent is true, the parent must
    // be non-null because it receives addView.
    View root = inflater.inflate(R.layout.item_horizontal_list_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHorizontalListSectionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      // The list is checked first. If it and the title are both missing, the error names
      // rv_horizontal.
      id = R.id.rv_horizontal;
      RecyclerView rvHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (rvHorizontal == null) {
        break missingId;
      }

      id = R.id.tv_expand_all;
      TextView tvExpandAll = ViewBindings.findChildViewById(rootView, id);
      if (tvExpandAll == null) {
        break missingId;
      }

      id = R.id.tv_section_title;
      TextView tvSectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSectionTitle == null) {
        break missingId;
      }

      // The LinearLayout cast comes last, so a root of the wrong type is detected only after all
      // three children have been found.
      return new ItemHorizontalListSectionBinding((LinearLayout) rootView, rvHorizontal,
          tvExpandAll, tvSectionTitle);
    }
    // Converts the id of the failing lookup into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
