/*
 * Shows interstitial ads from an ordered waterfall of slots plus one fallback slot, shared through
 * a lazily created singleton. loadAdAt loads the slot at an index and moves to the next on failure
 * or after a 30-second timeout; any slot that loads becomes readyAd. showAd enforces a gap between
 * shows and starts loads when nothing is ready. Otherwise it shows a non-cancelable loading dialog
 * and posts AdShowRunnable, which shows readyAd or fallbackAd. context, adHolders and fallbackAd
 * are public fields the caller fills; loads skip a null list or a null fallback slot.
 */
package ads.manager;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.ads.AdLog;
import app.ads.ThemedDialog;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.live.glitter.anime.wallpaper.libads.R;
import com.tencent.mmkv.MMKV;

import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// 插屏广告管理器
public class InterstitialAdManager {

    public Context context;

    // 依次加载的插屏广告
    public List<AdHolder> adHolders;
    // 一个保底插屏
    public AdHolder fallbackAd;
    // 已加载好、可显示广告
    public AdHolder readyAd;

    public String adUnitId;

    // 加载超时标记
    public boolean timedOut = false;

    /**
     * Timeouts run on the main looper; only the most recent task is kept in timeoutTask.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());
    public AdTimeoutRunnable timeoutTask;

    // 显示广告前的延迟
    public long delayMillis = 1500L;

    /**
     * Minimum milliseconds between accepted shows; showAd turns 0 into 100.
     */
    public int intervalMillis = 3000;

    // 上次显示插屏的时间
    public long lastShowTime;

    /**
     * Bound to the looper of the thread that creates the manager; showAd posts the delayed show
     * here.
     */
    public Handler handler = new Handler();

    public static InterstitialAdManager instance;

    public List<String> adUnitIds;

    public static InterstitialAdManager getInstance() {
        if (instance == null) {
            instance = new InterstitialAdManager();
        }
        return instance;
    }

