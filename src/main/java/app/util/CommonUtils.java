package app.util;

import android.widget.TextView;

/**
 * Small helpers of the coin screens.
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
}
