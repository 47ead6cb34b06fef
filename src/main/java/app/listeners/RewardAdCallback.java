/*
 * RewardAdManager callback for coin-screen ads. An earned reward forwards the five stored
 * constructor values to MainActivity.grantReward. An ad closed without the reward and an
 * unavailable ad both end in the same toast.
 */
package app.listeners;

import android.widget.Toast;

import ads.manager.RewardAdManager;

import com.m.integralsystemdome.MainActivity;

/** Result of a coin screen rewarded ad: the arguments go to grantReward unchanged once earned. */
public class RewardAdCallback extends RewardAdManager.RewardCallback {
    private final MainActivity activity;
    private final boolean fromButton;
    private final int adCoinNum;
    private final boolean isDaily;
    private final boolean isDailyAward;

    public RewardAdCallback(MainActivity activity, boolean fromButton, int adCoinNum, boolean isDaily, boolean isDailyAward) {
        this.activity = activity;
        this.fromButton = fromButton;
        this.adCoinNum = adCoinNum;
        this.isDaily = isDaily;
        this.isDailyAward = isDailyAward;
    }

    @Override
    public void onRewarded(boolean earned) {
        if (earned) {
            MainActivity.grantReward(activity, fromButton, adCoinNum, isDaily, isDailyAward);
        } else {
            // An ad closed without the reward is handled like a failure, so the user sees the
            // failure toast and gets no coins.
            onFailed();
        }
    }

    @Override
    public void onFailed() {
        Toast.makeText(activity, "No reward this time, please try again later", Toast.LENGTH_LONG).show();
    }
}
