package app.wallpaper.config;

/**
 * Holds no state, so callers share the single INSTANCE below.
 */
public final class ResultCallback implements b.j.a.b.b.c.b_2 {
  public static final ResultCallback INSTANCE = new ResultCallback();
}
