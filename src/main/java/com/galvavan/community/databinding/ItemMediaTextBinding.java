/*
 * Wraps the item_media_text layout, whose root is a single TextView. bind casts that root and
 * stores it both as the root and as tvPath, so writing to tvPath changes the whole item. No child
 * lookups exist; failure comes only from a null root or a root that is not a TextView.
 */
package com.galvavan.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galvavan.community.R;

public final class ItemMediaTextBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * The same TextView as the root, not a child found by id.
   */
  @NonNull
  public final TextView tvPath;

  private ItemMediaTextBinding(@NonNull TextView rootView, @NonNull TextView tvPath) {
    this.rootView = rootView;
    this.tvPath = tvPath;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMediaTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMediaTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to build layout params. When attachToParent is true, the parent
    // must be non-null because it receives addView.
    View root = inflater.inflate(R.layout.item_media_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMediaTextBinding bind(@NonNull View rootView) {
    // Casting null would succeed, so this check is what keeps the NonNull fields from holding
    // null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView tvPath = (TextView) rootView;

    return new ItemMediaTextBinding((TextView) rootView, tvPath);
  }
}
