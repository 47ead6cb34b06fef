/*
 * Sets up the app's ads, lock-screen launching and remote configuration when the process starts.
 * onCreate does this in order: it configures the banner ad managers, registers screen and
 * close-system-dialogs broadcast receivers, adds a screen-off listener that can start
 * LiveLockActivity, registers a foreground tracker, starts the Firebase remote config fetch, and
 * creates the app-open manager. When the fetch completes, changed ad unit ids from the "adid_js"
 * config are written into the AdUnitIds statics, and refreshAdConfig, parseNativeList and a fresh
 * AppOpenManager pick them up. onTerminate unregisters the receivers and clears the listener lists
 * that onCreate filled.
 */
package com.live.glitter.anime.wallpaper.app;

import android.app.Activity;
import android.app.Application;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.os.StrictMode;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import app.ads.AdManager;
import app.download.ContentLoaders;
import app.ads.AdUnitIds;
import app.ads.BannerAdManager;
import ads.manager.AdConfig;
import ads.manager.AdHolder;
import ads.manager.AppOpenCallback;
import ads.manager.AppOpenManager;
import ads.manager.InterstitialAdManager;
import ads.manager.NativeAdAdapter;
import app.wallpaper.config.AppConfigViewModel;
import app.wallpaper.config.LiveLockObserver;
import app.wallpaper.config.SpinnerHeaderCreator;
import app.wallpaper.config.SpinnerFooterCreator;
import app.wallpaper.config.StartupRunnable;
import app.wallpaper.util.ForegroundTracker;

