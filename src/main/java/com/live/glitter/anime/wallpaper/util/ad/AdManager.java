package com.live.glitter.anime.wallpaper.util.ad;

import android.app.Activity;

import com.google.android.gms.ads.AdListener;

import ads.manager.InterstitialAdManager;

/**
 * Interstitial entry used by the base screens; the work is done by InterstitialAdManager.
 */
public class AdManager {
    public static final AdManager instance = new AdManager();

    public static AdManager getInstance() {
        return instance;
    }

    /**
     * True when an ad is on its way; the callback's close then runs after it.
     */
    public boolean show(Activity activity, AdListener callback, String location) {
        return InterstitialAdManager.getInstance().showAd(activity, callback, location);
    }
}
