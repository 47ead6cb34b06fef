/*
 * Asks a GLTextureView render thread to drop its surface and blocks the caller until it does:
 * under the shared lock it clears hasSurface, wakes the lock's waiters, then waits until
 * surfaceReleased or exited is set.
 */
package app.glitter.wallpaper.ui.events;

import com.live.glitter.anime.wallpaper.views.GLTextureView;

// 请求解绑 Surface
public final class GlDetachTask implements Runnable {
    public final GLTextureView.RenderThread owner;

    public GlDetachTask(GLTextureView.RenderThread renderThread) {
        owner = renderThread;
    }

    @Override
    public void run() {
        GLTextureView.RenderThread renderThread = owner;
        synchronized (renderThread.lock) {
            // Clearing hasSurface asks the render thread to let go of the surface.
            renderThread.hasSurface = false;
            renderThread.lock.notifyAll();
            while (!renderThread.surfaceReleased && !renderThread.exited) {
                try {
                    // The timed wait rechecks both flags at least once a second.
                    renderThread.lock.wait(1000L);
                } catch (InterruptedException exception) {
                    // Interrupt status is restored, but the loop keeps waiting.
                    Thread.currentThread().interrupt();
                }
            }
        }
    }
}
