/*
 * Process-wide access to the favorite wallpapers database. getInstance creates the repository
 * lazily using double-checked locking on a volatile field. The constructor builds the Room
 * database the same way, once, with migration 2 to 3 registered, and keeps its favorite DAO.
 * isFavorite then asks that DAO for a row that matches a material's uniqid, material type and
 * type.
 */
package app.wallpaper.favorite2;

import android.content.Context;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;
import androidx.room.Room;

import app.wallpaper.favorite.FavoriteWallpaperDao;

import com.live.glitter.anime.wallpaper.app.WallGlitterApplication;
import com.live.glitter.anime.wallpaper.data.database.WallpaperDatabase;
import com.live.glitter.anime.wallpaper.data.model.FavoriteWallpaper;
import com.live.glitter.anime.wallpaper.data.model.WallPaperMaterial;

import java.util.HashMap;
import java.util.List;

public class WallpaperRepository {
    public static volatile WallpaperRepository instance;
    public final FavoriteWallpaperDao dao;
    public final HashMap<Integer, LiveData<List<FavoriteWallpaper>>> favoritesCache;

    @MainThread
    public static WallpaperRepository getInstance() {
        // The volatile field together with the second check inside the lock ensures that only one
        // instance is built. Other threads also never see a partly constructed one.
        if (instance == null) {
            synchronized (WallpaperRepository.class) {
                if (instance == null) {
                    instance = new WallpaperRepository();
                }
            }
        }
        return instance;
    }


    public WallpaperRepository() {
        // The application's static instance must already be set before the first getInstance call,
        // because the database is built from its application context.
        Context context = WallGlitterApplication.instance;
        favoritesCache = new HashMap<>();
        if (WallpaperDatabase.instance == null) {
            synchronized (WallpaperDatabase.class) {
                if (WallpaperDatabase.instance == null) {
                    try {
                        WallpaperDatabase.instance =
                                Room.databaseBuilder(
                                                context.getApplicationContext(),
                                                WallpaperDatabase.class,
                                                "black_wallpaper"
                                        )
                                        .addMigrations(WallpaperDatabase.MIGRATION_2_3)
                                        .build();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        dao = WallpaperDatabase.instance.favoriteDao();
        LiveData<List<FavoriteWallpaper>> allFavorites = dao.getAllFavorites();
        Transformations.distinctUntilChanged(allFavorites);
    }



    /**
     * A material counts as a favorite only when a row matches all three keys. A lookup that
     * returns null means it is not a favorite.
     */
    public boolean isFavorite(@NonNull WallPaperMaterial wallPaperMaterial) {
        return dao.findUniqid(
                        wallPaperMaterial.getUniqid(),
                        wallPaperMaterial.getMaterialType(),
                        wallPaperMaterial.getType()
                )
                != null;
    }

}
