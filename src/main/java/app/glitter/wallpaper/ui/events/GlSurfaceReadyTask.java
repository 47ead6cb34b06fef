/*
 * Tells the render thread that a surface is available: under the lock it sets hasSurface, clears
 * surfaceCreated so a fresh signal is needed, wakes the lock's waiters, then waits.
 */
package app.glitter.wallpaper.ui.events;

import com.live.glitter.anime.wallpaper.views.GLTextureView;

// 通知渲染线程 Surface 就绪
public final class GlSurfaceReadyTask implements Runnable {
    public final GLTextureView.RenderThread owner;

    public GlSurfaceReadyTask(GLTextureView.RenderThread renderThread) {
        owner = renderThread;
    }

    @Override
    public void run() {
        GLTextureView.RenderThread renderThread = owner;
        synchronized (renderThread.lock) {
            renderThread.hasSurface = true;
            renderThread.surfaceCreated = false;
            renderThread.lock.notifyAll();
            // Waits only while surfaceReleased is still set and the thread has neither created the
            // surface nor exited; if the surface was never released it returns at once.
            while (renderThread.surfaceReleased && !renderThread.surfaceCreated && !renderThread.exited) {
                try {
                    renderThread.lock.wait(1000L);
                } catch (InterruptedException exception) {
                    Thread.currentThread().interrupt();
                }
            }
        }
    }
}
