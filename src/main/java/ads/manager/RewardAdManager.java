/*
 * Keeps one cached rewarded ad behind a process-wide instance. loadAd fetches an ad only when none
 * is cached or in flight. showAd hands the cached ad out once and clears the slot before showing
 * it. The loading flag and the rewardedAd field are shared by the load callbacks and showAd, and
 * both closing the ad and a failed show call loadAd to refill the slot.
 */
package ads.manager;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import app.ads.AdUnitIds;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

/**
 * Keeps at most one rewarded ad. showAd reports through RewardCallback: onRewarded after the ad
 * closes (true only if the user earned the reward), onFailed when no ad could be shown. A new ad
 * is requested after every show attempt.
 */
public class RewardAdManager {

    /**
     * Created on the first getInstance call; later calls return it whatever context they pass.
     */
    public static RewardAdManager instance;

    public final Context context;
    public RewardedAd rewardedAd;
    public boolean loading;

    public RewardAdManager(Context context) {
        this.context = context;
    }

    public static RewardAdManager getInstance(Context context) {
        if (instance == null) {
            // The application context is stored, so the singleton does not hold on to an activity.
            instance = new RewardAdManager(context.getApplicationContext());
        }
        return instance;
    }

    public void loadAd() {
        // A call made while a request is pending or an ad is cached does nothing, so there is
        // never more than one request at a time.
        if (loading || rewardedAd != null) {
            return;
        }
        loading = true;
        RewardedAd.load(context, AdUnitIds.rewardId, new AdRequest.Builder().build(), new RewardedAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull RewardedAd ad) {
                loading = false;
                rewardedAd = ad;
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError error) {
                // Clearing loading without storing an ad lets the next loadAd or showAd try again.
                loading = false;
                Log.d("RewardAdManager", "onAdFailedToLoad: " + error.getMessage());
            }
        });
    }

    public void showAd(Activity activity, final RewardCallback callback) {
        RewardedAd ad = rewardedAd;
        if (ad == null) {
            loadAd();
            callback.onFailed();
            return;
        }
        // Cleared before showing, so the same ad is never shown twice and the loadAd calls in the
        // callbacks below are not blocked by it.
        rewardedAd = null;
        final AdListenerWrapper wrapper = new AdListenerWrapper(callback);
        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                loadAd();
                // Passes whatever the wrapper holds in earned at the moment the ad closes.
                callback.onRewarded(wrapper.earned);
            }

            @Override
            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                loadAd();
                callback.onFailed();
            }
        });
        ad.show(activity, wrapper);
    }

    public static abstract class RewardCallback {
        public void onRewarded(boolean rewarded) {
        }

        public void onFailed() {
        }
    }
}
