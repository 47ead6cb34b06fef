/*
 * Handles a tap on a gift wallpaper by recording it as the fragment's selection and opening its
 * detail, sometimes after an interstitial ad. Ads are tried only when the mw_as_js rollout
 * includes click_as, and then only on one tap in every click_interval + 1, counted in the stored
 * theme_click value. Each path ends in openDetail, called either at once or by the ad listener
 * when the ad closes.
 */
package app.gift.ui;

import android.content.Context;

import ads.manager.AdConfig;
import ads.manager.InterstitialAdManager;
import app.wallpaper.ui.listeners.ItemSelectListener;

import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.SPUtils;
import com.live.glitter.anime.wallpaper.data.model.WallPaperMaterial;
import com.live.glitter.anime.wallpaper.wallpaper.wallgift.ui.GiftHomeFragment;

public final class GiftClickHandler implements ItemSelectListener {

    public final GiftHomeFragment fragment;

    @Override
    public final void onItemSelected(final int pos, final Object item) {
        final WallPaperMaterial material = (WallPaperMaterial) item;
        this.fragment.selectedMaterial = material;
        this.fragment.selectedPosition = pos;
        this.fragment.pendingDetail = false;
        try {
            if (AdConfig.isInRollout("mw_as_js", "click_as")) {
                int interval = AdConfig.getIntConfig("mw_as_js", "click_interval");
                int click = SPUtils.getInstance("", Context.MODE_PRIVATE).getInt("theme_click", 0);
                // With click_interval 2, an ad is tried on clicks 0, 3 and 6, because the count is
                // taken modulo interval + 1.
                if (click % (interval + 1) == 0) {
                    // display ad
                    if (AdConfig.isStatusEnabled("click_st")) {
                        this.fragment.pendingDetail = false;
                        // When showAd reports that no ad appeared, no listener will fire, so the
                        // detail opens here instead.
                        if (!InterstitialAdManager.getInstance().showAd(fragment.getActivity(), new ShowFallbackAdCallback(fragment), "wallpaper_list")) {
                            this.fragment.openDetail();
                        }
                    } else {
                        this.fragment.pendingDetail = false;
                        // With click_st off, DismissFallbackAdCallback plays the same role that
                        // ShowFallbackAdCallback plays above.
                        if (!(InterstitialAdManager.getInstance().showAd(fragment.getActivity(), new DismissFallbackAdCallback(fragment), "wallpaper_list"))) {
                            this.fragment.pendingDetail = false;
                            this.fragment.openDetail();
                        }
                    }
                } else {
                    // no ad
                    this.fragment.openDetail();
                }
                // The counter advances on every tap inside the rollout, whether or not an ad was
                // tried; taps outside the rollout are not counted.
                SPStaticUtils.put("theme_click", click + 1);
            } else {
                // open detail directly
                fragment.openDetail();
            }
        } catch (Exception e) {

            // Any exception while reading the config or showing an ad still opens the detail,
            // though the counter may then not advance.
            this.fragment.openDetail();
        }
    }

    public GiftClickHandler(final GiftHomeFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
