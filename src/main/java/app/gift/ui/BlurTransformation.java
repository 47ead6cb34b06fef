/*
 * Glide transformation that blurs a bitmap; the gift screen uses it for its background. It shrinks
 * the source by scale, blurs the smaller copy with RenderScript's intrinsic blur, then scales the
 * result back to the source's width and height. Blurring at a smaller size costs less and widens
 * the blur: at the default scale 0.5, a radius of 25 spreads over about 50 pixels of the original.
 */
package app.gift.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

public class BlurTransformation extends BitmapTransformation {

    public float scale = 0.5F;
    public int radius;

    public BlurTransformation(int radius, float scale) {
        super();
        this.radius = radius;
        this.scale = scale;
    }

    public BlurTransformation(int radius) {
        this(radius, 0.5F);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Radius and scale are part of the cache key, so Glide keeps a separate cached result for
        // each setting.
        messageDigest.update(("app.gift.ui.BlurTransformation" + radius + "/" + scale).getBytes());
    }

    @Override
    public Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap source, int outWidth, int outHeight) {
        // A zero-width or zero-height source yields null instead of a bitmap.
        if (source == null || source.getWidth() == 0 || source.getHeight() == 0) {
            return null;
        }

        int width = source.getWidth();
        int height = source.getHeight();

        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        // Example: a 1080x1920 source at scale 0.5 becomes 540x960 here, with filtering to smooth
        // the downscale.
        Bitmap shrink = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        Canvas canvas = new Canvas();
        paint.setColorFilter(new PorterDuffColorFilter(0, PorterDuff.Mode.SRC_ATOP));
        canvas.scale(scale, scale);
        canvas.drawBitmap(shrink, 0, 0, paint);

        // The blur output is copied back into this mutable copy, so shrink itself is not written.
        Bitmap result = shrink.copy(shrink.getConfig(), true);
        RenderScript script = null;
        try {
            script = RenderScript.create(com.blankj.utilcode.util.Utils.getApp());
            script.setMessageHandler(new RenderScript.RSMessageHandler());
            Allocation allocationIn = Allocation.createFromBitmap(script, result, Allocation.MipmapControl.MIPMAP_NONE, Allocation.USAGE_SCRIPT);
            Allocation allocationOut = Allocation.createTyped(script, allocationIn.getType());
            // The intrinsic works on four 8-bit channels per pixel, the U8_4 element.
            ScriptIntrinsicBlur blur = ScriptIntrinsicBlur.create(script, Element.U8_4(script));
            blur.setInput(allocationIn);
            // ScriptIntrinsicBlur takes a radius up to 25; every caller passes that maximum.
            blur.setRadius(radius);
            blur.forEach(allocationOut);
            allocationOut.copyTo(result);
        } finally {
            if (script != null) {
                script.destroy();
            }
        }
        // The output is scaled to the source size, not to outWidth and outHeight, and the
        // intermediate is recycled because only the scaled copy is returned.
        if (scale != 1) {
            Bitmap scaled = Bitmap.createScaledBitmap(result, width, height, true);
            if (!result.isRecycled()) {
                result.recycle();
            }
            return scaled;
        }
        return result;
    }

}
