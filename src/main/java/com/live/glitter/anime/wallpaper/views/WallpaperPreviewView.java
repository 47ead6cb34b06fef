/*
 * Previews a wallpaper material as a static image loaded with Glide, backed by a
 * WallPaperTextureView that renders it once the material's files are available. setMaterial or
 * setLocalWallpaperPath choose the source and set useTexture, updatePreview shows a loading
 * overlay and posts showPreviewTask 500 ms later, and stopPreview hides the overlay, cancels
 * pending tasks and, when a preview was shown, brings back the background and pauses the GL
 * thread. The two reusable task objects run on handler, and frame updates from the texture arrive
 * through a PreviewViewCallback.
 */
package com.live.glitter.anime.wallpaper.views;

import android.content.Context;
import android.hardware.SensorEvent;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.wallpaper.config.AppConfigViewModel;
import app.wallpaper.clock.config.WallpaperDefaults;
import app.wallpaper.clock.config.WallpaperSettings;
import app.wallpaper.util.DownloadManager;
import app.wallpaper.clock.core.GLRenderer;
import app.wallpaper.glitter.live.core.service.gl.render.WallpaperRenderer;
import app.glitter.wallpaper.ui.events.GlRenderPauseTask;
import app.glitter.wallpaper.ui.events.HidePreviewViewsTask;
import app.glitter.wallpaper.ui.events.PreviewViewCallback;
import app.glitter.wallpaper.ui.events.ShowPreviewTask;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.live.glitter.anime.wallpaper.R;
import com.live.glitter.anime.wallpaper.data.model.WallPaperMaterial;
import com.live.glitter.anime.wallpaper.databinding.LayoutWallpaperPreviewBinding;

public class WallpaperPreviewView extends FrameLayout {
    public LayoutWallpaperPreviewBinding binding;
    public Handler handler;
    /**
     * Only cleared in this class; stopPreview does its restore work only while it is true.
     */
    public boolean previewShown = false;
    public WallPaperMaterial material;
    /**
     * Set by showLoading; volatile so a write from another thread is seen by readers on any
     * thread.
     */
    public volatile boolean loading;
    /**
     * Both tasks are built once so handler.removeCallbacks can find pending posts by the same
     * instance.
     */
    public final Runnable showPreviewTask = new ShowPreviewTask(this);

    public final Runnable hidePreviewViewsTask = new HidePreviewViewsTask(this);
    /**
     * True once the texture view holds the current source; setMaterial skips reloading the same
     * material while it is set.
     */
    public boolean useTexture = false;
    public WallPaperTextureView textureView;

    public WallpaperPreviewView(@NonNull Context context) {
        this(context, null);
    }

    public WallpaperPreviewView(@NonNull Context context, @Nullable AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public WallpaperPreviewView(@NonNull Context context, @Nullable AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr, 0);
        binding = LayoutWallpaperPreviewBinding.inflate(LayoutInflater.from(getContext()), this, true);
        textureView = binding.wallpaperTexture;
        // The handler is bound to the thread that builds the view, so showPreviewTask and hidePreviewViewsTask run
        // on that thread.
        handler = new Handler(Looper.myLooper());
        textureView.setFrameUpdateCallbacks(new PreviewViewCallback(this));
    }

    public void stopPreview() {
        binding.overlayImage.setVisibility(GONE);
        // A pending showPreviewTask posted by updatePreview is dropped, whether or not the preview was shown.
        handler.removeCallbacks(showPreviewTask);
        if (previewShown) {
            previewShown = false;
            handler.removeCallbacks(hidePreviewViewsTask);
            binding.previewBackground.setVisibility(VISIBLE);
            if (useTexture) {
                // Hides the renderer first, then the pause runs on the render thread's state
                // handler rather than this thread.
                textureView.renderer.setVisible(false);
                GLTextureView.RenderThread renderThread = textureView.glThread;
                GlRenderPauseTask pauseTask = new GlRenderPauseTask(renderThread);
                Handler stateHandler = renderThread.stateThread.handler;
                // The pause task runs only if the render thread's state handler exists. Otherwise
                // it is silently skipped.
                if (stateHandler != null) {
                    stateHandler.post(pauseTask);
                }
            }
        }
    }

