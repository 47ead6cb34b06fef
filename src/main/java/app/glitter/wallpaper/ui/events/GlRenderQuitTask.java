/*
 * Shuts down a render thread: under the shared lock it sets exiting, asks the state HandlerThread
 * to quit safely, wakes the lock's waiters, and then blocks until exited is set.
 */
package app.glitter.wallpaper.ui.events;

import com.live.glitter.anime.wallpaper.views.GLTextureView;

// 退出渲染循环：标记线程退出，等待其结束
public final class GlRenderQuitTask implements Runnable {
    public final GLTextureView.RenderThread owner;

    public GlRenderQuitTask(GLTextureView.RenderThread renderThread) {
        owner = renderThread;
    }

    @Override
    public void run() {
        GLTextureView.RenderThread renderThread = owner;
        synchronized (renderThread.lock) {
            renderThread.exiting = true;
            renderThread.stateThread.quitSafely();
            renderThread.lock.notifyAll();
            while (!renderThread.exited) {
                try {
                    renderThread.lock.wait(1000L);
                } catch (InterruptedException exception) {
                    // Interrupt status is restored, but the loop still waits for exited, so the
                    // call never returns early.
                    Thread.currentThread().interrupt();
                }
            }
        }
    }
}
