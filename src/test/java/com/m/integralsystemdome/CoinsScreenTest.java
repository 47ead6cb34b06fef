/*
 * Tests the coin screen of `MainActivity`: sign-in, the daily ad and reward buttons, the share
 * reward and the reward dialog. Balances are checked both as the `jbnum` text and as the
 * `cold_coin_num_key` long in `CoinStorage`. Rewarded ads come from `AdStandIn`: a test opens one
 * by clicking, then `closeAd` decides whether the reward is granted before dismissing it. The
 * amounts follow from the asserted numbers: sign-in adds 50, the daily ad 100, the daily reward
 * 200 (100 to 300), each share 50, and the dialog's ad 50 more.
 */
package com.m.integralsystemdome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import ads.manager.RewardAdManager;

import com.google.android.gms.ads.AdStandIn;
import com.live.glitter.anime.wallpaper.Tap;

import com.coin.storage.prefs.CoinStorage;
import com.m.integralsystemdome.ui.ShareDoneReceiver;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Balance, 7-day sign-in, daily ad rewards, share reward and the "+n" dialog chain. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CoinsScreenTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AdStandIn.reset();
        AdStandIn.fill.add(AdStandIn.REWARDED);
        RewardAdManager.instance = null;
    }

    private static MainActivity open() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling runs the posted work from setup, such as ad loading and UI refreshes, before the
        // test reads any view.
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    /** Closes the rewarded ad on screen, the reward granted or not, and lets the next one load. */
    private static void closeAd(boolean granted) {
        assertNotNull(AdStandIn.showing);
        // `grantReward` must be set before `dismiss`, since dismissing is what reports to the app
        // whether the reward was earned.
        AdStandIn.grantReward = granted;
        AdStandIn.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String balance(MainActivity a) {
        return ((TextView) a.findViewById(R.id.jbnum)).getText().toString();
    }

    private static void click(MainActivity a, int id) {
        Tap.on(a.findViewById(id));
    }

    @Test
    public void signInAddsTheDaysCoinsOnceADay() {
        CoinStorage.putLong(app, "cold_coin_num_key", 500);
        MainActivity a = open();
        assertEquals("500", balance(a));
        // A selected sign-in button means today's sign-in is still open.
        assertTrue(a.findViewById(R.id.qd).isSelected());

        click(a, R.id.qd);
        // The second click on the same day adds nothing, so 500 becomes 550 and not 600.
        click(a, R.id.qd);
        assertEquals("550", balance(a));
        assertEquals(550, CoinStorage.getLong(app, "cold_coin_num_key", 0));
        assertEquals(1, CoinStorage.getInt(app, "qian_dao_day_key", 0));
        assertTrue(a.findViewById(R.id.day_a).isSelected());
        assertFalse(a.findViewById(R.id.day_b).isSelected());

        // A second activity reads the saved sign-in date, so on the same day the button is no
        // longer selected and a click leaves 550.
        MainActivity again = open();
        assertFalse(again.findViewById(R.id.qd).isSelected());
        click(again, R.id.qd);
        assertEquals("550", balance(again));
    }

    @Test
    public void aFinishedRowStartsAgainAtDayOne() {
        CoinStorage.putInt(app, "qian_dao_day_key", 7);
        // The last sign-in date lies far in the past and the streak is at day 7, the end of the
        // row, so the next sign-in restarts at day 1 and pays 50 from an empty balance.
        CoinStorage.putString(app, "qian_dao_day_time_key", "2000-01-01");
        MainActivity a = open();
        assertTrue(a.findViewById(R.id.day_g).isSelected());
        click(a, R.id.qd);
        assertEquals("50", balance(a));
        assertEquals(1, CoinStorage.getInt(app, "qian_dao_day_key", 0));
        assertFalse(a.findViewById(R.id.day_b).isSelected());
    }

    @Test
    public void dailyRewardsNeedAGrantedAdAndComeOnceADay() {
        MainActivity a = open();
        click(a, R.id.startad);
        closeAd(false);
        assertEquals("0", balance(a));
        // An ad closed without the reward stores no day stamp and pays nothing, so the button
        // stays selected for another try.
        assertNull(CoinStorage.getString(app, "daily_watch_day_key"));
        assertTrue(a.findViewById(R.id.startad).isSelected());

        click(a, R.id.startad);
        closeAd(true);
        // Once the day is stamped, a further click shows no ad at all.
        click(a, R.id.startad);
        assertNull(AdStandIn.showing);
        assertEquals("100", balance(a));
        assertFalse(a.findViewById(R.id.startad).isSelected());
        // Watching the daily ad leaves the daily reward available.
        assertTrue(a.findViewById(R.id.startreward).isSelected());

        click(a, R.id.startreward);
        closeAd(true);
        click(a, R.id.startreward);
        assertNull(AdStandIn.showing);
        assertEquals("300", balance(a));
        assertFalse(a.findViewById(R.id.startreward).isSelected());
        // The stored day stamp uses this yyyy-MM-dd form of the device date.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        assertEquals(today, CoinStorage.getString(app, "daily_reward_day_key"));
        assertEquals(300, CoinStorage.getLong(app, "cold_coin_num_key", 0));
    }

    @Test
    public void rewardDialogOffersAnAdWorthFiftyMore() {
        MainActivity a = open();
        a.showRewardDialog(100);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("+100", ((TextView) dialog.findViewById(R.id.maddjb)).getText().toString());
        // Clicking "again" shows a rewarded ad; once granted, the balance goes from 0 to 150 (the
        // dialog's 100 plus 50) and a new dialog shows +150.
        dialog.findViewById(R.id.angin).performClick();
        closeAd(true);
        assertEquals("150", balance(a));
        assertEquals("+150", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.maddjb)).getText().toString());
    }

    @Test
    public void shareRewardsAtMostThreeTimes() {
        MainActivity a = open();
        // Four clicks pay only three times: 3 × 50 = 150, and the share counter stops at 3.
        for (int i = 0; i < 4; i++) {
            click(a, R.id.startshare);
        }
        assertEquals("150", balance(a));
        assertEquals(3, CoinStorage.getInt(app, "Share_App_Daily_3_KEY", 0));
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // ShareDoneReceiver is the chooser's callback.
        assertNotNull(PendingIntent.getBroadcast(app, 0, new Intent(app, ShareDoneReceiver.class),
                PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_MUTABLE));
        // A freshly opened screen sees the share count used up and shows the share button as not
        // selected.
        assertFalse(open().findViewById(R.id.startshare).isSelected());
    }
}