import com.blankj.utilcode.util.LogUtils;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.live.glitter.anime.wallpaper.R;
import com.live.glitter.anime.wallpaper.data.model.RemoteWallpaperGroup;
import com.live.glitter.anime.wallpaper.ui.activity.LiveLockActivity;
import com.live.glitter.anime.wallpaper.utils.AppHelpers;
import com.live.glitter.anime.wallpaper.utils.LockerScreenReceiver;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.mmkv.MMKV;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class WallGlitterApplication extends Application {

    /**
     * Holds the app-open id that the current appOpenManager was built with; the remote config
     * callback compares it with AdUnitIds.appOpenId to decide whether to build a new manager.
     */
    public String adUnitId = AdUnitIds.appOpenId;

    /**
     * Static so that showAppOpenAd can reach it without an Application reference; the config
     * callback may replace the whole object after onCreate has run.
     */
    public static AppOpenManager appOpenManager;

    /**
     * Bound to the main looper so the Firebase completion callback can hand StartupRunnable to the
     * UI thread.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Read by the screen-off listener; while false, no lock activity is started.
     */
    public boolean lockScreenActive;

    /**
     * Assigned in onCreate before the screen listener is added, so onScreenOff can query keyguard
     * state.
     */
    public KeyguardManager keyguardManager;
    public static boolean isFromBackground;
    public static boolean isFromActivityResult;

    /**
     * Shows an app-open ad only when the "launch_as" rollout is on and enough seconds have passed
     * since the last show. For example, with launch_interval_sec at 30 and lastTimestamp at 10000,
     * a call at 35000 ms gives 25000 < 30000, so it returns without showing or loading.
     */
    public static void showAppOpenAd() {
        AppOpenManager manager = appOpenManager;
        if (manager != null) {
            long currentTimeMillis = System.currentTimeMillis();
            if (AdConfig.isInRollout("mw_as_js", "launch_as")
                    && currentTimeMillis - AppOpenManager.lastTimestamp >= (long) AdConfig.getIntConfig("mw_as_js", "launch_interval_sec") * 1000) {
                // Once the rollout and interval gates pass, an ad that is already showing or not
                // yet available triggers a new load in place of a show.
                if (!AppOpenManager.isShowing && manager.isAdAvailable()) {
                    Log.d("AppOpenManager", "Will show ad.");
                    AppOpenCallback callback = new AppOpenCallback(manager);
                    // The timestamp is written before show(), so the interval counts from this
                    // attempt even if the show later fails.
                    AppOpenManager.lastTimestamp = currentTimeMillis;
                    manager.appOpenAd.setFullScreenContentCallback(callback);
                    manager.appOpenAd.show(manager.currentActivity);
                } else {
                    Log.d("AppOpenManager", "Can not show ad.");
                    manager.loadAd();
                }
            }
        }
    }

    public static boolean adsReady;


    /**
     * Assigned first in onCreate; the config callback uses it to construct a replacement
     * AppOpenManager.
     */
    public static WallGlitterApplication instance;


    /**
     * Rebuilds the interstitial holder list from the comma-separated AdUnitIds.interstitialIds,
     * keeps the single fallback holder in step with AdUnitIds.interstitialId, and then always asks
     * the manager to load.
     */
    public void refreshAdConfig() {

        String interstitialId = AdUnitIds.interstitialId;

        String interstitialIds = AdUnitIds.interstitialIds;
        ArrayList<String> adUnitIds = new ArrayList<>();
        if (interstitialIds != null && interstitialIds.length() > 0) {
            // split does not trim, so "a, b" yields "a" and " b"; a null or empty string leaves
            // the list empty.
            adUnitIds.addAll(Arrays.asList(interstitialIds.split(",")));
        }


        InterstitialAdManager.getInstance().context = getApplicationContext();
        InterstitialAdManager interstitialAdManager = InterstitialAdManager.getInstance();
        List<String> currentIds = interstitialAdManager.adUnitIds;
        // List.equals depends on order, so the current [a, b] against a new "a,b" keeps the
        // holders, while "b,a" rebuilds them; an empty new list clears any existing holders.
        if (currentIds == null || !currentIds.equals(adUnitIds)) {
            interstitialAdManager.adUnitIds = adUnitIds;
            List<AdHolder> adHolders = interstitialAdManager.adHolders;
            if (adHolders == null) {
                interstitialAdManager.adHolders = new ArrayList<>();
            } else {
                // Clearing in place keeps the same list object, so any other reference to
                // adHolders sees the emptied list.
                adHolders.clear();
            }
            for (String id : adUnitIds) {
                interstitialAdManager.adHolders.add(new AdHolder(id));
            }
        }

        InterstitialAdManager fallbackManager = InterstitialAdManager.getInstance();
        String fallbackId;
        // The fallback holder is recreated only when it is missing or its id differs from
        // interstitialId.
        if (fallbackManager.fallbackAd == null
                || (fallbackId = fallbackManager.fallbackAd.adUnitId) == null
                || !fallbackId.equals(interstitialId)) {
            fallbackManager.fallbackAd = new AdHolder(interstitialId);
        }
        // Runs on every call, even when neither the holders nor the fallback changed.
        InterstitialAdManager.getInstance().loadAd();

    }

    public void parseNativeList() {
        String nativeIds = AdUnitIds.nativeIds;

        ArrayList<String> adUnitIds = new ArrayList<>();
        // Strings of five characters or fewer give no ids; for example "" or "a,b" produce an
        // empty list.
        if (nativeIds != null && nativeIds.length() > 5) {
            adUnitIds.addAll(Arrays.asList(nativeIds.split(",")));
        }

    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        AdManager.getInstance().application = this;

        // Mobile Ads SDK initialization
        MobileAds.initialize(this);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
            builder.detectFileUriExposure();
        }
        AdManager adManager = AdManager.getInstance();
        String[] strings = AdUnitIds.bannerIds;
        // The banner id array is copied into a list, and an empty array leaves the manager's
        // previous adUnits untouched.
        ArrayList<String> bannerAdUnitIds = new ArrayList<>(Arrays.asList(strings));
        BannerAdManager.getInstance().context = adManager.application;
        BannerAdManager bannerAdManager = BannerAdManager.getInstance();
        if (bannerAdUnitIds.size() >= 1) {
            bannerAdManager.adUnits = bannerAdUnitIds;
        }
        BannerAdManager defaultAdManager = BannerAdManager.getInstance();
        String defaultAdUnitId = defaultAdManager.adTag;
        // adTag is overwritten with the fixed literal whenever it holds anything else, null
        // included.
        if (defaultAdUnitId == null || !defaultAdUnitId.equals("ca-app-pub-0000000000000000/0000000000")) {
            defaultAdManager.adTag = "ca-app-pub-0000000000000000/0000000000";
        }
        BannerAdManager loadingAdManager = BannerAdManager.getInstance();
        // Context, units and adTag are assigned before these calls so that the first loads use
        // them.
        loadingAdManager.preloadAd();
        loadingAdManager.loadFirstAd();

        SmartRefreshLayout.setDefaultRefreshHeaderCreator(SpinnerHeaderCreator.INSTANCE);
        SmartRefreshLayout.setDefaultRefreshFooterCreator(SpinnerFooterCreator.INSTANCE);

        // With the LogUtils switch off, the LogUtils.dTag calls in this class produce no output.
        LogUtils.getConfig().setLogSwitch(false);

        MMKV.initialize(this);
        final AppConfigViewModel configViewModel = AppConfigViewModel.SingletonHolder.INSTANCE;
        // The observer is kept in liveDataObserver so onTerminate can remove the same instance;
        // observeForever has no lifecycle owner, so it stays attached until removed.
        LiveLockObserver runningObserver = (LiveLockObserver) (liveDataObserver = new LiveLockObserver(this));
        configViewModel.liveLock.observeForever(runningObserver);

        LockerScreenReceiver receiver = LockerScreenReceiver.getInstance();
        LogUtils.dTag(LockerScreenReceiver.TAG, "-----LockerScreenReceiver registerReceiver-----");
        // Any receiver left from an earlier registration is unregistered first; unregistering a
        // receiver that is not registered throws IllegalArgumentException, which the catch
        // swallows.
        LockerScreenReceiver.ScreenReceiver screenStateReceiver = receiver.screenReceiver;
        if (screenStateReceiver != null) {
            try {
                unregisterReceiver(screenStateReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        try {
            IntentFilter filter = new IntentFilter();
            filter.addAction("android.intent.action.SCREEN_ON");
            filter.addAction("android.intent.action.SCREEN_OFF");
            // The new receiver is stored on the singleton inside the call, so onTerminate finds
            // the same object to unregister.
            registerReceiver(receiver.screenReceiver = receiver.new ScreenReceiver(), filter);
        } catch (Exception e) {
            e.printStackTrace();
        }
        LockerScreenReceiver.HomeKeyEventBroadcastReceiver homeKeyReceiver = receiver.homeKeyReceiver;
        if (homeKeyReceiver != null) {
            try {
                unregisterReceiver(homeKeyReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        try {
            IntentFilter filter = new IntentFilter();
            // CLOSE_SYSTEM_DIALOGS is broadcast when system dialogs are dismissed, for example
            // when the home key is pressed.
            filter.addAction("android.intent.action.CLOSE_SYSTEM_DIALOGS");
            registerReceiver(receiver.homeKeyReceiver = receiver.new HomeKeyEventBroadcastReceiver(), filter);
        } catch (Exception e) {
            e.printStackTrace();
        }

        this.keyguardManager = (KeyguardManager) getSystemService(KEYGUARD_SERVICE);
        LockerScreenReceiver.ScreenListener screenListener = new LockerScreenReceiver.ScreenListener() {
            @Override
            public void onScreenOn(Context context) {
            }

            @Override
            public void onScreenOff(Context context) {
                // The lock activity starts only when the lock feature is active and the keyguard
                // is in restricted input mode. When AppHelpers.isOwnWallpaperActive() is false, a
                // selected wallpaper with a non-empty path is also required.
                boolean lockWorking = lockScreenActive && keyguardManager.inKeyguardRestrictedInputMode();
                if (lockWorking) {
                    if (!AppHelpers.isOwnWallpaperActive()) {
                        configViewModel.getSelectedWallpaper();
                        if (TextUtils.isEmpty(configViewModel.getSelectedWallpaper().path)) {
                            return;
                        }
                    }
                    try {
                        // The isLocked check stops a second lock activity from stacking on
                        // repeated screen-off events.
                        if (!LiveLockActivity.isLocked) {
                            Intent intent = new Intent(getApplicationContext(), LiveLockActivity.class);
                            // NEW_TASK is required because the start comes from the application
                            // context, not from an activity.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                            intent.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                            startActivity(intent);
                        }
                    } catch (Exception ignored) {
                    }
                }
            }
        };
        // This reads the static field directly; when it is null, the listener is never added and
        // screen-off events start nothing.
        LockerScreenReceiver registeredReceiver = LockerScreenReceiver.instance;
        if (registeredReceiver != null) {
            registeredReceiver.screenListeners.add(screenListener);
        }

        // The tracker is created and registered only once per process; the following null check
        // cannot fail after this assignment.
        if (ForegroundTracker.instance == null) {
            registerActivityLifecycleCallbacks(ForegroundTracker.instance = new ForegroundTracker());
        }
        ForegroundTracker foreground = ForegroundTracker.instance;
        if (foreground == null) {
            throw new IllegalStateException("Foreground is not initialised - invoke at least once with parameterised init/get");
        }
        foreground.listeners.add(new ForegroundTracker.ForegroundListener() {
            @Override
            public void onForeground(Activity activity) {
                // onBackground leaves this flag unchanged; the next activity start reads and
                // clears it.
                isFromBackground = true;
            }

            @Override
            public void onBackground() {

            }
        });

        // The fetch is asynchronous, so its callback runs later and may replace the appOpenManager
        // created on the next line.
        setupFirebaseConfig(this);
        appOpenManager = new AppOpenManager(this, adUnitId);
        appOpenManager.loadAd();

    }

    /**
     * Assigned in onCreate and removed in onTerminate.
     */
    public Observer<Boolean> liveDataObserver;


    @Override
    public void onTerminate() {
        LockerScreenReceiver receiver = LockerScreenReceiver.getInstance();
        LogUtils.dTag(LockerScreenReceiver.TAG, "-----LockerScreenReceiver unregisterReceiver-----");
        LockerScreenReceiver.ScreenReceiver screenStateReceiver = receiver.screenReceiver;
        if (screenStateReceiver != null) {
            try {
                unregisterReceiver(screenStateReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        LockerScreenReceiver.HomeKeyEventBroadcastReceiver homeKeyReceiver = receiver.homeKeyReceiver;
        if (homeKeyReceiver != null) {
            try {
                unregisterReceiver(homeKeyReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Static and instance references are dropped after unregistering, so a later getInstance
        // call does not hand back these receivers or listener lists.
        receiver.screenReceiver = null;
        receiver.homeKeyReceiver = null;
        LockerScreenReceiver.instance = null;
        receiver.screenListeners.clear();
        receiver.screenListeners = null;
        receiver.homeKeyListeners.clear();
        receiver.homeKeyListeners = null;
        // This removes the exact observer instance that onCreate stored.
        AppConfigViewModel.SingletonHolder.INSTANCE.liveLock.removeObserver(liveDataObserver);
        super.onTerminate();
    }

    /**
     * Initialises Firebase, sets XML defaults, and fetches and activates remote values; everything
     * below runs on completion.
     */
    private static void setupFirebaseConfig(WallGlitterApplication application) {
        FirebaseApp.initializeApp(application);
        FirebaseRemoteConfig firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        // in-app defaults read from the remote config defaults XML
        firebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);
        firebaseRemoteConfig.fetchAndActivate().addOnCompleteListener(new OnCompleteListener<Boolean>() {
            @Override
            public void onComplete(@NonNull Task<Boolean> task) {
                // This runs whether the fetch succeeded or failed, because the task result is not
                // read.
                AdConfig.configCache.clear();
                // Covers group loaders of types 1, 2 and 3.
                for (int type = 1; type <= 3; type++) {
                    MutableLiveData<List<RemoteWallpaperGroup>> materials = ContentLoaders.Holder.INSTANCE.getGroupLoader(type).groupsLiveData;
                    // Setting the same list again re-notifies the materials observers; a loader
                    // that has no list yet is left to its own load.
                    if (materials.getValue() != null) {
                        materials.setValue(materials.getValue());
                    }
                }
                application.getApplicationContext();
                boolean idsChanged = false;
                try {
                    // Each key is applied only when it is present and differs from the current
                    // value. If reading throws partway, fields already assigned keep their new
                    // values, but idsChanged stays false and nothing is refreshed.
                    com.alibaba.fastjson.JSONObject config = AdConfig.getConfig("adid_js");
                    if (config != null) {
                        boolean updated = false;
                        if (config.containsKey("la_launch")) {
                            String launchAdId = config.getString("la_launch");
                            if (!java.util.Objects.equals(AdUnitIds.appOpenId, launchAdId)) {
                                AdUnitIds.appOpenId = launchAdId;
                                updated = true;
                            }

                        }
                        if (config.containsKey("na_ls")) {
                            String nativeIds = config.getString("na_ls");
                            if (!Objects.equals(AdUnitIds.nativeIds, nativeIds)) {
                                AdUnitIds.nativeIds = nativeIds;
                                updated = true;
                            }

                        }
                        if (config.containsKey("na_all_id")) {
                            String nativeAdId = config.getString("na_all_id");
                            if (!Objects.equals(AdUnitIds.nativeId, nativeAdId)) {
                                AdUnitIds.nativeId = nativeAdId;
                                // The adapter's id is kept in step with nativeId, so both
                                // change together.
                                NativeAdAdapter.adUnitId = nativeAdId;
                                updated = true;
                            }

                        }
                        if (config.containsKey("in_ads")) {
                            String interstitialIds = config.getString("in_ads");
                            if (!Objects.equals(AdUnitIds.interstitialIds, interstitialIds)) {
                                AdUnitIds.interstitialIds = interstitialIds;
                                updated = true;
                            }
                        }
                        if (config.containsKey("in_all_id")) {
                            String interstitialId = config.getString("in_all_id");
                            if (!Objects.equals(AdUnitIds.interstitialId, interstitialId)) {
                                AdUnitIds.interstitialId = interstitialId;
                                updated = true;
                            }
                        }
                        // idsChanged takes the combined result only after all five keys have been
                        // read.
                        idsChanged = updated;
                    }

                } catch (Exception ignored) {

                }

                // Both refresh methods read the AdUnitIds statics just written, so they must run
                // after the block above.
                if (idsChanged) {
                    application.refreshAdConfig();
                    application.parseNativeList();

                    // The app-open manager is replaced only when the launch id itself changed; for
                    // example, a change to "in_ads" alone refreshes the interstitials but keeps
                    // the existing app-open manager.
                    String launchAdId = AdUnitIds.appOpenId;
                    if (!java.util.Objects.equals(application.adUnitId, launchAdId)) {
                        application.adUnitId = launchAdId;
                        appOpenManager = new AppOpenManager(instance, launchAdId);
                        // The new manager is built without calling loadAd here, and
                        // StartupRunnable is posted to the main thread.
                        application.mainHandler.post(StartupRunnable.INSTANCE);

                    }
                }

            }
        });
    }

}
