package com.live.glitter.anime.wallpaper.ui.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import app.ui.listener.WallpaperDetailAdapterCallback;
import app.wallpaper.ui.dialog.listeners.PermissionResultCallback;
import app.wallpaper.util.AppUtils;

import com.live.glitter.anime.wallpaper.R;
import com.live.glitter.anime.wallpaper.base.BaseDialog;
import com.live.glitter.anime.wallpaper.data.model.WallPaperMaterial;
import com.live.glitter.anime.wallpaper.databinding.DialogWallpaperSettingChooserBinding;
import com.live.glitter.anime.wallpaper.ui.activity.WallpaperDetailActivity;

import java.util.HashMap;

public final class WallpaperSettingChooserDialog {

    /**
     * Chooser for applying the wallpaper to the home screen, the lock screen or both. Each option logs
     * an event under the detail activity's prefix plus "_chooser" and then closes the dialog.
     */
    public static class Builder extends BaseDialog.Builder<Builder>
            implements View.OnClickListener {

        public final DialogWallpaperSettingChooserBinding binding;
        public PermissionResultCallback listener;

        public Builder(@NonNull FragmentActivity activity) {
            super(activity);
            binding = DialogWallpaperSettingChooserBinding.inflate(LayoutInflater.from(activity), new FrameLayout(activity), false);
            setContentView(binding.getRoot());
            AppUtils.applyNavigationBarPadding(binding.dialogChooserButtonCloseBtn);
            binding.setAsLockBtn.setOnClickListener(this);
            binding.setAsHomeBtn.setOnClickListener(this);
            binding.setAsInfoBtn.setOnClickListener(this);
            binding.dialogChooserButtonCloseBtn.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // With no listener, any click only dismisses; no wallpaper is set and no event is logged.
            if (listener != null) {
                final int id = v.getId();
                // 设置主屏幕
                if (id == R.id.secondOptionText) {
                    // The listener must be a WallpaperDetailAdapterCallback, or this cast throws
                    // ClassCastException.
                    WallpaperDetailAdapterCallback callback = (WallpaperDetailAdapterCallback) listener;
                    WallpaperDetailActivity.applyLiveWallpaper(callback.activity);
                    HashMap<String, String> params = new HashMap<>();
                    params.put("click", "home");
                    WallPaperMaterial material = callback.activity.currentMaterial;
                    // A null material is logged as "unknown". Each option uses its own key: clickHome,
                    // clickLock or clickHomeLock.
                    params.put("clickHome", material != null ? material.getName() : "unknown");
                    WallpaperDetailActivity detailActivity = callback.activity;
                    AppUtils.logEvent(detailActivity.getApplyEventName(detailActivity.currentMaterial) + "_chooser", params);
                }
                // 设置锁屏
                else if (id == R.id.thirdOptionText) {
                    WallpaperDetailAdapterCallback callback = (WallpaperDetailAdapterCallback) listener;
                    // Passes true here, while the both-screens option passes false.
                    WallpaperDetailActivity.applyLockScreen(callback.activity, true);
                    HashMap<String, String> params = new HashMap<>();
                    params.put("click", "lock");
                    WallPaperMaterial material = callback.activity.currentMaterial;
                    params.put("clickLock", material != null ? material.getName() : "unknown");
                    WallpaperDetailActivity detailActivity = callback.activity;
                    AppUtils.logEvent(detailActivity.getApplyEventName(detailActivity.currentMaterial) + "_chooser", params);
                }
                // 设置锁屏和主屏幕
                else if (id == R.id.firstOptionText) {
                    WallpaperDetailAdapterCallback callback = (WallpaperDetailAdapterCallback) listener;
                    // The lock screen is set before the home screen.
                    WallpaperDetailActivity.applyLockScreen(callback.activity, false);
                    WallpaperDetailActivity.applyLiveWallpaper(callback.activity);
                    HashMap<String, String> params = new HashMap<>();
                    params.put("click", "home_lock");
                    WallPaperMaterial material = callback.activity.currentMaterial;
                    params.put("clickHomeLock", material != null ? material.getName() : "unknown");
                    WallpaperDetailActivity detailActivity = callback.activity;
                    AppUtils.logEvent(detailActivity.getApplyEventName(detailActivity.currentMaterial) + "_chooser", params);
                }
            }
            // Runs for every click, including taps on the title text.
            dismiss();
        }

        public void setListener(PermissionResultCallback listener) {
            this.listener = listener;
        }
    }
}
