package app.ads;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.lifecycle.MutableLiveData;

import ads.manager.AdConfig;

import com.google.android.gms.ads.AdView;

import java.util.Date;
import java.util.List;

/**
 * Loads AdMob banners two ways. loadAd walks adUnits in order, one unit after another, and fills
 * pendingAd. preloadAd loads adTag and fills visibleAd.
 */
public class BannerAdManager {
    public static BannerAdManager instance;
    public Context context;
    public MutableLiveData<Boolean> loadedLive = new MutableLiveData<>();
    public MutableLiveData<Boolean> clickedLive = new MutableLiveData<>();
    /**
     * Timeout in seconds before loadAd moves on to the next unit, e.g. 30 becomes 30000 ms.
     */
    public int refreshSeconds=30;

    /**
     * Creation is not synchronized, so call this from one thread only.
     */
    public static BannerAdManager getInstance() {
        if (instance == null) {
            instance = new BannerAdManager();
        }
        return instance;
    }

    public void loadAd(final int index) {
        if (!AdConfig.isAsEnabled("banner_as")) return;
        // Nothing loads while a banner is held. showAd clears adLoaded when it hands the banner
        // out.
        if(adLoaded){return;}
        adLoaded = false;
        adFailed = false;
        // Running past the last unit ends the sequence. With 3 units, index 3 returns here.
        if (adUnits == null || index >= adUnits.size()) {
            return;
        }

        // A fresh pass from index 0 cancels any timeout still pending from an earlier pass.
        if (index == 0) {
            handler.removeCallbacksAndMessages(null);
        }

        final String key = "adlist_" + index;

        String adId = adUnits.get(index);
        AdSlot slot = new AdSlot(adId, null);
        AdView adView = new AdView(context);
        slot.setPending(true);
        adView.setAdUnitId(slot.unitId);
        adView.setAdSize(b.f.b.c.a.f_2.a);

        b.f.b.c.a.e_2 adRequest = new b.f.b.c.a.e_2(new b.f.b.c.a.e_2.a_2());
        adView.setAdListener(new b.f.b.c.a.b_2() {
            @Override
            public void e() {
                // A repeated load event for the same view is ignored.
                if(slot.adView==adView){return;}
                // Any earlier view is taken out of its parent before the slot takes the new one.
                if (slot.adView != null) {
                    ViewParent parent = slot.adView.getParent();
                    if (parent != null) {
                        ((ViewGroup) parent).removeAllViews();
                    }
                    slot.adView.a();
                }

                adLoaded = true;
                slot.adView = adView;
                slot.setShown(true);
                new Date().getTime();
                pendingAd = slot;
                loadedLive.setValue(true);
                // A successful load cancels the timeout so that it cannot move on to the next
                // unit.
                handler.removeCallbacksAndMessages(null);
                AdLog.logError("Admob_banner_view", key + "_Loaded");
            }

            @Override
            public void c(b.f.b.c.a.j loadAdError) {
                if (slot.adView != null) {
                    ViewParent parent = slot.adView.getParent();
                    if (parent != null) {
                        ((ViewGroup) parent).removeAllViews();
                    }
                    slot.adView.a();
                }

                slot.setShown(false);
                slot.adView = null;
                // A failure moves on to the next unit at once, unless the timeout has already set
                // retrying.
                if (!retrying) {
                    handler.removeCallbacksAndMessages(null);
                    adLoaded = false;
                    adFailed = true;
                    loadAd(index + 1);
                }

                AdLog.logError("Admob_banner_view", key + "_onAdFailedToLoad:   " + slot.unitId + "------" + loadAdError.b_4);
            }

            @Override
            public void f() {
                // A click clears adLoaded and takes the view out of its parent, so a new banner
                // has to be loaded before the next show.
                adLoaded = false;
                slot.setShown(false);
                if (slot.adView != null) {
                    ViewParent parent = slot.adView.getParent();
                    if (parent != null) {
                        ((ViewGroup) parent).removeAllViews();
                    }
                    slot.adView.a();
                }

                AdLog.logError("Admob_banner_view", (key + "_onAdClicked"));
                clickedLive.setValue(true);
                if (slot.clickListener != null) slot.clickListener.onAdClick();
            }
        });
        adView.b(adRequest);
        // If neither a load nor a failure has been reported within the timeout, this marks
        // retrying and tries the next unit.
        refreshTask = new Runnable() {
            public void run() {
                if(!(adLoaded||adFailed)) {

                    adLoaded = false;
                    retrying = true;
                    loadAd(index + 1);
                }
            }
        };
        handler.postDelayed(refreshTask, refreshSeconds * 1000);
    }

    public boolean adLoaded;

    public boolean adFailed;


    public boolean retrying;

    public String logTag;
    public List<String> adUnits;

    public String adTag = "";

    /**
     * clickedLive starts false; loadedLive has no value until the first load.
     */
    public BannerAdManager() {
        new Handler();
        logTag = "ad_all";
        handler = new Handler();
        clickedLive.setValue(false);
    }

    public AdSlot visibleAd;
    public Handler handler;
    public AdSlot pendingAd;

    public Runnable refreshTask;

