package app.ads;

import android.view.ViewGroup;
import android.view.ViewParent;

import com.google.android.gms.ads.AdView;

import java.util.Date;

/**
 * Listener for preloadAd. A load publishes the slot as owner.visibleAd; a failure does not try any
 * other unit.
 */
public class BannerListener extends b.f.b.c.a.b_2 {
    public final BannerAdManager owner;
    public final AdSlot slot;
    public final AdView view;

    public BannerListener(final BannerAdManager owner, final AdSlot slot, final AdView view) {
        this.owner = owner;
        this.slot = slot;
        this.view = view;
    }

    @Override
    public void c(b.f.b.c.a.j loadAdError) {
        if (slot.adView != null) {
            slot.adView.a();
        }
        slot.setShown(false);
        slot.adView = null;
        AdLog.logError("Admob_banner_view", (owner.logTag + "_onAdFailedToLoad:   " + slot.unitId + "------" + loadAdError.b_4));
    }

    @Override
    public void e() {
        // A repeated load event for the same view is ignored.
        if(slot.adView==view){return;}
        if (slot.adView != null) {
            ViewParent parent = slot.adView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeAllViews();
            }
            slot.adView.a();
        }
        slot.adView = view;
        slot.setShown(true);
        new Date().getTime();
        owner.visibleAd = slot;
        owner.loadedLive.setValue(true);

        AdLog.logError("Admob_banner_view", (owner.logTag + "_Loaded"));
    }

    /**
     * A click hides the slot, takes its view out of its parent, and notifies clickedLive and the
     * slot's own click listener.
     */
    @Override
    public void f() {
        AdLog.logError("Admob_banner_view", (owner.logTag + "_onAdClicked"));
        slot.setShown(false);
        if (slot.adView != null) {
            ViewParent parent = slot.adView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeAllViews();
            }
            slot.adView.a();
        }

        owner.clickedLive.setValue(true);
        if (slot.clickListener != null) slot.clickListener.onAdClick();
    }
}
