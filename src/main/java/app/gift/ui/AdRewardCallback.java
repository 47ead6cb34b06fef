/*
 * Receives the outcome of the gift screen's rewarded ad. A granted reward claims the gift, and
 * every outcome is logged as a gift_event whose by_ad value is the reward result. When the
 * rewarded ad fails, an interstitial is shown instead, and the gift is claimed once it closes.
 */
package app.gift.ui;

import android.widget.Toast;

import ads.manager.AdConfig;
import ads.manager.InterstitialAdManager;
import ads.manager.RewardAdManager;
import app.wallpaper.util.AppUtils;

import com.live.glitter.anime.wallpaper.R;
import com.live.glitter.anime.wallpaper.wallpaper.wallgift.ui.GiftHomeFragment;

import java.util.HashMap;
import com.google.android.gms.ads.AdListener;

public class AdRewardCallback extends RewardAdManager.RewardCallback {

    public final GiftHomeFragment fragment;

    @Override
    public void onRewarded(boolean rewarded) {
        if (rewarded) {
            fragment.claimGift();
        }
        // Also logged when no reward was granted, with by_ad set to false.
        HashMap<String, String> result = new HashMap<>();
        result.put("by_ad", String.valueOf(rewarded));
        AppUtils.logEvent("gift_event", result);
    }

    @Override
    public void onFailed() {
        if (AdConfig.isStatusEnabled("no_reward_st")) {
            // display ad
            fragment.pendingClaim = false;
            // A false result means no interstitial appeared, so onAdClosed will not run, no claim
            // happens, and a retry-later toast is shown instead.
            if (!InterstitialAdManager.getInstance().showAd(fragment.getActivity(), new AdListener() {
                @Override public void onAdClosed() {
                    fragment.claimGift();
                }
            }, "gift_reward_inter")) {
                Toast.makeText(fragment.context, R.string.retry_later, Toast.LENGTH_SHORT).show();
            }
        } else {
            fragment.pendingClaim = false;
            if (!InterstitialAdManager.getInstance().showAd(fragment.getActivity(), new AdListener() {
                @Override public void onAdClosed() {
                    fragment.claimGift();
                }
            }, "gift_reward_inter")) {
                fragment.pendingClaim = false;
                Toast.makeText(fragment.context, R.string.retry_later, Toast.LENGTH_SHORT).show();
            }
        }
    }

    public AdRewardCallback(GiftHomeFragment fragment) {
        this.fragment = fragment;
    }

}
