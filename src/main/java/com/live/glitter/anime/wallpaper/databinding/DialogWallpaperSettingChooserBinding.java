/*
 * Binds the dialog_wallpaper_setting_chooser layout: a ConstraintLayout root with a close TextView
 * and three AppCompatTextView buttons, all exposed as public final fields. bind finds the four
 * children by ID in order and stops at the first absent one with an exception naming it. inflate
 * builds the views and hands them to bind, and getRoot returns the stored root.
 */
package com.live.glitter.anime.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.live.glitter.anime.wallpaper.R;

public final class DialogWallpaperSettingChooserBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final TextView dialogChooserButtonCloseBtn;
    @NonNull
    public final AppCompatTextView setAsHomeBtn;
    @NonNull
    public final AppCompatTextView setAsInfoBtn;
    @NonNull
    public final AppCompatTextView setAsLockBtn;

    /**
     * Parameters map by position: the three AppCompatTextViews become setAsHomeBtn, setAsInfoBtn
     * and setAsLockBtn in that order. Swapping two of them in a call still compiles but rewires
     * the buttons.
     */
    public DialogWallpaperSettingChooserBinding(@NonNull ConstraintLayout constraintLayout, @NonNull TextView textView, @NonNull ConstraintLayout constraintLayout2, @NonNull AppCompatTextView appCompatTextView, @NonNull AppCompatTextView appCompatTextView2, @NonNull AppCompatTextView appCompatTextView3) {
        this.rootView = constraintLayout;
        this.dialogChooserButtonCloseBtn = textView;
        this.setAsHomeBtn = appCompatTextView;
        this.setAsInfoBtn = appCompatTextView2;
        this.setAsLockBtn = appCompatTextView3;
    }

    @NonNull
    public static DialogWallpaperSettingChooserBinding bind(@NonNull View view) {
        // i holds the ID being looked up so a missing view can be reported by name
        int i = 2131230972;
        // A view with this ID that is not a TextView fails the cast with ClassCastException rather
        // than the missing-view message.
        TextView textView = (TextView) view.findViewById(2131230972);
        if (textView != null) {
            // The root is cast only once the close button is found, then reused for both
            // ConstraintLayout parameters below.
            ConstraintLayout constraintLayout = (ConstraintLayout) view;
            i = 2131231084;
            AppCompatTextView appCompatTextView = (AppCompatTextView) view.findViewById(2131231084);
            if (appCompatTextView != null) {
                i = 2131231085;
                AppCompatTextView appCompatTextView2 = (AppCompatTextView) view.findViewById(2131231085);
                if (appCompatTextView2 != null) {
                    i = 2131231155;
                    // setAsLockBtn's ID is checked last, so when it alone is missing all three
                    // earlier lookups have already succeeded.
                    AppCompatTextView appCompatTextView3 = (AppCompatTextView) view.findViewById(2131231155);
                    if (appCompatTextView3 != null) {
                        return new DialogWallpaperSettingChooserBinding(constraintLayout, textView, constraintLayout, appCompatTextView, appCompatTextView2, appCompatTextView3);
                    }
                }
            }
        }
        // Reached only from a failed lookup; i names that lookup's ID.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static DialogWallpaperSettingChooserBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static DialogWallpaperSettingChooserBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // viewGroup only supplies layout params at this step; the view joins it below only when
        // attachToParent is true.
        View inflate = layoutInflater.inflate(R.layout.dialog_wallpaper_setting_chooser, viewGroup, false);
        // attachToParent true requires a non-null viewGroup.
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
