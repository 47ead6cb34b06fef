package ads.manager;

/**
 * Only holds the reward callback and overrides no listener methods.
 */
public final class AdListenerWrapper implements b.f.b.c.a.m {
    public final RewardAdManager.RewardCallback listener;

    public AdListenerWrapper(RewardAdManager.RewardCallback listener) {
        super();
        this.listener = listener;
    }
}
