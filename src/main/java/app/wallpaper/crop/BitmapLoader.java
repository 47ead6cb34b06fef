/*
 * Runs at most one bitmap load at a time through a static shared loader, and holds the decode and
 * resize helpers the load task calls. load fills the shared object's fields, runs a BitmapLoadTask
 * on a fresh single-thread executor, and wraps the caller's listener. The wrapper shuts that
 * executor down and clears the static instance before forwarding the bitmap. The task uses
 * getFilePath for paths, decodeSampled for a reduced decode and rotateAndScale for the final
 * bitmap.
 */
package app.wallpaper.crop;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;

import java.io.InputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 启动bitmaploadtask
 */
public class BitmapLoader {

    /**
     * Shared by every call to load and set back to null when a result is delivered, so the next
     * load after a delivery builds a new loader.
     */
    public static BitmapLoader instance;
    public ExecutorService       executor;
    public Context               context;
    public Uri                   uri;
    public int                   targetSize;
    public int                   mode = 1;
    public OnBitmapLoadListener  listener;
    /**
     * Created with the looper of the thread that constructs the loader, so that thread needs a
     * looper and receives the listener callback.
     */
    public final Handler         handler = new Handler();

    public static void load(
            final Context context,
            final Uri uri,
            final int targetSize,
            final OnBitmapLoadListener listener
    ) {
        if (instance == null) {
            instance = new BitmapLoader();
        }
        // shutdown stops new work on the old executor but does not interrupt a task already
        // running.
        if (instance.executor != null) {
            instance.executor.shutdown();
            instance.context = null;
        }
        instance.executor = Executors.newFixedThreadPool(1);
        instance.context = context;
        instance.uri = uri;
        instance.targetSize = targetSize;
        // Always 1 here, which makes the task load from the Uri.
        instance.mode = 1;
        instance.setOnBitmapCropListener(new OnBitmapLoadListener() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap) {
                // The shared loader is torn down before forwarding, so the caller may start
                // another load from inside its callback.
                if (instance != null) {
                    if (instance.executor != null) {
                        instance.executor.shutdown();
                    }
                    instance.context = null;
                }
                instance = null;
                listener.onBitmapLoaded(bitmap);
            }
        });
        instance.executor.submit(new BitmapLoadTask(instance));
    }

    @SuppressLint("Range")
    public static String getFilePath(Context context, Uri uri, String selection) {
        // Selection may be null; only the first row's DATA column is read, and null is returned
        // when there is no cursor or no row.
        Cursor cursor = context.getContentResolver().query(uri, null, selection, null, null);
        String path = null;
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    path = cursor.
                            getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                }
            } finally {
                cursor.close();
            }
        }
        return path;
    }

    /**
     * 旋转图片并缩放，使最长边不超过targetSize
     */
    public static Bitmap rotateAndScale(Bitmap input, int rotation, int targetSize) {
        Bitmap rotated = input;
        // Both 0 and -1 mean no rotation and leave the input bitmap as it is.
        if (rotation != -1 && rotation != 0) {
            Matrix matrix = new Matrix();
            matrix.setRotate((float) rotation, (float) input.getWidth(), (float) input.getHeight());
            rotated = Bitmap.createBitmap(input, 0, 0, input.getWidth(), input.getHeight(), matrix, true);
            // The source is recycled once a rotated copy exists, so the caller must not use input
            // afterwards.
            if (rotated != input && !input.isRecycled()) {
                input.recycle();
            }
        }
        int width = rotated.getWidth();
        int height = rotated.getHeight();
        // Scales so the longer side is at most targetSize while keeping the aspect ratio, e.g.
        // 3000x2000 with targetSize 1080 gives ratio 1.5, width 1080 and height 720, and 2000x3000
        // gives height 1080 and width 720; smaller images keep their size.
        if (Math.max(width, height) >= targetSize) {
            float aspectRatio = (float) width / (float) height;
            // Square images take the else branch, where height decides.
            if ((float) width / (float) height > 1.0F) {
                width = width <= targetSize ? width : targetSize;
                height = (int) ((float) width / aspectRatio);
            } else {
                int maxSize = height <= targetSize ? height : targetSize;
                width = (int) ((float) maxSize * aspectRatio);
                height = maxSize;
            }
        }
        Bitmap scaled;
        /**内存不足时逐步缩小尺寸重试*/
        try{
            scaled = Bitmap.createScaledBitmap(rotated, width, height, true);
        }
        catch (OutOfMemoryError e){
            int tempW = (int)((float)width * 0.9F);
            int tempH = (int)((float)height * 0.9F);
            try{
                scaled = Bitmap.createScaledBitmap(rotated, tempW, tempH, true);
            }catch (OutOfMemoryError e1){
                tempW = (int)((float)width * 0.8F);
                tempH = (int)((float)height * 0.8F);
                try{
                    scaled = Bitmap.createScaledBitmap(rotated, tempW, tempH, true);
                }catch (OutOfMemoryError e2){
                    tempW = (int)((float)width * 0.6F);
                    tempH = (int)((float)height * 0.6F);
                    scaled = Bitmap.createScaledBitmap(rotated, tempW, tempH, true);
                }
            }
        }
        int scaledW = scaled.getWidth();
        int scaledH = scaled.getHeight();
        Log.v("t", String.valueOf(scaledW) + scaledH);
        // createScaledBitmap may hand back the same bitmap when the size is unchanged, so only a
        // distinct source is recycled.
        if (rotated != scaled) {
            rotated.recycle();
        }
        return scaled;
    }

    public static Bitmap decodeSampled(InputStream inputStream, BitmapFactory.Options options, int reqW, int reqH) {
        int sample = 1;
        int height = options.outHeight;
        int width = options.outWidth;
        // Sample size is the larger of the rounded width and height ratios, e.g. 4000x3000 bounds
        // with 1000x1000 requested gives ratios 4 and 3, so 4; an image within the requested size
        // keeps 1.
        if (height > reqH || width > reqW) {
            float ratio = (float) width / (float) reqW;
            float heightRatio = (float) height / (float) reqH;
            sample = Math.round(heightRatio);
            int widthSample = Math.round(ratio);
            if (sample <= widthSample) {
                sample = widthSample;
            }
        }
        options.inSampleSize = sample;
        // options must already hold bounds from a bounds-only decode and inputStream must be a
        // fresh stream; the options are switched to a real decode here.
        options.inJustDecodeBounds = false;
        options.inPurgeable = true;
        options.inInputShareable = true;
        return BitmapFactory.decodeStream(inputStream, null, options);
    }

    public void setOnBitmapCropListener(OnBitmapLoadListener listener) {
        this.listener = listener;
    }

    /**
     * Maps EXIF orientation 6, 3 and 8 to 90, 180 and 270 degrees; every other value gives 0.
     */
    public static float orientationToDegrees(int orientation) {
        if (orientation == 6) {
            return 90.0F;
        }
        return orientation == 3 ? 180.0F : (float) (orientation == 8 ? 270 : 0);
    }

    public interface OnBitmapLoadListener {
        void onBitmapLoaded(Bitmap bitmap);
    }
}
