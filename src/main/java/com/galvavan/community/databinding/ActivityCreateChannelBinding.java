/*
 * Binds the create channel form: a LinearLayout root with name and description inputs, a
 * description counter label, a channel icon and a publish button. inflate builds the tree and
 * passes it to bind. bind looks up five children by id and builds the binding only when all are
 * present, otherwise throwing with the resource name of the first missing id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.galvavan.community.R;

public final class ActivityCreateChannelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnPublish;

  @NonNull
  public final EditText etChannelDesc;

  @NonNull
  public final EditText etChannelName;

  @NonNull
  public final ImageView ivChannelIcon;

  /**
   * Separate from etChannelDesc; nothing here links the two, so whatever text it shows is set by
   * the caller.
   */
  @NonNull
  public final TextView tvDescCount;

  private ActivityCreateChannelBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnPublish, @NonNull EditText etChannelDesc,
      @NonNull EditText etChannelName, @NonNull ImageView ivChannelIcon,
      @NonNull TextView tvDescCount) {
    this.rootView = rootView;
    this.btnPublish = btnPublish;
    this.etChannelDesc = etChannelDesc;
    this.etChannelName = etChannelName;
    this.ivChannelIcon = ivChannelIcon;
    this.tvDescCount = tvDescCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreateChannelBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the flag alone controls attachment; a null parent with a true
    // flag fails at addView.
    View root = inflater.inflate(R.layout.activity_create_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateChannelBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      // Checked in field order; if btn_publish is absent no later lookup runs, so the error
      // reports btn_publish even when others are missing too.
      id = R.id.btn_publish;
      MaterialButton btnPublish = ViewBindings.findChildViewById(rootView, id);
      if (btnPublish == null) {
        break missingId;
      }

      id = R.id.et_channel_desc;
      EditText etChannelDesc = ViewBindings.findChildViewById(rootView, id);
      if (etChannelDesc == null) {
        break missingId;
      }

      id = R.id.et_channel_name;
      EditText etChannelName = ViewBindings.findChildViewById(rootView, id);
      if (etChannelName == null) {
        break missingId;
      }

      id = R.id.iv_channel_icon;
      ImageView ivChannelIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivChannelIcon == null) {
        break missingId;
      }

      id = R.id.tv_desc_count;
      TextView tvDescCount = ViewBindings.findChildViewById(rootView, id);
      if (tvDescCount == null) {
        break missingId;
      }

      // Reached only when all five views were found; the LinearLayout cast then checks the root
      // type.
      return new ActivityCreateChannelBinding((LinearLayout) rootView, btnPublish, etChannelDesc,
          etChannelName, ivChannelIcon, tvDescCount);
    }
    // id holds the failed lookup, which getResourceName turns into the resource name in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
