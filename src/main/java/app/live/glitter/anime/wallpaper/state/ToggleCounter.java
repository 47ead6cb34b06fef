package app.live.glitter.anime.wallpaper.state;

/**
 * A flag flipped in pairs and a running count, kept as static fields.
 */
public class ToggleCounter {
    public static boolean flag;
    public static int count;
}
