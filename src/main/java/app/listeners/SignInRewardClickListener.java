package app.listeners;

import android.view.View;

import com.m.integralsystemdome.MainActivity;

/** "Watch ad" button: once a day, a rewarded ad worth {@link #COINS} coins. */
public class SignInRewardClickListener implements View.OnClickListener {
    /** Coins for the daily ad, as the button's text states. */
    public static final int COINS = 100;
    private final MainActivity activity;

    public SignInRewardClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.canWatchDailyAd()) {
            // isDailyAward true: grantReward records daily_watch_day_key.
            MainActivity.loadRewardAd(activity, true, COINS, true, true);
        }
    }
}
