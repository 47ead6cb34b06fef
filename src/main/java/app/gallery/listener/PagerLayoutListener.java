package app.gallery.listener;

import android.view.ViewTreeObserver;
import android.widget.AbsListView;

import com.live.glitter.anime.wallpaper.gallery.view.GalleryPager;

public final class PagerLayoutListener
        implements ViewTreeObserver.OnGlobalLayoutListener {
    public final GalleryPager pager;

    public PagerLayoutListener(GalleryPager galleryPager) {
        this.pager = galleryPager;
    }

    /**
     * Runs on every layout pass, but hideBadge == 0 limits the work to the first pass that finds a
     * positive column count.
     */
    public final void onGlobalLayout() {
        GalleryPager pager = this.pager;
        PickerAdapter pickerAdapter = pager.selectionManager;
        if (pickerAdapter != null) {
            if (pickerAdapter.hideBadge == 0) {
                int thumbSize = pager.thumbSize;
                // Column count is the grid width divided by thumbSize, rounded down. Example:
                // width 1080, thumbSize 300 gives 3 columns of 360 pixels.
                int floor = (int) Math.floor((double) ((((float) pager.gridView.getWidth()) * 1.0f) / ((float) (0 + thumbSize))));
                if (floor > 0) {
                    int width = (pager.gridView.getWidth() / floor) + 0;
                    PickerAdapter pickerAdapter2 = pager.selectionManager;
                    pickerAdapter2.hideBadge = floor;
                    // Square thumbnails: cell width and height both get the per-column width, and
                    // the adapter refreshes only when that size changes.
                    if (width != pickerAdapter2.position) {
                        pickerAdapter2.position = width;
                        AbsListView.LayoutParams layoutParams = pickerAdapter2.itemParams;
                        layoutParams.height = width;
                        layoutParams.width = width;
                        pickerAdapter2.notifyDataSetChanged();
                    }
                }
            }
        }
    }

}
