package app.glitter.wallpaper.ui.events;

import com.live.glitter.anime.wallpaper.views.GLTextureView;

// 唤醒渲染循环
public final class GlRenderResumeTask implements Runnable {
    public final GLTextureView.RenderThread owner;

    public GlRenderResumeTask(GLTextureView.RenderThread renderThread) {
        owner = renderThread;
    }

    @Override
    public void run() {
        GLTextureView.RenderThread renderThread = owner;
        synchronized (renderThread.lock) {
            // Asks for a frame and clears renderComplete, so the loop below waits for a fresh signal
            // from the render thread.
            renderThread.pauseRequested = false;
            renderThread.renderPending = true;
            renderThread.renderComplete = false;
            renderThread.lock.notifyAll();
            // Returns once the thread has exited, is no longer paused, or sets renderComplete.
            while (!renderThread.exited && renderThread.paused && !renderThread.renderComplete) {
                try {
                    renderThread.lock.wait(1000L);
                } catch (InterruptedException exception) {
                    Thread.currentThread().interrupt();
                }
            }
        }
    }
}
