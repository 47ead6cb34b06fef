/*
 * Runs a live wallpaper whose OpenGL ES 2 renderer draws on its own GLThread, and feeds that
 * thread visibility, sensor and settings changes. onCreate sets up MMKV storage and a Handler,
 * then ties a WallpaperObserver on the shared AppConfigViewModel's wallpaperLive to this service's
 * lifecycle. onCreateEngine builds a WallpaperEngine, keeps it in engine and posts a
 * ServiceUpdateTask. The engine's constructor creates the renderer and the thread. Engine and
 * thread share state only through fields of the GLThread, which are written under
 * glThread.manager's lock and followed by notifyAll so the waiting thread rechecks them.
 */
package com.live.glitter.anime.wallpaper.wallpaper;

import android.content.Intent;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.hardware.SensorEvent;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.service.wallpaper.WallpaperService;
import android.text.TextUtils;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.WindowManager;

import app.wallpaper.config.AppConfigViewModel;
import app.wallpaper.clock.config.WallpaperDefaults;
import app.wallpaper.service.ServiceUpdateTask;
import app.wallpaper.service.WallpaperObserver;
import app.wallpaper.clock.core.ConfigChooser;
import app.wallpaper.clock.core.ContextFactory;
import app.wallpaper.clock.core.GLRenderer;
import app.wallpaper.clock.core.GLThread;
import app.wallpaper.clock.core.SensorListener;
import app.wallpaper.clock.core.Task;
import app.wallpaper.clock.core.WindowSurfaceFactory;
import app.wallpaper.glitter.live.core.service.gl.render.WallpaperRenderer;
import app.wallpaper.glitter.live.core.service.gl.sensor.SensorController;

import com.live.glitter.anime.wallpaper.wallpaper.common.GLWallpaperService;
import com.tencent.mmkv.MMKV;

public class AndroidWallpaperService extends GLWallpaperService {
    /**
     * Holds the latest engine from onCreateEngine; each call replaces it, so with several engines
     * only the newest is referenced here.
     */
    public WallpaperEngine engine;
    public WallpaperDefaults settings;
    public boolean visible;
    public Handler handler;

    @Override
    public void onCreate() {
        super.onCreate();
        // MMKV.initialize runs only while the root dir is null or empty, so a later onCreate in the
        // same process skips it.
        if (TextUtils.isEmpty(MMKV.getRootDir())) {
            MMKV.initialize(this);
        }
        // Bound to the looper of the thread running onCreate; onCreateEngine posts to it, so
        // onCreate must have run before any engine is made.
        this.handler = new Handler();
        AppConfigViewModel shared = AppConfigViewModel.SingletonHolder.INSTANCE;
        // Drops any observer this owner already has on wallpaperLive, so only the one
        // WallpaperObserver added next stays registered for the service.
        shared.wallpaperLive.removeObservers(this);
        shared.wallpaperLive.observe(this, new WallpaperObserver(this));
    }

    @Override
    public WallpaperService.Engine onCreateEngine() {
        if (getApplicationContext() != null) {
            WindowManager windowManager = (WindowManager) getApplicationContext().getSystemService("window");
            if (windowManager != null) {
                Point point = new Point();
                windowManager.getDefaultDisplay().getRealSize(point);
            }
            WindowManager wm = (WindowManager) getApplicationContext().getSystemService("window");
            if (wm != null) {
                Point outSize = new Point();
                wm.getDefaultDisplay().getRealSize(outSize);
            }
        } else {
            Log.e("Test", "------ScreenWallService---context is null---");
        }
        this.engine = new WallpaperEngine();
        // Posted rather than run inline; by the time the task runs, engine already refers to the
        // new WallpaperEngine.
        this.handler.post(new ServiceUpdateTask(this));
        return this.engine;
    }

    /**
     * Owns one WallpaperRenderer and one SensorController, acts as the renderer's listener
     * (receiving execute and onRenderReady) and as the sensor callback, and drives the GLThread
     * started in its constructor.
     */
    public class WallpaperEngine extends com.live.glitter.anime.wallpaper.wallpaper.common.GLWallpaperService.GLEngine implements Task, SensorController.Callback {
        /**
         * Built with this engine as its callback; onVisibilityChanged resumes it when shown and
         * pauses it when hidden.
         */
        public SensorController sensorController = new SensorController(AndroidWallpaperService.this.getApplicationContext(), this, 60);
        public WallpaperRenderer renderer;

