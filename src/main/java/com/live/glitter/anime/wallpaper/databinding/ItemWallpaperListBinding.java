/*
 * Gives typed access to a list item layout rooted in a ConstraintLayout with two text views and
 * three image views. Both inflate overloads end in bind, which finds the five children by ID in
 * order and either builds the binding or throws a NullPointerException naming the first absent
 * child. Callers keep the returned binding and read its final fields, which do not change after
 * construction.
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
import androidx.viewbinding.ViewBinding;

public final class ItemWallpaperListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView primaryText;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final TextView secondaryText;

  @NonNull
  public final ImageView thirdImage;

  public ItemWallpaperListBinding(@NonNull ConstraintLayout rootView, @NonNull TextView primaryText,
                                  @NonNull ImageView firstImage, @NonNull ImageView secondImage,
                                  @NonNull TextView secondaryText, @NonNull ImageView thirdImage) {
    this.rootView = rootView;
    this.primaryText = primaryText;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.secondaryText = secondaryText;
    this.thirdImage = thirdImage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWallpaperListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWallpaperListBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent argument only supplies layout params here; adding the view to parent happens in
    // the next step, and only when attachToParent is set.
    View root = inflater.inflate(2131427413, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWallpaperListBinding bind(@NonNull View rootView) {
    int id;
    missingId:
    {
      // Lookups run in this order and stop at the first failure, so a layout missing several of
      // these views reports only the earliest one.
      id = 2131231118;
      TextView primaryText = rootView.findViewById(2131231118);
      if (primaryText == null) {
        break missingId;
      }

      id = 2131231121;
      ImageView firstImage = rootView.findViewById(2131231121);
      if (firstImage == null) {
        break missingId;
      }

      id = 2131231122;
      ImageView secondImage = rootView.findViewById(2131231122);
      if (secondImage == null) {
        break missingId;
      }

      id = 2131231123;
      TextView secondaryText = rootView.findViewById(2131231123);
      if (secondaryText == null) {
        break missingId;
      }

      id = 2131231125;
      ImageView thirdImage = rootView.findViewById(2131231125);
      if (thirdImage == null) {
        break missingId;
      }

      // If all five children exist but the root is not a ConstraintLayout, this cast throws
      // ClassCastException instead of the exception below.
      return new ItemWallpaperListBinding((ConstraintLayout) rootView, primaryText, firstImage, secondImage,
          secondaryText, thirdImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
