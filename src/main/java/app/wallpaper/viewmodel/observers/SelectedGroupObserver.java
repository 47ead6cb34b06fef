/*
 * Picks the group at the view model's groupIndex from each emitted group list and publishes a copy
 * of that group's materials.
 */
package app.wallpaper.viewmodel.observers;

import androidx.lifecycle.Observer;

import com.live.glitter.anime.wallpaper.data.model.RemoteWallpaperGroup;
import com.live.glitter.anime.wallpaper.ui.viewmodel.WallPaperListViewModel;

import java.util.ArrayList;
import java.util.List;

public final class SelectedGroupObserver implements Observer {
    public final WallPaperListViewModel viewModel;

    public SelectedGroupObserver(WallPaperListViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onChanged(Object o) {
        List list = (List) o;
        if (list != null) {
            int size = list.size();
            int index = viewModel.groupIndex;
            // A null list or an index outside 0..size-1 leaves materials unchanged; e.g. with 3
            // groups, index 3 is skipped.
            if (size > index && index >= 0) {
                viewModel.materials.setValue(new ArrayList<>(((RemoteWallpaperGroup) list.get(viewModel.groupIndex)).getMaterial()));
            }
        }
    }
}
