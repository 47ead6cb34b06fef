/*
 * Runnable that pushes the service's current visibility flag and settings to its engine.
 */
package app.wallpaper.service;

import com.live.glitter.anime.wallpaper.wallpaper.AndroidWallpaperService;

/**
 * The type Service update task.
 */
public final class ServiceUpdateTask implements Runnable {

    public final AndroidWallpaperService service;

    public ServiceUpdateTask(final AndroidWallpaperService service) {

        this.service = service;

    }

    @Override
    public final void run() {

        // Reads visible and settings when the task runs, not when it is built; engine must be
        // non-null by then.
        this.service.engine.onRenderReady(this.service.visible, this.service.settings);

    }

}
