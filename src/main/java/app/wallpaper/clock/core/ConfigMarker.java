package app.wallpaper.clock.core;

/**
 * The interface Config marker.
 */
public interface ConfigMarker {

	/**
	 * Called on the GL thread after a frame has been drawn.
	 */
	void onFrameDrawn();

}
