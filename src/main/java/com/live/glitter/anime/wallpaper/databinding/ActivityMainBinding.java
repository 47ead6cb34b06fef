/*
 * Binds a DrawerLayout-rooted screen built from two included sub-layouts. Instead of holding plain
 * views, bind finds each include's root by ID and wraps it with that sub-layout's own binding
 * class. Callers then reach nested views through content and drawer. The inflate overloads inflate
 * the layout and delegate to bind.
 */
package com.live.glitter.anime.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  public final DrawerLayout rootView;

  @NonNull
  public final LayoutMainContentBinding content;

  @NonNull
  public final LayoutMainDrawerBinding drawer;

  public ActivityMainBinding(@NonNull DrawerLayout rootView,
      @NonNull LayoutMainContentBinding content, @NonNull LayoutMainDrawerBinding drawer) {
    this.rootView = rootView;
    this.content = content;
    this.drawer = drawer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131427365, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This ID comes from the imported material library R class, not from a numeric constant.
      id = R.id.content;
      View content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }
      // The content binding is built before the drawer is looked up. An exception thrown by the
      // nested bind therefore surfaces ahead of any missing-drawer error, and nothing here catches
      // it.
      LayoutMainContentBinding binding_content = LayoutMainContentBinding.bind(content);

      id = 2131231143;
      View drawer = rootView.findViewById(id);
      if (drawer == null) {
        break missingId;
      }
      LayoutMainDrawerBinding binding_drawer = LayoutMainDrawerBinding.bind(drawer);

      // The root must be a DrawerLayout, or this cast throws ClassCastException after both nested
      // bindings have already been built.
      return new ActivityMainBinding((DrawerLayout) rootView, binding_content, binding_drawer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
