/*
 * Copies each value it receives into the application's lockScreenActive field; a value that is not
 * a Boolean throws ClassCastException.
 */
package app.wallpaper.config;

import androidx.lifecycle.Observer;

import com.live.glitter.anime.wallpaper.app.WallGlitterApplication;

public final class LiveLockObserver implements Observer {
    public final WallGlitterApplication app;
    @Override
    public final void onChanged(Object obj) {
        app.lockScreenActive = (Boolean) obj;
    }

    public LiveLockObserver(WallGlitterApplication app) {
        this.app = app;
    }
}
