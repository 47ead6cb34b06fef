/*
 * Binds a RelativeLayout-rooted layout holding a container layout, a FrameLayout, a text view and
 * a PickerImageView. inflate builds the tree unattached, optionally adds it to the parent, then
 * calls bind, which finds the four views by ID in a fixed order. It throws a NullPointerException
 * naming the first missing one. Of the inner views, only the FrameLayout is kept as a field.
 */
package com.live.glitter.anime.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.R;
import com.live.glitter.anime.wallpaper.gallery.view.PickerImageView;

public final class ItemGalleryMediaBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flParent;

  /**
   * bind must supply all four inner views, though only flParent is stored; changing this parameter
   * list means updating the call in bind too.
   */
  public ItemGalleryMediaBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout container, @NonNull FrameLayout flParent, @NonNull TextView textSize,
      @NonNull PickerImageView thumbnail) {
    this.rootView = rootView;
    this.flParent = flParent;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGalleryMediaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGalleryMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the root itself, so the root is always the inflated view;
    // attachToParent true with a null parent throws from addView.
    View root = inflater.inflate(2131427410, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return ItemGalleryMediaBinding.bind(root);
  }

  @NonNull
  public static ItemGalleryMediaBinding bind(@NonNull View rootView) {
    int id;
    // id holds the lookup in progress, so a break on the first null leaves that ID for the error
    // message.
    missingId: {
      // This ID comes from the Material library's R class, not a literal, so the layout's
      // container must carry that exact ID.
      id = R.id.container;
      RelativeLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = 2131231140;
      FrameLayout flParent = rootView.findViewById(id);
      if (flParent == null) {
        break missingId;
      }

      id = 2131231260;
      TextView textSize = rootView.findViewById(id);
      if (textSize == null) {
        break missingId;
      }

      id = 2131231440;
      // The cast to PickerImageView fails with ClassCastException if the view with this ID is a
      // plain ImageView or another class.
      PickerImageView thumbnail = rootView.findViewById(id);
      if (thumbnail == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException after all
      // lookups have passed.
      return new ItemGalleryMediaBinding((RelativeLayout) rootView, container, flParent, textSize,
          thumbnail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
