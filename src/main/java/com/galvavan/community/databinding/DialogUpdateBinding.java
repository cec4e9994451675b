/*
 * Binds the dialog_update layout: a CardView root holding two AppCompatButtons, two LinearLayout
 * containers, a ProgressBar and five TextViews. inflate creates the tree and optionally adds it to
 * a parent, then bind looks up each of the ten ids in turn. The private constructor is reached
 * only when every lookup returns a view. The first absent id ends binding with a
 * NullPointerException carrying its resource name, so no instance exists with a null field.
 */
package com.galvavan.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvavan.community.R;

/**
 * This class represents a generated class for interacting with
 * XML layout files. It provides references to the views defined
 * in the layout files, allowing easy access without needing to
 * use findViewById() calls.
 */
public final class DialogUpdateBinding implements ViewBinding {
  /**
   * The card root is both getRoot's result and the view every id is searched under.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatButton btnLater;

  @NonNull
  public final AppCompatButton btnUpdate;

  @NonNull
  public final LinearLayout layoutButtons;

  /**
   * Both container fields are final references into the same tree; changing a container's
   * visibility also affects every child inside it.
   */
  @NonNull
  public final LinearLayout layoutProgress;

  /**
   * Typed as ProgressBar, so the view under progressCircle must be a ProgressBar or a subclass, or
   * bind throws ClassCastException.
   */
  @NonNull
  public final ProgressBar progressCircle;

  @NonNull
  public final TextView tvProgressPercent;

  @NonNull
  public final TextView tvProgressText;

  @NonNull
  public final TextView tvUpdateContent;

  @NonNull
  public final TextView tvVersionName;

  @NonNull
  public final TextView tvVersionTitle;

  /**
   * Argument order matches the field order, and bind passes values in that same order; since
   * several share a type, swapping two TextView arguments would still compile but bind the wrong
   * views.
   */
  private DialogUpdateBinding(@NonNull CardView rootView, @NonNull AppCompatButton btnLater,
      @NonNull AppCompatButton btnUpdate, @NonNull LinearLayout layoutButtons,
      @NonNull LinearLayout layoutProgress, @NonNull ProgressBar progressCircle,
      @NonNull TextView tvProgressPercent, @NonNull TextView tvProgressText,
      @NonNull TextView tvUpdateContent, @NonNull TextView tvVersionName,
      @NonNull TextView tvVersionTitle) {
    this.rootView = rootView;
    this.btnLater = btnLater;
    this.btnUpdate = btnUpdate;
    this.layoutButtons = layoutButtons;
    this.layoutProgress = layoutProgress;
    this.progressCircle = progressCircle;
    this.tvProgressPercent = tvProgressPercent;
    this.tvProgressText = tvProgressText;
    this.tvUpdateContent = tvUpdateContent;
    this.tvVersionName = tvVersionName;
    this.tvVersionTitle = tvVersionTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only for layout params; attach is false, so the result is the CardView
    // itself.
    View root = inflater.inflate(R.layout.dialog_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpdateBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, keeping its id for the error message.
    int id;
    missingId: {
      // These ids are camelCase, unlike the snake_case ids of the other bindings here, so each
      // R.id name matches its field name directly.
      id = R.id.btnLater;
      AppCompatButton btnLater = ViewBindings.findChildViewById(rootView, id);
      if (btnLater == null) {
        break missingId;
      }

      id = R.id.btnUpdate;
      AppCompatButton btnUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdate == null) {
        break missingId;
      }

      id = R.id.layoutButtons;
      LinearLayout layoutButtons = ViewBindings.findChildViewById(rootView, id);
      if (layoutButtons == null) {
        break missingId;
      }

      id = R.id.layoutProgress;
      LinearLayout layoutProgress = ViewBindings.findChildViewById(rootView, id);
      if (layoutProgress == null) {
        break missingId;
      }

      id = R.id.progressCircle;
      ProgressBar progressCircle = ViewBindings.findChildViewById(rootView, id);
      if (progressCircle == null) {
        break missingId;
      }

      id = R.id.tvProgressPercent;
      TextView tvProgressPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressPercent == null) {
        break missingId;
      }

      id = R.id.tvProgressText;
      TextView tvProgressText = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressText == null) {
        break missingId;
      }

      id = R.id.tvUpdateContent;
      TextView tvUpdateContent = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateContent == null) {
        break missingId;
      }

      id = R.id.tvVersionName;
      TextView tvVersionName = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionName == null) {
        break missingId;
      }

      id = R.id.tvVersionTitle;
      TextView tvVersionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionTitle == null) {
        break missingId;
      }

      // The CardView cast is the last step; with every id present but a non-CardView root,
      // ClassCastException is thrown instead of the missing-view error.
      return new DialogUpdateBinding((CardView) rootView, btnLater, btnUpdate, layoutButtons,
          layoutProgress, progressCircle, tvProgressPercent, tvProgressText, tvUpdateContent,
          tvVersionName, tvVersionTitle);
    }
    // For a tree lacking only tvVersionTitle, id still equals R.id.tvVersionTitle here because
    // every earlier check passed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
