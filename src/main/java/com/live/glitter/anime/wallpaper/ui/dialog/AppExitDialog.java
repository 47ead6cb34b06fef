package com.live.glitter.anime.wallpaper.ui.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import app.gift.daily.GiftManager;
import app.wallpaper.ui.dialog.listeners.DailyGiftDialogClickListener;
import app.wallpaper.ui.dialog.listeners.DialogDismissListener;
import app.wallpaper.util.AppUtils;

import com.live.glitter.anime.wallpaper.R;
import com.live.glitter.anime.wallpaper.base.BaseDialog;
import com.live.glitter.anime.wallpaper.databinding.ActivityMainBinding;
import com.live.glitter.anime.wallpaper.databinding.DialogAppExitBinding;
import com.live.glitter.anime.wallpaper.ui.activity.MainActivity;

import java.util.HashMap;

public final class AppExitDialog {

    /**
     * Exit dialog builder whose texts and confirm action depend on the daily gift state held in
     * giftState.
     */
    public static class DailyGiftReceiveDialogBuilder
            extends BaseDialog.Builder<DailyGiftReceiveDialogBuilder> implements View.OnClickListener {

        public final DialogAppExitBinding binding;

        public long giftState;

        public DialogDismissListener listener;

        public DailyGiftReceiveDialogBuilder(@NonNull Context context) {
            super(context);
            binding = DialogAppExitBinding.inflate(LayoutInflater.from(context), new FrameLayout(context), false);
            setContentView(binding.getRoot());

            binding.iconImage.setOnClickListener(new DailyGiftDialogClickListener(this));
            binding.confirmText.setOnClickListener(this);
            binding.subtitleText.setOnClickListener(this);
            // giftState starts as nextRefreshTime() but is forced to -2 when no current material is
            // loaded, so a missing material takes precedence over any refresh time.
            giftState = GiftManager.getInstance().nextRefreshTime();
            if (GiftManager.getInstance().currentMaterial.getValue() == null) {
                giftState = -2L;
            }
            // The texts depend on the gift state; -2 means no gift data is available
            if (giftState == -2L) {
                binding.subtitleText.setText(R.string.exit_subtitle_no_gift);
                binding.confirmText.setText(R.string.exit_confirm_ok);
                binding.titleText.setText(R.string.exit_title_no_gift);
            } else if (giftState == -1L) {
                binding.subtitleText.setText(R.string.exit_subtitle_none_left);
                binding.confirmText.setText(R.string.exit_confirm_ok);
                binding.titleText.setText(R.string.exit_title_none_left);
            } else if (giftState == 0L) {
                binding.subtitleText.setText(R.string.exit_subtitle_gift);
                binding.confirmText.setText(R.string.exit_confirm_gift);
                binding.titleText.setText(R.string.exit_title_gift_ready);
            } else if (giftState > 0L) {
                binding.subtitleText.setText(R.string.exit_subtitle_gift);
                binding.confirmText.setText(R.string.exit_confirm_gift);
                binding.titleText.setText(R.string.exit_title_gift_ready);
            }

        }

        @Override
        public void onClick(View v) {
            if (v == binding.confirmText) {
                // Only states 0 or above switch the main pager to page 3 and log "receive"; -1 and -2
                // just close the dialog.
                if (giftState >= 0L) {
                    DialogDismissListener dismissListener = listener;
                    if (dismissListener != null) {
                        // The listener must be a MainActivity.ExitDialogCallback, or this cast throws
                        // ClassCastException.
                        MainActivity.ExitDialogCallback exitCallback = (MainActivity.ExitDialogCallback) dismissListener;
                        ActivityMainBinding mainBinding = (ActivityMainBinding) exitCallback.activity.binding;
                        mainBinding.content.viewPager.setCurrentItem(3);
                        HashMap<String, String> params = new HashMap<>();
                        params.put("action", "receive");
                        AppUtils.logEvent("exit_dialog", params);
                    }
                }
                // Confirm always dismisses, whatever the state and whether or not a listener is set.
                dismiss();
            } else if (v == binding.subtitleText) {
                // The dialog is dismissed before the activity's super back press runs; "exit" is only
                // logged when a listener is set.
                dismiss();
                DialogDismissListener dismissListener = listener;
                if (dismissListener != null) {
                    MainActivity.ExitDialogCallback exitCallback = (MainActivity.ExitDialogCallback) dismissListener;
                    exitCallback.onNativeDialogExit();
                    HashMap<String, String> params = new HashMap<>();
                    params.put("action",  "exit");
                    AppUtils.logEvent("exit_dialog", params);
                }
            }
        }
    }
}
