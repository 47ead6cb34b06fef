package app.wallpaper.clock.core;

import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;
import javax.microedition.khronos.opengles.GL;

/**
 * The type Egl helper.
 */
public class EglHelper {

	public GLSurfaceView.EGLConfigChooser		configChooser;
	public GLSurfaceView.EGLContextFactory		contextFactory;
	public GLSurfaceView.EGLWindowSurfaceFactory surfaceFactory;
	public GLSurfaceView.GLWrapper				glWrapper;

	public EGLContext eglContext;
	public EGL10 egl;
	public EGLSurface eglSurface;
	public EGLConfig eglConfig;
	public EGLDisplay eglDisplay;

	/**
	 * Instantiates a new Egl helper.
	 *
	 * @param chooser   the chooser
	 * @param factory   the factory
	 * @param surfaces  the surfaces
	 * @param wrapper   the wrapper
	 */
	public EglHelper(

			final GLSurfaceView.EGLConfigChooser chooser,
			final GLSurfaceView.EGLContextFactory factory,
			final GLSurfaceView.EGLWindowSurfaceFactory surfaces,
			final GLSurfaceView.GLWrapper wrapper) {

		this.configChooser = chooser;
		this.contextFactory = factory;
		this.surfaceFactory = surfaces;
		this.glWrapper = wrapper;

	}

	/**
	 * Create gl gl.
	 *
	 * @param surfaceHolder the surface holder, or the SurfaceTexture of a texture view
	 * @return the gl
	 */
	public GL createGl(final Object surfaceHolder) {

		// Unbind the old surface from the context before destroying it, so a current surface is
		// never destroyed.
		if (this.eglSurface != null && this.eglSurface != EGL10.EGL_NO_SURFACE) {

			this.egl.eglMakeCurrent(this.eglDisplay, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);

			this.surfaceFactory.destroySurface(this.egl, this.eglDisplay, this.eglSurface);

		}

		this.eglSurface = this.surfaceFactory.createWindowSurface(this.egl, this.eglDisplay, this.eglConfig, surfaceHolder);

		// Binds the new surface and the context, so later GL calls on this thread draw to the new
		// surface.
		this.egl.eglMakeCurrent(this.eglDisplay, this.eglSurface, this.eglSurface, this.eglContext);

		GL gl = this.eglContext.getGL();

		// With no wrapper, the context's GL is returned unwrapped.
		if (this.glWrapper != null) {

			gl = this.glWrapper.wrap(gl);

		}

		return gl;

	}

	/**
	 * End egl.
	 *
	 */
	public void finish() {

		// The context is destroyed before the display is terminated. Both fields are nulled, so
		// calling finish again does nothing.
		if (this.eglContext != null) {

			this.contextFactory.destroyContext(this.egl, this.eglDisplay, this.eglContext);

			this.eglContext = null;

		}

		if (this.eglDisplay != null) {

			this.egl.eglTerminate(this.eglDisplay);

			this.eglDisplay = null;

		}

	}

	/**
	 * Start egl.
	 *
	 */
	public void start() {

		/*
		 * Get an EGL instance
		 */
		if (this.egl == null) {

			// Each step runs only while its field is null, so start can be called again and reuses
			// the existing EGL, display, config and context.
			this.egl = (EGL10) EGLContext.getEGL();

		}

		/*
		 * Get to the default display.
		 */
		if (this.eglDisplay == null) {

			this.eglDisplay = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);

		}

		/*
		 * We can now initialize EGL for that display
		 */
		if (this.eglConfig == null) {

			final int[] version = new int[2];

			// EGL is initialised only together with choosing a config, and only while no config is
			// held.
			egl.eglInitialize(this.eglDisplay, version);

			this.eglConfig = this.configChooser.chooseConfig(this.egl, this.eglDisplay);

		}

		if (this.eglContext == null) {

			this.eglContext = this.contextFactory.createContext(this.egl, this.eglDisplay, this.eglConfig);

		}

		// Drops the surface reference without destroying it, so the next createGl makes a fresh
		// surface and destroys nothing.
		this.eglSurface = null;

	}

}
