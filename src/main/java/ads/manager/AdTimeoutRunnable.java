/*
 * Posted 30 seconds after a waterfall load starts; when it fires, it flags the manager as timed
 * out and starts the next index, which loadAdAt ignores past the end of the list.
 */
package ads.manager;

public final class AdTimeoutRunnable implements Runnable {

    public final InterstitialAdManager manager;
    public final int index;

    public AdTimeoutRunnable(InterstitialAdManager manager, int index) {
        this.manager = manager;
        this.index = index;
    }

    @Override
    public final void run() {
        doLoad(manager, index);
    }

    // 超时后标记并加载下一个广告
    static private void doLoad(InterstitialAdManager manager, int index){
        manager.timedOut = true;
        manager.loadAdAt(index + 1);
    }

}
