package ads.manager;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;

import b.f.b.c.a.w.b.f1;
import b.f.b.c.h.a.bq;
import b.f.b.c.h.a.dp;
import b.f.b.c.h.a.dq;
import b.f.b.c.h.a.e40;
import b.f.b.c.h.a.ms;
import b.f.b.c.h.a.ns;
import b.f.b.c.h.a.rp;
import b.f.b.c.h.a.yq;
import b.f.b.c.h.a.zj;

import com.google.android.gms.internal.ads.zzbfi;
import com.google.android.gms.internal.ads.zzbfo;

import java.util.Objects;

/**
 * Registers itself for lifecycle callbacks in the constructor to track the foreground activity,
 * and keeps at most one app-open ad.
 */
public class AppOpenManager implements Application.ActivityLifecycleCallbacks {

    public b.f.b.c.a.s.a_2 appOpenAd = null;
    public b.f.b.c.a.s.a_2.a_3 loadCallback;

    public long loadTime = 0;

    public final Application application;
    public Activity currentActivity;

    public final String adUnitId;

    public boolean isLoading;
    /**
     * Static, so every instance shares it; only AppOpenCallback changes it.
     */
    public static boolean isShowing;

    public static long lastTimestamp;
    public AppOpenManager(Application application,String adUnitId) {
        this.application = application;
        this.adUnitId = adUnitId;
        this.application.registerActivityLifecycleCallbacks(this);
    }


    public void loadAd() {
        // Returns early while a fresh ad exists, while a load is in flight, or when the launch_as
        // roll fails; the roll is redrawn on each call.
        if (isAdAvailable()) {
            return;
        }

        if (isLoading) {
            return;
        }

        if(!AdConfig.isInRollout("mw_as_js", "launch_as")){
            return;
        }

        loadCallback = new b.f.b.c.a.s.a_2.a_3() {
            @Override
            public void a(b.f.b.c.a.j loadAdError) {
                // A failure only clears isLoading, so the next loadAd call tries again.
                isLoading = false;
                Log.d("AppOpenManager", "onAppOpenAdFailedToLoad:  ");
            }

            @Override
            public void b(Object t) {
                b.f.b.c.a.s.a_2 ad = (b.f.b.c.a.s.a_2) t;
                isLoading = false;
                Log.d("AppOpenManager","onAppOpenAdLoaded");
                appOpenAd = ad;
                // Starts the four-hour freshness window that isAdAvailable checks.
                loadTime = System.currentTimeMillis();
            }

        };

        // Set before the request so a second call made during loading returns early.
        isLoading = true;

        ms builder = new ms();
        builder.d.add("B3EEABB8EE11C2BE770B684D95219ECB");

        ns request = new ns(builder);

        b.f.b.a.i.e0.b_2.q(application, "Context cannot be null.");
        b.f.b.a.i.e0.b_2.q(adUnitId, "adUnitId cannot be null.");
        e40 adapterCreator = new e40();
        dp requestFactory = dp.a;
        try {
            zzbfi size = zzbfi.D();
            bq client = dq.a.c;
            Objects.requireNonNull(client);
            yq manager = (yq) new rp(client, application, size, adUnitId, adapterCreator).d(application, false);
            zzbfo orientation = new zzbfo(1);
            // If no manager is returned, no request is sent.
            if (manager != null) {
                manager.w3(orientation);
                manager.C3(new zj(loadCallback, adUnitId));
                manager.u3(requestFactory.a(application, request));
            }
        } catch (RemoteException e) {
            f1.l("#007 Could not call remote method.", e);
        }

        Log.d("AppOpenManager","fetchAd:    "+adUnitId);
    }

    public boolean isAdAvailable() {
        // 1000 * 3600 * 4 = 14,400,000 ms, which is four hours; an older ad counts as unavailable
        // even though appOpenAd is still set.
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
        // This clears the field whichever activity is stopping, not only the current one.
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
