/*
 * Runs a daily prize wheel: a tap on the start button spins the turntable image once per calendar
 * day, and after that asks the ad manager to show an ad instead. startSpin picks a random end
 * angle and runs a nine-second decelerating rotation. Its end listener maps the final angle to one
 * of eight 45-degree slices worth 200, 100, 50 or 150 coins. The coin total is held in coinTotal,
 * loaded from CoinStorage in onCreate and written back after each prize. The spin date is stored
 * so canSpinToday can compare it with today.
 */
package com.m.integralsystemdome.ui;

import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import ads.manager.RewardAdManager;
import app.listeners.AdCompletionListener;
import app.listeners.BackClickListener;
import app.listeners.DismissDialogListener;
import app.listeners.DialogCloseListener;
import app.statusbar.StatusBarHelper;
import app.util.CommonUtils;

import com.coin.storage.prefs.CoinStorage;
import com.m.integralsystemdome.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Objects;
import java.util.Random;

public class CircleTurntableActivity extends AppCompatActivity implements View.OnClickListener {

    public ImageView turntableView;
    /**
     * Selects the entry of sectorOrder used as the target angle; with 6 the lookup is
     * sectorOrder[5], which is 3.
     */
    public int prizeIndex = 6;
    public static final int REPEAT_COUNT = 0;
    public Animation spinAnimation;
    /**
     * Final rotation in degrees, set by startSpin and read again by the animation end listener to
     * choose the prize, so both must see the same value.
     */
    public float rotationDegrees;
    public int[] sectorOrder = new int[]{0, 4, 2, 1, 5, 3};
    /**
     * Raised on a tap and cleared only in onAnimationEnd, so taps made during a spin are ignored.
     */
    public boolean spinning;
    public TextView coinCountView;
    public ImageView backButton;
    public ImageView videoView;
    public RewardAdManager adManager;
    /**
     * In-memory copy of the stored coin count; each prize adds to it and saves it back under the
     * same key it was read from.
     */
    public long coinTotal = 0L;

