/*
 * Handles events for the single adaptive banner that BannerAdManager.preloadAd requests. A load
 * stores the view in the slot and publishes it as owner.visibleAd, a failure destroys any held
 * view and stops, and an open counts as a click that destroys the view.
 */
package app.ads;

import android.view.ViewGroup;
import android.view.ViewParent;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

public class BannerListener extends AdListener {
    public final BannerAdManager owner;
    public final AdSlot slot;
    public final AdView view;

    public BannerListener(final BannerAdManager owner, final AdSlot slot, final AdView view) {
        this.owner = owner;
        this.slot = slot;
        this.view = view;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        // Unlike the waterfall, failure here starts no retry; the next preloadAd call, such as the
        // one from showAd, is the only new request.
        if (slot.adView != null) {
            slot.adView.destroy();
        }
        slot.setReady(false);
        slot.adView = null;
        AdLog.logError("Admob_banner_view", (owner.logTag + "_onAdFailedToLoad:   " + slot.unitId + "------" + loadAdError.getMessage()));
    }

    @Override
    public void onAdLoaded() {
        // A repeat load callback for the view already held changes nothing.
        if(slot.adView==view){return;}
        if (slot.adView != null) {
            ViewParent parent = slot.adView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeAllViews();
            }
            slot.adView.destroy();
        }
        slot.adView = view;
        slot.setReady(true);
        owner.visibleAd = slot;
        owner.loadedLive.setValue(true);

        AdLog.logError("Admob_banner_view", (owner.logTag + "_Loaded"));
    }

    @Override
    public void onAdOpened() {
        AdLog.logError("Admob_banner_view", (owner.logTag + "_onAdClicked"));
        // After a click the slot is no longer ready while owner.visibleAd still points at it, so
        // showAd passes it over.
        slot.setReady(false);
        if (slot.adView != null) {
            ViewParent parent = slot.adView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeAllViews();
            }
            slot.adView.destroy();
        }

        owner.clickedLive.setValue(true);
        if (slot.clickListener != null) slot.clickListener.onAdClick();
    }
}
