/*
 * Binds a tab item layout whose ConstraintLayout root holds one icon ImageView. inflate inflates
 * the layout resource and passes it to bind. bind looks up the icon by id and throws, naming that
 * id, if the icon is absent.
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

public final class TabMainItemBinding implements ViewBinding {
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final ConstraintLayout rootLayout;

    public TabMainItemBinding(@NonNull ConstraintLayout rootLayout, @NonNull ImageView iconImage) {
        this.rootLayout = rootLayout;
        this.iconImage = iconImage;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public static TabMainItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static TabMainItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // false returns the inflated root rather than the parent, so bind gets the
        // ConstraintLayout.
        View inflate = layoutInflater.inflate(2131427489, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static TabMainItemBinding bind(@NonNull View view) {
        // With a single required child, no tracking variable is needed. The same id appears in the
        // exception, so both must change together. This numeric id is also the icon id looked up
        // by TabMainItemFBinding.
        ImageView imageView = (ImageView) view.findViewById(2131231400);
        if (imageView != null) {
            // The root must be a ConstraintLayout, or the cast throws ClassCastException.
            return new TabMainItemBinding((ConstraintLayout) view, imageView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(2131231400)));
    }
}
