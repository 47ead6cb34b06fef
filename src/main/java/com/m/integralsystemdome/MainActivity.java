/*
 * Runs a coin-reward screen with a seven-day check-in strip, daily tasks and rewarded ads.
 * onCreate wires each button to a listener that receives this activity, then rebuilds the screen
 * from CoinStorage: the coin balance, the check-in day, and the dates on which the check-in, the
 * daily reward and the daily ad were last done. loadRewardAd hands an ad and a RewardAdCallback to
 * the shared RewardAdManager. grantReward adds coins, saves the balance and then either marks a
 * daily task done for today or opens the reward dialog. The in-memory coinCount, the coinCountView
 * text and the "cold_coin_num_key" entry are kept equal, and onCreate and onResume both read that
 * entry back.
 */
package com.m.integralsystemdome;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.coin.storage.prefs.CoinStorage;
import com.gyf.immersionbar.ImmersionBar;

import ads.manager.RewardAdManager;
import app.listeners.DailyCheckInClickListener;
import app.listeners.FinishClickListener;
import app.listeners.RewardAdCallback;
import app.listeners.ShareClickListener;
import app.listeners.SignInBonusClickListener;
import app.listeners.SignInRewardClickListener;
import app.listeners.TurntableClickListener;

import java.text.SimpleDateFormat;
import java.util.Date;

public class MainActivity extends AppCompatActivity {
    /**
     * Check-in progress read from "qian_dao_day_key". onCreate resets stored values above 7 to 0,
     * so from there on it is 0 to 7 unless the stored value is negative.
     */
    public int signInDay = 0;
    /**
     * In-memory coin balance. Each change here is followed by updating coinCountView and saving
     * under "cold_coin_num_key", so all three stay equal.
     */
    public long coinCount = 0;
    /**
     * Used both as the default when no check-in progress is stored and as the value that progress
     * above 7 is reset to.
     */
    public static final int INITIAL_SIGN_IN_DAY = 0;

    /**
     * Seven day tiles, A to G in order. showSignInDays selects the first n of them to show n
     * checked-in days.
     */
    public LinearLayout dayAContainer, dayBContainer, dayCContainer, dayDContainer, dayEContainer, dayFContainer, dayGContainer;
    public TextView dayATitle, dayBTitle, dayCTitle, dayDTitle, dayETitle, dayFTitle, dayGTitle;
    public TextView dayAJewel, dayBJewel, dayCJewel, dayDJewel, dayEJewel, dayFJewel, dayGJewel;
    /**
     * For watchAdButton, rewardButton and shareButton, selected means the task is still open
     * today. Unselected with its text cleared means it is done.
     */
    public TextView watchAdButton, rewardButton, shareButton, signInButton;
    public ImageView backButton, turntableButton;
    public TextView coinCountView;
    /**
     * Set in onCreate. loadRewardAd dereferences it, so it must not run before onCreate.
     */
    public RewardAdManager adManager;

    /**
     * 播放激励广告，结果交给 RewardAdCallback 处理
     *
     * @param activity         当前Activity实例
     * @param fromButton       传给广告回调
     * @param adRewardAmount   广告奖励金币数量
     * @param isDaily          传给广告回调
     * @param isDailyAward     传给广告回调
     */
    public static void loadRewardAd(MainActivity activity, boolean fromButton, int adRewardAmount, boolean isDaily, boolean isDailyAward) {
        // The activity is passed both as the ad host and to the callback. The three flags and the
        // amount go to the callback unchanged.
        activity.adManager.showAd(activity, new RewardAdCallback(activity, fromButton, adRewardAmount, isDaily, isDailyAward));
    }

