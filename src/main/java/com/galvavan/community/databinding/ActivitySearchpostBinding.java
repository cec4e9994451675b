/*
 * Gives typed access to eight views of the activity_searchpost layout under a LinearLayout root:
 * an EditText, three ImageViews, a nested LinearLayout, a RecyclerView, a TabLayout and a
 * ViewPager2. Both inflate overloads produce the view tree and route it through bind. bind checks
 * each id in field order and throws a NullPointerException naming the first one that is missing.
 * The fields are final, and all are non-null once a binding exists.
 */
package com.galvavan.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.galvavan.community.R;

public final class ActivitySearchpostBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etKeyword;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final ImageView ivSearch;

  /**
   * A LinearLayout inside the root, separate from rootView, which is what getRoot returns.
   */
  @NonNull
  public final LinearLayout resultContainer;

  @NonNull
  public final RecyclerView rvSearchHome;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 vpSearchResult;

  /**
   * Reachable only through bind, which passes views it has already found.
   */
  private ActivitySearchpostBinding(@NonNull LinearLayout rootView, @NonNull EditText etKeyword,
      @NonNull ImageView ivBack, @NonNull ImageView ivClear, @NonNull ImageView ivSearch,
      @NonNull LinearLayout resultContainer, @NonNull RecyclerView rvSearchHome,
      @NonNull TabLayout tabLayout, @NonNull ViewPager2 vpSearchResult) {
    this.rootView = rootView;
    this.etKeyword = etKeyword;
    this.ivBack = ivBack;
    this.ivClear = ivClear;
    this.ivSearch = ivSearch;
    this.resultContainer = resultContainer;
    this.rvSearchHome = rvSearchHome;
    this.tabLayout = tabLayout;
    this.vpSearchResult = vpSearchResult;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchpostBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the root keeps no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchpostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the layout root as the view returned to bind. With
    // attachToParent true the parent is required, since addView is called on it.
    View root = inflater.inflate(R.layout.activity_searchpost, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchpostBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break from any step jumps past the return to the error path, with id set to the view just
    // looked up. For example, if ivClear is missing, id is R.id.ivClear and the lookups from
    // ivSearch onward never run.
    missingId: {
      id = R.id.etKeyword;
      EditText etKeyword = ViewBindings.findChildViewById(rootView, id);
      if (etKeyword == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivClear;
      ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.ivSearch;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.resultContainer;
      LinearLayout resultContainer = ViewBindings.findChildViewById(rootView, id);
      if (resultContainer == null) {
        break missingId;
      }

      id = R.id.rvSearchHome;
      RecyclerView rvSearchHome = ViewBindings.findChildViewById(rootView, id);
      if (rvSearchHome == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.vpSearchResult;
      ViewPager2 vpSearchResult = ViewBindings.findChildViewById(rootView, id);
      if (vpSearchResult == null) {
        break missingId;
      }

      // Casts to LinearLayout, so bind throws ClassCastException when given a root of another
      // type, even after all eight lookups succeed.
      return new ActivitySearchpostBinding((LinearLayout) rootView, etKeyword, ivBack, ivClear,
          ivSearch, resultContainer, rvSearchHome, tabLayout, vpSearchResult);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