    // 加载保底插屏
    public void loadAd() {
        // Loads only when the fallback slot exists and is idle; a loaded or in-flight slot is left
        // alone, and both success and failure go through setAd.
        if (this.fallbackAd != null && !this.fallbackAd.loading
                && !this.fallbackAd.loaded) {// we have a slot
            // load ad at this slot
            this.fallbackAd.loaded = false;
            this.fallbackAd.loading = true;
            this.fallbackAd.ad = null;
            InterstitialAd.load(context,
                    this.fallbackAd.adUnitId,
                    new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError error) {
                            fallbackAd.setAd(null);
                        }

                        @Override
                        public void onAdLoaded(@NonNull InterstitialAd ad) {
                            fallbackAd.setAd(ad);
                        }
                    });
        }
    }

    // 加载插屏
    public void loadAdAt(int index) {
        if (this.adHolders == null) {
            return;
        }
        if (index >= this.adHolders.size()) {
            return;
        }
        // Starting the waterfall from the top clears every pending task on handler, including a
        // delayed show posted by showAd.
        if (index == 0) {
            handler.removeCallbacksAndMessages(null);
        }
        // 选择出每个广告
        AdHolder adHolder = this.adHolders.get(index);
        // 已经在加载的没必要再加载
        if (adHolder.loading) {
            return;
        }
        // An already loaded slot is promoted without a request and no timeout is posted, so the
        // waterfall stops here.
        if (adHolder.loaded && adHolder.ad != null){
            // 已加载好的设为可显示广告
            this.readyAd = adHolder;
            return;
        }

        adHolder.loaded = false;
        adHolder.loading = true;
        adHolder.ad = null;
        InterstitialAd.load(context,
                adHolder.adUnitId,
                new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError error) {
                        adHolder.setAd(null);

                        // Only a failure that arrives before this index's timeout moves on; after
                        // it, AdTimeoutRunnable has already started the next index.
                        if (!timedOut && timeoutTask.index == index) {
                            mainHandler.removeCallbacks(timeoutTask);
                            loadAdAt(index + 1);

                        }
                    }

                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd ad) {
                        adHolder.setAd(ad);
                        // A late success still becomes readyAd after the timeout has moved on, so
                        // the newest success from any index wins.
                        readyAd = adHolder;

                        if (!timedOut && timeoutTask.index == index) {
                            mainHandler.removeCallbacks(timeoutTask);
                        }
                    }
                });

        // 30秒内未加载完成则加载下一个
        this.timeoutTask = new AdTimeoutRunnable(this, index);
        // Example: with three slots, slot 0 failing after 5 s cancels its timeout and loads slot
        // 1. If slot 1 is silent for 30 s, the timeout loads slot 2, which resets timedOut; a late
        // failure of slot 1 then no longer advances, because timeoutTask.index is 2.
        this.timedOut = false;
        mainHandler.postDelayed(timeoutTask, 30 * 1000L);
    }

    public boolean showAd(final Activity activity, final AdListener cb, String show_loc) {
        // Overwrites the 1500 ms default on every call, so the show is always posted 100 ms after
        // the dialog appears.
        this.delayMillis = 100;
        if (this.intervalMillis == 0) {
            this.intervalMillis = 100;
        }
        long now = (new Date()).getTime();
        long last = this.lastShowTime;
        // lastShowTime starts at 0, so the first call passes; with the 3000 ms default, a second
        // call 2 s after an accepted show returns false.
        if ((now - last) < this.intervalMillis) {
            AdLog.logError("Admob_Native", "show_Interval");
            return false;
        }

        // 检查是否有已加载好的广告
        if (!((this.readyAd != null && this.readyAd.loaded && this.readyAd.ad != null)
                || (this.fallbackAd != null && this.fallbackAd.loaded && this.fallbackAd.ad != null))) {
            // With nothing ready, the fallback and waterfall loads start only if the inter_as
            // rollout draw passes, and the method returns false without showing.
            if(AdConfig.isInRollout("mw_as_js", "inter_as")) {
                // 加载保底的广告
                if (this.fallbackAd != null && this.fallbackAd.adUnitId != null && this.fallbackAd.adUnitId.length() > 5) {
                    // Only a fallback id longer than five characters triggers the fallback load.
                    loadAd();
                }
                if (adHolders != null && adHolders.size() > 0) {
                    loadAdAt(0);
                }
            }

            return false;
        }
        this.lastShowTime = now;

        LayoutInflater inflater = LayoutInflater.from(activity);
        View view = inflater.inflate(R.layout.dialog_loading, null);
        final ThemedDialog dlg = new ThemedDialog(activity, R.style.cn_hs_RdInfqtlXydqj);

        TextView tipTextView = view.findViewById(R.id.tipTextView);
        tipTextView.setText("Loading AD...");
        dlg.setContentView(view);
        dlg.setCancelable(false);
        dlg.setCanceledOnTouchOutside(false);
        try {
            dlg.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The show happens later, yet true is returned now; if the ad is gone by then, the
        // callback's onAdClosed() still runs.
        handler.postDelayed(new AdShowRunnable(this, dlg, cb, activity), delayMillis);

        Map<String, String> map = new HashMap<>();
        map.put("intadshowloc", show_loc + "_showad");
        int showed = 0;
        String showedStr = null;
        try {
            showedStr = MMKV.mmkvWithID("sys").getString("adShowNum", null);
        }catch (Exception e){
            e.printStackTrace();
        }catch (Throwable e){
            e.printStackTrace();
        }
        // The counter is stored as a decimal string under adShowNum in the MMKV instance named
        // sys; a missing value starts it at 0, so the first accepted show records 1.
        if(showedStr != null){
            showed = Integer.parseInt(showedStr);
        }
        showed += 1;

        // Only the sixth and tenth accepted shows log an event, named i_ad_show_6 or i_ad_show_10,
        // with the location map under the key map.
        if(showed ==6 || showed ==10) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("map", (Serializable) map);

            FirebaseAnalytics.getInstance(this.context).logEvent("i_ad_show_" + showed, bundle);
        }

        SharedPreferences.Editor edit = MMKV.mmkvWithID("sys").edit();
        edit.putString("adShowNum", showed + "");
        edit.commit();
        return true;

    }

}
