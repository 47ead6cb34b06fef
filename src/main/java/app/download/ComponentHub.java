package app.download;

import app.gift.daily.GiftRepository;
import app.wallpaper.favorite2.RemoteWallpaperGroupLoader;

/**
 * The four content loaders: wallpaper groups of types 1, 2 and 3, and the daily gifts. Each has
 * its own URL under the content server's base URL, the setting "content.base.url" (this machine
 * unless set otherwise).
 */
public class ComponentHub {
    public static final String DEFAULT_BASE_URL = "http://127.0.0.1:8089/";
    public final RemoteWallpaperGroupLoader firstComponent;
    public final RemoteWallpaperGroupLoader secondComponent;
    public final RemoteWallpaperGroupLoader thirdComponent;
    public final GiftRepository fourthComponent;
    public final GiftRepository giftRepository;

    public ComponentHub(String baseUrl) {
        firstComponent = new RemoteWallpaperGroupLoader(baseUrl + "wallpaper/1", 1);
        secondComponent = new RemoteWallpaperGroupLoader(baseUrl + "wallpaper/2", 2);
        thirdComponent = new RemoteWallpaperGroupLoader(baseUrl + "wallpaper/3", 3);
        fourthComponent = giftRepository = new GiftRepository(baseUrl + "gift");
    }

    /**
     * The group loader of a material type; any type other than 2 and 3 gets type 1's.
     */
    public RemoteWallpaperGroupLoader getComponent(int materialType) {
        switch (materialType) {
            case 2:
                return secondComponent;
            case 3:
                return thirdComponent;
            default:
                return firstComponent;
        }
    }

    public static class Holder {
        public static final ComponentHub INSTANCE =
                new ComponentHub(System.getProperty("content.base.url", DEFAULT_BASE_URL));
    }

    public static class SingletonHolder {
        public static final ComponentHub instance = Holder.INSTANCE;
    }
}
