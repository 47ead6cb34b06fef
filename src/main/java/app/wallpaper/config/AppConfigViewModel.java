/*
 * Holds app settings backed by the MMKV store with ID app_config. The LiveData fields are seeded
 * once, when an instance is built, from stored keys or from WallpaperSettings. The crop path is
 * read and written straight through MMKV, with no LiveData in between.
 */
package app.wallpaper.config;

import androidx.lifecycle.MutableLiveData;

import com.tencent.mmkv.MMKV;

import app.wallpaper.clock.config.WallpaperSettings;

public class AppConfigViewModel {
    /**
     * Field initializers run in declaration order, so mmkv exists before the LiveData fields below
     * read from it.
     */
    public final MMKV mmkv = MMKV.mmkvWithID("app_config");
    public final MutableLiveData<Boolean> phonePreviewLive = new MutableLiveData<>(mmkv.decodeBool("phone_preview", false));
    public final MutableLiveData<Boolean> liveLock = new MutableLiveData<>(mmkv.decodeBool("live_lock", false));
    public final MutableLiveData<WallpaperSettings> wallpaperLive = new MutableLiveData<>(WallpaperSettings.getLockSettings());
    public final MutableLiveData<WallpaperSettings> selectedWallpaperLive = new MutableLiveData<>(WallpaperSettings.getHomeSettings());

    /**
     * Holder idiom: INSTANCE is created when SingletonHolder is first used, and JVM class loading
     * makes that creation thread safe.
     */
    public static class SingletonHolder {
        public static final AppConfigViewModel INSTANCE = new AppConfigViewModel();
    }

    public AppConfigViewModel() {
        // these live data objects are created but not kept
        new MutableLiveData<>(mmkv.decodeBool("hd_scroll_enable", true));
        new MutableLiveData<>();
    }

    public String getCropPath() {
        return mmkv.decodeString("wallpaper_crop_path_key");
    }

    /**
     * Falls back to the home settings when the LiveData holds no value.
     */
    public WallpaperSettings getSelectedWallpaper() {
        WallpaperSettings settings = selectedWallpaperLive.getValue();
        if (settings == null) {
            settings = WallpaperSettings.getHomeSettings();
        }
        return settings;
    }

    public void setCropPath(String cropPath) {
        mmkv.encode("wallpaper_crop_path_key", cropPath);
    }

    public void setCropPathChanged(boolean changed) {
        mmkv.encode("wallpaper_crop_path__change_key", changed);
    }


}
