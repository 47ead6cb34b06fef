/*
 * Shares the app from the detail screen's top bar by passing the detail activity to
 * AppUtils.shareApp, the same call the drawer's share item makes.
 */
package app.ui.listener;

import android.view.View;

import com.live.glitter.anime.wallpaper.ui.activity.WallpaperDetailActivity;

import app.wallpaper.util.AppUtils;

/**
 * Share button in the top bar: shares the app.
 */
public final class WallpaperDetailShareListener implements View.OnClickListener {
    public final WallpaperDetailActivity activity;

    public WallpaperDetailShareListener(final WallpaperDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AppUtils.shareApp(activity);
    }
}
