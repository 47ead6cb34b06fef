// Stand-in for com.google.android.gms.ads.rewarded.RewardedAd (Google Mobile Ads SDK, not served).
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdStandIn;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public abstract class RewardedAd extends AdStandIn.FullScreenAd {
    private RewardedAd(String adUnitId) {
        super(adUnitId);
    }

    public static void load(Context context, String adUnitId, AdRequest request,
                            RewardedAdLoadCallback callback) {
        AdStandIn.answer(AdStandIn.REWARDED, () -> callback.onAdLoaded(new RewardedAd(adUnitId) {}),
                callback::onAdFailedToLoad);
    }

    /**
     * The listener fires only from AdStandIn.dismiss() with grantReward set, while the SDK calls
     * it when the user earns the reward.
     */
    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        present(activity, listener);
    }
}
