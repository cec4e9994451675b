/*
 * Binds the channel selection layout, whose LinearLayout root must contain a RecyclerView with id
 * rv_channel_list. inflate creates the layout and hands it to bind, which returns the binding or
 * throws if the list is absent.
 */
package com.galvavan.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvavan.community.R;

public final class ActivityChannelSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvChannelList;

  private ActivityChannelSelectBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvChannelList) {
    this.rootView = rootView;
    this.rvChannelList = rvChannelList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChannelSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChannelSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that attachToParent alone decides, through addView, whether the
    // root joins parent; parent must be non-null when the flag is true.
    View root = inflater.inflate(R.layout.activity_channel_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChannelSelectBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.rv_channel_list;
      RecyclerView rvChannelList = ViewBindings.findChildViewById(rootView, id);
      if (rvChannelList == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root type raises ClassCastException here.
      return new ActivityChannelSelectBinding((LinearLayout) rootView, rvChannelList);
    }
    // Only reached through the break, with id still set to rv_channel_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
