/*
 * Default wallpaper settings values; WallpaperSettings extends this class and overwrites them from
 * its store.
 */
package app.wallpaper.clock.config;

public class WallpaperDefaults {
    public int countProgress = 50;
    public int sizeProgress = 50;
    public int speedProgress = 50;

    public int type = 1;
    public String path = "";
    public String imgPath = "";

    public int range = 20;
    public int speed = 20;
    public boolean scrolling = true;

    public boolean autoDetect = true;
    public boolean useTexture = false;
    public boolean useInvert = false;
}
