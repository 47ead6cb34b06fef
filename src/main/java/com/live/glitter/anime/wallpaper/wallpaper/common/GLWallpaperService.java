/*
 * Makes a wallpaper service act as an AndroidX LifecycleOwner and gives it an engine that relays
 * surface and visibility events to a GLThread. Service callbacks tell the
 * ServiceLifecycleDispatcher before calling super, so observers bound to the service follow its
 * create, start and destroy events. GLEngine only relays: a subclass creates and starts the
 * thread, and each callback here writes the matching thread flags under glThread.manager before
 * calling notifyAll.
 */
package com.live.glitter.anime.wallpaper.wallpaper.common;

import android.content.Intent;
import android.opengl.GLSurfaceView;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ServiceLifecycleDispatcher;

import app.wallpaper.clock.core.GLThread;

public class GLWallpaperService extends WallpaperService implements LifecycleOwner {
    /**
     * Turns the service callbacks into Lifecycle events, which getLifecycle exposes to observers.
     */
    public final ServiceLifecycleDispatcher lifecycleDispatcher = new ServiceLifecycleDispatcher(this);

    @Override
    @NonNull
    public Lifecycle getLifecycle() {
        return lifecycleDispatcher.getLifecycle();
    }

    @Override
    @CallSuper
    public void onCreate() {
        this.lifecycleDispatcher.onServicePreSuperOnCreate();
        super.onCreate();
        // Also reports a bind right after creation, moving the lifecycle on to started so
        // observers registered in a subclass's onCreate become active without a separate bind or
        // start call.
        this.lifecycleDispatcher.onServicePreSuperOnBind();
    }

    @Override
    public Engine onCreateEngine() {
        return new GLEngine();
    }

    @Override
    @CallSuper
    public void onDestroy() {
        // Reported before super so observers bound to this service are removed while it is being
        // torn down.
        this.lifecycleDispatcher.onServicePreSuperOnDestroy();
        super.onDestroy();
    }

    @Override
    @CallSuper
    public void onStart(Intent intent, int startId) {
        this.lifecycleDispatcher.onServicePreSuperOnStart();
        super.onStart(intent, startId);
    }

    /**
     * Holds the GL thread and EGL factories, all left unset here for a subclass to fill in before
     * the surface callbacks arrive.
     */
    public class GLEngine extends Engine {
        public GLThread renderThread;
        public GLSurfaceView.EGLConfigChooser configChooser;
        public GLSurfaceView.EGLContextFactory contextFactory;
        public GLSurfaceView.EGLWindowSurfaceFactory surfaceFactory;
        public int glVersion;

        public GLEngine() {
            super();
        }

        @Override
        @CallSuper
        public void onCreate(SurfaceHolder surfaceHolder) {
            super.onCreate(surfaceHolder);
        }

        @Override
        @CallSuper
        public void onDestroy() {
            super.onDestroy();
            // Marks the thread finished, wakes it and blocks in join until it exits; an interrupt
            // during join restores the interrupt flag and stops waiting.
            GLThread glThread = this.renderThread;
            synchronized (glThread.manager) {
                glThread.finished = true;
                glThread.manager.notifyAll();
            }
            try {
                glThread.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }

        @Override
        public void onSurfaceCreated(SurfaceHolder surfaceHolder) {
            GLThread glThread = this.renderThread;
            if (glThread != null) {
                // The holder is stored before hasSurface is raised under the lock, so the woken
                // thread finds the holder already set.
                glThread.surfaceHolder = surfaceHolder;
                synchronized (glThread.manager) {
                    glThread.hasSurface = true;
                    glThread.manager.notifyAll();
                }
            }
            super.onSurfaceCreated(surfaceHolder);
        }

        @Override
        public void onSurfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
            GLThread glThread = this.renderThread;
            if (glThread != null) {
                synchronized (glThread.manager) {
                    // Width, height and sizeChanged change together under one lock, so the thread
                    // never sees a new size without the flag.
                    glThread.width = width;
                    glThread.height = height;
                    glThread.sizeChanged = true;
                    glThread.manager.notifyAll();
                }
            }
            super.onSurfaceChanged(surfaceHolder, format, width, height);
        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder surfaceHolder) {
            GLThread glThread = this.renderThread;
            if (glThread != null) {
                synchronized (glThread.manager) {
                    glThread.hasSurface = false;
                    glThread.manager.notifyAll();
                    // Holds this callback until the thread reports surfaceReleased, dies or is
                    // finished, so the Surface is released below only once the GL thread is done
                    // with it.
                    while (!glThread.surfaceReleased && glThread.isAlive() && !glThread.finished) {
                        try {
                            glThread.manager.wait();
                        } catch (InterruptedException e) {
                            Thread.currentThread().interrupt();
                        }
                    }
                }
            }
            try {
                // Any exception from releasing the Surface is ignored so super.onSurfaceDestroyed
                // still runs.
                surfaceHolder.getSurface().release();
            } catch (Exception e) {
            }
            super.onSurfaceDestroyed(surfaceHolder);
        }

        @Override
        @CallSuper
        public void onVisibilityChanged(boolean visible) {
            // Shown clears releaseRequested and raises renderPending so a frame is drawn; hidden
            // only raises releaseRequested, leaving what to release up to the thread.
            if (visible) {
                GLThread glThread = this.renderThread;
                if (glThread != null) {
                    synchronized (glThread.manager) {
                        glThread.releaseRequested = false;
                        glThread.renderPending = true;
                        glThread.manager.notifyAll();
                    }
                }
            } else {
                GLThread glThread2 = this.renderThread;
                if (glThread2 != null) {
                    synchronized (glThread2.manager) {
                        glThread2.releaseRequested = true;
                        glThread2.manager.notifyAll();
                    }
                }
            }
            super.onVisibilityChanged(visible);
        }
    }
}
