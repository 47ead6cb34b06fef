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
        // A null or recycled bitmap is ignored completely, so no crop view is created.
        if (bitmap != null
                && !bitmap.isRecycled()) {
            Bitmap bitmap2;
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            int i = width % 2;
            int i2 = height % 2;
            // Trim odd dimensions down to even ones
            if (i > 0 || i2 > 0) {
                int i3 = width - i;
                int i4 = height - i2;
                bitmap2 = Bitmap.createBitmap(i3, i4, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap2);
                canvas.drawBitmap(bitmap, new Rect(i / 2, i2 / 2, i3, i4),
                        new Rect(0, 0, i3, i4), null);
                // The incoming bitmap is recycled once copied; only bitmap2 may be used from here
                // on.
                bitmap.recycle();
            } else {
                bitmap2 = bitmap;
            }

            GalleryActivity activity = this.activity;
            int code = GalleryActivity.DEFAULT_CODE;

            Objects.requireNonNull(activity);
            if (bitmap2 != null) {
                // The crop view is added to cropPanel; the result listener below handles both save
                // and cancel.
                activity.cropView = new MCCropView(activity, bitmap2);
                activity.cropPanel.addView(activity.cropView);
            } else {
                Toast.makeText(activity, "Path invalid, please re select", Toast.LENGTH_LONG).show();
                activity.finish();
            }
            activity.cropView.setOnResultBmpListener(new CropResultSaver(activity));
        }
    }


}
