package com.live.glitter.anime.wallpaper.util.ad;

import ads.manager.AdConfig;

/**
 * Remote ad switches as the base screens name them.
 */
public class ConfigUtils {

    public static boolean isFlagEnabled(String configName, String percentKey) {
        return AdConfig.isInRollout(configName, percentKey);
    }

    public static boolean isSwitchOn(String key) {
        return AdConfig.isStatusEnabled(key);
    }
}
