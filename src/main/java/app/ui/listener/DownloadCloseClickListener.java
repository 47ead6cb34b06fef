/*
 * Closes the download screen by finishing its activity on tap; unlike DownloadClickListener, it
 * never calls finishWithResult.
 */
package app.ui.listener;

import android.view.View;

import com.live.glitter.anime.wallpaper.ui.activity.WallpaperDownloadActivity;

public final class DownloadCloseClickListener implements View.OnClickListener {
    public final WallpaperDownloadActivity activity;

    public DownloadCloseClickListener(final WallpaperDownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
