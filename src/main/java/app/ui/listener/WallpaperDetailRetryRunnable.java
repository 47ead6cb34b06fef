package app.ui.listener;

import com.live.glitter.anime.wallpaper.ui.activity.WallpaperDetailActivity;

/**
 * Posted by the apply button for a ready wallpaper: opens the home/lock chooser, as
 * WallpaperDetailStartRunnable does.
 */
public final class WallpaperDetailRetryRunnable extends WallpaperDetailStartRunnable {

    public WallpaperDetailRetryRunnable(final WallpaperDetailActivity activity) {
        super(activity);
    }
}
