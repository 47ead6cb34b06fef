/*
 * Binds a tab layout rooted in a FrameLayout that contains an indicator view and a
 * SelBoldTextView. inflate feeds its root into bind, which requires both children and throws
 * naming the first one missing.
 */
package com.live.glitter.anime.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.live.glitter.anime.wallpaper.gallery.view.SelBoldTextView;

public final class LayoutGalleryTabBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final View indicator;

  public LayoutGalleryTabBinding(@NonNull FrameLayout rootView, @NonNull View indicator,
                                 @NonNull SelBoldTextView tabTitle) {
    this.rootView = rootView;
    this.indicator = indicator;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGalleryTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGalleryTabBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps this layout's FrameLayout as the value
    // handed to bind.
    View root = inflater.inflate(2131427415, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGalleryTabBinding bind(@NonNull View rootView) {
    int id;
    missingId:
    {
      // The indicator is checked before the title, so if both are absent the error names the
      // indicator.
      id = 2131231399;
      View indicator = rootView.findViewById(2131231399);
      if (indicator == null) {
        break missingId;
      }

      id = 2131231402;
      SelBoldTextView tabTitle = rootView.findViewById(2131231402);
      if (tabTitle == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so a root of any other type fails here with
      // ClassCastException.
      return new LayoutGalleryTabBinding((FrameLayout) rootView, indicator, tabTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
