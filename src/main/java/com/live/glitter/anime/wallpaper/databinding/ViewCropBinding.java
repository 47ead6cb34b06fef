/*
 * Binds a crop screen layout with a RelativeLayout root and exposes an MCCropImageView, a
 * FrameLayout and two ImageViews as fields. bind looks up six children in order: the crop view, an
 * image view, a nested RelativeLayout, the frame, then two more image views. It constructs the
 * holder only when all six are present and otherwise throws with the first missing id. inflate
 * inflates the layout resource and delegates to bind.
 */
package com.live.glitter.anime.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.live.glitter.anime.wallpaper.ui.activity.cropview.MCCropImageView;

public final class ViewCropBinding implements ViewBinding {
    @NonNull
    public final FrameLayout cropFrame;
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final MCCropImageView cropView;
    @NonNull
    public final ImageView cropImageView2;
    @NonNull
    public final ImageView cropImageView3;

    /**
     * Arguments arrive in bind's lookup order. rootLayout must be the view that bind received.
     */
    public ViewCropBinding(@NonNull RelativeLayout rootLayout, @NonNull MCCropImageView cropView, @NonNull ImageView cropImageView, @NonNull RelativeLayout cropRelativeLayout, @NonNull FrameLayout cropFrame, @NonNull ImageView cropImageView2, @NonNull ImageView cropImageView3) {
        this.rootLayout = rootLayout;
        this.cropFrame = cropFrame;
        this.cropView = cropView;
        this.cropImageView2 = cropImageView2;
        this.cropImageView3 = cropImageView3;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public static ViewCropBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ViewCropBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflating with false returns the inflated RelativeLayout, which bind then casts.
        View inflate = layoutInflater.inflate(2131427508, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static ViewCropBinding bind(@NonNull View view) {
        // i holds the id of the current lookup. All six views are required, so a layout lacking,
        // say, the nested RelativeLayout reports that id even though the crop view and first image
        // were found.
        int i = 2131231101;
        // The view at this id must be an MCCropImageView or a subclass, or the cast throws
        // ClassCastException.
        MCCropImageView cropView = (MCCropImageView) view.findViewById(i);
        if (cropView != null) {
            i = 2131231102;
            ImageView imageView = (ImageView) view.findViewById(i);
            if (imageView != null) {
                i = 2131231160;
                RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(i);
                if (relativeLayout != null) {
                    i = 2131231161;
                    FrameLayout frameLayout = (FrameLayout) view.findViewById(i);
                    if (frameLayout != null) {
                        i = 2131231267;
                        ImageView imageView2 = (ImageView) view.findViewById(i);
                        if (imageView2 != null) {
                            i = 2131231268;
                            ImageView imageView3 = (ImageView) view.findViewById(i);
                            if (imageView3 != null) {
                                // The root must be a RelativeLayout. The nested RelativeLayout
                                // found above is a separate view from this root.
                                return new ViewCropBinding((RelativeLayout) view, cropView, imageView, relativeLayout, frameLayout, imageView2, imageView3);
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the six lookups returned null. getResourceName turns i into the
        // missing view's resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
