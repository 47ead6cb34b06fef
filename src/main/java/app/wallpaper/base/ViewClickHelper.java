/*
 * Static helper whose one method takes a throttled click listener and a view.
 */
package app.wallpaper.base;

import android.view.View;

public final class ViewClickHelper {
    public static void attachClickListener(ThrottledClickListener clickListener, View decor) {
    }
}
