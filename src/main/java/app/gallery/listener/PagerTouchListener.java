/*
 * On finger lift, closes the preview that a grid long press opened. It returns false, so the grid
 * still handles scrolling and clicks.
 */
package app.gallery.listener;

import android.view.MotionEvent;
import android.view.View;

import com.live.glitter.anime.wallpaper.gallery.view.GalleryPager;

import java.util.Objects;

public final class PagerTouchListener implements
        View.OnTouchListener {
    public final GalleryPager pager;

    public PagerTouchListener(GalleryPager galleryPager) {
        this.pager = galleryPager;
    }

    public final boolean onTouch(View view, MotionEvent motionEvent) {
        GalleryPager pager = this.pager;
        Objects.requireNonNull(pager);
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            pager.getActivity().showPreview(false, null);
        }
        return false;
    }
}
