package app.wallpaper.clock.live.main.render.parallax.particle;

/**
 * A place for a particle, in 0..1 of the image's width and height (y downwards).
 */
public class SparklePoint {
    public final float x;
    public final float y;

    public SparklePoint(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
