// Control of the Google Mobile Ads stand-in (com.google.android.gms:play-services-ads is not
// served; this class has no SDK counterpart). Every load answers "no fill", posted to the main
// looper; only a test's own call switches a format to fill. A shown full-screen ad stays up until
// the test calls dismiss(); a rewarded ad grants its reward only when the test set grantReward.
package com.google.android.gms.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.rewarded.RewardItem;

import java.util.HashSet;
import java.util.Set;
import java.util.function.Consumer;

public final class AdStandIn {
    public static final String BANNER = "banner", NATIVE = "native", INTERSTITIAL = "interstitial",
            APP_OPEN = "app_open", REWARDED = "rewarded";
    /** Formats whose loads fill; empty unless a test adds to it. */
    public static final Set<String> fill = new HashSet<>();
    public static boolean grantReward;
    /** The full-screen ad on screen, if any. */
    public static FullScreenAd showing;

    private static final Handler main = new Handler(Looper.getMainLooper());

    private AdStandIn() {}

    /** Answers a load later on the main looper, never inside the load call. */
    public static void answer(String format, Runnable onFill, Consumer<LoadAdError> onNoFill) {
        boolean filled = fill.contains(format);
        main.post(() -> {
            if (filled) {
                onFill.run();
            } else {
                onNoFill.accept(new LoadAdError(3, "No fill.", "com.google.android.gms.ads"));
            }
        });
    }

    /** Closes the ad on screen as the user would: reward first (if granted), then dismissal. */
    public static void dismiss() {
        FullScreenAd ad = showing;
        showing = null;
        if (ad == null) {
            return;
        }
        if (grantReward && ad.rewardListener != null) {
            ad.rewardListener.onUserEarnedReward(new RewardItem() {
                @Override public int getAmount() { return 1; }
                @Override public String getType() { return "reward"; }
            });
        }
        if (ad.callback != null) {
            ad.callback.onAdDismissedFullScreenContent();
        }
    }

    public static void reset() {
        fill.clear();
        grantReward = false;
        showing = null;
    }

    /** What the SDK's interstitial, app-open and rewarded ads share. */
    public abstract static class FullScreenAd {
        private final String adUnitId;
        FullScreenContentCallback callback;
        OnUserEarnedRewardListener rewardListener;
        public Activity shownIn;

        protected FullScreenAd(String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public String getAdUnitId() {
            return adUnitId;
        }

        public void setFullScreenContentCallback(FullScreenContentCallback callback) {
            this.callback = callback;
        }

        protected void present(Activity activity, OnUserEarnedRewardListener listener) {
            shownIn = activity;
            rewardListener = listener;
            showing = this;
            if (callback != null) {
                callback.onAdShowedFullScreenContent();
            }
        }
    }
}
