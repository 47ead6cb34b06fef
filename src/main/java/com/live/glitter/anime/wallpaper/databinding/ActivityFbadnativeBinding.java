/*
 * Binds a RelativeLayout-rooted layout that holds a content frame and an ad frame, and requires an
 * icon view as well. Each inflate overload inflates the layout resource without attaching it, adds
 * it to the parent only when asked, and then calls bind. bind checks the three children in a fixed
 * order and stops at the first one it cannot find, reporting it by resource name.
 */
package com.live.glitter.anime.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class ActivityFbadnativeBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final FrameLayout adFrame;

  @NonNull
  public final FrameLayout contentFrame;

  public ActivityFbadnativeBinding(@NonNull RelativeLayout rootView, @NonNull ImageView appIcon,
      @NonNull FrameLayout contentFrame, @NonNull FrameLayout adFrame) {
    this.rootView = rootView;
    this.adFrame = adFrame;
    this.contentFrame = contentFrame;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFbadnativeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFbadnativeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false gives the root the parent's layout parameters.
    // Adding it to the parent is left to the explicit addView step below.
    View root = inflater.inflate(2131427361, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFbadnativeBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block acts as a single failure exit: any break skips construction and lands on
    // the throw, with id still set to the failed lookup.
    missingId: {
      id = 2131230800;
      ImageView appIcon = (ImageView) rootView.findViewById(id);
      if (appIcon == null) {
        break missingId;
      }

      id = 2131231028;
      // The cast assumes the view with this ID is a FrameLayout; a different widget type throws
      // ClassCastException rather than the missing-view error.
      FrameLayout contentFrame = (FrameLayout) rootView.findViewById(id);
      if (contentFrame == null) {
        break missingId;
      }

      id = 2131231157;
      FrameLayout adFrame = (FrameLayout) rootView.findViewById(id);
      if (adFrame == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all children are found, so a wrong root type
      // fails last.
      return new ActivityFbadnativeBinding((RelativeLayout) rootView, appIcon, contentFrame,
          adFrame);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
