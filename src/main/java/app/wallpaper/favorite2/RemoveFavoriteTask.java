/*
 * Runnable that deletes one favorite through the repository's DAO. Like the insert task, it must
 * run off the main thread.
 */
package app.wallpaper.favorite2;

import com.live.glitter.anime.wallpaper.data.model.FavoriteWallpaper;

public final class RemoveFavoriteTask implements Runnable {
    public final WallpaperRepository repository;
    public final FavoriteWallpaper wallpaper;

    public RemoveFavoriteTask(WallpaperRepository wallpaperRepository, FavoriteWallpaper favoriteWallpaper) {
        this.repository = wallpaperRepository;
        this.wallpaper = favoriteWallpaper;
    }

    public final void run() {
        repository.dao.delete(wallpaper);
    }
}
