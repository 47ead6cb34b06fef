/*
 * Creates EGL window surfaces for a native window, retrying until creation succeeds, and destroys
 * them while discarding exceptions.
 */
package app.wallpaper.clock.core;

import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

/**
 * The type Window surface factory.
 */
public class WindowSurfaceFactory implements GLSurfaceView.EGLWindowSurfaceFactory {

    @Override
    public EGLSurface createWindowSurface(final EGL10 egl, final EGLDisplay display, final EGLConfig config, final Object nativeWindow) {

        // The loop ends only on a non-null surface: a Throwable or a null result leads to a 10 ms
        // pause and another try, so the call does not return until creation succeeds.
        EGLSurface result = null;

        // Keep retrying until a surface is created
        while (result == null) {

            try {

                try {

                    // A null attribute list requests the default window surface attributes.
                    result = egl.eglCreateWindowSurface(display, config, nativeWindow, null);

                } catch (final Throwable throwable) {

                    // Creation failed, retry after a short pause

                }

                if (result == null) {

                    // An interrupt during this pause is caught below and the loop goes on.
                    Thread.sleep(10);

                }

            } catch (final InterruptedException ignored) {

            }

        }//while loop

        return result;

    }

    @Override
    public void destroySurface(final EGL10 egl, final EGLDisplay display, final EGLSurface surface) {

        try {

            // Exceptions from destruction are discarded, so the caller's teardown carries on.
            egl.eglDestroySurface(display, surface);

        } catch (final Exception e) {

        }

    }

}
