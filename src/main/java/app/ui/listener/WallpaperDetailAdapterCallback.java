package app.ui.listener;

import com.live.glitter.anime.wallpaper.ui.activity.WallpaperDetailActivity;

import app.wallpaper.ui.dialog.listeners.PermissionResultCallback;

/**
 * The chooser dialog's listener: carries the detail screen its options apply to.
 */
public final class WallpaperDetailAdapterCallback implements PermissionResultCallback {
    public final WallpaperDetailActivity activity;

    public WallpaperDetailAdapterCallback(final WallpaperDetailActivity activity) {
        this.activity = activity;
    }
}