    public void updatePreview(boolean showWhenUnavailable) {
        // When the texture is already set up, the material is not reloaded. Type 1 materials also
        // push state, and showPreviewTask follows 500 ms later.
        if (useTexture) {
            showLoading();
            if (material != null && material.getType() == 1) {
                applyWallpaper();
            }
            // Posting twice queues two runs; stopPreview's removeCallbacks drops every pending
            // copy.
            handler.postDelayed(showPreviewTask, 500L);
        } else if (DownloadManager.isAvailable(material)) {
            showLoading();
            setMaterial(material);
            if (material.getType() == 1) {
                applyWallpaper();
            }
            handler.postDelayed(showPreviewTask, 500L);
        } else if (showWhenUnavailable) {
            showLoading();
        }
    }

    public void applyWallpaper() {
        // Shows the overlay even when nothing is pushed: onStateChanged runs only when both the GL
        // renderer and its wallpaperInfo are non-null.
        showLoading();
        WallpaperRenderer renderer = textureView.renderer;
        GLRenderer glRenderer = renderer.glRenderer;
        if (glRenderer != null) {
            WallpaperDefaults wallpaperInfo = renderer.wallpaperInfo;
            if (wallpaperInfo != null) {
                glRenderer.onStateChanged(wallpaperInfo);
            }
        }
    }

    public void releaseRenderer() {
        GLRenderer glRenderer = textureView.renderer.glRenderer;
        if (glRenderer != null) {
            // Does nothing when no GL renderer exists.
            glRenderer.release();
        }
    }

    public final void showLoading() {
        binding.overlayImage.setVisibility(VISIBLE);
        loading = true;
    }

    public WallpaperDefaults getPreviewWallpaperInfo() {
        return textureView.getPreviewWallpaperInfo();
    }

    public void setLocalWallpaperPath(WallpaperSettings wallpaperSettings) {
        // This marks the texture as in use before the image loads; the held material no longer
        // shows, so a later setMaterial call with any material, the same one too, reloads it.
        useTexture = true;
        material = null;
        // The static image loads from imgPath while the texture view gets the same settings.
        Glide.with(binding.previewBackground).load(wallpaperSettings.imgPath).into(binding.previewBackground);
        textureView.setLocalWallpaperPath(wallpaperSettings);
    }

    public void setMaterial(WallPaperMaterial wallPaperMaterial) {
        // Compared by reference: with useTexture true the same object is a no-op while an equal
        // but separate instance reloads; with useTexture false every call reloads.
        if (!useTexture || material != wallPaperMaterial) {
            material = wallPaperMaterial;
            // The user's cropped image may change under the same path, so it bypasses the caches.
            if (wallPaperMaterial.getName().equals("Add_Wallpaper")) {
                Glide.with(binding.previewBackground).load(AppConfigViewModel.SingletonHolder.INSTANCE.getCropPath()).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).placeholder(R.drawable.wallpaper_placeholder).into(binding.previewBackground);
            } else {
                // The placeholder shows until the large image arrives; this load keeps Glide's
                // default caching.
                Glide.with(binding.previewBackground).load(wallPaperMaterial.getBigImg()).placeholder(R.drawable.wallpaper_placeholder).into(binding.previewBackground);
            }
            // A downloaded material goes to the texture view and sets useTexture; otherwise
            // useTexture is false and only the static image shows.
            if (DownloadManager.isAvailable(material)) {
                useTexture = true;
                textureView.setMaterial(material);
                return;
            }
            useTexture = false;
        }
    }

    public void setSensorEvent(SensorEvent sensorEvent) {
        textureView.setSensorEvent(sensorEvent);
    }
}
