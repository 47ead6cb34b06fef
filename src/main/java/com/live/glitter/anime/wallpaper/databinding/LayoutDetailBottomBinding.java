/*
 * Wraps an inflated layout rooted in a ConstraintLayout holding one text view and three image
 * views, and exposes each as a final field. The single-argument inflate delegates with no parent;
 * the three-argument form inflates, optionally attaches, then binds. bind checks four IDs in
 * sequence and throws on the first absent view, so callers never receive a binding with a null
 * field.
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

public final class LayoutDetailBottomBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final ImageView thirdImage;

  public LayoutDetailBottomBinding(@NonNull ConstraintLayout rootView, @NonNull TextView labelText,
                                   @NonNull ImageView firstImage, @NonNull ImageView secondImage,
                                   @NonNull ImageView thirdImage) {
    this.rootView = rootView;
    this.labelText = labelText;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.thirdImage = thirdImage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDetailBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDetailBottomBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the explicit addView below so the returned root is the inflated layout
    // itself, not parent.
    View root = inflater.inflate(2131427414, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDetailBottomBinding bind(@NonNull View rootView) {
    int id;
    missingId:
    {
      // id is reassigned before every lookup; it is read only after a break, where it names the
      // view that was not found.
      id = 2131230857;
      TextView labelText = rootView.findViewById(2131230857);
      if (labelText == null) {
        break missingId;
      }

      id = 2131230858;
      ImageView firstImage = rootView.findViewById(2131230858);
      if (firstImage == null) {
        break missingId;
      }

      id = 2131230865;
      ImageView secondImage = rootView.findViewById(2131230865);
      if (secondImage == null) {
        break missingId;
      }

      id = 2131231486;
      ImageView thirdImage = rootView.findViewById(2131231486);
      if (thirdImage == null) {
        break missingId;
      }

      return new LayoutDetailBottomBinding((ConstraintLayout) rootView, labelText, firstImage, secondImage,
          thirdImage);
    }
    // The message joins a fixed prefix with the resource name, e.g. the text view's name when its
    // lookup was the one that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
