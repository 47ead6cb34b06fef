package app.wallpaper.clock.render;

import android.content.Context;
import android.opengl.Matrix;

import app.wallpaper.util.AppUtils;

import com.live.glitter.anime.wallpaper.wallpaper.wall4c.Wall4dConfigNew;

import java.nio.FloatBuffer;
import java.util.Calendar;

/**
 * The clock of a type-2 wallpaper: ClockDrawable paints the current time into its cached bitmap,
 * which is uploaded as a texture and drawn on a quad that does not follow the tilt. The
 * constructor does no GL.
 */
public class ClockRenderer {
    public final Wall4dConfigNew.WallClockConfig config;
    public final ClockDrawable drawable;
    public FloatBuffer vertexBuffer;
    public FloatBuffer textureBuffer = LayerRenderer.floatBuffer(new float[]{0F, 1F, 1F, 1F, 0F, 0F, 1F, 0F});
    public float[] projectionMatrix = new float[16];
    public float[] viewMatrix = new float[16];
    public float[] mvpMatrix = new float[16];
    public int textureId = -1;
    public final LayerRenderer.Program program = new LayerRenderer.Program();

    public ClockRenderer(Context context, String basePath, Wall4dConfigNew.WallClockConfig config) {
        this.config = config;
        this.drawable = new ClockDrawable(context, basePath, config);
        // The eye at distance 1 with the ±0.1 frustum at 0.1 shows ±1, so the quad's coordinates
        // are screen coordinates.
        Matrix.setLookAtM(viewMatrix, 0, 0F, 0F, 1F, 0F, 0F, 0F, 0F, 1F, 0F);
    }

    public void updateMatrix(float[] projection) {
        Matrix.multiplyMM(mvpMatrix, 0, projection, 0, viewMatrix, 0);
        program.setMvpMatrix(mvpMatrix);
    }

    public void draw() {
        if (!drawable.ready) {
            return;
        }
        drawable.drawClock(drawable.canvas, Calendar.getInstance());
        textureId = AppUtils.loadTexture(drawable.cachedBitmap, textureId, false);
        if (textureId > 0) {
            program.draw(textureId, vertexBuffer, textureBuffer);
        }
    }
}
