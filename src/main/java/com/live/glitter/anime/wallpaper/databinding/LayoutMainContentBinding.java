/*
 * Binds a ConstraintLayout root with twelve required children: a FrameLayout, a LinearLayout, a
 * TabLayout, a ViewPager, two nested ConstraintLayouts, two image views, two text views and two
 * plain views. inflate builds the tree and passes its root to bind, which checks each child by ID
 * in a fixed order and throws a NullPointerException naming the first absent one. Only after all
 * twelve succeed does it call the constructor, whose final fields then give callers direct access,
 * e.g. to the TabLayout and ViewPager, without further lookups.
 */
package com.live.glitter.anime.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public final class LayoutMainContentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final View firstView;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final View secondView;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final TextView primaryText;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final ConstraintLayout secondLayout;

  /**
   * Takes thirteen views, root first, in the same order as the lookups in bind; several parameters
   * share a type (two Views, two ImageViews, two TextViews, two ConstraintLayouts after the root),
   * so reordering arguments at the call site would still compile.
   */
  public LayoutMainContentBinding(@NonNull ConstraintLayout rootView,
                                  @NonNull FrameLayout frameContainer, @NonNull ConstraintLayout firstLayout,
                                  @NonNull View firstView, @NonNull ImageView firstImage, @NonNull View secondView,
                                  @NonNull LinearLayout linearLayout, @NonNull TabLayout tabLayout,
                                  @NonNull ViewPager viewPager, @NonNull TextView primaryText,
                                  @NonNull ImageView secondImage, @NonNull TextView title,
                                  @NonNull ConstraintLayout secondLayout) {
    this.rootView = rootView;
    this.frameContainer = frameContainer;
    this.firstView = firstView;
    this.firstImage = firstImage;
    this.secondView = secondView;
    this.linearLayout = linearLayout;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
    this.primaryText = primaryText;
    this.secondImage = secondImage;
    this.secondLayout = secondLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMainContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMainContentBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns this layout's root, not parent; parent, if
    // any, only supplies layout params until addView below.
    View root = inflater.inflate(2131427420, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMainContentBinding bind(@NonNull View rootView) {
    int id;
    // A break from any of the twelve checks jumps past the constructor call; id then holds the ID
    // of the check that failed, and the later checks are never run.
    missingId:
    {
      id = 2131230832;
      FrameLayout frameContainer = rootView.findViewById(2131230832);
      if (frameContainer == null) {
        break missingId;
      }

      id = 2131230833;
      ConstraintLayout firstLayout = rootView.findViewById(2131230833);
      if (firstLayout == null) {
        break missingId;
      }

      id = 2131230834;
      View firstView = rootView.findViewById(2131230834);
      if (firstView == null) {
        break missingId;
      }

      id = 2131230997;
      ImageView firstImage = rootView.findViewById(2131230997);
      if (firstImage == null) {
        break missingId;
      }

      id = 2131231018;
      View secondView = rootView.findViewById(2131231018);
      if (secondView == null) {
        break missingId;
      }

      id = 2131231066;
      LinearLayout linearLayout = rootView.findViewById(2131231066);
      if (linearLayout == null) {
        break missingId;
      }

      id = 2131231164;
      TabLayout tabLayout = rootView.findViewById(2131231164);
      if (tabLayout == null) {
        break missingId;
      }

      id = 2131231165;
      ViewPager viewPager = rootView.findViewById(2131231165);
      if (viewPager == null) {
        break missingId;
      }

      id = 2131231205;
      TextView primaryText = rootView.findViewById(2131231205);
      if (primaryText == null) {
        break missingId;
      }

      id = 2131231287;
      ImageView secondImage = rootView.findViewById(2131231287);
      if (secondImage == null) {
        break missingId;
      }

      // Unlike its neighbours, this ID comes from androidx.media.R; it is written to id first, as
      // every other lookup is, so a failure here is reported under that resource's name.
      id = R.id.title;
      TextView title = rootView.findViewById(R.id.title);
      if (title == null) {
        break missingId;
      }

      id = 2131231452;
      ConstraintLayout secondLayout = rootView.findViewById(2131231452);
      if (secondLayout == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a ConstraintLayout; any other root type
      // throws ClassCastException here even when every child was found.
      return new LayoutMainContentBinding((ConstraintLayout) rootView, frameContainer, firstLayout, firstView,
          firstImage, secondView, linearLayout, tabLayout, viewPager, primaryText, secondImage,
          title, secondLayout);
    }
    // getResourceName turns the failing integer into a readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
