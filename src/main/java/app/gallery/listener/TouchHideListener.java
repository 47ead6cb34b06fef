/*
 * Hides the activity's preview layout when the finger lifts. It returns true for every event, so
 * no touch reaches the views underneath.
 */
package app.gallery.listener;

import android.view.MotionEvent;
import android.view.View;

import com.live.glitter.anime.wallpaper.gallery.view.GalleryActivity;

import java.util.Objects;

public final class TouchHideListener
        implements View.OnTouchListener {
    public final GalleryActivity activity;

    public TouchHideListener(GalleryActivity galleryActivity) {
        this.activity = galleryActivity;
    }

    public final boolean onTouch(View view, MotionEvent motionEvent) {
        GalleryActivity activity = this.activity;
        Objects.requireNonNull(activity);
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            activity.previewLayout.setVisibility(View.GONE);
        }
        return true;
    }
}
