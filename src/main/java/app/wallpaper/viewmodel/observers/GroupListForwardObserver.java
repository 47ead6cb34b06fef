/*
 * Copies each emitted group list into the view model's groups LiveData with postValue, which may
 * be called off the main thread; several posts pending dispatch collapse into the latest one.
 */
package app.wallpaper.viewmodel.observers;

import androidx.lifecycle.Observer;

import com.live.glitter.anime.wallpaper.ui.viewmodel.WallPaperGroupViewModel;

import java.util.ArrayList;
import java.util.List;

public final class GroupListForwardObserver implements Observer {
    public final WallPaperGroupViewModel viewModel;

    public GroupListForwardObserver(WallPaperGroupViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onChanged(Object o) {
        List list = (List) o;
        viewModel.groups.postValue(new ArrayList<>(list));
    }
}
