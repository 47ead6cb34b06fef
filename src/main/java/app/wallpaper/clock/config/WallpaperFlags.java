/*
 * Holds a single enabled flag, which is false until set.
 */
package app.wallpaper.clock.config;

public class WallpaperFlags {
    public boolean enabled;
}