    public final void preloadAd() {
        if (!AdConfig.isAsEnabled("banner_as")) return;
        // Only one preloaded banner is kept at a time.
        if (visibleAd != null) return;
        // adTag must be longer than 5 characters, so the default empty tag never loads.
        if (adTag == null || adTag.length() <= 5) return;
        AdSlot slot = new AdSlot(adTag, null);
        if (slot == null) {
            logTag = "adList";
        }
        AdLog.logError("Admob_banner_view", (logTag + ":   " + slot.unitId));

        Date curDate = new Date();
        if (slot.pending || slot.isShown()) {
            return;
        }

        slot.setPending(true);
        final AdView adView = new AdView(context);
        slot.setPending(true);
        adView.setAdUnitId(slot.unitId);

        // Height follows the width, limited to 15% of the screen height in dp (at most 90) and at least 50
        int widthPixels = context.getResources().getDisplayMetrics().widthPixels;
        b.f.b.c.a.f_2 bannerSize = b.f.b.c.a.f_2.a;
        Handler adsHandler = b.f.b.c.h.a.pd0.a;
        int screenHeight;
        if (context != null) {
            Resources resources = (context.getApplicationContext() != null ? context.getApplicationContext() : context)
                    .getResources();
            if (resources != null) {
                DisplayMetrics displayMetrics = resources.getDisplayMetrics();
                if (displayMetrics != null) {
                    Configuration configuration = resources.getConfiguration();
                    if (configuration != null) {
                        int orientation = configuration.orientation;
                        if (orientation == orientation) {
                            screenHeight = Math.round(displayMetrics.heightPixels / displayMetrics.density);
                        } else {
                            screenHeight = Math.round(displayMetrics.widthPixels / displayMetrics.density);
                        }
                    } else {
                        screenHeight = -1;
                    }
                } else {
                    screenHeight = -1;
                }
            } else {
                screenHeight = -1;
            }
        } else {
            screenHeight = -1;
        }
        b.f.b.c.a.f_2 adSize;
        // -1 means the context, resources, metrics or configuration was missing, and a predefined
        // size is used instead.
        if (screenHeight == -1) {
            adSize = b.f.b.c.a.f_2.i;
        } else {
            // Caps the height at 15% of the screen height, e.g. an 800 dp screen gives 120, which
            // is capped at 90.
            int maxHeight = Math.min(90, Math.round(screenHeight * 0.15F));
            // Example: a width of 1080 gives round(1080 / 728 * 90) = 134, which is capped to 90.
            // A width of 400 gives 63, then the floor of 50 applies.
            int height = Math.max(Math.min(widthPixels > 655 ? Math.round(widthPixels / 728.0F * 90.0F)
                    : widthPixels > 632 ? 81
                    : widthPixels > 526 ? Math.round(widthPixels / 468.0F * 60.0F)
                    : widthPixels > 432 ? 68 : Math.round(widthPixels / 320.0F * 50.0F), maxHeight), 50);
            adSize = new b.f.b.c.a.f_2(widthPixels, height);
        }
        adSize.n = true;
        adView.setAdSize(adSize);

        b.f.b.c.a.e_2 adRequest = new b.f.b.c.a.e_2(new b.f.b.c.a.e_2.a_2());
        adView.setAdListener(new BannerListener(this, slot, adView));
        adView.b(adRequest);
    }

    public final void loadFirstAd() {
        if (!AdConfig.isAsEnabled("banner_as")) return;
        if (adUnits == null || adUnits.size() <= 0) return;
        loadAd(0);
    }

    /**
     * Returns true if a banner was moved into the container. visibleAd is tried before pendingAd,
     * and each handoff starts a reload of its own source.
     */
    public boolean showAd(ViewGroup container, boolean requestAnotherOne) {
        AdLog.logError("Admob_banner_view","show");
        if (visibleAd != null && visibleAd.adView != null && visibleAd.isShown()) {
            View adView = visibleAd.adView;

            ViewParent parent = adView.getParent();
            // A View may have only one parent; addView on a view that is still attached throws
            // IllegalStateException.
            if (parent != null) {
                ((ViewGroup) parent).removeAllViews();
            }

            container.removeAllViews();
            container.addView(adView);
            visibleAd.setShown(false);
            visibleAd = null;
            preloadAd();
            AdLog.logError("Admob_NaAdmob_banner_viewtive_view", "show all");
            return true;
        }
        if (pendingAd != null && pendingAd.adView != null && pendingAd.isShown()) {
            View adView = pendingAd.adView;
            ViewParent parent = adView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeAllViews();
            }
            container.removeAllViews();
            container.addView(adView);
            AdLog.logError("Admob_NaAdmob_banner_viewtive_view", "show list");
            adLoaded = false;
            pendingAd.setShown(false);
            pendingAd = null;
            loadFirstAd();
            return true;
        }
        // When nothing is ready, requestAnotherOne clears all state and starts both kinds of load.
        // The method still returns false.
        if (requestAnotherOne) {
            adLoaded = false;
            visibleAd = null;
            pendingAd = null;
            preloadAd();
            loadFirstAd();
        }
        return false;
    }

}
