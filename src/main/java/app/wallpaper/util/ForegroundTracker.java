/*
 * Counts started activities through lifecycle callbacks to detect when the app leaves or returns
 * to the foreground. A stop that leaves no activity started, unless it is part of a configuration
 * change, marks the app as background and notifies listeners. A later start notifies foreground
 * only when the process is confirmed to be in the foreground, unlocked and with the screen on. The
 * tracker receives nothing until it is registered as the application's lifecycle callbacks.
 */
package app.wallpaper.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.KeyguardManager;
import android.content.Context;
import android.os.Bundle;
import android.os.PowerManager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 监听前后台
 */
public class ForegroundTracker implements Application.ActivityLifecycleCallbacks {
    public static ForegroundTracker instance = null;
    /**
     * Copy-on-write, so listeners can register or unregister while a notification loop is running.
     */
    public List<ForegroundListener> listeners = new CopyOnWriteArrayList<>();
    public int startedCount = 0;
    /**
     * Starts as true, so the first launch produces no onForeground.
     */
    public boolean inForeground = true;

    public interface ForegroundListener {
        void onForeground(Activity activity);// 从后台切到前台

        void onBackground();// 从前台切到后台
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        ++startedCount;
        // The check runs only after a background transition; if it fails, the state stays
        // background and the next start tries again.
        if (!inForeground) {
            // 本进程在前台、未锁屏且屏幕亮着
            boolean isTop = false;
            try {
                ActivityManager activityManager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
                KeyguardManager keyguardManager = (KeyguardManager) activity.getSystemService(Context.KEYGUARD_SERVICE);
                if (activityManager != null && keyguardManager != null) {
                    List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
                    if (processes != null) {
                        for (ActivityManager.RunningAppProcessInfo info : processes) {
                            // Only this process's entry decides the result, and the loop stops at
                            // it.
                            if (android.os.Process.myPid() == info.pid) {
                                if (info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                                        && !keyguardManager.inKeyguardRestrictedInputMode()) {
                                    PowerManager powerManager = (PowerManager) activity.getSystemService(Context.POWER_SERVICE);
                                    if (powerManager != null && powerManager.isScreenOn()) {
                                        isTop = true;
                                    }
                                }
                                break;
                            }
                        }
                    }
                }
            } catch (Throwable ignored) {
            }
            // Any exception during the checks leaves isTop false.
            if (isTop) {
                inForeground = true;
                for (ForegroundListener listener : listeners) {
                    listener.onForeground(activity);
                }
            }
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {
        --startedCount;
        // Fires on every stop that leaves no started activity, even when already in background,
        // except a stop for a configuration change such as rotation, which restarts it at once.
        if (startedCount <= 0 && !activity.isChangingConfigurations()) {
            inForeground = false;
            for (ForegroundListener listener : listeners) {
                listener.onBackground();
            }
        }
    }


    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

}
