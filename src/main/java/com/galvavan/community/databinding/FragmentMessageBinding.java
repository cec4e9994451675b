/*
 * Binds the fragment_message layout's views to typed fields: three dot views, three image views, a
 * message RecyclerView and a title TextView. Either inflate overload builds the view tree and
 * passes it to bind. bind can also take a root that is already inflated. It looks up each required
 * child by id and throws at the first one that is absent. The resulting object never changes, and
 * getRoot returns the LinearLayout the other views sit under.
 */
package com.galvavan.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvavan.community.R;

public final class FragmentMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View dotEntry1;

  @NonNull
  public final View dotEntry2;

  @NonNull
  public final View dotEntry3;

  @NonNull
  public final ImageView ivEntry1;

  @NonNull
  public final ImageView ivEntry2;

  @NonNull
  public final ImageView ivEntry3;

  @NonNull
  public final RecyclerView messageRecycleView;

  @NonNull
  public final TextView messageTitle;

  private FragmentMessageBinding(@NonNull LinearLayout rootView, @NonNull View dotEntry1,
      @NonNull View dotEntry2, @NonNull View dotEntry3, @NonNull ImageView ivEntry1,
      @NonNull ImageView ivEntry2, @NonNull ImageView ivEntry3,
      @NonNull RecyclerView messageRecycleView, @NonNull TextView messageTitle) {
    this.rootView = rootView;
    this.dotEntry1 = dotEntry1;
    this.dotEntry2 = dotEntry2;
    this.dotEntry3 = dotEntry3;
    this.ivEntry1 = ivEntry1;
    this.ivEntry2 = ivEntry2;
    this.ivEntry3 = ivEntry3;
    this.messageRecycleView = messageRecycleView;
    this.messageTitle = messageTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so the root gets no layout params from a parent and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, so the value it returns is the layout's own root,
    // which bind needs. A given parent only supplies layout params here.
    View root = inflater.inflate(R.layout.fragment_message, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMessageBinding bind(@NonNull View rootView) {
    // Holds the id of the latest lookup, so after any break it names the view that was not found.
    int id;
    // Lookups run in constructor order and leave the block at the first null. If the three dots
    // are found but ivEntry1 is not, id still equals R.id.ivEntry1 and the later ids are never
    // checked.
    missingId: {
      id = R.id.dotEntry1;
      View dotEntry1 = ViewBindings.findChildViewById(rootView, id);
      if (dotEntry1 == null) {
        break missingId;
      }

      id = R.id.dotEntry2;
      View dotEntry2 = ViewBindings.findChildViewById(rootView, id);
      if (dotEntry2 == null) {
        break missingId;
      }

      id = R.id.dotEntry3;
      View dotEntry3 = ViewBindings.findChildViewById(rootView, id);
      if (dotEntry3 == null) {
        break missingId;
      }

      id = R.id.ivEntry1;
      ImageView ivEntry1 = ViewBindings.findChildViewById(rootView, id);
      if (ivEntry1 == null) {
        break missingId;
      }

      id = R.id.ivEntry2;
      ImageView ivEntry2 = ViewBindings.findChildViewById(rootView, id);
      if (ivEntry2 == null) {
        break missingId;
      }

      id = R.id.ivEntry3;
      ImageView ivEntry3 = ViewBindings.findChildViewById(rootView, id);
      if (ivEntry3 == null) {
        break missingId;
      }

      id = R.id.messageRecycleView;
      RecyclerView messageRecycleView = ViewBindings.findChildViewById(rootView, id);
      if (messageRecycleView == null) {
        break missingId;
      }

      id = R.id.messageTitle;
      TextView messageTitle = ViewBindings.findChildViewById(rootView, id);
      if (messageTitle == null) {
        break missingId;
      }

      return new FragmentMessageBinding((LinearLayout) rootView, dotEntry1, dotEntry2, dotEntry3,
          ivEntry1, ivEntry2, ivEntry3, messageRecycleView, messageTitle);
    }
    // Converts the numeric id to its package:type/name form, so the message ends in id/ivEntry1
    // for the case above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
