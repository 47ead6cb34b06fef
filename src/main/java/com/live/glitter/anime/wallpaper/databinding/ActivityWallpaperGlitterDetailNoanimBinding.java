/*
 * Binds the activity_wallpaper_glitter_detail_noanim layout, a ConstraintLayout-rooted screen with
 * the same kinds of views as the animated glitter detail screen. Inflation goes through inflate
 * and then bind, and the parent is attached only on request. bind finds ten children in a fixed
 * order and wraps the two included sub-layouts in their own bindings. It stores every result in a
 * public final field, so callers reach each image, the card, the adjust control and the preview
 * directly. A missing id stops the sequence and throws with its resource name.
 */
package com.live.glitter.anime.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.live.glitter.anime.wallpaper.R;
import com.live.glitter.anime.wallpaper.views.GlitterAdjustView;
import com.live.glitter.anime.wallpaper.views.WallpaperPreviewView;

public final class ActivityWallpaperGlitterDetailNoanimBinding implements ViewBinding {
  /**
   * Declared as ConstraintLayout rather than MotionLayout, so it matches the root type that bind
   * casts to.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView overlayImage;

  @NonNull
  public final ImageView frameImage;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final LayoutDetailBottomBinding detailBottom;

  /**
   * Found under the id adjustView, not glitter_adjust_view as on the animated screen, so the two
   * layouts cannot share lookups by id.
   */
  @NonNull
  public final GlitterAdjustView adjustView;

  @NonNull
  public final WallpaperPreviewView previewView;

  @NonNull
  public final LayoutTopBarBinding topBar;

  /**
   * Each argument goes into its field unchanged, so the fields reference the live views in the
   * inflated tree, and changes through them show on screen.
   */
  public ActivityWallpaperGlitterDetailNoanimBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView image, @NonNull ImageView overlayImage, @NonNull ImageView frameImage,
      @NonNull CardView cardView, @NonNull ImageView badgeImage,
      @NonNull LayoutDetailBottomBinding detailBottom, @NonNull GlitterAdjustView adjustView,
      @NonNull WallpaperPreviewView previewView, @NonNull LayoutTopBarBinding topBar) {
    this.rootView = rootView;
    this.image = image;
    this.overlayImage = overlayImage;
    this.frameImage = frameImage;
    this.cardView = cardView;
    this.badgeImage = badgeImage;
    this.detailBottom = detailBottom;
    this.adjustView = adjustView;
    this.previewView = previewView;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWallpaperGlitterDetailNoanimBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Uses a null parent and no attach, so the caller must place getRoot() in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWallpaperGlitterDetailNoanimBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with the parent for layout params but attach false, so the root is added at most
    // once, by the addView below.
    View root = inflater.inflate(R.layout.activity_wallpaper_glitter_detail_noanim, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWallpaperGlitterDetailNoanimBinding bind(@NonNull View rootView) {
    // Breaks out of the block with id set to the first required view that is missing.
    int id;
    // Lookups follow this order, so if badge_image and noanim_preview_view are both absent, id
    // still holds badge_image when the break fires and that name is reported.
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
      // The bottom include is bound here, between badge_image and adjustView, so its nested
      // binding is built before the remaining lookups run.
      LayoutDetailBottomBinding binding_detailBottom = LayoutDetailBottomBinding.bind(detailBottom);

      id = R.id.adjustView;
      GlitterAdjustView adjustView = rootView.findViewById(id);
      if (adjustView == null) {
        break missingId;
      }

      // The preview uses the id noanim_preview_view, which keeps it apart from
      // glitter_preview_view in the animated layout.
      id = R.id.noanim_preview_view;
      WallpaperPreviewView previewView = rootView.findViewById(id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.top_bar;
      View topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }
      LayoutTopBarBinding binding_topBar = LayoutTopBarBinding.bind(topBar);

      // The cast needs a ConstraintLayout root; inflating a layout with another root type makes
      // this line throw ClassCastException.
      return new ActivityWallpaperGlitterDetailNoanimBinding((ConstraintLayout) rootView, image,
          overlayImage, frameImage, cardView, badgeImage, binding_detailBottom, adjustView,
          previewView, binding_topBar);
    }
    // Reached only by a break, so id names the first view in the lookup order that the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
