/*
 * Wraps the admob_list_native_ad_view layout, whose root is a TemplateView, without any child
 * lookups. Inflation goes through inflate and then bind, and bind only checks and casts the root.
 */
package com.live.glitter.anime.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.live.glitter.anime.wallpaper.R;
import com.live.glitter.anime.wallpaper.libads.admob.TemplateView;

public final class AdmobListNativeAdViewBinding implements ViewBinding {
  @NonNull
  public final TemplateView rootView;

  public AdmobListNativeAdViewBinding(@NonNull TemplateView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AdmobListNativeAdViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdmobListNativeAdViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.admob_list_native_ad_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdmobListNativeAdViewBinding bind(@NonNull View rootView) {
    // Without this check a null root would pass the cast, because casting null succeeds, and the
    // binding would hold null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The inflated root must be a TemplateView, or this cast throws ClassCastException.
    return new AdmobListNativeAdViewBinding((TemplateView) rootView);
  }
}
