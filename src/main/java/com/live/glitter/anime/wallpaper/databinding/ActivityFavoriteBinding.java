/*
 * Gives typed access to a ConstraintLayout-rooted screen with a tab layout, a view pager, an edit
 * icon, a title and an empty-state view. bind searches the tree for eight required children in a
 * fixed order and builds the binding only when all are found. A missing one ends the search at
 * once and raises a NullPointerException naming that ID. Both inflate overloads create the view
 * tree detached, attach it on request, and finish in bind.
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

public final class ActivityFavoriteBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final View emptyView;

  @NonNull
  public final ImageView favoriteEdit;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView title;

  @NonNull
  public final ViewPager viewpager;

  /**
   * Parameters are positional and several share a type, such as the two ImageViews. Reordering
   * them without changing the call in bind would silently swap views, with no compile error.
   */
  public ActivityFavoriteBinding(@NonNull ConstraintLayout rootView, @NonNull View emptyView,
      @NonNull FrameLayout contentFrame, @NonNull ImageView favoriteEdit,
      @NonNull TabLayout tabLayout, @NonNull ViewPager viewpager, @NonNull ImageView rightIcon,
      @NonNull TextView title, @NonNull LinearLayout topPanel) {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
    this.emptyView = emptyView;
    this.favoriteEdit = favoriteEdit;
    this.tabLayout = tabLayout;
    this.title = title;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFavoriteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated detached, so the parent only supplies layout parameters. It is attached
    // below only when attachToParent is true.
    View root = inflater.inflate(2131427360, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFavoriteBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, which is how the error path knows which view was
    // missing. If several views are absent, the first one in this order is the one reported.
    missingId: {
      id = 2131231018;
      // emptyView is held as a plain View, so no cast happens and a widget of any type carrying
      // this ID is accepted.
      View emptyView = rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }

      id = 2131231033;
      FrameLayout contentFrame = (FrameLayout) rootView.findViewById(id);
      if (contentFrame == null) {
        break missingId;
      }

      id = 2131231144;
      ImageView favoriteEdit = (ImageView) rootView.findViewById(id);
      if (favoriteEdit == null) {
        break missingId;
      }

      id = 2131231164;
      TabLayout tabLayout = (TabLayout) rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = 2131231165;
      ViewPager viewpager = (ViewPager) rootView.findViewById(id);
      if (viewpager == null) {
        break missingId;
      }

      // These two IDs come from the imported library R class rather than numeric constants. The
      // layout must therefore carry views under those exact library ID names.
      id = R.id.right_icon;
      ImageView rightIcon = (ImageView) rootView.findViewById(id);
      if (rightIcon == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = 2131231452;
      LinearLayout topPanel = (LinearLayout) rootView.findViewById(id);
      if (topPanel == null) {
        break missingId;
      }

      return new ActivityFavoriteBinding((ConstraintLayout) rootView, emptyView, contentFrame,
          favoriteEdit, tabLayout, viewpager, rightIcon, title, topPanel);
    }
    // getResourceName turns the numeric ID into its resource name, so the message shows a readable
    // name rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
