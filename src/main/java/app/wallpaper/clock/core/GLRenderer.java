/*
 * Contract for a wallpaper renderer: the GL surface callbacks (created, changed, draw frame), plus
 * settings, pause, render-mode, callback and release control driven from outside.
 */
package app.wallpaper.clock.core;

import app.wallpaper.clock.config.WallpaperDefaults;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * The interface Gl renderer.
 */
public interface GLRenderer {
	void onStateChanged(WallpaperDefaults settings);

	void setPaused(boolean pause);

	int getRenderMode();

	void setPreserveContext(boolean preserve);

	void setCallback(Task renderCallback);

	boolean onDrawFrame(GL10 gl);

	void onSurfaceChanged(GL10 gl, int width, int height);

	void onSurfaceCreated(GL10 gl, EGLConfig config);

	void release();
}
