/*
 * Mutable static ad settings: a global enable switch and two minimum sizes.
 */
package app.ads;

public class AdFlags {
    public static boolean adsEnabled=true;
    public static int minWidthDp = 320 * 624 / 320;
    public static int minHeightDp = 320 * 408 / 320;
}
