/*
 * Reads JSON objects stored as Firebase Remote Config strings, caches each parsed object by name,
 * and answers integer, flag and percentage lookups on them. getIntConfig and isInRollout accept
 * only all-digit strings, so a negative, empty or missing value yields 0 or false. isStatusEnabled
 * returns true when the value under its key is "n" or when the mw_adst_js object is null.
 */
package ads.manager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class AdConfig {
    /**
     * Entries are never refreshed once cached; a null parse result is stored but reads as a miss,
     * so that name is fetched and parsed again on the next call.
     */
    public static final Map<String, JSONObject> configCache = new HashMap<>();

    public synchronized static JSONObject getConfig(String name) {
        JSONObject config = configCache.get(name);
        if (config == null) {
            config = JSON.parseObject(fetchConfig(name));
            configCache.put(name, config);
        }
        return config;
    }

    public synchronized static String fetchConfig(String name) {
        return FirebaseRemoteConfig.getInstance().getString(name);
    }

    public static int getIntConfig(String name, String key) {
        int value = 0;
        JSONObject config = getConfig(name);
        if (config != null) {
            String tmp = config.getString(key);
            if (tmp != null && tmp.length() > 0 && tmp.matches("^\\d+$")) {
                value = Integer.parseInt(tmp);
            }
        }
        return value;
    }

    public static boolean isStatusEnabled(String key) {
        JSONObject config = getConfig("mw_adst_js");
        if (config != null) {
            return "n".equals(config.getString(key));
        }
        return true;
    }

    public static boolean isAsEnabled(String key) {
        return isInRollout("mw_as_js", key);
    }

    public static boolean isInRollout(String configName, String percentKey) {
        JSONObject config = getConfig(configName);
        if (config != null) {
            String tmp = config.getString(percentKey);
            if (tmp != null && tmp.length() != 0 && tmp.matches("^\\d+$")) {
                // nextInt(100) + 1 is 1..100, so "30" passes about 30% of calls, "0" never passes
                // and "100" always passes; each call draws anew.
                return (new Random()).nextInt(100) + 1 <= Integer.parseInt(tmp);
            }
        }
        return false;
    }
}
