/*
 * Inflates the crop layout into itself and shows the bitmap in the crop image view. Both buttons
 * click back to this panel. A click on cropImageView3 crops once and passes the same bitmap to
 * each listener that is set. Any other click counts as cancel. The result listener is always told
 * before the crop callback.
 */
package com.live.glitter.anime.wallpaper.ui.activity.cropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.live.glitter.anime.wallpaper.databinding.ViewCropBinding;

/**
 * The crop panel: the image with its frame, a cancel and a confirm button. Confirm hands the
 * framed region to the listeners, cancel tells them to drop it.
 */
public class MCCropView extends FrameLayout implements View.OnClickListener {
    public final ViewCropBinding binding;
    public OnResultBmpListener resultBmpListener;
    public CropCallback cropCallback;

    public MCCropView(Context context, Bitmap bitmap) {
        super(context);
        // Inflating with attach set to true makes the layout a child of this panel.
        binding = ViewCropBinding.inflate(LayoutInflater.from(context), this, true);
        binding.cropView.setImageBitmap(bitmap);
        binding.cropImageView2.setOnClickListener(this);
        binding.cropImageView3.setOnClickListener(this);
    }

    public void setOnResultBmpListener(OnResultBmpListener listener) {
        this.resultBmpListener = listener;
    }

    public void setCropCallback(CropCallback callback) {
        this.cropCallback = callback;
    }

    @Override
    public void onClick(View view) {
        if (view == binding.cropImageView3) {
            // The crop is computed only once, so both listeners receive the same bitmap.
            Bitmap cropped = binding.cropView.getCroppedBitmap();
            if (resultBmpListener != null) {
                resultBmpListener.onResult(cropped);
            }
            if (cropCallback != null) {
                cropCallback.onCropped(cropped);
            }
        } else {
            if (resultBmpListener != null) {
                resultBmpListener.onCancel();
            }
            if (cropCallback != null) {
                cropCallback.onCancel();
            }
        }
    }

    public interface OnResultBmpListener {
        void onCancel();

        void onResult(Bitmap bitmap);
    }

    public interface CropCallback {
        void onCancel();

        void onCropped(Bitmap bitmap);
    }
}
