/*
 * Robolectric tests for the launch screen, the home activity and its drawer, back and exit
 * handling, the apply-success intent, the gift greeting and the lock screen. Each test starts from
 * a reset state: the active wallpaper shadow holds no wallpaper, and live lock and phone preview
 * are off both in MMKV and in the config LiveData. The gift greeting flag is also cleared and the
 * gift manager singleton dropped. The main looper is idled, or advanced by set durations, so
 * delayed posts, animations and broadcasts run. Started activities are read from the shadows'
 * recorded intents.
 */
package com.live.glitter.anime.wallpaper.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.gift.daily.GiftManager;
import app.ui.listener.MainGiftObserver;
import app.wallpaper.config.AppConfigViewModel;

import com.coin.storage.prefs.CoinStorage;
import com.live.glitter.anime.wallpaper.base.BaseDialog;
import com.live.glitter.anime.wallpaper.databinding.ActivityLiveLockBinding;
import com.live.glitter.anime.wallpaper.databinding.ActivityMainBinding;
import com.live.glitter.anime.wallpaper.Tap;

import contentserver.ContentServer;

import java.io.File;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Start, home, drawer, back and exit, apply success and the lock screen. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WallpaperDetailActivityTest.ActiveWallpaper.class)
public class HomeTest {

    private Application app;
    /**
     * A process-wide singleton, so values set by one test persist into the next; setUp resets the
     * ones these tests read.
     */
    private final AppConfigViewModel config = AppConfigViewModel.SingletonHolder.INSTANCE;

    @Before
    public void setUp() throws Exception {
        ContentServer.ensureRunning();
        app = RuntimeEnvironment.getApplication();
        // no live wallpaper is set on this device
        WallpaperDetailActivityTest.ActiveWallpaper.info = null;
        config.mmkv.encode("live_lock", false);
        config.mmkv.encode("phone_preview", false);
        config.liveLock.setValue(false);
        // Clearing the shown flag lets the greeting appear again, and nulling the instance makes
        // getInstance build a fresh manager.
        MainGiftObserver.shown = false;
        GiftManager.instance = null;
    }

    private MainActivity home() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Runs the drawer's slide to its end: it moves on each frame the view draws. */
    private static void settle(ActivityMainBinding binding) {
        // Sixty 16 ms frames, about 960 ms in all. Robolectric draws nothing, so computeScroll is
        // called by hand after each frame to advance the drawer's scroller.
        for (int frame = 0; frame < 60; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            binding.rootView.computeScroll();
        }
    }

    private static ActivityMainBinding binding(MainActivity activity) {
        return (ActivityMainBinding) activity.binding;
    }

