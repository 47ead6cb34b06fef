package com.coin.storage.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The coin balance ("cold_coin_num_key") and the coin screens' daily flags. Every caller reads and
 * writes the same preferences file, so the home title, the coin gate and the coin screens share one
 * balance.
 */
public final class CoinStorage {
    private static final String FILE = "coin_storage";

    private CoinStorage() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static long getLong(Context context, String key, long defValue) {
        return prefs(context).getLong(key, defValue);
    }

    public static void putLong(Context context, String key, long value) {
        prefs(context).edit().putLong(key, value).apply();
    }

    public static int getInt(Context context, String key, int defValue) {
        return prefs(context).getInt(key, defValue);
    }

    public static void putInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    /** Returns null when the key was never written. */
    public static String getString(Context context, String key) {
        return prefs(context).getString(key, null);
    }

    public static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }
}
