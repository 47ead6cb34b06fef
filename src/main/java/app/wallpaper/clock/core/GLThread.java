/*
 * Runs an OpenGL rendering loop on its own thread. Each pass waits under the nested
 * ThreadManager's lock until there is a surface, a started EGL context and a positive size, then
 * does the GL work outside the lock: it rebuilds the window surface if needed, calls the
 * renderer's created and changed hooks, draws a frame and swaps buffers. Public flags such as
 * hasSurface, releaseRequested, renderRequested, width and height are read under that lock. In
 * continuous mode a frame is drawn every pass; otherwise a frame needs renderPending, which is set
 * by a render request or a fresh EGL start. On any exit the EGL surface and context are torn down.
 */
package app.wallpaper.clock.core;

import android.opengl.GLSurfaceView;
import android.view.SurfaceHolder;

import java.util.ArrayList;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLSurface;
import javax.microedition.khronos.opengles.GL10;

/**
 * The type Gl thread.
 */
public class GLThread extends Thread {

    /**
     * When true, the wait loop turns it into a pending render, clears it and rechecks at once
     * instead of waiting.
     */
    public boolean renderRequested;

    /*
     * Lock guarding the thread state and the EGL surface ownership.
     */
    public final ThreadManager manager = new ThreadManager();

    /**
     * Starts true so that the first scheduled frame builds the window surface; it is cleared each
     * time a frame is scheduled.
     */
    public boolean sizeChanged = true;

    public SurfaceHolder surfaceHolder;

    public EglHelper eglHelper;

    public ArrayList<Runnable> eventQueue = new ArrayList<>();

    /*
     * The EGL surface related flags. Must only be used inside ThreadManager's synchronized region.
     */
    public boolean eglStarted;
    /**
     * Thread that holds EGL; set by ThreadManager.acquire and cleared on surface release or exit.
     */
    public GLThread eglOwner;

    public boolean finished = false;
    public boolean hasSurface;
    /**
     * Set once the EGL surface has been dropped for lack of a surface; the next scheduled frame
     * clears it and forces the surface to be rebuilt.
     */
    public boolean surfaceReleased;
    public boolean releaseRequested;
    public int width = 0;
    public int height = 0;
    /**
     * Starts true so that the first frame is drawn even when not in continuous mode.
     */
    public boolean renderPending = true;
    public int renderMode = GLSurfaceView.RENDERMODE_CONTINUOUSLY;
    public GLSurfaceView.EGLConfigChooser configChooser;
    public GLSurfaceView.Renderer renderer;
    public GLSurfaceView.EGLContextFactory contextFactory;
    public GLSurfaceView.EGLWindowSurfaceFactory surfaceFactory;
    public GLSurfaceView.GLWrapper glWrapper;

    /**
     * Instantiates a new Gl thread.
     *
     * @param renderer       the renderer
     * @param chooser        the chooser
     * @param contextFactory the context factory
     * @param surfaceFactory the surface factory
     * @param ignored        the wrapper, not used
     */
    public GLThread(final GLSurfaceView.Renderer renderer,
            final GLSurfaceView.EGLConfigChooser chooser,
            final GLSurfaceView.EGLContextFactory contextFactory,
            final GLSurfaceView.EGLWindowSurfaceFactory surfaceFactory,
            final GLSurfaceView.GLWrapper ignored) {

        this.renderer = renderer;

        this.configChooser = chooser;

        this.contextFactory = contextFactory;

        this.surfaceFactory = surfaceFactory;

        this.glWrapper = null;

    }

    @Override
    public void run() {

        this.setName("GLThread " + this.getId());

        try {

            guardedRun();

        } catch (final InterruptedException ignored) {

        } finally {

            // Whether guardedRun returns or is interrupted, the thread is marked finished, gives
            // up EGL ownership and wakes any waiters.
            this.manager.requestExit(this);

        }

    }

