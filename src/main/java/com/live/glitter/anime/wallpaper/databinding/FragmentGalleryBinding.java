/*
 * Wraps the root of the fragment_gallery layout. bind requires an ImageView and a GridView under
 * the given view and throws with the first missing ID's name. It then casts the view to
 * RelativeLayout, and the binding keeps only that root, which getRoot returns. The inflate
 * overloads create the tree and always finish in bind.
 */
package com.live.glitter.anime.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.live.glitter.anime.wallpaper.R;

public final class FragmentGalleryBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    public FragmentGalleryBinding(@NonNull RelativeLayout relativeLayout, @NonNull ImageView imageView, @NonNull GridView gridView) {
        this.rootView = relativeLayout;
    }

    @NonNull
    public static FragmentGalleryBinding bind(@NonNull View view) {
        // i holds the ID being looked up so a missing view can be reported by name
        int i = 2131230891;
        // If the ImageView is missing the GridView is never looked up, so the exception reports
        // only the ImageView ID.
        ImageView imageView = (ImageView) view.findViewById(2131230891);
        if (imageView != null) {
            i = 2131231070;
            GridView gridView = (GridView) view.findViewById(2131231070);
            if (gridView != null) {
                return new FragmentGalleryBinding((RelativeLayout) view, imageView, gridView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static FragmentGalleryBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static FragmentGalleryBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflating against viewGroup without attaching lets the parent's layout params apply; the
        // view is added below only on request.
        View inflate = layoutInflater.inflate(R.layout.fragment_gallery, viewGroup, false);
        // viewGroup must be non-null when attachToParent is true.
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
