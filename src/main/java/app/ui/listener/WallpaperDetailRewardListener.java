/*
 * Handles the rewarded ad of the detail screen's get-coins dialog: only an earned reward opens the
 * download, and a failure only shows a retry toast.
 */
package app.ui.listener;

import android.widget.Toast;

import com.live.glitter.anime.wallpaper.R;
import com.live.glitter.anime.wallpaper.ui.activity.WallpaperDetailActivity;

import ads.manager.RewardAdManager;

/**
 * Rewarded ad of the get-coins dialog: an earned reward opens the download.
 */
public final class WallpaperDetailRewardListener extends RewardAdManager.RewardCallback {
    public final WallpaperDetailActivity activity;

    public WallpaperDetailRewardListener(final WallpaperDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRewarded(boolean rewarded) {
        // A false result does nothing, so the download stays closed.
        if (rewarded) {
            activity.openDownload();
        }
    }

    @Override
    public void onFailed() {
        Toast.makeText(activity, R.string.retry_later, Toast.LENGTH_SHORT).show();
    }
}
