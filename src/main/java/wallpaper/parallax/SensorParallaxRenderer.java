/*
 * Renders a parallax live-wallpaper layer with OpenGL ES 2.0. Device tilt from a rotation-vector
 * sensor shifts the camera over a textured quad and five glitter particle emitters. onStateChanged
 * builds or updates the ParallaxLayer from settings, and onSurfaceChanged fixes the projection and
 * surface size. onDrawFrame turns the sensor offsets into a camera shift, builds the texture and
 * the particle pattern when none exists or a reload is flagged, then draws. onSensorChanged and
 * onDrawFrame share offsetX/offsetY, and sensor input counts only after a frame has set running; a
 * single-thread scheduler runs frameRunnable every 16 ms once setPreserveContext is called.
 */
package wallpaper.parallax;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.Matrix;
import android.os.SystemClock;

import app.util.CommonUtils;
import app.wallpaper.clock.config.WallpaperDefaults;
import app.wallpaper.clock.core.GLRenderer;
import app.wallpaper.clock.core.SensorListener;
import app.wallpaper.clock.core.Task;
import app.wallpaper.clock.live.main.render.parallax.particle.BitmapPatternMaker;
import app.wallpaper.clock.live.main.render.parallax.particle.ParticleEmitter;
import app.wallpaper.clock.live.main.render.parallax.particle.ParticleSystem;
import app.wallpaper.clock.live.main.render.parallax.particle.SparklePoint;
import app.wallpaper.util.AppUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.live.glitter.anime.wallpaper.R;

