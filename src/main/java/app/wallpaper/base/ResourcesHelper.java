/*
 * Gets Resources by casting the provider to BaseDialog.Builder, so any other provider type throws
 * ClassCastException.
 */
package app.wallpaper.base;

import android.content.res.Resources;

import com.live.glitter.anime.wallpaper.base.BaseDialog;

public final class ResourcesHelper {
    public static Resources getResources(ResourcesContextProvider contextProvider) {
        return ((BaseDialog.Builder) contextProvider).context.getResources();
    }
}
