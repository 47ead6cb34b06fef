/*
 * HandlerThread whose handler stays null until its Looper is prepared, so posters must check for
 * null, as ShowPreviewTask does.
 */
package app.glitter.wallpaper.ui.events;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * 名为 glStateThread 的 HandlerThread，Looper 就绪后创建 Handler。
 */
public class GlStateThread extends HandlerThread {
    public Handler handler;

    public GlStateThread() {
        super("glStateThread");
    }

    @Override
    public void onLooperPrepared() {
        super.onLooperPrepared();
        // Created inside onLooperPrepared, so it binds to this thread's Looper.
        handler = new Handler();
    }
}
