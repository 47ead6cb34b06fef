/*
 * Follows the single-view pattern for a RelativeLayout root. The root doubles as cropLayout, so
 * both fields refer to one object and bind does no ID lookups. inflate builds the view tree
 * detached, adds it to the parent if asked, then binds it.
 */
package com.live.glitter.anime.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class ActivityCropBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout cropLayout;

  public ActivityCropBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout cropLayout) {
    this.rootView = rootView;
    this.cropLayout = cropLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCropBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131427359, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCropBinding bind(@NonNull View rootView) {
    // The explicit check gives a NullPointerException naming rootView, rather than letting the
    // failure happen later at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any type other than RelativeLayout throws ClassCastException here.
    RelativeLayout cropLayout = (RelativeLayout) rootView;

    return new ActivityCropBinding(cropLayout, cropLayout);
  }
}
