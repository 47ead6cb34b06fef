package app.glitter.wallpaper.ui.events;

import com.live.glitter.anime.wallpaper.views.GLTextureView;

// 置位 renderActive，并等待渲染线程进入 renderPaused 状态或退出
public final class GlRenderStartTask implements Runnable {
    public final GLTextureView.RenderThread owner;

    public GlRenderStartTask(GLTextureView.RenderThread thread) {
        owner = thread;
    }

    @Override
    public void run() {
        GLTextureView.RenderThread renderThread = owner;
        synchronized (renderThread.lock) {
            // Raising renderActive and notifying wakes the render loop.
            renderThread.renderActive = true;
            renderThread.lock.notifyAll();
            // The caller blocks until the thread reports renderPaused or has exited, rechecking at
            // least once a second.
            while (true) {
                if (!renderThread.exited && !renderThread.renderPaused) {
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
