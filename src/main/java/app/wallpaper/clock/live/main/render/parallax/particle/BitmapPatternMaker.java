package app.wallpaper.clock.live.main.render.parallax.particle;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the options and the point lists that SensorParallaxRenderer fills from an image's edges or
 * bright parts, and the pixel helpers it uses for that.
 */
public class BitmapPatternMaker {
    /** Sobel kernels, row by row. */
    public static final int[] KERNEL_X = {-1, 0, 1, -2, 0, 2, -1, 0, 1};
    public static final int[] KERNEL_Y = {-1, -2, -1, 0, 0, 0, 1, 2, 1};

    public boolean randomize;
    public boolean useTexture;
    public boolean useInvert;
    public float threshold;
    public final List<SparklePoint> smallPoints = new ArrayList<>();
    public final List<SparklePoint> mediumPoints = new ArrayList<>();
    public final List<SparklePoint> largePoints = new ArrayList<>();
    public final List<SparklePoint> sparklePoints = new ArrayList<>();

    /**
     * Scales down to fit maxWidth x maxHeight keeping the aspect; a bitmap that fits is returned
     * as is.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, int maxWidth, int maxHeight) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        float ratio = Math.min((float) maxWidth / width, (float) maxHeight / height);
        if (ratio >= 1F) {
            return bitmap;
        }
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(width * ratio)), Math.max(1, Math.round(height * ratio)), true);
    }

    /**
     * Convolves the low byte (grey level) of each pixel with a 3 x 3 kernel; edges repeat the
     * border pixel. Each result is the magnitude, at most 255.
     */
    public int[] applyKernel(int[] pixels, int[] kernel, int width, int height) {
        int[] result = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int sum = 0;
                for (int ky = -1; ky <= 1; ky++) {
                    int py = Math.min(height - 1, Math.max(0, y + ky));
                    for (int kx = -1; kx <= 1; kx++) {
                        int px = Math.min(width - 1, Math.max(0, x + kx));
                        sum += (pixels[px + py * width] & 255) * kernel[(ky + 1) * 3 + kx + 1];
                    }
                }
                result[x + y * width] = Math.min(255, Math.abs(sum));
            }
        }
        return result;
    }

    public void reset() {
        smallPoints.clear();
        mediumPoints.clear();
        largePoints.clear();
        sparklePoints.clear();
    }

    /**
     * Lays overlay on base by the overlay's alpha; the result is opaque.
     */
    public int blendPixel(int base, int overlay) {
        float a = Color.alpha(overlay) / 255F;
        return Color.rgb((int) (Color.red(base) * (1F - a) + Color.red(overlay) * a),
                (int) (Color.green(base) * (1F - a) + Color.green(overlay) * a),
                (int) (Color.blue(base) * (1F - a) + Color.blue(overlay) * a));
    }
}
