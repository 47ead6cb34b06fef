/*
 * Pushes each emitted material list into the list fragment's adapter and toggles the empty-state
 * group. For type-1, non-favorite lists with no crop path, it first puts an Add_Wallpaper tile at
 * the front.
 */
package app.wallpaper.ui.fragment.observers;

import android.view.View;

import androidx.lifecycle.Observer;

import com.live.glitter.anime.wallpaper.data.model.RemoteWallpaperMaterial;
import com.live.glitter.anime.wallpaper.data.model.WallPaperMaterial;
import com.live.glitter.anime.wallpaper.databinding.FragmentWallpaperListBinding;
import com.live.glitter.anime.wallpaper.ui.adapters.WallPaperListAdapter;
import com.live.glitter.anime.wallpaper.ui.fragment.WallpaperListFragment;

import java.util.ArrayList;
import java.util.List;

import app.wallpaper.config.AppConfigViewModel;

public final class WallpaperListObserver implements Observer {
    public final WallpaperListFragment fragment;

    public WallpaperListObserver(WallpaperListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object o) {
        List list = (List) o;
        // An empty list shows the empty-state group and never gets the placeholder tile.
        if (list.size() > 0) {
            // Put the "add wallpaper" placeholder in front of the list
            if (fragment.materialType == 1 && !fragment.favorite && AppConfigViewModel.SingletonHolder.INSTANCE.getCropPath() == null
                    && list.size() > 0
                    && !((WallPaperMaterial) list.get(0)).getName().equals("Add_Wallpaper")) {
                RemoteWallpaperMaterial material = new RemoteWallpaperMaterial();
                material.setName("Add_Wallpaper");
                // The tile is a type-1 item: the adapter shows its image and the detail screen
                // treats it as a glitter image.
                material.setType(1);
                // The tile is inserted into the emitted list itself; the name check on the first
                // item keeps a re-emitted list from getting a second tile.
                list.add(0, material);
            }
            ((FragmentWallpaperListBinding) fragment.binding).group.setVisibility(View.GONE);
        } else {
            ((FragmentWallpaperListBinding) fragment.binding).group.setVisibility(View.VISIBLE);
        }
        WallPaperListAdapter adapter = fragment.adapter;
        // The adapter gets its own copy, so later changes to the emitted list don't alter what it
        // holds.
        ArrayList items = new ArrayList<>(list);
        adapter.differ.submitList(items);
    }
}
