/*
 * Binds the ad_unified layout, whose root is a NativeAdView from the Google Mobile Ads SDK, for
 * showing a native ad. inflate builds the tree, can add it to a parent, and always finishes in
 * bind. bind requires nine ad asset views, including a MediaView and a RatingBar, and looks them
 * up in a fixed order. A missing id throws with that id's resource name. Otherwise the constructor
 * receives the root and the looked-up views, and getRoot returns the NativeAdView.
 */
package com.live.glitter.anime.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.live.glitter.anime.wallpaper.R;

public final class AdUnifiedBinding implements ViewBinding {
  /**
   * Typed as NativeAdView, the SDK's container for a native ad's asset views.
   */
  @NonNull
  public final NativeAdView rootView;

  public AdUnifiedBinding(@NonNull NativeAdView rootView, @NonNull TextView adBody,
      @NonNull ImageView adAppIcon, @NonNull TextView adDescription, @NonNull Button adCallToAction,
      @NonNull TextView adAdvertiser, @NonNull MediaView adMedia, @NonNull TextView adPrice,
      @NonNull RatingBar adStars, @NonNull TextView adStore) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AdUnifiedBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent, so the root stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdUnifiedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so attachToParent alone decides whether the
    // root is added to parent.
    View root = inflater.inflate(R.layout.ad_unified, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdUnifiedBinding bind(@NonNull View rootView) {
    // Breaks out of the block with id set to the first required view that is missing.
    int id;
    // Each of the nine assets must exist; for example, if ad_price and ad_store are both absent,
    // the break fires at ad_price and that name goes into the message.
    missingId: {
      id = R.id.ad_body;
      TextView adBody = rootView.findViewById(id);
      if (adBody == null) {
        break missingId;
      }

      id = R.id.ad_app_icon;
      ImageView adAppIcon = rootView.findViewById(id);
      if (adAppIcon == null) {
        break missingId;
      }

      id = R.id.ad_description;
      TextView adDescription = rootView.findViewById(id);
      if (adDescription == null) {
        break missingId;
      }

      id = R.id.ad_call_to_action;
      Button adCallToAction = rootView.findViewById(id);
      if (adCallToAction == null) {
        break missingId;
      }

      id = R.id.ad_advertiser;
      TextView adAdvertiser = rootView.findViewById(id);
      if (adAdvertiser == null) {
        break missingId;
      }

      id = R.id.ad_media;
      // MediaView is the ads SDK's own view class, so the layout must declare that class under
      // ad_media for the lookup to return it.
      MediaView adMedia = rootView.findViewById(id);
      if (adMedia == null) {
        break missingId;
      }

      id = R.id.ad_price;
      TextView adPrice = rootView.findViewById(id);
      if (adPrice == null) {
        break missingId;
      }

      id = R.id.ad_stars;
      RatingBar adStars = rootView.findViewById(id);
      if (adStars == null) {
        break missingId;
      }

      id = R.id.ad_store;
      TextView adStore = rootView.findViewById(id);
      if (adStore == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a NativeAdView; another root type throws
      // ClassCastException here.
      return new AdUnifiedBinding((NativeAdView) rootView, adBody, adAppIcon, adDescription,
          adCallToAction, adAdvertiser, adMedia, adPrice, adStars, adStore);
    }
    // getResourceName gives the package:type/name form of the missing id for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
