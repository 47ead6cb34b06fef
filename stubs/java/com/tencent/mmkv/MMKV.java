// Stand-in for Tencent MMKV (com.tencent:mmkv), a native key-value store that cannot load on a
// desktop JVM: each id is kept in the SharedPreferences file of that name.
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;
import java.util.Set;

public class MMKV implements SharedPreferences, SharedPreferences.Editor {
    private static Context context;
    private static String rootDir;
    private final SharedPreferences prefs;

    private MMKV(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public static String initialize(Context ctx) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        rootDir = context.getFilesDir().getAbsolutePath() + "/mmkv";
        return rootDir;
    }

    public static String getRootDir() {
        return rootDir;
    }

    public static MMKV mmkvWithID(String mmapID) {
        if (context == null) {
            throw new IllegalStateException("You should Call MMKV.initialize() first.");
        }
        // Data lives in the SharedPreferences file named by the id, not under rootDir as in MMKV,
        // so every call with the same id reads and writes that one file.
        return new MMKV(context.getSharedPreferences(mmapID, Context.MODE_PRIVATE));
    }

    public boolean encode(String key, boolean value) {
        return prefs.edit().putBoolean(key, value).commit();
    }

    public boolean encode(String key, int value) {
        return prefs.edit().putInt(key, value).commit();
    }

    public boolean encode(String key, long value) {
        return prefs.edit().putLong(key, value).commit();
    }

    public boolean encode(String key, String value) {
        return prefs.edit().putString(key, value).commit();
    }

    public boolean decodeBool(String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }

    public int decodeInt(String key, int defaultValue) {
        return prefs.getInt(key, defaultValue);
    }

    public long decodeLong(String key, long defaultValue) {
        return prefs.getLong(key, defaultValue);
    }

    public String decodeString(String key) {
        return prefs.getString(key, null);
    }

    public String decodeString(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    // SharedPreferences
    @Override public Map<String, ?> getAll() { return prefs.getAll(); }
    @Override public String getString(String key, String defValue) { return prefs.getString(key, defValue); }
    @Override public Set<String> getStringSet(String key, Set<String> defValues) { return prefs.getStringSet(key, defValues); }
    @Override public int getInt(String key, int defValue) { return prefs.getInt(key, defValue); }
    @Override public long getLong(String key, long defValue) { return prefs.getLong(key, defValue); }
    @Override public float getFloat(String key, float defValue) { return prefs.getFloat(key, defValue); }
    @Override public boolean getBoolean(String key, boolean defValue) { return prefs.getBoolean(key, defValue); }
    @Override public boolean contains(String key) { return prefs.contains(key); }
    @Override public SharedPreferences.Editor edit() { return this; }
    /**
     * Passes listeners on to SharedPreferences, unlike MMKV, which throws
     * UnsupportedOperationException for listener registration.
     */
    @Override public void registerOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener l) { prefs.registerOnSharedPreferenceChangeListener(l); }
    @Override public void unregisterOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener l) { prefs.unregisterOnSharedPreferenceChangeListener(l); }

    // Editor: like MMKV, every put is written at once; commit and apply have nothing left to do.
    private MMKV write(SharedPreferences.Editor e) {
        e.commit();
        return this;
    }

    @Override public SharedPreferences.Editor putString(String key, String value) { return write(prefs.edit().putString(key, value)); }
    @Override public SharedPreferences.Editor putStringSet(String key, Set<String> values) { return write(prefs.edit().putStringSet(key, values)); }
    @Override public SharedPreferences.Editor putInt(String key, int value) { return write(prefs.edit().putInt(key, value)); }
    @Override public SharedPreferences.Editor putLong(String key, long value) { return write(prefs.edit().putLong(key, value)); }
    @Override public SharedPreferences.Editor putFloat(String key, float value) { return write(prefs.edit().putFloat(key, value)); }
    @Override public SharedPreferences.Editor putBoolean(String key, boolean value) { return write(prefs.edit().putBoolean(key, value)); }
    @Override public SharedPreferences.Editor remove(String key) { return write(prefs.edit().remove(key)); }
    @Override public SharedPreferences.Editor clear() { return write(prefs.edit().clear()); }
    @Override public boolean commit() { return true; }
    @Override public void apply() { }
}
