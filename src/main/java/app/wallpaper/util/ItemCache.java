/*
 * A process-wide map from string keys to WallpaperFlags, created once, lazily, through the nested
 * holder class.
 */
package app.wallpaper.util;

import app.wallpaper.clock.config.WallpaperFlags;

import java.util.HashMap;
import java.util.Map;

public class ItemCache {
    public final Map<String, WallpaperFlags> cache;

    private ItemCache() {
        cache = new HashMap<>();
    }

    public static class Holder {
        public static final ItemCache instance = new ItemCache();
    }
}
