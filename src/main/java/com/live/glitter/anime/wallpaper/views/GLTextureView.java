/*
 * Hosts an OpenGL renderer on a TextureView. setRenderer starts a RenderThread, whose constructor
 * first starts its GlStateThread. The SurfaceTextureListener callbacks hand surface arrival, size
 * and destruction to that state thread as Gl*Task runnables posted through postState.
 * RenderThread.run waits under its lock until readyToDraw holds. Then, outside the lock, it
 * creates the EGL context and window surface as needed, calls the renderer's onSurfaceCreated,
 * onSurfaceChanged and onDrawFrame, and swaps buffers. Flags shared between the threads are
 * changed while holding RenderThread.lock, and changes are followed by notifyAll so that waiters
 * recheck.
 */
package com.live.glitter.anime.wallpaper.views;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.TextureView;

import app.glitter.wallpaper.ui.events.GlDetachTask;
import app.glitter.wallpaper.ui.events.GlRenderQuitTask;
import app.glitter.wallpaper.ui.events.GlStateThread;
import app.glitter.wallpaper.ui.events.GlSurfaceReadyTask;
import app.glitter.wallpaper.ui.events.GlSurfaceSizeTask;
import app.wallpaper.clock.core.ContextFactory;
import app.wallpaper.clock.core.EglHelper;
import app.wallpaper.clock.core.WindowSurfaceFactory;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.opengles.GL10;

/**
 * A TextureView drawn by a GLSurfaceView-style render thread. The surface and pause handshakes
 * (the Gl*Task runnables) wait on the thread, so they run on its GlStateThread, not the UI thread.
 */
public class GLTextureView extends TextureView implements TextureView.SurfaceTextureListener {
    /**
     * Null until setRenderer. setRenderMode, postState and the surface callbacks use it without a
     * check, so setRenderer must be called first.
     */
    public RenderThread glThread;
    public int clientVersion;
    public GLSurfaceView.EGLConfigChooser configChooser;
    public GLSurfaceView.Renderer glRenderer;
    /**
     * Set by onDetachedFromWindow and read by the next onAttachedToWindow to decide whether to
     * rebuild the render thread.
     */
    public boolean detached;

