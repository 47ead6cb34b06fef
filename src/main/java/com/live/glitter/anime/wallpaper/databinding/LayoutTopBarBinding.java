/*
 * Holds typed references for a top bar layout: a ConstraintLayout root with a left icon, a right
 * icon and a title TextView. inflate creates the layout from its resource and delegates to bind.
 * bind looks up the three children in order and throws, naming the first id it cannot find.
 */
package com.live.glitter.anime.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media.R;
import androidx.viewbinding.ViewBinding;

public final class LayoutTopBarBinding implements ViewBinding {
    @NonNull
    public final ImageView leftIcon;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ImageView rightIcon;
    @NonNull
    public final TextView titleText;

    public LayoutTopBarBinding(@NonNull ConstraintLayout rootLayout, @NonNull ImageView leftIcon, @NonNull ImageView rightIcon, @NonNull TextView titleText) {
        this.rootLayout = rootLayout;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.titleText = titleText;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public static LayoutTopBarBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static LayoutTopBarBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflating with false returns the inflated root itself. Attaching, when requested, is
        // done by the explicit addView below.
        View inflate = layoutInflater.inflate(2131427422, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static LayoutTopBarBinding bind(@NonNull View view) {
        // i tracks the id currently being searched, so the exception names the first child that is
        // missing.
        int i = 2131231144;
        ImageView imageView = (ImageView) view.findViewById(i);
        if (imageView != null) {
            // The right icon and title ids come from the androidx.media library's R class, not
            // from fixed numbers. The layout must use those same ids for these lookups to succeed.
            i = R.id.right_icon;
            ImageView imageView2 = (ImageView) view.findViewById(i);
            if (imageView2 != null) {
                i = R.id.title;
                TextView textView = (TextView) view.findViewById(i);
                if (textView != null) {
                    // The root is cast to ConstraintLayout. Any other root type fails with
                    // ClassCastException.
                    return new LayoutTopBarBinding((ConstraintLayout) view, imageView, imageView2, textView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
