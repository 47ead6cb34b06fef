/*
 * Wraps the root of the dialog_exchange layout as a ViewBinding. inflate builds the view tree and
 * passes it to bind. bind looks up three child views by ID, throws if any is absent, and passes
 * them with the root to the constructor. The constructor stores only the root, which getRoot
 * returns.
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

import com.live.glitter.anime.wallpaper.R;

public final class DialogExchangeBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    public DialogExchangeBinding(@NonNull RelativeLayout relativeLayout, @NonNull ImageView imageView, @NonNull TextView textView, @NonNull ImageView imageView2) {
        this.rootView = relativeLayout;
    }

    @NonNull
    public static DialogExchangeBinding bind(@NonNull View view) {
        // i holds the ID being looked up so a missing view can be reported by name
        int i = 2131230817;
        // Lookups run in order and the first null stops the chain, so the exception names only the
        // first missing view and later ones are not checked.
        ImageView imageView = (ImageView) view.findViewById(2131230817);
        if (imageView != null) {
            i = 2131231162;
            TextView textView = (TextView) view.findViewById(2131231162);
            if (textView != null) {
                i = 2131231262;
                ImageView imageView2 = (ImageView) view.findViewById(2131231262);
                if (imageView2 != null) {
                    // The cast throws ClassCastException if the view passed in is not a
                    // RelativeLayout, even when all three children were found.
                    return new DialogExchangeBinding((RelativeLayout) view, imageView, textView, imageView2);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static DialogExchangeBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static DialogExchangeBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Passing viewGroup as root with attach false lets the inflater build layout params from
        // the parent without adding the view; adding happens below only on request.
        View inflate = layoutInflater.inflate(R.layout.dialog_exchange, viewGroup, false);
        // When attachToParent is true, viewGroup must be non-null, or addView throws.
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
