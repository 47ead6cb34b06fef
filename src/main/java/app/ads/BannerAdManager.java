/*
 * Loads AdMob banners along two paths and hands one out on request. loadAd walks adUnits as a
 * waterfall of fixed-size banners, moving on after a failure or a timeout and parking a success in
 * pendingAd. preloadAd requests one adaptive banner for adTag, which BannerListener parks in
 * visibleAd. showAd places visibleAd first, else pendingAd, then restarts the matching path; both
 * paths return early unless AdConfig enables banner_as.
 */
package app.ads;

import android.content.Context;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.lifecycle.MutableLiveData;

import ads.manager.AdConfig;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import java.util.List;

public class BannerAdManager {
    public static BannerAdManager instance;
    public Context context;
    public MutableLiveData<Boolean> loadedLive = new MutableLiveData<>();
    public MutableLiveData<Boolean> clickedLive = new MutableLiveData<>();
    /**
     * Timeout per waterfall unit in seconds; postDelayed gets refreshSeconds * 1000, so 30 waits
     * 30000 ms.
     */
    public int refreshSeconds=30;

    public static BannerAdManager getInstance() {
        if (instance == null) {
            instance = new BannerAdManager();
        }
        return instance;
    }

    public void loadAd(final int index) {
        if (!AdConfig.isAsEnabled("banner_as")) return;
        // A waterfall banner that is loaded but not yet shown or clicked blocks new requests;
        // showAd and onAdOpened clear adLoaded.
        if(adLoaded){return;}
        adLoaded = false;
        adFailed = false;
        // Running past the end of adUnits ends the waterfall; with two units, index 2 returns
        // here.
        if (adUnits == null || index >= adUnits.size()) {
            return;
        }

        // A fresh waterfall drops timeouts still queued from an earlier run, so they cannot
        // advance it.
        if (index == 0) {
            handler.removeCallbacksAndMessages(null);
        }

        final String key = "adlist_" + index;

        String adId = adUnits.get(index);
        AdSlot slot = new AdSlot(adId, null);
        AdView adView = new AdView(context);
        slot.setPending(true);
        adView.setAdUnitId(slot.unitId);
        adView.setAdSize(AdSize.BANNER);

        AdRequest adRequest = new AdRequest.Builder().build();
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                if(slot.adView==adView){return;}
                if (slot.adView != null) {
                    ViewParent parent = slot.adView.getParent();
                    if (parent != null) {
                        ((ViewGroup) parent).removeAllViews();
                    }
                    slot.adView.destroy();
                }

                adLoaded = true;
                slot.adView = adView;
                slot.setReady(true);
                pendingAd = slot;
                loadedLive.setValue(true);
                handler.removeCallbacksAndMessages(null);
                AdLog.logError("Admob_banner_view", key + "_Loaded");
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                if (slot.adView != null) {
                    ViewParent parent = slot.adView.getParent();
                    if (parent != null) {
                        ((ViewGroup) parent).removeAllViews();
                    }
                    slot.adView.destroy();
                }

                slot.setReady(false);
                slot.adView = null;
                // While retrying is false a failure cancels the timeout and moves straight to the
                // next unit; a failure at index 0 calls loadAd(1).
                if (!retrying) {
                    handler.removeCallbacksAndMessages(null);
                    adLoaded = false;
                    adFailed = true;
                    loadAd(index + 1);
                }

                AdLog.logError("Admob_banner_view", key + "_onAdFailedToLoad:   " + slot.unitId + "------" + loadAdError.getMessage());
            }

