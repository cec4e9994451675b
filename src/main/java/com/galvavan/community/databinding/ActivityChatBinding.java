/*
 * Binds the chat layout: its LinearLayout root, the message list, an input row with text field,
 * send and more icons, a back icon and a name label. inflate builds the view tree and passes it to
 * bind. bind finds seven children by id in order and stops at the first absent one with an
 * exception naming it. The root is held twice, once as the private root and once as
 * rootConstraint.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvavan.community.R;

public final class ActivityChatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomBlock;

  @NonNull
  public final RecyclerView chatRecycleView;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivSend;

  @NonNull
  public final ImageView messagePeopleBack;

  /**
   * The same object that getRoot returns, not a separate child view.
   */
  @NonNull
  public final LinearLayout rootConstraint;

  @NonNull
  public final TextView tvName;

  private ActivityChatBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout bottomBlock,
      @NonNull RecyclerView chatRecycleView, @NonNull EditText etInput, @NonNull ImageView ivMore,
      @NonNull ImageView ivSend, @NonNull ImageView messagePeopleBack,
      @NonNull LinearLayout rootConstraint, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.bottomBlock = bottomBlock;
    this.chatRecycleView = chatRecycleView;
    this.etInput = etInput;
    this.ivMore = ivMore;
    this.ivSend = ivSend;
    this.messagePeopleBack = messagePeopleBack;
    this.rootConstraint = rootConstraint;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below so the flag alone controls it; a true flag with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.activity_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.bottom_block;
      LinearLayout bottomBlock = ViewBindings.findChildViewById(rootView, id);
      if (bottomBlock == null) {
        break missingId;
      }

      // The lookup matches the id exactly as written, chatRecycleView.
      id = R.id.chatRecycleView;
      RecyclerView chatRecycleView = ViewBindings.findChildViewById(rootView, id);
      if (chatRecycleView == null) {
        break missingId;
      }

      id = R.id.et_input;
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.iv_send;
      ImageView ivSend = ViewBindings.findChildViewById(rootView, id);
      if (ivSend == null) {
        break missingId;
      }

      id = R.id.message_people_back;
      ImageView messagePeopleBack = ViewBindings.findChildViewById(rootView, id);
      if (messagePeopleBack == null) {
        break missingId;
      }

      // rootConstraint is the root itself, so it needs no lookup or null check; the cast throws
      // ClassCastException for a root that is not a LinearLayout, before tv_name is even checked.
      LinearLayout rootConstraint = (LinearLayout) rootView;

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // All seven lookups succeeded by this point; rootView fills both parameters that refer to
      // the root.
      return new ActivityChatBinding((LinearLayout) rootView, bottomBlock, chatRecycleView, etInput,
          ivMore, ivSend, messagePeopleBack, rootConstraint, tvName);
    }
    // id holds the lookup that failed, for example tv_name when every earlier view was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
