/*
 * Wraps the activity_channel_post_deliver layout, a ConstraintLayout root holding a publish
 * button, title and content inputs, a channel picker row with icon and name, a media list and a
 * top area, and exposes each as a final public field. inflate builds the view tree from the layout
 * and hands it to bind; bind can also wrap a tree inflated elsewhere. bind resolves eight children
 * in a fixed order and stops at the first one absent, throwing with its resource name, so a
 * returned binding has every field non-null.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.galvavan.community.R;

/**
 * Binding class for {@code com.galvavan.community.R.layout.activity_channel_post_deliver}.
 */
public final class ActivityChannelPostDeliverBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnPublish;

  @NonNull
  public final TextInputEditText etPostContent;

  @NonNull
  public final TextInputEditText etPostTitle;

  @NonNull
  public final ImageView ivChannelIcon;

  @NonNull
  public final LinearLayout layoutSelectChannel;

  @NonNull
  public final RecyclerView rvMedia;

  @NonNull
  public final LinearLayout topArea;

  @NonNull
  public final TextView tvChannelName;

  private ActivityChannelPostDeliverBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnPublish, @NonNull TextInputEditText etPostContent,
      @NonNull TextInputEditText etPostTitle, @NonNull ImageView ivChannelIcon,
      @NonNull LinearLayout layoutSelectChannel, @NonNull RecyclerView rvMedia,
      @NonNull LinearLayout topArea, @NonNull TextView tvChannelName) {
    this.rootView = rootView;
    this.btnPublish = btnPublish;
    this.etPostContent = etPostContent;
    this.etPostTitle = etPostTitle;
    this.ivChannelIcon = ivChannelIcon;
    this.layoutSelectChannel = layoutSelectChannel;
    this.rvMedia = rvMedia;
    this.topArea = topArea;
    this.tvChannelName = tvChannelName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChannelPostDeliverBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the inflater has no container to build layout params from, so the root's
    // layout width and height attributes are not turned into params until the root is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChannelPostDeliverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflation, so parent must be non-null when it is
    // true; a null parent with false is allowed.
    View root = inflater.inflate(R.layout.activity_channel_post_deliver, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChannelPostDeliverBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block is a single exit for any missing view: id always holds the id being
    // looked up, so after a break it names that view; with btn_publish present but et_post_content
    // absent, the message names et_post_content.
    missingId: {
      id = R.id.btn_publish;
      MaterialButton btnPublish = ViewBindings.findChildViewById(rootView, id);
      if (btnPublish == null) {
        break missingId;
      }

      id = R.id.et_post_content;
      TextInputEditText etPostContent = ViewBindings.findChildViewById(rootView, id);
      if (etPostContent == null) {
        break missingId;
      }

      id = R.id.et_post_title;
      TextInputEditText etPostTitle = ViewBindings.findChildViewById(rootView, id);
      if (etPostTitle == null) {
        break missingId;
      }

      id = R.id.iv_channel_icon;
      ImageView ivChannelIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivChannelIcon == null) {
        break missingId;
      }

      id = R.id.layout_select_channel;
      LinearLayout layoutSelectChannel = ViewBindings.findChildViewById(rootView, id);
      if (layoutSelectChannel == null) {
        break missingId;
      }

      id = R.id.rv_media;
      RecyclerView rvMedia = ViewBindings.findChildViewById(rootView, id);
      if (rvMedia == null) {
        break missingId;
      }

      id = R.id.top_area;
      LinearLayout topArea = ViewBindings.findChildViewById(rootView, id);
      if (topArea == null) {
        break missingId;
      }

      id = R.id.tv_channel_name;
      TextView tvChannelName = ViewBindings.findChildViewById(rootView, id);
      if (tvChannelName == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; the cast fails otherwise.
      return new ActivityChannelPostDeliverBinding((ConstraintLayout) rootView, btnPublish,
          etPostContent, etPostTitle, ivChannelIcon, layoutSelectChannel, rvMedia, topArea,
          tvChannelName);
    }
    // getResourceName turns the int id into its package-qualified name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
