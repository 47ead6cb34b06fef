/*
 * Writes long values to the default shared preferences, caching the preferences object from the
 * first context passed; commit writes synchronously on the calling thread.
 */
package app.wallpaper.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PrefWriter {
    public static SharedPreferences prefs = null;

    public static void putLongPref(Context context, String name, long val) {
        if (PrefWriter.prefs == null) {
            PrefWriter.prefs = PreferenceManager.getDefaultSharedPreferences(context);
        }
        SharedPreferences.Editor editor = PrefWriter.prefs.edit();
        editor.putLong(name, val);
        editor.commit();
    }
}