    public GLTextureView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setSurfaceTextureListener(this);
    }

    /**
     * Read only when the render thread enters run, so it belongs before setRenderer.
     */
    public void setEGLContextClientVersion(int version) {
        this.clientVersion = version;
    }

    public void setEGLConfigChooser(GLSurfaceView.EGLConfigChooser chooser) {
        this.configChooser = chooser;
    }

    public void setRenderer(GLSurfaceView.Renderer renderer) {
        this.glRenderer = renderer;
        // Each call makes and starts a new RenderThread; its constructor also starts that thread's
        // GlStateThread.
        this.glThread = new RenderThread(this);
        this.glThread.start();
    }

    public void setRenderMode(int renderMode) {
        synchronized (glThread.lock) {
            glThread.renderMode = renderMode;
            // Wakes the render loop, so switching to RENDERMODE_CONTINUOUSLY makes readyToDraw
            // true without a separate frame request.
            glThread.lock.notifyAll();
        }
    }

    /**
     * Runs a handshake on the state thread; getLooper waits until that thread is up.
     */
    public void postState(Runnable task) {
        Looper looper = glThread.stateThread.getLooper();
        // With no looper there is nowhere to post, so the task is dropped.
        if (looper != null) {
            new Handler(looper).post(task);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Like GLSurfaceView: a view attached again after a detach gets a new thread.
        if (detached && glRenderer != null) {
            // Read before setRenderer replaces glThread, because the new thread starts in
            // RENDERMODE_CONTINUOUSLY.
            int renderMode = glThread.renderMode;
            setRenderer(glRenderer);
            setRenderMode(renderMode);
        }
        // Cleared on every attach, the first one included.
        detached = false;
    }

    @Override
    public void onDetachedFromWindow() {
        if (glThread != null) {
            // Only posted when a thread exists; detached is set either way.
            postState(new GlRenderQuitTask(glThread));
        }
        detached = true;
        super.onDetachedFromWindow();
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // Written before the ready task is posted, because createGl reads it later on the render
        // thread.
        glThread.surfaceTexture = surface;
        // Both tasks go through the same looper and run in posting order: surface ready first,
        // then size.
        postState(new GlSurfaceReadyTask(glThread));
        postState(new GlSurfaceSizeTask(glThread, width, height));
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        postState(new GlSurfaceSizeTask(glThread, width, height));
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        postState(new GlDetachTask(glThread));
        // Returning true lets TextureView release the SurfaceTexture itself; the detach task runs
        // later on the state thread.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    public static class ConfigChooser extends app.wallpaper.clock.core.ConfigChooser.ComponentConfigChooser {
        public ConfigChooser(int redSize, int greenSize, int blueSize, int alphaSize, int depthSize, int stencilSize) {
            super(redSize, greenSize, blueSize, alphaSize, depthSize, stencilSize, 2);
        }
    }

    /**
     * GLSurfaceView's GLThread over a SurfaceTexture. Flags, all guarded by lock: hasSurface =
     * the view has a surface, surfaceReleased = the EGL surface was let go after it left,
     * surfaceCreated = the EGL surface for the current one exists, renderPending/renderRequested =
     * a frame is wanted, renderComplete = a frame was drawn, eglStarted = an EGL context exists,
     * hasEglSurface = an EGL window surface exists,
     * wallpaperChanged = the renderer changed and needs onSurfaceCreated/onSurfaceChanged again.
     */
    public static class RenderThread extends Thread {
        public final Object lock = new Object();
        public final GLTextureView view;
        /**
         * Started in the constructor, so postState can reach it before run has begun.
         */
        public final GlStateThread stateThread = new GlStateThread();
        public SurfaceTexture surfaceTexture;
        public EglHelper eglHelper;
        /**
         * The default mode makes readyToDraw need no request.
         */
        public int renderMode = GLSurfaceView.RENDERMODE_CONTINUOUSLY;
        public int width;
        public int height;
        public boolean renderRequested;
        public boolean wallpaperChanged;
        public boolean hasSurface;
        public boolean surfaceReleased;
        public boolean surfaceCreated;
        public boolean exited;
        public boolean exiting;
        public boolean pauseRequested;
        /**
         * Starts true, so the first pass of the loop counts as a wanted frame.
         */
        public boolean renderPending = true;
        public boolean renderComplete;
        public boolean paused;
        public boolean sizeChanged = true;
        public boolean eglStarted;
        public boolean hasEglSurface;

        public RenderThread(GLTextureView view) {
            this.view = view;
            this.stateThread.start();
        }

        /**
         * Example: width 1080 and height 0 gives false whatever the mode. In RENDERMODE_WHEN_DIRTY
         * a frame also needs renderPending or renderRequested, and both are cleared for each frame
         * drawn.
         */
        public boolean readyToDraw() {
            return !paused && hasSurface && width > 0 && height > 0
                    && (renderPending || renderRequested || renderMode == GLSurfaceView.RENDERMODE_CONTINUOUSLY);
        }

        @Override
        public void run() {
            setName("GLTextureView " + getId());
            // Built on the render thread and reads configChooser and clientVersion from the view
            // at this moment.
            eglHelper = new EglHelper(view.configChooser, new ContextFactory(view.clientVersion), new WindowSurfaceFactory(), null);
            GL10 gl = null;
            // These locals outlive one pass of the loop. They carry what was decided under the
            // lock to the EGL and renderer calls made outside it.
            boolean createSurface = false;
            boolean created = false;
            boolean changed = false;
            try {
                while (true) {
                    int w;
                    int h;
                    synchronized (lock) {
                        while (true) {
                            if (exiting) {
                                return;
                            }
                            // Anyone waiting for a pause to take effect is woken once paused
                            // matches the request.
                            if (paused != pauseRequested) {
                                paused = pauseRequested;
                                lock.notifyAll();
                            }
                            // Pausing drops only the window surface. eglStarted stays true, so the
                            // context is kept.
                            if (paused && hasEglSurface) {
                                releaseSurface();
                            }
                            // surfaceReleased makes this run once per loss instead of on every
                            // wake.
                            if (!hasSurface && !surfaceReleased) {
                                releaseSurface();
                                surfaceReleased = true;
                                surfaceCreated = false;
                                lock.notifyAll();
                            }
                            if (hasSurface && surfaceReleased) {
                                surfaceReleased = false;
                                lock.notifyAll();
                            }
                            if (readyToDraw()) {
                                if (!eglStarted) {
                                    // The context is started only once a frame can actually be
                                    // drawn.
                                    eglHelper.start();
                                    eglStarted = true;
                                    created = true;
                                }
                                // A new window surface always leads to onSurfaceChanged with the
                                // current size.
                                if (!hasEglSurface) {
                                    hasEglSurface = true;
                                    createSurface = true;
                                    changed = true;
                                }
                                if (sizeChanged) {
                                    sizeChanged = false;
                                    changed = true;
                                }
                                // Reruns both renderer callbacks on the existing context and
                                // surface.
                                if (wallpaperChanged) {
                                    wallpaperChanged = false;
                                    created = true;
                                    changed = true;
                                }
                                // Copied under the lock, so onSurfaceChanged gets a width and
                                // height from the same moment.
                                w = width;
                                h = height;
                                // With both cleared, one request in RENDERMODE_WHEN_DIRTY yields
                                // one frame.
                                renderPending = false;
                                renderRequested = false;
                                break;
                            }
                            // Releases the lock while waiting. An interrupt here leaves the loop
                            // through the catch below.
                            lock.wait();
                        }
                    }
                    // Creation runs outside the lock, so other threads are not held on it while
                    // EGL builds the surface.
                    if (createSurface) {
                        gl = (GL10) eglHelper.createGl(surfaceTexture);
                        createSurface = false;
                        synchronized (lock) {
                            surfaceCreated = true;
                            lock.notifyAll();
                        }
                    }
                    // Order matters: onSurfaceCreated, then onSurfaceChanged, then onDrawFrame, as
                    // a GLSurfaceView renderer expects.
                    if (created) {
                        view.glRenderer.onSurfaceCreated(gl, eglHelper.eglConfig);
                        created = false;
                    }
                    if (changed) {
                        view.glRenderer.onSurfaceChanged(gl, w, h);
                        changed = false;
                    }
                    view.glRenderer.onDrawFrame(gl);
                    eglHelper.egl.eglSwapBuffers(eglHelper.eglDisplay, eglHelper.eglSurface);
                    synchronized (lock) {
                        renderComplete = true;
                        lock.notifyAll();
                    }
                }
            } catch (InterruptedException ignored) {
            } finally {
                // Reached on exiting, on interrupt or on an exception from the renderer. The
                // surface and context are torn down and exited is set for any waiter.
                synchronized (lock) {
                    releaseSurface();
                    eglHelper.finish();
                    eglStarted = false;
                    exited = true;
                    lock.notifyAll();
                }
            }
        }

        /**
         * Lets the EGL window surface go; the next frame makes a new one.
         */
        public void releaseSurface() {
            // The guard makes repeat calls do nothing; the finally block calls this even when the
            // loop already released the surface.
            if (hasEglSurface) {
                hasEglSurface = false;
                // The surface is unbound from the current context before it is destroyed.
                eglHelper.egl.eglMakeCurrent(eglHelper.eglDisplay, EGL10.EGL_NO_SURFACE,
                        EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);
                eglHelper.surfaceFactory.destroySurface(eglHelper.egl, eglHelper.eglDisplay, eglHelper.eglSurface);
                eglHelper.eglSurface = null;
            }
        }
    }
}
