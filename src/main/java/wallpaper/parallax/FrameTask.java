package wallpaper.parallax;

import app.wallpaper.clock.core.Task;

/**
 * Run every 16 ms by the renderer's scheduler: once frames are being drawn, asks for the next one.
 */
public final class FrameTask implements Runnable {

    public final SensorParallaxRenderer renderer;

    public FrameTask(SensorParallaxRenderer renderer) {
        this.renderer = renderer;
    }

    @Override
    public final void run() {
        if (renderer.running) {
            Task task = renderer.listener;
            if (task != null) {
                task.execute();
            }
        }
    }
}
