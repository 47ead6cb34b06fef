/*
 * Binds a ConstraintLayout-rooted layout holding a single FrameLayout. inflate builds the tree
 * unattached, optionally adds it to a parent, then calls bind. bind returns a binding holding the
 * root and that frame, or throws if the frame is missing.
 */
package com.live.glitter.anime.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ItemListNativeAdBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  public ItemListNativeAdBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adContainer) {
    this.rootView = rootView;
    this.adContainer = adContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListNativeAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListNativeAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131427411, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return ItemListNativeAdBinding.bind(root);
  }

  @NonNull
  public static ItemListNativeAdBinding bind(@NonNull View rootView) {
    // With only one view to find, this skips the labeled block and uses the ID directly in both
    // the lookup and the error message.
    FrameLayout adContainer = rootView.findViewById(2131230801);
    if (adContainer == null) {
      // getResourceName gives the package:type/entry name of the ID, so the message names the
      // missing view, not the raw number.
      String missingId = rootView.getResources().getResourceName(2131230801);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be a ConstraintLayout; any other root type throws ClassCastException here.
    return new ItemListNativeAdBinding((ConstraintLayout) rootView, adContainer);
  }
}
