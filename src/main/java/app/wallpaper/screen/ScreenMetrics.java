package app.wallpaper.screen;

/**
 * The screen scale AppUtils.scaleCeil applies, as numerator / denominator.
 */
public class ScreenMetrics {
    public static ScreenMetrics instance;
    public int numerator;
    public int denominator;
}
