/*
 * Gives typed access to a layout with a ConstraintLayout root, one TextView and three
 * AppCompatCheckBox controls. inflate creates the view tree and optionally adds it to a parent
 * before calling bind, which finds each of the four children by ID in a fixed order. A missing
 * child stops binding at once with a NullPointerException naming that child, so a returned binding
 * always has all four controls set.
 */
package com.live.glitter.anime.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class LayoutGlitterToggleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatCheckBox firstCheckBox;

  @NonNull
  public final TextView label;

  @NonNull
  public final AppCompatCheckBox secondCheckBox;

  @NonNull
  public final AppCompatCheckBox thirdCheckBox;

  public LayoutGlitterToggleBinding(@NonNull ConstraintLayout rootView,
                                    @NonNull AppCompatCheckBox firstCheckBox, @NonNull TextView label,
                                    @NonNull AppCompatCheckBox secondCheckBox,
                                    @NonNull AppCompatCheckBox thirdCheckBox) {
    this.rootView = rootView;
    this.firstCheckBox = firstCheckBox;
    this.label = label;
    this.secondCheckBox = secondCheckBox;
    this.thirdCheckBox = thirdCheckBox;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGlitterToggleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGlitterToggleBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns this layout's own root even when parent is given, because attachToRoot is false;
    // addView below then attaches it if asked.
    View root = inflater.inflate(2131427418, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGlitterToggleBinding bind(@NonNull View rootView) {
    int id;
    missingId:
    {
      // The order here decides which ID the error reports: a layout lacking both the first check
      // box and the label reports the check box.
      id = 2131230829;
      AppCompatCheckBox firstCheckBox = rootView.findViewById(2131230829);
      if (firstCheckBox == null) {
        break missingId;
      }

      id = 2131230870;
      TextView label = rootView.findViewById(2131230870);
      if (label == null) {
        break missingId;
      }

      id = 2131231110;
      AppCompatCheckBox secondCheckBox = rootView.findViewById(2131231110);
      if (secondCheckBox == null) {
        break missingId;
      }

      id = 2131231439;
      AppCompatCheckBox thirdCheckBox = rootView.findViewById(2131231439);
      if (thirdCheckBox == null) {
        break missingId;
      }

      // The three check boxes share a type, so the argument order must match the constructor's
      // parameter order to land in the right fields.
      return new LayoutGlitterToggleBinding((ConstraintLayout) rootView, firstCheckBox, label, secondCheckBox,
          thirdCheckBox);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
