/*
 * Rebinds every row of the list fragment's adapter each time the observed LiveData emits; the
 * emitted value itself is ignored.
 */
package app.wallpaper.ui.fragment.observers;

import androidx.lifecycle.Observer;

import com.live.glitter.anime.wallpaper.ui.adapters.WallPaperListAdapter;
import com.live.glitter.anime.wallpaper.ui.fragment.WallpaperListFragment;

public final class AdapterRefreshObserver implements Observer {
    public final WallpaperListFragment fragment;

    public AdapterRefreshObserver(WallpaperListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object o) {
        WallPaperListAdapter adapter = fragment.adapter;
        // The range runs from 0 to the current item count, so an empty adapter makes this a no-op.
        adapter.notifyItemRangeChanged(0, adapter.getItemCount());
    }
}
