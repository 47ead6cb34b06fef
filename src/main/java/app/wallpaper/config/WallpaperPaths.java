package app.wallpaper.config;

import com.live.glitter.anime.wallpaper.app.WallGlitterApplication;

import java.io.File;

import app.util.CommonUtils;

/**
 * cropDir and remoteWallpaperDir are built from filesDir, a name and File.separator. Loading this
 * class before WallGlitterApplication.instance is set fails static initialization.
 */
public class WallpaperPaths {
    public static final String cropDir;
    public static final String filesDir = (WallGlitterApplication.instance.getFilesDir() + File.separator);
    public static boolean isCropReady;
    public static boolean isRemoteReady;
    public static final String remoteWallpaperDir = CommonUtils.concat(filesDir, "remote_wallpaper", File.separator);

    static {
        String str = File.separator;
        cropDir = CommonUtils.concat(filesDir, "wallpaper_crop", str);
    }


}
