/*
 * A runnable that simulates a tap on the detail bottom bar's label text, which runs whatever click
 * listener that view has.
 */
package app.ui.listener;

import com.live.glitter.anime.wallpaper.ui.activity.WallpaperDetailActivity;

public final class PerformPreviewClickTask implements Runnable {
    public final WallpaperDetailActivity activity;

    public PerformPreviewClickTask(final WallpaperDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.binding.detailBottom.labelText.performClick();
    }
}
