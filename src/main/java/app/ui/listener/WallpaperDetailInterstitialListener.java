package app.ui.listener;

import com.live.glitter.anime.wallpaper.ui.activity.WallpaperDetailActivity;

/**
 * Apply interstitial: once it is closed, the home screen opens with the apply result, as
 * WallpaperDetailInterstitialCloseListener does.
 */
public final class WallpaperDetailInterstitialListener extends WallpaperDetailInterstitialCloseListener {

    public WallpaperDetailInterstitialListener(final WallpaperDetailActivity activity) {
        super(activity);
    }
}
