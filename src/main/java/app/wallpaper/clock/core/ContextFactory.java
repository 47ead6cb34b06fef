/*
 * Creates the EGL rendering context with the OpenGL ES client version given at construction, and
 * destroys it again. Any exception raised while destroying the context is discarded.
 */
package app.wallpaper.clock.core;

import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;

/**
 * The type Context factory.
 */
public class ContextFactory implements GLSurfaceView.EGLContextFactory {

    /**
     * GLES client version written into the context attributes; zero means no attribute list is
     * passed at all.
     */
    public int clientVersion;

    private static final int EGL_CONTEXT_CLIENT_VERSION = 0x3098;

    /**
     * Instantiates a new Context factory.
     *
     * @param glesClientVer the gles client ver
     */
    public ContextFactory(final int glesClientVer) {

        this.clientVersion = glesClientVer;

    }

    @Override
    public EGLContext createContext(final EGL10 egl, final EGLDisplay display, final EGLConfig config) {

        int[] attrib_list = {EGL_CONTEXT_CLIENT_VERSION,
                this.clientVersion,
                EGL10.EGL_NONE};

        // The new context shares objects with no other context (EGL_NO_CONTEXT); for version 2 the
        // attribute list is {EGL_CONTEXT_CLIENT_VERSION, 2, EGL_NONE}.
        return egl.eglCreateContext(
                display,
                config,
                EGL10.EGL_NO_CONTEXT,
                this.clientVersion != 0 ? attrib_list : null);

    }

    @Override
    public void destroyContext(final EGL10 egl, final EGLDisplay display, final EGLContext context) {

        try {

            egl.eglDestroyContext(display, context);

        } catch (final Exception e) {

        }

    }

}
