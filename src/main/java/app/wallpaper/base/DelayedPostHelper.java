package app.wallpaper.base;

import android.os.SystemClock;

public final class DelayedPostHelper {
    public static boolean postDelayed(HandlerPoster handlerPoster , Runnable runnable, long delayInMs) {
        // A negative delay is clamped to zero, so the runnable is due at once. postAtTime returns
        // false if the main looper is quitting.
        if (delayInMs < 0) {
            delayInMs = 0;
        }

        // the poster itself is the token, so its pending callbacks can be removed together
        return HandlerPoster.mainHandler.postAtTime(runnable, handlerPoster, SystemClock.uptimeMillis() + delayInMs);
    }
}
