/*
 * Binds the dialog_gift_daily_receive layout. bind finds seven children of a ConstraintLayout root
 * by ID and fails fast, naming the first one that is absent. It hands them to the constructor,
 * which keeps six of them as public final fields alongside the root. inflate turns the layout
 * resource into views and then delegates to bind, so both entry points apply the same checks
 * before callers reach the views through the fields.
 */
package com.live.glitter.anime.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.live.glitter.anime.wallpaper.R;

public final class DialogGiftDailyReceiveBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final TextView textView;
    @NonNull
    public final ImageView topImage;
    @NonNull
    public final ImageView middleImage;
    @NonNull
    public final ImageView overlayImage;
    @NonNull
    public final MaterialCardView materialCard;
    @NonNull
    public final ImageView bottomImage;

    /**
     * Arguments are positional and several share a type, so a reordered call still compiles but
     * binds the wrong views. For example, swapping imageView2 and imageView3 would exchange
     * middleImage and overlayImage.
     */
    public DialogGiftDailyReceiveBinding(@NonNull ConstraintLayout constraintLayout, @NonNull TextView textView, @NonNull ImageView imageView, @NonNull ConstraintLayout constraintLayout2, @NonNull Barrier barrier, @NonNull ImageView imageView2, @NonNull ImageView imageView3, @NonNull MaterialCardView materialCardView, @NonNull ImageView imageView4) {
        this.rootView = constraintLayout;
        this.textView = textView;
        this.topImage = imageView;
        this.middleImage = imageView2;
        this.overlayImage = imageView3;
        this.materialCard = materialCardView;
        this.bottomImage = imageView4;
    }

    @NonNull
    public static DialogGiftDailyReceiveBinding bind(@NonNull View view) {
        // i holds the ID being looked up so a missing view can be reported by name
        int i = 2131230970;
        // Each lookup is nested inside the previous null check. If two views are missing, say the
        // barrier and bottomImage, only the barrier's ID is reported.
        TextView textView = (TextView) view.findViewById(2131230970);
        if (textView != null) {
            i = 2131230972;
            ImageView imageView = (ImageView) view.findViewById(2131230972);
            if (imageView != null) {
                // The root is cast here, after the first two lookups. If it is not a
                // ConstraintLayout, a ClassCastException replaces the missing-view message even
                // when later children are absent.
                ConstraintLayout constraintLayout = (ConstraintLayout) view;
                i = 2131231047;
                Barrier barrier = (Barrier) view.findViewById(2131231047);
                if (barrier != null) {
                    i = 2131231054;
                    ImageView imageView2 = (ImageView) view.findViewById(2131231054);
                    if (imageView2 != null) {
                        i = 2131231055;
                        ImageView imageView3 = (ImageView) view.findViewById(2131231055);
                        if (imageView3 != null) {
                            i = 2131231057;
                            MaterialCardView materialCardView = (MaterialCardView) view.findViewById(2131231057);
                            if (materialCardView != null) {
                                i = 2131231058;
                                ImageView imageView4 = (ImageView) view.findViewById(2131231058);
                                if (imageView4 != null) {
                                    // The same root object fills both ConstraintLayout parameters,
                                    // so the root and the second layout argument are one view.
                                    return new DialogGiftDailyReceiveBinding(constraintLayout, textView, imageView, constraintLayout, barrier, imageView2, imageView3, materialCardView, imageView4);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. i still holds that lookup's ID, so
        // getResourceName turns it into the resource's full name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static DialogGiftDailyReceiveBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static DialogGiftDailyReceiveBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Giving viewGroup as root while passing false lets the parent supply layout params
        // without attaching; the explicit addView below does the attaching.
        View inflate = layoutInflater.inflate(R.layout.dialog_gift_daily_receive, viewGroup, false);
        // attachToParent true requires a non-null viewGroup.
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
