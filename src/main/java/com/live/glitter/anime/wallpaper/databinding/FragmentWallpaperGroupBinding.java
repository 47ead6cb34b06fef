/*
 * Holds typed references to the views of one inflated layout whose root is a ConstraintLayout: an
 * image, a Group, two text views, a plain View, a SmartRefreshLayout, a TabLayout and a ViewPager.
 * Both inflate overloads create the view tree and end in bind, and bind can also be called
 * directly on a root inflated elsewhere. bind looks each view up by ID in a fixed order and either
 * builds the binding or throws a NullPointerException naming the first ID it could not find. All
 * fields are final and set once in the constructor.
 */
package com.live.glitter.anime.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentWallpaperGroupBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView contentImage;

  @NonNull
  public final Group group;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final View contentView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ViewPager viewPager;

  /**
   * The parameters run subtitleText, titleText, contentView, which differs from the field order.
   * bind passes its locals in this same order, so the two must change together.
   */
  public FragmentWallpaperGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView contentImage, @NonNull Group group, @NonNull TextView subtitleText,
      @NonNull TextView titleText, @NonNull View contentView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull TabLayout tabLayout,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.contentImage = contentImage;
    this.group = group;
    this.subtitleText = subtitleText;
    this.contentView = contentView;
    this.refreshLayout = refreshLayout;
    this.tabLayout = tabLayout;
    this.titleText = titleText;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWallpaperGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root gets no layout params from a parent
    // and the caller must add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWallpaperGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when a parent is given. The parent only supplies
    // layout params for the root, and addView below does the attaching, so the returned root is
    // the inflated view, never the parent.
    View root = inflater.inflate(2131427404, parent, false);
    // Passing true with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return FragmentWallpaperGroupBinding.bind(root);
  }

  @NonNull
  public static FragmentWallpaperGroupBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so breaking out on the first null leaves
    // id holding the missing view's ID for the message below. Because the checks run in a fixed
    // order, only the first missing view is reported.
    missingId: {
      id = 2131231005;
      // findViewById searches rootView and its descendants and casts to the target type, so a view
      // with this ID but another class fails with ClassCastException, not null.
      ImageView contentImage = rootView.findViewById(id);
      if (contentImage == null) {
        break missingId;
      }

      id = 2131231006;
      Group group = rootView.findViewById(id);
      if (group == null) {
        break missingId;
      }

      id = 2131231007;
      TextView subtitleText = rootView.findViewById(id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131231008;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131231018;
      View contentView = rootView.findViewById(id);
      if (contentView == null) {
        break missingId;
      }

      id = 2131231358;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = 2131231403;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = 2131231485;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires the bound root to be a ConstraintLayout; any other root throws
      // ClassCastException here, after all lookups have passed.
      return new FragmentWallpaperGroupBinding((ConstraintLayout) rootView, contentImage, group,
          subtitleText, titleText, contentView, refreshLayout, tabLayout, viewPager);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its
    // package:type/entry name, so the message shows that name and not the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
