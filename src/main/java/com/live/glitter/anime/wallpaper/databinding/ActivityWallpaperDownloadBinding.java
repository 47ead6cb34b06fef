/*
 * Maps the activity_wallpaper_download layout onto typed fields for a screen built around a
 * WallpaperPreviewView. Inflation follows the same path as the other bindings: inflate the layout,
 * optionally add it to the parent, then call bind. bind checks the card view, the preview view and
 * the two included sub-layouts in that order, and wraps each include in its own binding. A missing
 * id stops the checks and raises an exception naming it. Otherwise the constructed object exposes
 * the preview view and the nested bindings.
 */
package com.live.glitter.anime.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.live.glitter.anime.wallpaper.R;
import com.live.glitter.anime.wallpaper.views.WallpaperPreviewView;

public final class ActivityWallpaperDownloadBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final WallpaperPreviewView previewView;

  @NonNull
  public final LayoutDetailBottomBinding detailBottom;

  @NonNull
  public final LayoutTopBarBinding topBar;

  public ActivityWallpaperDownloadBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull CardView cardView, @NonNull WallpaperPreviewView previewView,
      @NonNull LayoutDetailBottomBinding detailBottom, @NonNull LayoutTopBarBinding topBar) {
    this.rootLayout = rootLayout;
    this.previewView = previewView;
    this.detailBottom = detailBottom;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityWallpaperDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWallpaperDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and attaching separately lets the parent supply layout params while adding the
    // root only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_wallpaper_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWallpaperDownloadBinding bind(@NonNull View rootView) {
    // Breaks out of the block with id set to the first required view that is missing.
    int id;
    // If card_view and top_bar are both absent, id still holds card_view when the first break
    // fires, so the message names the card view.
    missingId: {
      id = R.id.card_view;
      CardView cardView = rootView.findViewById(id);
      if (cardView == null) {
        break missingId;
      }

      // This screen finds its preview under preview_view; the glitter screens use different ids
      // for the same view type.
      id = R.id.preview_view;
      WallpaperPreviewView previewView = rootView.findViewById(id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.detail_bottom;
      View detailBottom = rootView.findViewById(id);
      if (detailBottom == null) {
        break missingId;
      }
      // The bottom include is bound before the top bar is checked, so a missing top bar still
      // throws after this nested binding exists.
      LayoutDetailBottomBinding binding_detailBottom = LayoutDetailBottomBinding.bind(detailBottom);

      id = R.id.top_bar;
      View topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }
      LayoutTopBarBinding binding_topBar = LayoutTopBarBinding.bind(topBar);

      // The root must be a ConstraintLayout, or this cast throws ClassCastException instead of the
      // missing-view exception.
      return new ActivityWallpaperDownloadBinding((ConstraintLayout) rootView, cardView,
          previewView, binding_detailBottom, binding_topBar);
    }
    // Only reached through a break, so id always holds the resource id of the view that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
