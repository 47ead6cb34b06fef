/*
 * Click listener that closes the gallery activity it was built with, by calling finish on every
 * click.
 */
package app.gallery.listener;

import android.view.View;

import com.live.glitter.anime.wallpaper.gallery.view.GalleryActivity;

public final class BackClickListener
        implements View.OnClickListener {
    public final GalleryActivity activity;

    public BackClickListener(GalleryActivity galleryActivity) {
        this.activity = galleryActivity;
    }

    public final void onClick(View view) {
        this.activity.finish();
    }

}
