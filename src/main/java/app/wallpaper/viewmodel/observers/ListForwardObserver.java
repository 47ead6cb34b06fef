/*
 * Copies each emitted list into the view model's materials LiveData with setValue, which must run
 * on the main thread and updates the value synchronously.
 */
package app.wallpaper.viewmodel.observers;

import androidx.lifecycle.Observer;

import com.live.glitter.anime.wallpaper.ui.viewmodel.WallPaperListViewModel;

import java.util.ArrayList;
import java.util.List;

public final class ListForwardObserver implements Observer {
    public final WallPaperListViewModel viewModel;

    public ListForwardObserver(WallPaperListViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onChanged(Object o) {
        List list = (List) o;
        viewModel.materials.setValue(new ArrayList<>(list));
    }
}
