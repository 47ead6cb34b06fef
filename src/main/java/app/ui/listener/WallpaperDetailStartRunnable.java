package app.ui.listener;

import com.live.glitter.anime.wallpaper.ui.activity.WallpaperDetailActivity;

/**
 * Posted by the apply button for a ready wallpaper: opens the home/lock chooser.
 */
public class WallpaperDetailStartRunnable implements Runnable {
    public final WallpaperDetailActivity activity;

    public WallpaperDetailStartRunnable(final WallpaperDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        WallpaperDetailActivity.showChooser(activity);
    }
}
