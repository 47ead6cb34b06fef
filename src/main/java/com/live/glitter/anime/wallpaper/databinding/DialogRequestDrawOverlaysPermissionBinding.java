/*
 * Binds the dialog_request_draw_overlays_permission layout to a ConstraintLayout root. bind looks
 * up four children in order, a TextView, a nested ConstraintLayout and two more TextViews, and
 * throws with the first absent ID's resource name. The constructor keeps the root and two of the
 * TextViews as public fields. inflate creates the views and delegates to bind, so both paths apply
 * the same checks.
 */
package com.live.glitter.anime.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.live.glitter.anime.wallpaper.R;

public final class DialogRequestDrawOverlaysPermissionBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final TextView dialogPermissionBtnCancel;
    @NonNull
    public final TextView dialogPermissionDescription;

    /**
     * Only the first and third TextViews get fields, dialogPermissionBtnCancel and
     * dialogPermissionDescription. Swapping them in a call compiles but mislabels the views.
     */
    public DialogRequestDrawOverlaysPermissionBinding(@NonNull ConstraintLayout rootView, @NonNull TextView dialogPermissionBtnCancel, @NonNull ConstraintLayout dialogPermissionContainer, @NonNull TextView dialogPermissionTitle, @NonNull TextView dialogPermissionDescription) {
        this.rootView = rootView;
        this.dialogPermissionBtnCancel = dialogPermissionBtnCancel;
        this.dialogPermissionDescription = dialogPermissionDescription;
    }

    @NonNull
    public static DialogRequestDrawOverlaysPermissionBinding bind(@NonNull View view) {
        // i holds the ID being looked up so a missing view can be reported by name
        int i = 2131230970;
        // The first TextView found here becomes dialogPermissionBtnCancel.
        TextView textView = (TextView) view.findViewById(2131230970);
        if (textView != null) {
            i = 2131230974;
            ConstraintLayout constraintLayout = (ConstraintLayout) view.findViewById(2131230974);
            if (constraintLayout != null) {
                i = 2131230975;
                // textView2 found here is the title argument; the description comes from the last
                // lookup below.
                TextView textView2 = (TextView) view.findViewById(2131230975);
                if (textView2 != null) {
                    i = 2131230978;
                    TextView textView3 = (TextView) view.findViewById(2131230978);
                    if (textView3 != null) {
                        // Unlike the nested layout found above, the root comes from casting view
                        // itself, so this throws ClassCastException if the inflated root is
                        // another type.
                        return new DialogRequestDrawOverlaysPermissionBinding((ConstraintLayout) view, textView, constraintLayout, textView2, textView3);
                    }
                }
            }
        }
        // i holds the ID of whichever lookup returned null, so the message names exactly that
        // view.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static DialogRequestDrawOverlaysPermissionBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static DialogRequestDrawOverlaysPermissionBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Passing viewGroup with false gives the new view the parent's layout params; attaching is
        // left to the branch below.
        View inflate = layoutInflater.inflate(R.layout.dialog_request_draw_overlays_permission, viewGroup, false);
        // viewGroup must be non-null when attachToParent is true.
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