    /**
     * Returns only when finished is seen inside the wait loop; the finally block always releases
     * the surface and terminates EGL.
     */
    public final void guardedRun() throws InterruptedException {

        this.eglHelper = new EglHelper(
                this.configChooser,
                this.contextFactory,
                this.surfaceFactory,
                this.glWrapper);

        // The first frame can only be scheduled after EGL starts in that same pass, which sets
        // eglChanged, so createGl assigns gl before any renderer call.
        GL10 gl = null;

        /*
         * Whether onSurfaceChanged() must be called.
         */
        boolean callSurfaceChanged = true;

        /*
         * Whether onSurfaceCreated() must be called.
         */
        boolean callSurfaceCreated = true;

        try {

            while (!isFinished()) {

                /*
                 * Set when a new EGL context was started or a render was requested.
                 */
                boolean eglChanged;

                /*
                 * Whether the window surface must be (re)created.
                 */
                boolean sizeChanged;

                /*
                 * The width and height.
                 */
                int w;
                int h;

                synchronized (this.manager) {

                    eglChanged = false;

                    while (true) {

                        // While a release request stays set, every check drops the surface again,
                        // so no frame can be scheduled.
                        if (this.releaseRequested) {

                            releaseEglSurface();

                        }

                        // With no surface, release just once and record it, then wake any threads
                        // waiting on the lock.
                        if (!this.hasSurface) {

                            if (!this.surfaceReleased) {

                                releaseEglSurface();

                                this.surfaceReleased = true;

                                this.manager.notifyAll();

                            }

                        } else if (!this.eglStarted) {

                            // Starting EGL needs ownership; if another thread owns it, acquire
                            // fails and this thread waits to be notified.
                            if (this.manager.acquire(this)) {

                                this.eglStarted = true;

                                this.eglHelper.start();

                                this.renderPending = true;

                                eglChanged = true;

                            }

                        } else if (this.renderRequested) {

                            this.renderPending = true;

                            this.renderRequested = false;

                            eglChanged = true;

                            continue;

                        }

                        // Checked after the state handling, so a pending release still happens
                        // before returning.
                        if (this.finished) {

                            return;

                        }

                        if (!this.releaseRequested && this.hasSurface && this.eglStarted) {

                            w = this.width;
                            h = this.height;

                            // Example: with width 0 nothing is drawn; at 1080x1920 outside
                            // continuous mode, a frame is drawn only if renderPending is set,
                            // otherwise the thread waits.
                            if (w > 0 && h > 0
                                    && (this.renderPending || this.renderMode == GLSurfaceView.RENDERMODE_CONTINUOUSLY)) {

                                sizeChanged = this.sizeChanged;

                                this.sizeChanged = false;
                                this.renderPending = false;

                                if (this.hasSurface) {

                                    // A surface released earlier has to be rebuilt, so the window
                                    // surface is recreated.
                                    if (this.surfaceReleased) {

                                        this.surfaceReleased = false;

                                        this.manager.notifyAll();

                                        sizeChanged = true;

                                    }

                                }

                                break;

                            }

                        }

                        // Nothing to do yet: sleep until another thread calls notifyAll on the
                        // manager.
                        this.manager.wait();

                    }

                }

                // A new context needs both renderer callbacks and a new window surface.
                if (eglChanged) {

                    callSurfaceCreated = true;

                    sizeChanged = true;

                }

                if (sizeChanged) {

                    // createGl unbinds and destroys any previous window surface before it makes
                    // the new one current.
                    gl = (GL10) this.eglHelper.createGl(this.surfaceHolder);

                    callSurfaceChanged = true;

                }

                if (callSurfaceCreated) {

                    this.renderer.onSurfaceCreated(gl, this.eglHelper.eglConfig);

                    callSurfaceCreated = false;

                }

                if (callSurfaceChanged) {

                    this.renderer.onSurfaceChanged(gl, w, h);

                    callSurfaceChanged = false;

                }

                if ((w > 0) && (h > 0)) {

                    this.renderer.onDrawFrame(gl);

                    this.eglHelper.egl.eglSwapBuffers(this.eglHelper.eglDisplay, this.eglHelper.eglSurface);

                    // The result is discarded; the call resets EGL's error state after the swap.
                    this.eglHelper.egl.eglGetError();

                    // Pauses 10 ms between frames; an interrupt here ends the loop through run's
                    // catch.
                    Thread.sleep(10);

                }

            }

        }//try
        finally {

            // Teardown happens under the lock, so it is ordered with the flag changes made there
            // by other callers.
            synchronized (this.manager) {

                releaseEglSurface();

                this.eglHelper.finish();

            }

        }

    }

    public final boolean isFinished() {

        synchronized (this.manager) {

            return this.finished;

        }

    }

    /**
     * Does nothing unless EGL started. It unbinds the context before destroying the window
     * surface, then drops ownership; the context itself survives until finish.
     */
    public final void releaseEglSurface() {

        if (this.eglStarted) {

            this.eglStarted = false;

            final EGLSurface surface = this.eglHelper.eglSurface;

            if (surface != null && surface != EGL10.EGL_NO_SURFACE) {

                this.eglHelper.egl.eglMakeCurrent(this.eglHelper.eglDisplay, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);

                this.eglHelper.surfaceFactory.destroySurface(this.eglHelper.egl, this.eglHelper.eglDisplay, this.eglHelper.eglSurface);

                this.eglHelper.eglSurface = null;

            }

            // The monitor is reentrant, so calling this from inside the wait loop's synchronized
            // block does not block.
            synchronized (this.manager) {

                if (this.eglOwner == this) {

                    this.eglOwner = null;

                }

                this.manager.notifyAll();

            }

        }

    }

    /**
     * Inner class whose monitor is the lock for the thread state; it reads and writes the eglOwner
     * of the enclosing GLThread.
     */
    public class ThreadManager {

        public ThreadManager() {
        }

        public synchronized void requestExit(GLThread thread) {

            thread.finished = true;

            if (eglOwner == thread) {

                eglOwner = null;

            }

            this.notifyAll();

        }

        /**
         * Example: with owner null the caller becomes owner and true is returned; if a different
         * thread owns EGL, false is returned and nothing changes.
         */
        public synchronized boolean acquire(GLThread thread) {

            if ((eglOwner == thread) || (eglOwner == null)) {

                eglOwner = thread;

                this.notifyAll();

                return true;

            }

            return false;

        }

    }

}