import java.util.ArrayList;
import java.util.Objects;
import java.util.Random;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class SensorParallaxRenderer implements GLRenderer, SensorListener {

    public final Context context;
    /**
     * When false, onDrawFrame keeps the camera fixed at (0, 0, 1) and ignores the accumulated
     * shift.
     */
    public volatile boolean parallaxEnabled = true;

    // 单线程调度器，用来定时执行绘制任务
    public final ScheduledExecutorService scheduler = Executors.newScheduledThreadPool(1);

    // 控制 ScheduledExecutorService 执行的 task
    public final Runnable frameRunnable = new FrameTask(this);
    /**
     * Handle of the current fixed-rate schedule; setPreserveContext cancels the old one before
     * making a new one, and setPaused cancels it, so at most one schedule from this class is live.
     */
    public ScheduledFuture<?> frameTask;

    /**
     * onDrawFrame, onSurfaceChanged, onSurfaceCreated and release dereference this without a null
     * check, so onStateChanged must have built a layer first, which it does only for settings of
     * type 1.
     */
    public ParallaxLayer layer;

    /**
     * Surface width divided by height, set in onSurfaceChanged; a 1080x1920 surface gives 0.5625.
     */
    public float aspectRatio;
    /**
     * zoomScale comes from updateCamera; offsetX and offsetY are the latest tilt offsets from
     * onSensorChanged, each within plus or minus sensitivity because it is sensitivity times a
     * sine.
     */
    public float zoomScale, offsetX, offsetY;
    /**
     * Offsets consumed by the previous frame; onDrawFrame moves the layer only by the difference
     * from these.
     */
    public float lastX, lastY;

    /**
     * Set true at the end of each drawn frame and false by setPaused; onSensorChanged ignores
     * events while it is false.
     */
    public boolean running;
    /**
     * Orientation from the first sensor event after a start. Later events measure their angle
     * change against it, so the offsets describe total tilt from that pose, not motion between
     * events.
     */
    public float[] lastRotationMatrix;

    /**
     * Settings object last accepted for a new layer; non-null together with an equal path means
     * onStateChanged only copies tunables.
     */
    public WallpaperDefaults settings;
    /**
     * Image path of the current layer, kept separately for the comparison in onStateChanged.
     */
    public String path;
    /**
     * Callback that setLevel runs after each level change.
     */
    public Task listener;

    public int level;
    /**
     * Camera offset scale, 0.03 plus 0.003 per level; it also lowers cameraZ.
     */
    public float sensitivity;
    /**
     * Used by updateCamera to cap zoomScale at 1 + 1 / (3 * intensity); 1.0 gives a cap of about
     * 1.333.
     */
    public float intensity = 1.0f;
    /**
     * Reference width-to-height ratio, 9:16 portrait.
     */
    public float baseAspect = 0.5625f;
    /**
     * Eye distance from the image plane, set by updateCamera.
     */
    public float cameraZ;

    /**
     * Perspective frustum from onSurfaceChanged, multiplied by the layer's view matrix every
     * frame.
     */
    public float[] projectionMatrix = new float[16];

    /**
     * A layer exists after construction only if settings has type 1; otherwise layer stays null
     * until a later onStateChanged supplies one.
     */
    public SensorParallaxRenderer(Context context, WallpaperDefaults settings) {
        this.context = context;
        onStateChanged(settings);
    }

    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        // Events before the first drawn frame or after setPaused are dropped, which also keeps the
        // reference orientation from being taken too early.
        if (!running) return;

        // A new array for every event, so a stored reference is never overwritten by a later
        // event.
        float[] rotationMatrix = new float[9];
        SensorManager.getRotationMatrixFromVector(rotationMatrix, sensorEvent.values);
        // The first event only records the reference, and the offsets keep their previous values.
        if (lastRotationMatrix == null) {
            lastRotationMatrix = rotationMatrix;
            return;
        }

        float[] tmp = new float[3];
        // getAngleChange fills the azimuth, pitch and roll change in radians between the current
        // and reference matrices; the x offset uses roll and the y offset uses pitch.
        SensorManager.getAngleChange(tmp, rotationMatrix, lastRotationMatrix);
        // Example: sensitivity 0.03 and a roll change of 30 degrees give -0.03 * sin(-0.5236) =
        // 0.015; a 90 degree roll reaches the 0.03 limit.
        offsetX = (float) (-sensitivity * Math.sin(-tmp[2]));
        offsetY = (float) (sensitivity * Math.sin(tmp[1]));
    }

    // region Renderer
    @Override
    public void onStateChanged(WallpaperDefaults settings) {
        // Null settings and any type other than 1 leave the renderer unchanged.
        if (settings == null) return;
        if (settings.type != 1) {
            return;
        }
        // For the same image path, the existing layer and its texture are kept and only the
        // tunable fields are copied. A new path builds a fresh ParallaxLayer.
        // The path is compared with the one kept as a String: callers pass the same settings object
        // changed in place.
        if (this.settings != null && Objects.equals(this.path, settings.path)) {
            this.settings.speed = settings.speed;
            // The chained assignment updates both the stored settings and the live flag that
            // onDrawFrame reads.
            this.parallaxEnabled = this.settings.scrolling = settings.scrolling;
            this.settings.range = settings.range;
            // Recomputes sensitivity and cameraZ and fires the callback, even when range has not
            // changed.
            setLevel(settings.range);
            if (layer != null) {
                layer.applySettings(settings);
            }
            return;
        }
        String path = settings.path;
        // updateCamera reads only renderer fields, so running it before the layer is replaced is
        // harmless.
        setLevel(settings.range);
        parallaxEnabled = settings.scrolling;
        // The replacement layer gets its surface size and scale only in onSurfaceChanged, and its
        // shader is initialised only in onSurfaceCreated.
        layer = new ParallaxLayer(context, path);
        layer.applySettings(settings);
        this.settings = settings;
        this.path = path;
    }

    @Override
    public void setPaused(boolean paused) {
        // cancel(true) stops further runs of the 16 ms schedule and interrupts a run in progress.
        if (frameTask != null)
            frameTask.cancel(true);
        running = false;
        // Tilt is then measured afresh from the pose held when drawing resumes; until a frame is
        // drawn, running stays false and sensor events are ignored.
        lastRotationMatrix = null;
    }

    @Override
    public void setPreserveContext(boolean keepPreserved) {
        // Restarts the frame schedule with zero delay; cancelling first keeps two schedules from
        // running side by side. Once release has shut the scheduler down, nothing is scheduled
        // again.
        if (frameTask != null) {
            frameTask.cancel(true);
        }
        if (!scheduler.isShutdown()) {
            frameTask = scheduler.scheduleAtFixedRate(
                    frameRunnable, 0L, 16L, TimeUnit.MILLISECONDS);
        }
    }

    @Override
    public void setCallback(Task listener) {
        this.listener = listener;
    }

    /**
     * Derives zoomScale and cameraZ from aspectRatio, intensity and sensitivity; call it after any
     * of these changes, as setLevel and onSurfaceChanged do.
     */
    public final void updateCamera() {
        if (intensity > 0) {
            // Example with intensity 1 and a cap of 1.333: aspect 0.4 gives 0.533 < 0.5625, so the
            // cap applies; aspect 0.5 gives 0.5625 / 0.5 = 1.125; any aspect above 0.5625, such as
            // landscape, gives 1.
            if (baseAspect > (1f + 1f / (3f * intensity)) * aspectRatio) {
                zoomScale = 1f + 1f / (3f * intensity);
            } else if (baseAspect >= aspectRatio) {
                zoomScale = baseAspect / aspectRatio;
            } else {
                zoomScale = 1f;
            }
        } else {
            zoomScale = 1f;
        }
        // Portrait divides and landscape multiplies, so reciprocal aspects match: sensitivity 0.03
        // with aspect 0.5 or 2 gives 1 - 0.06 = 0.94. Higher levels bring the eye closer to the
        // image plane.
        if (aspectRatio < 1f) {
            cameraZ = 1f - sensitivity / aspectRatio;
        } else {
            cameraZ = 1f - sensitivity * aspectRatio;
        }
    }

    public void setLevel(int level) {
        this.level = level;
        // Level 0 gives 0.03 and level 10 gives 0.06. Nothing clamps the level, so level -10 gives
        // zero sensitivity.
        sensitivity = 0.03f + 0.003f * level;
        updateCamera();
        if (listener != null) {
            // The callback runs on the caller's thread, after the camera values have been updated.
            listener.execute();
        }
    }

    @Override
    public boolean onDrawFrame(GL10 gl) {
        // Each offset is read once into a local, so the delta and the stored last value come from
        // the same sensor sample even if onSensorChanged writes between the reads.
        float currentX = offsetX;
        float dX = currentX - lastX;
        float currentY = offsetY;
        float dY = currentY - lastY;
        lastX = currentX;
        lastY = currentY;

        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);

        ParallaxLayer layer = this.layer;
        // Adding only deltas keeps shiftX - lastX constant. onSurfaceChanged sets both to zero, so
        // after it the shift equals the current sensor offset.
        layer.shiftX = layer.shiftX + dX;
        layer.shiftY = layer.shiftY + dY;
        if (this.parallaxEnabled) {
            // Eye and target share the same x and y, so the camera slides parallel to the image
            // instead of turning; cameraZ below 1 puts it nearer than the fixed camera.
            Matrix.setLookAtM(layer.viewMatrix, 0, layer.shiftX, layer.shiftY, cameraZ,
                    layer.shiftX, layer.shiftY, 0, 0, 1.0f, 0);
        } else {
            Matrix.setLookAtM(layer.viewMatrix, 0, 0, 0, 1.0f, 0, 0, 0, 0, 1.0f, 0);
        }
        // MVP = projection times view, with no model transform; this one matrix goes to the
        // background shader and later to every emitter.
        Matrix.multiplyMM(layer.mvpMatrix, 0, projectionMatrix, 0, layer.viewMatrix, 0);
        layer.shader.setMatrix(layer.mvpMatrix);
        // Builds the texture and particles when there is no texture (after onSurfaceCreated) or
        // when the layer sets needsReload. If textureId was -1 and the image cannot be loaded, it
        // stays -1, so the next frame tries again.
        if (layer.textureId == -1 || layer.needsReload) {
            if (layer.textureId >= 0) {
                // The old GL texture is freed before a new one is uploaded.
                GLES20.glDeleteTextures(1, new int[]{ layer.textureId }, 0);
            }
            // A bitmap that is still held and not recycled is reused, so a reload only redoes the
            // pattern, the particles and the texture upload.
            if (layer.sourceBitmap == null || layer.sourceBitmap.isRecycled()) {
                try {
                    // A blocking load on the render thread, center-cropped to the surface size,
                    // with both Glide caches bypassed; get waits at most one second, and a timeout
                    // or any load error lands in the catch.
                    layer.sourceBitmap = Glide.with(layer.context).asBitmap().load(layer.path).centerCrop()
                            .skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)
                            .submit(layer.surfaceWidth, layer.surfaceHeight).get(1L, TimeUnit.SECONDS);
                    // The copy made by scaleBitmap with 500, 500 is the one the pattern loops
                    // below walk; the full-size source is used only for the final texture.
                    layer.patternBitmap =
                            BitmapPatternMaker.scaleBitmap(layer.sourceBitmap, 500, 500);
                } catch (Exception ex) {
                    // The check below then skips the rebuild, because at least one bitmap is
                    // missing or recycled.
                    ex.printStackTrace();
                }
            }

            if (layer.sourceBitmap != null && !layer.sourceBitmap.isRecycled()
                    && layer.patternBitmap != null && !layer.patternBitmap.isRecycled()) {
                BitmapPatternMaker patternMaker = new BitmapPatternMaker();
                patternMaker.randomize = layer.randomize;
                // useTexture and useInvert take effect only in randomize mode; otherwise the edge
                // path below always runs.
                if (patternMaker.randomize) {
                    patternMaker.useTexture = layer.useTexture;
                    patternMaker.useInvert = layer.useInvert;
                } else {
                    patternMaker.useTexture = false;
                    patternMaker.useInvert = false;
                }
                // Intensity 1 gives threshold 50; only the black-and-white path reads it.
                patternMaker.threshold = layer.intensity * 50.0f;
                Bitmap sourceImage = layer.patternBitmap;
                int patternHeight  = sourceImage.getHeight();
                int patternWidth = sourceImage.getWidth();
                // The pattern copy is drawn through a zero-saturation colour matrix into an
                // RGB_565 bitmap, which gives a grey image whose pixels are then read as packed
                // ARGB ints.
                Bitmap dstBitmap = Bitmap.createBitmap(patternWidth, patternHeight, Bitmap.Config.RGB_565);
                Canvas canvas = new Canvas(dstBitmap);
                Paint paint = new Paint();
                ColorMatrix colorMatrix = new ColorMatrix();
                colorMatrix.setSaturation(0);
                ColorMatrixColorFilter filter = new ColorMatrixColorFilter(colorMatrix);
                paint.setColorFilter(filter);
                canvas.drawBitmap(sourceImage, 0, 0, paint);
                int pixels[] = new int[patternWidth * patternHeight];
                dstBitmap.getPixels(pixels, 0, patternWidth, 0, 0, patternWidth, patternHeight);
                // Edge path: the grey pixels are convolved with KERNEL_X and KERNEL_Y, and the low
                // bytes of the two results are added into one grey value per pixel.
                if (!patternMaker.useTexture && !patternMaker.useInvert) {
                    int[] colorPixelsX = patternMaker.applyKernel(pixels, BitmapPatternMaker.KERNEL_X, patternWidth, patternHeight);
                    int[] colorPixelsY = patternMaker.applyKernel(pixels, BitmapPatternMaker.KERNEL_Y, patternWidth, patternHeight);
                    pixels = new int[patternWidth * patternHeight];

                    // The loops go column by column but index row-major as j + y * width, so each
                    // pixel is written exactly once.
                    for(int j = 0; j < patternWidth; ++j) {
                        for(int y = 0; y < patternHeight; ++y) {
                            int magnitudeX = Math.abs(colorPixelsX[j + y * patternWidth] & 255);
                            int magnitudeY = Math.abs(colorPixelsY[j + y * patternWidth] & 255);
                            int magnitude = magnitudeX + magnitudeY;
                            // -16777216 is 0xFF000000, the opaque alpha; the magnitude, a sum of
                            // two bytes in 0..510, is shifted into the red, green and blue
                            // positions.
                            pixels[j + y * patternWidth] = -16777216 | magnitude << 16 | magnitude << 8 | magnitude;
                        }
                    }
                } else {
                    // intensity 1 gives threshold 50, and 50/130 = 0.385. Inverted mode whitens
                    // pixels darker than 0.385. Otherwise pixels brighter than 1 - 0.385 = 0.615
                    // become white.
                    float threshold = patternMaker.useInvert ? patternMaker.threshold / 130.0F :1.0F - patternMaker.threshold / 130.0F;
                    // Only the HSV value (hsv[2], 0..1) is compared, which turns every pixel pure
                    // white or pure black.
                    float[] hsv = new float[3];
                    for(int x = 0; x < patternWidth; ++x) {
                        for(int y = 0; y < patternHeight; ++y) {
                            int i = x + y * patternWidth;
                            Color.colorToHSV(pixels[i], hsv);
                            if (patternMaker.useInvert) {
                                if (hsv[2] < threshold) {
                                    pixels[i] = Color.WHITE;
                                } else {
                                    pixels[i] = Color.BLACK;
                                }
                            } else if (hsv[2] > threshold) {
                                pixels[i] = Color.WHITE;
                            } else {
                                pixels[i] = Color.BLACK;
                            }
                        }
                    }
                }

                // Point collection. Each coordinate added below is x / width or y / height, so it
                // lies in [0, 1).
                if (!patternMaker.useTexture && !patternMaker.useInvert) {
                    Random random = new Random();
                    patternMaker.reset();

                    for(int i = 0; i < pixels.length; ++i) {
                        int color = pixels[i];
                        // Rec. 709 luma of the pixel, with blue in the low byte and red in bits
                        // 16..23; pixels above 0.25 become seeds.
                        float luma = (((color >>> 0) & 0xFF) * 0.0722f + (((color >>> 8) & 0xFF) * 0.7152f + ((color >>> 16) & 0xFF) * 0.2126f)) / 255.0F;
                        boolean seed = luma > 0.25F;
                        int x = i % patternWidth;
                        int y = i / patternWidth;
                        // Every seed pixel becomes a point: those on a 4-pixel grid in both axes
                        // go to largePoints and the rest to smallPoints; pure red pixels add a
                        // SparklePoint.
                        if (!patternMaker.randomize) {
                            if (seed) {
                                float row = (float)x / (float)patternWidth;
                                float col = (float)y / (float)patternHeight;
                                if (x % 4 == 0 && y % 4 == 0) {
                                    CommonUtils.addPoint(row, col, patternMaker.largePoints);
                                } else {
                                    CommonUtils.addPoint(row, col, patternMaker.smallPoints);
                                }
                            }

                            if (color == Color.RED) {
                                patternMaker.sparklePoints.add(new SparklePoint((float)x / (float)patternWidth, (float)y / (float)patternHeight));
                            }
                        } else {
                            // A new spacing from 1 to 10 is drawn for every pixel, so whether a
                            // pixel is on the grid is random for each pixel rather than a fixed
                            // lattice.
                            int spacing = 1 + random.nextInt(10);
                            float row;
                            float col;
                            // Example, spacing 4 at x 8, y 16: both are multiples of 4, not of 9
                            // but of 2, so the point goes to largePoints. Both are also multiples
                            // of 8, and 4 divides spacing, so a second copy goes to sparklePoints.
                            // Spacing 1 accepts every seed pixel.
                            if (seed && x % spacing == 0 && y % spacing == 0) {
                                row = (float)x / (float)patternWidth;
                                col = (float)y / (float)patternHeight;
                                if (x % 9 == 0 && y % 9 == 0) {
                                    CommonUtils.addPoint(row, col, patternMaker.smallPoints);
                                } else if (x % 2 == 0 && y % 2 == 0) {
                                    CommonUtils.addPoint(row, col, patternMaker.largePoints);
                                } else {
                                    CommonUtils.addPoint(row, col, patternMaker.mediumPoints);
                                }
                            }

                            if (seed && x % (spacing * 2) == 0 && y % (spacing * 2) == 0) {
                                row = (float)x / (float)patternWidth;
                                col = (float)y / (float)patternHeight;
                                // Only spacing 4 or 8 gives sparkles; other spacings add to
                                // mediumPoints.
                                if (spacing % 4 == 0) {
                                    CommonUtils.addPoint(row, col, patternMaker.sparklePoints);
                                } else {
                                    CommonUtils.addPoint(row, col, patternMaker.mediumPoints);
                                }
                            }
                        }
                    }
                } else {
                    Random random = new Random();
                    patternMaker.reset();
                    // Origin points added before the scan give sparklePoints and mediumPoints at
                    // least one entry each, even when no pixel qualifies.
                    CommonUtils.addPoint(0, 0, patternMaker.sparklePoints);
                    CommonUtils.addPoint(0, 0, patternMaker.mediumPoints);

                    for(int i = 0; i < pixels.length; ++i) {
                        int color = pixels[i];
                        int x = i % patternWidth;
                        int y = i / patternWidth;
                        int seed;
                        if (patternMaker.randomize) {
                            if (patternMaker.useTexture) {
                                // Texture mode draws a step from 5 to 10 for each pixel,
                                // invert-only mode one from 5 to 20.
                                seed = 5 + random.nextInt(6);
                            } else {
                                seed = 5 + random.nextInt(16);
                            }

                            // -1 is Color.WHITE, the colour the threshold step gives to kept
                            // pixels.
                            boolean b = color == -1 && x % seed == 0 && y % seed == 0;
                            if (patternMaker.useTexture) {
                                float px;
                                float py;
                                if (b) {
                                    px = (float)x / (float)patternWidth;
                                    py = (float)y / (float)patternHeight;
                                    if (x % 14 == 0 && y % 14 == 0) {
                                        CommonUtils.addPoint(px, py, patternMaker.smallPoints);
                                    } else {
                                        CommonUtils.addPoint(px, py, patternMaker.largePoints);
                                    }
                                }

                                // Sparkles need seed 10, the only value from 5 to 10 divisible by
                                // 10; otherwise a white pixel on a grid of 3 * seed adds to
                                // mediumPoints.
                                if (color == -1 && x % (seed * 3) == 0 && y % (seed * 3) == 0) {
                                    px = (float)x / (float)patternWidth;
                                    py = (float)y / (float)patternHeight;
                                    if (seed % 10 == 0) {
                                        CommonUtils.addPoint(px, py, patternMaker.sparklePoints);
                                    } else {
                                        CommonUtils.addPoint(px, py, patternMaker.mediumPoints);
                                    }
                                }
                            } else {
                                float px;
                                float py;
                                if (b) {
                                    px = (float)x / (float)patternWidth;
                                    py = (float)y / (float)patternHeight;
                                    if (x % 4 == 0 && y % 4 == 0) {
                                        CommonUtils.addPoint(px, py, patternMaker.smallPoints);
                                    } else {
                                        CommonUtils.addPoint(px, py, patternMaker.largePoints);
                                    }
                                }

                                // This grid is the same as the one behind b, so each such pixel
                                // lands in two lists; only seed 20 gives a sparkle.
                                if (color == -1 && x % (seed * 1) == 0 && y % (seed * 1) == 0) {
                                    px = (float)x / (float)patternWidth;
                                    py = (float)y / (float)patternHeight;
                                    if (seed % 20 == 0) {
                                        CommonUtils.addPoint(px, py, patternMaker.sparklePoints);
                                    } else {
                                        CommonUtils.addPoint(px, py, patternMaker.mediumPoints);
                                    }
                                }
                            }
                        } else {
                            float px;
                            float py;
                            if (color == -1) {
                                px = (float)x / (float)patternWidth;
                                py = (float)y / (float)patternHeight;
                                if (x % 2 == 0 && y % 2 == 0) {
                                    CommonUtils.addPoint(px, py, patternMaker.largePoints);
                                } else {
                                    CommonUtils.addPoint(px, py, patternMaker.smallPoints);
                                }
                            }

                            if (color == Color.RED) {
                                px = (float)x / (float)patternWidth;
                                py = (float)y / (float)patternHeight;
                                CommonUtils.addPoint(px, py, patternMaker.sparklePoints);
                            }
                        }
                    }
                }

                // The uploaded image is the full-size loaded bitmap, unless texture mode replaces
                // it with the composite built below.
                Bitmap bitmap = layer.sourceBitmap;
                if (patternMaker.useTexture) {
                    Context c = layer.context;
                    // Texture mode lays a glitter texture over a copy of the image made by
                    // scaleBitmap with 1500, 1500; the inverted texture is used when useInvert is
                    // set.
                    Bitmap textureBitmap = BitmapFactory.decodeResource(c.getResources(), patternMaker.useInvert ? R.drawable.glitter_texture_invert : R.drawable.glitter_texture);
                    Bitmap scaledBitmap = BitmapPatternMaker.scaleBitmap(bitmap, 1500, 1500);
                    textureBitmap.setHasAlpha(true);
                    int width = textureBitmap.getWidth();
                    int height = textureBitmap.getHeight();
                    int[] borderPixels = new int[width * height];
                    textureBitmap.getPixels(borderPixels, 0, textureBitmap.getWidth(), 0, 0, textureBitmap.getWidth(), textureBitmap.getHeight());
                    width = scaledBitmap.getWidth();
                    height = scaledBitmap.getHeight();
                    int[] parallaxPixels = new int[width * height];
                    scaledBitmap.getPixels(parallaxPixels, 0, scaledBitmap.getWidth(), 0, 0, scaledBitmap.getWidth(), scaledBitmap.getHeight());
                    width = scaledBitmap.getWidth();
                    int tw = textureBitmap.getWidth();
                    int th = textureBitmap.getHeight();
                    // border row used outside the border texture; only changes below its last row
                    int wrapY = 0;

                    for (int x = 0; x < scaledBitmap.getWidth(); ++x) {
                        for (int bodyY = 0; bodyY < scaledBitmap.getHeight(); ++bodyY) {
                            // Each pattern pixel covers a 3 by 3 block of the composite; an index
                            // past the pattern array counts as white.
                            int textureX = x / 3;
                            int textureY = bodyY / 3;
                            int patternIndex = textureX + textureY * patternWidth;
                            int col = patternIndex < pixels.length ? pixels[patternIndex] : -1;
                            // The texture is addressed with the image's x and y but its own width
                            // tw; inside its array the texel is read directly, and outside it the
                            // wrap below is used.
                            int borderIndex = x + bodyY * tw;
                            boolean borderMask = borderIndex < borderPixels.length;
                            int pixelIndex = x + bodyY * width;
                            int pixel = parallaxPixels[pixelIndex];
                            // Each image pixel is mixed 72 % with 28 % black: colour channels drop
                            // to 72 % (200 becomes 144), while alpha moves toward 255 because
                            // black's alpha is 255.
                            int alpha = (int) (Color.alpha(Color.BLACK) * 0.28F + Color.alpha(pixel) * 0.72F);
                            int red = (int) (Color.red(Color.BLACK) * 0.28F + Color.red(pixel) * 0.72F);
                            int green = (int) (Color.green(Color.BLACK) * 0.28F + Color.green(pixel) * 0.72F);
                            int blue = (int) (Color.blue(Color.BLACK) * 0.28F + Color.blue(pixel) * 0.72F);
                            parallaxPixels[pixelIndex] = Color.argb(alpha, red, green, blue);
                            // Only pixels under a white pattern cell get a glitter texel merged in
                            // by blendPixel; the others stay darkened.
                            if (col == -1) {
                                if (borderMask) {
                                    parallaxPixels[pixelIndex] = patternMaker.blendPixel(parallaxPixels[pixelIndex], borderPixels[borderIndex]);
                                } else {
                                    if (bodyY > th - 1) {
                                        wrapY = bodyY - th;
                                    }
                                    // Columns from tw to 2 * tw - 1 reuse texture columns from 0,
                                    // rows use wrapY, and the index check discards anything still
                                    // outside the texture.
                                    int wrapIndex = (x > tw - 1 ? x - tw : x) + wrapY * tw;
                                    if (wrapIndex < borderPixels.length - 1) {
                                        parallaxPixels[pixelIndex] = patternMaker.blendPixel(parallaxPixels[pixelIndex], borderPixels[wrapIndex]);
                                    }
                                }
                            }
                        }
                    }
                    // Both decoded bitmaps are released once their pixels are copied; the loaded
                    // source is kept because bitmap may still point to it.
                    textureBitmap.recycle();
                    if (scaledBitmap != bitmap) {
                        scaledBitmap.recycle();
                    }
                    System.gc();
                    Bitmap parallaxBitmap = Bitmap.createBitmap(parallaxPixels, 0, scaledBitmap.getWidth(), scaledBitmap.getWidth(), scaledBitmap.getHeight(), Bitmap.Config.ARGB_8888);
                    bitmap = parallaxBitmap;
                }

                // Five emitters with fixed parameters; the sizes given to each constructor scale
                // with layer.scale and sizeFactor, and rotationStep and depthScale with
                // speedFactor.
                ArrayList<ParticleEmitter> emitters = new ArrayList<>();

                ParticleEmitter emitterOne = new ParticleEmitter(
                        layer.context,
                        layer.scale * 180.0f * layer.sizeFactor,
                        layer.scale * 120.0f * layer.sizeFactor,
                        layer.scale * 20.0f * layer.sizeFactor,
                        1.0f, false, null);
                emitterOne.startIndex = 0;
                emitterOne.lifetime = 50000;
                emitterOne.rotationStep = 0.03f * layer.speedFactor;
                emitterOne.depthScale = 1.0f * layer.speedFactor;
                emitterOne.alphaBase = 0.9f;
                emitterOne.alphaRange = 0.3f;
                emitterOne.hasExtraAttributes = false;
                emitterOne.updatesPerFrame = 10;
                emitterOne.textureResId = R.drawable.glitter_particle_1;
                // Randomize mode places particles at the collected points; otherwise only a count
                // is given, 300 * intensity here, so intensity 1.5 gives 450.
                if (layer.randomize) {
                    emitterOne.setPoints(patternMaker.smallPoints);
                } else {
                    emitterOne.setParticleCount((int) (300.0f * layer.intensity));
                }
                emitters.add(emitterOne);

                ParticleEmitter emitterTwo = new ParticleEmitter(
                        layer.context,
                        layer.scale * 30.0f * layer.sizeFactor,
                        layer.scale * 30.0f * layer.sizeFactor,
                        layer.scale * 0.0f * layer.sizeFactor,
                        1.0f, true, null);
                emitterTwo.startIndex = 0;
                emitterTwo.lifetime = 50000;
                emitterTwo.rotationStep = 0.05f * layer.speedFactor;
                emitterTwo.depthScale = 1.0f * layer.speedFactor;
                emitterTwo.alphaBase = 0.8f;
                emitterTwo.alphaRange = 0.3f;
                emitterTwo.hasExtraAttributes = true;
                emitterTwo.updatesPerFrame = 10;
                emitterTwo.textureResId = R.drawable.glitter_particle_1;
                if (layer.randomize) {
                    emitterTwo.setPoints(patternMaker.largePoints);
                } else {
                    emitterTwo.setParticleCount((int) (300.0f * layer.intensity));
                }
                emitters.add(emitterTwo);

                ParticleEmitter emitterThree = new ParticleEmitter(
                        layer.context,
                        layer.scale * 100.0f * layer.sizeFactor,
                        layer.scale * 100.0f * layer.sizeFactor,
                        layer.scale * 0.0f * layer.sizeFactor,
                        1.0f, false, null);
                emitterThree.startIndex = 0;
                emitterThree.lifetime = 50000;
                emitterThree.rotationStep = 0.05f * layer.speedFactor;
                emitterThree.depthScale = 1.0f * layer.speedFactor;
                emitterThree.alphaBase = 0.9f;
                emitterThree.alphaRange = 0.5f;
                emitterThree.hasExtraAttributes = false;
                emitterThree.updatesPerFrame = 10;
                emitterThree.textureResId = R.drawable.glitter_particle_1;
                if (layer.randomize) {
                    // emitterThree and emitterFive both take sparklePoints, so the same positions
                    // are drawn with two particle textures.
                    emitterThree.setPoints(patternMaker.sparklePoints);
                } else {
                    emitterThree.setParticleCount((int) (300.0f * layer.intensity));
                }
                emitters.add(emitterThree);

                ParticleEmitter emitterFour = new ParticleEmitter(
                        layer.context,
                        layer.scale * 60.0f * layer.sizeFactor,
                        layer.scale * 100.0f * layer.sizeFactor,
                        layer.scale * 0.0f * layer.sizeFactor,
                        0.5f, true, null);
                emitterFour.startIndex = 0;
                emitterFour.lifetime = 50000;
                emitterFour.rotationStep = 0.05f * layer.speedFactor;
                emitterFour.depthScale = 1.0f * layer.speedFactor;
                emitterFour.alphaBase = 0.8f;
                emitterFour.alphaRange = 0.01f;
                emitterFour.hasExtraAttributes = true;
                emitterFour.updatesPerFrame = 5;
                emitterFour.textureResId = R.drawable.glitter_particle_2;
                if (layer.randomize) {
                    emitterFour.setPoints(patternMaker.mediumPoints);
                } else {
                    // The fourth and fifth emitters use 200 * intensity when not randomized.
                    emitterFour.setParticleCount((int) (200.0f * layer.intensity));
                }
                emitters.add(emitterFour);

                ParticleEmitter emitterFive = new ParticleEmitter(
                        layer.context,
                        layer.scale * 50.0f * layer.sizeFactor,
                        layer.scale * 70.0f * layer.sizeFactor,
                        layer.scale * 20.0f * layer.sizeFactor,
                        1.0f, false, null);
                emitterFive.startIndex = 0;
                emitterFive.lifetime = 50000;
                emitterFive.rotationStep = 0.05f * layer.speedFactor;
                emitterFive.depthScale = 1.0f * layer.speedFactor;
                emitterFive.alphaBase = 0.9f;
                emitterFive.alphaRange = 0.2f;
                emitterFive.hasExtraAttributes = false;
                emitterFive.updatesPerFrame = 5;
                emitterFive.textureResId = R.drawable.glitter_particle_3;
                if (layer.randomize) {
                    emitterFive.setPoints(patternMaker.sparklePoints);
                } else {
                    emitterFive.setParticleCount((int) (200.0f * layer.intensity));
                }
                emitters.add(emitterFive);

                // The particle system is built before textureId is set, so whenever the draw below
                // sees a positive textureId, layer.particles exists.
                layer.particles = new ParticleSystem(emitters);
                layer.particles.init();
                layer.textureId = AppUtils.loadTexture(bitmap, -1, false);
            }
            // Cleared whether or not the rebuild succeeded.
            layer.needsReload = false;
        }
        // Draws only with a positive texture id; while the image is unavailable, the frame is just
        // the cleared background.
        if (layer.textureId > 0) {
            layer.shader.draw(layer.textureId, layer.quadWidth, layer.quadHeight);
            // The drift reverses every 100 seconds of wall time; at one frame per 16 ms that is
            // about 6250 steps of 0.0005, about 3.1 units each way.
            if (System.currentTimeMillis() - layer.lastTime > 100000L) {
                layer.driftDirection = -layer.driftDirection;
                layer.lastTime = System.currentTimeMillis();
            }
            layer.driftOffset = layer.driftOffset + 5.0E-4f * layer.driftDirection;
            float[] mvp = layer.mvpMatrix;
            float eyeX = layer.shiftX;
            // Drift shifts only the eye used for particle tilt and respawning, not the camera
            // matrix.
            float eyeY = layer.shiftY + layer.driftOffset;
            for (ParticleEmitter emitter : layer.particles.emitters) {
                float deltaX = emitter.lastEyeX - eyeX;
                float deltaY = emitter.lastEyeY - eyeY;
                long elapsed = SystemClock.uptimeMillis() - emitter.lastUpdateTime;
                // respawn a few particles after the camera has moved
                if (emitter.updatesPerFrame > 0 && elapsed > 200L && (Math.abs(deltaX) > 0.01 || Math.abs(deltaY) > 0.01)) {
                    for (int i = 0; i < emitter.updatesPerFrame; i++) {
                        // nextParticle walks the particles as a ring and wraps to 0 at
                        // particleCount; each particle takes six floats, so slot n starts at n *
                        // 6.
                        if (++emitter.nextParticle == emitter.particleCount) {
                            emitter.nextParticle = 0;
                        }
                        int offset = emitter.nextParticle * 6;
                        if (offset + 6 < emitter.particleData.length) {
                            // The slot is refreshed in particleData and copied to the same place
                            // in vertexBuffer, whose position is then rewound to 0 for the
                            // attribute setup below.
                            emitter.resetParticle(offset);
                            emitter.vertexBuffer.position(offset);
                            emitter.vertexBuffer.put(emitter.particleData, offset, 6);
                            emitter.vertexBuffer.position(0);
                        }
                    }
                    emitter.lastUpdateTime = SystemClock.uptimeMillis();
                }
                emitter.lastEyeX = eyeX;
                emitter.lastEyeY = eyeY;
                GLES20.glUseProgram(emitter.program);
                if (emitter.particleCount > 0) {
                    emitter.vertexBuffer.position(0);
                    // A stride of 24 bytes is six floats per particle: float 0 life, floats 1-2
                    // position, 3 size, 4 alpha and 5 angle; the buffer position selects where
                    // each attribute starts.
                    GLES20.glVertexAttribPointer(emitter.lifeHandle, 1, GLES20.GL_FLOAT, false, 24, emitter.vertexBuffer);
                    GLES20.glEnableVertexAttribArray(emitter.lifeHandle);
                    emitter.vertexBuffer.position(1);
                    GLES20.glVertexAttribPointer(emitter.positionHandle, 2, GLES20.GL_FLOAT, false, 24, emitter.vertexBuffer);
                    GLES20.glEnableVertexAttribArray(emitter.positionHandle);
                    emitter.vertexBuffer.position(3);
                    // Size, alpha and angle are bound only for emitters built with
                    // hasExtraAttributes.
                    if (emitter.hasExtraAttributes) {
                        GLES20.glVertexAttribPointer(emitter.sizeHandle, 1, GLES20.GL_FLOAT, false, 24, emitter.vertexBuffer);
                        GLES20.glEnableVertexAttribArray(emitter.sizeHandle);
                        emitter.vertexBuffer.position(4);
                        GLES20.glVertexAttribPointer(emitter.alphaHandle, 1, GLES20.GL_FLOAT, false, 24, emitter.vertexBuffer);
                        GLES20.glEnableVertexAttribArray(emitter.alphaHandle);
                        emitter.vertexBuffer.position(5);
                        GLES20.glVertexAttribPointer(emitter.angleHandle, 1, GLES20.GL_FLOAT, false, 24, emitter.vertexBuffer);
                        GLES20.glEnableVertexAttribArray(emitter.angleHandle);
                    }
                }
                GLES20.glEnable(GLES20.GL_BLEND);
                // Additive blending, so overlapping glitter brightens the image rather than
                // covering it.
                GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE);
                GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, emitter.textureId);
                GLES20.glUniform1i(emitter.textureHandle, 0);
                GLES20.glUniformMatrix4fv(emitter.mvpMatrixHandle, 1, false, mvp, 0);
                // Example: an eye sum of 0.01 with depthScale 1 gives 90 - 2 = 88; a larger
                // speedFactor raises depthScale and so the tilt reaction.
                emitter.tilt = 90.0F - (eyeX + eyeY) * 200.0F * emitter.depthScale;
                GLES20.glUniform1f(emitter.tiltHandle, emitter.tilt);
                // Rotation grows by rotationStep each frame and restarts at 0 once it reaches 360.
                if ((emitter.rotation += emitter.rotationStep) >= 360.0F) {
                    emitter.rotation = 0.0F;
                }
                GLES20.glUniform1f(emitter.rotationHandle, emitter.rotation);
                GLES20.glDrawArrays(GLES20.GL_POINTS, 0, emitter.particleCount);
            }
        }
        // From here on, sensor events are accepted.
        running = true;
        return true;
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        // Zero sizes are raised to 1, so the aspect division never divides by zero.
        if (height == 0) height = 1;
        if (width == 0) width = 1;
        aspectRatio = (float) width / (float) height;
        GLES20.glViewport(0, 0, width, height);
        // Half-width 0.1 at near plane 0.1 gives a 90 degree field of view on both axes, not
        // corrected for aspect; the far plane at 2.0 lies beyond the fixed camera at z 1.
        Matrix.frustumM(projectionMatrix, 0, -0.1f, 0.1f, -0.1f, 0.1f, 0.1f, 2.0f);
        // Resetting lastX/lastY together with the shift sets shiftX - lastX to 0, so the next
        // frame's delta re-applies the whole current offset.
        lastX = 0;
        lastY = 0;
        ParallaxLayer layer = this.layer;
        layer.surfaceWidth = width;
        layer.surfaceHeight = height;
        layer.shiftX = 0;
        layer.shiftY = 0;
        // Surface width over referenceWidth, so a surface as wide as referenceWidth gives 1;
        // emitter sizes use it at the next rebuild.
        layer.scale = (float)width * 1.0f / layer.referenceWidth;
        updateCamera();
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        GLES20.glEnable(GLES20.GL_BLEND);
        GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE);
        GLES20.glClearColor(0, 0, 0, 1);
        // A new GL context has no texture for this layer, so -1 makes onDrawFrame reload the image
        // and rebuild the particles.
        layer.textureId = -1;
        layer.shader.init();
    }

    @Override
    public void release() {
        // With settings cleared, the next onStateChanged builds a new layer even for the same
        // path.
        if (settings != null) settings = null;
        layer.shader.release();
        // Shutting down cancels the frame task and ends its thread.
        scheduler.shutdown();
    }

    // endregion

    @Override
    public int getRenderMode() {
        // Frames are drawn only when requested, not continuously.
        return GLSurfaceView.RENDERMODE_WHEN_DIRTY;
    }
}
