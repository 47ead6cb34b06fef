/*
 * Exposes an inflated layout whose ConstraintLayout root holds four image views and a FrameLayout
 * container. The static inflate methods build the tree and hand its root to bind, which resolves
 * the five children one by one and aborts on the first absent ID with a NullPointerException
 * carrying that ID's resource name. The resulting binding's fields are final, and getRoot returns
 * the same ConstraintLayout that bind received.
 */
package com.live.glitter.anime.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class LayoutGlitterAdjustBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final ImageView thirdImage;

  @NonNull
  public final ImageView fourthImage;

  @NonNull
  public final FrameLayout frameContainer;

  public LayoutGlitterAdjustBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView firstImage,
                                    @NonNull ImageView secondImage, @NonNull ImageView thirdImage,
                                    @NonNull ImageView fourthImage, @NonNull FrameLayout frameContainer) {
    this.rootView = rootView;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.thirdImage = thirdImage;
    this.fourthImage = fourthImage;
    this.frameContainer = frameContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGlitterAdjustBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGlitterAdjustBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
    // With parent null the view is inflated standalone; with a parent given but not attached,
    // parent still shapes the layout params.
    View root = inflater.inflate(2131427416, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGlitterAdjustBinding bind(@NonNull View rootView) {
    int id;
    missingId:
    {
      // The four image lookups come first, then the container; the first null result exits the
      // block with id still set to that lookup's ID.
      id = 2131230863;
      ImageView firstImage = rootView.findViewById(2131230863);
      if (firstImage == null) {
        break missingId;
      }

      id = 2131230866;
      ImageView secondImage = rootView.findViewById(2131230866);
      if (secondImage == null) {
        break missingId;
      }

      id = 2131230867;
      ImageView thirdImage = rootView.findViewById(2131230867);
      if (thirdImage == null) {
        break missingId;
      }

      id = 2131230868;
      ImageView fourthImage = rootView.findViewById(2131230868);
      if (fourthImage == null) {
        break missingId;
      }

      id = 2131231159;
      FrameLayout frameContainer = rootView.findViewById(2131231159);
      if (frameContainer == null) {
        break missingId;
      }

      // Arguments follow the order of the field declarations; since all four image views share a
      // type, swapping two here would still compile but bind them to the wrong fields.
      return new LayoutGlitterAdjustBinding((ConstraintLayout) rootView, firstImage, secondImage, thirdImage,
          fourthImage, frameContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
