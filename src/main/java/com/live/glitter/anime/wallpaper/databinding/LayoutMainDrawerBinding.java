/*
 * Wraps an inflated drawer layout whose root is a ScrollView and keeps typed references to six
 * item TextViews. A caller gets an instance from inflate, which inflates the layout resource and
 * hands its root to bind, or by calling bind directly on a view tree it already has. bind looks up
 * each child by id in a fixed order and builds the holder only when every lookup succeeds.
 * Otherwise it throws, naming the first id that was not found. getRoot returns the ScrollView, so
 * the holder can be used wherever a ViewBinding is expected.
 */
package com.live.glitter.anime.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class LayoutMainDrawerBinding implements ViewBinding {
    @NonNull
    public final TextView firstItemText;
    @NonNull
    public final TextView fifthItemText;
    @NonNull
    public final TextView fourthItemText;
    @NonNull
    public final ScrollView rootScrollView;
    @NonNull
    public final TextView secondItemText;
    @NonNull
    public final TextView sixthItemText;
    @NonNull
    public final TextView thirdItemText;

    /**
     * Parameters follow bind's lookup order, not the order of the fields. rootScrollView must be
     * the view that bind was called on.
     */
    public LayoutMainDrawerBinding(@NonNull ScrollView rootScrollView, @NonNull ImageView imageView, @NonNull TextView firstItemText, @NonNull TextView secondItemText, @NonNull TextView thirdItemText, @NonNull TextView fourthItemText, @NonNull TextView fifthItemText, @NonNull TextView sixthItemText) {
        this.rootScrollView = rootScrollView;
        this.firstItemText = firstItemText;
        this.secondItemText = secondItemText;
        this.thirdItemText = thirdItemText;
        this.fourthItemText = fourthItemText;
        this.fifthItemText = fifthItemText;
        this.sixthItemText = sixthItemText;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return this.rootScrollView;
    }

    @NonNull
    public static LayoutMainDrawerBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // With no parent, the inflated root gets no layout params from a container and is never
        // attached.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static LayoutMainDrawerBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Passing false makes LayoutInflater return the inflated layout itself rather than the
        // parent, so bind always receives the layout root. The parent, if any, only supplies
        // layout params here.
        View inflate = layoutInflater.inflate(2131427421, viewGroup, false);
        // A true flag needs a non-null viewGroup, because addView is called on it directly.
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static LayoutMainDrawerBinding bind(@NonNull View view) {
        // i holds the id being looked up, so a failed lookup reports exactly that id. For example,
        // if the image and first text view are found but the second text view is absent, i was
        // last set to the second id and that resource name ends up in the message.
        int i = 2131230996;
        ImageView imageView = (ImageView) view.findViewById(i);
        if (imageView != null) {
            i = 2131231198;
            TextView textView = (TextView) view.findViewById(i);
            if (textView != null) {
                i = 2131231199;
                TextView textView2 = (TextView) view.findViewById(i);
                if (textView2 != null) {
                    i = 2131231200;
                    TextView textView3 = (TextView) view.findViewById(i);
                    if (textView3 != null) {
                        i = 2131231201;
                        TextView textView4 = (TextView) view.findViewById(i);
                        if (textView4 != null) {
                            i = 2131231202;
                            TextView textView5 = (TextView) view.findViewById(i);
                            if (textView5 != null) {
                                i = 2131231203;
                                TextView textView6 = (TextView) view.findViewById(i);
                                if (textView6 != null) {
                                    // The cast assumes the layout root is a ScrollView. Any other
                                    // root type raises ClassCastException instead of the
                                    // NullPointerException below.
                                    return new LayoutMainDrawerBinding((ScrollView) view, imageView, textView, textView2, textView3, textView4, textView5, textView6);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a findViewById returned null. getResourceName turns the numeric id
        // held in i into a readable resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
