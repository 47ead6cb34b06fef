/*
 * Removes the tapped entry from the presenter's selected URI list. Taps are ignored while the
 * selected strip scrolls or when the position is out of range. After the removal, the adapter is
 * told which row went and which ones shifted, and the strip scrolls next to the gap. The selected
 * panel is hidden once nothing is left selected, and the count text is refreshed every time an
 * entry is removed.
 */
package app.gallery.listener;

import android.view.View;
import android.widget.AdapterView;

import androidx.recyclerview.widget.RecyclerView;

import app.gallery.presenter.GalleryFolderPresenter;

import com.live.glitter.anime.wallpaper.gallery.view.GalleryActivity;
import com.live.glitter.anime.wallpaper.gallery.view.GallerySelectedAdapter;

public final class SelectedItemClickListener
        implements AdapterView.OnItemClickListener {
    public final GalleryActivity activity;

    public SelectedItemClickListener(GalleryActivity galleryActivity) {
        this.activity = galleryActivity;
    }

    public final void onItemClick(AdapterView adapterView, View view, int i, long j) {
        RecyclerView recyclerView = this.activity.selectedList;
        if (recyclerView != null) {
            // A tap that arrives while the strip is still moving removes nothing, because the
            // index may no longer match the row under the finger.
            if (recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                GalleryFolderPresenter presenter = this.activity.presenter;
                // This bounds check makes a stale or repeated position a no-op. For example, index
                // 3 is ignored when only 3 URIs are left.
                if (presenter.selectedUris.size() > i) {
                    presenter.selectedUris.remove(i);
                    GalleryActivity galleryActivity = (GalleryActivity) presenter.view;
                    GallerySelectedAdapter selectedAdapter = galleryActivity.selectedAdapter;
                    int size = selectedAdapter.selectedUris.size();
                    selectedAdapter.notifyItemRemoved(i);
                    // Rows from i onward are rebound because each one's index has moved down by
                    // one.
                    selectedAdapter.notifyItemRangeChanged(i, size);
                    galleryActivity.selectedList.scrollToPosition(i - 1);
                    // Removing the last selection also hides the panel and fully redraws the
                    // adapter, so no empty strip is left on screen.
                    if (presenter.selectedUris.isEmpty()) {
                        GalleryActivity galleryActivity2 = (GalleryActivity) presenter.view;
                        galleryActivity2.selectedPanel.setVisibility(View.GONE);
                        galleryActivity2.tabLayout.invalidate();
                        galleryActivity2.selectedAdapter.notifyDataSetChanged();
                    }
                    ((GalleryActivity) presenter.view).updateCountText();
                }
            }
        }
    }

}
