package app.common.base.util;

import app.wallpaper.clock.live.main.render.parallax.particle.SparklePoint;

import java.util.List;

public final class CommonUtils {

    /**
     * Adds a point given in 0..1 image coordinates.
     */
    public static void addPoint(float x, float y, List<SparklePoint> points) {
        points.add(new SparklePoint(x, y));
    }
}
