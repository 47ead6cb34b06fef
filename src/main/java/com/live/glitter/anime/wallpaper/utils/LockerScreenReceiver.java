/*
 * Keeps one process-wide instance holding lists of screen and home-key listeners, plus two
 * broadcast receiver types that fan incoming system broadcasts out to them. The receivers are
 * inner classes, so each reads the lists of the instance that created it. Screen off and on map to
 * the two screen callbacks. A close-system-dialogs broadcast maps to home or recent apps according
 * to its reason extra.
 */
package com.live.glitter.anime.wallpaper.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public class LockerScreenReceiver {

    public static  String TAG="LockerScreenReceiver";

    public static LockerScreenReceiver instance;
    public  ScreenReceiver screenReceiver;
    public HomeKeyEventBroadcastReceiver homeKeyReceiver;

    /**
     * Lazily creates the instance, checking again inside the class lock so that two threads racing
     * on first use end up with one object.
     */
    public static LockerScreenReceiver getInstance(){
        if(instance==null){
            synchronized (LockerScreenReceiver.class){
                if (instance==null){
                    instance=new LockerScreenReceiver();
                }
            }
        }

        return instance;
    }

    public interface ScreenListener {
        void onScreenOn(Context context);

        void onScreenOff(Context context);
    }

    public interface HomeKeyListener{
        void onHomeKey();
        void onRecentApps();
    }

    /**
     * Listeners must not add or remove listeners from inside a callback, because the for-each
     * loops in the receivers would then throw ConcurrentModificationException.
     */
    public List<ScreenListener> screenListeners=new ArrayList<>();
    public List<HomeKeyListener> homeKeyListeners=new ArrayList<>();


    public class ScreenReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
                for (ScreenListener onScreenListener : screenListeners) {
                    onScreenListener.onScreenOff(context);
                }
            } else if (Intent.ACTION_SCREEN_ON.equals(intent.getAction())) {
                for (ScreenListener onScreenListener : screenListeners) {
                    onScreenListener.onScreenOn(context);
                }
            }
        }
    }

    public class HomeKeyEventBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                String reason = intent.getStringExtra("reason");
                // A broadcast with no reason extra, or with a reason other than the two handled,
                // reaches no listener.
                if (reason != null) {
                    if (reason.equals("homekey")) {
                        for (HomeKeyListener homeKeyListener : homeKeyListeners) {
                            homeKeyListener.onHomeKey();
                        }
                    } else if (reason.equals("recentapps")) {
                        for (HomeKeyListener homeKeyListener : homeKeyListeners) {
                            homeKeyListener.onRecentApps();
                        }
                    }
                }
            }
        }
    }
}
