/*
 * Interface that supplies Resources and a Context from its implementer.
 */
package app.wallpaper.base;

import android.content.Context;
import android.content.res.Resources;

public interface ResourcesContextProvider {
    public abstract Resources resources();
    public Context getContext();
}
