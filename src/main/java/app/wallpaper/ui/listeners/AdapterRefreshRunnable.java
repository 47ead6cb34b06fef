/*
 * Runnable that, when run, only marks the list adapter's native ads holder as active by calling
 * setActive(true).
 */
package app.wallpaper.ui.listeners;

import com.live.glitter.anime.wallpaper.ui.adapters.WallPaperListAdapter;

public final class AdapterRefreshRunnable implements Runnable {

    public final WallPaperListAdapter adapter;

    public AdapterRefreshRunnable(WallPaperListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        adapter.nativeAds.setActive(true);
    }
}
