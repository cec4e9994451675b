/*
 * Gives typed access to the views of the activity_publish layout. A caller gets an instance from
 * one of the inflate methods, which build the view tree and pass it to bind, or by calling bind on
 * a view tree it already has. bind looks up nine child views by resource id and throws a
 * NullPointerException naming the first id it cannot find, so a binding object only exists when
 * every field is filled. The fields are final and are set once, in the private constructor.
 */
package com.galvavan.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.galvavan.community.R;

public final class ActivityPublishBinding implements ViewBinding {
  /**
   * Held privately and exposed through getRoot. bind casts the root to ConstraintLayout, so a root
   * of any other type throws ClassCastException there.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnPublish;

  @NonNull
  public final EditText etPostContent;

  @NonNull
  public final EditText etPostTitle;

  @NonNull
  public final ImageView ivChannelArrow;

  @NonNull
  public final ImageView ivChannelIcon;

  @NonNull
  public final LinearLayout layoutSelectChannel;

  @NonNull
  public final RecyclerView rvMedia;

  @NonNull
  public final NestedScrollView scrollContent;

  @NonNull
  public final TextView tvChannelName;

  /**
   * Only bind calls this, after every lookup has returned a non-null view; that is what makes the
   * NonNull annotations on the fields hold.
   */
  private ActivityPublishBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnPublish, @NonNull EditText etPostContent,
      @NonNull EditText etPostTitle, @NonNull ImageView ivChannelArrow,
      @NonNull ImageView ivChannelIcon, @NonNull LinearLayout layoutSelectChannel,
      @NonNull RecyclerView rvMedia, @NonNull NestedScrollView scrollContent,
      @NonNull TextView tvChannelName) {
    this.rootView = rootView;
    this.btnPublish = btnPublish;
    this.etPostContent = etPostContent;
    this.etPostTitle = etPostTitle;
    this.ivChannelArrow = ivChannelArrow;
    this.ivChannelIcon = ivChannelIcon;
    this.layoutSelectChannel = layoutSelectChannel;
    this.rvMedia = rvMedia;
    this.scrollContent = scrollContent;
    this.tvChannelName = tvChannelName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPublishBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout params from a container and is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPublishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the returned view is the layout
    // root and not the parent; a non-null parent still supplies layout params. When attachToParent
    // is true, parent must be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_publish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPublishBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.btn_publish;
      MaterialButton btnPublish = ViewBindings.findChildViewById(rootView, id);
      if (btnPublish == null) {
        break missingId;
      }

      id = R.id.et_post_content;
      EditText etPostContent = ViewBindings.findChildViewById(rootView, id);
      if (etPostContent == null) {
        break missingId;
      }

      id = R.id.et_post_title;
      EditText etPostTitle = ViewBindings.findChildViewById(rootView, id);
      if (etPostTitle == null) {
        break missingId;
      }

      id = R.id.iv_channel_arrow;
      ImageView ivChannelArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivChannelArrow == null) {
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

      id = R.id.scroll_content;
      NestedScrollView scrollContent = ViewBindings.findChildViewById(rootView, id);
      if (scrollContent == null) {
        break missingId;
      }

      id = R.id.tv_channel_name;
      TextView tvChannelName = ViewBindings.findChildViewById(rootView, id);
      if (tvChannelName == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed; the view passed in must be the layout's
      // ConstraintLayout root.
      return new ActivityPublishBinding((ConstraintLayout) rootView, btnPublish, etPostContent,
          etPostTitle, ivChannelArrow, ivChannelIcon, layoutSelectChannel, rvMedia, scrollContent,
          tvChannelName);
    }
    // id still holds the id whose lookup failed. For example, if only et_post_title is absent, the
    // message ends with com.galvavan.community:id/et_post_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
