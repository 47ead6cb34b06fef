/*
 * Binds a medium ad template by inflating its layout directly into a caller-supplied parent and
 * treating that parent as the root. After inflation, bind resolves fourteen views under the root
 * in a fixed order, among them a NativeAdView, a MediaView and an AppCompatButton. It throws a
 * NullPointerException naming the first ID that is missing. Only the root is stored, so inner
 * views must be looked up again from getRoot.
 */
package com.live.glitter.anime.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.R;

public final class GntMediumTemplateViewBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  public GntMediumTemplateViewBinding(@NonNull View rootView, @NonNull TextView gnaAdHeadline,
      @NonNull ConstraintLayout gnaLayout, @NonNull TextView gnaTvBody,
      @NonNull ConstraintLayout content, @NonNull AppCompatButton cta,
      @NonNull LinearLayout footer, @NonNull ImageView icon, @NonNull MediaView media,
      @NonNull ConstraintLayout middle, @NonNull NativeAdView nativeAdView,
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
  public static GntMediumTemplateViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Explicit null check despite the NonNull annotation. It fails with the message parent before
    // any inflation takes place.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaching happens inside this call because parent is non-null, so the layout's views become
    // descendants of parent and the inflated result is not used further.
    inflater.inflate(2131427407, parent);
    // Binds parent, not a new view: getRoot returns parent, and the lookups search everything
    // under it, including children it had before.
    return bind(parent);
  }

  @NonNull
  public static GntMediumTemplateViewBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id first, so a break on the first null leaves the missing view's ID for the
    // message built after the block.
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

      id = 2131230845;
      TextView gnaTvBody = rootView.findViewById(id);
      if (gnaTvBody == null) {
        break missingId;
      }

      id = R.id.content;
      ConstraintLayout content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = 2131230921;
      // Typed as AppCompatButton, not Button as in the list template. The view with this ID must
      // be an AppCompatButton or subclass, or findViewById's cast throws ClassCastException.
      AppCompatButton cta = rootView.findViewById(id);
      if (cta == null) {
        break missingId;
      }

      id = 2131231078;
      LinearLayout footer = rootView.findViewById(id);
      if (footer == null) {
        break missingId;
      }

      // Resolved through androidx.media's R class, as content and middle are through the Material
      // library's R; the layout must use those exact IDs.
      id = androidx.media.R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = 2131231197;
      MediaView media = rootView.findViewById(id);
      if (media == null) {
        break missingId;
      }

      id = R.id.middle;
      ConstraintLayout middle = rootView.findViewById(id);
      if (middle == null) {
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

      // Reached only when all fourteen views were found; rootView is passed uncast, so any View
      // type works as the root.
      return new GntMediumTemplateViewBinding(rootView, gnaAdHeadline, gnaLayout, gnaTvBody,
          content, cta, footer, icon, media, middle, nativeAdView, primary, ratingBar, secondary,
          tertiary);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
