/*
 * Binds the dialog_download_reward layout, a ConstraintLayout root with a frame image, an icon
 * image and a dialog container. The inflate overloads build the tree, can add it to a parent, and
 * then call bind. bind checks the three children in order and throws with the first missing id's
 * resource name. The resulting object exposes the root through getRoot.
 */
package com.live.glitter.anime.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.live.glitter.anime.wallpaper.R;

public final class DialogDownloadRewardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public DialogDownloadRewardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView frameAnim, @NonNull ImageView iconImage,
      @NonNull ConstraintLayout dialogContainer) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDownloadRewardBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the caller must attach getRoot() to its dialog or container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDownloadRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to the addView below so that attachToParent alone decides whether the
    // root joins parent.
    View root = inflater.inflate(R.layout.dialog_download_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDownloadRewardBinding bind(@NonNull View rootView) {
    // Breaks out of the block with id set to the first required view that is missing.
    int id;
    // If frame_anim and dialog_container are both missing, the break fires at frame_anim, so that
    // id is reported.
    missingId: {
      id = R.id.frame_anim;
      ImageView frameAnim = rootView.findViewById(id);
      if (frameAnim == null) {
        break missingId;
      }

      // The icon is found under reward_icon_image, not icon_image as in the exit dialog.
      id = R.id.reward_icon_image;
      ImageView iconImage = rootView.findViewById(id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.dialog_container;
      ConstraintLayout dialogContainer = rootView.findViewById(id);
      if (dialogContainer == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new DialogDownloadRewardBinding((ConstraintLayout) rootView, frameAnim, iconImage,
          dialogContainer);
    }
    // Turns the missing id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
