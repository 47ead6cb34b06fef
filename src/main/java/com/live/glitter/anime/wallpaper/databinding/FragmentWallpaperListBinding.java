/*
 * Binds a ConstraintLayout-rooted layout containing a Group, an overlay View and a RecyclerView,
 * along with an image and two text views that bind also requires. It follows the same path as the
 * other layout bindings here: inflate builds the tree unattached, optionally adds it to the
 * parent, and bind resolves six views by ID in a fixed order. A binding is built only when all six
 * are found and the root is a ConstraintLayout; otherwise bind throws, naming the first missing
 * ID.
 */
package com.live.glitter.anime.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class FragmentWallpaperListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Group group;

  @NonNull
  public final View overlayView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Public fields exist only for group, overlayView and recyclerView, yet bind still looks up and
   * passes the image and both text views. Removing any of them from the layout therefore makes
   * bind throw.
   */
  public FragmentWallpaperListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView emptyImage, @NonNull Group group, @NonNull TextView emptyText,
      @NonNull TextView emptyDescText, @NonNull View overlayView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.group = group;
    this.overlayView = overlayView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWallpaperListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWallpaperListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the root itself, so the binding's root is the inflated view.
    // attachToParent true with a null parent throws from addView.
    View root = inflater.inflate(2131427405, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return FragmentWallpaperListBinding.bind(root);
  }

  @NonNull
  public static FragmentWallpaperListBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress so the exception after the block names the first view not
    // found. The order is image, group, the two texts, overlay, then the list.
    missingId: {
      id = 2131231005;
      ImageView emptyImage = rootView.findViewById(id);
      if (emptyImage == null) {
        break missingId;
      }

      id = 2131231006;
      Group group = rootView.findViewById(id);
      if (group == null) {
        break missingId;
      }

      id = 2131231007;
      TextView emptyText = rootView.findViewById(id);
      if (emptyText == null) {
        break missingId;
      }

      id = 2131231008;
      TextView emptyDescText = rootView.findViewById(id);
      if (emptyDescText == null) {
        break missingId;
      }

      id = 2131231018;
      View overlayView = rootView.findViewById(id);
      if (overlayView == null) {
        break missingId;
      }

      id = 2131231310;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // Reached only when every lookup found a view; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new FragmentWallpaperListBinding((ConstraintLayout) rootView, emptyImage, group,
          emptyText, emptyDescText, overlayView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