    /**
     * 处理广告播放完成后的奖励发放逻辑
     *
     * @param activity     当前Activity实例
     * @param fromButton   为 true 时提示观看广告获得金币，否则提示广告播放完成并弹出奖励弹窗
     * @param adCoinNum    广告奖励金币数量
     * @param isDaily      是否为每日奖励
     * @param isDailyAward 是否为每日广告奖励
     */
    public static void grantReward(MainActivity activity, boolean fromButton, int adCoinNum, boolean isDaily, boolean isDailyAward) {
        // Both branches add the coins and save the balance in the same way. fromButton only
        // decides the toast text and what happens after that.
        if (fromButton) {
            Toast.makeText(activity, "Congratulations, after watching ad, you get " + adCoinNum + " gold coins", Toast.LENGTH_LONG).show();
            // Example: with coinCount 120 and adCoinNum 30, the view shows "150" and 150 is saved.
            activity.coinCount += adCoinNum;
            activity.coinCountView.setText(activity.coinCount + "");
            // Saving right after updating the view keeps the stored balance equal to the one on
            // screen, which onCreate and onResume read back.
            CoinStorage.putLong(activity, "cold_coin_num_key", activity.coinCount);
            if (isDaily) {
                // The date uses the same "yyyy-MM-dd" pattern as canClaimDailyReward and
                // canWatchDailyAd, so comparing the strings compares calendar days.
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                String date = dateFormat.format(new Date(System.currentTimeMillis()));
                // isDailyAward chooses which daily task is marked done. It is only looked at when
                // isDaily is true.
                if (isDailyAward) {
                    activity.watchAdButton.setSelected(false);
                    activity.watchAdButton.setText("");
                    // With today's date stored, canWatchDailyAd returns false for the rest of the
                    // day, so onCreate also starts this button unselected.
                    CoinStorage.putString(activity, "daily_watch_day_key", date);
                } else {
                    activity.rewardButton.setSelected(false);
                    activity.rewardButton.setText("");
                    CoinStorage.putString(activity, "daily_reward_day_key", date);
                }
            } else {
                // A button reward that is not a daily task ends with the reward dialog, whose
                // close button starts another ad.
                activity.showRewardDialog(adCoinNum);
            }
        } else {
            // This path never touches the daily buttons or stored dates and always ends by showing
            // the reward dialog.
            Toast.makeText(activity, "Ad playback is completed, and you get " + adCoinNum + " gold coins", Toast.LENGTH_LONG).show();
            activity.coinCount += adCoinNum;
            activity.coinCountView.setText(activity.coinCount + "");
            CoinStorage.putLong(activity, "cold_coin_num_key", activity.coinCount);
            activity.showRewardDialog(adCoinNum);
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gold_activity_main);
        // Locks the screen to portrait.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // 初始化广告管理器
        adManager = RewardAdManager.getInstance(this);
        // Asks the manager to load an ad once here, before any listener can reach showAd through
        // loadRewardAd.
        adManager.loadAd();
        // 初始化控件
        backButton = findViewById(R.id.fanhui);
        // Each listener receives this activity, so it can reach the public fields and methods,
        // such as the buttons, coinCount and loadRewardAd.
        backButton.setOnClickListener(new FinishClickListener(this));
        watchAdButton = findViewById(R.id.startad);
        watchAdButton.setOnClickListener(new SignInRewardClickListener(this));
        turntableButton = findViewById(R.id.turntable);
        turntableButton.setOnClickListener(new TurntableClickListener(this));
        rewardButton = findViewById(R.id.startreward);
        rewardButton.setOnClickListener(new SignInBonusClickListener(this));
        shareButton = findViewById(R.id.startshare);
        shareButton.setOnClickListener(new ShareClickListener(this));
        coinCountView = findViewById(R.id.jbnum);
        dayAContainer = findViewById(R.id.day_a);
        dayBContainer = findViewById(R.id.day_b);
        dayCContainer = findViewById(R.id.day_c);
        dayDContainer = findViewById(R.id.day_d);
        dayEContainer = findViewById(R.id.day_e);
        dayFContainer = findViewById(R.id.day_f);
        dayGContainer = findViewById(R.id.day_g);

        dayATitle = findViewById(R.id.day_a_t);
        dayBTitle = findViewById(R.id.day_b_t);
        dayCTitle = findViewById(R.id.day_c_t);
        dayDTitle = findViewById(R.id.day_d_t);
        dayETitle = findViewById(R.id.day_e_t);
        dayFTitle = findViewById(R.id.day_f_t);
        dayGTitle = findViewById(R.id.day_g_t);

        dayAJewel = findViewById(R.id.day_a_j);
        dayBJewel = findViewById(R.id.day_b_j);
        dayCJewel = findViewById(R.id.day_c_j);
        dayDJewel = findViewById(R.id.day_d_j);
        dayEJewel = findViewById(R.id.day_e_j);
        dayFJewel = findViewById(R.id.day_f_j);
        dayGJewel = findViewById(R.id.day_g_j);
        signInButton = findViewById(R.id.qd);
        signInButton.setOnClickListener(new DailyCheckInClickListener(this));

        // The share task counts as done once the stored share count reaches 3. For example, a
        // count of 2 keeps the button selected, and a count of 3 unselects it and clears its text.
        if (CoinStorage.getInt(getApplicationContext(), "Share_App_Daily_3_KEY", 0) >= 3) {
            shareButton.setSelected(false);
            shareButton.setText("");
        } else {
            shareButton.setSelected(true);
        }
        // 读取每日签到时间并判断是否已签到
        String date = CoinStorage.getString(this, "qian_dao_day_time_key");
        // Today's date in the same pattern as the stored check-in date, so the two can be compared
        // as strings.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String today = dateFormat.format(new Date(System.currentTimeMillis()));

        // Check-in is allowed when no date is stored, or when the stored date differs from today.
        // It is blocked only when the stored date equals today.
        boolean canSignIn = true;
        if (date != null) {
            if (date.equals(today)) {
                canSignIn = false;
            } else {
                canSignIn = true;
            }
        }
        // When check-in is allowed the button is selected, clickable and uses the "with" colour.
        // Otherwise it is made non-clickable, so its listener cannot fire today.
        if (canSignIn) {
            signInButton.setSelected(true);
            signInButton.setClickable(true);
            signInButton.setTextColor(getResources().getColor(R.color.with));
        } else {
            signInButton.setSelected(false);
            signInButton.setClickable(false);
            signInButton.setTextColor(getResources().getColor(R.color.color_daytxt));
        }
        // The daily reward and daily ad buttons follow the same rule: selected if not done today,
        // otherwise unselected with their text cleared.
        if (canClaimDailyReward()) {
            rewardButton.setSelected(true);
        } else {
            rewardButton.setSelected(false);
            rewardButton.setText("");
        }
        if (canWatchDailyAd()) {
            watchAdButton.setSelected(true);
        } else {
            watchAdButton.setSelected(false);
            watchAdButton.setText("");
        }

        // 加载金币数量
        coinCount = CoinStorage.getLong(this, "cold_coin_num_key", 0);
        // Shows the saved balance. The default is 0 when nothing has been saved yet.
        coinCountView.setText(coinCount + "");

        // 加载签到进度
        signInDay = CoinStorage.getInt(this, "qian_dao_day_key", INITIAL_SIGN_IN_DAY);
        // Progress above 7 is reset to 0 and written back. For example, a stored 8 becomes 0.
        // Negative values are not reset and fall through the later switches unchanged.
        if (signInDay > 7) {
            signInDay = INITIAL_SIGN_IN_DAY;
            CoinStorage.putInt(this, "qian_dao_day_key", INITIAL_SIGN_IN_DAY);
        }
        // Highlights the tiles for the loaded progress. Values outside 0 to 7 leave the tiles as
        // the layout defines them.
        showSignInProgress(signInDay);

        // Applies the ImmersionBar library's system-bar styling to this activity.
        ImmersionBar.with(this).init();

    }

