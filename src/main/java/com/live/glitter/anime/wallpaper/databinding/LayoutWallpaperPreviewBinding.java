/*
 * Binds a wallpaper preview layout: a ConstraintLayout root holding a background ImageView, a
 * WallPaperTextureView and an overlay ImageView. bind resolves the children in the order
 * background, texture, overlay, and builds the holder only if all three exist. inflate is a thin
 * wrapper that inflates the layout resource first. Callers reach the child views through the
 * public final fields and the root through getRoot.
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

import com.live.glitter.anime.wallpaper.views.WallPaperTextureView;

public final class LayoutWallpaperPreviewBinding implements ViewBinding {
    @NonNull
    public final ImageView overlayImage;
    @NonNull
    public final ImageView previewBackground;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final WallPaperTextureView wallpaperTexture;

    /**
     * Arguments arrive in bind's lookup order: background, then texture, then overlay.
     */
    public LayoutWallpaperPreviewBinding(@NonNull ConstraintLayout rootLayout, @NonNull ImageView previewBackground, @NonNull WallPaperTextureView wallpaperTexture, @NonNull ImageView overlayImage) {
        this.rootLayout = rootLayout;
        this.previewBackground = previewBackground;
        this.wallpaperTexture = wallpaperTexture;
        this.overlayImage = overlayImage;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public static LayoutWallpaperPreviewBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static LayoutWallpaperPreviewBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // false keeps the returned view the inflated root, which bind needs for its lookups and
        // casts.
        View inflate = layoutInflater.inflate(2131427423, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static LayoutWallpaperPreviewBinding bind(@NonNull View view) {
        // i records the id of each lookup in turn. If the texture view is missing, i holds the
        // texture id when the exception message is built.
        int i = 2131230842;
        ImageView imageView = (ImageView) view.findViewById(i);
        if (imageView != null) {
            i = 2131231063;
            // The view at this id must be a WallPaperTextureView or a subclass. A plain view with
            // the same id fails with ClassCastException, not the missing-view exception.
            WallPaperTextureView wallPaperTextureView = (WallPaperTextureView) view.findViewById(i);
            if (wallPaperTextureView != null) {
                i = 2131231154;
                ImageView imageView2 = (ImageView) view.findViewById(i);
                if (imageView2 != null) {
                    return new LayoutWallpaperPreviewBinding((ConstraintLayout) view, imageView, wallPaperTextureView, imageView2);
                }
            }
        }
        // Reached only when one of the three lookups returned null. The message carries that
        // view's resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
