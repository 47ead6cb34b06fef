/*
 * Click handler for a selected row's remove button. It captures the adapter, the row holder and
 * the row position at construction time. On click, it forwards that position to the adapter's item
 * click listener.
 */
package app.gallery.listener;

import android.view.View;
import android.widget.AdapterView;

import com.live.glitter.anime.wallpaper.gallery.view.GallerySelectedAdapter;

import java.util.Objects;

public final class SelectedItemRemoveListener
        implements View.OnClickListener {
    public final GallerySelectedAdapter adapter;
    public final GallerySelectedAdapter.SelectedListHolder holder;
    public final int position;

    public SelectedItemRemoveListener(GallerySelectedAdapter selectedAdapter, GallerySelectedAdapter.SelectedListHolder selectedListHolder, int i) {
        this.adapter = selectedAdapter;
        this.holder = selectedListHolder;
        this.position = i;
    }

    public final void onClick(View view) {
        GallerySelectedAdapter adapter = this.adapter;
        GallerySelectedAdapter.SelectedListHolder holder = this.holder;
        int i = this.position;
        Objects.requireNonNull(adapter);
        // The button is disabled first, so a second tap cannot send the same removal again before
        // the row is rebound.
        holder.removeButton.setClickable(false);
        AdapterView.OnItemClickListener onItemClickListener = adapter.itemClickListener;
        if (onItemClickListener != null) {
            // Only the position is passed on; the AdapterView and View arguments are null, and the
            // id is 0.
            onItemClickListener.onItemClick(null, null, i, 0);
        }
    }

}
