package app.listeners;

import android.view.View;

import com.m.integralsystemdome.MainActivity;

/** "Daily reward" button: once a day, a rewarded ad worth {@link #COINS} coins. */
public class SignInBonusClickListener implements View.OnClickListener {
    /** Coins for the daily reward, as the button's text states. */
    public static final int COINS = 200;
    private final MainActivity activity;

    public SignInBonusClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.canClaimDailyReward()) {
            // isDailyAward false: grantReward records daily_reward_day_key.
            MainActivity.loadRewardAd(activity, true, COINS, true, false);
        }
    }
}
