/*
 * Loads the image from the intent's data uri at a size bounded by the screen's longer side. When
 * the bitmap arrives, it builds a crop panel around it and adds the panel to the layout. A
 * CropSaveListener receives the panel's confirm and cancel.
 */
package com.live.glitter.anime.wallpaper.ui.activity.cropview;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.wallpaper.crop.BitmapLoader;
import app.wallpaper.crop.CropSaveListener;

import com.live.glitter.anime.wallpaper.databinding.ActivityCropBinding;

/**
 * Crops the image whose uri comes as the intent's data and saves it through CropSaveListener.
 */
public class Crop_Activity extends AppCompatActivity {
    public static int resultCode;
    public ActivityCropBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCropBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Uri uri = getIntent().getData();
        // On a 1080×2400 screen the size is 2400, so the loaded bitmap need not exceed the longer
        // screen side.
        int size = Math.max(getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().heightPixels);
        BitmapLoader.load(this, uri, size, new BitmapLoader.OnBitmapLoadListener() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap) {
                // A failed load gives no bitmap, and the activity may already be closing when the
                // load ends. In either case it finishes without showing a crop panel.
                if (bitmap == null || isFinishing()) {
                    finish();
                    return;
                }
                MCCropView cropView = new MCCropView(Crop_Activity.this, bitmap);
                // Confirm and cancel on the panel are passed to this listener, which is bound to
                // the activity.
                cropView.setCropCallback(new CropSaveListener(Crop_Activity.this));
                binding.cropLayout.addView(cropView);
            }
        });
    }
}
