/*
 * Robolectric tests of the app's ad code, covering five areas. These are the interstitial shown
 * when a BaseAdActivity finishes, AdConfig's reading of remote-config strings, the application's
 * AppOpenManager, the banner load chain and native ad cells. AdStandIn drives the ads: adding a
 * format to AdStandIn.fill makes loads of it succeed, AdStandIn.showing is the ad on screen, and
 * dismiss closes it. setUp resets the manager singletons, the config cache and AdStandIn, so state
 * does not leak between tests. Most waiting is done by running the main looper.
 */
package ads.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;
import android.os.Looper;
import android.util.Pair;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.FrameLayout;

import com.alibaba.fastjson.JSONException;
import com.google.android.gms.ads.AdStandIn;
import com.google.android.gms.ads.AdView;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.live.glitter.anime.wallpaper.R;
import com.live.glitter.anime.wallpaper.app.WallGlitterApplication;
import com.live.glitter.anime.wallpaper.gallery.Utils.BaseAdActivity;
import com.live.glitter.anime.wallpaper.libads.NativeMaskView;
import com.live.glitter.anime.wallpaper.libads.admob.TemplateView;
import com.live.glitter.anime.wallpaper.ui.activity.FavoriteActivity;
import com.tencent.mmkv.MMKV;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import app.ads.BannerAdManager;

