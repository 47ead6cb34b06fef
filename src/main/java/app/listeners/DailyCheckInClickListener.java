package app.listeners;

import android.view.View;

import com.coin.storage.prefs.CoinStorage;
import com.m.integralsystemdome.MainActivity;
import com.m.integralsystemdome.R;

import java.text.SimpleDateFormat;
import java.util.Date;

/** "Sign in" button: once per local day, the next day of the 7-day row and its coins. */
public class DailyCheckInClickListener implements View.OnClickListener {
    /** Coins of days 1 to 7, as the day cells state them. */
    public static final int[] DAY_COINS = {50, 60, 70, 80, 90, 100, 150};
    private final MainActivity activity;

    public DailyCheckInClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis()));
        if (today.equals(CoinStorage.getString(activity, "qian_dao_day_time_key"))) {
            return;
        }
        // A finished row starts again at day 1.
        if (activity.signInDay >= 7) {
            activity.signInDay = MainActivity.INITIAL_SIGN_IN_DAY;
        }
        activity.signInDay++;
        activity.coinCount += DAY_COINS[activity.signInDay - 1];
        activity.coinCountView.setText(activity.coinCount + "");
        CoinStorage.putString(activity, "qian_dao_day_time_key", today);
        CoinStorage.putInt(activity, "qian_dao_day_key", activity.signInDay);
        CoinStorage.putLong(activity, "cold_coin_num_key", activity.coinCount);
        activity.showSignInProgress(activity.signInDay);
        activity.signInButton.setSelected(false);
        activity.signInButton.setClickable(false);
        activity.signInButton.setTextColor(activity.getResources().getColor(R.color.color_daytxt));
    }
}
