package app.wallpaper.glitter.live.core.service.gl.render;

import android.content.Context;
import android.opengl.GLSurfaceView;

import app.wallpaper.clock.config.WallpaperDefaults;
import app.wallpaper.clock.core.FrameCallback;
import app.wallpaper.clock.core.GLRenderer;
import app.wallpaper.clock.core.Task;
import app.wallpaper.clock.render.ClockWallpaperRenderer;

import java.util.Objects;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import wallpaper.parallax.SensorParallaxRenderer;

/**
 * Hands the GL callbacks of the service's GLThread, or of the preview's texture view, to the
 * renderer for the current settings: SensorParallaxRenderer for type 1, ClockWallpaperRenderer for
 * type 2, none for other types.
 */
public class WallpaperRenderer implements GLSurfaceView.Renderer {

    public final Context context;
    public Task listener;
    public GLRenderer glRenderer;
    public FrameCallback frameCallback;
    public WallpaperDefaults wallpaperInfo;
    /** Type and path last taken, kept apart from the settings object, which callers change in place. */
    public int type;
    public String path;
    public boolean visible;
    /** A replaced renderer, released on the GL thread before the next surface callback. */
    public GLRenderer replaced;

    public WallpaperRenderer(Context context) {
        this.context = context;
    }

    public int getRenderMode() {
        GLRenderer renderer = this.glRenderer;
        return renderer == null ? GLSurfaceView.RENDERMODE_WHEN_DIRTY : renderer.getRenderMode();
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        GLRenderer renderer = this.glRenderer;
        if (renderer != null) {
            if (visible) {
                renderer.setPreserveContext(true);
            } else {
                renderer.setPaused(true);
            }
        }
    }

    /**
     * Takes new settings. Returns true when the GL side must run onSurfaceCreated and
     * onSurfaceChanged again: a new renderer, or a new path for the same one.
     */
    public synchronized boolean updateSettings(WallpaperDefaults settings) {
        if (settings == null) {
            return false;
        }
        this.wallpaperInfo = settings;
        boolean newPath = !Objects.equals(this.path, settings.path);
        this.path = settings.path;
        if (this.glRenderer != null && this.type == settings.type) {
            this.glRenderer.onStateChanged(settings);
            return newPath;
        }
        this.type = settings.type;
        GLRenderer renderer = null;
        if (settings.type == 1) {
            renderer = new SensorParallaxRenderer(this.context, settings);
        } else if (settings.type == 2) {
            renderer = new ClockWallpaperRenderer(this.context, settings);
        }
        if (this.glRenderer != null) {
            this.glRenderer.setPaused(true);
            this.replaced = this.glRenderer;
        }
        this.glRenderer = renderer;
        if (renderer != null) {
            renderer.setCallback(this.listener);
            if (this.visible) {
                renderer.setPreserveContext(true);
            }
        }
        return true;
    }

    public synchronized void releaseReplaced() {
        if (this.replaced != null) {
            this.replaced.release();
            this.replaced = null;
        }
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        releaseReplaced();
        if (this.glRenderer != null) {
            this.glRenderer.onSurfaceCreated(gl, config);
        }
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        if (this.glRenderer != null) {
            this.glRenderer.onSurfaceChanged(gl, width, height);
        }
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        releaseReplaced();
        GLRenderer renderer = this.glRenderer;
        if (renderer != null && renderer.onDrawFrame(gl) && this.frameCallback != null) {
            this.frameCallback.onFrameDrawn();
        }
    }
}
