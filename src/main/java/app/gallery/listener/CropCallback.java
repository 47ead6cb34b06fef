/*
 * Receives the loaded bitmap and hands it to a new crop view on the gallery activity. Odd widths
 * or heights are first cut to even ones by copying into a fresh ARGB_8888 bitmap. After that, the
 * crop view is added to the activity's crop panel. A CropResultSaver is then attached to handle
 * the crop's result or cancel. A null or already recycled bitmap is ignored, so no crop view is
 * added.
 */
package app.gallery.listener;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.widget.Toast;

import app.wallpaper.crop.BitmapLoader;

import com.live.glitter.anime.wallpaper.gallery.view.GalleryActivity;
import com.live.glitter.anime.wallpaper.ui.activity.cropview.MCCropView;

import java.util.Objects;

public class CropCallback
        implements BitmapLoader.OnBitmapLoadListener {
    public final GalleryActivity activity;

    public CropCallback(GalleryActivity galleryActivity) {
        this.activity = galleryActivity;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap) {
        if (bitmap != null
                && !bitmap.isRecycled()) {
            Bitmap evenBitmap;
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            int oddWidth = width % 2;
            int oddHeight = height % 2;
            // Trim odd dimensions down to even ones
            if (oddWidth > 0 || oddHeight > 0) {
                int evenWidth = width - oddWidth;
                int evenHeight = height - oddHeight;
                evenBitmap = Bitmap.createBitmap(evenWidth, evenHeight, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(evenBitmap);
                canvas.drawBitmap(bitmap, new Rect(oddWidth / 2, oddHeight / 2, evenWidth, evenHeight),
                        new Rect(0, 0, evenWidth, evenHeight), null);
                // The incoming bitmap is recycled once copied; only evenBitmap may be used from here
                // on.
                bitmap.recycle();
            } else {
                evenBitmap = bitmap;
            }


            Objects.requireNonNull(activity);
            if (evenBitmap != null) {
                // The crop view is created here, so it only exists after a bitmap has loaded. It
                // is added to cropPanel, which CropResultSaver.onCancel later hides.
                activity.cropView = new MCCropView(activity, evenBitmap);
                activity.cropPanel.addView(activity.cropView);
            } else {
                Toast.makeText(activity, "Path invalid, please re select", Toast.LENGTH_LONG).show();
                activity.finish();
            }
            activity.cropView.setOnResultBmpListener(new CropResultSaver(activity));
        }
    }


}
