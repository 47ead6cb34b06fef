/*
 * Maps the activity_wallpaper_glitter_detail layout, whose root is a MotionLayout, into a binding
 * for the animated glitter detail screen. The inflate overloads build the tree and can add it to a
 * parent; both end in bind. bind looks up nine children, wraps the two included sub-layouts in
 * their own bindings, and passes them all to the constructor. A missing id aborts with an
 * exception naming it. Callers reach the tree through getRoot, which returns the MotionLayout.
 */
package com.live.glitter.anime.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.viewbinding.ViewBinding;

import com.live.glitter.anime.wallpaper.R;
import com.live.glitter.anime.wallpaper.views.GlitterAdjustView;
import com.live.glitter.anime.wallpaper.views.WallpaperPreviewView;

public final class ActivityWallpaperGlitterDetailBinding implements ViewBinding {
  /**
   * Typed as MotionLayout, so callers can drive the layout's transitions through this reference
   * without a cast.
   */
  @NonNull
  public final MotionLayout rootView;

  public ActivityWallpaperGlitterDetailBinding(@NonNull MotionLayout rootView,
      @NonNull ImageView image, @NonNull ImageView overlayImage, @NonNull ImageView frameImage,
      @NonNull CardView cardView, @NonNull WallpaperPreviewView previewView,
      @NonNull GlitterAdjustView adjustView, @NonNull ImageView badgeImage,
      @NonNull LayoutDetailBottomBinding detailBottom, @NonNull LayoutTopBarBinding topBar) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWallpaperGlitterDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the returned root is detached and has no layout params from
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWallpaperGlitterDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against the parent but not attached to it, so the parent can shape the layout
    // params; attaching happens in the next step only when asked.
    View root = inflater.inflate(R.layout.activity_wallpaper_glitter_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWallpaperGlitterDetailBinding bind(@NonNull View rootView) {
    // Breaks out of the block with id set to the first required view that is missing.
    int id;
    // All nine checks must pass, and their order decides which id is reported: if both
    // overlay_image and badge_image are absent, the break fires at overlay_image first.
    missingId: {
      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.overlay_image;
      ImageView overlayImage = rootView.findViewById(id);
      if (overlayImage == null) {
        break missingId;
      }

      id = R.id.frame_image;
      ImageView frameImage = rootView.findViewById(id);
      if (frameImage == null) {
        break missingId;
      }

      id = R.id.card_view;
      CardView cardView = rootView.findViewById(id);
      if (cardView == null) {
        break missingId;
      }

      // The preview is looked up under glitter_preview_view and the adjust control under
      // glitter_adjust_view, ids that differ from those on the other preview screens.
      id = R.id.glitter_preview_view;
      WallpaperPreviewView previewView = rootView.findViewById(id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.glitter_adjust_view;
      GlitterAdjustView adjustView = rootView.findViewById(id);
      if (adjustView == null) {
        break missingId;
      }

      id = R.id.badge_image;
      ImageView badgeImage = rootView.findViewById(id);
      if (badgeImage == null) {
        break missingId;
      }

      id = R.id.detail_bottom;
      View detailBottom = rootView.findViewById(id);
      if (detailBottom == null) {
        break missingId;
      }
      // The bottom include is wrapped in its own binding before the top bar lookup, so it exists
      // even if that lookup then fails.
      LayoutDetailBottomBinding binding_detailBottom = LayoutDetailBottomBinding.bind(detailBottom);

      id = R.id.top_bar;
      View topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }
      LayoutTopBarBinding binding_topBar = LayoutTopBarBinding.bind(topBar);

      // The layout's root element must be a MotionLayout for this cast to succeed; a plain
      // ConstraintLayout root would throw ClassCastException.
      return new ActivityWallpaperGlitterDetailBinding((MotionLayout) rootView, image, overlayImage,
          frameImage, cardView, previewView, adjustView, badgeImage, binding_detailBottom,
          binding_topBar);
    }
    // Converts the id of the first missing view into its package:type/name form so the exception
    // text identifies it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
