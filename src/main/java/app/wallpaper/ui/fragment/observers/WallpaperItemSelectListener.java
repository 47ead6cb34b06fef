package app.wallpaper.ui.fragment.observers;

import b.c.a.b.n;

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
    public final void onItemSelected(int arg0, Object arg1) {
        WallpaperListFragment fragment = this.fragment;
        // Selection is stored first so handleItemClick, whether called directly or from an ad
        // callback, reads this item.
        fragment.selectedMaterial = (WallPaperMaterial) arg1;
        fragment.selectedPosition = arg0;
        fragment.adShowing = false;
        try {
            if (AdConfig.getBoolean("mw_as_js", "click_as")) {
                int interval = AdConfig.getInt("mw_as_js", "click_interval");
                int clicks = n.a("", 0).b_4.getInt("theme_click", 0);
                // An interstitial is offered once every (interval + 1) clicks
                if (clicks % (interval + 1) == 0) {
                    if (AdConfig.isEnabled("click_st")) {
                        fragment.adShowing = true;
                        fragment.adShowing = false;
                        // When show() returns false the item is opened directly; otherwise the
                        // callback's b() opens it.
                        if (!InterstitialAdManager.getInstance().show(fragment.getActivity(), new ShowAdThenLoadCallback(fragment), "wallpaper_list")) {
                            fragment.handleItemClick();
                        }
                    } else {
                        fragment.adShowing = false;
                        if (!InterstitialAdManager.getInstance().show(fragment.getActivity(), new ShowAdFallbackCallback(fragment), "wallpaper_list")) {
                            fragment.adShowing = false;
                            fragment.handleItemClick();
                        }
                    }
                } else {
                    fragment.handleItemClick();
                }
                // The counter advances after every click in this branch, whether an ad was offered
                // or not.
                b.c.a.b.a_2.Z("theme_click", clicks + 1);
            } else {
                fragment.handleItemClick();
            }
        } catch (Exception e) {
            // A failure reading config or preferences still opens the item.
            fragment.handleItemClick();
        }
    }
}
