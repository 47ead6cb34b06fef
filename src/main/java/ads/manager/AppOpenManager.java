/*
 * Keeps at most one app-open ad and tracks the foreground activity. Registering in the constructor
 * makes the application's lifecycle events set currentActivity on start and resume and clear it on
 * pause, stop and destroy. loadAd requests a portrait ad only when none is usable, none is loading
 * and the rollout check passes; AppOpenCallback clears the ad after dismissal and calls loadAd
 * again.
 */
package ads.manager;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

public class AppOpenManager implements Application.ActivityLifecycleCallbacks {

    public AppOpenAd appOpenAd = null;
    public AppOpenAd.AppOpenAdLoadCallback loadCallback;

    public long loadTime = 0;

    public final Application application;
    public Activity currentActivity;

    public final String adUnitId;

    public boolean isLoading;
    /**
     * Static, so it is shared by every instance; AppOpenCallback sets it true when the ad shows
     * and false when it is dismissed.
     */
    public static boolean isShowing;

    public static long lastTimestamp;
    public AppOpenManager(Application application,String adUnitId) {
        this.application = application;
        this.adUnitId = adUnitId;
        this.application.registerActivityLifecycleCallbacks(this);
    }


    public void loadAd() {
        if (isAdAvailable()) {
            return;
        }

        if (isLoading) {
            return;
        }

        // The rollout draw repeats on each call, so with a percentage of 40 roughly 40% of
        // attempts go on to load.
        if(!AdConfig.isInRollout("mw_as_js", "launch_as")){
            return;
        }

        loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                // A failure only clears the flag; appOpenAd keeps whatever it held before.
                isLoading = false;
                Log.d("AppOpenManager", "onAppOpenAdFailedToLoad:  ");
            }

            @Override
            public void onAdLoaded(@NonNull AppOpenAd ad) {
                isLoading = false;
                Log.d("AppOpenManager","onAppOpenAdLoaded");
                appOpenAd = ad;
                loadTime = System.currentTimeMillis();
            }

        };

        isLoading = true;

        AppOpenAd.load(application, adUnitId, new AdRequest.Builder().build(),
                AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);

        Log.d("AppOpenManager","fetchAd:    "+adUnitId);
    }

    public boolean isAdAvailable() {
        // An ad counts as usable for four hours after loading: 1000 * 3600 * 4 = 14,400,000 ms.
        return appOpenAd != null && System.currentTimeMillis() - this.loadTime < 1000L * 3600 * 4;

    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        this.currentActivity = activity;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        currentActivity = null;

    }

    @Override
    public void onActivityPaused(Activity activity) {
        currentActivity = null;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

        currentActivity = null;
    }
}
