/*
 * Binds a tab item variant whose RelativeLayout root contains an icon ImageView and a label
 * TextView. bind finds the icon first, then the label, and throws naming the first one absent. The
 * icon uses the same id that TabMainItemBinding looks up. inflate inflates the layout resource and
 * defers to bind.
 */
package com.live.glitter.anime.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class TabMainItemFBinding implements ViewBinding {
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final TextView labelText;
    @NonNull
    public final RelativeLayout rootLayout;

    public TabMainItemFBinding(@NonNull RelativeLayout rootLayout, @NonNull ImageView iconImage, @NonNull TextView labelText) {
        this.rootLayout = rootLayout;
        this.iconImage = iconImage;
        this.labelText = labelText;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public static TabMainItemFBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static TabMainItemFBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // false returns the inflated root itself. Attaching is left to the explicit addView when
        // the flag is set.
        View inflate = layoutInflater.inflate(2131427490, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static TabMainItemFBinding bind(@NonNull View view) {
        // i tracks the id being searched. If the icon is found but the label is missing, i equals
        // the label's id when the exception is built.
        int i = 2131231400;
        ImageView imageView = (ImageView) view.findViewById(i);
        if (imageView != null) {
            i = 2131231401;
            TextView textView = (TextView) view.findViewById(i);
            if (textView != null) {
                // The root must be a RelativeLayout here, unlike TabMainItemBinding, which expects
                // a ConstraintLayout.
                return new TabMainItemFBinding((RelativeLayout) view, imageView, textView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
