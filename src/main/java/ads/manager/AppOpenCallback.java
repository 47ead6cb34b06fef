package ads.manager;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Full-screen callbacks for the app-open ad; they maintain the shared isShowing flag.
 */
public class AppOpenCallback extends FullScreenContentCallback {

    public final AppOpenManager appOpenManager;

    public AppOpenCallback(AppOpenManager appOpenManager) {
        super();
        this.appOpenManager = appOpenManager;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // Called when dismissed.
        // Set the ad reference to null and load a new one.
        Log.d("AppOpenManager", "onAdDismissedFullScreenContent");
        // The ad must be dropped before loadAd; otherwise isAdAvailable stays true and loadAd
        // returns at once.
        appOpenManager.appOpenAd = null;
        AppOpenManager.isShowing = false;
        appOpenManager.loadAd();
    }

    /**
     * A failure to show leaves appOpenAd and isShowing unchanged.
     */
    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        // Called when fullscreen content failed to show.
        Log.d("AppOpenManager", "onAdFailedToShowFullScreenContent");
    }

    @Override
    public void onAdShowedFullScreenContent() {
        // Called when fullscreen content is shown.
        Log.d("AppOpenManager", "onAdShowedFullScreenContent"  );
        AppOpenManager.isShowing = true;
    }
}
