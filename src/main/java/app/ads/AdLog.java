package app.ads;

import android.util.Log;

public class AdLog {
    public static char c='l';
    public static int i=630;

    // Both counters change around every log call; nothing here reads them.
    public static void logError(String tag, String msg) {
        c++;
        i++;
        c=(char)(c+1);
        // Every message is logged at error level, whatever its content.
        Log.e(tag, msg);
        c++;
        i++;
        c=(char)(c+1);
    }
}
