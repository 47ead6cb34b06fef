/*
 * GiftClickHandler passes this listener to the interstitial when the click_st status is off, so
 * the tapped wallpaper's detail opens once the ad closes.
 */
package app.gift.ui;

import com.live.glitter.anime.wallpaper.wallpaper.wallgift.ui.GiftHomeFragment;
import com.google.android.gms.ads.AdListener;

/**
 * Ad callback whose onAdClosed() opens the selected wallpaper's detail.
 */
public class DismissFallbackAdCallback extends AdListener {

    public final GiftHomeFragment fragment;

    @Override
    public void onAdClosed() {
        fragment.openDetail();
    }

    public DismissFallbackAdCallback(GiftHomeFragment fragment) {
        super();
        this.fragment = fragment;
    }

}
