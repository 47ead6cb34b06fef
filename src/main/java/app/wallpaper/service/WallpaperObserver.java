/*
 * Observes settings changes, stores them on the service with a derived visibility flag, and
 * forwards both to the engine when one exists.
 */
package app.wallpaper.service;

import androidx.lifecycle.Observer;

import app.wallpaper.clock.config.WallpaperSettings;

import com.live.glitter.anime.wallpaper.wallpaper.AndroidWallpaperService;

/**
 * The type Wallpaper observer.
 */
public final class WallpaperObserver implements Observer<WallpaperSettings> {

	public final AndroidWallpaperService service;

	public WallpaperObserver(final AndroidWallpaperService service) {

		this.service = service;

	}

	@Override
	public final void onChanged(final WallpaperSettings settings) {

        // Only types 1 and 2 count as visible; for example, type 0 or 3 gives false.
        this.service.visible = settings.type == 1
                || settings.type == 2;

		this.service.settings = settings;

		// Without an engine the values are only stored on the service.
		if (this.service.engine != null) {

			this.service.engine.onRenderReady(
					this.service.visible,
					this.service.settings);

		}

	}

}
