package com.m.integralsystemdome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import ads.manager.RewardAdManager;

import com.google.android.gms.ads.AdStandIn;

import com.coin.storage.prefs.CoinStorage;
import com.m.integralsystemdome.ui.CircleTurntableActivity;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** One free spin a day, then spins only after a granted rewarded ad; the prize follows the angle. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TurntableTest {
    private static final int[] BANDS = {200, 100, 50, 150, 200, 100, 50, 150};

    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(seconds, TimeUnit.SECONDS);
    }

    /** Spins by a click on {@code button} and checks the prize against the stopping angle. */
    private static long spin(CircleTurntableActivity a, View button, boolean throughAd, long before) {
        button.performClick();
        if (throughAd) {
            closeAd(true);
        }
        idle(12);
        long prize = BANDS[(int) (a.rotationDegrees % 360) / 45];
        assertEquals(before + prize, a.coinTotal);
        assertEquals(before + prize, CoinStorage.getLong(a, "cold_coin_num_key", 0));
        assertEquals(String.valueOf(before + prize), ((TextView) a.findViewById(R.id.jbnum)).getText().toString());
        assertEquals("You have earned " + prize + " coins!",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.maddjb)).getText().toString());
        return before + prize;
    }

    /** Closes the rewarded ad on screen, the reward granted or not, and lets the next one load. */
    private static void closeAd(boolean granted) {
        assertNotNull(AdStandIn.showing);
        AdStandIn.grantReward = granted;
        AdStandIn.dismiss();
        idle(12);
    }

    @Test
    public void freeSpinOnceThenOnlyAfterAGrantedAd() {
        AdStandIn.reset();
        AdStandIn.fill.add(AdStandIn.REWARDED);
        RewardAdManager.instance = null;
        CoinStorage.putLong(RuntimeEnvironment.getApplication(), "cold_coin_num_key", 300);
        CircleTurntableActivity a = Robolectric.buildActivity(CircleTurntableActivity.class).setup().get();
        idle(1);
        assertEquals("300", ((TextView) a.findViewById(R.id.jbnum)).getText().toString());
        assertEquals(View.INVISIBLE, a.findViewById(R.id.video).getVisibility());

        long balance = spin(a, a.findViewById(R.id.id_start_btn), false, 300);
        assertEquals(View.VISIBLE, a.findViewById(R.id.video).getVisibility());

        // Second spin the same day: the ad is not granted, nothing is won and the wheel is free again.
        float angle = a.rotationDegrees;
        a.findViewById(R.id.id_start_btn).performClick();
        closeAd(false);
        assertFalse(a.spinning);
        assertEquals(angle, a.rotationDegrees, 0f);
        assertEquals(balance, CoinStorage.getLong(a, "cold_coin_num_key", 0));

        // "Again" in the prize dialog closes it and goes through the ad: granted, it spins and pays.
        Dialog prize = ShadowDialog.getLatestDialog();
        spin(a, prize.findViewById(R.id.angin), true, balance);
        assertFalse(prize.isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        CircleTurntableActivity next = Robolectric.buildActivity(CircleTurntableActivity.class).setup().get();
        assertEquals(View.VISIBLE, next.findViewById(R.id.video).getVisibility());
    }
}