            @Override
            public void onAdOpened() {
                // Opening the ad counts as a click: adLoaded is cleared so the next loadAd can
                // run, and the view is destroyed before observers are told.
                adLoaded = false;
                slot.setReady(false);
                if (slot.adView != null) {
                    ViewParent parent = slot.adView.getParent();
                    if (parent != null) {
                        ((ViewGroup) parent).removeAllViews();
                    }
                    slot.adView.destroy();
                }

                AdLog.logError("Admob_banner_view", (key + "_onAdClicked"));
                clickedLive.setValue(true);
                if (slot.clickListener != null) slot.clickListener.onAdClick();
            }
        });
        adView.loadAd(adRequest);
        refreshTask = new Runnable() {
            public void run() {
                // Runs only if the unit neither loaded nor failed in time, then skips ahead, e.g.
                // from index 0 to loadAd(1).
                if(!(adLoaded||adFailed)) {

                    adLoaded = false;
                    retrying = true;
                    loadAd(index + 1);
                }
            }
        };
        // Reset for each load, so an earlier timeout does not stop this unit's failure from
        // moving on at once.
        retrying = false;
        handler.postDelayed(refreshTask, refreshSeconds * 1000);
    }

    /**
     * True from a waterfall success until showAd, a click or a reset clears it; while set, loadAd
     * returns at once.
     */
    public boolean adLoaded;

    public boolean adFailed;


    /**
     * Set by refreshTask before it advances; while true, onAdFailedToLoad only cleans up and does
     * not call loadAd.
     */
    public boolean retrying;

    public String logTag;
    /**
     * Unit IDs tried in order; loadFirstAd does nothing while this is null or empty.
     */
    public List<String> adUnits;

    /**
     * Unit ID for preloadAd; the empty default, or any value of five characters or fewer, makes
     * preloadAd return.
     */
    public String adTag = "";

    public BannerAdManager() {
        logTag = "ad_all";
        // new Handler() binds to the Looper of the thread that first calls getInstance, which must
        // have one; timeouts run there.
        handler = new Handler();
        clickedLive.setValue(false);
    }

    public AdSlot visibleAd;
    public Handler handler;
    public AdSlot pendingAd;

    public Runnable refreshTask;

    public final void preloadAd() {
        if (!AdConfig.isAsEnabled("banner_as")) return;
        // Only one preloaded banner is kept; a new one is requested after showAd takes the current
        // one.
        if (visibleAd != null) return;
        if (adTag == null || adTag.length() <= 5) return;
        AdSlot slot = new AdSlot(adTag, null);
        if (slot == null) {
            logTag = "adList";
        }
        AdLog.logError("Admob_banner_view", (logTag + ":   " + slot.unitId));

        if (slot.pending || slot.isReady()) {
            return;
        }

        slot.setPending(true);
        final AdView adView = new AdView(context);
        slot.setPending(true);
        adView.setAdUnitId(slot.unitId);

        // Anchored adaptive banner as wide as the screen, in dp.
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // For example, a 1080 px wide screen at density 2.75 gives round(392.7) = 393.
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context,
                Math.round(displayMetrics.widthPixels / displayMetrics.density));
        adView.setAdSize(adSize);

        AdRequest adRequest = new AdRequest.Builder().build();
        // BannerListener stores a loaded view in visibleAd; a failure just cleans up without
        // trying another unit.
        adView.setAdListener(new BannerListener(this, slot, adView));
        adView.loadAd(adRequest);
    }

    public final void loadFirstAd() {
        if (!AdConfig.isAsEnabled("banner_as")) return;
        if (adUnits == null || adUnits.size() <= 0) return;
        loadAd(0);
    }

    public boolean showAd(ViewGroup container, boolean requestAnotherOne) {
        AdLog.logError("Admob_banner_view","show");
        if (visibleAd != null && visibleAd.adView != null && visibleAd.isReady()) {
            View adView = visibleAd.adView;

            ViewParent parent = adView.getParent();
            // removeAllViews clears every child of the old parent, not only the ad, freeing the
            // view for addView.
            if (parent != null) {
                ((ViewGroup) parent).removeAllViews();
            }

            container.removeAllViews();
            container.addView(adView);
            visibleAd.setReady(false);
            visibleAd = null;
            preloadAd();
            AdLog.logError("Admob_NaAdmob_banner_viewtive_view", "show all");
            return true;
        }
        if (pendingAd != null && pendingAd.adView != null && pendingAd.isReady()) {
            View adView = pendingAd.adView;
            ViewParent parent = adView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeAllViews();
            }
            container.removeAllViews();
            container.addView(adView);
            AdLog.logError("Admob_NaAdmob_banner_viewtive_view", "show list");
            // adLoaded is cleared before loadFirstAd, otherwise loadAd would return and no next
            // banner would load.
            adLoaded = false;
            pendingAd.setReady(false);
            pendingAd = null;
            loadFirstAd();
            return true;
        }
        // With nothing ready, requestAnotherOne drops both slots and starts both paths; the method
        // still returns false.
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
