/*
 * Hosts a WallpaperRenderer on a GL texture view with an OpenGL ES 2 context to preview
 * wallpapers. setMaterial fills the preview settings with a file path, image path and type, then
 * setLocalWallpaperPath hands them to the renderer; when updateSettings reports true, the render
 * mode is re-read and the render thread is flagged and woken under its lock. As the renderer's
 * listener it implements Task, and execute requests one frame the same way. Sensor events go to
 * the inner GL renderer only when it implements SensorListener.
 */
package com.live.glitter.anime.wallpaper.views;

import android.content.Context;
import android.hardware.SensorEvent;
import android.util.AttributeSet;

import app.wallpaper.config.AppConfigViewModel;
import app.wallpaper.clock.config.WallpaperDefaults;
import app.wallpaper.clock.config.WallpaperSettings;
import app.wallpaper.util.DownloadManager;
import app.wallpaper.clock.core.FrameCallback;
import app.wallpaper.clock.core.GLRenderer;
import app.wallpaper.clock.core.SensorListener;
import app.wallpaper.clock.core.Task;
import app.wallpaper.glitter.live.core.service.gl.render.WallpaperRenderer;

import com.live.glitter.anime.wallpaper.utils.AppHelpers;
import com.live.glitter.anime.wallpaper.data.model.WallPaperMaterial;

public class WallPaperTextureView extends GLTextureView implements Task {
    public final Context context;
    /**
     * Taken from WallpaperSettings.getPreviewSettings at construction; setMaterial changes this
     * object's fields in place rather than replacing it.
     */
    public WallpaperDefaults previewWallpaperInfo;
    public final WallpaperRenderer renderer;
    /**
     * The settings last passed to setLocalWallpaperPath, whether or not the renderer accepted
     * them.
     */
    public WallpaperDefaults localWallpaperInfo;

    public WallPaperTextureView(Context context) {
        this(context, null);
    }

    // Asks the render thread to draw a frame.
    @Override
    public void execute() {
        // Reads glThread with no null check, so the render thread must exist; setting the flag and
        // calling notifyAll inside the lock wakes a thread waiting on that lock.
        GLTextureView.RenderThread renderThread = this.glThread;
        synchronized (renderThread.lock) {
            renderThread.renderRequested = true;
            renderThread.lock.notifyAll();
        }
    }

    public WallpaperDefaults getPreviewWallpaperInfo() {
        return this.previewWallpaperInfo;
    }

    public void setFrameUpdateCallbacks(FrameCallback callbacks) {
        this.renderer.frameCallback = callbacks;
    }

    public void setLocalWallpaperPath(WallpaperDefaults wallpaperDefaults) {
        this.localWallpaperInfo = wallpaperDefaults;
        if (this.renderer.updateSettings(this.localWallpaperInfo)) {
            // Re-read because the renderer's settings just changed.
            setRenderMode(this.renderer.getRenderMode());
            if (this.glThread != null) {
                GLTextureView.RenderThread renderThread = this.glThread;
                renderThread.wallpaperChanged = true;
                // Any exception from the notify is ignored; wallpaperChanged stays set.
                try {
                    synchronized (renderThread.lock) {
                        renderThread.lock.notifyAll();
                    }
                } catch (Exception ignored) {
                }

            }
        }
    }

    public void setMaterial(WallPaperMaterial wallPaperMaterial) {
        // "Add_Wallpaper" stands for the user's own cropped image.
        if (wallPaperMaterial.getName().equals("Add_Wallpaper")) {
            AppConfigViewModel config = AppConfigViewModel.SingletonHolder.INSTANCE;
            this.previewWallpaperInfo.path = config.getCropPath();
            this.previewWallpaperInfo.imgPath = config.getCropPath();
        } else {
            this.previewWallpaperInfo.path = DownloadManager.getFilePath(wallPaperMaterial);
            this.previewWallpaperInfo.imgPath = wallPaperMaterial.getBigImg();
        }
        this.previewWallpaperInfo.type = AppHelpers.wallpaperType(wallPaperMaterial);
        setLocalWallpaperPath(this.previewWallpaperInfo);
    }

    public void setSensorEvent(SensorEvent sensorEvent) {
        GLRenderer glRenderer = this.renderer.glRenderer;
        // A null renderer also fails instanceof, so the event is dropped then too.
        if (glRenderer instanceof SensorListener) {
            ((SensorListener) glRenderer).onSensorChanged(sensorEvent);
        }
    }

    public WallPaperTextureView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context = context;
        this.previewWallpaperInfo = WallpaperSettings.getPreviewSettings();
        this.renderer = new WallpaperRenderer(context);
        this.renderer.listener = this;
        setEGLContextClientVersion(2);
        setEGLConfigChooser(new GLTextureView.ConfigChooser( 8, 8, 8, 8, 0, 0));
        setRenderer(this.renderer);
        setRenderMode(this.renderer.getRenderMode());
    }
}
