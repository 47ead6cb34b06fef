/*
 * Shares one main-looper Handler as an interface constant and declares a time-based posting
 * method.
 */
package app.wallpaper.base;

import android.os.Handler;
import android.os.Looper;

public interface HandlerPoster {
    Handler mainHandler = new Handler(Looper.getMainLooper());
    boolean postAtTime(Runnable runnable, long delayInMs);
}
