/*
 * Reacts to each change of the observed value by trying to fill the gallery's banner container.
 * This only happens when the banner for this key is enabled and the container is still empty. If
 * showAd fails, a GalleryLayoutObserver subscribes to the ad manager's loadedLive and retries
 * there.
 */
package app.gallery.listener;

import androidx.lifecycle.Observer;

import app.ads.BannerAdManager;
import ads.manager.AdConfig;

import com.live.glitter.anime.wallpaper.gallery.view.GalleryActivity;

import java.util.Objects;

public final class GalleryActivityObserver
        implements Observer {
    public final GalleryActivity activity;

    public GalleryActivityObserver(GalleryActivity galleryActivity) {
        this.activity = galleryActivity;
    }

    public final void onChanged(Object obj) {
        GalleryActivity activity = this.activity;
        Objects.requireNonNull(activity);
        // The assignment inside the condition records the outcome in bannerShown. Short-circuiting
        // means showAd runs only when the banner is enabled and the container has no children.
        if (AdConfig.isAsEnabled("main_ba_as")
                && activity.bannerContainer.getChildCount() == 0
                && (!(activity.bannerShown = BannerAdManager.getInstance().showAd(activity.bannerContainer, true)))) {
            BannerAdManager.getInstance().loadedLive.observe(activity, new GalleryLayoutObserver(activity));
        }
    }

}
