/*
 * Binds a small layout rooted in a ConstraintLayout that holds a SeekBar and a title TextView.
 * inflate passes the new root to bind, which requires both children and throws a
 * NullPointerException naming whichever is found missing first.
 */
package com.live.glitter.anime.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media.R;
import androidx.viewbinding.ViewBinding;

public final class LayoutGlitterProgressBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView title;

  public LayoutGlitterProgressBinding(@NonNull ConstraintLayout rootView, @NonNull SeekBar seekBar,
                                      @NonNull TextView title) {
    this.rootView = rootView;
    this.seekBar = seekBar;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGlitterProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGlitterProgressBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout params only; attaching happens below when requested.
    View root = inflater.inflate(2131427417, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGlitterProgressBinding bind(@NonNull View rootView) {
    int id;
    missingId:
    {
      id = 2131231342;
      SeekBar seekBar = rootView.findViewById(2131231342);
      if (seekBar == null) {
        break missingId;
      }

      // The title's ID comes from androidx.media.R instead of a literal, and the same constant is
      // both recorded in id and searched for, so the error message stays accurate for this lookup.
      id = R.id.title;
      TextView title = rootView.findViewById(R.id.title);
      if (title == null) {
        break missingId;
      }

      // Reached only after both lookups succeed; the root must be a ConstraintLayout or the cast
      // throws.
      return new LayoutGlitterProgressBinding((ConstraintLayout) rootView, seekBar, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
