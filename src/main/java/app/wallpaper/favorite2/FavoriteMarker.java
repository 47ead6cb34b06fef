/*
 * Shared mapping function that marks every FavoriteWallpaper in the given list as a favorite. It
 * returns the same list, changed in place; a null input throws.
 */
package app.wallpaper.favorite2;

import androidx.arch.core.util.Function;

import com.live.glitter.anime.wallpaper.data.model.FavoriteWallpaper;

import java.util.List;

public final class FavoriteMarker implements Function {
    public static final FavoriteMarker INSTANCE = new FavoriteMarker();

    @Override
    public final Object apply(Object obj) {
        List list = (List) obj;
        for (FavoriteWallpaper favorite : (List<FavoriteWallpaper>) list) {
            favorite.setFavorite(true);
        }
        return list;
    }
}
