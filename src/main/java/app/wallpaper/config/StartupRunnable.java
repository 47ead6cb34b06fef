/*
 * Shared, stateless Runnable that tells the application's static appOpenManager to load an ad.
 */
package app.wallpaper.config;

import com.live.glitter.anime.wallpaper.app.WallGlitterApplication;

public final class StartupRunnable implements Runnable {
    public static final StartupRunnable INSTANCE = new StartupRunnable();

    @Override
    public final void run() {
        WallGlitterApplication.appOpenManager.loadAd();
    }
}
