package app.wallpaper.config;

import com.blankj.utilcode.util.Utils;

import java.io.File;

import app.util.CommonUtils;

/**
 * cropDir and remoteWallpaperDir are built from filesDir, a name and File.separator. Loading this
 * class needs the application (Utils.getApp()).
 */
public class WallpaperPaths {
    public static final String cropDir;
    public static final String filesDir = (Utils.getApp().getFilesDir() + File.separator);
    public static boolean isCropReady;
    public static boolean isRemoteReady;
    public static final String remoteWallpaperDir = CommonUtils.concat(filesDir, "remote_wallpaper", File.separator);

    static {
        cropDir = CommonUtils.concat(filesDir, "wallpaper_crop", File.separator);
    }


}
