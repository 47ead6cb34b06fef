package app.util;

import android.widget.TextView;

import app.wallpaper.clock.live.main.render.parallax.particle.SparklePoint;

import java.util.List;

/**
 * Small helpers that several parts share.
 */
public final class CommonUtils {
    private CommonUtils() {
    }

    /** Shows {@code sb + value + suffix} in the view. */
    public static void appendToTextView(StringBuilder sb, long value, String suffix, TextView view) {
        sb.append(value).append(suffix);
        view.setText(sb.toString());
    }

    /** The angle of the middle of the sector: (index + fraction) sectors of {@code sectorAngle}, scaled. */
    public static float computeSpinOffset(int index, float fraction, int sectorAngle, float scale) {
        return (index + fraction) * sectorAngle * scale;
    }

    /** The parts joined into one string. */
    public static String concat(String... parts) {
        StringBuilder sb = new StringBuilder();
        for (String part : parts) {
            sb.append(part);
        }
        return sb.toString();
    }

    /** The text followed by the value. */
    public static String concatObject(String text, Object value) {
        return text + value;
    }

    /**
     * Adds a point given in 0..1 image coordinates.
     */
    public static void addPoint(float x, float y, List<SparklePoint> points) {
        points.add(new SparklePoint(x, y));
    }

    /** A builder that starts with {@code s}. */
    public static StringBuilder newStringBuilder(String s) {
        return new StringBuilder(s);
    }

    /** The position {@code num/den} along a length, from {@code off} (integer division first). */
    public static float fractionPosition(int len, int num, int den, int off) {
        return (float) (len * num / den + off);
    }
}
