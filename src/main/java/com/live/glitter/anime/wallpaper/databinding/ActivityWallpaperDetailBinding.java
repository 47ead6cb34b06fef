/*
 * Maps the activity_wallpaper_detail layout onto typed fields so callers reach its views without
 * their own lookups. The inflate overloads build the view tree from that layout, add it to a
 * parent if asked, and then pass the root to bind. bind finds each required child by id in a fixed
 * order and wraps the two included sub-layouts in their own binding classes. If any id is absent,
 * bind throws with that id's resource name. Otherwise the object holds the root, the image, the
 * pager and the two nested bindings, and getRoot returns the root.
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
import androidx.viewpager2.widget.ViewPager2;

import com.live.glitter.anime.wallpaper.R;

public final class ActivityWallpaperDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView wallpaperImage;

  @NonNull
  public final LayoutDetailBottomBinding detailBottom;

  @NonNull
  public final LayoutTopBarBinding topBar;

  @NonNull
  public final ViewPager2 pager;

  public ActivityWallpaperDetailBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ImageView wallpaperImage, @NonNull LayoutDetailBottomBinding detailBottom,
      @NonNull LayoutTopBarBinding topBar, @NonNull ViewPager2 pager) {
    this.rootLayout = rootLayout;
    this.wallpaperImage = wallpaperImage;
    this.detailBottom = detailBottom;
    this.topBar = topBar;
    this.pager = pager;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityWallpaperDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's own layout_* attributes get no container to produce
    // LayoutParams from, so they take effect only once a parent assigns params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWallpaperDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView separately lets the parent supply layout params
    // during inflation while adding the root to it at most once.
    View root = inflater.inflate(R.layout.activity_wallpaper_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWallpaperDetailBinding bind(@NonNull View rootView) {
    // Breaks out of the block with id set to the first required view that is missing.
    int id;
    // The lookups run top to bottom, so when several views are absent the exception names the
    // earliest one, here starting with image.
    missingId: {
      id = R.id.image;
      ImageView wallpaperImage = rootView.findViewById(id);
      if (wallpaperImage == null) {
        break missingId;
      }

      id = R.id.detail_bottom;
      View detailBottom = rootView.findViewById(id);
      if (detailBottom == null) {
        break missingId;
      }
      // The included bottom layout gets its own binding before the top bar is checked, so its
      // children are reached through detailBottom rather than through fields of this class.
      LayoutDetailBottomBinding binding_detailBottom = LayoutDetailBottomBinding.bind(detailBottom);

      id = R.id.top_bar;
      View topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }
      LayoutTopBarBinding binding_topBar = LayoutTopBarBinding.bind(topBar);

      id = R.id.pager;
      ViewPager2 pager = rootView.findViewById(id);
      if (pager == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout; any other root type
      // throws ClassCastException here.
      return new ActivityWallpaperDetailBinding((ConstraintLayout) rootView, wallpaperImage,
          binding_detailBottom, binding_topBar, pager);
    }
    // getResourceName turns the numeric id left by the break into a readable package:type/name
    // string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
