/*
 * Binds a small ad template by inflating its layout straight into a caller-supplied parent, which
 * then serves as the binding's root. bind then checks, in a fixed order, for eleven views under
 * it, including a NativeAdView and a call-to-action Button. Unlike the list and medium templates,
 * it looks up no MediaView, no middle layout and no gnaTvBody view. It throws a
 * NullPointerException naming the first missing ID, and it stores only the root.
 */
package com.live.glitter.anime.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.R;

public final class GntSmallTemplateViewBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  public GntSmallTemplateViewBinding(@NonNull View rootView, @NonNull TextView gnaAdHeadline,
      @NonNull ConstraintLayout gnaLayout, @NonNull ConstraintLayout content, @NonNull Button cta,
      @NonNull LinearLayout footer, @NonNull ImageView icon, @NonNull NativeAdView nativeAdView,
      @NonNull TextView primary, @NonNull RatingBar ratingBar, @NonNull LinearLayout secondary,
      @NonNull TextView tertiary) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static GntSmallTemplateViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Explicit null check despite the NonNull annotation; it throws with the message parent before
    // inflating.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent the two-argument inflate attaches the layout under parent, so the
    // views to bind live there, not in the returned view.
    inflater.inflate(2131427408, parent);
    // Binding parent makes getRoot return parent, and the lookups also cover whatever else parent
    // already contains.
    return bind(parent);
  }

  @NonNull
  public static GntSmallTemplateViewBinding bind(@NonNull View rootView) {
    int id;
    // id records each lookup before it runs, so the exception after the block names the first view
    // not found.
    missingId: {
      id = 2131230804;
      TextView gnaAdHeadline = rootView.findViewById(id);
      if (gnaAdHeadline == null) {
        break missingId;
      }

      id = 2131230831;
      ConstraintLayout gnaLayout = rootView.findViewById(id);
      if (gnaLayout == null) {
        break missingId;
      }

      // content comes from the Material library's R class and icon from androidx.media's R, so the
      // layout must use those same IDs.
      id = R.id.content;
      ConstraintLayout content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = 2131230921;
      Button cta = rootView.findViewById(id);
      if (cta == null) {
        break missingId;
      }

      id = 2131231078;
      LinearLayout footer = rootView.findViewById(id);
      if (footer == null) {
        break missingId;
      }

      id = androidx.media.R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = 2131231241;
      NativeAdView nativeAdView = rootView.findViewById(id);
      if (nativeAdView == null) {
        break missingId;
      }

      id = 2131231291;
      TextView primary = rootView.findViewById(id);
      if (primary == null) {
        break missingId;
      }

      id = 2131231307;
      RatingBar ratingBar = rootView.findViewById(id);
      if (ratingBar == null) {
        break missingId;
      }

      id = 2131231319;
      LinearLayout secondary = rootView.findViewById(id);
      if (secondary == null) {
        break missingId;
      }

      id = 2131231341;
      TextView tertiary = rootView.findViewById(id);
      if (tertiary == null) {
        break missingId;
      }

      // Built only when all eleven views were found; rootView is not cast, so any View may serve
      // as root.
      return new GntSmallTemplateViewBinding(rootView, gnaAdHeadline, gnaLayout, content, cta,
          footer, icon, nativeAdView, primary, ratingBar, secondary, tertiary);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