    /**
     * Shows a toast, then waits 1200 ms on a Handler bound to the calling thread's looper before
     * starting the spin.
     */
    public final void startDrawAfterAd() {
        Toast.makeText(CircleTurntableActivity.this,"Ad playback is complete, start lottery",Toast.LENGTH_LONG).show();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                startSpin();
            }
        }, 1200L);
    }

    @Override
    public void onClick(View view) {
        if (!spinning) {
            spinning = true;
            // Cancelling any earlier animation keeps two rotations from driving the same view.
            if (spinAnimation != null) {
                spinAnimation.cancel();
            }
            // The first spin of the day starts at once; otherwise the ad manager is asked to show
            // an ad.
            if(canSpinToday()){
                startSpin();
            }else{
                Toast.makeText(this, "Advertising time", Toast.LENGTH_LONG).show();
                adManager.showAd(this,new AdCompletionListener(this, false));
            }

        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_circle_turntable);

        // Loading starts at creation, before any tap can call showAd.
        adManager = RewardAdManager.getInstance(this);
        adManager.loadAd();

        videoView = findViewById(R.id.video);

        backButton = findViewById(R.id.fanhui);
        backButton.setOnClickListener(new BackClickListener(this));

        coinCountView = findViewById(R.id.jbnum);

        turntableView = findViewById(R.id.id_lucky_turntable);
        ImageView startButton = findViewById(R.id.id_start_btn);
        startButton.setOnClickListener(this);

        // The video icon is visible only when today's spin has already been used.
        if(canSpinToday()){
            videoView.setVisibility(View.INVISIBLE);
        }else{
            videoView.setVisibility(View.VISIBLE);
        }

        // Reads the saved total, or 0 when nothing is stored yet, and shows it in the counter
        // view.
        coinTotal = CoinStorage.getLong(this,"cold_coin_num_key",0L);
        CommonUtils.appendToTextView(new StringBuilder(),coinTotal,"",coinCountView);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        StatusBarHelper.from(this).apply();
    }

    /**
     * Compares the stored spin date with today's date, both as yyyy-MM-dd strings in the default
     * time zone; a missing value or a different day allows a spin, and the same day refuses it.
     */
    public final boolean canSpinToday(){
        if(CoinStorage.getString(this,"da_zhuan_pan_day_new_key") != null){
            String previousDayStr = CoinStorage.getString(this,"da_zhuan_pan_day_new_key");
            String currentDayStr = (new SimpleDateFormat("yyyy-MM-dd")).format(new Date(System.currentTimeMillis()));
            if(!previousDayStr.equals(currentDayStr)){
                return true;
            }else{
                return false;
            }
        }

        return true;
    }

    public final void startSpin() {
        // nextInt(6) returns 0 to 5, and mapping 0 to 3 keeps randomN in 1 to 5, so 3 comes up
        // twice as often as each other value.
        int randomN = new Random().nextInt(6);
        // zero would divide by zero below
        if (randomN == 0) {
            randomN = 3;
        }
        // With prizeIndex 6 this reads sectorOrder[5], so targetAngle is 3.
        int targetAngle = sectorOrder[prizeIndex - 1];

        // Example for randomN 4: the step passed in is 360 / 4 = 90, and extraAngle is drawn from
        // 0 to 560 / 4 - 2 = 138. The five full turns (1800 degrees) added after that change only
        // how far the wheel travels, not where it stops.
        float randAngle = CommonUtils.computeSpinOffset(targetAngle, 0.5f, 360 / randomN, 1.0f);
        int extraAngle = new Random().nextInt(560 / randomN - 1);
        float totalAngle = randAngle + extraAngle + 360 * 5;

        rotationDegrees = totalAngle;
        // The first set of ranges begins at multiples of 45 and the second ends at them, so the
        // shift moves the stop away from the slice edges tested in onAnimationEnd. Example: a
        // total of 1850 leaves remainder 50, which lies in 45 to 55, so 10 is added and the wheel
        // stops at 1860, remainder 60.
        int remainder = (int) (rotationDegrees % 360);
        // move the final angle by ten degrees when it ends in one of these ranges
        if ((0 <= remainder && remainder < 10) || (45 <= remainder && remainder < 55) || (90 <= remainder && remainder < 100) || (135 <= remainder && remainder < 142) || (225 <= remainder && remainder < 231) || (270 <= remainder && remainder < 275) || (315 <= remainder && remainder < 322)) {
            rotationDegrees = rotationDegrees + 10;
        } else {
            if ((39 <= remainder && remainder < 45) || (84 <= remainder && remainder < 90) || (130 <= remainder && remainder < 135) || (220 <= remainder && remainder < 225) || (262 <= remainder && remainder < 270) || (310 <= remainder && remainder < 315) || (354 <= remainder && remainder < 360)) {
                rotationDegrees = rotationDegrees - 10;
            }
        }
        // Rotates about the view's center from 0 to the adjusted angle, and fill-after holds the
        // final angle, so the position on screen matches the prize computed from rotationDegrees.
        spinAnimation = new RotateAnimation(0.0f, rotationDegrees, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        //set time
        spinAnimation.setDuration(9000L);

        // REPEAT_COUNT is 0, so the animation plays once.
        spinAnimation.setRepeatCount(REPEAT_COUNT);
        spinAnimation.setFillAfter(true);
        spinAnimation.setInterpolator(new DecelerateInterpolator());

        spinAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Cleared first, so a new tap is accepted as soon as the wheel stops.
                spinning = false;

                // The angle is reduced mod 360 and truncated, then matched against eight 45-degree
                // slices. Starting at 0, 45, 90 and 135 they give 200, 100, 50 and 150 coins, and
                // 180 to 359 repeat that pattern. Example: 200 lies in 180 to 225, so 200 coins
                // are added, shown and saved.
                int index = (int) (rotationDegrees % 360);
                if (0 <= index && index < (360 / 8)) {
                    showRewardDialog(CircleTurntableActivity.this, 200);
                    coinTotal += 200;
                    CommonUtils.appendToTextView(new StringBuilder(), coinTotal,"", coinCountView);
                    CoinStorage.putLong(CircleTurntableActivity.this,"cold_coin_num_key",coinTotal);
                } else if ((360 / 8) <= index && index < 90) {
                    showRewardDialog(CircleTurntableActivity.this, 100);
                    coinTotal += 100;
                    CommonUtils.appendToTextView(new StringBuilder(), coinTotal,"", coinCountView);
                    CoinStorage.putLong(CircleTurntableActivity.this,"cold_coin_num_key",coinTotal);
                } else if (90 <= index && index < 135) {
                    showRewardDialog(CircleTurntableActivity.this, 50);
                    coinTotal += 50;
                    CommonUtils.appendToTextView(new StringBuilder(), coinTotal,"", coinCountView);
                    CoinStorage.putLong(CircleTurntableActivity.this,"cold_coin_num_key",coinTotal);
                } else if ((135) <= index && index < 180) {
                    showRewardDialog(CircleTurntableActivity.this, 150);
                    coinTotal += 150;
                    CommonUtils.appendToTextView(new StringBuilder(), coinTotal,"", coinCountView);
                    CoinStorage.putLong(CircleTurntableActivity.this,"cold_coin_num_key",coinTotal);
                } else if (180 <= index && index < 225) {
                    showRewardDialog(CircleTurntableActivity.this, 200);
                    coinTotal += 200;
                    CommonUtils.appendToTextView(new StringBuilder(), coinTotal,"", coinCountView);
                    CoinStorage.putLong(CircleTurntableActivity.this,"cold_coin_num_key",coinTotal);
                } else if (225 <= index && index < 270) {
                    showRewardDialog(CircleTurntableActivity.this, 100);
                    coinTotal += 100;
                    CommonUtils.appendToTextView(new StringBuilder(), coinTotal,"", coinCountView);
                    CoinStorage.putLong(CircleTurntableActivity.this,"cold_coin_num_key",coinTotal);
                } else if (270 <= index && index < 315) {
                    showRewardDialog(CircleTurntableActivity.this, 50);
                    coinTotal += 50;
                    CommonUtils.appendToTextView(new StringBuilder(), coinTotal,"", coinCountView);
                    CoinStorage.putLong(CircleTurntableActivity.this,"cold_coin_num_key",coinTotal);
                } else if (315 <= index && index < 360) {
                    coinTotal += 150;
                    CommonUtils.appendToTextView(new StringBuilder(), coinTotal,"", coinCountView);
                    CoinStorage.putLong(CircleTurntableActivity.this,"cold_coin_num_key",coinTotal);
                    showRewardDialog(CircleTurntableActivity.this, 150);
                }else{
                    Toast.makeText(CircleTurntableActivity.this, "error", Toast.LENGTH_LONG).show();
                }

                // Recording today's date makes canSpinToday return false for the rest of the day,
                // which is what shows the video icon just below.
                String dayStr = (new SimpleDateFormat("yyyy-MM-dd")).format(new Date(System.currentTimeMillis()));
                CoinStorage.putString(CircleTurntableActivity.this,"da_zhuan_pan_day_new_key",dayStr);

                if(!canSpinToday()){
                    videoView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // startAnimation returns at once; the prize logic runs later in onAnimationEnd.
        turntableView.startAnimation(spinAnimation);
    }

    /**
     * Builds a coin dialog on the given activity; the ok button gets a DismissDialogListener and
     * the other button a DialogCloseListener, both given the activity and the dialog.
     */
    public static void showRewardDialog(CircleTurntableActivity activity,int coinCount){
        Objects.requireNonNull(activity);
        final Dialog dialog = new Dialog(activity);

        dialog.getWindow().setBackgroundDrawableResource(R.mipmap.jb_bg);

        dialog.setContentView(R.layout.dialog_jb);

        ImageView okButton = dialog.findViewById(R.id.ok);
        ImageView continueButton = dialog.findViewById(R.id.angin);
        TextView messageView = dialog.findViewById(R.id.maddjb);

        messageView.setText("You have earned "+coinCount+" coins!");

        okButton.setOnClickListener(new DismissDialogListener(activity,dialog));
        continueButton.setOnClickListener(new DialogCloseListener(activity,dialog));

        okButton.setOnClickListener(new DismissDialogListener(activity,dialog));

        dialog.show();
    }
}
