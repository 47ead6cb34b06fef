package app.ui.listener;

import com.google.android.gms.ads.AdListener;
import com.live.glitter.anime.wallpaper.ui.activity.WallpaperDetailActivity;

/**
 * Apply interstitial: once it is closed, the home screen opens with the apply result.
 */
public class WallpaperDetailInterstitialCloseListener extends AdListener {
    public final WallpaperDetailActivity activity;

    public WallpaperDetailInterstitialCloseListener(final WallpaperDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        activity.openMainActivity();
    }
}
