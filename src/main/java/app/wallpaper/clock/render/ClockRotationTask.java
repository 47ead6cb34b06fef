/*
 * Run every 16 ms by ClockWallpaperRenderer, this task hands the gap between the sensor tilt and
 * the applied camera offset to the next frame and calls the listener. When there is no gap, it
 * still calls the listener once 300 ms have passed, so the clock keeps being redrawn.
 */
package app.wallpaper.clock.render;

import app.wallpaper.clock.core.Task;

/**
 * 根据传感器倾斜量计算位移增量，并在需要时触发重绘
 */
public final class ClockRotationTask implements Runnable {

    public final ClockWallpaperRenderer renderer;

    public ClockRotationTask(ClockWallpaperRenderer renderer) {
        this.renderer = renderer;
    }

    @Override
    public final void run() {
        if (renderer.running) {
            boolean flag = false;
            if (renderer.sensitivity != 0
                && (Math.abs(renderer.offsetX - renderer.tiltX) > 0.0001
                || Math.abs(renderer.offsetY - renderer.tiltY) > 0.0001)) {
                // Overwriting rather than adding keeps the total right: offsetX only advances in
                // onDrawFrame, so a second tick before a frame writes the same gap again.
                float dx = renderer.tiltX - renderer.offsetX;
                float dy = renderer.tiltY - renderer.offsetY;
                renderer.pendingDx = dx;
                renderer.pendingDy = dy;
                flag = true;
            }
            long currentTimeMillis = System.currentTimeMillis();
            if (!flag && currentTimeMillis - renderer.lastTickMillis > 300) {
                renderer.lastTickMillis = currentTimeMillis;
                flag = true;
            }
            if (!flag) {
                return;
            } else {
                Task task = renderer.listener;
                if (task != null) {
                    task.execute();
                    return;
                }
            }
        }
    }
}