        public WallpaperEngine() {
            super();
            glVersion = 2;
            configChooser = new ConfigChooser.ComponentConfigChooser(8, 8, 8, 8, 16, 0, 2);
            WallpaperRenderer wallpaperRenderer = new WallpaperRenderer(AndroidWallpaperService.this.getApplicationContext());
            this.renderer = wallpaperRenderer;
            // The listener is set before the GL thread starts, and onDestroy clears it before the
            // renderer is dropped.
            wallpaperRenderer.listener = this;
            if (configChooser == null) {
                configChooser = new ConfigChooser.Rgb444ConfigChooser(true, glVersion);
            }
            // GLEngine never assigns contextFactory or surfaceFactory, so these defaults are the
            // ones handed to the thread; the context factory gets the glVersion of 2 set above.
            if (contextFactory == null) {
                contextFactory = new ContextFactory(glVersion);
            }
            if (surfaceFactory == null) {
                surfaceFactory = new WindowSurfaceFactory();
            }
            (this.renderThread = new GLThread(wallpaperRenderer, configChooser, contextFactory, surfaceFactory, null)).start();
            // The thread is already running when the mode is applied, so renderMode is written
            // under the manager lock like every other thread flag; only continuous mode wakes it
            // at once, otherwise execute, visibility and surface callbacks wake it later.
            int renderMode = this.renderer.getRenderMode();
            GLThread glThread = this.renderThread;
            if (glThread != null) {
                synchronized (glThread.manager) {
                    glThread.renderMode = renderMode;
                    // continuous rendering needs the thread woken up
                    if (renderMode == GLSurfaceView.RENDERMODE_CONTINUOUSLY) {
                        glThread.manager.notifyAll();
                    }
                }
            }
        }

        @Override
        public void onDestroy() {
            // super stops and joins the GL thread first, so the GL renderer is released only after
            // the thread has exited; nulling renderer afterwards makes later sensor, visibility
            // and settings callbacks skip it.
            super.onDestroy();
            WallpaperRenderer wallpaperRenderer = this.renderer;
            if (wallpaperRenderer != null) {
                wallpaperRenderer.listener = null;
                GLRenderer glRenderer = wallpaperRenderer.glRenderer;
                if (glRenderer != null) {
                    glRenderer.release();
                }
            }
            this.renderer = null;
        }

        @Override
        public void onCreate(SurfaceHolder surfaceHolder) {
            super.onCreate(surfaceHolder);
        }

        @Override
        public void onSurfaceCreated(SurfaceHolder surfaceHolder) {
            // super hands the holder to the GL thread and raises hasSurface before the pixel
            // format is set below.
            super.onSurfaceCreated(surfaceHolder);
            // translucent surface
            surfaceHolder.setFormat(PixelFormat.TRANSLUCENT);
        }

        @Override
        public void onSurfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
            super.onSurfaceChanged(surfaceHolder, format, width, height);
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            // Sensors run only while the wallpaper is shown; the renderer hears of the change
            // before super wakes the GL thread or asks it to release.
            if (visible) {
                this.sensorController.resume();
            } else {
                this.sensorController.pause();
            }
            WallpaperRenderer wallpaperRenderer = this.renderer;
            if (wallpaperRenderer != null) {
                wallpaperRenderer.setVisible(visible);
            }
            super.onVisibilityChanged(visible);
        }

        @Override
        public void onSensorChanged(SensorEvent sensorEvent) {
            WallpaperRenderer wallpaperRenderer = this.renderer;
            if (wallpaperRenderer != null) {
                GLRenderer glRenderer = wallpaperRenderer.glRenderer;
                // Events reach the GL renderer only if it implements SensorListener; any other
                // renderer, or none, drops them.
                if (glRenderer instanceof SensorListener) {
                    ((SensorListener) glRenderer).onSensorChanged(sensorEvent);
                }
            }
        }

        @Override
        public void onOffsetsChanged(float xOffset, float yOffset, float xOffsetStep, float yOffsetStep, int xPixelOffset, int yPixelOffset) {
            super.onOffsetsChanged(xOffset, yOffset, xOffsetStep, yOffsetStep, xPixelOffset, yPixelOffset);
        }

        @Override
        public void execute() {
            // Asks the GL thread for another frame by raising renderPending, the same flag a
            // change to visible sets.
            GLThread glThread = this.renderThread;
            if (glThread != null) {
                synchronized (glThread.manager) {
                    glThread.renderPending = true;
                    glThread.manager.notifyAll();
                }
            }
        }

        /**
         * renderRequested (the thread's settings-changed flag: onSurfaceCreated and
         * onSurfaceChanged run again before the next frame) is raised only when updateSettings reports
         * that the renderer or its path changed.
         */
        public void onRenderReady(boolean ready, WallpaperDefaults wallpaperDefaults) {
            WallpaperRenderer wallpaperRenderer = this.renderer;
            if (wallpaperRenderer != null && wallpaperRenderer.updateSettings(wallpaperDefaults)) {
                GLThread glThread = this.renderThread;
                if (glThread != null) {
                    synchronized (glThread.manager) {
                        glThread.renderRequested = true;
                        try {
                            glThread.manager.notifyAll();
                        } catch (Exception e) {
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }
}
