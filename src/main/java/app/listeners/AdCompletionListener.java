package app.listeners;

import android.widget.Toast;

import ads.manager.RewardAdManager;

import com.m.integralsystemdome.ui.CircleTurntableActivity;

/**
 * Result of the turntable's rewarded ad: an earned reward starts the spin; otherwise the wheel is
 * freed again, since onClick locked it before showing the ad.
 */
public class AdCompletionListener extends RewardAdManager.RewardCallback {
    private final CircleTurntableActivity activity;

    /** {@code earned} is the caller's starting value; the ad's result decides. */
    public AdCompletionListener(CircleTurntableActivity activity, boolean earned) {
        this.activity = activity;
    }

    @Override
    public void onRewarded(boolean earned) {
        if (earned) {
            activity.startDrawAfterAd();
        } else {
            activity.spinning = false;
        }
    }

    @Override
    public void onFailed() {
        activity.spinning = false;
        Toast.makeText(activity, "No ad available, please try again later", Toast.LENGTH_LONG).show();
    }
}
