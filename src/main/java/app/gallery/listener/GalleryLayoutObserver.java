/*
 * Retries the banner each time loadedLive emits. It records the outcome in bannerShown and
 * unsubscribes once an ad is shown, so it keeps retrying until then.
 */
package app.gallery.listener;

import androidx.lifecycle.Observer;

import app.ads.BannerAdManager;

import com.live.glitter.anime.wallpaper.gallery.view.GalleryActivity;

public class GalleryLayoutObserver
        implements Observer {
    public final GalleryActivity activity;

    public GalleryLayoutObserver(GalleryActivity galleryActivity) {
        this.activity = galleryActivity;
    }

    public void onChanged(Object obj) {
        this.activity.bannerShown = BannerAdManager.getInstance().showAd(this.activity.bannerContainer, false);
        if (this.activity.bannerShown) {
            BannerAdManager.getInstance().loadedLive.removeObserver(this);
        }
    }

}
