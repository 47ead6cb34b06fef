package wallpaper.parallax;

import android.content.Context;
import android.graphics.Bitmap;

import app.wallpaper.clock.config.WallpaperDefaults;
import app.wallpaper.clock.live.main.render.parallax.particle.ParticleSystem;
import app.wallpaper.clock.render.LayerRenderer;

import java.nio.FloatBuffer;

/**
 * The image of a type-1 wallpaper with its glitter settings and GL state. The constructor does no
 * GL; the shader is built in onSurfaceCreated.
 */
public class ParallaxLayer {
    public final Context context;
    public final String path;
    public float[] viewMatrix = new float[16];
    public float[] mvpMatrix = new float[16];
    public float shiftX;
    public float shiftY;
    public final Shader shader = new Shader();
    public int textureId = -1;
    public boolean needsReload;
    public Bitmap sourceBitmap;
    public Bitmap patternBitmap;
    public boolean randomize;
    public boolean useTexture;
    public boolean useInvert;
    /** Progress 0..100 as a factor 0..2, 1 at the default 50. */
    public float intensity = 1F;
    public float sizeFactor = 1F;
    public float speedFactor = 1F;
    /** Particle sizes are given for a surface referenceWidth pixels wide. */
    public float scale = 1F;
    public float referenceWidth = 1080F;
    public int surfaceWidth;
    public int surfaceHeight;
    public ParticleSystem particles;
    /** Half extents of the image quad, which the camera at distance 1 shows whole. */
    public float quadWidth = 1F;
    public float quadHeight = 1F;
    public long lastTime = System.currentTimeMillis();
    public float driftDirection = 1F;
    public float driftOffset;

    public ParallaxLayer(Context context, String path) {
        this.context = context;
        this.path = path;
    }

    /**
     * Takes the glitter settings; a change makes the next frame rebuild the pattern and particles.
     */
    public void applySettings(WallpaperDefaults settings) {
        float count = settings.countProgress / 50F;
        float size = settings.sizeProgress / 50F;
        float speed = settings.speedProgress / 50F;
        if (randomize != settings.autoDetect || useTexture != settings.useTexture || useInvert != settings.useInvert
                || intensity != count || sizeFactor != size || speedFactor != speed) {
            needsReload = true;
        }
        randomize = settings.autoDetect;
        useTexture = settings.useTexture;
        useInvert = settings.useInvert;
        intensity = count;
        sizeFactor = size;
        speedFactor = speed;
    }

    /**
     * The textured-quad program under the names the renderer uses.
     */
    public static class Shader extends LayerRenderer.Program {
        public FloatBuffer vertexBuffer;
        public final FloatBuffer textureBuffer = LayerRenderer.floatBuffer(new float[]{0F, 1F, 1F, 1F, 0F, 0F, 1F, 0F});

        public void init() {
            create();
        }

        public void setMatrix(float[] matrix) {
            setMvpMatrix(matrix);
        }

        public void draw(int texture, float width, float height) {
            if (vertexBuffer == null) {
                vertexBuffer = LayerRenderer.floatBuffer(new float[]{-width, -height, width, -height, -width, height, width, height});
            }
            draw(texture, vertexBuffer, textureBuffer);
        }
    }
}
