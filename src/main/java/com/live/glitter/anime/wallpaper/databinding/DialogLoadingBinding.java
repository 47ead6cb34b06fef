/*
 * Wraps the root of the dialog_loading layout. bind casts the given view to LinearLayout, confirms
 * a ProgressBar and a TextView exist under it, and builds the binding holding only that root.
 * inflate creates the view tree and routes it through bind, and getRoot returns the stored root.
 */
package com.live.glitter.anime.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.live.glitter.anime.wallpaper.R;

public final class DialogLoadingBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    public DialogLoadingBinding(@NonNull LinearLayout linearLayout, @NonNull LinearLayout linearLayout2, @NonNull ProgressBar progressBar, @NonNull TextView textView) {
        this.rootView = linearLayout;
    }

    @NonNull
    public static DialogLoadingBinding bind(@NonNull View view) {
        // Cast before any lookup, so a root of the wrong type fails with ClassCastException before
        // the children are checked.
        LinearLayout linearLayout = (LinearLayout) view;
        // i holds the ID being looked up so a missing view can be reported by name
        int i = 2131231295;
        ProgressBar progressBar = (ProgressBar) view.findViewById(2131231295);
        if (progressBar != null) {
            i = 2131231442;
            TextView textView = (TextView) view.findViewById(2131231442);
            if (textView != null) {
                // The root fills both LinearLayout parameters, so the second layout argument is
                // the root itself rather than a separate child.
                return new DialogLoadingBinding(linearLayout, linearLayout, progressBar, textView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static DialogLoadingBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static DialogLoadingBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // With attach false and a non-null viewGroup, the inflater applies the parent's layout
        // params to the new view but leaves adding it to the branch below.
        View inflate = layoutInflater.inflate(R.layout.dialog_loading, viewGroup, false);
        // attachToParent true requires a non-null viewGroup, or addView throws.
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