    @Override
    public void onResume() {
        //读取所有的金币数，更新金币数
        coinCount = CoinStorage.getLong(this, "cold_coin_num_key", 0);
        coinCountView.setText(coinCount + "");
        // Only moves the share button to done. Unlike onCreate, it never sets it back to selected.
        if (CoinStorage.getInt(getApplicationContext(), "Share_App_Daily_3_KEY", 0) >= 3) {
            shareButton.setSelected(false);
            shareButton.setText("");
        }
        // The superclass onResume runs after the balance and the share button have been refreshed.
        super.onResume();
    }


    /**
     * 判断是否可以领取每日奖励
     */
    public final boolean canClaimDailyReward() {
        // Returns true when no daily-reward date is stored or when the stored date is not today.
        // The entry is read twice: once for the null check and once for the comparison.
        boolean flag = true;
        if (CoinStorage.getString(this, "daily_reward_day_key") != null) {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            String currentDate = dateFormat.format(new Date(System.currentTimeMillis()));
            String date = CoinStorage.getString(this, "daily_reward_day_key");
            if (date.equals(currentDate)) {
                flag = false;
            }
        }
        return flag;
    }

    /**
     * 判断是否可以观看每日广告
     */
    public final boolean canWatchDailyAd() {
        // Same rule as canClaimDailyReward, applied to the date under "daily_watch_day_key", which
        // grantReward writes after a daily ad.
        boolean flag = true;
        if (CoinStorage.getString(this, "daily_watch_day_key") != null) {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            String currentDate = dateFormat.format(new Date(System.currentTimeMillis()));
            String date = CoinStorage.getString(this, "daily_watch_day_key");
            if (date.equals(currentDate)) {
                flag = false;
            }
        }
        return flag;
    }

