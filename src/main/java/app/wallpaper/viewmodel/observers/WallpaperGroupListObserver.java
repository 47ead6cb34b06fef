/*
 * Merges the materials of every group in each emitted list into one list for the view model. An
 * Add_Wallpaper tile goes first when a crop path exists and the view model is not in favorite
 * mode.
 */
package app.wallpaper.viewmodel.observers;

import androidx.lifecycle.Observer;

import com.live.glitter.anime.wallpaper.data.model.RemoteWallpaperMaterial;
import com.live.glitter.anime.wallpaper.data.model.WallPaperGroup;
import com.live.glitter.anime.wallpaper.ui.viewmodel.WallPaperListViewModel;

import java.util.ArrayList;
import java.util.List;

import app.wallpaper.config.AppConfigViewModel;

public final class WallpaperGroupListObserver implements Observer {
    public final WallPaperListViewModel viewModel;

    public WallpaperGroupListObserver(WallPaperListViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onChanged(Object o) {
        List list = (List) o;
        // A null or empty group list leaves the current materials untouched.
        if (list != null && list.size() > 0) {
            ArrayList materials = new ArrayList<>();
            if (AppConfigViewModel.SingletonHolder.INSTANCE.getCropPath() != null && !viewModel.favorite) {
                RemoteWallpaperMaterial material = new RemoteWallpaperMaterial();
                material.setName("Add_Wallpaper");
                material.setType(1);
                materials.add(0, material);
            }
            // Flatten the materials of all groups into one list
            for (WallPaperGroup group : (List<WallPaperGroup>) list) {
                List material = group.getMaterial();
                // A group with a null material list is skipped; e.g. a tile plus groups of 2 and 3
                // items gives 6 entries, with the tile at index 0.
                if (material != null) {
                    materials.addAll(material);
                }
            }
            viewModel.materials.setValue(materials);
        }
    }
}
