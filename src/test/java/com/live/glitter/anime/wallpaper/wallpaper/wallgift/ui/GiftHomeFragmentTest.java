package com.live.glitter.anime.wallpaper.wallpaper.wallgift.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import org.robolectric.RobolectricTestRunner;

import app.download.ClockOffset;
import app.download.ContentLoaders;
import app.gift.daily.GiftManager;
import app.gift.daily.GiftRepository;

import ads.manager.RewardAdManager;

import com.blankj.utilcode.util.Utils;
import com.google.android.gms.ads.AdStandIn;
import com.live.glitter.anime.wallpaper.R;
import com.live.glitter.anime.wallpaper.data.model.WallPaperMaterial;
import com.live.glitter.anime.wallpaper.databinding.FragmentMainGiftBinding;
import com.live.glitter.anime.wallpaper.ui.activity.WallpaperDetailActivity;
import com.tencent.mmkv.MMKV;

import contentserver.ContentServer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GiftHomeFragmentTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        ContentServer.ensureRunning();
        app = RuntimeEnvironment.getApplication();
        MMKV.initialize(app);
        Utils.init(app);
        AdStandIn.reset();
        GiftManager.instance = null;
        RewardAdManager.instance = null;
    }

    /** Loads the gift list from the content server stand-in, as the splash does at launch. */
    private List<WallPaperMaterial> loadGifts() throws InterruptedException {
        GiftRepository repository = ContentLoaders.Holder.INSTANCE.giftRepository;
        repository.liveData.setValue(null);
        assertTrue(repository.fetchGifts());
        for (int i = 0; i < 1000 && repository.liveData.getValue() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(repository.liveData.getValue());
        return repository.liveData.getValue();
    }

    /** Today's local hh:00 on the device clock. */
    private static long today(int hour) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /** Moves the server clock as a fresh server_time would. */
    private static void setServerTime(long millis) {
        ClockOffset.SingletonHolder.instance.offset = millis - SystemClock.elapsedRealtime();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private ActivityController<AppCompatActivity> controller;

    private GiftHomeFragment startGiftTab() {
        controller = Robolectric.buildActivity(AppCompatActivity.class);
        controller.get().setTheme(R.style.AppTheme);
        controller.setup();
        GiftHomeFragment fragment = new GiftHomeFragment();
        controller.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        idle();
        return fragment;
    }

    private static List<String> grid(GiftHomeFragment fragment) {
        List<String> ids = new ArrayList<>();
        for (WallPaperMaterial material : fragment.adapter.differ.getCurrentList()) {
            ids.add(material.getUniqid());
        }
        return ids;
    }

    /** The grid once the adapter's list differ, which works on a background thread, has caught up. */
    private static void assertGrid(GiftHomeFragment fragment, String... ids) throws InterruptedException {
        for (int i = 0; i < 200 && !grid(fragment).equals(List.of(ids)); i++) {
            Thread.sleep(10);
            idle();
        }
        assertEquals(List.of(ids), grid(fragment));
    }

    private static String countdown(FragmentMainGiftBinding binding) {
        return binding.fifthText.getText() + ":" + binding.sixthText.getText() + ":" + binding.seventhText.getText();
    }

    @Test
    public void giftTabClaimsFreeThenThroughRewardedAdsUpToThreeADayAndAgainNextDay() throws Exception {
        assertEquals("gift_1", loadGifts().get(0).getUniqid());
        setServerTime(today(9));
        AdStandIn.fill.add(AdStandIn.REWARDED);
        GiftHomeFragment fragment = startGiftTab();
        FragmentMainGiftBinding binding = (FragmentMainGiftBinding) fragment.binding;

        // First start: the first gift is claimable and nothing is claimed yet.
        assertEquals("gift_1", fragment.currentMaterial.getUniqid());
        assertEquals(app.getString(R.string.available), binding.fourthText.getText().toString());
        assertEquals(View.VISIBLE, binding.emptyView.getVisibility());
        assertEquals(app.getString(R.string.gift_empty_unclaimed), binding.emptyTitle.getText().toString());

        // A free claim moves the gift to the grid, opens its detail and starts the 4-hour wait.
        binding.contentLayout.performClick();
        idle();
        Intent detail = shadowOf(fragment.getActivity()).getNextStartedActivity();
        assertEquals(WallpaperDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(-2, detail.getIntExtra("material_type", 0));
        assertEquals("gift_1", GiftManager.getInstance().materialList.getValue()
                .get(detail.getIntExtra("material_index", -1)).getUniqid());
        assertEquals("gift_1", fragment.selectedMaterial.getUniqid());
        assertGrid(fragment, "gift_1");
        assertEquals(View.GONE, binding.emptyView.getVisibility());
        assertEquals(app.getString(R.string.next), binding.fourthText.getText().toString());
        assertEquals("04:00:00", countdown(binding));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        assertEquals("03:59:00", countdown(binding));

        // During the wait a rewarded ad shows; without the reward nothing is claimed.
        binding.contentLayout.performClick();
        idle();
        assertNotNull(AdStandIn.showing);
        AdStandIn.dismiss();
        idle();
        assertGrid(fragment, "gift_1");
        assertNull(shadowOf(fragment.getActivity()).getNextStartedActivity());

        // With the reward granted, the second and third gifts are claimed early.
        AdStandIn.grantReward = true;
        for (int claim = 2; claim <= 3; claim++) {
            binding.contentLayout.performClick();
            idle();
            AdStandIn.dismiss();
            idle();
        }
        assertGrid(fragment, "gift_3", "gift_2", "gift_1");
        assertEquals(app.getString(R.string.no_more), binding.fourthText.getText().toString());
        assertFalse(binding.contentLayout.isEnabled());

        // A fourth claim on the same day is refused: no ad, no claim.
        binding.contentLayout.performClick();
        idle();
        assertNull(AdStandIn.showing);
        assertEquals(3, grid(fragment).size());

        // On the next server day, back on the tab, the next gift is free again.
        setServerTime(today(24) + 60_000);
        controller.pause().resume();
        idle();
        assertEquals(app.getString(R.string.available), binding.fourthText.getText().toString());
        binding.contentLayout.performClick();
        idle();
        assertGrid(fragment, "gift_4", "gift_3", "gift_2", "gift_1");
        // Past the end of the list there is no current gift and the state row is hidden.
        assertEquals(View.GONE, binding.thirdGroup.getVisibility());
    }

    @Test
    public void rewardedAdWithoutFillClaimsNothingAndAsksToRetry() throws Exception {
        loadGifts();
        setServerTime(today(9));
        GiftHomeFragment fragment = startGiftTab();
        FragmentMainGiftBinding binding = (FragmentMainGiftBinding) fragment.binding;
        binding.contentLayout.performClick();
        idle();
        shadowOf(fragment.getActivity()).getNextStartedActivity();

        binding.contentLayout.performClick();
        idle();
        assertEquals(app.getString(R.string.retry_later), ShadowToast.getTextOfLatestToast());
        assertGrid(fragment, "gift_1");
        assertNull(shadowOf(fragment.getActivity()).getNextStartedActivity());
    }

    @Test
    public void dayCapResetsAtLocalMidnightOfServerTimeWhileTheWaitRunsOn() throws Exception {
        loadGifts();
        setServerTime(today(22));
        GiftManager manager = GiftManager.getInstance();
        assertEquals(0, manager.nextRefreshTime());
        // collectGift itself does not wait (the ad paths rely on it), but stops at 3 a day.
        assertTrue(manager.collectGift());
        assertTrue(manager.collectGift());
        assertTrue(manager.collectGift());
        assertFalse(manager.collectGift());
        assertEquals(-1, manager.nextRefreshTime());

        // Saved progress survives a restart.
        GiftManager.instance = null;
        manager = GiftManager.getInstance();
        assertEquals("gift_4", manager.currentMaterial.getValue().getUniqid());
        assertEquals(-1, manager.nextRefreshTime());

        // Just after local midnight the count is reset, but the wait from the 22:00 claim runs on
        // to 02:00.
        setServerTime(today(24) - 60_000);
        assertEquals(-1, manager.nextRefreshTime());
        setServerTime(today(24) + 60_000);
        // the wait counts from the claim, stamped on the running server clock
        assertTrue(Math.abs(today(26) - manager.nextRefreshTime()) < 1000);
        setServerTime(today(26) + 60_000);
        assertEquals(0, manager.nextRefreshTime());
    }
}
