/*
 * Closes the wallpaper detail screen by finishing its activity when the bound view is tapped.
 */
package app.ui.listener;

import android.view.View;

import com.live.glitter.anime.wallpaper.ui.activity.WallpaperDetailActivity;

public final class CloseClickListener implements View.OnClickListener {
    public final WallpaperDetailActivity activity;

    public CloseClickListener(final WallpaperDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
