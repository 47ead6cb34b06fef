/*
 * Binds a layout made of a single TextView with no children, so both fields refer to the same
 * view. bind does no id lookups; it only checks that the view is non-null and casts it.
 */
package com.live.glitter.anime.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

public final class TabCategoryItemBinding implements ViewBinding {
    @NonNull
    public final TextView categoryText;
    @NonNull
    public final TextView rootText;

    /**
     * Through bind, rootText and categoryText are always the same instance, because the one
     * TextView is passed twice.
     */
    public TabCategoryItemBinding(@NonNull TextView rootText, @NonNull TextView categoryText) {
        this.rootText = rootText;
        this.categoryText = categoryText;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return this.rootText;
    }

    @NonNull
    public static TabCategoryItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static TabCategoryItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflating with false returns the TextView itself, which is what bind casts.
        View root = layoutInflater.inflate(2131427488, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TabCategoryItemBinding bind(@NonNull View view) {
        // A null view fails here with a NullPointerException carrying the message "rootView",
        // before the cast is reached.
        Objects.requireNonNull(view, "rootView");
        // The layout root must be a TextView, or this cast throws ClassCastException.
        TextView textView = (TextView) view;
        return new TabCategoryItemBinding(textView, textView);
    }
}
