package app.wallpaper.clock.core;

/**
 * The interface Config marker.
 */
public interface ConfigMarker {

}
