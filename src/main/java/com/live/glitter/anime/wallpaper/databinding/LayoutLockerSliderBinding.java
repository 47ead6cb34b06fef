/*
 * Binds a layout whose ConstraintLayout root contains a nested ConstraintLayout, two text views
 * and a divider view. inflate hands the new root to bind, which looks up the four children and
 * throws on the first that is absent, using IDs that come both from literal values and from
 * library R classes.
 */
package com.live.glitter.anime.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.R;

public final class LayoutLockerSliderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView time;

  public LayoutLockerSliderBinding(@NonNull ConstraintLayout rootView,
                                   @NonNull ConstraintLayout content, @NonNull TextView nameText,
                                   @NonNull View divider, @NonNull TextView time) {
    this.rootView = rootView;
    this.content = content;
    this.nameText = nameText;
    this.divider = divider;
    this.time = time;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLockerSliderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLockerSliderBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; the root returned is this layout's own ConstraintLayout.
    View root = inflater.inflate(2131427419, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLockerSliderBinding bind(@NonNull View rootView) {
    int id;
    missingId:
    {
      // This lookup uses an ID from the Material library's R class, while time below uses
      // androidx.media.R; each is stored in id first, so a failure still names the right resource.
      id = R.id.content;
      ConstraintLayout content = rootView.findViewById(R.id.content);
      if (content == null) {
        break missingId;
      }

      id = 2131230927;
      TextView nameText = rootView.findViewById(2131230927);
      if (nameText == null) {
        break missingId;
      }

      id = 2131231171;
      View divider = rootView.findViewById(2131231171);
      if (divider == null) {
        break missingId;
      }

      id = androidx.media.R.id.time;
      TextView time = rootView.findViewById(androidx.media.R.id.time);
      if (time == null) {
        break missingId;
      }

      // rootView and content are distinct: rootView is the outer layout cast here, and content is
      // the nested one found by ID.
      return new LayoutLockerSliderBinding((ConstraintLayout) rootView, content, nameText, divider, time);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
