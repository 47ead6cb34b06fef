/*
 * Sends ad messages to Android's error-level log under the caller's tag.
 */
package app.ads;

import android.util.Log;

public class AdLog {
    public static void logError(String tag, String msg) {
        Log.e(tag, msg);
    }
}
