package app.wallpaper.config;

/**
 * Holds no state, so callers share the single INSTANCE below.
 */
public final class ErrorCallback implements b.j.a.b.b.c.c_2 {

  public static final ErrorCallback INSTANCE = new ErrorCallback();

}
