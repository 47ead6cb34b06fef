/*
 * Passes a new surface size to the render thread and waits for a frame at that size: under the
 * lock it stores width and height, raises sizeChanged and renderPending, clears renderComplete,
 * and wakes the lock's waiters.
 */
package app.glitter.wallpaper.ui.events;

import com.live.glitter.anime.wallpaper.views.GLTextureView;

// 通知渲染线程 Surface 尺寸更新
public final class GlSurfaceSizeTask implements Runnable {
    public final int width;
    public final GLTextureView.RenderThread owner;
    public final int height;

    public GlSurfaceSizeTask(GLTextureView.RenderThread renderThread, int width, int height) {
        owner = renderThread;
        this.width = width;
        this.height = height;
    }

    @Override
    public void run() {
        GLTextureView.RenderThread renderThread = owner;
        int w = width;
        int h = height;
        synchronized (renderThread.lock) {
            // Width and height are copied as given, with no range check, so zero or negative
            // values pass through.
            renderThread.width = w;
            renderThread.height = h;
            renderThread.sizeChanged = true;
            renderThread.renderPending = true;
            // Once renderComplete is cleared, only a frame the render thread finishes after this
            // point can end the wait.
            renderThread.renderComplete = false;
            renderThread.lock.notifyAll();
            // Waits only while the thread is running, unpaused, has an EGL context and surface,
            // can draw, and renderComplete is unset; in any other state it returns at once.
            while (true) {
                if (!renderThread.exited && !renderThread.paused && !renderThread.renderComplete) {
                    // Example: if the thread is paused, or readyToDraw returns false, no frame
                    // will come, so the loop breaks instead of waiting.
                    boolean ready = renderThread.eglStarted && renderThread.hasEglSurface && renderThread.readyToDraw();
                    if (ready) {
                        try {
                            renderThread.lock.wait(1000L);
                        } catch (InterruptedException exception) {
                            Thread.currentThread().interrupt();
                        }
                        continue;
                    }
                }
                break;
            }
        }
    }
}
