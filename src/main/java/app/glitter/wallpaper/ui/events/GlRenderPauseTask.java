package app.glitter.wallpaper.ui.events;

import com.live.glitter.anime.wallpaper.views.GLTextureView;

// 置位 pauseRequested，并等待渲染线程进入 paused 状态或退出
public final class GlRenderPauseTask implements Runnable {
    public final GLTextureView.RenderThread owner;

    public GlRenderPauseTask(GLTextureView.RenderThread thread) {
        owner = thread;
    }

    @Override
    public void run() {
        GLTextureView.RenderThread renderThread = owner;
        synchronized (renderThread.lock) {
            // Raising pauseRequested and notifying wakes the render loop.
            renderThread.pauseRequested = true;
            renderThread.lock.notifyAll();
            // The caller blocks until the thread reports paused or has exited, rechecking at
            // least once a second.
            while (true) {
                if (!renderThread.exited && !renderThread.paused) {
                    try {
                        renderThread.lock.wait(1000L);
                    } catch (InterruptedException exception) {
                        Thread.currentThread().interrupt();
                    }
                    continue;
                }
                break;
            }
        }
    }
}
