package app.wallpaper.clock.core;

/**
 * The interface Task.
 */
public interface Task {

	/**
	 * Execute.
	 */
	void execute();

}
