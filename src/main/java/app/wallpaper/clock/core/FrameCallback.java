package app.wallpaper.clock.core;

/**
 * The interface Frame callback.
 */
public interface FrameCallback {

	/**
	 * Called on the GL thread after a frame has been drawn.
	 */
	void onFrameDrawn();

}
