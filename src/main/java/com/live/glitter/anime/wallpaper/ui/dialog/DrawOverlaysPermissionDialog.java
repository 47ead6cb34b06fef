package com.live.glitter.anime.wallpaper.ui.dialog;

import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import app.wallpaper.ui.dialog.listeners.OverlayPermissionClickListener;
import app.wallpaper.util.GradientSpan;

import com.live.glitter.anime.wallpaper.R;
import com.live.glitter.anime.wallpaper.base.BaseDialog;
import com.live.glitter.anime.wallpaper.databinding.DialogRequestDrawOverlaysPermissionBinding;

public final class DrawOverlaysPermissionDialog {

    public static class Builder extends BaseDialog.Builder<Builder> {

        public final DialogRequestDrawOverlaysPermissionBinding binding;

        public Builder(@NonNull FragmentActivity activity) {
            super(activity);

            binding = DialogRequestDrawOverlaysPermissionBinding.inflate(LayoutInflater.from(activity), new FrameLayout(activity), false);
            setContentView(binding.getRoot());

            // These two colours are the gradient stops for the message text, in the order white then
            // red.
            final int white = getContext().getColor(R.color.gradient_white);
            final int red = getContext().getColor(R.color.gradient_red);
            final String title = getContext().getString(R.string.overlay_permission_message);
            binding.dialogPermissionDescription.setText(GradientSpan.applyGradient(title, new int[]{white, red}, null, 0));
            // The click listener is attached to the title text, not the message text.
            binding.dialogPermissionBtnCancel.setOnClickListener(new OverlayPermissionClickListener(this));
        }

        /**
         * Adds nothing beyond the base builder's create.
         */
        @Override
        public BaseDialog create() {
            return super.create();
        }
    }
}
