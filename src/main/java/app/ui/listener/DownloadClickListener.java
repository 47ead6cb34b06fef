/*
 * Handles the download screen's main button. An available material closes the screen through
 * finishWithResult, and otherwise a download is started if none is running. A tap during a running
 * download does nothing.
 */
package app.ui.listener;

import android.view.View;

import com.live.glitter.anime.wallpaper.ui.activity.WallpaperDownloadActivity;

import app.wallpaper.util.DownloadManager;

public final class DownloadClickListener implements View.OnClickListener {
    public final WallpaperDownloadActivity activity;

    public DownloadClickListener(final WallpaperDownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (DownloadManager.isAvailable(activity.material)) {
            DownloadManager.getFilePath(activity.material);
            activity.finishWithResult();
        } else if (!DownloadManager.isDownloading(activity.material)) {
            // A false return means no download began, so the screen's state is refreshed.
            if (!DownloadManager.startDownload(activity.material)) {
                activity.refreshState();
            }
        }
    }
}
