/*
 * Keeps one settings object per MMKV store ID and syncs its fields with that store. getInstance
 * creates each object at most once, and the three named getters pick the lock, home and preview
 * stores. The constructor loads stored values using the same defaults as WallpaperDefaults. Any
 * holder of the shared object then edits its fields in place, and save writes them back.
 */
package app.wallpaper.clock.config;

import com.tencent.mmkv.MMKV;

import java.util.concurrent.ConcurrentHashMap;

public class WallpaperSettings extends WallpaperDefaults {
    /**
     * One entry per store ID, read without locking on the fast path of getInstance.
     */
    public static final ConcurrentHashMap<String, WallpaperSettings> instances = new ConcurrentHashMap<>();
    public final MMKV store;
    public static WallpaperSettings getLockSettings() {
        return getInstance("wallpaper_lock");
    }

    /**
     * Double-checked: the first get skips the lock when an instance already exists, and the
     * second, under the class lock, keeps two threads from each creating one for the same key.
     */
    public static WallpaperSettings getInstance(String key) {
        WallpaperSettings instance = instances.get(key);
        if (instance == null) {
            synchronized (WallpaperSettings.class) {
                instance = instances.get(key);
                if (instance == null) {
                    instance = new WallpaperSettings(key);
                    instances.put(key, instance);
                }
            }
        }
        return instance;
    }

    public static WallpaperSettings getHomeSettings() {
        return getInstance("wallpaper_home");
    }

    public static WallpaperSettings getPreviewSettings() {
        return getInstance("wallpaper_preview");
    }

    public WallpaperSettings(String key) {
        super();
        this.store = MMKV.mmkvWithID(key);
        // If the store could not be opened, the object keeps every default from WallpaperDefaults.
        if (this.store == null) return;

        this.type = this.store.decodeInt("wallpaper_type", 1);
        this.path = this.store.decodeString("wallpaper_path", "");
        this.imgPath = this.store.decodeString("wallpaper_img_path", "");
        this.scrolling = this.store.decodeBool("scrolling", true);

        this.store.decodeBool("slide_show", false);
        this.store.decodeBool("double_click", true);
        this.store.decodeBool("power_mode", true);

        this.range = this.store.decodeInt("range", 20);
        this.speed = this.store.decodeInt("speed", 20);

        this.store.decodeLong("time_interval", 15 * 60 * 1000L);
        this.store.decodeBool("voice", false);
        this.store.decodeInt("volume", 100);

        this.autoDetect = this.store.decodeBool("auto_detect", true);
        this.useTexture = this.store.decodeBool("use_texture", false);
        this.useInvert = this.store.decodeBool("use_invert", false);

        this.countProgress = this.store.getInt("count_progress", 50);
        this.sizeProgress = this.store.getInt("size_progress", 50);
        this.speedProgress = this.store.getInt("speed_progress", 50);
    }

    /**
     * The type decides what is written. Types 2, 3 and 4 write only the type and both paths,
     * leaving the stored scrolling, detection and progress values as they were. Any other type,
     * such as the default 1, writes those values as well.
     */
    public void save() {
        if (this.type == 3) {
            this.store.putInt("wallpaper_type", this.type)
                    .putString("wallpaper_img_path", this.imgPath)
                    .putString("wallpaper_path", this.path);
        } else if (this.type == 2) {
            this.store.putInt("wallpaper_type", this.type)
                    .putString("wallpaper_img_path", this.imgPath)
                    .putString("wallpaper_path", this.path);
        } else if (this.type == 4) {
            this.store.putInt("wallpaper_type", this.type)
                    .putString("wallpaper_img_path", this.imgPath)
                    .putString("wallpaper_path", this.path);
        } else {
            this.store.putBoolean("scrolling", this.scrolling)
                    .putBoolean("auto_detect", this.autoDetect)
                    .putBoolean("use_texture", this.useTexture)
                    .putBoolean("use_invert", this.useInvert)
                    .putInt("wallpaper_type", this.type)
                    .putInt("count_progress", this.countProgress)
                    .putInt("size_progress", this.sizeProgress)
                    .putInt("speed_progress", this.speedProgress)
                    .putString("wallpaper_img_path", this.imgPath)
                    .putString("wallpaper_path", this.path);
        }
        // apply closes the chain of puts for every branch.
        this.store.apply();
    }
}
