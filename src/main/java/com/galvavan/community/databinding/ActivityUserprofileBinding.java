/*
 * Binds the activity_userprofile layout, rooted at a CoordinatorLayout, to twenty-seven public
 * view references: text views, buttons, cards, linear containers, a TabLayout and a ViewPager2.
 * inflate builds the tree and passes its root to bind. bind resolves each reference by id in turn
 * and constructs the instance only after all lookups succeed. The root is exposed both as
 * getRoot() and as rootContainer. A missing id aborts with a NullPointerException naming the first
 * absent view, and a root of another type fails the casts.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;
import com.galvavan.community.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityUserprofileBinding implements ViewBinding {
  /**
   * This field is private and returned by getRoot(). The same object is also published through
   * rootContainer.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView address;

  @NonNull
  public final FrameLayout bgContainer;

  @NonNull
  public final MaterialButton btnAddFriend;

  @NonNull
  public final MaterialButton btnFollow;

  @NonNull
  public final MaterialCardView cardLevel;

  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final LinearLayout llActions;

  @NonNull
  public final LinearLayout llBadge;

  @NonNull
  public final LinearLayout llName;

  @NonNull
  public final LinearLayout llNumbers;

  @NonNull
  public final LinearLayout llTags;

  @NonNull
  public final MaterialCardView mainCard;

  /**
   * This view is not looked up as a child. bind assigns it the root itself, so it is identical to
   * getRoot(), and changes through either reference affect the same view.
   */
  @NonNull
  public final CoordinatorLayout rootContainer;

  @NonNull
  public final MaterialCardView tabContainer;

  @NonNull
  public final TabLayout tabLayout;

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
   * This field is typed as MaterialCardView, not TextView, so unlike the TextView fields around
   * it, only card and ViewGroup methods apply to it directly.
   */
  @NonNull
  public final MaterialCardView tvSection;

  @NonNull
  public final TextView tvSign;

  @NonNull
  public final TextView tvUserAge;

  @NonNull
  public final TextView tvUserGender;

  @NonNull
  public final TextView tvUsername;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Takes the views already found by bind, in field order. The constructor is private so instances
   * come only from bind, whose checks ensure that no argument is null.
   */
  private ActivityUserprofileBinding(@NonNull CoordinatorLayout rootView, @NonNull TextView address,
      @NonNull FrameLayout bgContainer, @NonNull MaterialButton btnAddFriend,
      @NonNull MaterialButton btnFollow, @NonNull MaterialCardView cardLevel,
      @NonNull CircleImageView ivAvatar, @NonNull ImageView ivBg, @NonNull LinearLayout llActions,
      @NonNull LinearLayout llBadge, @NonNull LinearLayout llName, @NonNull LinearLayout llNumbers,
      @NonNull LinearLayout llTags, @NonNull MaterialCardView mainCard,
      @NonNull CoordinatorLayout rootContainer, @NonNull MaterialCardView tabContainer,
      @NonNull TabLayout tabLayout, @NonNull TextView tvFollowers, @NonNull TextView tvFollowing,
      @NonNull TextView tvId, @NonNull TextView tvLevel, @NonNull TextView tvLikes,
      @NonNull MaterialCardView tvSection, @NonNull TextView tvSign, @NonNull TextView tvUserAge,
      @NonNull TextView tvUserGender, @NonNull TextView tvUsername, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.address = address;
    this.bgContainer = bgContainer;
    this.btnAddFriend = btnAddFriend;
    this.btnFollow = btnFollow;
    this.cardLevel = cardLevel;
    this.ivAvatar = ivAvatar;
    this.ivBg = ivBg;
    this.llActions = llActions;
    this.llBadge = llBadge;
    this.llName = llName;
    this.llNumbers = llNumbers;
    this.llTags = llTags;
    this.mainCard = mainCard;
    this.rootContainer = rootContainer;
    this.tabContainer = tabContainer;
    this.tabLayout = tabLayout;
    this.tvFollowers = tvFollowers;
    this.tvFollowing = tvFollowing;
    this.tvId = tvId;
    this.tvLevel = tvLevel;
    this.tvLikes = tvLikes;
    this.tvSection = tvSection;
    this.tvSign = tvSign;
    this.tvUserAge = tvUserAge;
    this.tvUserGender = tvUserGender;
    this.tvUsername = tvUsername;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the CoordinatorLayout root, typed narrower than View so callers need no cast.
    return rootView;
  }

  @NonNull
  public static ActivityUserprofileBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree. With a null parent, the root gets no layout params from a parent,
    // and the caller must add it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserprofileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. When attachToParent is set, addView adds the root
    // afterwards, which needs a non-null parent or throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_userprofile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserprofileBinding bind(@NonNull View rootView) {
    int id;
    // Twenty-six child lookups follow in id order, and each failure breaks to the code after this
    // block with id left at the failing lookup. For example, if ll_tags is absent, the lookups
    // from address to ll_numbers succeed, id becomes R.id.ll_tags, findChildViewById returns null,
    // and the thrown message ends with that id's resource name.
    missingId: {
      id = R.id.address;
      // findChildViewById returns null when rootView is not a ViewGroup. Otherwise it searches the
      // descendants of rootView, never rootView itself.
      TextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.bg_container;
      FrameLayout bgContainer = ViewBindings.findChildViewById(rootView, id);
      if (bgContainer == null) {
        break missingId;
      }

      id = R.id.btn_add_friend;
      MaterialButton btnAddFriend = ViewBindings.findChildViewById(rootView, id);
      if (btnAddFriend == null) {
        break missingId;
      }

      id = R.id.btn_follow;
      MaterialButton btnFollow = ViewBindings.findChildViewById(rootView, id);
      if (btnFollow == null) {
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

      id = R.id.ll_badge;
      LinearLayout llBadge = ViewBindings.findChildViewById(rootView, id);
      if (llBadge == null) {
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

      // The root is taken as rootContainer directly instead of searched for, because
      // findChildViewById never returns rootView. This step cannot break out, but the cast throws
      // ClassCastException if the root is not a CoordinatorLayout.
      CoordinatorLayout rootContainer = (CoordinatorLayout) rootView;

      id = R.id.tab_container;
      MaterialCardView tabContainer = ViewBindings.findChildViewById(rootView, id);
      if (tabContainer == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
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

      // tv_section resolves to a MaterialCardView. If the layout changes that view to another
      // type, this assignment throws ClassCastException rather than breaking.
      id = R.id.tv_section;
      MaterialCardView tvSection = ViewBindings.findChildViewById(rootView, id);
      if (tvSection == null) {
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

      // This is the last lookup, so reaching the return below means all twenty-six children were
      // found.
      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // rootView is cast again even though rootContainer holds the same object, so the constructor
      // receives the root in both the rootView and rootContainer slots.
      return new ActivityUserprofileBinding((CoordinatorLayout) rootView, address, bgContainer,
          btnAddFriend, btnFollow, cardLevel, ivAvatar, ivBg, llActions, llBadge, llName,
          llNumbers, llTags, mainCard, rootContainer, tabContainer, tabLayout, tvFollowers,
          tvFollowing, tvId, tvLevel, tvLikes, tvSection, tvSign, tvUserAge, tvUserGender,
          tvUsername, viewPager);
    }
    // id names the first missing view, and getResourceName gives its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
