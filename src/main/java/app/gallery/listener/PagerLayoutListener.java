/*
 * Sizes the picker grid's cells once the grid has a width. The column count is the floor of the
 * grid width divided by the pager's thumbSize. Each cell is then the grid width divided by that
 * count, made square through the adapter's shared itemParams. The adapter is only told to redraw
 * when the cell size actually changes.
 */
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
     * Runs on every layout pass, but columnCount == 0 limits the work to the first pass that finds a
     * positive column count.
     */
    public final void onGlobalLayout() {
        PickerAdapter pickerAdapter = pager.pickerAdapter;
        if (pickerAdapter != null) {
            if (pickerAdapter.columnCount == 0) {
                int thumbSize = pager.thumbSize;
                // Example: a width of 1080 and a thumbSize of 250 give floor(4.32) = 4 columns.
                // The cell size is then 1080 / 4 = 270, so itemParams becomes 270x270.
                int floor = (int) Math.floor((float) pager.gridView.getWidth() / thumbSize);
                // A grid that has no width yet gives 0 columns. columnCount then stays 0, so a
                // later layout pass tries again.
                if (floor > 0) {
                    int width = pager.gridView.getWidth() / floor;
                    pickerAdapter.columnCount = floor;
                    if (width != pickerAdapter.itemSize) {
                        pickerAdapter.itemSize = width;
                        AbsListView.LayoutParams layoutParams = pickerAdapter.itemParams;
                        layoutParams.height = width;
                        layoutParams.width = width;
                        pickerAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }

}
