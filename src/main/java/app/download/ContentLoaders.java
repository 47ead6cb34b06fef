package app.download;

import app.gift.daily.GiftRepository;
import app.wallpaper.favorite2.RemoteWallpaperGroupLoader;

/**
 * The four content loaders: wallpaper groups of types 1, 2 and 3, and the daily gifts. Each has
 * its own URL under the content server's base URL, the setting "content.base.url" (this machine
 * unless set otherwise).
 */
public class ContentLoaders {
    public static final String DEFAULT_BASE_URL = "http://127.0.0.1:8089/";
    public final RemoteWallpaperGroupLoader groupLoader1;
    public final RemoteWallpaperGroupLoader groupLoader2;
    public final RemoteWallpaperGroupLoader groupLoader3;
    public final GiftRepository giftRepository;

    public ContentLoaders(String baseUrl) {
        groupLoader1 = new RemoteWallpaperGroupLoader(baseUrl + "wallpaper/1", 1);
        groupLoader2 = new RemoteWallpaperGroupLoader(baseUrl + "wallpaper/2", 2);
        groupLoader3 = new RemoteWallpaperGroupLoader(baseUrl + "wallpaper/3", 3);
        giftRepository = new GiftRepository(baseUrl + "gift");
    }

    /**
     * The group loader of a material type; any type other than 2 and 3 gets type 1's.
     */
    public RemoteWallpaperGroupLoader getGroupLoader(int materialType) {
        switch (materialType) {
            case 2:
                return groupLoader2;
            case 3:
                return groupLoader3;
            default:
                return groupLoader1;
        }
    }

    public static class Holder {
        public static final ContentLoaders INSTANCE =
                new ContentLoaders(System.getProperty("content.base.url", DEFAULT_BASE_URL));
    }
}
