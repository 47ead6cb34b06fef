/*
 * Room DAO for saved favorite wallpapers. It offers two observable lists in ascending timeMils
 * order, an insert that replaces clashing rows, a delete, and a lookup by three keys.
 */
package app.wallpaper.favorite;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.live.glitter.anime.wallpaper.data.model.FavoriteWallpaper;

import java.util.List;

@Dao
public interface FavoriteWallpaperDao {

    @Query("SELECT * FROM FavoriteWallpaper ORDER BY timeMils ASC")
    LiveData<List<FavoriteWallpaper>> getAllFavorites();

    /**
     * A row that clashes on a unique or primary key is replaced instead of raising an error.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(FavoriteWallpaper favoriteWallpaper);

    /**
     * Gives back uniqid when a row matches all three values, and null otherwise.
     */
    @Query("SELECT uniqid FROM FavoriteWallpaper WHERE  uniqid = :uniqid AND materialType = :materialType AND type = :type ")
    String findUniqid(String uniqid, int materialType, int type);

    @Delete
    void delete(FavoriteWallpaper favoriteWallpaper);

    @Query("SELECT * FROM FavoriteWallpaper WHERE FavoriteWallpaper.type = :type ORDER BY timeMils ASC")
    LiveData<List<FavoriteWallpaper>> getFavoritesByType(int type);


}
