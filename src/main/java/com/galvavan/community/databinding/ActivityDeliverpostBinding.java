/*
 * Binds the activity_deliverpost layout to eight final view fields, namely publish button, title
 * and content inputs, channel icon, channel picker row, channel name, media list and top area,
 * under a ConstraintLayout root. It looks up the same ids as ActivityChannelPostDeliverBinding but
 * against its own layout resource. Both inflate overloads funnel into bind, which checks each id
 * in declaration order and throws on the first missing view, so every field of a returned binding
 * is non-null.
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
 * Binding class for {@code com.galvavan.community.R.layout.activity_deliverpost}.
 */
public final class ActivityDeliverpostBinding implements ViewBinding {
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

  private ActivityDeliverpostBinding(@NonNull ConstraintLayout rootView,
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
  public static ActivityDeliverpostBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attachment; the root gets no layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeliverpostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; passing the parent only lets it supply layout params for the root.
    // Adding happens next, and only when attachToParent is true, which then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_deliverpost, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeliverpostBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run one at a time and each writes id first, so a break leaves id pointing at the
    // view not found and later ids go unchecked; if only tv_channel_name is missing, all seven
    // earlier lookups succeed and the exception names tv_channel_name.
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

      // Casts the given root to ConstraintLayout; a different root type raises ClassCastException
      // even when all eight children exist.
      return new ActivityDeliverpostBinding((ConstraintLayout) rootView, btnPublish, etPostContent,
          etPostTitle, ivChannelIcon, layoutSelectChannel, rvMedia, topArea, tvChannelName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is the failure type for a missing child, carrying the resolved resource
    // name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
