/*
 * Toggles the favorite state of the material shown on the detail screen. A tap flips the in-memory
 * flag and the bottom bar's first image at once. It then queues an insert or a removal of the
 * matching favorite record on the database write executor, so the UI does not wait for storage.
 */
package app.ui.listener;

import android.view.View;

import com.live.glitter.anime.wallpaper.data.database.WallpaperDatabase;
import com.live.glitter.anime.wallpaper.data.model.FavoriteWallpaper;
import com.live.glitter.anime.wallpaper.data.model.WallPaperMaterial;
import com.live.glitter.anime.wallpaper.ui.activity.WallpaperDetailActivity;
import com.live.glitter.anime.wallpaper.ui.viewmodel.WallPaperListViewModel;

import app.wallpaper.favorite2.InsertFavoriteTask;
import app.wallpaper.favorite2.RemoveFavoriteTask;
import app.wallpaper.favorite2.WallpaperRepository;

public final class FavoriteClickListener implements View.OnClickListener {
    public final WallpaperDetailActivity activity;

    public FavoriteClickListener(final WallpaperDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.currentMaterial == null) {
            return;
        }
        // Taps within 200 ms of the last accepted tap are dropped. With lastClickTime at 1000, a
        // tap at 1150 is ignored and one at 1201 is handled, because lastClickTime moves only on
        // accepted taps.
        if (System.currentTimeMillis() - activity.lastClickTime <= 200) {
            return;
        }
        activity.lastClickTime = System.currentTimeMillis();

        boolean isFavorite = activity.currentMaterial.isFavorite();
        activity.currentMaterial.setFavorite(!isFavorite);
        activity.binding.detailBottom.firstImage.setSelected(!isFavorite);
        // isFavorite holds the state from before the toggle, so true means the record is removed.
        // FavoriteWallpaper is built after the flag is set, so the record carries the new state.
        if (isFavorite) {
            WallPaperListViewModel viewModel = activity.viewModel;
            WallPaperMaterial material = activity.currentMaterial;
            material.setFavorite(false);
            WallpaperRepository repository = viewModel.wallpaperRepository;
            FavoriteWallpaper wallpaper = FavoriteWallpaper.createInstance(material);
            WallpaperDatabase.databaseWriteExecutor.execute(new RemoveFavoriteTask(repository, wallpaper));
        } else {
            WallPaperListViewModel viewModel = activity.viewModel;
            WallPaperMaterial material = activity.currentMaterial;
            material.setFavorite(true);
            WallpaperRepository repository = viewModel.wallpaperRepository;
            FavoriteWallpaper wallpaper = FavoriteWallpaper.createInstance(material);
            WallpaperDatabase.databaseWriteExecutor.execute(new InsertFavoriteTask(repository, wallpaper));
        }
    }
}
