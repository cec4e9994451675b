/*
 * Binds the activity_my_profile layout to typed fields for the profile screen: background and
 * avatar images, name, level, tags, counts, a section card and a RecyclerView of posts. The
 * inflate overloads create the view tree and hand it to bind, which can also be called on an
 * existing root. bind searches for twenty-five children one ID at a time and stops at the first
 * that is absent, throwing with that view's resource name. The twenty-sixth field, rootContainer,
 * is not searched for, because it is the root view itself. Callers change views only through these
 * fields after a successful bind.
 */
package com.galvavan.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.galvavan.community.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Every public field is final and set once in the private constructor, so a binding always points
 * at one fixed view tree.
 */
public final class ActivityMyProfileBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView address;

  @NonNull
  public final FrameLayout bgContainer;

  @NonNull
  public final FrameLayout btnChangeBg;

  @NonNull
  public final MaterialButton btnUpdata;

  @NonNull
  public final MaterialCardView cardLevel;

  /**
   * Uses CircleImageView from the hdodenhof library, so the layout must declare that exact class
   * for the lookup to return it.
   */
  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final LinearLayout llActions;

  @NonNull
  public final LinearLayout llName;

  @NonNull
  public final LinearLayout llNumbers;

  @NonNull
  public final LinearLayout llTags;

  @NonNull
  public final MaterialCardView mainCard;

  @NonNull
  public final RecyclerView profilePostRv;

  /**
   * Refers to the same object as rootView; getRoot() and rootContainer return one
   * CoordinatorLayout.
   */
  @NonNull
  public final CoordinatorLayout rootContainer;

  @NonNull
  public final MaterialCardView tabContainer;

  @NonNull
  public final TextView tvFollowers;

  @NonNull
  public final TextView tvFollowing;

  @NonNull
  public final TextView tvId;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final TextView tvLikes;

  /**
   * Typed as a MaterialCardView, so code using it gets card methods rather than text methods.
   */
  @NonNull
  public final MaterialCardView tvSection;

  @NonNull
  public final TextView tvSectionTitle;

  @NonNull
  public final TextView tvSign;

  @NonNull
  public final TextView tvUserAge;

  @NonNull
  public final TextView tvUserGender;

  @NonNull
  public final TextView tvUsername;

  /**
   * Parameters arrive in the same order as the fields; because every one is a view type, swapping
   * two of the same type would compile silently, so the constructor call in bind must keep this
   * order.
   */
  private ActivityMyProfileBinding(@NonNull CoordinatorLayout rootView, @NonNull TextView address,
      @NonNull FrameLayout bgContainer, @NonNull FrameLayout btnChangeBg,
      @NonNull MaterialButton btnUpdata, @NonNull MaterialCardView cardLevel,
      @NonNull CircleImageView ivAvatar, @NonNull ImageView ivBg, @NonNull LinearLayout llActions,
      @NonNull LinearLayout llName, @NonNull LinearLayout llNumbers, @NonNull LinearLayout llTags,
      @NonNull MaterialCardView mainCard, @NonNull RecyclerView profilePostRv,
      @NonNull CoordinatorLayout rootContainer, @NonNull MaterialCardView tabContainer,
      @NonNull TextView tvFollowers, @NonNull TextView tvFollowing, @NonNull TextView tvId,
      @NonNull TextView tvLevel, @NonNull TextView tvLikes, @NonNull MaterialCardView tvSection,
      @NonNull TextView tvSectionTitle, @NonNull TextView tvSign, @NonNull TextView tvUserAge,
      @NonNull TextView tvUserGender, @NonNull TextView tvUsername) {
    this.rootView = rootView;
    this.address = address;
    this.bgContainer = bgContainer;
    this.btnChangeBg = btnChangeBg;
    this.btnUpdata = btnUpdata;
    this.cardLevel = cardLevel;
    this.ivAvatar = ivAvatar;
    this.ivBg = ivBg;
    this.llActions = llActions;
    this.llName = llName;
    this.llNumbers = llNumbers;
    this.llTags = llTags;
    this.mainCard = mainCard;
    this.profilePostRv = profilePostRv;
    this.rootContainer = rootContainer;
    this.tabContainer = tabContainer;
    this.tvFollowers = tvFollowers;
    this.tvFollowing = tvFollowing;
    this.tvId = tvId;
    this.tvLevel = tvLevel;
    this.tvLikes = tvLikes;
    this.tvSection = tvSection;
    this.tvSectionTitle = tvSectionTitle;
    this.tvSign = tvSign;
    this.tvUserAge = tvUserAge;
    this.tvUserGender = tvUserGender;
    this.tvUsername = tvUsername;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root gets no layout parameters from a parent until something
    // adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and calling addView afterwards keeps the return value
    // the inflated root; when attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_my_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyProfileBinding bind(@NonNull View rootView) {
    // id is reassigned before every lookup so that, after any break, it still holds the ID that
    // failed.
    int id;
    // Lookups run in field order; that order only matters for which ID is reported when several
    // views are absent, for example a missing address is reported before a missing tv_username.
    missingId: {
      id = R.id.address;
      TextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.bg_container;
      FrameLayout bgContainer = ViewBindings.findChildViewById(rootView, id);
      if (bgContainer == null) {
        break missingId;
      }

      id = R.id.btn_change_bg;
      FrameLayout btnChangeBg = ViewBindings.findChildViewById(rootView, id);
      if (btnChangeBg == null) {
        break missingId;
      }

      id = R.id.btn_updata;
      MaterialButton btnUpdata = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdata == null) {
        break missingId;
      }

      id = R.id.card_level;
      MaterialCardView cardLevel = ViewBindings.findChildViewById(rootView, id);
      if (cardLevel == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      CircleImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ll_actions;
      LinearLayout llActions = ViewBindings.findChildViewById(rootView, id);
      if (llActions == null) {
        break missingId;
      }

      id = R.id.ll_name;
      LinearLayout llName = ViewBindings.findChildViewById(rootView, id);
      if (llName == null) {
        break missingId;
      }

      id = R.id.ll_numbers;
      LinearLayout llNumbers = ViewBindings.findChildViewById(rootView, id);
      if (llNumbers == null) {
        break missingId;
      }

      id = R.id.ll_tags;
      LinearLayout llTags = ViewBindings.findChildViewById(rootView, id);
      if (llTags == null) {
        break missingId;
      }

      id = R.id.main_card;
      MaterialCardView mainCard = ViewBindings.findChildViewById(rootView, id);
      if (mainCard == null) {
        break missingId;
      }

      id = R.id.profile_post_rv;
      RecyclerView profilePostRv = ViewBindings.findChildViewById(rootView, id);
      if (profilePostRv == null) {
        break missingId;
      }

      // Taken by casting the root rather than by a search, so this step has no null check and
      // leaves id unchanged; a root that is not a CoordinatorLayout throws ClassCastException
      // here.
      CoordinatorLayout rootContainer = (CoordinatorLayout) rootView;

      id = R.id.tab_container;
      MaterialCardView tabContainer = ViewBindings.findChildViewById(rootView, id);
      if (tabContainer == null) {
        break missingId;
      }

      id = R.id.tv_followers;
      TextView tvFollowers = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowers == null) {
        break missingId;
      }

      id = R.id.tv_following;
      TextView tvFollowing = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowing == null) {
        break missingId;
      }

      id = R.id.tv_id;
      TextView tvId = ViewBindings.findChildViewById(rootView, id);
      if (tvId == null) {
        break missingId;
      }

      id = R.id.tv_level;
      TextView tvLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvLevel == null) {
        break missingId;
      }

      id = R.id.tv_likes;
      TextView tvLikes = ViewBindings.findChildViewById(rootView, id);
      if (tvLikes == null) {
        break missingId;
      }

      id = R.id.tv_section;
      MaterialCardView tvSection = ViewBindings.findChildViewById(rootView, id);
      if (tvSection == null) {
        break missingId;
      }

      id = R.id.tv_section_title;
      TextView tvSectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSectionTitle == null) {
        break missingId;
      }

      id = R.id.tv_sign;
      TextView tvSign = ViewBindings.findChildViewById(rootView, id);
      if (tvSign == null) {
        break missingId;
      }

      id = R.id.tv_user_age;
      TextView tvUserAge = ViewBindings.findChildViewById(rootView, id);
      if (tvUserAge == null) {
        break missingId;
      }

      id = R.id.tv_user_gender;
      TextView tvUserGender = ViewBindings.findChildViewById(rootView, id);
      if (tvUserGender == null) {
        break missingId;
      }

      id = R.id.tv_username;
      TextView tvUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvUsername == null) {
        break missingId;
      }

      // The same root is passed twice, once as rootView and once as rootContainer, so both fields
      // end up holding one object.
      return new ActivityMyProfileBinding((CoordinatorLayout) rootView, address, bgContainer,
          btnChangeBg, btnUpdata, cardLevel, ivAvatar, ivBg, llActions, llName, llNumbers, llTags,
          mainCard, profilePostRv, rootContainer, tabContainer, tvFollowers, tvFollowing, tvId,
          tvLevel, tvLikes, tvSection, tvSectionTitle, tvSign, tvUserAge, tvUserGender, tvUsername);
    }
    // Reached only through a break; getResourceName turns the failing numeric ID into its full
    // name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
