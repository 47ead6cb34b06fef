/*
 * Runnable that sets the gallery activity's clickAllowed flag back to true when it runs.
 */
package app.gallery.listener;

import com.live.glitter.anime.wallpaper.gallery.view.GalleryActivity;

public final class ResumeFlagSetter
        implements Runnable {
    public final GalleryActivity activity;

    public ResumeFlagSetter(GalleryActivity galleryActivity) {
        this.activity = galleryActivity;
    }

    public final void run() {
        this.activity.clickAllowed = true;
    }
}