    /**
     * 更新签到天数显示
     *
     * @param days 已签到天数
     */
    @SuppressLint("ResourceAsColor")
    public final void showSignInDays(int days) {
        // For n from 1 to 7, selects the first n tiles, sets their title and jewel text to the
        // "with" colour, and unselects the rest. For example, 3 marks A, B and C and unselects D
        // to G. Case 0 only unselects all seven tiles and leaves text colours alone. Any other
        // value changes nothing.
        switch (days) {
            case 0:
                dayAContainer.setSelected(false);
                dayBContainer.setSelected(false);
                dayCContainer.setSelected(false);
                dayDContainer.setSelected(false);
                dayEContainer.setSelected(false);
                dayFContainer.setSelected(false);
                dayGContainer.setSelected(false);
                break;
            case 1:
                dayAContainer.setSelected(true);
                dayATitle.setTextColor(getResources().getColor(R.color.with));
                dayAJewel.setTextColor(getResources().getColor(R.color.with));
                dayBContainer.setSelected(false);
                dayCContainer.setSelected(false);
                dayDContainer.setSelected(false);
                dayEContainer.setSelected(false);
                dayFContainer.setSelected(false);
                dayGContainer.setSelected(false);
                break;
            case 2:
                dayAContainer.setSelected(true);
                dayBContainer.setSelected(true);
                dayATitle.setTextColor(getResources().getColor(R.color.with));
                dayAJewel.setTextColor(getResources().getColor(R.color.with));
                dayBTitle.setTextColor(getResources().getColor(R.color.with));
                dayBJewel.setTextColor(getResources().getColor(R.color.with));
                dayCContainer.setSelected(false);
                dayDContainer.setSelected(false);
                dayEContainer.setSelected(false);
                dayFContainer.setSelected(false);
                dayGContainer.setSelected(false);
                break;
            case 3:
                dayATitle.setTextColor(getResources().getColor(R.color.with));
                dayAJewel.setTextColor(getResources().getColor(R.color.with));
                dayBTitle.setTextColor(getResources().getColor(R.color.with));
                dayBJewel.setTextColor(getResources().getColor(R.color.with));
                dayCTitle.setTextColor(getResources().getColor(R.color.with));
                dayCJewel.setTextColor(getResources().getColor(R.color.with));
                dayAContainer.setSelected(true);
                dayBContainer.setSelected(true);
                dayCContainer.setSelected(true);
                dayDContainer.setSelected(false);
                dayEContainer.setSelected(false);
                dayFContainer.setSelected(false);
                dayGContainer.setSelected(false);
                break;
            case 4:
                dayATitle.setTextColor(getResources().getColor(R.color.with));
                dayAJewel.setTextColor(getResources().getColor(R.color.with));
                dayBTitle.setTextColor(getResources().getColor(R.color.with));
                dayBJewel.setTextColor(getResources().getColor(R.color.with));
                dayCTitle.setTextColor(getResources().getColor(R.color.with));
                dayCJewel.setTextColor(getResources().getColor(R.color.with));
                dayDTitle.setTextColor(getResources().getColor(R.color.with));
                dayDJewel.setTextColor(getResources().getColor(R.color.with));
                dayAContainer.setSelected(true);
                dayBContainer.setSelected(true);
                dayCContainer.setSelected(true);
                dayDContainer.setSelected(true);
                dayEContainer.setSelected(false);
                dayFContainer.setSelected(false);
                dayGContainer.setSelected(false);
                break;
            case 5:
                dayATitle.setTextColor(getResources().getColor(R.color.with));
                dayAJewel.setTextColor(getResources().getColor(R.color.with));
                dayBTitle.setTextColor(getResources().getColor(R.color.with));
                dayBJewel.setTextColor(getResources().getColor(R.color.with));
                dayCTitle.setTextColor(getResources().getColor(R.color.with));
                dayCJewel.setTextColor(getResources().getColor(R.color.with));
                dayDTitle.setTextColor(getResources().getColor(R.color.with));
                dayDJewel.setTextColor(getResources().getColor(R.color.with));
                dayETitle.setTextColor(getResources().getColor(R.color.with));
                dayEJewel.setTextColor(getResources().getColor(R.color.with));
                dayAContainer.setSelected(true);
                dayBContainer.setSelected(true);
                dayCContainer.setSelected(true);
                dayDContainer.setSelected(true);
                dayEContainer.setSelected(true);
                dayFContainer.setSelected(false);
                dayGContainer.setSelected(false);
                break;
            case 6:
                dayATitle.setTextColor(getResources().getColor(R.color.with));
                dayAJewel.setTextColor(getResources().getColor(R.color.with));
                dayBTitle.setTextColor(getResources().getColor(R.color.with));
                dayBJewel.setTextColor(getResources().getColor(R.color.with));
                dayCTitle.setTextColor(getResources().getColor(R.color.with));
                dayCJewel.setTextColor(getResources().getColor(R.color.with));
                dayDTitle.setTextColor(getResources().getColor(R.color.with));
                dayDJewel.setTextColor(getResources().getColor(R.color.with));
                dayETitle.setTextColor(getResources().getColor(R.color.with));
                dayEJewel.setTextColor(getResources().getColor(R.color.with));
                dayFTitle.setTextColor(getResources().getColor(R.color.with));
                dayFJewel.setTextColor(getResources().getColor(R.color.with));
                dayAContainer.setSelected(true);
                dayBContainer.setSelected(true);
                dayCContainer.setSelected(true);
                dayDContainer.setSelected(true);
                dayEContainer.setSelected(true);
                dayFContainer.setSelected(true);
                dayGContainer.setSelected(false);
                break;
            case 7:
                dayATitle.setTextColor(getResources().getColor(R.color.with));
                dayAJewel.setTextColor(getResources().getColor(R.color.with));
                dayBTitle.setTextColor(getResources().getColor(R.color.with));
                dayBJewel.setTextColor(getResources().getColor(R.color.with));
                dayCTitle.setTextColor(getResources().getColor(R.color.with));
                dayCJewel.setTextColor(getResources().getColor(R.color.with));
                dayDTitle.setTextColor(getResources().getColor(R.color.with));
                dayDJewel.setTextColor(getResources().getColor(R.color.with));
                dayETitle.setTextColor(getResources().getColor(R.color.with));
                dayEJewel.setTextColor(getResources().getColor(R.color.with));
                dayFTitle.setTextColor(getResources().getColor(R.color.with));
                dayFJewel.setTextColor(getResources().getColor(R.color.with));
                dayGTitle.setTextColor(getResources().getColor(R.color.with));
                dayGJewel.setTextColor(getResources().getColor(R.color.with));
                dayAContainer.setSelected(true);
                dayBContainer.setSelected(true);
                dayCContainer.setSelected(true);
                dayDContainer.setSelected(true);
                dayEContainer.setSelected(true);
                dayFContainer.setSelected(true);
                dayGContainer.setSelected(true);
                break;
            default:
                break;
        }
    }

