package app.listeners;

import android.widget.Toast;

import ads.manager.RewardAdManager;

import com.m.integralsystemdome.MainActivity;

/** Result of a coin screen rewarded ad: the arguments go to grantReward unchanged once earned. */
public class RewardAdCallback extends RewardAdManager.RewardCallback {
    private final MainActivity activity;
    private final boolean avaAd;
    private final int adCoinNum;
    private final boolean isSink;
    private final boolean isDailyAward;

    public RewardAdCallback(MainActivity activity, boolean avaAd, int adCoinNum, boolean isSink, boolean isDailyAward) {
        this.activity = activity;
        this.avaAd = avaAd;
        this.adCoinNum = adCoinNum;
        this.isSink = isSink;
        this.isDailyAward = isDailyAward;
    }

    @Override
    public void onRewarded(boolean earned) {
        if (earned) {
            MainActivity.grantReward(activity, avaAd, adCoinNum, isSink, isDailyAward);
        } else {
            onFailed();
        }
    }

    @Override
    public void onFailed() {
        Toast.makeText(activity, "No reward this time, please try again later", Toast.LENGTH_LONG).show();
    }
}
