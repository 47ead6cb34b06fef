package ads.manager;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

/**
 * Holds the reward callback and records whether the user earned the reward.
 */
public final class AdListenerWrapper implements OnUserEarnedRewardListener {
    public final RewardAdManager.RewardCallback listener;
    public boolean earned;

    public AdListenerWrapper(RewardAdManager.RewardCallback listener) {
        super();
        this.listener = listener;
    }

    @Override
    public void onUserEarnedReward(RewardItem rewardItem) {
        earned = true;
    }
}
