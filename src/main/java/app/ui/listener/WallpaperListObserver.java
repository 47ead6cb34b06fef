/*
 * Reacts to each new wallpaper list for the detail screen. An empty or null list closes the
 * screen; otherwise the list goes to the adapter's differ with ScrollToCurrentItemTask as its
 * commit callback.
 */
package app.ui.listener;

import androidx.lifecycle.Observer;

import com.live.glitter.anime.wallpaper.data.model.WallPaperMaterial;
import com.live.glitter.anime.wallpaper.ui.activity.WallpaperDetailActivity;

import java.util.List;

public final class WallpaperListObserver implements Observer<List<WallPaperMaterial>> {
    public final WallpaperDetailActivity activity;

    public WallpaperListObserver(final WallpaperDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(List<WallPaperMaterial> materials) {
        if (materials == null || materials.size() == 0) {
            activity.finishInternal();
            return;
        }
        // This is a one-shot flag: when set, the stored position is kept and the flag is cleared.
        // Otherwise the pager's item is captured before the list is swapped.
        if (activity.skipPositionUpdate) {
            activity.skipPositionUpdate = false;
        } else {
            activity.currentPosition = activity.binding.pager.getCurrentItem();
        }
        // Restore the current position once the adapter has applied the new list.
        if (materials.size() == 0) {
            activity.finishInternal();
        } else {
            activity.adapter.differ.submitList(materials, new ScrollToCurrentItemTask(activity));
        }
    }
}
