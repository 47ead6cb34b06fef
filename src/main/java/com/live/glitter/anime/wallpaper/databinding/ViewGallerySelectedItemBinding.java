/*
 * Binds a selected-item cell of a gallery whose root is a FrameLayout. bind requires an
 * MvIgnoreRecycleImageView child and an ImageView child to exist. It then builds the holder with
 * the root passed as both rootLayout and selectedFrame, so both fields point to the same
 * FrameLayout. inflate inflates the layout resource and hands the result to bind.
 */
package com.live.glitter.anime.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.live.glitter.anime.wallpaper.gallery.Utils.MvIgnoreRecycleImageView;

public final class ViewGallerySelectedItemBinding implements ViewBinding {
    @NonNull
    public final FrameLayout selectedFrame;
    @NonNull
    public final FrameLayout rootLayout;

    /**
     * Through bind, frameLayout is the same object as rootLayout.
     */
    public ViewGallerySelectedItemBinding(@NonNull FrameLayout rootLayout, @NonNull MvIgnoreRecycleImageView mvIgnoreRecycleImageView, @NonNull ImageView imageView, @NonNull FrameLayout frameLayout) {
        this.rootLayout = rootLayout;
        this.selectedFrame = frameLayout;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public static ViewGallerySelectedItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ViewGallerySelectedItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // false returns the inflated FrameLayout itself, which bind relies on for its cast.
        View inflate = layoutInflater.inflate(2131427509, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static ViewGallerySelectedItemBinding bind(@NonNull View view) {
        // i tracks the id being searched, so the exception names whichever of the two children is
        // missing first.
        int i = 2131230841;
        MvIgnoreRecycleImageView mvIgnoreRecycleImageView = (MvIgnoreRecycleImageView) view.findViewById(i);
        if (mvIgnoreRecycleImageView != null) {
            i = 2131231119;
            ImageView imageView = (ImageView) view.findViewById(i);
            if (imageView != null) {
                // No lookup is made for the frame: the root itself is cast to FrameLayout and
                // serves as the selected frame.
                FrameLayout frameLayout = (FrameLayout) view;
                return new ViewGallerySelectedItemBinding(frameLayout, mvIgnoreRecycleImageView, imageView, frameLayout);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
