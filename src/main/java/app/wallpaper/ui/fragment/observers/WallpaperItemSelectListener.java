/*
 * Handles a tap on a wallpaper item by storing the item and its position on the fragment, then
 * either opening it at once or first showing an interstitial whose close opens it. Whether an ad
 * is tried depends on a remote rollout flag and on a click counter kept in shared preferences.
 */
package app.wallpaper.ui.fragment.observers;

import com.blankj.utilcode.util.SPUtils;
import com.live.glitter.anime.wallpaper.data.model.WallPaperMaterial;
import com.live.glitter.anime.wallpaper.ui.fragment.WallpaperListFragment;

import ads.manager.AdConfig;
import ads.manager.InterstitialAdManager;
import app.wallpaper.ui.listeners.ItemSelectListener;

public final class WallpaperItemSelectListener implements ItemSelectListener {
    public final WallpaperListFragment fragment;

    public WallpaperItemSelectListener(WallpaperListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemSelected(int position, Object item) {
        fragment.material = (WallPaperMaterial) item;
        fragment.position = position;
        fragment.pendingAction = false;
        try {
            if (AdConfig.isInRollout("mw_as_js", "click_as")) {
                int interval = AdConfig.getIntConfig("mw_as_js", "click_interval");
                // The counter is read before this click is counted; e.g. with interval 2, stored
                // counts 0, 3 and 6 offer the ad, so the very first tap does.
                int clicks = SPUtils.getInstance().getInt("theme_click", 0);
                // An interstitial is offered once every (interval + 1) clicks
                if (clicks % (interval + 1) == 0) {
                    // Both branches make the same showAd call with the same direct-open fallback
                    // when it returns false.
                    if (AdConfig.isStatusEnabled("click_st")) {
                        fragment.pendingAction = true;
                        fragment.pendingAction = false;
                        // When show() returns false the item is opened directly; otherwise the
                        // callback's onAdClosed() opens it.
                        if (!InterstitialAdManager.getInstance().showAd(fragment.getActivity(), new ShowAdThenLoadCallback(fragment), "wallpaper_list")) {
                            fragment.handleItemClick();
                        }
                    } else {
                        fragment.pendingAction = false;
                        if (!InterstitialAdManager.getInstance().showAd(fragment.getActivity(), new ShowAdThenLoadCallback(fragment), "wallpaper_list")) {
                            fragment.pendingAction = false;
                            fragment.handleItemClick();
                        }
                    }
                } else {
                    fragment.handleItemClick();
                }
                // The counter advances only inside the rollout branch, and not at all if an
                // exception is thrown before this line.
                SPUtils.getInstance().put("theme_click", clicks + 1);
            } else {
                fragment.handleItemClick();
            }
        } catch (Exception e) {
            // Any exception, such as a division by zero when interval is -1, falls back to opening
            // the item directly.
            fragment.handleItemClick();
        }
    }
}
