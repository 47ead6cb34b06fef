/*
 * Binds an ad template whose views are inflated straight into a caller-supplied parent, so the
 * root of this binding is that parent, not a fresh view. inflate adds the layout's views under the
 * parent, then bind checks in a fixed order that fourteen views exist beneath it, including a
 * NativeAdView and a MediaView, and throws on the first missing ID. The binding stores only the
 * root, so callers that need an inner view must find it again from getRoot.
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

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.R;

public final class GntListTemplateViewBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  public GntListTemplateViewBinding(@NonNull View rootView, @NonNull TextView gnaAdHeadline,
      @NonNull ConstraintLayout gnaLayout, @NonNull TextView gnaTvBody,
      @NonNull ConstraintLayout content, @NonNull Button cta, @NonNull LinearLayout footer,
      @NonNull ImageView icon, @NonNull MediaView media, @NonNull ConstraintLayout middle,
      @NonNull NativeAdView nativeAdView, @NonNull TextView primary, @NonNull RatingBar ratingBar,
      @NonNull LinearLayout secondary, @NonNull TextView tertiary) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static GntListTemplateViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // This explicit check rejects null even though the parameter is marked NonNull. It throws a
    // NullPointerException with the message parent before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout to parent when parent is non-null. The layout's
    // views end up under parent and the returned view is not kept, which is why bind is given
    // parent below.
    inflater.inflate(2131427406, parent);
    // Because parent is bound, the lookups also see any children parent already had, and getRoot
    // returns parent itself.
    return bind(parent);
  }

  @NonNull
  public static GntListTemplateViewBinding bind(@NonNull View rootView) {
    int id;
    // id holds the ID of the current lookup, so breaking out on a null leaves it naming the first
    // view not found for the exception below.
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

      // This ID comes from the Material library's R class, as does middle below, while icon comes
      // from androidx.media's R. The view in the layout must carry that same ID for the lookup to
      // succeed.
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

      // Built only when all fourteen lookups succeed. No cast is applied to rootView, so the root
      // may be any View.
      return new GntListTemplateViewBinding(rootView, gnaAdHeadline, gnaLayout, gnaTvBody, content,
          cta, footer, icon, media, middle, nativeAdView, primary, ratingBar, secondary, tertiary);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