/** The app's own ad managers on the SDK stand-in, with no fill and with a test-set fill. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdFlowsTest {

    /** A screen whose close may show the back interstitial. */
    public static class BackAdActivity extends BaseAdActivity {
        @Override
        public void onCreate(Bundle savedInstanceState) {
            // The theme is set before super.onCreate so the screen inflates with AppTheme.
            setTheme(R.style.AppTheme);
            super.onCreate(savedInstanceState);
        }

        @Override
        public String getPlacement() {
            // Becomes the show location reported with the interstitial, checked as
            // "back_detial_showad" further down.
            return "back_detial";
        }
    }

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // MMKV and Firebase are set up before any manager reads from them.
        MMKV.initialize(app);
        FirebaseApp.initializeApp(app);
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(R.xml.remote_config_defaults);
        // Clears the parsed remote configs, so each test reads its own defaults.
        AdConfig.configCache.clear();
        AdStandIn.reset();
        InterstitialAdManager.instance = null;
        RewardAdManager.instance = null;
        BannerAdManager.instance = null;
        AppOpenManager.isShowing = false;
    }

    private static void idle() {
        // Runs the main-looper tasks that are due, without moving the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private InterstitialAdManager interstitials() {
        InterstitialAdManager m = InterstitialAdManager.getInstance();
        m.context = app;
        // Sets the units by hand: two placement holders plus the fallback holder, each named by
        // its unit id.
        m.adHolders = new ArrayList<>(Arrays.asList(new AdHolder("interstitial_main"), new AdHolder("interstitial_back")));
        m.fallbackAd = new AdHolder("interstitial_all");
        return m;
    }

    @Test
    public void backWithoutFillClosesAtOnceAndTheLoadChainRunsOut() {
        InterstitialAdManager m = interstitials();
        BackAdActivity activity = Robolectric.buildActivity(BackAdActivity.class).setup().get();
        activity.finish();
        assertTrue(activity.isFinishing());
        idle();
        // With no fill, every holder has stopped loading by now.
        assertFalse(m.fallbackAd.loading || m.adHolders.get(0).loading || m.adHolders.get(1).loading);
        assertNull(m.readyAd);
        assertNull(AdStandIn.showing);
    }

    @Test
    public void backWithFillShowsTheAdAndClosesAfterIt() {
        AdStandIn.fill.add(AdStandIn.INTERSTITIAL);
        InterstitialAdManager m = interstitials();
        m.loadAd();
        idle();
        // A stored count of 5 makes the next show the sixth, which is checked after the dismissal.
        MMKV.mmkvWithID("sys").edit().putString("adShowNum", "5").commit();
        BackAdActivity activity = Robolectric.buildActivity(BackAdActivity.class).setup().get();
        activity.finish();
        // The finish is held back while the ad is shown.
        assertFalse(activity.isFinishing());
        // "Loading AD..." shows on its panel until the ad does
        shadowOf(Looper.getMainLooper()).idle();
        View tip = ShadowDialog.getLatestDialog().findViewById(R.id.tipTextView);
        assertTrue(tip.isShown() && tip.getWidth() > 0);
        // Moves the clock 100 ms so the queued show runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertSame(activity, AdStandIn.showing.shownIn);
        assertEquals("interstitial_all", AdStandIn.showing.getAdUnitId());
        assertFalse(activity.isFinishing());
        AdStandIn.dismiss();
        assertTrue(activity.isFinishing());
        // A second show inside the interval is held back, and the newly loaded ad stays for later.
        m.loadAd();
        idle();
        // Refused, because the previous show is still inside the interval.
        assertFalse(m.showAd(activity, null, "back_detial"));
        assertTrue(m.fallbackAd.loaded);
        // The sixth show is counted and reported with its location.
        assertEquals("6", MMKV.mmkvWithID("sys").getString("adShowNum", null));
        // The last event logged to analytics.
        Pair<String, Bundle> event = FirebaseAnalytics.getInstance(app).events.get(FirebaseAnalytics.getInstance(app).events.size() - 1);
        assertEquals("i_ad_show_6", event.first);
        assertEquals("back_detial_showad", ((Map<?, ?>) event.second.getSerializable("map")).get("intadshowloc"));
    }

    @Test
    public void configSwitchesAndIntervalsFollowTheirStrings() {
        // These values come from the defaults loaded in setUp.
        assertTrue(AdConfig.isAsEnabled("inter_as"));
        assertEquals(30, AdConfig.getIntConfig("mw_as_js", "launch_interval_sec"));
        assertTrue(AdConfig.isStatusEnabled("back_st"));
        Map<String, Object> values = new HashMap<>();
        // The cases are "0" for off, "abc" (not a number), "50" for a share of calls, and "-5" for
        // a negative interval.
        values.put("mw_as_js", "{\"inter_as\":\"0\",\"banner_as\":\"abc\",\"click_as\":\"50\",\"launch_interval_sec\":\"-5\"}");
        values.put("mw_adst_js", "{\"back_st\":\"y\"}");
        values.put("broken", "{\"a\":");
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(values);
        // A parsed config stays cached until the fetch callback clears the cache.
        assertTrue(AdConfig.isAsEnabled("inter_as"));
        AdConfig.configCache.clear();
        assertFalse(AdConfig.isAsEnabled("inter_as"));
        assertFalse(AdConfig.isAsEnabled("banner_as"));
        assertFalse(AdConfig.isAsEnabled("missing"));
        // The interval of -5 is read as 0.
        assertEquals(0, AdConfig.getIntConfig("mw_as_js", "launch_interval_sec"));
        assertFalse(AdConfig.isStatusEnabled("back_st"));
        // click_st is absent from mw_adst_js, so it reads as off.
        assertFalse(AdConfig.isStatusEnabled("click_st"));
        int passed = 0;
        // With "50", about half of 1000 calls pass; the bounds 350 to 650 leave room for chance.
        for (int i = 0; i < 1000; i++) {
            if (AdConfig.isAsEnabled("click_as")) passed++;
        }
        assertTrue(passed > 350 && passed < 650);
        // Malformed JSON raises JSONException instead of returning null.
        try {
            AdConfig.getConfig("broken");
            fail();
        } catch (JSONException expected) {
        }
        // A config that is not there yet is read again on the next call.
        assertNull(AdConfig.getConfig("late"));
        values.put("late", "{\"k\":\"1\"}");
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(values);
        assertNotNull(AdConfig.getConfig("late"));
        // With the whole status config gone, a status reads as on.
        values.remove("mw_adst_js");
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(values);
        AdConfig.configCache.clear();
        assertTrue(AdConfig.isStatusEnabled("click_st"));
    }

    @Test
    @Config(application = WallGlitterApplication.class)
    public void appOpenLoadsWhenRolledShowsOnReturnFromBackgroundAndReloadsAfterDismissal() {
        // the Application's own manager, as the remote config leaves it; its loads found no fill
        idle();
        AppOpenManager manager = WallGlitterApplication.appOpenManager;
        assertFalse(manager.isLoading);
        assertFalse(manager.isAdAvailable());
        AdStandIn.fill.add(AdStandIn.APP_OPEN);
        manager.loadAd();
        idle();
        assertTrue(manager.isAdAvailable());
        ActivityController<FavoriteActivity> screen = Robolectric.buildActivity(FavoriteActivity.class).setup();
        assertNull(AdStandIn.showing);
        // turning the screen restarts it without leaving the app
        screen.recreate();
        assertNull(AdStandIn.showing);
        // the user leaves the app and comes back to the same screen
        screen.pause().stop();
        // Coming back from the background shows the ad in the current screen.
        screen.restart().resume();
        assertSame(screen.get(), AdStandIn.showing.shownIn);
        assertTrue(AppOpenManager.isShowing);
        AdStandIn.dismiss();
        assertFalse(AppOpenManager.isShowing);
        // Dismissal starts the next load at once.
        assertTrue(manager.isLoading);
        idle();
        // An ad older than four hours counts as gone and is replaced.
        manager.loadTime -= 4 * 3600 * 1000L + 1;
        assertFalse(manager.isAdAvailable());
        manager.loadAd();
        assertTrue(manager.isLoading);
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    public void bannerChainGoesOnAfterATimeoutAndAFillGoesIntoTheSlot() {
        BannerAdManager banners = BannerAdManager.getInstance();
        banners.context = app;
        // Three units, tried in this order.
        banners.adUnits = Arrays.asList("banner_a", "banner_b", "banner_c");
        ShadowLog.clear();
        banners.loadFirstAd();
        // the first unit's answer comes after its timeout; the later units' failures move on at once
        banners.refreshTask.run();
        idle();
        assertTrue(ShadowLog.getLogsForTag("Admob_banner_view").toString().contains("adlist_2_onAdFailedToLoad"));
        FrameLayout slot = new FrameLayout(app);
        // Nothing has loaded yet, so the slot stays empty.
        assertFalse(banners.showAd(slot, false));
        AdStandIn.fill.add(AdStandIn.BANNER);
        // The tag becomes the unit id of the preload, checked below.
        banners.adTag = "banner_gallery";
        banners.preloadAd();
        idle();
        assertTrue(banners.loadedLive.getValue());
        assertTrue(banners.showAd(slot, false));
        AdView shown = (AdView) slot.getChildAt(0);
        assertEquals("banner_gallery", shown.getAdUnitId());
        // 411 is the dp width set by the qualifiers on this test.
        assertEquals(411, shown.getAdSize().getWidth());
    }

    @Test
    public void nativeCellRetriesAfterNoFillAndShowsAFilledAd() {
        Map<String, Object> values = new HashMap<>();
        values.put("mw_as_js", "{}");
        // The colour has no leading '#', and the mask list has a non-number in the middle.
        values.put("nativebutton_color", "FF5722");
        values.put("fb_ad_mask", "1,x,3");
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(values);
        NativeAdAdapter pool = new NativeAdAdapter(new ContextThemeWrapper(app, R.style.AppTheme));
        pool.lastVisible = 20;
        pool.setActive(true);
        // The first request for a cell returns no view and starts a load.
        assertNull(pool.createView(6));
        NativeAdHolder holder = pool.views.get(6);
        assertTrue(holder.loading);
        idle();
        assertFalse(holder.loading || holder.loaded);
        AdStandIn.fill.add(AdStandIn.NATIVE);
        // The retry after fill still returns null while it loads.
        assertNull(pool.createView(6));
        idle();
        View view = pool.createView(6);
        TemplateView template = (TemplateView) view;
        assertEquals("Test ad", template.primaryView.getText().toString());
        // The colour string is applied fully opaque.
        assertEquals(0xFFFF5722, template.callToActionView.getBackgroundTintList().getDefaultColor());
        // A filled cell returns the same view again.
        assertSame(view, pool.createView(6));
        NativeMaskView mask = (NativeMaskView) template.getChildAt(template.getChildCount() - 1);
        assertEquals(View.VISIBLE, mask.getVisibility());
        // The mask string "1,x,3" yields the masks 1, 0, 0.
        assertEquals(Arrays.toString(new int[]{1, 0, 0}), Arrays.toString(mask.masks));
    }
}
