/*
 * Runnable that inserts one favorite through the repository's DAO. The database builder does not
 * allow queries on the main thread, so this must be run on another thread.
 */
package app.wallpaper.favorite2;

import com.live.glitter.anime.wallpaper.data.model.FavoriteWallpaper;

public final class InsertFavoriteTask implements Runnable {
    public final WallpaperRepository repository;
    public final FavoriteWallpaper wallpaper;

    public InsertFavoriteTask(WallpaperRepository wallpaperRepository, FavoriteWallpaper favoriteWallpaper) {
        this.repository = wallpaperRepository;
        this.wallpaper = favoriteWallpaper;
    }

    public final void run() {
        repository.dao.insert(wallpaper);
    }
}
