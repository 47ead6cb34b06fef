/*
 * Wraps the root of the dialog_go_gold layout as a ViewBinding. bind checks for four children by
 * ID in a fixed order and throws at the first one missing. When all exist it casts the root to
 * RelativeLayout and builds the binding, whose only field is that root, returned by getRoot. Both
 * inflate overloads end in bind.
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

public final class DialogGoGoldBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    public DialogGoGoldBinding(@NonNull RelativeLayout relativeLayout, @NonNull ImageView imageView, @NonNull ImageView imageView2, @NonNull TextView textView, @NonNull ImageView imageView3) {
        this.rootView = relativeLayout;
    }

    @NonNull
    public static DialogGoGoldBinding bind(@NonNull View view) {
        // i holds the ID being looked up so a missing view can be reported by name
        int i = 2131230817;
        // The first, third and fourth IDs match those DialogExchangeBinding checks; this layout
        // adds one more ImageView between them.
        ImageView imageView = (ImageView) view.findViewById(2131230817);
        if (imageView != null) {
            i = 2131230905;
            ImageView imageView2 = (ImageView) view.findViewById(2131230905);
            if (imageView2 != null) {
                i = 2131231162;
                TextView textView = (TextView) view.findViewById(2131231162);
                if (textView != null) {
                    i = 2131231262;
                    ImageView imageView3 = (ImageView) view.findViewById(2131231262);
                    if (imageView3 != null) {
                        return new DialogGoGoldBinding((RelativeLayout) view, imageView, imageView2, textView, imageView3);
                    }
                }
            }
        }
        // i is set just before each lookup, so here it names the failed one. For example, if only
        // the TextView is absent, i is the third ID.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static DialogGoGoldBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static DialogGoGoldBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // viewGroup serves only as the source of layout params here; the view is added to it below
        // only when attachToParent is true.
        View inflate = layoutInflater.inflate(R.layout.dialog_go_gold, viewGroup, false);
        // viewGroup must be non-null when attachToParent is true.
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
