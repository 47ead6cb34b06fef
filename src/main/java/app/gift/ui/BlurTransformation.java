package app.gift.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

/**
 * Shrinks the bitmap by scale, blurs it (the RenderScript blur of radius 25, done in plain Java as
 * three box blurs), and scales it back to the source size.
 */
public class BlurTransformation extends BitmapTransformation {

    public float scale = 0.5F;

    public BlurTransformation(int radius, float scale) {
        super();
        this.scale = scale;
    }

    public BlurTransformation(int radius) {
        this(radius, 0.5F);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ByteBuffer.allocate(48).put("app.gift.ui.BlurTransformation".getBytes()).putFloat(scale).array());
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BlurTransformation && ((BlurTransformation) o).scale == scale;
    }

    @Override
    public int hashCode() {
        return "app.gift.ui.BlurTransformation".hashCode() * 31 + Float.floatToIntBits(scale);
    }

    @Override
    public Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap source = toTransform;
        // A null or zero-sized input yields null instead of a bitmap.
        if (source == null || source.getWidth() == 0 || source.getHeight() == 0) {
            return null;
        }

        int width = source.getWidth();
        int height = source.getHeight();

        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        // At 0.5, a 1000x800 source becomes 500x400, which is a quarter of the pixels to blur.
        Bitmap shrink = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        Canvas canvas = new Canvas();
        paint.setColorFilter(new PorterDuffColorFilter(0, PorterDuff.Mode.SRC_ATOP));
        canvas.scale(scale, scale);
        canvas.drawBitmap(shrink, 0, 0, paint);

        // The copy is mutable so that the blurred pixels can be written back into it.
        Bitmap result = shrink.copy(Bitmap.Config.ARGB_8888, true);
        int w = result.getWidth();
        int h = result.getHeight();
        int[] pixels = new int[w * h];
        result.getPixels(pixels, 0, w, 0, 0, w, h);
        // The radius is fixed at 25, the ScriptIntrinsicBlur maximum. Three box passes of radius 14
        // each way come close to its Gaussian (sigma about 25 / 3).
        int[] tmp = new int[pixels.length];
        for (int pass = 0; pass < 3; pass++) {
            boxBlur(pixels, tmp, w, h, 14);
            boxBlur(tmp, pixels, h, w, 14);
        }
        result.setPixels(pixels, 0, w, 0, 0, w, h);
        // At scale 1 the blurred copy already has the source size and is returned as is.
        if (scale != 1) {
            Bitmap scaled = Bitmap.createScaledBitmap(result, width, height, true);
            // The blurred copy is recycled once it has been scaled back, since only the scaled
            // result is returned.
            if (!result.isRecycled()) {
                result.recycle();
            }
            return scaled;
        }
        return result;
    }

    /**
     * Blurs each row of src (w by h) with a box of 2r+1 pixels, edges clamped, and writes it
     * transposed into dst, so a second call blurs the columns and restores the orientation.
     */
    static void boxBlur(int[] src, int[] dst, int w, int h, int r) {
        int div = 2 * r + 1;
        for (int y = 0; y < h; y++) {
            int row = y * w;
            int[] sum = new int[4];
            for (int i = -r; i <= r; i++) {
                add(sum, src[row + Math.min(Math.max(i, 0), w - 1)], 1);
            }
            for (int x = 0; x < w; x++) {
                dst[x * h + y] = (sum[0] / div) << 24 | (sum[1] / div) << 16 | (sum[2] / div) << 8 | sum[3] / div;
                add(sum, src[row + Math.min(x + r + 1, w - 1)], 1);
                add(sum, src[row + Math.max(x - r, 0)], -1);
            }
        }
    }

    private static void add(int[] sum, int c, int sign) {
        sum[0] += sign * (c >>> 24);
        sum[1] += sign * (c >> 16 & 0xFF);
        sum[2] += sign * (c >> 8 & 0xFF);
        sum[3] += sign * (c & 0xFF);
    }

}
