/*
 * Binds a ConstraintLayout-rooted screen holding a wallpaper preview view and a slider view, both
 * project widget classes. bind requires the preview first and the slider second, and stops at the
 * first missing one. It then throws a NullPointerException naming its resource. The inflate
 * overloads build the tree detached, optionally add it to the parent, then bind it.
 */
package com.live.glitter.anime.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.live.glitter.anime.wallpaper.views.LockerSliderView;
import com.live.glitter.anime.wallpaper.views.WallpaperPreviewView;

public final class ActivityLiveLockBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LockerSliderView customSlider;

  @NonNull
  public final WallpaperPreviewView videoView;

  /**
   * The constructor takes videoView before customSlider, the reverse of the field order. Callers
   * must pass arguments in parameter order.
   */
  public ActivityLiveLockBinding(@NonNull ConstraintLayout rootView,
      @NonNull WallpaperPreviewView videoView, @NonNull LockerSliderView customSlider) {
    this.rootView = rootView;
    this.customSlider = customSlider;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLiveLockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLiveLockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; actual attachment is done below when
    // attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(2131427364, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLiveLockBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup so the error path can name whichever required view was
    // absent.
    missingId: {
      id = 2131231153;
      // The cast requires the view under this ID to be a WallpaperPreviewView or a subclass;
      // otherwise ClassCastException is thrown.
      WallpaperPreviewView videoView = (WallpaperPreviewView) rootView.findViewById(id);
      if (videoView == null) {
        break missingId;
      }

      id = 2131231357;
      LockerSliderView customSlider = (LockerSliderView) rootView.findViewById(id);
      if (customSlider == null) {
        break missingId;
      }

      return new ActivityLiveLockBinding((ConstraintLayout) rootView, videoView, customSlider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
