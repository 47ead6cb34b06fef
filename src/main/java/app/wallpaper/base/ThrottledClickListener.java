/*
 * Marker interface: a View click listener with no added members.
 */
package app.wallpaper.base;

import android.view.View;

public interface ThrottledClickListener extends View.OnClickListener {
}