    @Test
    public void splashOpensHomeAfterItsDelay() {
        // At 1500 ms nothing has started; by 1700 ms home has started and the splash is finishing,
        // which pins the delay between the two.
        ActivityController<LaunchActivity> splash = Robolectric.buildActivity(LaunchActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals(null, shadowOf(app).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.get().isFinishing());
    }

    @Test
    public void homeShowsFourTabsAndTheCoinBalance() {
        // The balance is stored before the activity is built, so the title reads 1234 on creation.
        CoinStorage.putLong(app, "cold_coin_num_key", 1234L);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        ActivityMainBinding binding = binding(activity);
        assertEquals(4, binding.content.tabLayout.getTabCount());
        String[] tags = {"4k", "4d", "live", "gift"};
        for (int i = 0; i < 4; i++) {
            assertEquals(tags[i], binding.content.tabLayout.getTabAt(i).getCustomView().getTag());
        }
        assertEquals("1234", binding.content.primaryText.getText().toString());
        // Tapping a tab's custom view moves the pager to that page.
        Tap.on(binding.content.tabLayout.getTabAt(1).getCustomView());
        assertEquals(1, binding.content.viewPager.getCurrentItem());

        // The coin area starts the coin system's own MainActivity, a different class from home's.
        binding.content.linearLayout.performClick();
        assertEquals(com.m.integralsystemdome.MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // coins earned on the coins screen show in the title on return
        CoinStorage.putLong(app, "cold_coin_num_key", 1284L);
        // A full stop and restart cycle makes home re-read the balance, so 1284 replaces 1234.
        controller.pause().stop().restart().start().resume();
        assertEquals("1284", binding.content.primaryText.getText().toString());
        // The first image opens the drawer, which only reports open once its slide has been run to
        // the end.
        binding.content.firstImage.performClick();
        settle(binding);
        assertTrue(binding.rootView.isDrawerOpen(binding.drawer.rootScrollView));
    }

    @Test
    public void drawerTogglesAreStoredAndItsItemsOpenTheirScreens() {
        MainActivity activity = home();
        ActivityMainBinding binding = binding(activity);
        // Each click flips live lock in MMKV, in the LiveData and in the item's selected state.
        // The second read uses a default of true, so it passes only if false was actually stored.
        binding.drawer.firstItemText.performClick();
        assertTrue(config.mmkv.getBoolean("live_lock", false));
        assertTrue(config.liveLock.getValue());
        assertTrue(binding.drawer.firstItemText.isSelected());
        binding.drawer.firstItemText.performClick();
        assertFalse(config.mmkv.getBoolean("live_lock", true));
        assertFalse(binding.drawer.firstItemText.isSelected());

        // The content's second image turns on phone preview, both stored and in the LiveData.
        binding.content.secondImage.performClick();
        assertTrue(config.mmkv.getBoolean("phone_preview", false));
        assertTrue(config.phonePreviewLive.getValue());

        // Drawer items two to six start, in order: favourites, a VIEW intent, a mailto link, a
        // market link and a SEND intent.
        binding.drawer.secondItemText.performClick();
        assertEquals(FavoriteActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        binding.drawer.thirdItemText.performClick();
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());
        binding.drawer.fourthItemText.performClick();
        assertEquals("mailto", shadowOf(activity).getNextStartedActivity().getData().getScheme());
        binding.drawer.fifthItemText.performClick();
        assertEquals("market", shadowOf(activity).getNextStartedActivity().getData().getScheme());
        binding.drawer.sixthItemText.performClick();
        assertEquals(Intent.ACTION_SEND, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void backClosesTheDrawerThenAsksForARatingOnceThenTheExitDialogLeaves() {
        MainActivity activity = home();
        ActivityMainBinding binding = binding(activity);
        // The first back closes an open drawer instead of going on to the rating or exit dialogs.
        activity.toggleDrawer();
        settle(binding);
        assertTrue(binding.rootView.isDrawerOpen(binding.drawer.rootScrollView));
        activity.onBackPressed();
        settle(binding);
        assertFalse(binding.rootView.isDrawerOpen(binding.drawer.rootScrollView));

        // The second back shows the rating dialog; its negative button dismisses it.
        activity.onBackPressed();
        AlertDialog rate = (AlertDialog) ShadowDialog.getLatestDialog();
        Tap.on(rate.getButton(AlertDialog.BUTTON_NEGATIVE));
        assertFalse(rate.isShowing());

        // The third back shows the exit dialog, and the activity keeps running until the dialog's
        // subtitle is tapped.
        activity.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit instanceof BaseDialog);
        assertTrue(exit.isShowing());
        assertFalse(activity.isFinishing());
        // the subtitle is the leave action
        Tap.on(exit.findViewById(com.live.glitter.anime.wallpaper.R.id.subtitle_text));
        assertFalse(exit.isShowing());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void applySuccessToastsThenAsksForTheOverlayOnceWithLiveLockOn() {
        // With the rating marked as asked and the greeting already shown, an apply success while
        // live lock is off gives exactly one toast and no dialog.
        app.getSharedPreferences("rate_helper", Context.MODE_PRIVATE).edit().putBoolean("asked", true).commit();
        // the gift greeting was shown earlier in this launch
        MainGiftObserver.shown = true;
        MainActivity activity = home();
        // onNewIntent is called directly, as a relaunch of the running home activity would.
        activity.onNewIntent(new Intent("action_apply_success"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals(null, ShadowDialog.getLatestDialog());

        // With live lock stored as on, the next apply success shows an overlay dialog; its text
        // view dismisses it.
        config.mmkv.encode("live_lock", true);
        activity.onNewIntent(new Intent("action_apply_success"));
        Dialog overlay = ShadowDialog.getLatestDialog();
        Tap.on(overlay.findViewById(com.live.glitter.anime.wallpaper.R.id.text_view));
        assertFalse(overlay.isShowing());
        // A third apply success shows no new dialog, so the latest is still the one already
        // dismissed.
        activity.onNewIntent(new Intent("action_apply_success"));
        assertEquals(overlay, ShadowDialog.getLatestDialog());
    }

    @Test
    public void aClaimableGiftGreetsTheUserAndTwoTapsClaimIt() throws Exception {
        // the splash loads the gifts
        Robolectric.buildActivity(LaunchActivity.class).setup();
        // Waits, using the detail test's helper, until the splash has given the gift manager a
        // current material.
        WallpaperDetailActivityTest.settle(() -> GiftManager.getInstance().currentMaterial.getValue() != null);
        MainActivity activity = home();
        // Home shows the gift greeting on creation, so it is the latest dialog.
        Dialog gift = ShadowDialog.getLatestDialog();
        TextView claim = gift.findViewById(com.live.glitter.anime.wallpaper.R.id.text_view);
        // the first tap shakes the gift and turns home to the gift tab; the end of the shake shows it
        Tap.on(claim);
        // Page 3 is the "gift" tab in home's tab order.
        assertEquals(3, binding(activity).content.viewPager.getCurrentItem());
        // One second covers the shake, after whose end the button text changes to the claim label.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(activity.getString(com.live.glitter.anime.wallpaper.R.string.action_got_now), claim.getText().toString());
        Tap.on(claim);
        assertFalse(gift.isShowing());
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(WallpaperDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The claimed gift opens the detail screen with material type -2.
        assertEquals(-2, detail.getIntExtra("material_type", 0));
    }

    @Test
    public void screenOffWithTheKeyguardLockedShowsTheLockScreenAndASlideUnlocks() throws Exception {
        KeyguardManager keyguard = (KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE);
        // Makes the keyguard report itself locked, which the lock screen needs before it starts.
        shadowOf(keyguard).setinRestrictedInputMode(true);
        File wallpaper = new File(app.getFilesDir(), "chosen.png");
        wallpaper.createNewFile();
        // Points the selected wallpaper at an empty file of type 1.
        config.getSelectedWallpaper().type = 1;
        config.getSelectedWallpaper().path = wallpaper.getPath();

        // With live lock off, a screen-off broadcast starts nothing even though the keyguard is
        // locked.
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, shadowOf(app).getNextStartedActivity());

        // Only the LiveData is switched on here, not MMKV, and that is enough for the next
        // screen-off to start the lock screen.
        config.liveLock.setValue(true);
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        Intent lock = shadowOf(app).getNextStartedActivity();
        assertEquals(LiveLockActivity.class.getName(), lock.getComponent().getClassName());

        LiveLockActivity activity = Robolectric.buildActivity(LiveLockActivity.class, lock).setup().get();
        assertFalse(activity.isFinishing());
        View slider = ((ActivityLiveLockBinding) activity.binding).customSlider;
        long now = SystemClock.uptimeMillis();
        // A 20 px upward slide, from y 800 to 780, does not unlock.
        slider.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 800, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 100, 780, 0));
        assertFalse(activity.isFinishing());
        // A 700 px upward slide, from y 800 to 100, finishes the lock screen.
        slider.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_DOWN, 100, 800, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(now, now + 150, MotionEvent.ACTION_UP, 100, 100, 0));
        assertTrue(activity.isFinishing());
    }
}
