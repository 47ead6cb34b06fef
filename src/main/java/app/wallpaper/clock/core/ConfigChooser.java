package app.wallpaper.clock.core;

import android.opengl.EGL14;
import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;

/**
 * The type Config chooser.
 */
public abstract class ConfigChooser implements GLSurfaceView.EGLConfigChooser {

    /**
     * The Client version.
     */
    public int clientVersion;

    /**
     * The Config attribs.
     */
    public int[] configAttribs;

    /**
     * Instantiates a new Config chooser.
     *
     * @param configSpec    the config spec
     * @param glesClientVer the gles client ver
     */
    public ConfigChooser(final int[] configSpec, final int glesClientVer) {

        this.clientVersion = glesClientVer;

        if (this.clientVersion == 2) {

            final int len = configSpec.length;

            // For ES 2 the trailing EGL_NONE is dropped, then two entries and a new terminator are
            // added, so 13 entries become 15.
            final int[] spec = new int[len + 2];

            //Copy the configSpec array and add EGL_RENDERABLE_TYPE
            System.arraycopy(configSpec, 0, spec, 0, len - 1);
            // Only configs that can render ES 2 match.
            spec[len - 1] = EGL10.EGL_RENDERABLE_TYPE;
            spec[len] = EGL14.EGL_OPENGL_ES2_BIT;
            spec[len + 1] = EGL10.EGL_NONE;
            this.configAttribs = spec;

        } else {

            // Any other version uses the caller's array as is, without copying it.
            this.configAttribs = configSpec;

        }

    }

    /**
     * Casts itself to ComponentConfigChooser for the wanted sizes, so only that class or its
     * subclasses can run this. Returns null when no config qualifies.
     */
    @Override
    public EGLConfig chooseConfig(final EGL10 egl, final EGLDisplay display) {

        final int[] numConfig = new int[1];

        //Get the number of minimum matching consideringOpenGLES2 properties
        egl.eglChooseConfig(display, this.configAttribs, null, 0, numConfig);

        // The first query passed a null array and only counted matches. That count sizes the array
        // for the second query. A count of zero gives an empty array and a null result.
        final int numChooseConfig = numConfig[0];

        final EGLConfig[] configArray = new EGLConfig[numChooseConfig];

        //Get all matching configurations consideringOpenGLES2 properties
        egl.eglChooseConfig(display, this.configAttribs, configArray, numChooseConfig, numConfig);

        // The requested component sizes live on the component chooser
        final ComponentConfigChooser chooser = (ComponentConfigChooser) this;

        EGLConfig matchingConfig = null;

        //To find best match, a score will be assigned to each config based on the closeness
        int score = 1000;

        // Depth and stencil sizes are minimums, while colour sizes are only scored. A failed
        // attribute query counts as 0.
        for (final EGLConfig config : configArray) {

            final int depthSize = egl.eglGetConfigAttrib(display, config, EGL10.EGL_DEPTH_SIZE, chooser.valueBuffer) ? chooser.valueBuffer[0] : 0;

            final int stencilSize = egl.eglGetConfigAttrib(display, config, EGL10.EGL_STENCIL_SIZE, chooser.valueBuffer) ? chooser.valueBuffer[0] : 0;

            if (depthSize < chooser.depthSize || stencilSize < chooser.stencilSize) {

                continue;

            }

            final int r = egl.eglGetConfigAttrib(display, config, EGL10.EGL_RED_SIZE, chooser.valueBuffer) ? chooser.valueBuffer[0] : 0;

            final int g = egl.eglGetConfigAttrib(display, config, EGL10.EGL_GREEN_SIZE, chooser.valueBuffer) ? chooser.valueBuffer[0] : 0;

            final int b = egl.eglGetConfigAttrib(display, config, EGL10.EGL_BLUE_SIZE, chooser.valueBuffer) ? chooser.valueBuffer[0] : 0;

            final int a = egl.eglGetConfigAttrib(display, config, EGL10.EGL_ALPHA_SIZE, chooser.valueBuffer) ? chooser.valueBuffer[0] : 0;

            // Sum of absolute colour differences. For example, wanting 5/6/5/0 from an 8/8/8/8
            // config scores 3+2+3+8 = 16.
            final int sum = Math.abs(r - chooser.redSize) + Math.abs(g - chooser.greenSize) + Math.abs(b - chooser.blueSize) + Math.abs(a - chooser.alphaSize);

            // The best match is the one whose score is the lowest
            if (sum < score) {

                // Strict less-than keeps the earliest config on a tie. Because the score starts at
                // 1000, a config scoring 1000 or more is never picked.
                matchingConfig = config;

                score = sum;

            }

        }//for

        return matchingConfig;

    }

    /**
     * The type Component config chooser.
     *
     */
    public static class ComponentConfigChooser extends ConfigChooser {

        /**
         * One-slot out-parameter shared by every eglGetConfigAttrib call, so one instance must not
         * choose configs on two threads at once.
         */
        public int[] valueBuffer = new int[1];
        public int redSize;
        public int greenSize;
        public int blueSize;
        public int alphaSize;
        public int depthSize;
        public int stencilSize;

        /**
         * Instantiates a new Component config chooser.
         *
         * @param redSize       the Red size
         * @param greenSize     the Green size
         * @param blueSize      the Blue size
         * @param alphaSize     the alpha size
         * @param depthSize     the depth size
         * @param stencilSize   the stencil size
         * @param glesClientVer the gles client ver
         */
        public ComponentConfigChooser(final int redSize, final int greenSize, final int blueSize, final int alphaSize, final int depthSize, final int stencilSize, final int glesClientVer) {

            super(new int[]{
                            EGL10.EGL_RED_SIZE,
                            redSize,
                            EGL10.EGL_GREEN_SIZE,
                            greenSize,
                            EGL10.EGL_BLUE_SIZE,
                            blueSize,
                            EGL10.EGL_ALPHA_SIZE,
                            alphaSize,
                            EGL10.EGL_DEPTH_SIZE,
                            depthSize,
                            EGL10.EGL_STENCIL_SIZE,
                            stencilSize,
                            EGL10.EGL_NONE
                    },
                    glesClientVer);

            this.redSize = redSize;
            this.greenSize = greenSize;
            this.blueSize = blueSize;
            this.alphaSize = alphaSize;
            this.depthSize = depthSize;
            this.stencilSize = stencilSize;

        }

    }//class

    /**
     * The type Rgb 444 config chooser.
     *
     */
    public static class Rgb444ConfigChooser extends ComponentConfigChooser {

        /**
         * Instantiates a new Rgb 444 config chooser.
         *
         * @param withDepthBuffer the with depth buffer
         * @param clientVersion   the gles client ver
         */
        public Rgb444ConfigChooser(final boolean withDepthBuffer, final int clientVersion) {

            // The EGL request asks for at least 4 bits per colour, and for a 16-bit depth buffer
            // only when withDepthBuffer is set.
            super(4, 4, 4, 0, withDepthBuffer ? 16 : 0, 0, clientVersion);

            // Set after super, so only the scoring targets become 5/6/5. The attribute list
            // already given to EGL keeps 4/4/4.
            this.redSize = 5;
            this.greenSize = 6;
            this.blueSize = 5;

        }

    }

}
