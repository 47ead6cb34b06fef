/*
 * Binds one inflated layout whose root is a ConstraintLayout to typed fields for an image, two
 * text views and a WallpaperPreviewView. inflate builds the view tree and always passes its root
 * to bind, and bind can also be given an existing root. bind searches for six required children in
 * a fixed order and throws on the first one it cannot find, so a binding exists only when every
 * lookup succeeded. All fields are final and are set once in the constructor.
 */
package com.live.glitter.anime.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.live.glitter.anime.wallpaper.views.WallpaperPreviewView;

public final class ItemWallpaperDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView primaryText;

  @NonNull
  public final WallpaperPreviewView previewView;

  @NonNull
  public final TextView secondaryText;

  public ItemWallpaperDetailBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView,
                                    @NonNull CardView cardView, @NonNull TextView primaryText,
                                    @NonNull WallpaperPreviewView previewView, @NonNull TextView secondaryText,
                                    @NonNull ConstraintLayout contentLayout) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.primaryText = primaryText;
    this.previewView = previewView;
    this.secondaryText = secondaryText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWallpaperDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWallpaperDetailBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater still takes layout params from parent but returns the
    // layout's own root, which bind needs. When attachToParent is true the view is added by hand
    // below, and parent must then be non-null.
    View root = inflater.inflate(2131427412, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWallpaperDetailBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching, so a break leaves id at the first missing
    // view; if the image is found but the card is not, id holds the card's ID.
    missingId:
    {
      id = 2131230840;
      ImageView imageView = rootView.findViewById(2131230840);
      if (imageView == null) {
        break missingId;
      }

      id = 2131230876;
      CardView cardView = rootView.findViewById(2131230876);
      if (cardView == null) {
        break missingId;
      }

      id = 2131231118;
      TextView primaryText = rootView.findViewById(2131231118);
      if (primaryText == null) {
        break missingId;
      }

      id = 2131231120;
      WallpaperPreviewView previewView =
          rootView.findViewById(2131231120);
      if (previewView == null) {
        break missingId;
      }

      id = 2131231123;
      TextView secondaryText = rootView.findViewById(2131231123);
      if (secondaryText == null) {
        break missingId;
      }

      id = 2131231156;
      ConstraintLayout contentLayout = rootView.findViewById(2131231156);
      if (contentLayout == null) {
        break missingId;
      }

      return new ItemWallpaperDetailBinding((ConstraintLayout) rootView, imageView, cardView, primaryText,
          previewView, secondaryText, contentLayout);
    }
    // Resolves that ID to its resource name so the thrown message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
