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

    /**
     * Each new ad load retries the banner until showAd succeeds; only then does the observer
     * remove itself.
     */
    public void onChanged(Object obj) {

        Boolean bool = (Boolean) obj;
        this.activity.loading = BannerAdManager.getInstance().showAd(this.activity.frameLayout, false);
        if (this.activity.loading) {
            BannerAdManager.getInstance().loadedLive.removeObserver(this);
        }
    }

}
