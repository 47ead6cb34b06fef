/*
 * Runs after the differ commits a new list. It jumps the pager to currentPosition without
 * animation, refreshes that item, then marks the same position selected.
 */
package app.ui.listener;

import com.live.glitter.anime.wallpaper.ui.activity.WallpaperDetailActivity;

public final class ScrollToCurrentItemTask implements Runnable {
    public final WallpaperDetailActivity activity;

    public ScrollToCurrentItemTask(final WallpaperDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.binding.pager.setCurrentItem(this.activity.currentPosition, false);
        this.activity.refreshCurrentItem(false);
        this.activity.adapter.setSelectedPosition(this.activity.currentPosition);
    }
}