    /**
     * 显示签到进度
     *
     * @param p 签到进度
     */
    public final void showSignInProgress(int p) {
        // Passes 0 to 7 straight to showSignInDays. Other values are ignored, just as in
        // showSignInDays' default branch.
        switch (p) {
            case 0:
                showSignInDays(0);
                break;
            case 1:
                showSignInDays(1);
                break;
            case 2:
                showSignInDays(2);
                break;
            case 3:
                showSignInDays(3);
                break;
            case 4:
                showSignInDays(4);
                break;
            case 5:
                showSignInDays(5);
                break;
            case 6:
                showSignInDays(6);
                break;
            case 7:
                showSignInDays(7);
                break;
            default:
                break;
        }
    }

    /**
     * 显示金币奖励弹窗
     *
     * @param adRewardAmount 广告奖励金额
     */
    public final void showRewardDialog(int adRewardAmount) {
        // Builds a new dialog on each call, so each reward shows its own dialog.
        Dialog dialog = new Dialog(this);
        dialog.getWindow().setBackgroundDrawableResource(R.mipmap.home_daglog);
        dialog.setContentView(R.layout.dialog_home_jb);
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Stretches the dialog across the full width and pins it to the bottom of the screen.
        layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        dialog.getWindow().setAttributes(layoutParams);
        ImageView closeButton = dialog.findViewById(R.id.angin);
        TextView rewardAmountView = dialog.findViewById(R.id.maddjb);
        // Shows the amount with a plus sign, for example "+50" for 50.
        rewardAmountView.setText("+" + adRewardAmount);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(MainActivity.this, "Advertising time", Toast.LENGTH_LONG).show();
                dialog.dismiss();
                // Closing the dialog starts another ad, with fromButton false and the reward
                // raised by 50. For example, a "+50" dialog asks for an ad worth 100.
                loadRewardAd(MainActivity.this, false, adRewardAmount + 50, false, false);
            }
        });
        // The dialog is shown only after its size, gravity and close handler are set.
        dialog.show();

    }

}
