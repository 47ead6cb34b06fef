/*
 * Runs on a handler after the loading dialog appears: it closes the dialog, then shows the
 * manager's interstitial, preferring readyAd over fallbackAd, and reports through
 * InterstitialCallback. With no usable ad, the listener's onAdClosed runs at once so the caller
 * can continue.
 */
package ads.manager;

import android.app.Activity;
import android.app.Dialog;

import app.ads.ThemedDialog;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;

public final class AdShowRunnable implements Runnable {

    public final InterstitialAdManager manager;
    public final ThemedDialog dialog;
    public final AdListener callback;
    public final Activity activity;

    public AdShowRunnable(InterstitialAdManager manager, ThemedDialog dialog, AdListener callback, Activity activity) {
        this.manager = manager;
        this.dialog = dialog;
        this.callback = callback;
        this.activity = activity;
    }

    @Override
    public final void run() {
        doShow(manager,dialog,callback,activity);
    }

    // 关闭加载框后显示已加载的插屏，没有可用广告时直接回调
    static private void doShow(InterstitialAdManager manager, Dialog dialog, AdListener callback, Activity activity) {
        try {
            // A failed dismissal is caught and logged so the show attempt still runs.
            dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {

            AdHolder adHolder = null;
            if (manager.readyAd != null && manager.readyAd.loaded && manager.readyAd.ad != null){
                adHolder = manager.readyAd;
            }
            else if (manager.fallbackAd != null && manager.fallbackAd.loaded && manager.fallbackAd.ad != null){
                adHolder = manager.fallbackAd;
            }
            if (adHolder == null || !adHolder.loaded || adHolder.ad == null){
                if (callback != null){
                    callback.onAdClosed();
                }

                return;
            }

            InterstitialAd ad = adHolder.ad;

            // Clearing the holder before showing means the same ad can never be shown twice, and
            // leaves the slot neither loaded nor loading so later loads can refill it.
            adHolder.setAd(null);

            ad.setFullScreenContentCallback(new InterstitialCallback(manager, callback));

            ad.show(activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
